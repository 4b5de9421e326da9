/*
 * Declares administration of remote system integrations and of a list of ignored repositories.
 * Reads, creation, connection tests, webhook updates, ignoring and migration return response
 * objects. Edits, deletion, status changes, global settings and unignoring return nothing, so
 * callers get no result object back from those calls. Calls that act on one existing integration
 * for testing or webhooks take only a HasId, and the ignore-list calls key on a repository URL.
 */
package com.welvitro.collaborator.json.services.admin;

import com.welvitro.collaborator.json.interfaces.HasId;
import com.welvitro.collaborator.json.interfaces.HasIds;
import com.welvitro.collaborator.json.interfaces.remotesystem.HasRepositoryUrl;
import com.welvitro.collaborator.json.interfaces.remotesystem.request.RemoteSystemIntegrationCreateRequest;
import com.welvitro.collaborator.json.interfaces.remotesystem.request.RemoteSystemIntegrationDeleteRequest;
import com.welvitro.collaborator.json.interfaces.remotesystem.request.RemoteSystemIntegrationEditRequest;
import com.welvitro.collaborator.json.interfaces.remotesystem.request.RemoteSystemIntegrationStatusRequest;
import com.welvitro.collaborator.json.interfaces.remotesystem.request.RemoteSystemIntegrationsEditRequest;
import com.welvitro.collaborator.json.interfaces.remotesystem.request.RemoteSystemIntegrationsRequest;
import com.welvitro.collaborator.json.interfaces.remotesystem.request.RemoteSystemIntegrationsSettingsRequest;
import com.welvitro.collaborator.json.interfaces.remotesystem.request.RemoteSystemMigrateRequest;
import com.welvitro.collaborator.json.interfaces.remotesystem.response.RemoteSystemIgnoredRepositoriesResponse;
import com.welvitro.collaborator.json.interfaces.remotesystem.response.RemoteSystemIgnoredRepositoryResponse;
import com.welvitro.collaborator.json.interfaces.remotesystem.response.RemoteSystemIntegrationCreateResponse;
import com.welvitro.collaborator.json.interfaces.remotesystem.response.RemoteSystemIntegrationTestConnectionResponse;
import com.welvitro.collaborator.json.interfaces.remotesystem.response.RemoteSystemIntegrationUpdateWebhookResponse;
import com.welvitro.collaborator.json.interfaces.remotesystem.response.RemoteSystemIntegrationsResponse;
import com.welvitro.collaborator.json.interfaces.remotesystem.response.RemoteSystemMigrateResponse;

/**
 * Provide access to current Remote System Integrations
 */
public interface AdminRemoteSystemService {

    RemoteSystemIntegrationsResponse getIntegrations(RemoteSystemIntegrationsRequest request);

    RemoteSystemIntegrationCreateResponse createIntegration(RemoteSystemIntegrationCreateRequest request);

    /**
     * Edit remote system.
     */
    void editIntegration(RemoteSystemIntegrationEditRequest request);

    /**
     * The bulk counterpart of editIntegration, taking the plural
     * RemoteSystemIntegrationsEditRequest instead of the single-integration request.
     */
    void editIntegrations(RemoteSystemIntegrationsEditRequest request);

    void deleteIntegration(RemoteSystemIntegrationDeleteRequest request);

    void setIntegrationStatus(RemoteSystemIntegrationStatusRequest request);

    /**
     * testConnection and updateWebhook both take only an id holder naming the integration to act
     * on, and each returns its own response type.
     */
    RemoteSystemIntegrationTestConnectionResponse testConnection(HasId remoteSystemIntegrationTestConnectionRequest);

    RemoteSystemIntegrationUpdateWebhookResponse updateWebhook(HasId remoteSystemIntegrationUpdateWebhookRequest);

    void editGlobalSettings(RemoteSystemIntegrationsSettingsRequest request);

    /**
     * ignoreRepository and unignoreRepository both take a HasRepositoryUrl. Only ignoring returns
     * a RemoteSystemIgnoredRepositoryResponse; unignoring returns nothing.
     */
    RemoteSystemIgnoredRepositoryResponse ignoreRepository(HasRepositoryUrl request);

    void unignoreRepository(HasRepositoryUrl request);

    /**
     * Lists ignored repositories selected through a HasIds holder, returning the plural response
     * type.
     */
    RemoteSystemIgnoredRepositoriesResponse getIgnoredRepositories(HasIds remoteSystemIgnoredRepositoriesRequest);

    /**
     * Takes a dedicated migrate request and returns a RemoteSystemMigrateResponse, the only
     * migration call here.
     */
    RemoteSystemMigrateResponse migrateRemoteSystem(RemoteSystemMigrateRequest remoteSystemMigrateRequest);
}
