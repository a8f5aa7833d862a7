// Stand-in for the configuration tool, which is not available here.
package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The tool's register of open windows.
 */
public class Window
{
    private static final Vector<XWindow> s_instances = new Vector<>();

    public static Enumeration getInstances()
    {
        return s_instances.elements();
    }

    // A window opened under the name of an open one takes its place.
    static void open(XWindow window)
    {
        s_instances.removeIf(w -> w.get_window_name().equals(window.get_window_name()));
        s_instances.add(window);
    }
}
