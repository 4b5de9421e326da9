/*
 * Declares miscellaneous system administration calls: editing a custom field definition, reading
 * binary and restricted file patterns, a content cache cleanup, and storing and reading the
 * external URL. It also declares deprecated remote system integration calls. Their signatures use
 * the same request and response types as the matching AdminRemoteSystemService methods, so a
 * caller can move to that service without changing payloads.
 */
package com.welvitro.collaborator.json.services.admin;

import com.welvitro.collaborator.json.interfaces.remotesystem.request.RemoteSystemIntegrationCreateRequest;
import com.welvitro.collaborator.json.interfaces.remotesystem.request.RemoteSystemIntegrationDeleteRequest;
import com.welvitro.collaborator.json.interfaces.remotesystem.request.RemoteSystemIntegrationEditRequest;
import com.welvitro.collaborator.json.interfaces.remotesystem.request.RemoteSystemIntegrationStatusRequest;
import com.welvitro.collaborator.json.interfaces.remotesystem.request.RemoteSystemIntegrationsEditRequest;
import com.welvitro.collaborator.json.interfaces.remotesystem.response.RemoteSystemIntegrationCreateResponse;
import com.welvitro.collaborator.json.interfaces.systemadmin.request.CustomFieldDefinitionRequest;
import com.welvitro.collaborator.json.interfaces.systemadmin.request.ExternalUrlRequest;
import com.welvitro.collaborator.json.interfaces.systemadmin.response.BinaryFilePatternsResponse;
import com.welvitro.collaborator.json.interfaces.systemadmin.response.ContentCacheCleanupUnusedResponse;
import com.welvitro.collaborator.json.interfaces.systemadmin.response.ExternalUrlResponse;
import com.welvitro.collaborator.json.interfaces.systemadmin.response.RestrictedFilePatternsResponse;

/**
 * Provides methods for managing custom field definitions, file patterns,
 * remote system integrations and the external URL.
 *
 * These are miscellaneous services for System Administrators
 */
public interface SystemAdminService {

    void editCustomField(CustomFieldDefinitionRequest request);

    /**
     * Both file-pattern reads take no input, and each returns its own response type.
     */
    BinaryFilePatternsResponse getBinaryFilePatternsResponse();
    
    RestrictedFilePatternsResponse getRestrictedFilePatternsResponse();

    /**
     * Uses the same request and response types as AdminRemoteSystemService.createIntegration.
     */
    @Deprecated
    RemoteSystemIntegrationCreateResponse createRemoteSystemIntegration(RemoteSystemIntegrationCreateRequest integrationCreationRequest);

    /**
     * Uses the same request type as AdminRemoteSystemService.editIntegration.
     */
    @Deprecated
    void editRemoteSystemIntegration(RemoteSystemIntegrationEditRequest integrationEditRequest);

    /**
     * Uses the same plural request type as AdminRemoteSystemService.editIntegrations.
     */
    @Deprecated
    void editRemoteSystemIntegrations(RemoteSystemIntegrationsEditRequest integrationsEditRequest);

    /**
     * Uses the same request type as AdminRemoteSystemService.deleteIntegration.
     */
    @Deprecated
    void deleteRemoteSystemIntegration(RemoteSystemIntegrationDeleteRequest request);


    /**
     * Takes no input, and reports its outcome only through the returned
     * ContentCacheCleanupUnusedResponse.
     */
    ContentCacheCleanupUnusedResponse contentCacheCleanupUnused();

    /**
     * Uses the same request type as AdminRemoteSystemService.setIntegrationStatus.
     */
    @Deprecated
    void setRemoteSystemIntegrationStatus(RemoteSystemIntegrationStatusRequest integrationStatusRequest);

    /**
     * Stores the external URL.
     *
     * @param setExternalUrlRequest the external URL to store
     */
    void setExternalUrl(ExternalUrlRequest setExternalUrlRequest);

    /**
     * @return the stored external URL
     */
    ExternalUrlResponse getExternalUrl();
}
