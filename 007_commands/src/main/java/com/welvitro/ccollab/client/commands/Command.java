/*
 * Provides the shared base for client commands. validateAndExecute stores the client interface,
 * options and current user in fields for one run, validates the command's declared options,
 * optionally clears the API debug log, and then calls the subclass's executeJson; in a finally
 * block it clears those fields again, even when the run fails. While a run is active, subclasses
 * use the helpers here for three jobs: resolving an SCM configuration (from the 'scm' option, by
 * auto-detection, or by asking the user), building a JSON API client from the global options, and
 * normalizing notification-level input.
 */
package com.welvitro.ccollab.client.commands;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.welvitro.CollabClientRuntimeException;
import com.welvitro.beans.ConfigUtils;
import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IGlobalOptions;
import com.welvitro.beans.IScmOptions;
import com.welvitro.beans.ValidateBean;
import com.welvitro.beans.ValidateBeanProperty;
import com.welvitro.ccollab.client.CollabClientAskIOException;
import com.welvitro.ccollab.client.CollabClientFilesNotManagedException;
import com.welvitro.ccollab.client.ICollabClientInterface;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;
import com.welvitro.collaborator.json.api.JsonApiEventListener;
import com.welvitro.collaborator.json.interfaces.serverinfo.response.EditionResponse;
import com.welvitro.collaborator.json.interfaces.user.response.UserInfo;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.ScmUtils;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.PathUtils;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.commons.ObjectUtils;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.nio.file.Files;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;

public abstract class Command extends ValidateBean
{
	private static final Log LOG = LogFactory.getLog(Command.class);

	protected static final String RPC_NOT_SUPPORTED = "RPC protocol is not supported any more";
	
	/**
	 * Set only while validateAndExecute runs and reset to null in its finally block, so it reads
	 * null before and after a run; clientInterface, globalOptions and scmOptions follow the same
	 * rule.
	 */
	private UserInfo currentUserInfo;

	
	@Target(ElementType.METHOD)
	@Retention(RetentionPolicy.RUNTIME)
	public @interface Argument
	{
	}

	@Target(ElementType.METHOD)
	@Retention(RetentionPolicy.RUNTIME)
	public @interface Consuming 
	{
	}

	private ICollabClientInterface clientInterface;
	protected IGlobalOptions globalOptions;

	protected IScmOptions scmOptions;
	
	/**
	 * Recreated empty at the start of each validateAndExecute and, unlike the other context
	 * fields, not cleared afterwards, so a caller can still read the result text after the run
	 * returns.
	 */
	protected StringBuilder executionResultMessage;


    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public StringBuilder getExecutionResultMessage() {
		return executionResultMessage;
	}

	protected ICollabClientInterface getClient()
	{
		return clientInterface;
	}

    /**
     * Returns a new adapter on each call that forwards password prompts to the current client
     * interface. The adapter reads clientInterface only when askPass runs, so it must be used
     * during a run. The checked ask exception is rethrown unchecked because askPass declares none.
     */
    protected IAskUser getAskUser()
    {
        return new IAskUser()
        {
            public String askPass(String prompt)
            {
                try
                {
                    return Command.this.clientInterface.askUserPassword(prompt);
                }
                catch (CollabClientAskIOException ex)
                {
                    throw new CollabClientRuntimeException("Error asking user for password", ex);
                }
            }
        };
    }

	public IGlobalOptions getGlobalOptions()
	{
		return globalOptions;
	}

	protected IScmOptions getScmOptions()
	{
		return scmOptions;
	}

	/**
	 * Throws if the given monitor has been canceled
	 * @param monitor IProgressMonitor to check 
	 * @throws OperationCanceledException 
	 */
	protected final static void checkAbort(IProgressMonitor monitor) throws OperationCanceledException
	{
		SmartBearUtils.throwOnCanceled(monitor);
	}
	
