package css.metadata.isr.validation;

import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Convert;
import pnm.util.Audit;

/**
 * Tx Freq validation Source
 *
 */

public class IsrTxFreqValidation implements ComputationIfc,
                                              CssConstants
{
   private static final String FILE = "IsrTxFreqValidation";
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
      String tx_str = null;

      try
      {
         String fieldName = null;
         String sourceFieldValue = null;
         XField txfreq_field = null;
         XField rxfreq_field = null;
         XField f = null;


         int i =0;

         String band_value = null;
         int autocalc_value=0;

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
               autocalc_value = Integer.parseInt(sourceFieldValue);
               if (autocalc_value == DISABLED)
               {
                  autocalc_value = 0;
               }
               else
               {
                  autocalc_value = 1;
               }
             }
             else if (fieldName.equalsIgnoreCase("brExciterTxFreq"))
             {
                tx_str = sourceFieldValue;
                break;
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
         int freq_val = 0;
         String type=null;


         if (rxfreq_field != null && autocalc_value == 1)
         {
            /*
             * If the 800 or 700 band is selected, calculate the RX freq
             */

            if (band_value.equals(BAND800) || band_value.equals(BAND700))
            {
              // Set Rx Frequency value to autocalculated value based on Tx Frequency

              type = txfreq_field.get_field_type();

              freq_val = Integer.parseInt(Convert.uiValToDBVal(type, tx_str));

              // Subtract 45000000 (800 band) or add 30000000 (700 band) to convert frequency to receiver frequency
              if (band_value.equals(BAND800 ))
              {
                freq_val = freq_val - 45000000;
              }
              else if (band_value.equals(BAND700))
              {
                freq_val = freq_val + 30000000;
              }

              rxfreq_field.Set_Value(new Object[] {Convert.dbValToUIVal(type, freq_val),
                                                   Boolean.FALSE});

            }
         }
      }
      catch (Exception exc)
      {
         Audit.audit(1001, FILE,
            "Error in computing dependency for field: brExciterTxFreq value: " +
            tx_str);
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
