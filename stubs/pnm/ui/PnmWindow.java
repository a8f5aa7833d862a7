// Stand-in for the configuration tool, which is not available here.
package pnm.ui;

import java.util.HashMap;
import java.util.Map;

/** A window shown to the user and its tabs, each enabled until it is disabled. */
public class PnmWindow implements PnmWindowIfc
{
    private static final Map<String, PnmWindow> s_windowsByTab = new HashMap<>();
    private final Map<String, Boolean> m_enabledTabs = new HashMap<>();

    public PnmWindow(String... tabNames)
    {
        for (String tabName : tabNames)
        {
            m_enabledTabs.put(tabName, true);
            s_windowsByTab.put(tabName, this);
        }
    }

    public static Object getWindowByTabName(String tabName)
    {
        return s_windowsByTab.get(tabName);
    }

    public void setEnabledTab(String tabName, boolean enabled)
    {
        m_enabledTabs.put(tabName, enabled);
    }

    public boolean isEnabledTab(String tabName)
    {
        return m_enabledTabs.get(tabName);
    }
}