	/**
	 * Walks from the given descriptor up to the root, prepending each non-root name, then puts
	 * "help" after the root name. For example, for c under b under root a, partialName grows to "c
	 * " and then "b c ", and the stripped result is "a help b c".
	 */
	protected final static String getHelpCommand(ICommandDescriptor desc)
	{
		String partialName = "";
		while (desc.getParent() != null)
		{
			partialName = desc.getName() + " " + partialName;
			desc = desc.getParent();
		}
		return StringUtils.strip(desc.getName() + " help " + partialName);
	}

	/**
	 * Finds an SCM system for the current checkout that supports this command
	 * 
	 * @return An IScmClientConfiguration implementation
	 * @throws ScmConfigurationException  on failure
	 * @throws OperationCanceledException 
	 * @see #requireScm(IScmSystem,IProgressMonitor)
	 */
	protected IScmClientConfiguration requireScm(IProgressMonitor monitor) throws ScmConfigurationException
	{
		String configuredScm = getScmOptions().getScm();
		if (!StringUtils.isBlank(configuredScm))
		{
			IScmSystem scmSystem = ScmUtils.getScmSystemFromToken(configuredScm);
			return requireScm(scmSystem, monitor);
		}
		else
		{
			try
			{
				return requireScm(null, monitor, ScmUtils.SCMS);
			}
			catch (CollabClientException ex)
			{
				throw new ScmConfigurationException(ex.toString(), ex);
			}
		}
	}

	/**
	 * Creates an IScmClientConfiguration for the given SCM system
	 * @param scmSystem SCM system
	 * @param monitor IProgressMonitor to use
	 * @return An IScmClientConfiguration implementation
	 * @throws ScmConfigurationException  on failure
	 * @throws OperationCanceledException 
	 * @see IScmSystem
	 */
	public IScmClientConfiguration requireScm(IScmSystem scmSystem, IProgressMonitor monitor) throws ScmConfigurationException
	{
		return ScmUtils.requireScm(scmSystem, scmOptions, getAskUser(), monitor);
	}

	/**
	 * Creates an IScmClientConfiguration for the current checkout
	 * 
	 * @param checkout checkout path, or null for cwd
	 * @param monitor IProgressMonitor to use
	 * @return An IScmClientConfiguration implementation
	 * @throws ScmConfigurationException  on failure
	 * @throws OperationCanceledException 
	 * @see IScmSystem
	 */
	public IScmClientConfiguration requireScm(File checkout, IProgressMonitor monitor, List<IScmSystem> scms) throws ScmConfigurationException, CollabClientAskIOException, CollabClientFilesNotManagedException, CollabClientInvalidInputException
	{
		// Progress totals 100 units. Detection gets 95, and the remaining 5 go either to
		// configuring a user-chosen system or, when detection succeeded, are simply marked worked.
		monitor.beginTask("requiring scm", 100);
		IScmClientConfiguration clientConfig = ScmUtils.requireScm(checkout, scmOptions, getAskUser(), new SubProgressMonitor(monitor, 95), scms);
		if (clientConfig == null)
		{
			//not really stored up anywhere at this point, but present for interactive users.
			String prompt = "Tried " + ScmUtils.formatScmNames(scms, false) + 
										" but could not automatically figure out the correct SCM system to use.  Please select an SCM system (Valid values are " + ScmUtils.formatScmTokens(scms, false) + ")";
			// Reached only when auto-detection returned null. A blank answer means no choice was
			// made, so the failure reports the checkout (or the default working directory when
			// checkout is null) together with the systems tried.
			String scmToken = getClient().askUser(prompt, null);
			if (StringUtils.isBlank(scmToken))
				throw new CollabClientFilesNotManagedException((File)ObjectUtils.defaultIfNull(checkout, PathUtils.getDefaultWorkingDirectory()), scms);

			// Convert the entered token into an SCM system, and throw if there is no
			// matching SCM system
			IScmSystem scmSystem = ScmUtils.getScmSystemFromToken(scmToken);
			if (scmSystem == null)
				throw new CollabClientInvalidInputException("Invalid SCM configuration: " + scmToken);

			// Throw if the selected SCM system is not in the list of valid SCM systems
			if (!scms.contains(scmSystem))
				throw new CollabClientInvalidInputException("SCM '" + scmSystem.getName() + "' is invalid for this operation.  Valid SCMs are " + ScmUtils.formatScmNames(scms, false));

			// This is the message that gets displayed by the command line UI.  It gives
			// the user a "hint" about how to use the global option.  I'm not sure how
			// the GUI should let the user override the SCM system.
			monitor.subTask("Using SCM system " + scmSystem.getName() + ".  To manually configure the SCM system you may set 'scm' global option.");

			// The manually chosen system takes the same requireScm path as a configured 'scm'
			// option, using the last 5 progress units.
			clientConfig = ScmUtils.requireScm(scmSystem, scmOptions, getAskUser(), new SubProgressMonitor(monitor, 5));
		}
		else
		{
			monitor.worked(5);
		}
		monitor.done();
		return clientConfig;
	}

