/*
 * Checks the range and step messages a set prints for each band, and how frequencyToInt turns MHz
 * text into whole Hz. Each expected message ends in a newline because run returns the printed
 * text, and an empty string means the value was accepted with nothing printed.
 */
package css.metadata.isr.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import css.metadata.common.validation.ValidationUtilities;

import org.junit.jupiter.api.Test;

/** IsrValidationClass's rules through the example host, and the frequency text they rest on. */
class FrequencyRulesTest
{
    private static final String OUT_OF_RANGE = "ERROR: Frequency Out of Range\n";
    private static final String STEP_5 = "ERROR: Invalid Value, Please Enter A Value That Is " +
                                         "Divisible By 6.25 or 5 kHz\n";

    /**
     * On the opening band, Tx accepts 851.00625 through 869.99375 with both ends included. It
     * refuses 851.00000 and 870.00000, just outside.
     */
    @Test
    void txRangeEndsOn800BandAreInclusive() throws Exception
    {
        IsrSession session = new IsrSession();
        assertEquals(OUT_OF_RANGE, session.run("set isr_channel brExciterTxFreq 851.00000"));
        assertEquals("", session.run("set isr_channel brExciterTxFreq 851.00625"));
        assertEquals("", session.run("set isr_channel brExciterTxFreq 869.99375"));
        assertEquals(OUT_OF_RANGE, session.run("set isr_channel brExciterTxFreq 870.00000"));
    }

    /**
     * 852.00500 is 852005000 Hz, a multiple of 5000, so it passes. 852.00250 is 852002500 Hz, a
     * multiple of neither 6250 nor 5000. On band 4, 150.00250 is 60001 steps of 2500 Hz, while
     * 150.00100 fits no step.
     */
    @Test
    void stepIs6Point25Or5KhzOn800And6Point25Or2Point5OnVhf() throws Exception
    {
        IsrSession session = new IsrSession();
        assertEquals("", session.run("set isr_channel brExciterTxFreq 852.00500"));
        assertEquals(STEP_5, session.run("set isr_channel brExciterTxFreq 852.00250"));

        session.run("set isr_site brExciterTxFreqBandReq 4");
        assertEquals("", session.run("set isr_channel brExciterTxFreq 150.00250"));
        assertEquals("ERROR: Invalid Value, Please Enter A Value That Is Divisible By 6.25 or " +
                     "2.5 kHz\n", session.run("set isr_channel brExciterTxFreq 150.00100"));
    }

    /**
     * On the opening band, Rx tops out at 824.99375 and refuses 806.00000. On band 3 it takes
     * 805.99375, refuses 792.00000 and rejects 795.00100 as off step.
     */
    @Test
    void rxLimitsOn800And700Bands() throws Exception
    {
        IsrSession session = new IsrSession();
        assertEquals("", session.run("set isr_channel brReceiverRxFreq 824.99375"));
        assertEquals(OUT_OF_RANGE, session.run("set isr_channel brReceiverRxFreq 825.00000"));
        assertEquals(OUT_OF_RANGE, session.run("set isr_channel brReceiverRxFreq 806.00000"));

        session.run("set isr_site brReceiverRxFreqBandReq 3");
        assertEquals("", session.run("set isr_channel brReceiverRxFreq 805.99375"));
        assertEquals(OUT_OF_RANGE, session.run("set isr_channel brReceiverRxFreq 792.00000"));
        assertEquals(STEP_5, session.run("set isr_channel brReceiverRxFreq 795.00100"));
    }

    /**
     * Text BigDecimal cannot parse and text holding a fraction of a Hz both give the message
     * listing all three steps. Band 11 gives Band Out of Range, and the Tx value read at opening
     * stays.
     */
    @Test
    void unknownBandAndMalformedTextAreRejected() throws Exception
    {
        IsrSession session = new IsrSession();
        String malformed = "ERROR: Invalid Value, Please Enter A Value That Is Divisible By " +
                           "6.25 or 5 or 2.5 kHz\n";
        assertEquals(malformed, session.run("set isr_channel brExciterTxFreq abc"));
        assertEquals(malformed, session.run("set isr_channel brReceiverRxFreq 806.0062500001"));

        session.run("set isr_site brExciterTxFreqBandReq 11");
        assertEquals("ERROR: Band Out of Range\n",
                     session.run("set isr_channel brExciterTxFreq 851.00625"));
        assertEquals("851.00625", session.value("isr_channel", "brExciterTxFreq"));
    }

    /**
     * 851.00625 moved six places right is 851006250. An empty string and 8a1 are not numbers.
     * 851.0062501 leaves 0.1 Hz, and 2148 MHz is 2148000000 Hz, above Integer.MAX_VALUE of
     * 2147483647.
     */
    @Test
    void frequencyTextIsMhzToTheHz()
    {
        assertEquals(851006250, ValidationUtilities.frequencyToInt("851.00625"));
        assertThrows(NumberFormatException.class, () -> ValidationUtilities.frequencyToInt(""));
        assertThrows(NumberFormatException.class, () -> ValidationUtilities.frequencyToInt("8a1"));
        assertThrows(ArithmeticException.class,
                     () -> ValidationUtilities.frequencyToInt("851.0062501"));
        assertThrows(ArithmeticException.class, () -> ValidationUtilities.frequencyToInt("2148"));
    }
}
