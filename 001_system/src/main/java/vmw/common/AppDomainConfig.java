/*
 * Prepares the current AppDomain for a named application by storing its class loader, a resource
 * loader and a deserializer under fixed data keys, which IOUtils reads back later. setAppDomain
 * binds a domain to system.Threading.Thread.
 */
package vmw.common;

import clr.runtime.DefaultObjectDeserializer;
import clr.runtime.StandardResourceLoader;
import clr.runtime.reflection.StackUtils;

import system.AppDomain;

public class AppDomainConfig extends IAppDomainConfig{
	
    protected AppDomainConfig() {
	super();
    }
    
    public static AppDomain createAppDomain(String appName) {
	// The class loader comes from the class that StackUtils.getCallerClass(1) returns.
	Class caller = StackUtils.getCallerClass(1);
	ClassLoader cl = caller.getClassLoader();
	return createAppDomain(appName, cl);
    }
    
    public static AppDomain createAppDomain(String appName, ClassLoader cntxtClassLoader) {
	// The current domain is configured in place, so a second call overwrites the keys and names
	// set by the first.
	AppDomain appDomain = AppDomain.get_CurrentDomain();
	appDomain.SetData("GH_ContextClassLoader", cntxtClassLoader);
	appDomain.SetData("GH_ResourceLoader", new StandardResourceLoader(
	    cntxtClassLoader));
	appDomain.SetData("GH_DeserializeWorkAround", new DefaultObjectDeserializer());
	appDomain.get_SetupInformation().set_ApplicationName(appName);
	// The configuration file name is derived from the application name, for example "shop" becomes
	// "shop.config".
	appDomain.get_SetupInformation().set_ConfigurationFile(appName + ".config");
	return appDomain;
    }
    
    public static void setAppDomain(AppDomain appDomain) {
	system.Threading.Thread.setAppDomain(appDomain);
    }

}
