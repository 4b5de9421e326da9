/*
 * Declares GetService, which returns an Object for a requested Type.
 */
package system;

public interface IServiceProvider {
	java.lang.Object GetService(Type serviceType);
}
