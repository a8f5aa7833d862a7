/*
 * Runs one scenario per configuration job through IsrSession. The jobs cover notices on band and
 * platform changes, the frequency step check, fields that follow a band or Tx change, what the
 * opening read leaves in the windows, and the NAC check on read. The last job shows which write
 * commands consult the device. Each test builds its own session from the default device values
 * plus any overrides it names.
 */
package css.metadata.isr.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** One test a job, through the example host on the device stand-in. */
class IsrJobsTest
{
    private static final String SITE = "isr_site";
    private static final String CHANNEL = "isr_channel";
    private static final String CONFIG = "isr_configuration";

    /**
     * The notices are matched with contains, so they must match character for character, including
     * the double spaces after INFO: and before Rx.
     */
    @Test
    void bandChangeShowsNotice() throws Exception
    {
        IsrSession session = new IsrSession();
        assertTrue(session.run("set isr_site brExciterTxFreqBandReq 4").contains(
            "INFO:  The Tx and  Rx Frequency Values Will be Defaulted to the Minimum For the " +
            "Selected Band."));
        assertTrue(session.run("set isr_site brReceiverRxFreqBandReq 5").contains(
            "INFO:  The Rx Frequency Value Will be Defaulted to the Minimum For the Selected Band."));
    }

    /**
     * A platform change to 2 is expected to print the hardware platform notice among its output.
     */
    @Test
    void platformChangeShowsNotice() throws Exception
    {
        assertTrue(new IsrSession().run("set isr_configuration brHardwarePlatReq 2").contains(
            "INFO: Hardware Platform Has Been Changed. PA And Channel Tx Settings Will Change " +
            "To Default Values."));
    }

    /**
     * 852.00300 is 852003000 Hz, a multiple of neither 6250 nor 5000, so it is refused and the
     * opening 851.00625 stays. 852.00000 prints nothing and is stored.
     */
    @Test
    void frequencyOffItsStepIsRejected() throws Exception
    {
        IsrSession session = new IsrSession();
        assertTrue(session.run("set isr_channel brExciterTxFreq 852.00300").contains(
            "ERROR: Invalid Value, Please Enter A Value That Is Divisible By 6.25 or 5 kHz"));
        assertEquals("851.00625", session.value(CHANNEL, "brExciterTxFreq"));

        assertEquals("", session.run("set isr_channel brExciterTxFreq 852.00000"));
        assertEquals("852.00000", session.value(CHANNEL, "brExciterTxFreq"));
    }

    /**
     * Tx band 4 drags the Rx band to 4, sets Rx to 132.00000, and turns auto calculate off,
     * disabled and locked. Tx band 3 brings the Rx band to 3 and makes auto calculate on and
     * usable again.
     */
    @Test
    void rxBandAndAutoCalculateFollowTxBand() throws Exception
    {
        IsrSession session = new IsrSession();
        session.run("set isr_site brExciterTxFreqBandReq 4");
        assertEquals("4", session.value(SITE, "brReceiverRxFreqBandReq"));
        assertEquals("132.00000", session.value(CHANNEL, "brReceiverRxFreq"));
        assertEquals("2", session.value(CHANNEL, "brAutocalculateFreq"));
        assertFalse(session.enabled(CHANNEL, "brAutocalculateFreq"));
        assertFalse(session.editable(CHANNEL, "brAutocalculateFreq"));

        session.run("set isr_site brExciterTxFreqBandReq 3");
        assertEquals("3", session.value(SITE, "brReceiverRxFreqBandReq"));
        assertEquals("1", session.value(CHANNEL, "brAutocalculateFreq"));
        assertTrue(session.enabled(CHANNEL, "brAutocalculateFreq"));
        assertTrue(session.editable(CHANNEL, "brAutocalculateFreq"));
    }

    @Test
    void autoCalculateIsComputedOn800Band() throws Exception
    {
        // the Tx band stays 800, so only the auto calculate computation changes anything
        IsrSession session = new IsrSession("brAutocalculateFreq=2");
        session.run("set isr_site brExciterTxFreqBandReq 2");
        assertEquals("1", session.value(CHANNEL, "brAutocalculateFreq"));
    }

    /**
     * Setting the platform to 2 is expected to copy 2 into dummy_HardwarePlatReq and set
     * hdHardwarePlat to 0.
     */
    @Test
    void platformChangeFiresTriggers() throws Exception
    {
        IsrSession session = new IsrSession();
        session.run("set isr_configuration brHardwarePlatReq 2");
        assertEquals("2", session.value(CONFIG, "dummy_HardwarePlatReq"));
        assertEquals("0", session.value(CONFIG, "hdHardwarePlat"));
    }