	/**
	 * Validates against the option properties CommandUtils reports for the concrete class, then
	 * rewraps any failure. A property that is a CommandUtils.Argument is reported as a missing
	 * argument, any other property as a missing option, and a failure with no property as a
	 * generic invalid command.
	 */
	public void validate() throws ValidationException
	{
		try
		{									
			super.validate(Sets.newHashSet(CommandUtils.getOptions(this.getClass())));
		}
		catch(ValidationException e)
		{
			ValidateBeanProperty<?> validateBeanProperty = e.getValidateBeanProperty();
			if (validateBeanProperty != null)
			{
				if(validateBeanProperty instanceof CommandUtils.Argument)
					throw new ValidationException("Command is invalid - missing required argument: ", validateBeanProperty);
				else
					throw new ValidationException("Command is invalid - missing required option: ", validateBeanProperty);
			}
			else
				throw new ValidationException("Command is invalid", e);		
		}
	}

	/**
	 * Declared final so subclasses cannot skip the setup and teardown; they supply behaviour
	 * through executeJson instead. Validation runs before any debug-log handling or execution, so
	 * an invalid command throws ValidationException without touching the log file or calling
	 * executeJson.
	 */
	public final void validateAndExecute(UserInfo currentUserInfo, ICollabClientInterface clientInterface, IGlobalOptions globalOptions, IScmOptions scmOptions, IProgressMonitor monitor) throws CollabClientException, ValidationException
	{
		this.clientInterface = clientInterface;
		this.globalOptions = globalOptions;
		this.scmOptions = scmOptions;
        this.currentUserInfo = currentUserInfo;

		executionResultMessage = new StringBuilder();
		
		try
		{
			validate();
			// In debug mode the batch request log file is deleted first so it holds only this
			// run's traffic. A failed delete is logged as a warning and does not stop the command.
			if (globalOptions.isDebug())
			{
				File apiLog = new File(BatchRequest.LOG_FILE);
				try {
					Files.deleteIfExists(apiLog.toPath());
				} catch (IOException e) {
					LOG.warn("Can't delete file " + apiLog, e);
				}
			}			
			executeJson(monitor);
		}
		finally
		{
			// Cleared in finally so the command object does not keep the caller's client, options
			// or user after it returns or throws; executionResultMessage and temporaryTicket are
			// left untouched.
			this.clientInterface = null;
			this.globalOptions = null;
			this.scmOptions = null;
            this.currentUserInfo = null;
		}
	}
	/**
	 * Not reset by validateAndExecute, so a value set in one run survives into the next.
	 */
	protected String temporaryTicket;

	protected void setTemporaryTicket(String ticketId) {
		this.temporaryTicket = ticketId;
	}

	protected String getTemporaryTicket() {
		return temporaryTicket;
	}

