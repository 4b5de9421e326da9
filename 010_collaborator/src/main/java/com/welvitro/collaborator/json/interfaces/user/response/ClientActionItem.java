package com.welvitro.collaborator.json.interfaces.user.response;

import com.welvitro.collaborator.json.interfaces.user.ActionItem;

import java.util.List;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ClientActionItem extends ActionItem {

    /**
     * Adds SCM materials to the fields inherited from ActionItem.
     */
    List<ClientScmMaterials> getClientScmMaterials();

    void setClientScmMaterials(List<ClientScmMaterials> clientScmMaterials);
}
