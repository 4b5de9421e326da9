/*
 * Base for the API classes. It builds a BatchRequest from the shared ConnectionOptions. It adds
 * optional metadata to a SessionService, along with either ticket authentication or a login-ticket
 * request. It then sends the batch and turns send failures into CollabClientException types. The
 * expected order is addAuthenticateRequest, then sendBatch on the batch that carries that request.
 * The LoginTicketResponse saved by the first call is only filled once the batch is sent, and
 * sendBatch then stores the new ticket in the options and tells the listeners.
 */
package com.welvitro.collaborator.json.api;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.collaborator.client.exceptions.CollabHttpException;
import com.welvitro.collaborator.json.interfaces.session.Metadata;
import com.welvitro.collaborator.json.interfaces.session.request.AuthenticationRequest;
import com.welvitro.collaborator.json.interfaces.session.request.LoginTicketRequest;
import com.welvitro.collaborator.json.interfaces.session.response.LoginTicketResponse;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonRequestException;
import com.welvitro.collaborator.json.utils.JsonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class AbstractApi {

	private ConnectionOptions connectionOptions ;
	/**
	 * Holds a value between addAuthenticateRequest and sendBatch. It is non-null only while a
	 * password login has been queued and its result not yet applied.
	 */
	private LoginTicketResponse loginTicketResponse = null ;


    public AbstractApi( ConnectionOptions connectionOptions) {
        this.connectionOptions = connectionOptions ;
    }

    protected ConnectionOptions getConnectionOptions() {
        return connectionOptions ;
    }

    public String getLoginTicket() {
        return connectionOptions.getLoginTicket() ;
    }

	/**
	 * Create new BatchRequest object.
	 *
	 * @return BatchRequest
	 * @throws com.welvitro.collaborator.client.exceptions.CollabClientException
	 */
	public BatchRequest createBatchRequest() throws CollabClientException {

        // Checked before building, so a missing URL is reported here as a CollabClientException
        // with a readable message.
        if( connectionOptions.getServerUrl() == null) {
            throw new CollabClientException("The Collaborator server URL has not been configured. Please edit the Collaborator preferences and specify the location of the Collaborator server.");
        }

		return new BatchRequest(
			connectionOptions.getServerUrl(),
			connectionOptions.getLogin(),
			connectionOptions.getPassword(),
			connectionOptions.getProxyHost(),
			connectionOptions.getProxyPort(),
			connectionOptions.getOverriteTrustStoreInSSL(),
			connectionOptions.getUserConfirmation(),
			connectionOptions.getRetriesAmount(),
			connectionOptions.getClientGuid(),
			connectionOptions.getUserAgent(),
			connectionOptions.getProductBuild()
		) ;
	}

	/**
	 * Add meta data request to session service.
	 *
	 * @param sessionService
	 */
	protected void addMetadataRequest(SessionService sessionService ) {
        // When metadata is disabled, nothing is added, and the client name and version fields are
        // not sent.
        if( ! connectionOptions.isMetadataEnable() ) {
            return ;
        }

		Metadata metadata = JsonUtils.create(Metadata.class);
        metadata.setClientName(connectionOptions.getClientName());
        metadata.setExpectedServerVersion(connectionOptions.getExpectedServerVersion());
        metadata.setClientStringId(connectionOptions.getClientStringId());
		sessionService.setMetadata(metadata) ;
	}

	/**
	 * Add autenticate request to session service
	 *
	 * @param sessionService
	 */
	protected void addAuthenticateRequest(SessionService sessionService ) {
        // Cleared first, so a ticket response from an earlier call that was never sent is not
        // applied later.
        loginTicketResponse = null ;
        String loginTicketId = connectionOptions.getLoginTicket() ;
        // A stored, non-empty ticket is reused together with the login. Otherwise the login and
        // password are exchanged for a new ticket.
        if( loginTicketId != null && ! loginTicketId.isEmpty()) {
            AuthenticationRequest request =
                    JsonUtils.create(AuthenticationRequest.class);
            request.setLogin(connectionOptions.getLogin());
            request.setTicket(loginTicketId);
            sessionService.authenticate(request);
        } else {
            LoginTicketRequest request = JsonUtils.create(LoginTicketRequest.class);
            request.setLogin(connectionOptions.getLogin());
            request.setPassword(connectionOptions.getPassword());

            // The response object is only filled in when the batch is sent; sendBatch reads it at
            // that point.
            loginTicketResponse = sessionService.getLoginTicket(request);
        }

	}

	/**
	 * Get value of 'debug' mode.
	 *
	 * @return boolean
	 */
	protected boolean isDebug() {
		return connectionOptions.isDebug() ;
	}

   /**
	 * Send batch to server.
	 *
	 * @param batch
	 * @throws CollabClientException
	 */
	protected void sendBatch(BatchRequest batch) throws CollabClientException {
	    try {
			batch.send(isDebug());

	    } catch (JsonRequestException e) {
	     // JSON request errors count as invalid input. I/O errors keep their cause, while HTTP
	     // errors keep only their message.
	     throw new CollabClientInvalidInputException(e.getMessage());
	    } catch (IOException e) {
	     throw new CollabClientException(e);
	    } catch (CollabHttpException e) {
	         throw new CollabClientException(e.getMessage());
	    }

       // Reached only after a successful send, since each failure above throws first. The field is
       // reset afterwards so the ticket is applied only once.
       if( loginTicketResponse != null ) {
           String loginTicket = loginTicketResponse.getLoginTicket() ;
           // Listeners run before the options are updated, so during the call getLoginTicket still
           // returns the previous ticket.
           onGetLoginTicketEvent( loginTicket ) ;
           connectionOptions.setLoginTicket(loginTicket);
           loginTicketResponse = null ;
       }
	}

    protected void addAttachedFiles(BatchRequest batch, List<File> attachedFiles) throws CollabClientException {

		// Each file is attached under its bare file name. A missing file stops the loop with a
		// CollabClientException, and files attached before it stay in the batch.
		for (File file : attachedFiles) {
		   try {
			   batch.addAttachment(file.getName(), file);
		   } catch (FileNotFoundException exception) {
			   throw new CollabClientException(exception);
		   }
		}
	}

    // On get login ticket event
    protected void onGetLoginTicketEvent( final String loginTicket ) {
        List<JsonApiEventListener> eventListeners = connectionOptions.getEventListeners() ;
        for( JsonApiEventListener listener : eventListeners ) {
            listener.onGetLoginTicketEvent( loginTicket ) ;
        }
    }

}
