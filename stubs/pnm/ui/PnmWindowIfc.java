// Stand-in for the configuration tool, which is not available here.
package pnm.ui;

/** A window shown to the user, with tabs that can be enabled or disabled. */
public interface PnmWindowIfc
{
    void setEnabledTab(String tabName, boolean enabled);
}
