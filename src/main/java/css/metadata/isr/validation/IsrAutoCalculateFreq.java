package css.metadata.isr.validation;

import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Convert;
import pnm.ui.PnmField;
import pnm.util.Audit;

/**
 * Rx Freq Dependency and Validation Source
 *
 */

public class IsrAutoCalculateFreq implements ComputationIfc,
                                              CssConstants
{
   private static final String FILE = "IsrAutoCalculateFreq";
   private final int DISABLED = 2;
   private final int ENABLED = 1;
   private static final String BAND800 = "2";
   private static final String BAND700 = "3";

  /**
   * Compute the value for calculated field.
   *
   * @param fieldValueList
   *            Vector containing Pairs of field names and values of fields
   *            on which this computation is dependent
   *            (field name as defined in the .MSD file and the
   *             current value of that field)
   *
   * @return An array of Objects with the following elemement:
   *         Boolean -  Inidcates wether value was computed.
   *         (True=new value, False=N/A)
   *         String -   New (currently computed) value only if first
   *                    element is True
   *         Integer -  user decision flag.
   *                    0=N/A
   *                    1=Proceed
   *                    2=Ignore
   *                    3=Cancel
   *                    4=Yes
   *                    5=No
   *                    6=Custom
  **/

   public Object[] compute(Vector fieldValueList, Object currentWindow)
   {
      Object[] rtnValues = {Boolean.FALSE, "N/A", new Integer(0)};
      boolean autocalc_value = false;

      try
      {
         String fieldName = null;
         String sourceFieldValue = null;
         XField txfreq_field = null;
         XField rxfreq_field = null;
         XField f = null;


         int i =0;

         String band_value = null;

         while(i < fieldValueList.size() )
         {
          /* The list alternates field names and field values; a trailing
           * name without a value ends the scan.
           */
            fieldName  = (String)fieldValueList.elementAt(i++);

            if(i>=fieldValueList.size()) break;

            sourceFieldValue = (String)fieldValueList.elementAt(i++);

            if (fieldName.equalsIgnoreCase("brAutocalculateFreq"))
            {
               if (Integer.parseInt(sourceFieldValue) == DISABLED)
               {
                    autocalc_value = false;
               }
               else
               {
                    autocalc_value = true;
               }
             }
         }

         // Obtain Site window in order to retrieve value of
         // Tx freq band.

         XWindow sw = null;

         Enumeration allFields = null;

         Enumeration xwindows = Window.getInstances();
        // Retrieve the handles for the other interested XWindows
        while (xwindows.hasMoreElements() )
        {
                // Get the current XWindow enumerated element
           sw = (XWindow) xwindows.nextElement();
           if (sw.get_window_name().equalsIgnoreCase("isr_site"))
           {
              break;
           }
        }

         allFields = sw.getFieldsInWindow();

         while(allFields.hasMoreElements() )
         {
            f = (XField)allFields.nextElement();
            String fld = f.get_field_name();
            if (fld.equalsIgnoreCase("brExciterTxFreqBandReq"))
            {
               band_value = f.get_current_value();
            }
         }

         // Obtain handles to Tx Freq and Rx Freq fields in this window
         txfreq_field = getFieldInWindow("brExciterTxFreq", currentWindow);
         rxfreq_field = getFieldInWindow("brReceiverRxFreq", currentWindow);
         String freq_val_str = null;
         int freq_val = 0;
         String type=null;


         // If the freq fields are not found
         // do not proceed. It is possible that this has not yet
         // been backloaded

         if (rxfreq_field == null || txfreq_field == null )
             return rtnValues;
         else
         {
            /*
             * For the 800 or 700 band, enable/disable RX freq based on
             * the autocalculate setting. For band 1, disable both TX and
             * RX freq; for any other band, enable RX freq.
             */

            if (band_value.equals(BAND800)||band_value.equals(BAND700))
            {
               if (autocalc_value)
               {
                  PnmField.setEditable(rxfreq_field.get_field_id(), false);

                  // Retrieve transmit frequency value

                  freq_val_str = txfreq_field.get_current_value();

                  type = txfreq_field.get_field_type();

                  freq_val = Integer.parseInt(Convert.uiValToDBVal(type, freq_val_str));

                  // Subtract 45000000 (800 band) or add 30000000 (700 band) to convert frequency to receiver frequency
                  if (band_value.equals(BAND800))
                  {
                     freq_val = freq_val - 45000000;
                  }
                  else if (band_value.equals(BAND700))
                  {
                     freq_val = freq_val + 30000000;
                  }

                  rxfreq_field.Set_Value(new Object[]{Convert.dbValToUIVal(type, freq_val),
                                                      Boolean.FALSE});
               }
               else
               {
                   PnmField.setEditable(rxfreq_field.get_field_id(), true);
               }

            }
            else if (band_value.equals("1"))
            {
               PnmField.setEditable(txfreq_field.get_field_id(), false);
               PnmField.setEditable(rxfreq_field.get_field_id(), false);
            }
            else
            {
               PnmField.setEditable(rxfreq_field.get_field_id(), true);
            }
         }
      }
      catch (Exception exc)
      {
         Audit.audit(1001, FILE,
            "Error in computing dependency for field: brAutocalculateFreq value: " +
            autocalc_value);
      }

      return rtnValues;
   }

   // Obtain a handle to a XField, passed by name, for a given
   // XWindow.
    private XField getFieldInWindow(String requestedField, Object xwin)
    {
        Enumeration fields = ((XWindow)xwin).getFieldsInWindow();

        XField foundField = null;

        while (fields.hasMoreElements())
        {
           // Get the current element
            XField fld = (XField) fields.nextElement();
            String fname = fld.get_field_name();
            if (fname.equals(requestedField))
            {
              foundField = fld;
              break;
            }
        }
        return foundField;
    }
}
