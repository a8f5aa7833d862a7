/*
 * Checks a write request against the ISR configuration windows and the connected device, and
 * returns false to block it. validate first adjusts field states on the channel window whatever
 * the operation is. Save and save as operations then return true straight away. For other
 * operations it reads the minimum and maximum power and the actual platform from the device, and
 * the requested values from the isr_configuration window. A platform mismatch, a power value out
 * of range or any exception shows a popup and returns false, and setXFieldValue writes the device
 * limits back into the window.
 */
package css.metadata.isr.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.ui.PnmField;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

public class WriteValidator implements ObjectValidatorIfc, CssConstants
{
    private final String FILE = "WriteValidator";
    
    private static final String SAVE_OPERATION = "save";
    private static final String SAVEAS_OPERATION = "save as";
    /**
     * Compared as strings against the requested platform value, to decide whether the battery
     * backup check applies.
     */
    private static final String QUANTAR = "2";  
    private static final String GTR8000 = "3";
    
    /**
     * Compared as strings against the site window's Tx and Rx band request values.
     */
    private static final String BAND800 = "2";
    private static final String BAND700 = "3";
    
    private final String ISR_CHANNEL_WINDOW = "isr_channel";
    private final String ISR_AUTOCALC_FIELD = "brAutocalculateFreq";
    private final String ISR_RX_FREQ_FIELD = "brReceiverRxFreq";
    
    private final String ISR_SITE_WINDOW = "isr_site";
    private final String ISR_TX_FREQ_BAND_FIELD = "brExciterTxFreqBandReq";
    private final String ISR_RX_FREQ_BAND_FIELD = "brReceiverRxFreqBandReq";
    
