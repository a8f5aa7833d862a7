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
 * Sets the default value of the Rx frequency according to the Rx band selected by the user. The Auto Calculate Freq
 * field is also set automatically by this class, depending on the selected Tx and Rx bands. Certain fields are
 * disabled and enabled based on the selected bands.
 */
public class RxBandComputation implements ComputationIfc, CssConstants, Constants {
    private static final String FILE = "RxBandComputation";

    private XField m_trigger = null;

    private XWindow m_chWindow = null;

    private XWindow m_cfgWindow = null;

    private XField m_txFreqBand = null;

    private XField m_autocalc = null;

    private XField m_rxFreq = null;

    // TxFreqBand values
    private final String BAND700 = "3";
    private final String BAND800 = "2";
    private final String VHF1 = "4";
    private final String VHF2 = "5";
    private final String UHF0 = "6";
    private final String UHF1 = "7";
    private final String UHF2 = "8";
    private final String UHF3 = "9";
    private final String UHF4 = "10";

    //Default RX Freq ranges depending upon Band selected
    private final String MIN_700_RX_RANGE = "792.00625";
    private final String MIN_800_RX_RANGE = "806.00625";
    
    private final String MIN_VHF1_RX_RANGE = "132.00000";
    private final String MIN_VHF2_RX_RANGE = "150.00000";
    
    private final String MIN_UHF0_RX_RANGE = "380.00000";
    private final String MIN_UHF1_RX_RANGE = "403.00000";
    private final String MIN_UHF2_RX_RANGE = "438.00000";
    private final String MIN_UHF3_RX_RANGE = "470.00000";
    private final String MIN_UHF4_RX_RANGE = "494.00000";

    /**
     * Entry function. 
     * 
     * @param fieldValues List of the field values; the second entry is the selected Rx band
     * @param window Window in which the Tx freq band exists for the current channel
     */

    public Object[] compute(Vector fieldValues, Object window) {
        Audit.audit(1009, FILE, "Enter compute(): fieldValueList = " + fieldValues);

        // the rtnValues array is laid out as follows:
        // { Boolean success value, error message String, busy wait Object }
        Object[] rtnValues = { 
                Boolean.TRUE, "0", new Integer(0) 
        };

        // Only compute when the window is not being populated
        if (((XWindow) window).get_populating_window() == 0) {
       
            initVariables((XWindow) window);
            // Wait for the Channel window to be populated
            try {
                int sleepTime = CSSUtilities.getMetadataSleepTime();                
                int waitCount = CSSUtilities.getMetadataSleepCount();
                // Stops as soon as neither the channel nor the configuration window is populating.
                // It waits at most waitCount * sleepTime.
                for (int i=0; i<waitCount; i++){
                    if ((m_chWindow.get_populating_window() != 1)
                        && (m_cfgWindow.get_populating_window() != 1)) {
                        break;
                    }
                    else { 
                        Thread.sleep(sleepTime);
                    }
                }
            }
            catch (Exception e) {
                Audit.audit(1002, FILE, e.toString() + " : While waiting for Channel window to be populated");
            }

            try
            {
                String minRxFreq;
            	String rxBandValue = (String) fieldValues.elementAt(1);
                String valueTx = m_txFreqBand.get_current_value();

                // Maps the Rx band code to the lowest Rx frequency in MHz for that band. For
                // example, "3" gives "792.00625" and "5" gives "150.00000". Any other code,
                // including "1", gives "0".
                if (rxBandValue.equals(BAND700)) {
                    minRxFreq = MIN_700_RX_RANGE;
                }
				else if (rxBandValue.equals(BAND800)) {
				    minRxFreq = MIN_800_RX_RANGE;
				}
				else if (rxBandValue.equals(VHF1)) {
				    minRxFreq = MIN_VHF1_RX_RANGE;
				}
				else if (rxBandValue.equals(VHF2)) {
				    minRxFreq = MIN_VHF2_RX_RANGE;
				}
				else if (rxBandValue.equals(UHF0)) {
				    minRxFreq = MIN_UHF0_RX_RANGE;
				}
				else if (rxBandValue.equals(UHF1)) {
				    minRxFreq = MIN_UHF1_RX_RANGE;
				}
				else if (rxBandValue.equals(UHF2)) {
				    minRxFreq = MIN_UHF2_RX_RANGE;
				}
				else if (rxBandValue.equals(UHF3)) {
				    minRxFreq = MIN_UHF3_RX_RANGE;
				}
				else if (rxBandValue.equals(UHF4)) {
				    minRxFreq = MIN_UHF4_RX_RANGE;
				}
                else
                    minRxFreq="0";
               
           
                Object[] arg = new Object[2];
    		    arg[0] = minRxFreq; 
    	        arg[1] = Boolean.FALSE;
    	        PnmEvent evt = new PnmEvent("fld3__set_value", arg);
    	        PnmEventDistributor.generateEvent(evt, m_rxFreq);	
    	        
    	        // Mark the RX Freq field as disabled by dependency and make it editable
				m_rxFreq.setDisabledByDependency(true);
		        PnmField.setEditable(m_rxFreq.get_field_id(), true);
		        // Band "1" means no RF board, so the Rx frequency is left non-editable.
		        if (rxBandValue.equals("1")){       // no RF board
		            PnmField.setEditable(m_rxFreq.get_field_id(), false);    
				}

		        // We use a new trigger for the RX band rather than the 
		        // one used by the TX Freq band to prevent confusion in the logic
		        arg = new Object[2];
		        arg[0] = rxBandValue;   	      
		        arg[1] = new Boolean(false);
        
		        evt = new PnmEvent("fld3__set_value", arg);
		        PnmEventDistributor.generateEvent(evt, m_trigger);

				// If Tx and Rx band are 700 or 800 we must recalculate the RX frequency
		        if ((valueTx.equals(BAND700) && rxBandValue.equals(BAND700)) ||
		        		(valueTx.equals(BAND800) && rxBandValue.equals(BAND800))) {
					
		        	// disable Rx Freq
				
			        // enable Auto Calculate - must be automatically set to 1
		            arg = new Object[2];
		        
		            arg[0] = "1";   	      
		            arg[1] = Boolean.FALSE;

		            evt = new PnmEvent("fld3__set_value", arg);
		            PnmEventDistributor.generateEvent(evt, m_autocalc);
		            m_autocalc.set_field_state(1);
			        PnmField.setEditable(m_autocalc.get_field_id(), true);
			        PnmField.setEditable(m_rxFreq.get_field_id(), false);
		        }
		        else {
			        // disable Auto Calculate - must be automatically set to 2
		            arg = new Object[2];
		            arg[0] = "2";   	      
		            arg[1] = Boolean.FALSE;
		            evt = new PnmEvent("fld3__set_value", arg);
		            PnmEventDistributor.generateEvent(evt, m_autocalc);
		            m_autocalc.set_field_state(0);
			        PnmField.setEditable(m_autocalc.get_field_id(), false);
		        }

		        // Reset the trigger
        
		        arg = new Object[2];
		        // The trigger goes back to "0", so the next band selection is always a change of
		        // its value.
		        arg[0] = "0";   	      
		        arg[1] = new Boolean(false);
        
		        evt = new PnmEvent("fld3__set_value", arg);
		        PnmEventDistributor.generateEvent(evt, m_trigger);
  
            }
            catch (Exception e)
            {
                Audit.error(FILE, e.toString() + " : While updating the fields that follow the Rx band");
            }
        }
        Audit.audit(1010, FILE, "Exit compute(): rtnValues = " + rtnValues);
        return rtnValues;
    }

