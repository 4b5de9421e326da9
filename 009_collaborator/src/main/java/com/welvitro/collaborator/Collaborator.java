/*
 * Static entry point for the plugin: it logs to the Eclipse platform log, lazily creates the
 * shared ClientContentManager in the bundle state area, and builds connection options from
 * preferences on each call. The client interface is chosen from the extension registry each time
 * it is requested, falling back to NullClient when none can be loaded. Login, connection testing
 * and command execution all pull fresh options and a fresh client interface rather than caching
 * them. Connection-config listeners are held here; fireConnectionConfigChanged notifies them,
 * which is how ClientContentManager drops its session.
 */
package com.welvitro.collaborator;

import com.welvitro.CollabClientRuntimeException;
import com.welvitro.beans.ConfigUtils;
import com.welvitro.beans.GlobalOptions;
import com.welvitro.beans.IGlobalOptions;
import com.welvitro.beans.IScmOptions;
import com.welvitro.beans.ISettableGlobalOptions;
import com.welvitro.ccollab.client.CollabClientServerConnectivityException;
import com.welvitro.ccollab.client.ICollabClientInterface;
import com.welvitro.ccollab.client.LoginUtils;
import com.welvitro.ccollab.client.NullClient;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.datamodel.DataModelUtils;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.client.IReviewSummary;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.interfaces.user.response.UserInfo;
import com.welvitro.collaborator.preferences.PrefsHelper;
import com.welvitro.collaborator.resourcebundlers.Messages;
import com.welvitro.util.CollabClientBrowserLaunchingException;
import com.welvitro.util.ListenerList;
import com.welvitro.util.commons.ArrayUtils;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Collaborator Eclipse Plugin
 *   
 */
public class Collaborator
{
	// Basic definitions
	public static String PRODUCT_NAME = Product.current.getProductName();
	/**
	 * Bundle id used for log entries, the state location, the extension registry lookup and the
	 * debug option name.
	 */
	public static final String ID = "com.welvitro.collaborator"; //$NON-NLS-1$

	/**
	 * Null until the first getContentManager call.
	 */
	private static ClientContentManager contentManager;
	
	
	// Listeners
	private static final ListenerList<IConnectionConfigListener> CONFIG_LISTENERS = new ListenerList<IConnectionConfigListener>();


	// Utility Members
	public static final Object JOB_FAMILY = new Object();
	
	/**
	 * Extension point id looked up under ID; each contribution supplies its implementation in the
	 * "class" attribute.
	 */
	private static final String CLIENT_INTERFACE_EXTENSION_POINT ="clientInterface";
	private static final String CLASS_ATTRIBUTE = "class";
	

	// ********************************* STATIC SINGLETON IMPL ***************************************************
	private Collaborator()
	{
		// Singleton, no instantiation
	}	
	
	// ****************************************************************************************************
	// **                            Logging - ILog Wrapper
	// ****************************************************************************************************
	
	public static void log(String message, Throwable e)
	{
		// Every status built in this file is an ERROR with code 0.
		log(new Status(IStatus.ERROR, ID, 0, message, e));
	}
	
	public static void log(String message)
	{
		log(message, null);
	}
	
	public static void log(IStatus status)
	{
		// Writes to the platform log of the bundle named by ID.
		Platform.getLog(Platform.getBundle(ID)).log(status);
	}
	
	public static void log(Throwable e)
	{
		String message = e.getLocalizedMessage();
		// A null or empty localized message is replaced with a generic message naming the
		// exception class.
		if (message == null || "".equals(message)) {
			message = Messages.getString("general.error.message", new Object[] {e.getClass().getName()});
		}
		log(new Status(IStatus.ERROR, ID, 0, message, e));
	}

	// ****************************************************************************************************
	// **                            Content Manager 
	// ****************************************************************************************************
	
