// Stand-in for the configuration tool, which is not available here.
package pnm.config.configwindow;

/**
 * A field validator. The tool calls it before it takes a user's value; [0] == FALSE rejects the
 * value and [1] is the message shown.
 */
public interface FieldValidatorIfc
{
    Object[] validate(Object ui, Object fieldId, String value);
}