    public boolean validate(Object[] args)
    {
        /* Audit Event */
        Audit.audit(1009, FILE, "Enter validate(): args = " + args);
    	
		int minPower = 0;
		int maxPower = 0; 
		int power = 0;
		int backupPower = 0;
		int selectedPlatform = 0;
		int hwPlatform_actual = 0;
		int pwrSupplyTypeReq = 0;
		XField minPowerField = null;
		XField maxPowerField = null;		
		String stringPlatformSelection = null;
		String maxPower_String = null;
				
		ErrorPopup popup = new ErrorPopup();

		boolean retVal = true;	
	
		String minPower_String = null;
		// Index order matters: 0 is minimum power, 1 is maximum power and 2 is actual platform.
		// The array is replaced below by values returned in the same positions.
		String[] fields = {"brPwrAmpTxPwrOutMin", "brPwrAmpTxPwrOutMax", "brHardwarePlatAct"};
		
		//Check if Rx Frequency should be greyed out
		String ipAddress = ConnectionService.getIPAddress();
        
        CSSUtilities.waitForWindowReady(ISR_CHANNEL_WINDOW);
        
        XField autocalcfield = CSSUtilities.getField(ISR_CHANNEL_WINDOW, ISR_AUTOCALC_FIELD);
        XField rxfreqfield = CSSUtilities.getField(ISR_CHANNEL_WINDOW, ISR_RX_FREQ_FIELD);
        
        /* Consider current value of Auto Calc and Rx Frequency */
        String autocalcValue;
        if(autocalcfield != null)
        {
        	autocalcValue = autocalcfield.get_current_value();
        	// A value of 1 disables Rx frequency entry; any other value leads to the band check.
        	if(Integer.parseInt(autocalcValue) == 1)	//Auto Calc is enabled
        	{
        		CSSUtilities.disableField(rxfreqfield);
        	}
        	else	//Check if TX/RX Request are on different bands
        	{
        		// The site window must be ready before its band fields are read.
        		CSSUtilities.waitForWindowReady(ISR_SITE_WINDOW);
        		
        		XField txReqfield = CSSUtilities.getField(ISR_SITE_WINDOW, ISR_TX_FREQ_BAND_FIELD);
        		XField rxReqfield = CSSUtilities.getField(ISR_SITE_WINDOW, ISR_RX_FREQ_BAND_FIELD);
        		
        		String txReqValue = txReqfield.get_current_value();
        		String rxReqValue = rxReqfield.get_current_value();
        		
        		// Tx band set to 700 and Rx band set to 800, or vice versa
        		if((txReqValue.equals(BAND700) && rxReqValue.equals(BAND800)) || (txReqValue.equals(BAND800) && rxReqValue.equals(BAND700)))
        		{
        			CSSUtilities.disableField(autocalcfield);
        		}
        		
        	}        	
        }
		
		//check if the operation is save or saveas
		if (SAVE_OPERATION.equals(args[0]) || SAVEAS_OPERATION.equals(args[0]))
		{
			Audit.audit(1002, FILE, "Exit validate()");
			return retVal;
		}		

		try
		{ 		
			//get the power values and actual platform from the device
			fields = SnmpEngineUtilities.getDeviceFieldValues(ipAddress, fields);			
			
			minPower_String= fields[0];
			minPower= Integer.parseInt(fields[0]);
			
			maxPower_String = fields[1];
			maxPower = Integer.parseInt(fields[1]);
			hwPlatform_actual = Integer.parseInt(fields[2]);
		
			// Get power from power window		
			XWindow configWindow_source = null;
			String window_name;
			
			// Stops at the first window named isr_configuration, ignoring case; if none matches,
			// the last window enumerated is searched.
			Enumeration windows = Window.getInstances();
			while (windows.hasMoreElements())
			{
				configWindow_source = (XWindow) windows.nextElement();
				window_name = configWindow_source.get_window_name();								
				if ( (window_name.equalsIgnoreCase("isr_configuration")) )
				{
					break;
				}
			}
			
			//get the fields in that particular window
			Enumeration fields_in_window = configWindow_source.getFieldsInWindow();
			XField element = null;
			// Fields not found keep their defaults, 0 for the integers and null for the strings
			// and field references.
			while (fields_in_window.hasMoreElements())
			{
				element = (XField) fields_in_window.nextElement();
				String field_name = element.get_field_name();
				
				if (field_name.equalsIgnoreCase("brPwrAmpTxPwrOutReq"))
				{					
					power = Integer.parseInt(element.get_current_value());
				}
				else if (field_name.equalsIgnoreCase("brPwrAmpTxPwrLvlBattBck"))
				{
					backupPower =  Integer.parseInt(element.get_current_value());
				}
				else if (field_name.equalsIgnoreCase("brHardwarePlatReq"))
				{
					stringPlatformSelection = element.get_current_value();
					selectedPlatform= Integer.parseInt(stringPlatformSelection);
				}
				else if(field_name.equalsIgnoreCase("brPwrAmpTxPwrOutMin"))
				{
					minPowerField = element; 
				}
				else if(field_name.equalsIgnoreCase("brPwrAmpTxPwrOutMax"))
				{
					maxPowerField = element;
				}
				else if(field_name.equalsIgnoreCase("brPwrSupplyTypeReq"))
				{
					pwrSupplyTypeReq = Integer.parseInt(element.get_current_value());
				}
			}
			
			// Checks run in order and only the first failure is reported. Example: requested
			// platform 2 with actual platform 3 fails here before power is checked.
			if (selectedPlatform != hwPlatform_actual)
			{				
				popup.display("Requested Hardware Platform Is Different Than Actual Hardware Platform ");
				Audit.audit(1010, FILE, "Exit validate() return false");
				return false;
			}	    
			// 	check if the values of power are within the required range
			else if ((power > maxPower) || (power < minPower))	
			{		
				popup.display("Tx Power Out Value Out Of Range. Please Enter A Value Between " + minPower + " (Watts) And " + maxPower + " (Watts).");
				
				Audit.audit(1010, FILE, "Exit validate() return false");
				
				// Puts the device limits back into the window and locks both fields, so edits to
				// them are discarded.
				setXFieldValue(minPower_String,minPowerField,true);
				setXFieldValue(maxPower_String,maxPowerField,true);
				
				return false;	
			}
			else if((stringPlatformSelection.equals(QUANTAR) || stringPlatformSelection.equals(GTR8000)) && 
					(pwrSupplyTypeReq == 4 || pwrSupplyTypeReq == 6 || pwrSupplyTypeReq == 11 || pwrSupplyTypeReq == 12) &&
					(backupPower > maxPower || backupPower < minPower))
			{
				popup.display("Tx Power Level Battery Backup Value Out Of Range. Please Enter A Value Between " + minPower + " (Watts) And " + maxPower + " (Watts).");
				                
                Audit.audit(1010, FILE, "Exit validate() return false");
                
                setXFieldValue(minPower_String,minPowerField,true);
                setXFieldValue(maxPower_String,maxPowerField,true);
				return false;
			}
			else if(!minPower_String.equals(minPowerField.get_current_value()) || !maxPower_String.equals(maxPowerField.get_current_value()))//To reset the Hidden and Extra Unsaved Changes to User
			{ 
				setXFieldValue(minPower_String,minPowerField,true);
                setXFieldValue(maxPower_String,maxPowerField,true);
			}
								
		}
		catch (Exception e)
		{							
			// Reached for parse failures and for null windows or fields, for example a missing
			// power field.
			popup.display("Tx Power Out and Battery Backup values might not be in the proper range");
            
            /* Reset Min and Max Value, when both fields were found before the exception */
            if (minPowerField != null && maxPowerField != null)
            {
                // The strings may still be null if the device read failed.
                setXFieldValue(minPower_String,minPowerField,true);
                setXFieldValue(maxPower_String,maxPowerField,true);
            }
            
			Audit.audit(1002, FILE, "Exit validate() return false because exception was catch");
			return false;
		}
		
		Audit.audit(1002, FILE, "Exit validate()");
		return retVal;		
	}// end validate
	
	
    	// Sets the current and saved value of a field and optionally disables it
    	public static void setXFieldValue(String value,XField field, boolean disable)
    	{
    
    		// Giving the current and saved values the same value leaves no pending change for this
    		// field.
    		field.set_current_value(value);
    		field.set_saved_value(value);
    		Object[] list1 = {value,Boolean.TRUE};
    		// The event carries the new value and TRUE so that listeners on this field update its
    		// display.
    		PnmEventDistributor.generateEvent(new PnmEvent( "fld3__set_value", list1),field);
    	
    		if(disable)
    		{
    			// Disabling takes three steps: a field state of 0, non-editable in the UI by field
    			// id, and marked as disabled by dependency.
    			field.set_field_state(0);
    			PnmField.setEditable(field.get_field_id(), false);
    			field.setDisabledByDependency(true); 
    		}
    	}
}
