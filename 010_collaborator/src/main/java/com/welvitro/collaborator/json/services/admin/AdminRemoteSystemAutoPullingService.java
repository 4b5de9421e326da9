/*
 * Declares management of remote system auto-pull entries. Creation and update each use their own
 * request type and return one entry. Reads, deletion and stored-entry connection tests address
 * entries through a HasIds holder.
 */
package com.welvitro.collaborator.json.services.admin;

import com.welvitro.collaborator.json.interfaces.HasIds;
import com.welvitro.collaborator.json.interfaces.remotesystemautopulling.request.RemoteSystemAutoPullingCreateRequest;
import com.welvitro.collaborator.json.interfaces.remotesystemautopulling.request.RemoteSystemAutoPullingSettingsRequest;
import com.welvitro.collaborator.json.interfaces.remotesystemautopulling.request.RemoteSystemAutoPullingUpdateRequest;
import com.welvitro.collaborator.json.interfaces.remotesystemautopulling.response.RemoteSystemAutoPullingResponse;
import com.welvitro.collaborator.json.interfaces.remotesystemautopulling.response.RemoteSystemAutoPullingTestConnectionResponse;
import com.welvitro.collaborator.json.interfaces.remotesystemautopulling.response.RemoteSystemAutoPullingsResponse;

/**
 * Provide access to current Remote System Auto Pulls
 */
public interface AdminRemoteSystemAutoPullingService {

    RemoteSystemAutoPullingResponse create(RemoteSystemAutoPullingCreateRequest request);

    RemoteSystemAutoPullingResponse update(RemoteSystemAutoPullingUpdateRequest request);

    /**
     * Takes a HasIds holder and returns the plural response type, so one call can fetch several
     * entries.
     */
    RemoteSystemAutoPullingsResponse get(HasIds ids);

    void delete(HasIds ids);

    void setSettings(RemoteSystemAutoPullingSettingsRequest request);

    /**
     * Tests a connection from a creation request before any entry is stored, unlike
     * testConnection, which addresses stored entries by ids.
     */
    RemoteSystemAutoPullingTestConnectionResponse testNewConnection(RemoteSystemAutoPullingCreateRequest request);

    RemoteSystemAutoPullingTestConnectionResponse testConnection(HasIds ids);
}
