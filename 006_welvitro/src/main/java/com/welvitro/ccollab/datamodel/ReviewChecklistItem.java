/*
 * Represents one checklist entry attached to a review, with its checked state, the user who last
 * changed it and when. The constructor looks up the metadata object for checklist item custom
 * fields. The description helpers read and write field descriptions under
 * REVIEWCHECKLISTITEM_FIELDS through the engine. getChecklistItemCustomFields builds a
 * MetaDataObject from the active descriptions on first use and then reuses it.
 * createSystemMetaData registers that field description as an integer set.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.service.CacheService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ReviewChecklistItem extends EngineObjectBase<ReviewChecklistItem, ReviewChecklistItemData>
{
    /**
     * Metadata name used by the constructor lookup and by createSystemMetaData.
     */
    public static final String REVIEWCHECKLISTITEM_CUSTOM_FIELDS = "ReviewChecklistItemCustomFields";
    /**
     * Field name under which the checklist item field descriptions are stored and read.
     */
    public static final String REVIEWCHECKLISTITEM_FIELDS = "ReviewChecklistItemFields";

    /**
     * Keyed by getId(). The map belongs to this instance and is never cleared in this class, so
     * later description changes are not seen by an entry already built.
     */
    private final HashMap<Integer, MetaDataObject> reviewChecklistCustomFieldsCache = new HashMap<Integer, MetaDataObject>();
    private MetaDataObject metaDataReviewChecklistCustomField;

    public ReviewChecklistItem(Engine engine, ReviewChecklistItemData data)
    {
        super(engine, data);
        // Resolved once here, so every description call on this item uses the same metadata
        // object.
        metaDataReviewChecklistCustomField = getMetaData(REVIEWCHECKLISTITEM_CUSTOM_FIELDS);
    }

    public Review getReview()
    {
        return getEngine().loadEngineObjectById(Review.class, data.reviewId);
    }

    public String getTitle()
    {
        return data.title;
    }

    public User getActor()
    {
        return getEngine().loadEngineObjectById(User.class, data.actorId);
    }

    public Date getDateModified()
    {
        return data.lastUpdated;
    }

    public boolean isChecked()
    {
        return Engine.CHAR_Y.equals(data.isChecked);
    }

    public String isCheckedDisplay()
    {
        return Engine.CHAR_Y.equals(data.isChecked) ? "Checked" : "Unchecked";
    }

    /**
     * Records who changed the state and stamps lastUpdated with the current time. actor must not
     * be null, because its id is read.
     */
    public void setChecked(boolean selected, User actor)
    {
        data.isChecked = selected ? Engine.CHAR_Y : Engine.CHAR_N;
        data.actorId = actor.getId();
        data.lastUpdated = new Date();
    }

    private void setMetaDataFieldDescriptions(List<MetaDataDescription> metaDataDescriptions, String fieldName)
    {
        getEngine().setMetaDataFieldDescriptions(metaDataDescriptions, metaDataReviewChecklistCustomField, fieldName);
    }

    public void setChecklistItemFieldDescriptions(List<MetaDataDescription> metaDataDescriptions)
    {
        setMetaDataFieldDescriptions(metaDataDescriptions, REVIEWCHECKLISTITEM_FIELDS);
    }

    public List<MetaDataDescription> getMetaDataFieldDescriptions(String fieldName, boolean onlyActive)
    {
        return getEngine().getMetaDataFieldDescriptions(fieldName, onlyActive, metaDataReviewChecklistCustomField);
    }

    public List<MetaDataDescription> getChecklistItemFieldDescriptions(boolean onlyActive)
    {
        return getMetaDataFieldDescriptions(REVIEWCHECKLISTITEM_FIELDS, onlyActive);
    }

    /**
     * On the first call, builds the object from active descriptions only (onlyActive is true) and
     * caches it; later calls return the cached object.
     */
    public MetaDataObject getChecklistItemCustomFields()
    {
        MetaDataObject result = reviewChecklistCustomFieldsCache.get(getId());
        if (result == null)
        {
            result = MetaDataObject.createFromFields(this.getEngine(), getChecklistItemFieldDescriptions(true), this);

            reviewChecklistCustomFieldsCache.put(getId(), result);
        }
        return result;
    }

    public Integer getChecklistId()
    {
        return data.checklistId;
    }

    public Checklist getChecklist()
    {
        return getEngine().loadEngineObjectById(Checklist.class, data.checklistId);
    }

    /**
     * Invalidates the cached checklist items for this item's review, so that list is reloaded.
     */
    @Override
    public void deleteParts()
    {
        CacheService.REVIEW_CHECKLIST_ITEMS_BY_REVIEW_CACHE.invalidate(data.reviewId);
    }

    /**
     * Registers the custom-field description with type INTEGER_SET; it can only be called from
     * within this package.
     */
    static void createSystemMetaData(Engine engine)
    {
        engine.metaDataDescriptionCreate(REVIEWCHECKLISTITEM_CUSTOM_FIELDS,
                REVIEWCHECKLISTITEM_FIELDS,
                MetaDataDescription.Type.INTEGER_SET,
                ReviewChecklistItem.class);
    }
}
