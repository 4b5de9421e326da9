package com.welvitro.collaborator.json.interfaces.serverinfo.request;

import java.util.List;

/**
 * Names of the system global values asked for.
 */
public interface SystemGlobalValuesRequest {

    /**
     * Names of the values to return; the reply maps each name to its value.
     */
    List<String> getSystemGlobalValuesNames();

    void setSystemGlobalValuesNames(List<String> systemGlobalValuesNames);
}
