// Stand-in for the configuration tool, which is not available here.
package pnm.ui;

import java.util.Map;
import java.util.WeakHashMap;

/** Whether the field shown for a field id takes the user's input (editable) or is locked. */
public class PnmField
{
    private static final Map<Object, Boolean> s_editable = new WeakHashMap<>();

    public static void setEditable(Object fieldId, boolean editable)
    {
        s_editable.put(fieldId, editable);
    }

    public static boolean isEditable(Object fieldId)
    {
        return s_editable.getOrDefault(fieldId, true);
    }
}
