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
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**
 * Hardware Platform source dependency
 *
 * Fires the hardware platform trigger field when the selected
 * hardware platform changes.
 *
 */

public class HardwarePlatformComputation implements ComputationIfc,
                                              CssConstants,
                                              Constants
{
   private static final String FILE = "HardwarePlatformComputation";
   private XField m_trigger = null;
   private XWindow m_chWindow = null;
   private XWindow m_siteWindow = null;
   private XWindow m_cfgWindow = null;
   private XField m_txFreqBand = null;
   private XField  m_dummyTriggerReq = null;
   private String m_fldValue = null;
   private String m_dummyFldValue = null;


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
                   (m_cfgWindow.get_populating_window() == 1) ||
                   (m_siteWindow.get_populating_window() == 1))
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

            if (m_dummyFldValue != null)
            {
               if (!m_dummyFldValue.equals(value))
               {

                  // Generate user event to fire the trigger and dummy request fields.
                  PnmEvent event = new PnmEvent("fld3__set_value",
                                             new Object[] {value,
                                             new Boolean(false)});
                  PnmEventDistributor.generateEvent(event, m_trigger);
                  PnmEventDistributor.generateEvent(event, m_dummyTriggerReq);


                  PnmEventDistributor.generateEvent(
                     new PnmEvent("fld3__set_value",
                         new Object[]{"0",
                                      new Boolean(false)}),
                                      m_trigger);
               }
            }
         }
         catch (Exception exc)
         {
            Audit.error(FILE, exc.toString() +
                " : While firing the hardware platform trigger fields");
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

       if (fieldName.equalsIgnoreCase("brHardwarePlatReq"))
       {
           m_fldValue  = f.get_saved_value();
       }

       if (fieldName.equalsIgnoreCase("hdHardwarePlat"))
       {

            m_trigger = f;
       }

        if (fieldName.equalsIgnoreCase("dummy_HardwarePlatReq"))
        {
          m_dummyTriggerReq = f;

            // retrieve the current value of the 'request' field
           m_dummyFldValue = f.get_current_value();

           if (m_dummyFldValue.equals("0"))
           {
              if (m_fldValue != null)
                 m_dummyFldValue = m_fldValue;
              else
              {
                // look for the request field in a scan of its own, so the outer scan goes on
                Enumeration requestFields = currentWindow.getFieldsInWindow();
                while (requestFields.hasMoreElements())
                {
                  f = (XField) requestFields.nextElement();
                  String inputFieldName =  f.get_field_name();

                  if (inputFieldName.equalsIgnoreCase("brHardwarePlatReq"))
                  {
                     m_dummyFldValue = f.get_saved_value();
                  }
                }
              }
           }
       }
     }
     Enumeration xwindows = Window.getInstances();
      // Retrieve the handles for the other interested XWindows
     while (xwindows.hasMoreElements() )
     {
                // Get the current XWindow enumerated element
        currentWindow = (XWindow) xwindows.nextElement();
        String windName = currentWindow.get_window_name();
        if (windName.equalsIgnoreCase("isr_site"))
        {
           m_siteWindow = currentWindow;
        }
        else if (windName.equalsIgnoreCase("isr_channel"))
        {
           m_chWindow = currentWindow;
        }
        else if (windName.equalsIgnoreCase("isr_configuration"))
        {
           m_cfgWindow = currentWindow;
        }
     }
   }
}
