/*
 * Sets up the current AppDomain for an application run inside a servlet container. It names the
 * domain and stores a class loader, a servlet-backed resource loader and a deserializer under
 * named data keys. It also fixes the configuration file and the application paths. No new domain
 * is created: createAppDomain changes and returns AppDomain.get_CurrentDomain(), so a later call
 * overwrites what an earlier one set.
 */
package vmw.j2ee;

import clr.runtime.DefaultObjectDeserializer;
import clr.runtime.reflection.StackUtils;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import system.AppDomain;

import vmw.common.AppDomainConfig;
import vmw.internal.j2ee.ServletResourceLoader;

public class J2EEAppDomainConfig extends AppDomainConfig
{
	private J2EEAppDomainConfig()
	{
		super();
	}

	private static String GetApplicationPhysicalPath(ServletConfig config)
	{
		// The appDir init parameter wins over the fixed virtual root; a trailing separator is
		// added unless one of either kind is present, so "/app" becomes "/app/" while "C:\app\" is
		// kept.
		String path = null, appDir = config.getInitParameter("appDir");
		if (appDir != null)
			path = appDir;
		else
			path = "/VirtualRoot.VMW4J2ee";
		if (!path.endsWith("/") && !path.endsWith("\\"))
			path += '/';
		return path;
	}

	public static AppDomain createAppDomain(String appName, ServletConfig servletConfig)
	{
        return createAppDomain(appName, servletConfig, StackUtils.getCallerClass(1).getClassLoader());
	}

    public static AppDomain createAppDomain(String appName, ServletConfig servletConfig, ClassLoader classLoader)
    {
		AppDomain current = AppDomain.get_CurrentDomain();
		current.get_SetupInformation().set_ApplicationName(appName);
        current.SetData("GH_ContextClassLoader", classLoader);
		ServletContext servletContext = servletConfig.getServletContext();
		current.SetData("GH_ResourceLoader", new ServletResourceLoader(servletContext));
		DefaultObjectDeserializer defaultObjectDeserializer = new DefaultObjectDeserializer();
		current.SetData("GH_DeserializeWorkAround", defaultObjectDeserializer);
		current.get_SetupInformation().set_ConfigurationFile("/VirtualRoot.VMW4J2ee/web" + ".config");
		// The physical path can come from appDir, while ".ghAppPath" always stays the fixed
		// virtual root.
		current.SetData(".appPath", GetApplicationPhysicalPath(servletConfig));
		current.SetData(".ghAppPath", "/VirtualRoot.VMW4J2ee");
		return current;
	}
}
