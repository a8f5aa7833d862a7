// Stand-in for the configuration tool, which is not available here.
package pnm.util;

/** The tool's audit log: one line a call on stderr. */
public class Audit
{
    public static void audit(int id, String file, String text)
    {
        System.err.println(file + " [" + id + "] " + text);
    }

    public static void error(String file, String text)
    {
        System.err.println(file + " [error] " + text);
    }
}
