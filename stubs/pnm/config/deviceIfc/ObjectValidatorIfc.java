// Stand-in for the configuration tool, which is not available here.
package pnm.config.deviceIfc;

/**
 * A read or write validator: called after a read from the device, or before a write or save with
 * the operation in args[0].
 */
public interface ObjectValidatorIfc
{
    boolean validate(Object[] args);
}
