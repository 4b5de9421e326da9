/*
 * Holds one item from a remote system (title, url, status, pull-request flag and remote id) as a
 * client-side model that GWT RPC can serialize and that can be refreshed in place. updateFrom
 * copies a changed, non-null status or title from a fresher instance. It returns deferred IUpdate
 * actions that notify the registered listeners only when run, so a caller can apply every field
 * change before any event fires. The listener list and the back reference to the owning review
 * summary are GwtTransient, so RPC does not carry them; copy carries the back reference over
 * through initBackReferences.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IRemoteSystem;
import com.welvitro.ccollab.datamodel.client.IRemoteSystemItem;
import com.welvitro.ccollab.datamodel.client.listener.IRemoteSystemItemListener;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;

@Convertible
public class DMRemoteSystemItem implements IRemoteSystemItem, IUpdateable<DMRemoteSystemItem>, IsSerializable {

	@Convert
	String status;
	@Convert
	String title;
	@Convert
	Integer id;
	@Convert
	IRemoteSystem remoteSystem;
	@Convert
	String url;
	@Convert
	Boolean isPullRequest;
	@Convert
	Integer remoteId;

	@GwtTransient
	private final ListenerList<IRemoteSystemItemListener> listeners = new ListenerList<IRemoteSystemItemListener>();

	@GwtTransient
	private DMReviewSummary reviewSummary;

	public DMRemoteSystemItem(Integer id, String title, String url, String status, IRemoteSystem remoteSystem, Boolean isPullRequest, Integer remoteId) {
		this.id = id;
		this.title = title;
		this.url = url;
		this.status = status;
		this.remoteSystem = remoteSystem;
		this.isPullRequest = isPullRequest;
		this.remoteId = remoteId;
	}

	/**
	 * IsSerializable types need a no-argument constructor; the deserializer fills in the remaining
	 * fields afterwards.
	 */
	private DMRemoteSystemItem() {
		this.id = null;
	}

	/**
	 * Set after construction, because the constructor does not take the owning summary; copy
	 * relies on this to keep the link.
	 */
	protected void initBackReferences(DMReviewSummary reviewSummary) {
		this.reviewSummary = reviewSummary;
	}

	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public IRemoteSystem getRemoteSystem() {
		return remoteSystem;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public String getStatus() {
		return status;
	}

	@Override
	public Boolean isPullRequest() {
		return isPullRequest;
	}

	@Override
	public Integer getRemoteId() {
		return remoteId;
	}

	@Override
	public void addIRemoteSystemItemListener(IRemoteSystemItemListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeIRemoteSystemItemListener(IRemoteSystemItemListener listener) {
		listeners.remove(listener);
	}

	@Override
	public ArrayList<IUpdate> updateFrom(DMRemoteSystemItem other) {
		ArrayList<IUpdate> updates = Lists.newArrayList();

		// A null in other never clears a value. If status is "open" and other.status is null,
		// nothing changes and no update is queued; if other.status is "closed", the field becomes
		// "closed" and one IUpdate is queued.
		if (other.status != null && !other.status.equals(this.status)) {
			this.status = other.status;
			// The action reads the status field when it runs, not when it is queued, so a later
			// change made before run is what listeners receive.
			updates.add(new IUpdate() {
				@Override
				public void run() {
					for (IRemoteSystemItemListener listener : listeners.getListeners()) {
						listener.remoteSystemItemStatusChanged(DMRemoteSystemItem.this, status);
					}
				}
			});
		}

		if (other.title != null && !other.title.equals(this.title)) {
			this.title = other.title;
			updates.add(new IUpdate() {
				@Override
				public void run() {
					for (IRemoteSystemItemListener listener : listeners.getListeners()) {
						listener.remoteSystemItemTitleChanged(DMRemoteSystemItem.this, title);
					}
				}
			});
		}
		return updates;
	}

	@Override
	public DMRemoteSystemItem copy() {
		// The new item gets its own empty listener list, so listeners of this instance are not
		// notified about changes to the copy.
		DMRemoteSystemItem newWorkItem = new DMRemoteSystemItem(id, title, url, status, remoteSystem, isPullRequest, remoteId);
		newWorkItem.initBackReferences(reviewSummary);
		return newWorkItem;
	}

	@Override
	public DMReviewSummary getReviewSummary() {
		return reviewSummary;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this);
		builder.append("id", id);
		builder.append("remoteSystem", remoteSystem);
		builder.append("title", title);
		builder.append("url", url);
		builder.append("status", status);
		builder.append("isPullRequest", isPullRequest);
		builder.append("remoteId", remoteId);
		return builder.toString();
	}
}
