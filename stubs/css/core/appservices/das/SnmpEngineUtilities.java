// Stand-in for the configuration tool, which is not available here.
package css.core.appservices.das;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * Reads field values from the device. The device is a stand-in too: a properties file of values
 * by field name, stubs/device.properties unless the setting isr.device.file names another.
 */
public class SnmpEngineUtilities
{
    /** The values of the named fields, null for a field the device does not know. */
    public static String[] getDeviceFieldValues(String ipAddress, String[] fieldNames)
        throws IOException
    {
        Properties device = new Properties();
        try (Reader in = Files.newBufferedReader(
                 Path.of(System.getProperty("isr.device.file", "stubs/device.properties"))))
        {
            device.load(in);
        }
        String[] values = new String[fieldNames.length];
        for (int i = 0; i < fieldNames.length; i++)
        {
            values[i] = device.getProperty(fieldNames[i]);
        }
        return values;
    }
}
