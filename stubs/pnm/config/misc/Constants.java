// Stand-in for the configuration tool, which is not available here.
package pnm.config.misc;

/** Marker interface of the tool's constants. */
public interface Constants
{
}
