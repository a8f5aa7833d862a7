package css.metadata.isr.validation;

import css.core.util.popup.InfoPopup;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;

/**
 * Class to Display Information for Default Settings when user changes Hardware Platform
 * Observes proposed value and provides pop-up message that the PA and Channel Tx Settings
 * will change to their default values.
 *
 */

public class HardwareInformation implements
		FieldValidatorIfc,
		Constants
{
	private static final String FILE = "HardwareInformation";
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

		XField hdPlat_field = (XField) fieldId;
		String fld_name = hdPlat_field.get_field_name();

		if (fld_name.equals("brHardwarePlatReq"))
		{
			if (value != null)
			{
				 /*
				  * Inform user that the PA and Channel Tx Settings
				  * will change to their default values
				  */

				m_infoPopup.display("Hardware Platform Has Been Changed." +
				    " PA And Channel Tx Settings Will Change " +
				    "To Default Values.") ;


			}
		}

		result[0] = isValid;
		result[1] = auditInfo;

		return result;
	}
}