	protected abstract void executeJson(IProgressMonitor monitor) throws CollabClientException;


	/**
	 * Registered on every API built by createJsonApi. Each login value the API reports is saved
	 * through ConfigUtils, which is where createJsonApi looks when Product.current has no cached
	 * value.
	 */
	static class JsonApiEventListenerImpl implements JsonApiEventListener {
		@Override
		public void onGetLoginTicketEvent(String loginTicket) {
			ConfigUtils.saveLoginTicketId(loginTicket);
		}
	}

	/**
	 * Builds a new CollaboratorJsonApi on each call and fills its ConnectionOptions from the given
	 * options plus process-wide values: retry count, client GUID, user agent and build number.
	 * getClient() supplies the user-confirmation callback, and it is null outside a run.
	 */
	public CollaboratorJsonApi createJsonApi( IGlobalOptions options )
    {
		ICollabClientInterface clientInterface = getClient();

		// Retries
		int retriesAmount = NumberUtils.parseInteger(System.getProperty("com.welvitro.ccollab.http.retries"), -1);


		String clientGuid = ConfigUtils.getClientGuid();

		String userAgent = Product.current.getUserAgent();
		String productBuild = Integer.toString(Product.current.getProductBuild());

		CollaboratorJsonApi jsonApi = new CollaboratorJsonApi();

		ConnectionOptions connectionOptions = jsonApi.getConnectionOptions();
		connectionOptions.setServerUrl(options.getUrl());
		connectionOptions.setLogin(options.getUser());
		connectionOptions.setPassword(options.getPassword());

		// Prefers the login value cached on Product.current and otherwise uses the one saved in
		// the configuration, for example by JsonApiEventListenerImpl on an earlier run.
		String loginTicketId = StringUtils.defaultString(Product.current.getCachedLoginTicketId(), ConfigUtils.getLoginTicketId());
		connectionOptions.setLoginTicket(loginTicketId);

		connectionOptions.setProxyHost(options.getServerProxyHost());
		connectionOptions.setProxyPort(options.getServerProxyPort());
		connectionOptions.setOverriteTrustStoreInSSL(options.isOverwriteTrustStoreInSsl());
		connectionOptions.setUserConfirmation(clientInterface);

		connectionOptions.setRetriesAmount(retriesAmount);
		connectionOptions.setClientGuid(clientGuid);
		connectionOptions.setUserAgent(userAgent);
		connectionOptions.setProductBuild(productBuild);

		connectionOptions.addEventListener( new JsonApiEventListenerImpl() );

		// initialize metadata feature
		boolean useMetadataInformation =  true;		
		connectionOptions.setMetadataEnable(useMetadataInformation);
		
		if (useMetadataInformation) {
			connectionOptions.setClientName(ConfigUtils.getClientGuid());
			connectionOptions.setExpectedServerVersion(Integer.toString(Product.current.getProductBuild()));
			String clientId = String.valueOf(Product.current.getProductView().getId());
			connectionOptions.setClientStringId(clientId);
		}

		return jsonApi;
    }

	public CollaboratorJsonApi createJsonApi()
	{
		IGlobalOptions options = getGlobalOptions();
		return createJsonApi( options );
	}

	/**
	 * Returns the fixed name, then " v", then the server's version string. The version is split on
	 * dots with blank parts dropped. Only a three-part version whose third part parses to 10000 or
	 * more triggers a second API call, whose edition text is appended to the name. For
	 * "12.3.14000" the edition is added; for "12.3.x" the parse fails, build stays 0 and no
	 * edition is fetched.
	 */
	protected String getProductString(IGlobalOptions options) throws CollabClientException
	{
		CollaboratorJsonApi jsonApi = createJsonApi(options);
		String version = jsonApi.serverInfoApi().getVersion();
		String productName = "Collaborator";
		List<String> versionInfo = Lists.newArrayList(Splitter.on('.').trimResults().omitEmptyStrings().split(version));
		if (versionInfo.size() == 3)
		{
			int build = 0;
			try {
				build = Integer.parseInt(versionInfo.get(2));
			} catch (NumberFormatException e) {
				//not a numeric build
			}
			if (build >= 10000) {
				CollaboratorJsonApi editionJsonApi = createJsonApi(options);
				EditionResponse editionResponse = editionJsonApi.serverInfoApi().getEdition();
				productName += " " + editionResponse.getEdition();
			}
		}

		return productName + " v" + version;
	}

