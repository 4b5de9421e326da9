package com.welvitro.collaborator.json.services.admin;

import com.welvitro.collaborator.json.interfaces.accessrestrictions.AdminAccessRestrictionsOptions;

/**
 * Service allows you to get and modify the Access restrictions options
 */
public interface AdminAccessRestrictionsOptionsService {

    /**
     * Reads the current access restriction options without changing them.
     */
    AdminAccessRestrictionsOptions getAccessRestrictionsOptions();

    /**
     * Stores the given options and returns them as they are after the edit.
     */
    AdminAccessRestrictionsOptions editAccessRestrictionsOptions(AdminAccessRestrictionsOptions adminAccessRestrictionsOptions);
}
