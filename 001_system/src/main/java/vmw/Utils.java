/*
 * Static entry points that pass argument marshalling to IOUtils and naming-context creation to
 * J2EEUtils unchanged.
 */
package vmw;

import javax.naming.Context;
import javax.naming.NamingException;

import vmw.common.IOUtils;
import vmw.j2ee.J2EEUtils;

public class Utils {

    public static Object MarshalArg(Object dotNetArg) {
	return IOUtils.MarshalArg(dotNetArg);
    }

    public static Object MarshalOut(Object javaType) {
	return IOUtils.MarshalOut(javaType);
    }

    public static Context CreateContext(String namingProviderUrl,
	    String namingFactory)
    	throws NamingException {
	// A NamingException from J2EEUtils reaches the caller as is.
	return J2EEUtils.CreateContext(namingProviderUrl, namingFactory);
    }

}
