/*
 * Opens an IsrExample on a device properties file built from stubs/device.properties with chosen
 * values overridden. It gives tests the text the host printed and the state of its fields and RMC
 * tab. The constructor and run both capture standard output through printed, so the output of
 * opening and of each batch of commands is kept apart.
 */
package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.metadata.isr.example.IsrExample;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import pnm.config.configwindow.XField;
import pnm.ui.PnmField;
import pnm.ui.PnmWindow;

/**
 * The example host opened on the device stand-in with some of its values replaced, and what it
 * printed.
 */
class IsrSession
{
    final IsrExample host;
    /**
     * Everything the constructor printed, read() included; empty when opening raised no message.
     */
    final String opened;

    /** @param deviceValues "field=value" pairs that replace stubs/device.properties' values */
    IsrSession(String... deviceValues) throws Exception
    {
        Properties device = new Properties();
        // Read relative to the working directory, so tests must run from the directory that holds
        // stubs.
        try (Reader in = Files.newBufferedReader(Path.of("stubs/device.properties")))
        {
            device.load(in);
        }
        for (String pair : deviceValues)
        {
            // The key is the text before the first = and the value is the text up to the next =. A
            // pair such as key= has no second part and throws ArrayIndexOutOfBoundsException.
            device.setProperty(pair.split("=")[0], pair.split("=")[1]);
        }
        // Each session writes its own temporary file, deleted when the JVM exits, so overrides
        // stay out of other sessions' files.
        Path file = Files.createTempFile("device", ".properties");
        file.toFile().deleteOnExit();
        try (Writer out = Files.newBufferedWriter(file))
        {
            device.store(out, null);
        }
        // The property is process-wide, so it always names the file of the most recently created
        // session.
        System.setProperty("isr.device.file", file.toString());

        // A one-slot array lets the lambda hand the host out, since a lambda cannot assign a local
        // variable.
        IsrExample[] created = new IsrExample[1];
        opened = printed(() -> created[0] = new IsrExample());
        host = created[0];
    }

    /** Runs the commands as lines of input and answers what they printed. */
    String run(String... commands) throws Exception
    {
        // Joining with newlines makes each command one input line; run stops at the end of the
        // reader.
        return printed(() -> host.run(new BufferedReader(new StringReader(
            String.join("\n", commands)))));
    }

    String value(String window, String field)
    {
        return field(window, field).get_current_value();
    }

    List<String> options(String window, String field)
    {
        return field(window, field).get_options();
    }

    boolean enabled(String window, String field)
    {
        return field(window, field).get_field_state() == 1;
    }

    boolean editable(String window, String field)
    {
        return PnmField.isEditable(field(window, field).get_field_id());
    }

    boolean rmcTabEnabled()
    {
        return ((PnmWindow) PnmWindow.getWindowByTabName("rmc_config_tab"))
            .isEnabledTab("rmc_config_tab");
    }

    private static XField field(String window, String field)
    {
        return CSSUtilities.getField(window, field);
    }

    private interface Action
    {
        void run() throws Exception;
    }

    private static String printed(Action action) throws Exception
    {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Auto-flush makes each println reach the buffer at once.
        System.setOut(new PrintStream(out, true));
        try
        {
            action.run();
        }
        finally
        {
            // Restored in finally so a throwing action does not leave System.out pointing at the
            // buffer.
            System.setOut(stdout);
        }
        // Decoded with the platform default charset.
        return out.toString();
    }
}
