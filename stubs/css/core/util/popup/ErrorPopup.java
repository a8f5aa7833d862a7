// Stand-in for the configuration tool, which is not available here.
package css.core.util.popup;

/** Shows an error to the user: a line "ERROR: text" on stdout. */
public class ErrorPopup
{
    public void display(String text)
    {
        System.out.println("ERROR: " + text);
    }
}
