// Stand-in for the configuration tool, which is not available here.
package css.core.appservices.cs;

/**
 * The connection to the device: its address comes from the setting isr.device.address, by default
 * this machine.
 */
public class ConnectionService
{
    public static String getIPAddress()
    {
        return System.getProperty("isr.device.address", "127.0.0.1");
    }
}