    /**
     * Turning auto calculate on replaces the read Rx of 810.00000 with 851.00625 minus 45, which
     * is 806.00625, and locks Rx. Turning it off unlocks Rx.
     */
    @Test
    void autoCalculateOnDerivesRxFromTx() throws Exception
    {
        IsrSession session = new IsrSession("brAutocalculateFreq=2", "brReceiverRxFreq=810.00000");
        session.run("set isr_channel brAutocalculateFreq 1");
        assertEquals("806.00625", session.value(CHANNEL, "brReceiverRxFreq"));
        assertFalse(session.editable(CHANNEL, "brReceiverRxFreq"));

        session.run("set isr_channel brAutocalculateFreq 2");
        assertTrue(session.editable(CHANNEL, "brReceiverRxFreq"));
    }

    /**
     * The new Tx of 852.00000 minus 45 gives 807.00000.
     */
    @Test
    void txFrequencyChangeRecomputesRx() throws Exception
    {
        IsrSession session = new IsrSession();
        session.run("set isr_channel brExciterTxFreq 852.00000");
        assertEquals("807.00000", session.value(CHANNEL, "brReceiverRxFreq"));
    }

    /**
     * Rx band 3 defaults Rx to 792.00625, one 6.25 kHz step above 792.00000, which
     * FrequencyRulesTest shows is out of range. Auto calculate goes off and locked, Rx stays
     * editable, and hdRxFreqBand reads 0.
     */
    @Test
    void rxBandChangeDefaultsRxFrequency() throws Exception
    {
        IsrSession session = new IsrSession();
        session.run("set isr_site brReceiverRxFreqBandReq 3");
        assertEquals("792.00625", session.value(CHANNEL, "brReceiverRxFreq"));
        assertEquals("2", session.value(CHANNEL, "brAutocalculateFreq"));
        assertFalse(session.editable(CHANNEL, "brAutocalculateFreq"));
        assertTrue(session.editable(CHANNEL, "brReceiverRxFreq"));
        assertEquals("0", session.value(SITE, "hdRxFreqBand"));
    }

    /**
     * An empty opened string means the constructor's read printed nothing. The option lists, RMC
     * values and tab state checked here are what that read sets from the device values.
     */
    @Test
    void readSetsUpTheWindowsForTheDevice() throws Exception
    {
        IsrSession session = new IsrSession("brRMCConfigSetting=1", "brSiteRMCConfigSetting=2",
                                            "brRMCGain=3");
        assertEquals("", session.opened);
        assertEquals(List.of("10", "11", "12"), session.options(CONFIG, "brPwrSupplyTypeReq"));
        assertEquals(List.of("2", "3"), session.options(SITE, "brReceiverRxFreqBandReq"));
        assertFalse(session.editable(CONFIG, "hwconfig_validateHwConfiguration"));
        assertEquals("1", session.value(CONFIG, "brRMCConfigSetting"));
        assertEquals("2", session.value(CONFIG, "brSiteRMCConfigSetting"));
        assertEquals("3", session.value(CONFIG, "brRMCGain"));
        assertTrue(session.rmcTabEnabled());
    }

    @Test
    void readChecksTheNacs() throws Exception
    {
        // G12 fails because G is not a hexadecimal digit, and 12 fails because it has two digits
        // instead of three. Both popups appear, Tx first, since ValidateNACOnRead checks every NAC
        // field before returning.
        String opened = new IsrSession("brExciterTxNac=G12", "brReceiverRxNac=12").opened;
        assertEquals("ERROR: Tx NAC Value Is Invalid. Please Enter A Hexadecimal Value Between " +
                     "000 And FFF.\nERROR: Rx NAC Value Is Invalid. Please Enter A Hexadecimal " +
                     "Value Between 000 And FFF.", opened.trim());
    }

    /**
     * write is accepted while the requested platform matches the device and refused once it is set
     * to 2. save and save as stay accepted under that same mismatch.
     */
    @Test
    void writeChecksTheDeviceAndSaveDoesNot() throws Exception
    {
        IsrSession session = new IsrSession();
        assertEquals("accepted", session.run("write").trim());

        session.run("set isr_configuration brHardwarePlatReq 2");
        assertEquals("ERROR: Requested Hardware Platform Is Different Than Actual Hardware " +
                     "Platform \nrefused", session.run("write").trim());
        assertEquals("accepted\naccepted", session.run("save", "save as").trim());
    }
}
