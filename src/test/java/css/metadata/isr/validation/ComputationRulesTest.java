/*
 * Checks, through IsrSession, how the computations move the auto calculate flag, the Rx frequency
 * and field editability when a band or the Tx frequency changes.
 */
package css.metadata.isr.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The band rules of the computations, through the example host. */
class ComputationRulesTest
{
    private static final String CHANNEL = "isr_channel";

    /**
     * With both bands at 3 and Tx at 765.00000, turning auto calculate on gives Rx 795.00000,
     * thirty MHz above Tx. A later Tx of 766.00000 moves Rx to 796.00000.
     */
    @Test
    void autoCalculateOn700BandAddsThirtyMhz() throws Exception
    {
        IsrSession session = new IsrSession("brExciterTxFreqBandReq=3", "brReceiverRxFreqBandReq=3",
                                            "channel_brExciterTxFreqBandReq=3",
                                            "brExciterTxFreq=765.00000", "brAutocalculateFreq=2");
        session.run("set isr_channel brAutocalculateFreq 1");
        assertEquals("795.00000", session.value(CHANNEL, "brReceiverRxFreq"));
        session.run("set isr_channel brExciterTxFreq 766.00000");
        assertEquals("796.00000", session.value(CHANNEL, "brReceiverRxFreq"));
    }

    /**
     * Tx band 6 leaves both channel frequencies editable. Band 1 sets Rx to 0 and locks both.
     */
    @Test
    void noBandLocksBothFrequenciesOtherBandsFreeRx() throws Exception
    {
        IsrSession session = new IsrSession();
        session.run("set isr_site brExciterTxFreqBandReq 6");
        assertTrue(session.editable(CHANNEL, "brReceiverRxFreq"));
        assertTrue(session.editable(CHANNEL, "brExciterTxFreq"));

        session.run("set isr_site brExciterTxFreqBandReq 1");
        assertEquals("0", session.value(CHANNEL, "brReceiverRxFreq"));
        assertFalse(session.editable(CHANNEL, "brReceiverRxFreq"));
        assertFalse(session.editable(CHANNEL, "brExciterTxFreq"));
    }

    /**
     * Rx band 2 against the opening Tx band turns auto calculate on and derives Rx 806.00625,
     * which is 45 MHz below the opening Tx of 851.00625. The second session pairs bands 3 and 3
     * and expects auto calculate on and enabled.
     */
    @Test
    void pairedTxAndRxBandsTurnAutoCalculateOn() throws Exception
    {
        IsrSession session = new IsrSession("brAutocalculateFreq=2");
        session.run("set isr_site brReceiverRxFreqBandReq 2");
        assertEquals("1", session.value(CHANNEL, "brAutocalculateFreq"));
        assertEquals("806.00625", session.value(CHANNEL, "brReceiverRxFreq"));
        assertFalse(session.editable(CHANNEL, "brReceiverRxFreq"));

        session = new IsrSession("brExciterTxFreqBandReq=3", "brReceiverRxFreqBandReq=2");
        session.run("set isr_site brReceiverRxFreqBandReq 3");
        assertEquals("1", session.value(CHANNEL, "brAutocalculateFreq"));
        assertTrue(session.enabled(CHANNEL, "brAutocalculateFreq"));
    }
}
