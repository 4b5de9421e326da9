/*
 * Base class for a project-level conversation provider: it holds the project id, refresh interval,
 * contributor list and three permission reason strings, plus listeners that are not serialized.
 * Fresh data is merged in with updateFrom, which mutates this object at once but returns listener
 * notifications as deferred IUpdate tasks, so the caller decides when listeners hear about
 * changes. Lookups of contributors by user id go through getContributingUser.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IProjectConversationProvider;
import com.welvitro.ccollab.datamodel.client.listener.IConversationProviderListener;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;

@Convertible
public abstract class AbstractDMProjectConversationProvider implements IProjectConversationProvider, IsSerializable {

	static final int BUILD_SUPPORTS_INCREMENTAL_RESULTS = 7023;

	/**
	 * Marked GwtTransient so listeners are not carried in GWT RPC serialization; they belong to
	 * this instance only.
	 */
	@GwtTransient
	private final ListenerList<IConversationProviderListener> listeners = new ListenerList<IConversationProviderListener>();

	@Convert
	private int projectId;

	/**
	 * Starts at 1 here, the same value getRefreshInterval falls back to when the field is null.
	 */
	@Convert(since = 6004)
	protected Integer refreshInterval = 1;

	@Convert
	private ArrayList<DMProjectParticipant> allContributors;

	@Convert
	private String whyNotAllowedToCreateComment;

	@Convert
	private String whyNotAllowedToMarkRead;

	@Convert
	private String whyNotAllowedToUploadContent;

	protected AbstractDMProjectConversationProvider() {
		projectId = 0;
	}

	/**
	 * The contributor list is stored by reference, so later element-wise merges change the same
	 * list the InitData held.
	 */
	protected AbstractDMProjectConversationProvider(InitData initData) {
		this.projectId = initData.projectId;
		this.refreshInterval = initData.refreshInterval;
		this.allContributors = initData.allContributors;
		this.whyNotAllowedToCreateComment = initData.whyNotAllowedToCreateComment;
		this.whyNotAllowedToMarkRead = initData.whyNotAllowedToMarkRead;
		this.whyNotAllowedToUploadContent = initData.whyNotAllowedToUploadContent;
	}

	@Override
	public int getId() {
		return this.projectId;
	}

	/**
	 * Rejects null or a different project id with IllegalArgumentException, then merges only the
	 * refresh interval and contributors; the reason strings are left unchanged. Example: interval
	 * 1 here and 5 in changes sets the field to 5 and queues one update, while a null interval in
	 * changes means no change.
	 */
	protected ArrayList<IUpdate> updateFrom(final AbstractDMProjectConversationProvider changes) throws IllegalArgumentException {
		if (changes == null) throw new IllegalArgumentException("updateFrom(null) not valid.");
		if (changes.projectId != this.projectId) throw new IllegalArgumentException("updateFrom(...) called with different review");

		ArrayList<IUpdate> updates = Lists.newArrayList();
		if (changes.refreshInterval != null && !(changes.refreshInterval.equals(refreshInterval))) {
			this.refreshInterval = changes.refreshInterval;
			// The task reads refreshInterval when it runs, not when it was queued, so listeners
			// see whatever value the field holds at notification time.
			updates.add(new IUpdate() {
				@Override public void run() {
					for (IConversationProviderListener listener : listeners.getListeners()) {
						listener.refreshIntervalChanged(AbstractDMProjectConversationProvider.this, refreshInterval);
					}
				}
			});
		}

		// this.allContributors never to be replaced wholesale, but only element-wise.
		if (changes.allContributors != null) {
			// Contributor changes come from DmUtils.updateIndelible and are queued after any
			// interval update.
			updates.addAll(DmUtils.updateIndelible(this.allContributors, changes.allContributors, null, null));
		}

		return updates;
	}

	/**
	 * Returns a new list, so iterating it is unaffected by listeners being added or removed
	 * meanwhile.
	 */
	protected ArrayList<IConversationProviderListener> getConversationProviderListeners() {
		return Lists.newArrayList(this.listeners.getListeners());
	}

	@Override
	public int getRefreshInterval() {
		// A null interval reads as 1.
		return this.refreshInterval == null ? 1 : this.refreshInterval.intValue();
	}

	/**
	 * @return all contributors.
	 */
	public ArrayList<DMProjectParticipant> getDMContributors() {
		return this.allContributors;
	}

	/**
	 * Linear scan over contributors returning the first whose user id matches, or null when none
	 * does.
	 */
	public DMProjectParticipant getContributingUser(int userId) {
		for (DMProjectParticipant user : this.allContributors){
			if (user.getUserId() == userId)
				return user;
		}
		return null;
	}

	@Override
	public String getWhyNotAllowedToMarkRead() {
		return this.whyNotAllowedToMarkRead;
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
		builder.append("reviewId", this.projectId);
		builder.append("refreshInterval", this.refreshInterval);
		builder.append("allContributors", this.allContributors);
		builder.append("whyNotAllowedToCreateComment", this.whyNotAllowedToCreateComment);
		builder.append("whyNotAllowedToMarkRead", this.whyNotAllowedToMarkRead);
		builder.append("whyNotAllowedToUploadContent", this.whyNotAllowedToUploadContent);
		return builder.toString();
	}

	/**
	 * Constructor arguments for the provider, kept immutable so subclasses can pass a full field
	 * set in one object.
	 */
	public static class InitData {

		private final int projectId;
		private final Integer refreshInterval;
		private final ArrayList<DMProjectParticipant> allContributors;
		private final String whyNotAllowedToCreateComment;
		private final String whyNotAllowedToMarkRead;
		private final String whyNotAllowedToUploadContent;

		public InitData(int projectId, Integer refreshInterval, ArrayList<DMProjectParticipant> allContributors,
						String whyNotAllowedToCreateComment,  String whyNotAllowedToMarkRead, String whyNotAllowedToUploadContent) {
			super();
			this.projectId = projectId;
			this.refreshInterval = refreshInterval;
			this.allContributors = allContributors;
			this.whyNotAllowedToCreateComment = whyNotAllowedToCreateComment;
			this.whyNotAllowedToMarkRead = whyNotAllowedToMarkRead;
			this.whyNotAllowedToUploadContent = whyNotAllowedToUploadContent;

		}
	}
}
