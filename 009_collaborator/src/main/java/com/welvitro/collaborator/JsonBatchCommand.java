package com.welvitro.collaborator;

import com.welvitro.ccollab.client.ICollabClientInterface;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Gives the plugin a JSON API client set up as the commands set theirs up (login ticket, client
 * GUID, metadata), with the connection settings of the plugin's preferences and the registered
 * client interface. Each call of the API sends its own batch.
 */
public class JsonBatchCommand extends Command
{
	/**
	 * Null until first requested or until a run; a run replaces it.
	 */
	private CollaboratorJsonApi jsonApi;

	/**
	 * @return the API client, made from the current preferences on the first call
	 */
	public CollaboratorJsonApi getCollaboratorJsonApi() throws CollabClientException
	{
		// Built once and reused, so later preference changes don't reach this instance.
		if (jsonApi == null)
		{
			jsonApi = createJsonApi(Collaborator.getOptions());
		}
		return jsonApi;
	}

	/**
	 * Outside a run, the user is asked through the plugin's client interface.
	 */
	@Override
	protected ICollabClientInterface getClient()
	{
		ICollabClientInterface client = super.getClient();
		// The plugin's interface is used only when the run set no client.
		return client != null ? client : Collaborator.getClientInterface();
	}

	/**
	 * Run as a command, the API client is made from the options and client of the run instead.
	 */
	@Override
	protected void executeJson(IProgressMonitor monitor) throws CollabClientException
	{
		// Replaces any client built from preferences, so later getCollaboratorJsonApi calls return
		// the run's one.
		jsonApi = createJsonApi();
		// No work is reported, but done still ends the monitor for the caller.
		monitor.done();
	}
}
