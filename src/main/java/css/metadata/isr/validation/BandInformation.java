package css.metadata.isr.validation;

import css.core.util.popup.InfoPopup;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;

/**
 * Class to  Display Information for Default Frequency Settings
 * Observes proposed value and provides pop-up message as to how
 * the Frequency values will be adjusted based on selection
 *
 */

public class BandInformation implements
		FieldValidatorIfc,
		Constants
{
	private static final String FILE = "BandInformation";
	private InfoPopup m_infoPopup = new InfoPopup();

	/**
	 * This is the entry point for all field validation.
	 *
	 * @param ui
	 *            Not used
	 * @param fieldId
	 *            The XField being checked
	 * @param value
	 *            The value proposed for this field.
	 *
	 * If the value is invalid, it is the job of this function to prompt an
	 * explanation.
	 *
	 * @return An array of Objects where the Boolean (accessed from element 0)
	 *         indicates if the value is valid or not, and the String (accessed
	 *         from element 1) is a modified value to use instead of that input,
	 *         or is null if the input value is acceptable.
	 */

	@Override
	public Object[] validate(Object ui, Object fieldId, String value)
	{
		// the run-time validation routine - the return 2-element object array
		// is as follows: if result[0] is TRUE, the remaining elements are
		// not used and the validation is completed.
		// If result[0] is FALSE then result[1] is a string containing an
		// acceptable field.
		Object[] result = new Object[2];
		Object auditInfo = null;
		Boolean isValid = Boolean.TRUE;

		XField band_field = (XField) fieldId;
		String fld_name = band_field.get_field_name();

		if (fld_name.equals("brExciterTxFreqBandReq"))
		{
			if (value != null)
			{
				 /*
				  * Inform user about the pre-filling of RX and TX frequencies
				  * to the minimum value of the selected band. If the user wants
				  * some other value, he can manually adjust this afterwards
				  * (or before the change is applied).
				  */

				m_infoPopup.display(" The Tx and  Rx Frequency Values Will" +
					" be Defaulted to the Minimum For the Selected Band.") ;


			}
		}
		else
		{
			if (value != null)
			{
				m_infoPopup.display(" The Rx Frequency Value Will be" +
					" Defaulted to the Minimum For the Selected Band.") ;
			}

		}

		result[0] = isValid;
		result[1] = auditInfo;

		return result;
	}
}
