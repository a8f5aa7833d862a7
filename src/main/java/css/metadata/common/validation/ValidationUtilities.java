package css.metadata.common.validation;

import java.math.BigDecimal;

/**
 * Helpers shared by the metadata validation classes.
 */
public class ValidationUtilities
{
    /**
     * Converts a frequency entered in MHz ("851.00625") to Hz (851006250).
     *
     * @throws NumberFormatException if the text is not a number
     * @throws ArithmeticException if it holds a fraction of a Hz or does not fit an int
     */
    public static int frequencyToInt(String value)
    {
        return new BigDecimal(value).movePointRight(6).intValueExact();
    }
}
