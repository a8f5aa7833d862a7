// Stand-in for the configuration tool, which is not available here.
package pnm.config.configwindow;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.SortedMap;
import java.util.Vector;

/**
 * A field of a configuration window: its current and saved values, its state (1 enabled,
 * 0 disabled), its options, and the computations that run when it changes.
 */
public class XField
{
    private final XWindow m_window;
    private final String m_name;
    private final String m_type;
    private final SortedMap<Integer, List<String>> m_optionLists;
    private List<String> m_options;
    private String m_currentValue = "";
    private String m_savedValue = "";
    private int m_state = 1;
    private final List<Dependent> m_dependents = new ArrayList<>();

    // A computation of another field that this field is a dependency of.
    private record Dependent(XField computed, ComputationIfc computation, XField[] dependencies)
    {
    }

    /**
     * @param optionLists a list field's option lists by index; the first one is its options
     *                    until a list is rebuilt
     */
    public XField(XWindow window, String name, String type,
                  SortedMap<Integer, List<String>> optionLists)
    {
        m_window = window;
        m_name = name;
        m_type = type;
        m_optionLists = optionLists;
        m_options = optionLists.isEmpty() ? List.of() : optionLists.get(optionLists.firstKey());
        window.add_field(this);
    }

    public String get_field_name()
    {
        return m_name;
    }

    public String get_field_type()
    {
        return m_type;
    }

    public Object get_field_id()
    {
        return this;
    }

    public String get_current_value()
    {
        return m_currentValue;
    }

    public void set_current_value(String value)
    {
        m_currentValue = value;
    }

    public String get_saved_value()
    {
        return m_savedValue;
    }

    public void set_saved_value(String value)
    {
        m_savedValue = value;
    }

    public int get_field_state()
    {
        return m_state;
    }

    public void set_field_state(int state)
    {
        m_state = state;
    }

    // The field's state and editable flag carry what the stand-in shows; it keeps no separate mark.
    public void setDisabledByDependency(boolean disabled)
    {
    }

    public List<String> get_options()
    {
        return m_options;
    }

    /**
     * The set-value event: args {value, Boolean}. FALSE is a user change, so the computations
     * that depend on this field run; TRUE only refreshes the value shown.
     */
    public void Set_Value(Object[] args)
    {
        m_currentValue = (String) args[0];
        if (Boolean.FALSE.equals(args[1]))
        {
            fireDependencies();
        }
    }

    /**
     * The list-rebuild event: args {Integer index, String default, Boolean removeDuplicates}.
     * The options become the list at the index, the value the default, or the first option when
     * the default is not among them.
     */
    public void build_enum_field(Object[] args)
    {
        List<String> options = m_optionLists.getOrDefault((Integer) args[0], List.of());
        m_options = Boolean.TRUE.equals(args[2])
            ? new ArrayList<>(new LinkedHashSet<>(options)) : options;
        m_currentValue = m_options.contains(args[1]) || m_options.isEmpty()
            ? (String) args[1] : m_options.get(0);
    }

    /** Hangs a computation of this field on the fields it depends on. */
    public void addComputation(ComputationIfc computation, XField... dependencies)
    {
        for (XField dependency : dependencies)
        {
            dependency.m_dependents.add(new Dependent(this, computation, dependencies));
        }
    }

    /** Runs the computations that depend on this field and sets the fields they compute. */
    public void fireDependencies()
    {
        for (Dependent dependent : m_dependents)
        {
            Vector<String> fieldValueList = new Vector<>();
            for (XField dependency : dependent.dependencies())
            {
                fieldValueList.add(dependency.get_field_name());
                fieldValueList.add(dependency.get_current_value());
            }
            Object[] result = dependent.computation().compute(fieldValueList,
                                                              dependent.computed().m_window);
            if (Boolean.TRUE.equals(result[0]))
            {
                dependent.computed().Set_Value(new Object[] {result[1], Boolean.FALSE});
            }
        }
    }
}
