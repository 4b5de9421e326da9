package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.ILocator;

import java.util.Date;

/**
 * The comments and defects of a review at one place: a file version and a location in it (or the
 * whole review). The place is kept as the version id and a hash of the locator.
 */
public final class Conversation extends EngineObjectBase<Conversation, ConversationData> {

    public Conversation(Engine engine, ConversationData data) {
        super(engine, data);
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        data.lastModifiedDate = lastModifiedDate;
    }

    /**
     * Moves the conversation to another version and location, e.g. when a pin is dragged.
     */
    public void moveTo(Version version, ILocator locator) {
        // A null version is stored as id 0. The locator must not be null, since accept is called
        // on it.
        data.originVersionId = version == null ? 0 : version.getId();
        // Only the hash of the locator is kept, not the locator itself.
        data.originLocatorHash = locator.accept(ConversationData.LOCATOR_HASH_GENERATOR);
    }
}
