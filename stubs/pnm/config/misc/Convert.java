// Stand-in for the configuration tool, which is not available here.
package pnm.config.misc;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Converts between a field's value as shown (UI) and as stored (DB). A frequency is shown in MHz
 * with five decimals ("851.00625") and stored in Hz (851006250); other types pass unchanged.
 */
public class Convert
{
    private static final String FREQUENCY_TYPE = "frequency";

    public static String uiValToDBVal(String type, String uiValue)
    {
        if (!FREQUENCY_TYPE.equals(type))
        {
            return uiValue;
        }
        return new BigDecimal(uiValue).movePointRight(6).toBigIntegerExact().toString();
    }

    public static String dbValToUIVal(String type, int dbValue)
    {
        if (!FREQUENCY_TYPE.equals(type))
        {
            return String.valueOf(dbValue);
        }
        return BigDecimal.valueOf(dbValue).movePointLeft(6)
                         .setScale(5, RoundingMode.HALF_UP).toPlainString();
    }
}