	public static ClientContentManager getContentManager()
	{
		// First call creates the "content-cache" directory under the bundle state location and the
		// manager over it; later calls return the same instance.
		if (contentManager == null)
		{
			File contentCacheDir = Platform.getStateLocation(Platform.getBundle(Collaborator.ID)).append("content-cache").toFile();
			try
			{
				FileUtils.forceMkdir(contentCacheDir);
				contentManager = ClientContentManager.create(contentCacheDir);
			}
			catch (IOException e)
			{
				// An IOException from creating the directory or initializing the store is turned
				// into an unchecked exception.
				throw new RuntimeException("Plugin data area not writable", e);
			}
			
		}
		return contentManager;
	}
	
	
	// ****************************************************************************************************
	// **                            Connections
	// ****************************************************************************************************

	public static void testClientConnection(PrefsHelper prefsHelper) throws CollabClientRuntimeException
	{
		try
		{
			// Uses the given prefs instead of PrefsHelper.getPrefs(); the login result is
			// discarded, so success means no exception.
			IGlobalOptions options = getOptions(prefsHelper);
			LoginUtils.jsonLogin(options, getClientInterface());
		}
		catch (CollabClientException e)
		{
			throw new CollabClientRuntimeException(e.getMessage());
		}
	}
	
	public static UserInfo jsonLogin() throws CollabClientRuntimeException
	{
		try
		{
			UserInfo userInfo = LoginUtils.jsonLogin(getOptions(), getClientInterface());
			// Logged in successfully, so save the product token to the prefs
			ConfigUtils.saveProductToken(Product.getFeatures().getToken());
			return userInfo;
		}
		catch (CollabClientException e)
		{
			throw new CollabClientRuntimeException(e.getMessage());
		}
	}
	
	public static void executeJson(Command command, UserInfo userInfo, IScmOptions scmOptions, IProgressMonitor monitor) throws CollabClientException
	{
		// Options and client interface are rebuilt for each command, so preference changes apply
		// to the next command.
		command.validateAndExecute(userInfo, getClientInterface(), getOptions(), scmOptions, monitor);
	}
	
	public static IGlobalOptions getOptions() throws CollabClientServerConnectivityException
	{
		return getOptions(PrefsHelper.getPrefs());
	}
	
	private static IGlobalOptions getOptions(PrefsHelper prefs) throws CollabClientServerConnectivityException
	{
		// Set URL with server configuration 
		URL url = null;
		try {
			// A blank URL leaves url null instead of failing; only a non-blank malformed URL
			// throws, with type NO_URL.
			if (!StringUtils.isBlank(prefs.getUrl())) {
				url = new URL(prefs.getUrl());
			}
		}
		catch (MalformedURLException e) {
			throw new CollabClientServerConnectivityException(
					CollabClientServerConnectivityException.ConnectionErrorType.NO_URL,
					"Configured " + Collaborator.PRODUCT_NAME +" Server URL is not a valid URL: " + e.getMessage(),
					e);
		}
	
		// Get IGlobalOptions
		ISettableGlobalOptions options = new GlobalOptions();
		// A new GlobalOptions is filled on each call, so it always reflects the preferences as
		// they are now.
		options.setUrl(url);
		options.setServerProxyHost(prefs.getHttpProxy());
		options.setServerProxyPort(prefs.getHttpPort());
		options.setUser(prefs.getUser());
		options.setPassword(prefs.getPassword());
		options.setOverwriteTrustStoreInSsl(prefs.getOverwriteTrustStoreInSSL());
		return (IGlobalOptions)options;
	}
	
