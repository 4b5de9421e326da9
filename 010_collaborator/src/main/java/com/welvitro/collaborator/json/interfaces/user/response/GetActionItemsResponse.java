package com.welvitro.collaborator.json.interfaces.user.response;

import com.welvitro.collaborator.json.interfaces.user.ActionItem;

import java.util.List;

/**
 * Result of a JSON API command.
 */
public interface GetActionItemsResponse {

    /**
     * Plain action items, without the SCM materials that ClientActionItem adds.
     */
    List<ActionItem> getActionItems();

    void setActionItems(List<ActionItem> actionItems);
}
