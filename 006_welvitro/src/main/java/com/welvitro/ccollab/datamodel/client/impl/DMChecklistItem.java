/*
 * Holds one checklist item of a review: its name, status, who last changed the status and when,
 * and its custom field values keyed by field title, in a form sent over GWT RPC. The listener
 * list, the review summary back-reference and the custom field helper are marked GwtTransient and
 * so are not sent, which is why initBackReferences must be called before getUser or getDebugName
 * resolve a user. updateFrom merges a newer copy of the item into this one and returns deferred
 * IUpdate actions that notify listeners only when the caller runs them.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IChecklistItem;
import com.welvitro.ccollab.datamodel.client.ICustomField;
import com.welvitro.ccollab.datamodel.client.listener.IChecklistItemListener;
import com.welvitro.ccollab.datamodel.client.listener.ICustomFieldListener;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

@Convertible
public class DMChecklistItem implements IChecklistItem, IUpdateable<DMChecklistItem>, IsSerializable {

    /**
     * Not serialized and not carried over by copy(), so a copy starts with no listeners.
     */
    @GwtTransient
    private final ListenerList<IChecklistItemListener> listeners = new ListenerList<IChecklistItemListener>();

    /** The id of this item */
    private int id;

    /** Current status of item in checklist */
    private Boolean status;

    /** Name of the item in checklist */
    private String name;

    /** The time when status was last modified */
    private Date timestamp;

    /** The time stamp as a string. */
    private String timestampString;

    /** Id of the user who last changed the status. */
    private int userId;

    /**
     * Set by initBackReferences; getUser depends on it for any item with a positive user id.
     */
    @GwtTransient
    private DMReviewSummary reviewSummary;

    @Convert(since = 11400)
    private HashMap<String, HashSet<String>> customFieldValues;

    /**
     * Bound to this item; it manages custom field listeners and computes the updates when custom
     * field values change.
     */
    @GwtTransient
    private final CustomFieldTargetHelper customFieldsHelper = new CustomFieldTargetHelper(this);

    /**
     * No-argument constructor needed by GWT serialization.
     */
    @SuppressWarnings("UnusedDeclaration")
    private DMChecklistItem() {
    }

    /**
     * The custom field map is kept by reference, not copied.
     */
    public DMChecklistItem(Integer id, String name, Boolean status, Date timestamp, String timestampString, int userId, HashMap<String, HashSet<String>> customFieldValues) {
        this.id = id;
        this.name = name;
        this.status = status;
        this.timestamp = timestamp;
        this.timestampString = timestampString;
        this.userId = userId;
        this.customFieldValues = customFieldValues;
    }

    public void initBackReferences(DMReviewSummary reviewSummary) {
        this.reviewSummary = reviewSummary;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public DMReviewSummary getReviewSummary() {
        return reviewSummary;
    }

    public boolean getStatus() {
        return status;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getTimestampString() {
        return timestampString;
    }

    /**
     * A user id of zero or less means no user recorded; otherwise the contributor is looked up in
     * the review summary, which must already be set.
     */
    public DMContributor getUser() {
        if (userId > 0) {
            return reviewSummary.getUser(userId);
        } else {
            return null;
        }
    }

    /**
     * Gives null when the item has no entry for the field's title.
     */
    public HashSet<String> getCustomFieldValue(ICustomField customField) {
        return customFieldValues.get(customField.getTitle());
    }

    public void setCustomFieldValue(ICustomField customField, final HashSet<String> values) {
    }

    public HashMap<String, HashSet<String>> getCustomFieldValues() {
        return customFieldValues;
    }

    public void addCustomFieldListener(final ICustomField customField, final ICustomFieldListener listener) {
        customFieldsHelper.addCustomFieldListener(customField, listener);
    }

    public void removeCustomFieldListener(ICustomField customField, ICustomFieldListener listener) {
        customFieldsHelper.removeCustomFieldListener(customField, listener);
    }

    /**
     * The copy shares the same custom field map and Date object with this item and gets the same
     * review summary, but no listeners.
     */
    public DMChecklistItem copy() {
        DMChecklistItem newChecklistItem = new DMChecklistItem(id, name, status, timestamp, timestampString, userId, customFieldValues);
        newChecklistItem.initBackReferences(reviewSummary);
        return newChecklistItem;
    }

    /**
     * A null status in the other item means it carries no status change; otherwise, only when the
     * status differs are the timestamp and user copied along with it.
     */
    public ArrayList<IUpdate> updateFrom(DMChecklistItem other) {
        ArrayList<IUpdate> updates = Lists.newArrayList();
        if (other.status != null) {
        	if (!Objects.equals(other.status, status)) {
        		status = other.status;
	            timestamp = other.timestamp;
	            timestampString = other.timestampString;
	            userId = other.userId;
	            // The listener notification is deferred; run() reads the fields when it is
	            // executed, so it reports whatever status, user and time the item holds at that
	            // moment.
	            updates.add(new IUpdate() {
	            	public void run() {
	            	    DMContributor user = getUser();
	            		for(IChecklistItemListener listener : listeners.getListeners()) {
	            			listener.checklistItemStatusChanged(DMChecklistItem.this, status, user, timestamp);
	            		}
	            	}
	            });
            }
        }

        // Custom field updates are appended after any status update, so status listeners run first
        // when the caller runs the list in order.
        if (other.customFieldValues != null) {
            updates.addAll(customFieldsHelper.update(customFieldValues, other.customFieldValues));
        }
        return updates;
    }

    @Override
    public void addChecklistItemListener(IChecklistItemListener listener) {
    	listeners.add(listener);
    }

    @Override
    public void removeChecklistItemListener(IChecklistItemListener listener) {
    	listeners.remove(listener);
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("name", name);
        builder.append("status", status);
        builder.append("userId", userId);
        builder.append("timestamp", timestamp);
        builder.append("customFieldValues", customFieldValues);
        return builder.toString();
    }

    /**
     * Joins name, the user's display name when one resolves, status and timestamp, separated by
     * spaces.
     */
    public String getDebugName(){
    	StringBuilder sb = new StringBuilder(getName());
    	if(getUser() != null) {
    		sb.append(' ').append(getUser().getDisplayName());
    	}
    	sb.append(' ').append(getStatus());
        sb.append(' ').append(getTimestamp());
    	return sb.toString();
    }
}
