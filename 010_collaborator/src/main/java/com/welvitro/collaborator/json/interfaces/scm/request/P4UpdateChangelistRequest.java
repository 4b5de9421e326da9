/*
 * Carries an old and a new id as Strings, a list of configuration Strings, and a Boolean
 * useClientConfig flag.
 */
package com.welvitro.collaborator.json.interfaces.scm.request;

import java.util.List;

public interface P4UpdateChangelistRequest {

    String getOldId();

    void setOldId(String oldId);

    String getNewId();

    void setNewId(String newId);

    List<String> getConfigList();

    void setConfigList(List<String> configList);

    Boolean getUseClientConfig();

    void setUseClientConfig(Boolean useClientConfig);
}
