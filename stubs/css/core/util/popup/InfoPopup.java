// Stand-in for the configuration tool, which is not available here.
package css.core.util.popup;

/** Shows an information to the user: a line "INFO: text" on stdout. */
public class InfoPopup
{
    public void display(String text)
    {
        System.out.println("INFO: " + text);
    }
}