	public static ICollabClientInterface getClientInterface()
	{
		IConfigurationElement[] configElements = Platform.getExtensionRegistry().getConfigurationElementsFor(Collaborator.ID, CLIENT_INTERFACE_EXTENSION_POINT);
		// With no registered contribution the caller gets a NullClient instead of an error.
		if (ArrayUtils.isEmpty(configElements))
		{
			// No client interface registered, fall back to the NullClient
			return new NullClient();
		}

		IConfigurationElement configElement = configElements[0];
		// With several contributions, the one whose id matches the IDE or standalone variant is
		// preferred, depending on isRunningIDE; if that id is not found the first element is kept.
		if (configElements.length > 1)
		{
			// this shouldn't happen!
			String guessConfigElementId ;
			if (isRunningIDE())
				guessConfigElementId = "com.welvitro.collaborator.ui.ide.clientInterface";
			else
				guessConfigElementId = "com.welvitro.collaborator.ui.standalone.clientInterface";
				
			IConfigurationElement[] guessConfigElements = Platform.getExtensionRegistry().getConfigurationElementsFor(Collaborator.ID, CLIENT_INTERFACE_EXTENSION_POINT, guessConfigElementId);
			if (!ArrayUtils.isEmpty(guessConfigElements))
			{
				configElement = guessConfigElements[0];
			}
			
			// The warning is printed only when the debug option is on.
			if (isDebugging())
				System.out.println("Warning: More than one client interface registered!  Choosing: " + configElement.getDeclaringExtension().getLabel());
		}
		
		try
		{
			// Creates a new instance from the "class" attribute on every call.
			return (ICollabClientInterface)configElement.createExecutableExtension(CLASS_ATTRIBUTE);
		}
		catch (CoreException e)
		{
			// A creation failure is logged and answered with a NullClient, so callers always get a
			// non-null interface.
			log("Could not load client interface from extension point", e);
			return new NullClient();
		}
	}
	
	// ****************************************************************************************************
	// **                            COMMON Methods
	// ****************************************************************************************************

	public static boolean isConfigError(Throwable e)
	{
		// True when e, or any exception in its cause chain, is a connectivity or browser-launch
		// exception.
		return e instanceof CollabClientServerConnectivityException ||
			ExceptionUtils.indexOfType(e, CollabClientServerConnectivityException.class) != -1 ||
			e instanceof CollabClientBrowserLaunchingException ||
			ExceptionUtils.indexOfType(e, CollabClientBrowserLaunchingException.class) != -1;
	}

	/**
	 * Read once at class load from the "<ID>/debug" option; a missing option gives null, which
	 * Boolean.valueOf turns into false.
	 */
	private static boolean debugging = Boolean.valueOf(Platform.getDebugOption(
			"com.welvitro.collaborator" + "/debug"));

	public static boolean isDebugging()
	{
		return debugging;
	}
	
	public static boolean isRunningIDE() 
	{
		// True when the command line contains the IDE workbench application id, or the running
		// product id is the SDK IDE.
		return ArrayUtils.contains(Platform.getCommandLineArgs(), "org.eclipse.ui.ide.workbench") ||
				(Platform.getProduct() != null && "org.eclipse.sdk.ide".equals(Platform.getProduct().getId()))
				;
	}

	// ****************************************************************************************************
	// **                            Listeners
	// ****************************************************************************************************

	public static void addConnectionConfigListener(IConnectionConfigListener listener)
	{
		CONFIG_LISTENERS.add(listener);
	}
	
	public static void removeConnectionConfigListener(IConnectionConfigListener listener)
	{
		CONFIG_LISTENERS.remove(listener);
	}
	
	public static void fireConnectionConfigChanged()
	{
		// Listeners are called one after another on the caller's thread; an exception from one
		// stops the rest.
		for (IConnectionConfigListener listener : CONFIG_LISTENERS.getListeners())
		{
			listener.connectionConfigChanged();
		}
	}
	
	// ****************************************************************************************************
	// **                            Utility Methods
	// ****************************************************************************************************
	
	public static URL getUrl(IReviewSummary reviewSummary)
	{
		try
		{
			// Built from the stored server URL; the final flag is true only while the review is in
			// the PLANNING phase. A blank or malformed stored URL ends in a RuntimeException.
			return new URL(DataModelUtils.getUrlToReviewFull(new URL(PrefsHelper.getPrefs().getUrl()), reviewSummary.getId(), reviewSummary.getMovingOn().getPhase() == Phase.PLANNING));
		}
		catch (MalformedURLException e)
		{
			throw new RuntimeException(e);
		}
	}
}
