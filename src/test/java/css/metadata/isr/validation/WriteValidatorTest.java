/*
 * Sends write and save commands and checks the printed message, the accepted or refused line, and
 * the Tx power min and max fields afterwards.
 */
package css.metadata.isr.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** WriteValidator's checks against the device stand-in (min 25, max 125, platform 3). */
class WriteValidatorTest
{
    private static final String CONFIG = "isr_configuration";

    /**
     * 126 exceeds the maximum of 125, so write refuses. The min that the set changed to 30 is put
     * back to 25, and the max is locked.
     */
    @Test
    void txPowerOutOfRangeIsRefusedAndMinMaxPutBack() throws Exception
    {
        IsrSession session = new IsrSession("brPwrAmpTxPwrOutReq=126");
        session.run("set isr_configuration brPwrAmpTxPwrOutMin 30");
        assertEquals("ERROR: Tx Power Out Value Out Of Range. Please Enter A Value Between 25 " +
                     "(Watts) And 125 (Watts).\nrefused\n", session.run("write"));
        assertEquals("25", session.value(CONFIG, "brPwrAmpTxPwrOutMin"));
        assertFalse(session.editable(CONFIG, "brPwrAmpTxPwrOutMax"));
    }

    /**
     * A backup of 24 is below 25 and refused. After supply 10 the backup is not checked and the
     * same write is accepted.
     */
    @Test
    void batteryBackupIsCheckedOnlyOnBatterySupplies() throws Exception
    {
        IsrSession session = new IsrSession();
        session.run("set isr_configuration brPwrAmpTxPwrLvlBattBck 24");
        assertEquals("ERROR: Tx Power Level Battery Backup Value Out Of Range. Please Enter A " +
                     "Value Between 25 (Watts) And 125 (Watts).\nrefused\n", session.run("write"));

        session.run("set isr_configuration brPwrSupplyTypeReq 10");
        assertEquals("accepted\n", session.run("write"));
    }

    /**
     * A max of 200 does not refuse the write. It is reset to 125 and the min is locked.
     */
    @Test
    void minMaxThatDifferFromTheDeviceAreReset() throws Exception
    {
        IsrSession session = new IsrSession();
        session.run("set isr_configuration brPwrAmpTxPwrOutMax 200");
        assertEquals("accepted\n", session.run("write"));
        assertEquals("125", session.value(CONFIG, "brPwrAmpTxPwrOutMax"));
        assertFalse(session.editable(CONFIG, "brPwrAmpTxPwrOutMin"));
    }

    /**
     * save passes and leaves the Rx frequency disabled, with auto calculate on from the opening
     * values.
     */
    @Test
    void saveGreysRxFrequencyUnderAutoCalculate() throws Exception
    {
        IsrSession session = new IsrSession();
        assertEquals("accepted\n", session.run("save"));
        assertFalse(session.enabled("isr_channel", "brReceiverRxFreq"));
    }

    /**
     * The property is pointed, after opening, at a file that does not exist, so the write check
     * cannot get device values and refuses. The next IsrSession sets the property again.
     */
    @Test
    void deviceThatCannotAnswerIsRefused() throws Exception
    {
        IsrSession session = new IsrSession();
        System.setProperty("isr.device.file", "no-such-device.properties");
        assertEquals("ERROR: Tx Power Out and Battery Backup values might not be in the proper " +
                     "range\nrefused\n", session.run("write"));
    }
}
