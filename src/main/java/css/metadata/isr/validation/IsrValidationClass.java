package css.metadata.isr.validation;

import css.metadata.common.validation.ValidationUtilities;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

/** 
 * ISR Fields Validation Class
 */
public class IsrValidationClass implements FieldValidatorIfc, Constants
{
    private static final String FILE = "IsrValidationClass";
   
    /** 
     * min & max range for VHF frequencies
     * has to do with transmitter/receiver support
     */
    public static final int MIN_VHF_RANGE = 132000000;
    public static final int MAX_VHF_RANGE = 154000000;
    
    /**
     * This range overlaps the first VHF range from 150000000 to 154000000, so bands "4" and "5"
     * both accept that span.
     */
    public static final int MIN_VHF_RANGE2 = 150000000;
    public static final int MAX_VHF_RANGE2 = 174000000;
	 
    /** 
     * min & max range for UHF frequencies
     * has to do with transmitter/receiver support
     */
    public static final int MIN_UHF_RANGE = 380000000;
    public static final int MAX_UHF_RANGE = 433000000;

    /**
     * This range lies wholly inside the first UHF range, so band "7" accepts a subset of what band
     * "6" accepts.
     */
    public static final int MIN_UHF_RANGE2 = 403000000;
    public static final int MAX_UHF_RANGE2 = 433000000;
 
    public static final int MIN_UHF_RANGE3 = 438000000;
    public static final int MAX_UHF_RANGE3 = 470000000;

    /**
     * The limits 470000000 and 494000000 are inclusive in both neighbouring ranges. Each is
     * therefore accepted by two bands.
     */
    public static final int MIN_UHF_RANGE4 = 470000000;
    public static final int MAX_UHF_RANGE4 = 494000000;

    public static final int MIN_UHF_RANGE5 = 494000000;
    public static final int MAX_UHF_RANGE5 = 520000000;

    /** 
     * min & max range for 800 transmit frequency
     * has to do with transmitter/receiver support
     */
    public static final int MIN_800_TX_RANGE = 851006250;
    /**
     * Both limits are multiples of 6250, so each end value itself passes the step check.
     */
    public static final int MAX_800_TX_RANGE = 869993750;

    /** 
     * min & max range for 800 receive frequency
     * has to do with transmitter/receiver support
     */
    public static final int MIN_800_RX_RANGE = 806006250;
    /**
     * Each receive limit is 45000000 below the matching transmit limit, e.g. 851006250 - 45000000
     * = 806006250.
     */
    public static final int MAX_800_RX_RANGE = 824993750;


    /** 
     * min & max range for 700 transmit frequency
     * has to do with transmitter/receiver support
     */
    public static final int MIN_700_TX_RANGE = 762006250;
    public static final int MAX_700_TX_RANGE = 775993750;

