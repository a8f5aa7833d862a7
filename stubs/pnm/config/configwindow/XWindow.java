// Stand-in for the configuration tool, which is not available here.
package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A configuration window: its name, its fields, and whether the tool is filling it (1) or not (0).
 */
public class XWindow
{
    private final String m_name;
    private final Vector<XField> m_fields = new Vector<>();
    private int m_populating = 0;

    public XWindow(String name)
    {
        m_name = name;
        Window.open(this);
    }

    public String get_window_name()
    {
        return m_name;
    }

    public int get_populating_window()
    {
        return m_populating;
    }

    public void set_populating_window(int populating)
    {
        m_populating = populating;
    }

    public Enumeration getFieldsInWindow()
    {
        return m_fields.elements();
    }

    void add_field(XField field)
    {
        m_fields.add(field);
    }
}
