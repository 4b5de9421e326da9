package com.welvitro.collaborator.json.interfaces.review.request;

import java.util.Set;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface CustomField {

    String getName();

    void setName(String name);

    /**
     * A Set, so duplicate values collapse, and the type guarantees no order.
     */
    Set<String> getValue();

    void setValue(Set<String> value);

    String getUser();

    void setUser(String user);

    Integer getReviewChecklistItemId();

    void setReviewChecklistItemId(Integer reviewChecklistItemId);
}
