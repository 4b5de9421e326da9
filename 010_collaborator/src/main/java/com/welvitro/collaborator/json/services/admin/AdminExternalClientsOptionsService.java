package com.welvitro.collaborator.json.services.admin;

import com.welvitro.collaborator.json.interfaces.externalclients.AdminExternalClientsOptions;

/**
 * Service allows you to get and modify the External Clients options
 */
public interface AdminExternalClientsOptionsService {

    /**
     * Reads the current External Clients options.
     */
    AdminExternalClientsOptions getExternalClientsOptions();

    /**
     * Stores the given options and returns them as they are after the edit.
     */
    AdminExternalClientsOptions editExternalClientsOptions(AdminExternalClientsOptions adminExternalClientOptions);
}
