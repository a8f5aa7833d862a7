package css.metadata.isr.validation;

import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.util.Audit;

/**
 * Rx Freq Dependency and Validation Source
 *
 */

public class FreqBandValidator implements ComputationIfc,
                                          CssConstants
{
   private static final String FILE = "FreqBandValidator";
   private final int ENABLED = 1;
   private final int DISABLED = 2;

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
      boolean band_value = false;
      String fieldValue = null;

      try
      {
         String fieldName = null;
         String sourceFieldValue = null;
         int i =0;


         while(i < fieldValueList.size() )
         {
          /* The list alternates field names and field values; a trailing
           * name without a value ends the scan.
           */
            fieldName  = (String)fieldValueList.elementAt(i++);

            if(i>=fieldValueList.size()) break;

            sourceFieldValue = (String)fieldValueList.elementAt(i++);

            if (fieldName.equalsIgnoreCase("brExciterTxFreqBandReq"))
            {
               fieldValue = sourceFieldValue;
            }
         }

         if (fieldValue.equals("2") || fieldValue.equals("3"))
         {
            rtnValues[0] = Boolean.TRUE;
            rtnValues[1] = String.valueOf(ENABLED);
            rtnValues[2] = new Integer(0);
         }
         else
         {
            rtnValues[0] = Boolean.FALSE;
            rtnValues[1] = String.valueOf(DISABLED);
            rtnValues[2] = new Integer(0);
         }

      }
      catch (Exception exc)
      {
         Audit.audit(1001, FILE,
            "Error in computing dependency for field: brAutocalculateFreq value: " +
            band_value);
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
