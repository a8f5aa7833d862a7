// Stand-in for the configuration tool, which is not available here.
package css.core.util;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.ui.PnmField;

/** The tool's helpers for metadata classes: windows, fields and how long to wait for them. */
public class CSSUtilities
{
    private static final int METADATA_SLEEP_TIME = 20;
    private static final int METADATA_SLEEP_COUNT = 50;

    /** Milliseconds a metadata class sleeps between two looks at a window. */
    public static int getMetadataSleepTime()
    {
        return METADATA_SLEEP_TIME;
    }

    /** How many times a metadata class looks at a window before it goes on anyway. */
    public static int getMetadataSleepCount()
    {
        return METADATA_SLEEP_COUNT;
    }

    /** Waits, at most sleep count times sleep time, until the window is open and not filling. */
    public static void waitForWindowReady(String windowName)
    {
        for (int i = 0; i < METADATA_SLEEP_COUNT; i++)
        {
            XWindow window = getWindow(windowName);
            if (window != null && window.get_populating_window() == 0)
            {
                return;
            }
            try
            {
                Thread.sleep(METADATA_SLEEP_TIME);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The field of the open window, or null. */
    public static XField getField(String windowName, String fieldName)
    {
        XWindow window = getWindow(windowName);
        if (window != null)
        {
            Enumeration fields = window.getFieldsInWindow();
            while (fields.hasMoreElements())
            {
                XField field = (XField) fields.nextElement();
                if (field.get_field_name().equalsIgnoreCase(fieldName))
                {
                    return field;
                }
            }
        }
        return null;
    }

    /** Disables the field and locks it, as disabled by a dependency. */
    public static void disableField(XField field)
    {
        field.set_field_state(0);
        PnmField.setEditable(field.get_field_id(), false);
        field.setDisabledByDependency(true);
    }

    /** Runs again the computations that depend on the field. */
    public static void refireDependencies(String windowName, String fieldName)
    {
        getField(windowName, fieldName).fireDependencies();
    }

    /** Sets the field's value and refreshes it, running no computation. */
    public static void setFieldValue(XField field, String value)
    {
        field.Set_Value(new Object[] {value, Boolean.TRUE});
    }

    private static XWindow getWindow(String windowName)
    {
        Enumeration windows = Window.getInstances();
        while (windows.hasMoreElements())
        {
            XWindow window = (XWindow) windows.nextElement();
            if (window.get_window_name().equalsIgnoreCase(windowName))
            {
                return window;
            }
        }
        return null;
    }
}
