package com.welvitro.collaborator.json.interfaces.user.response;

import java.util.List;

/**
 * Result of a JSON API command.
 */
public interface ClientActionItemResponse {

    /**
     * Action items with their client SCM materials, unlike GetActionItemsResponse.
     */
    List<ClientActionItem> getClientActionItems();

    void setClientActionItems(List<ClientActionItem> clientActionItems);
}
