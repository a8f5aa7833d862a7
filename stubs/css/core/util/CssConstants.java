// Stand-in for the configuration tool, which is not available here.
package css.core.util;

/** Marker interface of the tool's constants. */
public interface CssConstants
{
}
