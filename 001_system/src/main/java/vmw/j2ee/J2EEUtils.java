/*
 * Static helpers for code running in a servlet container. The getters read the current request,
 * response and servlet from named per-thread data slots and cast the stored object, so a wrong
 * type fails with ClassCastException. CreateContext builds a JNDI context, and Invoke calls a
 * method by name on an object with a chosen AppDomain made current for the call.
 */
package vmw.j2ee;

import clr.System.ObjectStaticWrapper;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import system.AppDomain;
import system.Reflection.MethodInfo;
import system.Type;

import vmw.internal.EnvironmentUtils;

public class J2EEUtils
{
	private J2EEUtils()
	{
	}

	/**
	 * Returns the current request as an HttpServletRequest.
	 * 
	 * @return An HttpServletRequest containing the current request.
	 */
	public static HttpServletRequest getHttpServletRequest()
	{
        return (HttpServletRequest)system.Threading.Thread.GetData(system.Threading.Thread.GetNamedDataSlot("GH_ServletRequest"));
	}

	/**
	 * Returns the response to the current request as an HttpServletResponse.
	 * 
	 * @return An HttpServletResponse object containing the response to the current request.
	 */
	public static HttpServletResponse getHttpServletResponse()
	{
        return (HttpServletResponse)system.Threading.Thread.GetData(system.Threading.Thread.GetNamedDataSlot("GH_ServletResponse"));
	}

	public static HttpServlet getHttpServlet()
	{
        return (HttpServlet)system.Threading.Thread.GetData(system.Threading.Thread.GetNamedDataSlot("GH_Servlet"));
	}

	public static Context CreateContext(String namingProviderUrl, String namingFactory) throws NamingException
	{
		// With both arguments null, InitialContext takes its settings from the standard JNDI
		// environment sources.
		if (namingProviderUrl == null && namingFactory == null)
		{
			return new InitialContext();
		}
		else
		{
			// Only non-null settings are added, because Properties, being a Hashtable, rejects
			// null values.
			Properties props = new Properties();
			if (namingProviderUrl != null)
				props.put("java.naming.provider.url", namingProviderUrl);
			if (namingFactory != null)
				props.put("java.naming.factory.initial", namingFactory);
			return new InitialContext(props);
		}
	}

    public static Object Invoke(AppDomain appDomain, Object comObject, String method, Object[] params)
    {
        // The previous domain is saved and restored in the finally block, so the caller's domain
        // is current again even when the lookup or the call throws.
        AppDomain currentAppDomain = (AppDomain)EnvironmentUtils.getAppDomain();
        EnvironmentUtils.setAppDomain(appDomain);
        try
        {
            Type type = ObjectStaticWrapper.GetType(comObject);
            // The lookup is by name only.
            MethodInfo methodInfo = type.GetMethod(method);
            return methodInfo.Invoke(comObject, params);
        }
        finally
        {
            EnvironmentUtils.setAppDomain(currentAppDomain);
        }
    }
}
