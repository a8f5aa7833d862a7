// Stand-in for the configuration tool, which is not available here.
package pnm.util;

/** An event for a field: its name and its arguments. */
public class PnmEvent
{
    private final String m_name;
    private final Object[] m_args;

    public PnmEvent(String name, Object[] args)
    {
        m_name = name;
        m_args = args;
    }

    public String getName()
    {
        return m_name;
    }

    public Object[] getArgs()
    {
        return m_args;
    }
}
