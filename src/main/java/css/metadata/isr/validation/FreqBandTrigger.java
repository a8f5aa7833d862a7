package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**
 * Rx Freq Dependency and Validation Source
 *
 */

public class FreqBandTrigger implements ComputationIfc,
                                        CssConstants,
                                        Constants
{
   private static final String FILE = "FreqBandTrigger";
   private static String m_activeValue = null;
   private XField m_autocalc = null;
   private XField m_trigger = null;
   private XWindow m_chWindow = null;
   private XWindow m_cfgWindow = null;
   private XField m_rxFreqBand = null;
   private final String BAND800 = "2";
   private final String BAND700 = "3";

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
      Audit.audit(1009, FILE,
         "Enter compute(): fieldValueList = " + fieldValueList);

      Object[] rtnValues = {Boolean.TRUE, "0", new Integer(0)};

      if (((XWindow)currentWindow).get_populating_window() == 0)
      {
         initVariables((XWindow)currentWindow);

         try
         {
            // wait for channel window to be populated before proceeding further
            int sleepTime = CSSUtilities.getMetadataSleepTime();
            int sleepCount = CSSUtilities.getMetadataSleepCount();
            for (int i = 0; i < sleepCount; i++)
            {
               if ((m_chWindow.get_populating_window() == 1) ||
                   (m_cfgWindow.get_populating_window() == 1))
                  Thread.sleep(sleepTime);
               else
                  break;
            }
         }
         catch (Exception exc)
         {
            Audit.audit(1002, FILE, exc.toString() +
                           " : While waiting for Channel window to be populated");
         }

         try
         {
            String value = (String)(fieldValueList.elementAt(1));
            if ((m_activeValue == null) ||
                (!m_activeValue.equalsIgnoreCase(value)))
            {
               m_activeValue = value;

               /*
                * Update the Rx Frequency band selection, to keep it in sync
                * with the Tx frequency band.
                */
                PnmEventDistributor.generateEvent(
                 new PnmEvent("fld3__set_value", new Object[]{value,
                                                              Boolean.FALSE}),
                                                              m_rxFreqBand);
                m_rxFreqBand.set_field_state(1);
                PnmField.setEditable(m_rxFreqBand.get_field_id(), true);

                // Enable autocalculate only if the 800 band or 700 band is selected.
                if (value.equals(BAND800) || value.equals(BAND700))
                {
                   PnmEventDistributor.generateEvent(
                    new PnmEvent("fld3__set_value", new Object[]{"1",
                                                                 Boolean.FALSE}),
                                                                 m_autocalc);

                   m_autocalc.set_field_state(1);
                   PnmField.setEditable(m_autocalc.get_field_id(), true);
                   m_autocalc.setDisabledByDependency(true);
              }
              else
              {
                   PnmEventDistributor.generateEvent(
                    new PnmEvent("fld3__set_value", new Object[]{"2",
                                                          Boolean.FALSE}),
                                                          m_autocalc);

                   m_autocalc.set_field_state(0);
                   PnmField.setEditable(m_autocalc.get_field_id(), false);
                   m_autocalc.setDisabledByDependency(true);
              }


              // Generate user event to fire m_trigger field.
              PnmEventDistributor.generateEvent(
                  new PnmEvent("fld3__set_value", new Object[]{value,
                                                               new Boolean(false)}),
                                                               m_trigger);

              PnmEventDistributor.generateEvent(
                  new PnmEvent("fld3__set_value", new Object[]{"0",
                                                               new Boolean(false)}),
                                                               m_trigger);
            }
         }
         catch (Exception exc)
         {
            Audit.error(FILE, exc.toString() +
                " : While updating the fields that follow the Tx band");
         }
      }

      Audit.audit(1010, FILE, "Exit compute(): rtnValues = " + rtnValues);
      return rtnValues;
   }


   private void initVariables(XWindow currentWindow)
   {
     Enumeration allFields = currentWindow.getFieldsInWindow();
     XField f=null;
     int i =0;

     while(allFields.hasMoreElements() )
     {
        f = (XField)allFields.nextElement();
        String fieldName = f.get_field_name();
        // once both fields are found the remaining fields are not processed
        if (i==2) break;
        if (fieldName.equalsIgnoreCase("hdTxFreqBand"))
        {
           m_trigger = f;
           i++;
        }
        else if (fieldName.equalsIgnoreCase("brReceiverRxFreqBandReq"))
        {
           m_rxFreqBand = f;
           i++;
        }
     }

     Enumeration xwindows = Window.getInstances();
      // Retrieve the handles for the other interested XWindows
     while (xwindows.hasMoreElements() )
     {
                // Get the current XWindow enumerated element
        currentWindow = (XWindow) xwindows.nextElement();
        String windName = currentWindow.get_window_name();
        if (windName.equalsIgnoreCase("isr_channel"))
        {
           m_chWindow = currentWindow;
        }
        else if (windName.equalsIgnoreCase("isr_configuration"))
        {
           m_cfgWindow = currentWindow;
        }
     }

     // Get Handles to dependent fields

     allFields = m_chWindow.getFieldsInWindow();
     f=null;

     while(allFields.hasMoreElements() )
     {
        f = (XField)allFields.nextElement();
        String fieldName = f.get_field_name();
        // once a field is detected the remaining fields are not processed
        if (fieldName.equalsIgnoreCase("brAutocalculateFreq"))
        {
           m_autocalc = f;
           break;
        }
     }
   }

   // Presets the currently active band value.
   public static void initialize(String presetValue)
   {
     m_activeValue = presetValue;
   }
}
