package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;

import pnm.config.configwindow.XField;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.util.Audit;

/**
 * Checks, after a read, the Tx and Rx NAC (network access code) values read into the channel
 * window: each must be a hexadecimal value from 000 to FFF. It shows a popup for each invalid one
 * and returns false when there is one.
 */
public class ValidateNACOnRead implements ObjectValidatorIfc, CssConstants
{
    private final String FILE = "ValidateNACOnRead";

    private final String ISR_CHANNEL_WINDOW = "isr_channel";

    // field name, and the name shown to the user
    private final String[][] NAC_FIELDS = {{"brExciterTxNac", "Tx NAC"},
                                           {"brReceiverRxNac", "Rx NAC"}};

    public boolean validate(Object[] args)
    {
        Audit.audit(1009, FILE, "Enter validate(): args = " + args);

        ErrorPopup popup = new ErrorPopup();
        boolean retVal = true;

        CSSUtilities.waitForWindowReady(ISR_CHANNEL_WINDOW);

        for (String[] nac : NAC_FIELDS)
        {
            XField nacField = CSSUtilities.getField(ISR_CHANNEL_WINDOW, nac[0]);
            if (nacField != null && !nacField.get_current_value().matches("[0-9A-Fa-f]{3}"))
            {
                popup.display(nac[1] + " Value Is Invalid. Please Enter A Hexadecimal Value " +
                              "Between 000 And FFF.");
                retVal = false;
            }
        }

        Audit.audit(1010, FILE, "Exit validate() return " + retVal);
        return retVal;
    }
}
