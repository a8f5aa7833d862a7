/*
 * Opens sessions with different platform, power supply, band and reference values. It checks the
 * option lists, values, enabled states, editability and RMC tab state left behind. No commands are
 * run, so everything checked comes from the constructor's read and its read validator.
 */
package css.metadata.isr.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** ReadValidator's rules: what a read of the device stand-in leaves in the windows. */
class ReadValidatorTest
{
    private static final String SITE = "isr_site";
    private static final String CHANNEL = "isr_channel";
    private static final String CONFIG = "isr_configuration";

    /**
     * Platform 1 limits the Tx bands to 1 through 3 and the modulation types to 1, and sets supply
     * and battery type to 1. It also sets battery backup to 0, locks both battery fields, and
     * disables brTimeRefReq and the RMC tab.
     */
    @Test
    void str3000TakesItsListsAndLocksTheBattery() throws Exception
    {
        IsrSession session = new IsrSession("brHardwarePlatReq=1", "brFreqRefReq=1");
        assertEquals(List.of("1", "2", "3"), session.options(SITE, "brExciterTxFreqBandReq"));
        assertEquals(List.of("1"), session.options(CHANNEL, "isrExciterTxModType"));
        assertEquals("1", session.value(CONFIG, "brPwrSupplyTypeReq"));
        assertEquals("1", session.value(CONFIG, "brPwrSupplyBattType"));
        assertFalse(session.editable(CONFIG, "brPwrSupplyBattType"));
        assertEquals("0", session.value(CONFIG, "brPwrAmpTxPwrLvlBattBck"));
        assertFalse(session.editable(CONFIG, "brPwrAmpTxPwrLvlBattBck"));
        assertFalse(session.enabled(CONFIG, "brTimeRefReq"));
        assertFalse(session.rmcTabEnabled());
    }

    /**
     * On platform 2, supply 5 forces battery type 1 and a locked backup of 0, while the time
     * reference stays enabled. Supply 4 is expected to give battery type 2 and an editable backup
     * of 50.
     */
    @Test
    void quantarLocksTheBatteryOnlyOnSupplies3And5() throws Exception
    {
        IsrSession session = new IsrSession("brHardwarePlatReq=2", "brPwrSupplyTypeReq=5");
        assertEquals(List.of("3", "4", "5", "6"), session.options(CONFIG, "brPwrSupplyTypeReq"));
        assertEquals("1", session.value(CONFIG, "brPwrSupplyBattType"));
        assertEquals("0", session.value(CONFIG, "brPwrAmpTxPwrLvlBattBck"));
        assertFalse(session.editable(CONFIG, "brPwrAmpTxPwrLvlBattBck"));
        assertTrue(session.enabled(CONFIG, "brTimeRefReq"));
        assertFalse(session.rmcTabEnabled());

        session = new IsrSession("brHardwarePlatReq=2", "brPwrSupplyTypeReq=4");
        assertEquals("2", session.value(CONFIG, "brPwrSupplyBattType"));
        assertEquals("50", session.value(CONFIG, "brPwrAmpTxPwrLvlBattBck"));
        assertTrue(session.editable(CONFIG, "brPwrAmpTxPwrLvlBattBck"));
    }

    /**
     * On the opening platform, supply 12 keeps backup at 50, and with frequency reference 9 the
     * time reference is locked. Supply 10 drops backup to 0 and locks it.
     */
    @Test
    void gtr8000KeepsTheBatteryOnlyOnSupplies11And12() throws Exception
    {
        IsrSession session = new IsrSession("brPwrSupplyTypeReq=12", "brFreqRefReq=9");
        assertEquals("50", session.value(CONFIG, "brPwrAmpTxPwrLvlBattBck"));
        assertEquals(List.of("1", "2"), session.options(CONFIG, "brStnCtrlBrdEthTypeReq"));
        assertFalse(session.editable(CONFIG, "brTimeRefReq"));

        session = new IsrSession("brPwrSupplyTypeReq=10");
        assertEquals("0", session.value(CONFIG, "brPwrAmpTxPwrLvlBattBck"));
        assertFalse(session.editable(CONFIG, "brPwrAmpTxPwrLvlBattBck"));
    }

    /**
     * Each Tx band or platform gives its own Rx band list: platform 2 gives [2], Tx 3 gives [2,
     * 3], Tx 5 gives [4, 5] and Tx 10 gives 6 through 10.
     */
    @Test
    void rxBandListFollowsTxBand() throws Exception
    {
        assertEquals(List.of("2"), new IsrSession("brHardwarePlatReq=2")
            .options(SITE, "brReceiverRxFreqBandReq"));
        assertEquals(List.of("2", "3"), new IsrSession("brExciterTxFreqBandReq=3")
            .options(SITE, "brReceiverRxFreqBandReq"));
        assertEquals(List.of("4", "5"), new IsrSession("brExciterTxFreqBandReq=5")
            .options(SITE, "brReceiverRxFreqBandReq"));
        assertEquals(List.of("6", "7", "8", "9", "10"), new IsrSession("brExciterTxFreqBandReq=10")
            .options(SITE, "brReceiverRxFreqBandReq"));
    }

    /**
     * Tx band 1 pins the Rx band to 1 and locks it, and turns auto calculate off. It also disables
     * and locks every channel field listed; the field name is the assertion message, so a failure
     * names the field.
     */
    @Test
    void noTxBandLocksTheChannel() throws Exception
    {
        IsrSession session = new IsrSession("brExciterTxFreqBandReq=1");
        assertEquals(List.of("1"), session.options(SITE, "brReceiverRxFreqBandReq"));
        assertEquals("1", session.value(SITE, "brReceiverRxFreqBandReq"));
        assertFalse(session.editable(SITE, "brReceiverRxFreqBandReq"));
        assertEquals("2", session.value(CHANNEL, "brAutocalculateFreq"));
        for (String field : List.of("brExciterTxFreq", "isrExciterTxModType", "brAutocalculateFreq",
                                    "brReceiverRxFreq", "brReceiverChBand"))
        {
            assertFalse(session.enabled(CHANNEL, field), field);
            assertFalse(session.editable(CHANNEL, field), field);
        }
    }

    /**
     * Auto calculate is enabled with the opening bands. It is not enabled for Rx band 3 against
     * the opening Tx band, nor for Tx and Rx both at 4, so equal band numbers alone do not make a
     * pair.
     */
    @Test
    void autoCalculateIsDisabledUnlessTheBandsPair() throws Exception
    {
        assertTrue(new IsrSession().enabled(CHANNEL, "brAutocalculateFreq"));
        assertFalse(new IsrSession("brReceiverRxFreqBandReq=3")
            .enabled(CHANNEL, "brAutocalculateFreq"));
        assertFalse(new IsrSession("brExciterTxFreqBandReq=4", "brReceiverRxFreqBandReq=4")
            .enabled(CHANNEL, "brAutocalculateFreq"));
    }
}
