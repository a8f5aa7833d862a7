/*
 * Sets up field choices and field states after a device configuration is read, and always returns
 * true from validate. initVariables runs first: it waits for the channel, site and configuration
 * windows and caches the window and field handles in instance fields. NAC validation then runs,
 * followed by the update steps, which read those cached handles. Hardware platform setup rebuilds
 * the Tx band list before the Tx band step filters the Rx band, and auto calculate and the RMC
 * fields are settled last. Each list rebuild goes through setEnumeration, which sends a build-enum
 * event to the field.
 */
package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;
import pnm.ui.PnmWindow;
import pnm.ui.PnmWindowIfc;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**
 * Read validator that sets up the hardware platform, TX/RX frequency band,
 * auto calculate and RMC field dependencies after a read.
 */
public class ReadValidator implements ObjectValidatorIfc,
									  CssConstants,
									  Constants {
									  	
	/**
	 * Tag passed to every Audit call in this class so log lines can be traced to it.
	 */
	private final String FILE = "ReadValidator";
	
	// names of windows
	private final String ISR_CONFIG_WINDOW = "isr_configuration";
	
	
    // TxFreqBand values
	private final String NONE = "1";
	/**
	 * Tx band codes, compared as strings with the current value of the Tx or Rx band field.
	 */
	private final String BAND800 = "2";
	private final String BAND700 = "3";
	private final String VHF1 = "4";
	private final String VHF2 = "5";
	private final String UHF0 = "6";
	private final String UHF1 = "7";
	private final String UHF2 = "8";
	private final String UHF3 = "9";
	private final String UHF4 = "10";
	
	// HWPlatform values
	private final String STR3000 = "1";
	/**
	 * Hardware platform codes held in the platform field; GTR8000's "3" is the same number that
	 * updateRMCFields tests as an int.
	 */
	private final String QUANTAR = "2";
	private final String GTR8000 = "3";

	/**
	 * Same minimum Rx frequencies as the MHz strings in RxBandComputation, as whole numbers one
	 * million times larger, for example 806.00625 becomes 806006250.
	 */
	public final int MIN_800_RX_RANGE = 806006250;
	public final int MIN_700_RX_RANGE = 792006250;
	
		
	// Windows
	private XWindow channel = null;
	private XWindow site = null;
	private XWindow config = null;
	
	// Fields
	private XField txBand = null;
	/**
	 * Cached by initVariables from the site, channel and configuration windows; any handle stays
	 * null if its field is not found.
	 */
	private XField hwPlat = null;
	private XField powerSupply = null;
	private XField freqRef = null;
	private XField txMod = null;
	private XField rxBand = null;
	private XField batteryBackup = null; 
	private XField pwrSupplyBattType = null;
	private XField ethernetType = null; 
	private XField brTimeRefReq = null;
	private XField autoCalc = null;
	private XField validateHwConfiguration = null;
	
	// Site fields
	private final String ISR_HARDWARE_PLATFORM_ACT_FIELD  = "brHardwarePlatAct";
	private final String ISR_PWR_AMPLIFIER_TYPE_FIELD  = "brPwrAmpTypeReq";
	private final String ISR_PWR_SUPPLY_TYPE_FIELD  = "brPwrSupplyTypeReq";
	
	// RMC config fields
	private final String ISR_RMC_CONFIG_FIELD  = "brRMCConfigSetting";
	private final String ISR_SITE_RMC_CONFIG_FIELD  = "brSiteRMCConfigSetting";
	private final String ISR_SYSTEM_GAIN_CONFIG_FIELD  = "brRMCGain";
	/**
	 * Used both to cache hwPlat and to read the platform again when deciding whether the RMC tab
	 * is enabled.
	 */
	private final String ISR_HARDWARE_PLAT_REQ_FIELD = "brHardwarePlatReq";
	
	// RMC configuration tab 
	private final String ISR_RMC_TAB = "rmc_config_tab";

	/**
	 * The args are handed unchanged to ValidateNACOnRead. Handles must be cached before the update
	 * steps run. The platform step must come before the Tx band step, because the Tx band step
	 * filters the Rx band from the Tx band value that the platform step rebuilds.
	 */
	public boolean validate( Object[] args ){
	
		Audit.audit( 1009, FILE, "Enter validate(): args = " + args );
		
		ValidateNACOnRead validateNACOnRead = new ValidateNACOnRead();
		
		// Runs before anything reads txBand, hwPlat or the other cached handles, which are
		// otherwise null on a fresh instance.
		initVariables();
		validateNACOnRead.validate(args);
		updateHardwarePlatformDependencies();
		updateTxFreqBandDependencies();
		updateAutoCalculateField();
		updateRMCFields();
		
		Audit.audit( 1010, FILE, "Exit validate()" );
		
		return true;
		
	} // end of validate
	
    /**
     * The site RMC config and gain values are read before refiring, because each refire can reset
     * the fields that depend on it. Each value is written back right after the refire that would
     * change it, so the values loaded by the read survive.
     */
    private void updateRMCFields(){
	  	CSSUtilities.waitForWindowReady(ISR_CONFIG_WINDOW);
	    XField siteRMCConfigSetting = CSSUtilities.getField(ISR_CONFIG_WINDOW, ISR_SITE_RMC_CONFIG_FIELD);
	    String siteRMCConfigSettingValue = siteRMCConfigSetting.get_current_value();
	    XField rmcGain = CSSUtilities.getField(ISR_CONFIG_WINDOW, ISR_SYSTEM_GAIN_CONFIG_FIELD);
	    String rmcGainValue = rmcGain.get_current_value();
    	
    	// refire the RMC config dependencies, then restore the site RMC config value
    	CSSUtilities.refireDependencies(ISR_CONFIG_WINDOW, ISR_RMC_CONFIG_FIELD);
    	CSSUtilities.setFieldValue(siteRMCConfigSetting, siteRMCConfigSettingValue);
    	
    	// refire the site RMC config dependencies, then restore the RMC gain value
    	CSSUtilities.refireDependencies(ISR_CONFIG_WINDOW, ISR_SITE_RMC_CONFIG_FIELD);
    	CSSUtilities.setFieldValue(rmcGain, rmcGainValue);
    	
    	// enable / disable the RMC TAB
    	
	    XField platformField = CSSUtilities.getField(ISR_CONFIG_WINDOW, ISR_HARDWARE_PLAT_REQ_FIELD);
	    String platformValue = platformField.get_current_value();
	    // Throws NumberFormatException if the platform value is not numeric. Only value 3
	    // (GTR8000) enables the RMC tab; for example "1" or "2" disable it.
	    int platformType = Integer.parseInt(platformValue);
	    boolean enabledCondition =  false;
	    
	    if (platformType == 3){
	    	enabledCondition =  true;
	    }
		// If no window holds this tab, or the window is not a PnmWindowIfc, the tab's enabled
		// state is left unchanged.
		Object activeWindow = PnmWindow.getWindowByTabName(ISR_RMC_TAB);
		if (activeWindow != null) {
			if (activeWindow instanceof PnmWindowIfc) {
				((PnmWindowIfc) activeWindow).setEnabledTab(ISR_RMC_TAB, enabledCondition);
			}
		}
    	
    }


	/**
	 * Polls up to sleepCount times, looking up each window that is still missing on every pass. It
	 * sleeps sleepTime only while a window is missing or still populating. The loop does not break
	 * once all windows are ready; the remaining passes just skip the sleep. An exception, such as
	 * an interrupted sleep, is logged and the polling goes on.
	 */
	private void initVariables() {
	
		/* Loop through the metadata sleep count to wait for the windows to be
		 * populated              
		 */
		int sleepCount = CSSUtilities.getMetadataSleepCount();
		int sleepTime  = CSSUtilities.getMetadataSleepTime();
                   
		for (int cnt=0; cnt < sleepCount; cnt++){
			// Get the Windows
			if (channel == null){
				channel = getWindow("isr_channel");
			}
			
			if (site == null){
				site = getWindow("isr_site");
			}
			
			if (config == null){
				config = getWindow(ISR_CONFIG_WINDOW);
			}
			
			try {
				if ((channel == null) || (site == null) || (config == null) ||
					(channel.get_populating_window()  == 1) ||
					(site.get_populating_window()     == 1) ||
					(config.get_populating_window()   == 1)) {
						Thread.sleep(sleepTime);					
				}
			}
			catch (Exception e){
				Audit.audit(102, FILE, e.toString()+" while trying to get a handle to windows");	
			}
		}
		
		// If all windows were found
		if ((channel != null) && (site != null) && (config != null)) {
			// Get the fields
			Enumeration siteWinFields = site.getFieldsInWindow();
			XField temp;
			String tempStr;
			int cnt = 0;
			
			while (siteWinFields.hasMoreElements()) {
				temp = (XField) siteWinFields.nextElement();
				tempStr = temp.get_field_name();
				
				// The count is tested after the next element is taken, so scanning stops once both
				// band fields have been found. Names match case-insensitively.
				if (cnt == 2){
					break;
				}
				
				if (tempStr.equalsIgnoreCase("brExciterTxFreqBandReq")){
					txBand = temp;
					cnt++;
					continue;
				}
				else if (tempStr.equalsIgnoreCase("brReceiverRxFreqBandReq")){
					rxBand = temp;
					cnt++;
					continue;
				}
			}
			
			// Get the channel fields
			cnt = 0;
			// There is no continue here, but the two names differ, so each element matches at most
			// one field.
			Enumeration chWinFields = channel.getFieldsInWindow();
			while (chWinFields.hasMoreElements()) {

				temp = (XField) chWinFields.nextElement();
				tempStr = temp.get_field_name();
				
				if (cnt == 2) {
					break;
				}
				
				if (tempStr.equalsIgnoreCase("isrExciterTxModType")) {
					txMod = temp;
					cnt++;
				}
				if (tempStr.equalsIgnoreCase("brAutocalculateFreq")) {
					autoCalc = temp;
					cnt++;
				}
			}
			
			// Get the info fields
			int cntInfo = 0;
			
			Enumeration scWinFields = config.getFieldsInWindow();
			while (scWinFields.hasMoreElements()) {
				temp = (XField) scWinFields.nextElement();
				tempStr = temp.get_field_name();

				// Stops once all eight configuration fields are found; a field that is not present
				// leaves its handle null.
				if (cntInfo == 8){
					break;
				}

				if (tempStr.equalsIgnoreCase(ISR_HARDWARE_PLAT_REQ_FIELD)){
					hwPlat = temp;
					cntInfo++;
					continue;
				}
				if (tempStr.equalsIgnoreCase(ISR_PWR_SUPPLY_TYPE_FIELD)){
					powerSupply = temp;
					cntInfo++;

					continue;
				}
				if (tempStr.equalsIgnoreCase("brFreqRefReq")){
					freqRef = temp;
					cntInfo++;
					continue;
				}
				if (tempStr.equalsIgnoreCase("brPwrAmpTxPwrLvlBattBck")){
					batteryBackup = temp;
					cntInfo++;
					continue;
				}
				if (tempStr.equalsIgnoreCase("brPwrSupplyBattType")) {
					pwrSupplyBattType = temp;
					cntInfo++;
					continue;
				}
				if (tempStr.equalsIgnoreCase("brStnCtrlBrdEthTypeReq")){
					ethernetType = temp;
					cntInfo++;
					continue;
				}
				if (tempStr.equalsIgnoreCase("brTimeRefReq")){
					brTimeRefReq = temp;
					cntInfo++;
					continue;
				}
				if (tempStr.equalsIgnoreCase("hwconfig_validateHwConfiguration")){
					validateHwConfiguration = temp;
					cntInfo++;
					continue;
				}
			}
		}
	}
	/**
	 * Retrieve Hardware Config information for TxFreqBand dependency 
	 */
	
	private void updateHardwarePlatformDependencies() {
		// Handle HardwarePlatform changes
		if (hwPlat != null) {
			// The Ethernet type list depends on the platform. STR3000 and Quantar use index 0 with
			// default "1", and GTR8000 uses index 1 keeping the current value. Any other platform
			// code leaves the field as it is.
			String platform = hwPlat.get_current_value();

			String value = ethernetType.get_current_value();
	
			if (platform.equals(STR3000) || platform.equals(QUANTAR)) {
				setEnumeration(ethernetType, "0", "1", false, true);
			} else if (platform.equals(GTR8000)) {
				setEnumeration(ethernetType, "1", value, false, true);
			}
			
			if (txBand != null) {
				String valuePsBattType;
				String valueBrTimeRefReq;
				int powerSupplyType;
				// The loaded values are captured before any list is rebuilt, so each
				// setEnumeration call can default back to what the read produced.
				String oldval = txBand.get_current_value();
		        String valueTxMod = txMod.get_current_value();
		        String valuePs = powerSupply.get_current_value();
		        String valueFreqRef = freqRef.get_current_value();
		        String valueBatteryBackup = batteryBackup.get_current_value();
		        powerSupplyType = Integer.parseInt(valuePs);
		        valuePsBattType = pwrSupplyBattType.get_current_value();
				valueBrTimeRefReq = brTimeRefReq.get_current_value();
                // Read again because the rebuild above may have changed the Ethernet type value.
                value = ethernetType.get_current_value();
				
		      // case STR3000
				if (platform.equals(STR3000)) {    
			        setEnumeration(txBand, "0", oldval, false, true);
			        setEnumeration(powerSupply, "0", valuePs, false, true);
			        setEnumeration(freqRef, "0", valueFreqRef, false, true);
			        setEnumeration(txMod, "2", valueTxMod, false, true);
			        setEnumeration(pwrSupplyBattType, "0", "1", true, true);
			        setEnumeration(brTimeRefReq, "0", valueBrTimeRefReq, false, true);

			        // Frequency reference values "1" or "9" disable the time reference field. The
			        // same test appears for all three platforms.
			        if (valueFreqRef.equalsIgnoreCase("1") || valueFreqRef.equalsIgnoreCase("9")) {
	                    brTimeRefReq.set_field_state(0);
			            PnmField.setEditable(brTimeRefReq.get_field_id(), false);	                    
	                    brTimeRefReq.setDisabledByDependency(true);
	                }
	                setEnumeration(ethernetType, "0", value, false, true);
	                WriteValidator.setXFieldValue("0", batteryBackup, true);
				}
				else if (platform.equals(QUANTAR)) {  
			        setEnumeration(txBand, "1", oldval, false, true);
			        setEnumeration(powerSupply, "1", valuePs, false, true);
	                setEnumeration(freqRef, "1", valueFreqRef, false, true);
			        setEnumeration(txMod, "0", valueTxMod, false, true);
	                setEnumeration(brTimeRefReq, "1", valueBrTimeRefReq, false, true);

			        if (valueFreqRef.equalsIgnoreCase("1") || valueFreqRef.equalsIgnoreCase("9")) {
	                    brTimeRefReq.set_field_state(0);
			            PnmField.setEditable(brTimeRefReq.get_field_id(), false);	                    
	                    brTimeRefReq.setDisabledByDependency(true);
	                }
	                setEnumeration(ethernetType, "0", value, false, true);
	                
	                // On Quantar, power supply types 3 and 5 disable battery type and force
	                // battery backup to "0". Any other type keeps the loaded battery values
	                // editable.
	                if (powerSupplyType == 3 || powerSupplyType ==5) {
	                    setEnumeration(pwrSupplyBattType, "0", "1", true, true);
	                    WriteValidator.setXFieldValue("0", batteryBackup, true);
	                }
	            	else {
	            	    setEnumeration(pwrSupplyBattType, "0", valuePsBattType, false, true);
	            	    WriteValidator.setXFieldValue(valueBatteryBackup, batteryBackup, false);
	            	}
				}
				else if (platform.equals(GTR8000)) {    
			        setEnumeration(txBand, "3", oldval, false, true);
			        setEnumeration(powerSupply, "3", valuePs, false, true);
	                setEnumeration(freqRef, "3", valueFreqRef, false, true);
			        setEnumeration(txMod, "1", valueTxMod, false, true);
			        setEnumeration(pwrSupplyBattType, "1", valuePsBattType, false, true);
			        setEnumeration(brTimeRefReq, "3", valueBrTimeRefReq, false, true);

			        if (valueFreqRef.equalsIgnoreCase("1") || valueFreqRef.equalsIgnoreCase("9")) {
	                    brTimeRefReq.set_field_state(0);
			            PnmField.setEditable(brTimeRefReq.get_field_id(), false);	                    
	                    brTimeRefReq.setDisabledByDependency(true);
	                }
	                setEnumeration(ethernetType, "1", value, false, true);
	                
	                // On GTR8000, supply types 11 or 12 keep the loaded battery backup. Any other
	                // type forces it to "0" with the disabled flag set.
	                if ((powerSupplyType == 11) || (powerSupplyType == 12)){
	                    WriteValidator.setXFieldValue(valueBatteryBackup, batteryBackup, false);
	                }
	                else{
	                	WriteValidator.setXFieldValue("0", batteryBackup, true);
	                }
	                // The hardware configuration validation field is disabled only on the GTR8000
	                // path.
	                validateHwConfiguration.set_field_state(0);
	                PnmField.setEditable(validateHwConfiguration.get_field_id(), false);                   
	                validateHwConfiguration.setDisabledByDependency(true);
				}
			}
		}
	}

	/**
	 * Retrieve Hardware Config information for TxFreqBand dependency 
	 */
	
	private void updateTxFreqBandDependencies() {
		// Handle Tx Freq Band changes
		if (txBand != null) {
			// initialize the freq band and mask on saved and current value for the TX_FREQ_BAND field
			FreqBandTrigger.initialize(txBand.get_current_value());
			// Tx band NONE ("1") disables the Tx frequency and modulation fields in the channel
			// window and forces auto calculate off.
			if (txBand.get_current_value().equalsIgnoreCase(NONE)) {
		        disableTxBandDependentFields(channel);
			}
			
			if (rxBand != null) {
				// Rx Freq Band is not automatically filtered on read so do it explicitly	
				String valueRx = rxBand.get_current_value();
				String valueTx = txBand.get_current_value();
				// The Rx band list index follows the Tx band. NONE gives 1 (disabled), 800 gives 5
				// on Quantar and 2 otherwise, 700 gives 2, VHF gives 3 and UHF gives 4. For
				// example, Tx "2" on platform "2" gives 5. Any other Tx value leaves the Rx list
				// alone.
				String platform = hwPlat.get_current_value();
				
				if (valueTx.equals(NONE)) {
					setEnumeration(rxBand, "1", valueRx, true, true);	
					disableRxBandDependentFields(channel);
				} else if (valueTx.equals(BAND800)) {
					if (platform.equals(QUANTAR)) {
						setEnumeration(rxBand, "5", valueRx, false, true);
					} else {
						setEnumeration(rxBand, "2", valueRx, false, true);
					}
				} else if (valueTx.equals(BAND700)) {
					setEnumeration(rxBand, "2", valueRx, false, true);
				} else if (valueTx.equals(VHF1) || valueTx.equals(VHF2)) {
					setEnumeration(rxBand, "3", valueRx, false, true);
				} else if (valueTx.equals(UHF0)  || valueTx.equals(UHF1) ||
							valueTx.equals(UHF2) || valueTx.equals(UHF3) ||
							valueTx.equals(UHF4)) { 
					setEnumeration(rxBand, "4", valueRx, false, true);
				}
			}
		}
	}

		
	/**
	 * Walks every field in the given window, matching names case-insensitively. Each field is
	 * disabled with the same three steps used elsewhere: state 0, not editable, and flagged as
	 * disabled by dependency.
	 */
	private void disableTxBandDependentFields(XWindow window) {
		Enumeration fieldTemp = window.getFieldsInWindow();
		XField f;
		String name;
		while (fieldTemp.hasMoreElements()) {
			f = (XField) fieldTemp.nextElement();
			name = f.get_field_name();			
			if (name.equalsIgnoreCase("brExciterTxFreq") ||	name.equalsIgnoreCase("isrExciterTxModType")) {
				f.set_field_state(0);
				PnmField.setEditable(f.get_field_id(), false);
				f.setDisabledByDependency(true);
			} else if (name.equalsIgnoreCase("brAutocalculateFreq")){
			    // Current and saved values are both set to "2", so the forced value matches what
			    // counts as loaded. The fld3__set_value event carries the same "2".
			    f.set_current_value("2");
			    f.set_saved_value("2");
			    Object[] arg = new Object[2];
			    arg[0] = "2"; 
		        arg[1] = Boolean.TRUE;
		        PnmEvent evt = new PnmEvent("fld3__set_value", arg);
		        PnmEventDistributor.generateEvent(evt, f);	
				f.set_field_state(0);
				PnmField.setEditable(f.get_field_id(), false);
				f.setDisabledByDependency(true);
			}
		}
	}
	
	/**
	 * Used only when the Tx band is NONE; it disables the Rx frequency and channel band fields.
	 */
	private void disableRxBandDependentFields(XWindow window) {
		Enumeration fieldTemp = window.getFieldsInWindow();
		XField f;
		String name;
		while (fieldTemp.hasMoreElements()) {
			f = (XField) fieldTemp.nextElement();
			name = f.get_field_name();			
			if (name.equalsIgnoreCase("brReceiverRxFreq")) {
				
				f.set_field_state(0);
				PnmField.setEditable(f.get_field_id(), false);
				f.setDisabledByDependency(true);
		        
			}
			if (name.equalsIgnoreCase("brReceiverChBand")) {
				
				f.set_field_state(0);
				PnmField.setEditable(f.get_field_id(), false);
				f.setDisabledByDependency(true);
		        
			}
		}
	}
	
	/**
	 * Since && binds tighter than ||, auto calculate is disabled for mixed 700/800 pairs and for
	 * any Tx band other than 700 or 800. For example, tx "2" with rx "3" disables it, tx "2" with
	 * rx "2" leaves it, and tx "4" disables it whatever the Rx is.
	 */
	private void updateAutoCalculateField() {
		if ((txBand != null) && (rxBand != null)) {
			   	   	
	    	String tx = txBand.get_current_value();
	    	String rx = rxBand.get_current_value();
	    	if (tx.equals(BAND800) && rx.equals(BAND700) || tx.equals(BAND700) && rx.equals(BAND800) ||
	    			(!tx.equals(BAND800) && !tx.equals(BAND700))) {
	    		CSSUtilities.disableField(autoCalc);
	    	}
		}
	}
	
	/**
	 * Forces auto calculate to "2" and locks it the same way as disableTxBandDependentFields does.
	 * It also sets the Rx frequency to state 1 and makes it editable.
	 */
	private void enableRxFrequencyField (XWindow window) {
		Enumeration fieldTemp = window.getFieldsInWindow();
		XField f;
		String name;
		while (fieldTemp.hasMoreElements()) {
			f = (XField) fieldTemp.nextElement();
			name = f.get_field_name();			
			if (name.equalsIgnoreCase("brAutocalculateFreq")) {
				f.set_current_value("2");
				f.set_saved_value("2");
			    Object[] arg = new Object[2];
			    arg[0] = "2"; 
		        arg[1] = Boolean.TRUE;
		        PnmEvent evt = new PnmEvent("fld3__set_value", arg);
		        PnmEventDistributor.generateEvent(evt, f);
				f.set_field_state(0);
				PnmField.setEditable(f.get_field_id(), false);
				f.setDisabledByDependency(true);

			} else if (name.equalsIgnoreCase("brReceiverRxFreq")) {
	            f.set_field_state(1);
				PnmField.setEditable(f.get_field_id(), true);
				f.setDisabledByDependency(true);
			}	        
		}
	}
	
	/**
	 * Get the handle of the window with the given name.
	 * 
	 * @param name Name of window to get.
	 * 
	 * @return XWindow The handle to the window.
	 */
	private XWindow getWindow (String name) {
		// Scans every Window instance for a case-insensitive name match. The variable is reset to
		// null after each mismatch, so null comes back when nothing matches rather than the last
		// window scanned.
		XWindow window = null;
		Enumeration enumVar = Window.getInstances();		
		while (enumVar.hasMoreElements()){
			window = (XWindow) enumVar.nextElement();			
			String s = window.get_window_name();			
			if (s.equalsIgnoreCase(name)) {
				break;
			} else {
				window = null;
			}
		}
		return window;
	}
	
	

	/**
	 * Sends fld4__build_enum_field with the index as an Integer, the default value and the
	 * duplicate-removal flag as a Boolean. A non-numeric index throws NumberFormatException before
	 * any event is sent.
	 */
	public static void setEnumeration(XField field, String index,
			String defaultValue, boolean disabled, boolean removeDuplicates) {
	
		Object[] args = new Object[3];
		PnmEvent evt;
		args[0] = new Integer(index);
		args[1] = defaultValue;
		if (removeDuplicates) {
			args[2] =  Boolean.TRUE;
		}
		else {
			args[2] = Boolean.FALSE;
		}

		evt = new PnmEvent("fld4__build_enum_field", args);
		PnmEventDistributor.generateEvent(evt, field);
		// The disable is applied after the rebuild event, so it acts on the freshly built field.
		if (disabled) {
			field.set_field_state(0);
			PnmField.setEditable(field.get_field_id(), false);
			field.setDisabledByDependency(true);

		}

	}
			        
}
