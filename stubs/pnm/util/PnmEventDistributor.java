// Stand-in for the configuration tool, which is not available here.
package pnm.util;

import pnm.config.configwindow.XField;

/** Hands an event to the field it is for. */
public class PnmEventDistributor
{
    public static void generateEvent(PnmEvent event, XField field)
    {
        if (event.getName().equals("fld3__set_value"))
        {
            field.Set_Value(event.getArgs());
        }
        else if (event.getName().equals("fld4__build_enum_field"))
        {
            field.build_enum_field(event.getArgs());
        }
    }
}
