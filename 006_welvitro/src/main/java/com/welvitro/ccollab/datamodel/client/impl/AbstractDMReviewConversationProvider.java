/*
 * Base class for a review-level conversation provider holding the review id, refresh interval,
 * contributors and four permission reason strings, with a listener list that is not serialized.
 * updateFrom merges a newer copy of the same review into this one field by field, writing new
 * values immediately and returning IUpdate tasks that notify listeners only when the caller runs
 * them. Contributor lookups and the reason getters read the merged state directly.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IContributor;
import com.welvitro.ccollab.datamodel.client.IReviewConversationProvider;
import com.welvitro.ccollab.datamodel.client.listener.IConversationProviderListener;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;

@Convertible
public abstract class AbstractDMReviewConversationProvider implements IReviewConversationProvider, IsSerializable {

	static final int BUILD_SUPPORTS_INCREMENTAL_RESULTS = 7023;

	/**
	 * GwtTransient keeps listeners out of GWT RPC serialization, so they stay with this instance.
	 */
	@GwtTransient
	private final ListenerList<IConversationProviderListener> listeners = new ListenerList<IConversationProviderListener>();

	@Convert
	private int reviewId;

	/**
	 * No default here; getRefreshInterval reports 1 while it is null.
	 */
	@Convert(since = 6004)
	protected Integer refreshInterval;

	@Convert
	private ArrayList<DMContributor> allContributors;

	@Convert
	private String whyNotAllowedToCreateComment;

	@Convert
	private String whyNotAllowedToCreateDefect;

	@Convert
	private String whyNotAllowedToMarkRead;

	@Convert
	private String whyNotAllowedToUploadContent;

	protected AbstractDMReviewConversationProvider() {
		reviewId = 0;
	}

	/**
	 * Stores the contributor list by reference; later merges edit that same list.
	 */
	protected AbstractDMReviewConversationProvider(InitData initData) {
		this.reviewId = initData.reviewId;
		this.refreshInterval = initData.refreshInterval;
		this.allContributors = initData.allContributors;
		this.whyNotAllowedToCreateComment = initData.whyNotAllowedToCreateComment;
		this.whyNotAllowedToCreateDefect = initData.whyNotAllowedToCreateDefect;
		this.whyNotAllowedToMarkRead = initData.whyNotAllowedToMarkRead;
		this.whyNotAllowedToUploadContent = initData.whyNotAllowedToUploadContent;
	}

	/**
	 * Throws IllegalArgumentException for null or a different review id. Updates are queued in a
	 * fixed order: interval, contributors, then the comment, defect, mark-read and upload reasons.
	 */
	protected ArrayList<IUpdate> updateFrom(final AbstractDMReviewConversationProvider changes) throws IllegalArgumentException {
		if (changes == null) throw new IllegalArgumentException("updateFrom(null) not valid.");
		if (changes.reviewId != this.reviewId) throw new IllegalArgumentException("updateFrom(...) called with different review");

		ArrayList<IUpdate> updates = Lists.newArrayList();
		// A null interval in changes means no change, so a known interval is never cleared; with
		// this at null and changes at 10, the field becomes 10 and one update is queued.
		if (changes.refreshInterval != null && !(changes.refreshInterval.equals(refreshInterval))) {
			this.refreshInterval = changes.refreshInterval;
			updates.add(new IUpdate() {
				@Override public void run() {
					for (IConversationProviderListener listener : listeners.getListeners()) {
						// Reads the field when run, so listeners get the value current at
						// notification time.
						listener.refreshIntervalChanged(AbstractDMReviewConversationProvider.this, refreshInterval);
					}
				}
			});
		}

		// this.allContributors never to be replaced wholesale, but only element-wise.
		if (changes.allContributors != null) {
			// Merged element by element through DmUtils.updateIndelible so the existing list
			// object stays in place.
			updates.addAll(DmUtils.updateIndelible(this.allContributors, changes.allContributors, null, null));
		}

		// Unlike the interval, reason strings use null-safe equality, so a null in changes clears
		// a reason and queues an update, while replacing "a" with "a" queues nothing.
		if (!Objects.equal(changes.whyNotAllowedToCreateComment, this.whyNotAllowedToCreateComment)) {
			this.whyNotAllowedToCreateComment = changes.whyNotAllowedToCreateComment;
			updates.add(new IUpdate() {
				@Override public void run() {
					for (IConversationProviderListener listener : listeners.getListeners()) {
						listener.whyNotAllowedToCreateCommentChanged(AbstractDMReviewConversationProvider.this, whyNotAllowedToCreateComment);
					}
				}
			});
		}

		if (!Objects.equal(changes.whyNotAllowedToCreateDefect, this.whyNotAllowedToCreateDefect)) {
			this.whyNotAllowedToCreateDefect = changes.whyNotAllowedToCreateDefect;
			updates.add(new IUpdate() {
				@Override public void run() {
					for (IConversationProviderListener listener : listeners.getListeners()) {
						listener.whyNotAllowedToCreateDefectChanged(AbstractDMReviewConversationProvider.this, whyNotAllowedToCreateDefect);
					}
				}
			});
		}

		if (!Objects.equal(changes.whyNotAllowedToMarkRead, this.whyNotAllowedToMarkRead)) {
			this.whyNotAllowedToMarkRead = changes.whyNotAllowedToMarkRead;
			updates.add(new IUpdate() {
				@Override public void run() {
					for (IConversationProviderListener listener : listeners.getListeners()) {
						listener.whyNotAllowedToMarkReadChanged(AbstractDMReviewConversationProvider.this, whyNotAllowedToMarkRead);
					}
				}
			});
		}

		if (!Objects.equal(changes.whyNotAllowedToUploadContent, this.whyNotAllowedToUploadContent)) {
			this.whyNotAllowedToUploadContent = changes.whyNotAllowedToUploadContent;
			updates.add(new IUpdate() {
				@Override public void run() {
					for (IConversationProviderListener listener : listeners.getListeners()) {
						listener.whyNotAllowedToUploadContentChanged(AbstractDMReviewConversationProvider.this, whyNotAllowedToUploadContent);
					}
				}
			});
		}
		return updates;
	}

	/**
	 * A fresh copy of the listener list, so iteration is unaffected by later adds or removes.
	 */
	protected ArrayList<IConversationProviderListener> getConversationProviderListeners() {
		return Lists.newArrayList(this.listeners.getListeners());
	}

	@Override
	public int getId() {
		return this.reviewId;
	}

	@Override
	public int getRefreshInterval() {
		// Unboxes the interval, falling back to 1 when null.
		return this.refreshInterval == null ? 1 : this.refreshInterval;
	}

	/**
	 * @return all contributors.
	 */
	@Override
	public ArrayList<? extends IContributor> getContributors() {
		// Hands out the live contributor list, the same object getDMContributors returns and
		// updateFrom edits.
		return this.allContributors;
	}

	public ArrayList<DMContributor> getDMContributors() {
		return this.allContributors;
	}

	/**
	 * Linear scan returning the first contributor whose id equals userId, or null when there is no
	 * match.
	 */
	public DMContributor getUser(int userId) {
		for (DMContributor user : this.allContributors){
			if (user.getId() == userId)
				return user;
		}
		return null;
	}

	@Override
	public String getWhyNotAllowedToCreateComment() {
		return this.whyNotAllowedToCreateComment;
	}

	@Override
	public String getWhyNotAllowedToCreateDefect() {
		return this.whyNotAllowedToCreateDefect;
	}

	@Override
	public String getWhyNotAllowedToMarkRead() {
		return this.whyNotAllowedToMarkRead;
	}

	@Override
	public String getWhyNotAllowedToUploadContent() {
		return this.whyNotAllowedToUploadContent;
	}

	@Override
	public void addConversationProviderListener(IConversationProviderListener listener) {
		this.listeners.add(listener);
	}

	@Override
	public void removeConversationProviderListener(IConversationProviderListener listener) {
		this.listeners.remove(listener);
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this);
		builder.append("reviewId", this.reviewId);
		builder.append("refreshInterval", this.refreshInterval);
		builder.append("allContributors", this.allContributors);
		builder.append("whyNotAllowedToCreateComment", this.whyNotAllowedToCreateComment);
		builder.append("whyNotAllowedToCreateDefect", this.whyNotAllowedToCreateDefect);
		builder.append("whyNotAllowedToMarkRead", this.whyNotAllowedToMarkRead);
		builder.append("whyNotAllowedToUploadContent", this.whyNotAllowedToUploadContent);
		return builder.toString();
	}

	/**
	 * Immutable bundle of every constructor field so subclasses can create a provider in one step.
	 */
	public static class InitData {

		private final int reviewId;
		private final Integer refreshInterval;
		private final ArrayList<DMContributor> allContributors;
		private final String whyNotAllowedToCreateComment;
		private final String whyNotAllowedToCreateDefect;
		private final String whyNotAllowedToMarkRead;
		private final String whyNotAllowedToUploadContent;

		public InitData(int reviewId, Integer refreshInterval, ArrayList<DMContributor> allContributors,
				String whyNotAllowedToCreateComment, String whyNotAllowedToCreateDefect, String whyNotAllowedToMarkRead, String whyNotAllowedToUploadContent) {
			super();
			this.reviewId = reviewId;
			this.refreshInterval = refreshInterval;
			this.allContributors = allContributors;
			this.whyNotAllowedToCreateComment = whyNotAllowedToCreateComment;
			this.whyNotAllowedToCreateDefect = whyNotAllowedToCreateDefect;
			this.whyNotAllowedToMarkRead = whyNotAllowedToMarkRead;
			this.whyNotAllowedToUploadContent = whyNotAllowedToUploadContent;
		}
	}
}
