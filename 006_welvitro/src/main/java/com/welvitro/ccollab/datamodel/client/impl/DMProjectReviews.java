/*
 * Holds a project's review action items and the user and custom-field column names, and turns a
 * newer snapshot into deferred listener notifications. updateFrom compares the action item lists,
 * adopts the incoming list and returns an IUpdate. When the caller runs that IUpdate, each
 * registered IProjectReviewsListener learns which items were added and which were removed. The
 * owning DMProjectSummary sets the back reference through initBackReferences after
 * deserialization, and copy carries the reference over.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IProjectReviews;
import com.welvitro.ccollab.datamodel.client.listener.IProjectReviewsListener;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Convertible
public class DMProjectReviews implements IProjectReviews, IUpdateable<DMProjectReviews>, IsSerializable {

	/**
	 * GWT RPC does not serialize this field, so every instance, including a deserialized one,
	 * starts with an empty listener list of its own.
	 */
	@GwtTransient
	private final ListenerList<IProjectReviewsListener> listeners = new ListenerList<>();

	@GwtTransient
	private DMProjectSummary projectSummary;

	@Convert
	private List<DMProjectReviewItem> actionItems;

	@Convert
	private List<String> userColumns;

	@Convert
	private List<String> customFieldColumns;

	/**
	 * GWT serialization needs this no-arg constructor; all fields stay null until the framework
	 * fills the serialized ones.
	 */
	@SuppressWarnings("unused")
	private DMProjectReviews() {
		super();
	}

	public DMProjectReviews(List<DMProjectReviewItem> actionItems, List<String> userColumns, List<String> customFieldColumns) {
		this.actionItems = actionItems;
		this.userColumns = userColumns;
		this.customFieldColumns = customFieldColumns;
	}

	protected void initBackReferences(DMProjectSummary projectSummary) {
		this.projectSummary = projectSummary;
	}

	@Override
	public ArrayList<IUpdate> updateFrom(final DMProjectReviews other) {
		if (other == null) {
			throw new IllegalArgumentException("updateFrom(null) not valid.");
		}

		final ArrayList<IUpdate> updates = Lists.newArrayList();

		// A null incoming list means no change. Both diffs must be computed before actionItems is
		// replaced, because they read the current list, and that list must be non-null here.
		// Example: current [A, B, C] and incoming [B, C, D] give removed [A] and added [D]. The
		// same items in another order also fail equals, so listeners are then called with two
		// empty lists.
		if (other.actionItems != null && !Objects.equals(actionItems, other.actionItems)) {
			final List<DMProjectReviewItem> reviewsRemoved = getReviewsRemoved(other);
			final List<DMProjectReviewItem> reviewsAdded = getReviewsAdded(other);

			actionItems = other.actionItems;

			// Each listener gets the added call before the removed call, and both lists are fixed
			// now, not when the update runs.
			updates.add(() -> {
				for (IProjectReviewsListener listener : listeners.getListeners()) {
					listener.projectReviewsAdded(DMProjectReviews.this, reviewsAdded);
					listener.projectReviewsRemoved(DMProjectReviews.this, reviewsRemoved);
				}
			});
		}

		return updates;
	}

	/**
	 * removeAll drops every element equal to any element of the other list, so duplicates of a
	 * kept item disappear together.
	 */
	private List<DMProjectReviewItem> getReviewsRemoved(DMProjectReviews other) {
		List<DMProjectReviewItem> actionItems = new ArrayList<>(this.actionItems);
		actionItems.removeAll(other.actionItems);
		return actionItems;
	}

	private List<DMProjectReviewItem> getReviewsAdded(DMProjectReviews other) {
		List<DMProjectReviewItem> actionItems = new ArrayList<>(other.actionItems);
		actionItems.removeAll(this.actionItems);
		return actionItems;
	}

	@Override
	public DMProjectReviews copy() {
		// The copy shares the same three list instances and the same back reference, but it gets
		// its own empty listener list.
		final DMProjectReviews newProjectReviews = new DMProjectReviews(actionItems, userColumns, customFieldColumns);

		newProjectReviews.initBackReferences(projectSummary);

		return newProjectReviews;
	}

	@Override
	public DMProjectSummary getProjectSummary() {
		return projectSummary;
	}

	@Override
	public List<DMProjectReviewItem> getActionItems() {
		return actionItems;
	}

	@Override
	public List<String> getUserColumns() {
		return userColumns;
	}

	@Override
	public List<String> getCustomFieldColumns() {
		return customFieldColumns;
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this);

		builder.append("actionItems", actionItems);
		builder.append("userColumns", userColumns);
		builder.append("customFieldColumns", customFieldColumns);

		return builder.toString();
	}

	@Override
	public void addReviewsListener(IProjectReviewsListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeReviewsListener(IProjectReviewsListener listener) {
		listeners.remove(listener);
	}

}
