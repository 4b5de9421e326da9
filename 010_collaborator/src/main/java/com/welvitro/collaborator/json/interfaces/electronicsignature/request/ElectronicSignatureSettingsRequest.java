/*
 * Holds an enable value as a String and a list of role names.
 */
package com.welvitro.collaborator.json.interfaces.electronicsignature.request;

import java.util.List;

public interface ElectronicSignatureSettingsRequest {

    String getEnable();

    void setEnable(String enable);

    List<String> getRoles();

    void setRoles(List<String> roles);
}
