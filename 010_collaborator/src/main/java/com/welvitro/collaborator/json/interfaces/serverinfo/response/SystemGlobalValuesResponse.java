package com.welvitro.collaborator.json.interfaces.serverinfo.response;

import java.util.Map;

/**
 * System global values by name.
 */
public interface SystemGlobalValuesResponse {

    /**
     * Values keyed by the names asked for in SystemGlobalValuesRequest.
     */
    Map<String, String> getSystemGlobalValues();

    void setSystemGlobalValues(Map<String, String> systemGlobalValues);
}