    /** 
     * min & max range for 700 receive frequency
     * has to do with transmitter/receiver support
     */
    public static final int MIN_700_RX_RANGE = 792006250;
    /**
     * Here the receive range sits 30000000 above transmit, e.g. 762006250 + 30000000 = 792006250.
     */
    public static final int MAX_700_RX_RANGE = 805993750; 


    
    /** 
     * custom validation for brExciterTxFreq & brReceiverRxFreq
     */
    @Override
    public Object[] validate(Object window, Object validatedField, String value) {
	
	// Slot 0 gets Boolean.FALSE on rejection and slot 1 the message. For the two frequency fields,
	// a value that passes every check leaves both slots null. Only other fields get Boolean.TRUE.
	Object [] object = new Object[2];
	
	/** 
	 * channel_brExciterTxFreqBandReq value from the window
	 */
	String txBand = null;
	
	
	/** 
	 * channel_brReceiverRxFreqBandReq value from the window
	 */
	String rxBand = null;

	
	// Every field in the window is scanned and names are matched ignoring case. If a name occurs
	// twice, the later field's value wins. If a band field is absent, its band stays null.
	Enumeration _fields = ((XWindow)window).getFieldsInWindow();
	
	while (_fields.hasMoreElements()) {
	    XField _field = (XField)_fields.nextElement();
	    
	    if (_field.get_field_name().equalsIgnoreCase("channel_brExciterTxFreqBandReq")) {
		txBand = _field.get_current_value();
	    } else if (_field.get_field_name().equalsIgnoreCase("channel_brReceiverRxFreqBandReq")) {
		rxBand = _field.get_current_value();
	    }
	    
	}
	
	
	/** 
	 * validate brExciterTxFreq
	 */
	if ((((XField)validatedField).get_field_name()).equals("brExciterTxFreq")) {
	    
	    // This check matches the validated field's name with exact case, unlike the window scan
	    // above.
	    try {
		/** 
		 * check for formatting errors
		 */
		int freq = ValidationUtilities.frequencyToInt(value);
		
		// Band codes are matched as exact strings: "2" is 800, "3" is 700, "4" and "5" are VHF,
		// and "6" to "10" are UHF. Any other code, including padded text, gives "Band Out of
		// Range". A null band throws here and ends in the catch below.
		if (txBand.equals("2")) {
		    
		    // Both limits are inclusive. A value in range must then be a multiple of 6250 or 5000.
		    // For example, 851005000 passes, while 851003000 leaves 3000 against both and is
		    // rejected.
		    if ( freq < MIN_800_TX_RANGE || freq > MAX_800_TX_RANGE) {
			
			object[0] = Boolean.FALSE;
			
			object[1] = "Frequency Out of Range";

		} else {

		    /** 
		     * check to see if freq is divisible by 6.25 or 5
		     */
		    if ((freq % 6250) != 0 && (freq % 5000) != 0) {
			
			object[0] = Boolean.FALSE;
			
			object[1] = ("Invalid Value, Please Enter A Value " + 
				     "That Is Divisible By 6.25 or 5 kHz");
			
		    }
		}
		
	    } else if (txBand.equals("3")) {
		
		if ( freq < MIN_700_TX_RANGE || freq > MAX_700_TX_RANGE) {
		
		    object[0] = Boolean.FALSE;
		    
		    object[1] = "Frequency Out of Range";
		    
		} else {
			
		    /** 
		     * check to see if freq is divisible by 6.25 or 5
		     */
		    if ((freq % 6250) != 0 && (freq % 5000) != 0) {
			
			object[0] = Boolean.FALSE;
			
			object[1] = ("Invalid Value, Please Enter A Value " + 
				     "That Is Divisible By 6.25 or 5 kHz");
			
		    }
		}
		
	    } else if (txBand.equals("4")) {

		    // VHF bands accept multiples of 2500 instead of 5000. Every multiple of 5000 is also
		    // one of 2500, so this rule is looser: 150002500 passes here but would fail the
		    // 6250/5000 rule.
		    if (freq < MIN_VHF_RANGE || freq > MAX_VHF_RANGE) {
			
			object[0] = Boolean.FALSE;
			
			object[1] = "Frequency Out of Range";
   
		    } else {
			
			/** 
			 * check to see if freq is divisible by 6.25 
			 * or 2.5
			 */
			if ((freq % 6250) != 0 && (freq % 2500) != 0) {
			    
			    object[0] = Boolean.FALSE;
			    
			    object[1] = ("Invalid Value, Please Enter A Value " + 
					 "That Is Divisible By 6.25 or 2.5 kHz");

			}
		    }

	    } else if (txBand.equals("5")) {

		if (freq < MIN_VHF_RANGE2 || freq > MAX_VHF_RANGE2) {
			
			object[0] = Boolean.FALSE;
			
			object[1] = "Frequency Out of Range";
   
		    } else {
			
			/** 
			 * check to see if freq is divisible by 6.25 
			 * or 2.5
			 */
			if ((freq % 6250) != 0 && (freq % 2500) != 0) {
			    
			    object[0] = Boolean.FALSE;
			    
			    object[1] = ("Invalid Value, Please Enter A Value " + 
					 "That Is Divisible By 6.25 or 2.5 kHz");

			}
		    }

	    } else if (txBand.equals("6")) {
		    
		    if (freq < MIN_UHF_RANGE || freq > MAX_UHF_RANGE) {

			object[0] = Boolean.FALSE;

			object[1] = "Frequency Out of Range";
			
		    } else {
			
			/** 
			 * check to see if 
			 * freq is divisible by 6.25 
			 * or 5
			 */
			if ((freq % 6250) != 0 && (freq % 5000) != 0) {
			    
			    object[0] = Boolean.FALSE;
			
			    object[1] = ("Invalid Value, Please Enter A Value " + 
					 "That Is Divisible By 6.25 or 5 kHz");
			    
			}
		    }
		    
	    } else if (txBand.equals("7")) {
		    
		    if (freq < MIN_UHF_RANGE2 || freq > MAX_UHF_RANGE2) {
			
			object[0] = Boolean.FALSE;
			
			object[1] = "Frequency Out of Range";
			
		    } else {
			
			/** 
			 * check to see if 
			 * freq is divisible by 6.25 
			 * or 5
			 */
			if ((freq % 6250) != 0 && (freq % 5000) != 0) {
			    
			    object[0] = Boolean.FALSE;
			
			    object[1] = ("Invalid Value, Please Enter A Value " + 
					 "That Is Divisible By 6.25 or 5 kHz");
			    
			}
		    }
		    
	    } else if (txBand.equals("8")) {
		    
		    if (freq < MIN_UHF_RANGE3 || freq > MAX_UHF_RANGE3) {

			object[0] = Boolean.FALSE;

			object[1] = "Frequency Out of Range";

		    } else {
			
			/** 
			 * check to see if 
			 * freq is divisible by 6.25 
			 * or 5
			 */
			if ((freq % 6250) != 0 && (freq % 5000) != 0) {
			    
			    object[0] = Boolean.FALSE;
			    
			    object[1] = ("Invalid Value, Please Enter A Value " + 
					 "That Is Divisible By 6.25 or 5 kHz");
			    
			}
		    }
		    
	    } else if (txBand.equals("9")) {
		    
		    if (freq < MIN_UHF_RANGE4 || freq > MAX_UHF_RANGE4) {
			
			object[0] = Boolean.FALSE;

			object[1] = "Frequency Out of Range";

		    } else {
			
			/** 
			 * check to see if 
			 * freq is divisible by 6.25 
			 * or 5
			 */
			if ((freq % 6250) != 0 && (freq % 5000) != 0) {
			    
			    object[0] = Boolean.FALSE;
			
			    object[1] = ("Invalid Value, Please Enter A Value " + 
					 "That Is Divisible By 6.25 or 5 kHz");
			    
			}
		    }
		    
	    } else if (txBand.equals("10")) {
		    
		    if (freq < MIN_UHF_RANGE5 || freq > MAX_UHF_RANGE5) {

			object[0] = Boolean.FALSE;

			object[1] = "Frequency Out of Range";

		    } else {
			
			/** 
			 * check to see if 
			 * freq is divisible by 6.25 
			 * or 5
			 */
			if ((freq % 6250) != 0 && (freq % 5000) != 0) {
			    
			    object[0] = Boolean.FALSE;
			    
			    object[1] = ("Invalid Value, Please Enter A Value " + 
					 "That Is Divisible By 6.25 or 5 kHz");
			    
			}
		    }
		    
		} else {
		    
		    // An unknown band code is reported before the frequency is checked at all.
		    object[0] = Boolean.FALSE;
		    
		    object[1] = "Band Out of Range";
		}
		
	    } catch (Exception e) {
	
		/** 
		 * this exception gets caught if there are any formatting 
		 * errors or a missing band value
		 */
		
		object[0] = Boolean.FALSE;
		
		// The same message appears whether the value failed to parse or the band was missing. It
		// lists all three steps regardless of band.
		object[1] = ("Invalid Value, Please Enter A Value " + 
			     "That Is Divisible By 6.25 or 5 or 2.5 kHz");
	    }
	    
	    /** 
	     * validate brReceiverRxFreq
	     */
	} else if ((((XField)validatedField).get_field_name()).equals("brReceiverRxFreq")) {
	    
	    // Receive checks mirror the transmit ones but read rxBand. Only bands "2" and "3" have
	    // separate receive limits; bands "4" to "10" use the same ranges as transmit.
	    try {
		/** 
		 * check for formatting errors
		 */
		int freq = ValidationUtilities.frequencyToInt(value);
		
		
		if (rxBand.equals("2")) {
		    
		    if ( freq < MIN_800_RX_RANGE || freq > MAX_800_RX_RANGE) {
			
			object[0] = Boolean.FALSE;
			
			object[1] = "Frequency Out of Range";

		} else {

		    /** 
		     * check to see if freq is divisible by 6.25 or 5
		     */
		    if ((freq % 6250) != 0 && (freq % 5000) != 0) {
			
			object[0] = Boolean.FALSE;
			
			object[1] = ("Invalid Value, Please Enter A Value " + 
				     "That Is Divisible By 6.25 or 5 kHz");
			
		    }
		}
		
	    } else if (rxBand.equals("3")) {
		
		if ( freq < MIN_700_RX_RANGE || freq > MAX_700_RX_RANGE) {
		
		    object[0] = Boolean.FALSE;
		    
		    object[1] = "Frequency Out of Range";
		    
		} else {
			
		    /** 
		     * check to see if freq is divisible by 6.25 or 5
		     */
		    if ((freq % 6250) != 0 && (freq % 5000) != 0) {
			
			object[0] = Boolean.FALSE;
			
			object[1] = ("Invalid Value, Please Enter A Value " + 
				     "That Is Divisible By 6.25 or 5 kHz");
			
		    }
		}
		
	    } else if (rxBand.equals("4")) {

		if (freq < MIN_VHF_RANGE || freq > MAX_VHF_RANGE) {
			
			object[0] = Boolean.FALSE;
			
			object[1] = "Frequency Out of Range";
   
		    } else {
	
			/** 
			 * check to see if freq is divisible by 6.25 or
			 * 2.5
			 */
			if ((freq % 6250) != 0 && (freq % 2500) != 0) {
			    
			    object[0] = Boolean.FALSE;
			    
			    object[1] = ("Invalid Value, Please Enter A Value " + 
					 "That Is Divisible By 6.25 or 2.5 kHz");

			}
		    }
		
	    } else if (rxBand.equals("5")) {

		if (freq < MIN_VHF_RANGE2 || freq > MAX_VHF_RANGE2) {
			
			object[0] = Boolean.FALSE;
			
			object[1] = "Frequency Out of Range";
   
		    } else {
	
			/** 
			 * check to see if freq is divisible by 6.25 or
			 * 2.5
			 */
			if ((freq % 6250) != 0 && (freq % 2500) != 0) {
			    
			    object[0] = Boolean.FALSE;
			    
			    object[1] = ("Invalid Value, Please Enter A Value " + 
					 "That Is Divisible By 6.25 or 2.5 kHz");

			}
		    }
	    

	    } else if (rxBand.equals("6")) {
		    
		if (freq < MIN_UHF_RANGE || freq > MAX_UHF_RANGE) {

		    object[0] = Boolean.FALSE;

		    object[1] = "Frequency Out of Range";
			
		} else {

		    /** 
		     * check to see if 
		     * freq is divisible by 6.25 
		     * or 5
		     */
		    if ((freq % 6250) != 0 && (freq % 5000) != 0) {
			
			object[0] = Boolean.FALSE;
			
			object[1] = ("Invalid Value, Please Enter A Value " + 
				     "That Is Divisible By 6.25 or 5 kHz");
			
		    }
		}
		    
	    } else if (rxBand.equals("7")) {
		    
		if (freq < MIN_UHF_RANGE2 || freq > MAX_UHF_RANGE2) {

		    object[0] = Boolean.FALSE;

		    object[1] = "Frequency Out of Range";

		} else {

		    /** 
		     * check to see if 
		     * freq is divisible by 6.25 
		     * or 5
		     */
		    if ((freq % 6250) != 0 && (freq % 5000) != 0) {
			
			object[0] = Boolean.FALSE;
			
			object[1] = ("Invalid Value, Please Enter A Value " + 
				     "That Is Divisible By 6.25 or 5 kHz");
			
		    }
		}
		    
	    } else if (rxBand.equals("8")) {
		    
		if (freq < MIN_UHF_RANGE3 || freq > MAX_UHF_RANGE3) {

		    object[0] = Boolean.FALSE;

		    object[1] = "Frequency Out of Range";

		} else {

		    /** 
		     * check to see if 
		     * freq is divisible by 6.25 
		     * or 5
		     */
		    if ((freq % 6250) != 0 && (freq % 5000) != 0) {
			
			object[0] = Boolean.FALSE;
			
			object[1] = ("Invalid Value, Please Enter A Value " + 
				     "That Is Divisible By 6.25 or 5 kHz");
			
		    }
		}
		    
	    } else if (rxBand.equals("9")) {
		    
		if (freq < MIN_UHF_RANGE4 || freq > MAX_UHF_RANGE4) {
			
		    object[0] = Boolean.FALSE;
	
		    object[1] = "Frequency Out of Range";

		} else {

		    /** 
		     * check to see if 
		     * freq is divisible by 6.25 
		     * or 5
		     */
		    if ((freq % 6250) != 0 && (freq % 5000) != 0) {
			
			object[0] = Boolean.FALSE;
			
			object[1] = ("Invalid Value, Please Enter A Value " + 
				     "That Is Divisible By 6.25 or 5 kHz");
			
		    }
		}
		    
	    } else if (rxBand.equals("10")) {
		    
		if (freq < MIN_UHF_RANGE5 || freq > MAX_UHF_RANGE5) {

		    object[0] = Boolean.FALSE;

		    object[1] = "Frequency Out of Range";

		} else {
		
			/** 
			 * check to see if 
			 * freq is divisible by 6.25 
			 * or 5
			 */
			if ((freq % 6250) != 0 && (freq % 5000) != 0) {
			    
			    object[0] = Boolean.FALSE;
			    
			    object[1] = ("Invalid Value, Please Enter A Value " + 
					 "That Is Divisible By 6.25 or 5 kHz");
			    
			}
		    }
		    
	    } else {
		    
		object[0] = Boolean.FALSE;
		
		object[1] = "Band Out of Range";
	    }
	    
	} catch (Exception e) {
	    
	    /** 
	     * this exception gets caught if there are any formatting 
	     * errors or a missing band value
	     */
	    object[0] = Boolean.FALSE;
	    
	    object[1] = ("Invalid Value, Please Enter A Value " + 
			 "That Is Divisible By 6.25 or 5 or 2.5 kHz");
	}


    } else {

	/** 
	 * any field other than brExciterTxFreq or 
	 * brReceiverRxFreq is accepted as is
	 */
	
	object[0] = Boolean.TRUE;
    }
    
    // The array is new on each call, so callers may keep or change it without affecting later
    // validations.
    return object;
}
}