	/**
	 * Returns null for null or empty input and throws for anything other than the three levels,
	 * which are compared ignoring case. Otherwise it returns the input with its first letter
	 * upper-cased and the rest lower-cased, so a matching "xYZ" would come back as "Xyz".
	 */
	protected String validateNotificationLevel(String notificationLevel) throws CollabClientException{
		String notificationLevelValue = null;
		if (StringUtils.isEmpty(notificationLevel))
			return notificationLevelValue;

		String minimal = User.NotificationLevel.NOTIFICATION_MINIMAL.getLevel();
		String none = User.NotificationLevel.NOTIFICATION_NONE.getLevel();
		String all = User.NotificationLevel.NOTIFICATION_ALL.getLevel();

		if (!(minimal.equalsIgnoreCase(notificationLevel) || none.equalsIgnoreCase(notificationLevel) || all.equalsIgnoreCase(notificationLevel))){
			throw new CollabClientInvalidInputException("Invalid notification level, should  be '" + all + "' or '" + none + "' or '" + minimal + "' .");
		}

		notificationLevelValue = notificationLevel.substring(0, 1).toUpperCase() + notificationLevel.substring(1).toLowerCase();
		return  notificationLevelValue;
	}
	/**
	 * Follows the same contract as validateNotificationLevel for the four wait/send-to values,
	 * except that each space-separated word is capitalized separately and the words are rejoined
	 * with single spaces, so "aBc dEF" becomes "Abc Def". StringTokenizer skips empty tokens, so
	 * runs of spaces collapse.
	 */
	protected String validateNotificationWaitSendToLevel(String notificationWaitSendToLevel) throws CollabClientException{
		String notificationWaitSendToLevelValue = null;
		if (StringUtils.isEmpty(notificationWaitSendToLevel))
			return notificationWaitSendToLevelValue;
		
		String any = User.NotificationWaitSendToLevel.NOTIFICATION_WAIT_SENDTO_ANY.getActivityTypeString();
		String author = User.NotificationWaitSendToLevel.NOTIFICATION_WAIT_SENDTO_AUTHOR.getActivityTypeString();
		String file = User.NotificationWaitSendToLevel.NOTIFICATION_WAIT_SENDTO_FILE.getActivityTypeString();
		String poke = User.NotificationWaitSendToLevel.NOTIFICATION_WAIT_SENDTO_POKE.getActivityTypeString();
		if (!(any.equalsIgnoreCase(notificationWaitSendToLevel) || author.equalsIgnoreCase(notificationWaitSendToLevel) || 
				file.equalsIgnoreCase(notificationWaitSendToLevel)|| poke.equalsIgnoreCase(notificationWaitSendToLevel))){
			throw new CollabClientInvalidInputException("Invalid notification level, should  be '" + any + "' or '" + author + "' or '" + file + "' or '" + poke + "' .");
		}

		StringTokenizer stringTokenizer = new StringTokenizer(notificationWaitSendToLevel," ");
		StringBuilder result = new StringBuilder();
		while(stringTokenizer.hasMoreTokens()){
			String value = stringTokenizer.nextToken();
			result.append(value.substring(0, 1).toUpperCase());
			result.append(value.substring(1).toLowerCase());
			result.append(" ");
		}
		// Drops the single space appended after the last word.
		notificationWaitSendToLevelValue = result.substring(0, result.length()-1);
		return notificationWaitSendToLevelValue;
	}
}
