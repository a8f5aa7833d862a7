// Stand-in for the configuration tool, which is not available here.
package pnm.config.configwindow;

import java.util.Vector;

/**
 * A computation of a field. The tool calls it when a field it depends on changes, with the
 * dependency names and values alternating in the list; when the answer's [0] is TRUE it sets the
 * computed field to [1].
 */
public interface ComputationIfc
{
    Object[] compute(Vector fieldValueList, Object currentWindow);
}