    /**
     * Finds the channel and configuration windows and the four field handles. The trigger and the
     * Tx band come from the calling window; auto calculate and the Rx frequency come from the
     * channel window. Each scan stops after two matches. A handle not found keeps its value from
     * an earlier call.
     */
    private void initVariables(XWindow window)
    {
        //get the window instances
        Enumeration enumVar = Window.getInstances();
        int cnt = 0;
        while (enumVar.hasMoreElements() && cnt < 2)
        {
            XWindow w = (XWindow) enumVar.nextElement();
            String s = w.get_window_name();

            if (s.equalsIgnoreCase("isr_channel"))
            {
                m_chWindow = w;
                cnt++;
            } 
            else if (s.equalsIgnoreCase("isr_configuration"))
            {
                m_cfgWindow = w;
                cnt++;
            } 
        }
        //get the field handles of the references fields
        Enumeration enumVar2 = window.getFieldsInWindow();
        String name;
        XField xField;
        cnt = 0;
        while (enumVar2.hasMoreElements() && cnt < 2)
        {
            xField = (XField) enumVar2.nextElement();
            name = xField.get_field_name();
            if (name.equalsIgnoreCase("hdRxFreqBand"))
            {
                m_trigger = xField;
                cnt++;
            }
            if (name.equalsIgnoreCase("brExciterTxFreqBandReq"))
            {
                m_txFreqBand = xField;
                cnt++;
            }
        }
        //get the field handles of the referenced fields
        enumVar2 = m_chWindow.getFieldsInWindow();
        cnt = 0;
        while (enumVar2.hasMoreElements() && cnt < 2)
        {
            xField = (XField) enumVar2.nextElement();
            name = xField.get_field_name();
            if (name.equalsIgnoreCase("brAutocalculateFreq"))
            {
                m_autocalc = xField;
                cnt++;
            }
            if (name.equalsIgnoreCase("brReceiverRxFreq"))
            {
                m_rxFreq = xField;
                cnt++;
            }
        }
    }
}
