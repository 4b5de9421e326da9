package com.welvitro.collaborator.json.interfaces.review.conversation;

import com.welvitro.collaborator.json.interfaces.review.materials.HasVersionId;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface LocatorByVersion extends HasVersionId {

    /**
     * Pairs this locator with the inherited version id, giving one position per version.
     */
    Locator getLocator();

    void setLocator(Locator locator);
}
