package javax.wvcm;

/**
 * Stand-in for Resource of the JSR-147 WVCM API: something a provider can resolve and read.
 */
public interface Resource
{
}
