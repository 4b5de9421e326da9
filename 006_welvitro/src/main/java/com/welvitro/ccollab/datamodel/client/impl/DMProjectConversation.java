/*
 * Holds the comments of one conversation and merges newer copies of it into itself. Each change a
 * merge makes becomes an IUpdate that notifies the registered listeners only when it is run. The
 * read state and the id are not stored: they are derived from the comments, sorted by creation
 * date. After the constructor, call initBackReferences so that the provider reaches this object
 * and each comment. The listeners, the thread state and the provider are GwtTransient, so GWT RPC
 * does not carry them.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IConversation;
import com.welvitro.ccollab.datamodel.client.IDefect;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.IProjectConversation;
import com.welvitro.ccollab.datamodel.client.IProjectConversationProvider;
import com.welvitro.ccollab.datamodel.client.IVersion;
import com.welvitro.ccollab.datamodel.client.UserThreadState;
import com.welvitro.ccollab.datamodel.client.listener.IConversationListener;
import com.welvitro.ccollab.datamodel.client.listener.IProjectConversationListener;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("serial")
@Convertible
public class DMProjectConversation extends AbstractDMProjectConversation implements IProjectConversation, IUpdateable<DMProjectConversation>, IsSerializable {

	/**
	 * Listeners are not called while updateFrom merges; they are called only when the IUpdate
	 * objects it returns are run.
	 */
	@GwtTransient
	private final ListenerList<IProjectConversationListener> listeners = new ListenerList<IProjectConversationListener>();
	/**
	 * Defaults to NO_COMMENT unless the constructor sets it; copy carries it over, and updateFrom
	 * never changes it.
	 */
	@GwtTransient
	private UserThreadState userThreadState = UserThreadState.NO_COMMENT;
	/**
	 * Null until initBackReferences runs; newly merged comments also get this value.
	 */
	@GwtTransient
	private AbstractDMProjectConversationProvider conversationProvider;

	/**
	 * May be null, which getComments, getId and isRead all treat as having no comments.
	 */
	@Convert
	protected Map<Integer, DMProjectComment> comments;
	@Convert
	private String whyNotAllowedToAccept;
	/**
	 * copy carries this over, and updateFrom never changes it.
	 */
	@Convert(since=8502)
	private Integer conversationId;

	protected DMProjectConversation() {
		// GWT serialization
	}

	/**
	 * Stores the given map without copying it and sets no back references, so initBackReferences
	 * must follow.
	 */
	public DMProjectConversation(
			Map<Integer, DMProjectComment> comments, UserThreadState userThreadState, String whyNotAllowedToAccept, Integer conversationId) {
		this.comments = comments;
		this.userThreadState = userThreadState;
		this.whyNotAllowedToAccept = whyNotAllowedToAccept;
		this.conversationId = conversationId;
	}

	/**
	 * Sets the provider here first and then on each existing comment; a null map is skipped.
	 */
	void initBackReferences (AbstractDMProjectConversationProvider conversationProvider) {
		this.conversationProvider = conversationProvider;

		if (comments != null) {
			for (DMProjectComment comment : comments.values()) {
				comment.initBackReferences(this.conversationProvider);
			}
		}
	}

	/**
	 * Returns the updates in this order: those made by DmUtils.update, then isReadChanged, then
	 * whyNotAllowedToAcceptChanged. If the incoming conversation has a null comment map, the
	 * comments and the read state are left untouched.
	 */
	public ArrayList<IUpdate> updateFrom(final DMProjectConversation newConversation) {
		ArrayList<IUpdate> updates = Lists.newArrayList();

		if (newConversation.comments != null) {
			// The read state is taken before the merge and again after it. Example: the newest
			// comment is read, and a newer unread comment arrives; wasRead is true and isRead is
			// false, so listeners get isReadChanged(false).
			final boolean wasRead = isRead();

			// Comments that the merge adds get back references at once, so they are usable before
			// any listener sees them in commentsAdded.
			updates.addAll(DmUtils.update(comments, newConversation.comments, new Function<ArrayList<DMProjectComment>, IUpdate>() {
				public IUpdate apply(final ArrayList<DMProjectComment> newComments) {
					for (DMProjectComment conversation : newComments) {
						conversation.initBackReferences(conversationProvider);
					}

					return new IUpdate() {
						public void run() {
							for (IProjectConversationListener listener : listeners.getListeners()) {
								listener.commentsAdded(DMProjectConversation.this, newComments);
							}
						}
					};
				}
			}, null));

			final boolean isRead = isRead();
			if (wasRead != isRead) {
				updates.add(new IUpdate() {
					public void run() {
						for (IProjectConversationListener listener : listeners.getListeners()) {
							listener.isReadChanged(DMProjectConversation.this, isRead);
						}
					}
				});
			}
		}

		// Objects.equal is null-safe, and a null incoming reason replaces a non-null one, so a
		// reason can be cleared.
		if (!Objects.equal(newConversation.whyNotAllowedToAccept, whyNotAllowedToAccept)) {
			whyNotAllowedToAccept = newConversation.whyNotAllowedToAccept;
			updates.add(new IUpdate() {
				public void run() {
					for (IProjectConversationListener listener : listeners.getListeners()) {
						// The field is read when the update runs, not when it was queued. If a
						// second updateFrom happens before the update runs, listeners see the
						// newer reason.
						listener.whyNotAllowedToAcceptChanged(DMProjectConversation.this, whyNotAllowedToAccept);
					}
				}
			});
		}

		return updates;
	}

	@Override
	public DMProjectConversation copy() {
		// The copy keeps the same provider and sets back references on the copied comments; it
		// starts with an empty listener list.
		HashMap<Integer, DMProjectComment> comments = DmUtils.copy(this.comments);
		DMProjectConversation newConversation = new DMProjectConversation(comments, userThreadState, whyNotAllowedToAccept, conversationId);
		newConversation.initBackReferences(conversationProvider);
		return newConversation;
	}

	public IProjectConversationProvider getConversationProvider() {
		return conversationProvider;
	}

	/**
	 * Returns the id of the earliest comment by creation date, or null when there are no comments.
	 */
	public Integer getId() {
		Integer result = null;

		ArrayList<DMProjectComment> comments = getComments();
		if (comments != null && comments.isEmpty() == false && comments.get(0) != null) {
			result = comments.get(0).getId();
		}

		return result;
	}
	
	@Override
	public Integer getConversationId() {
		return conversationId;
	}
	
	public String getRemoteSystemTitle() {
		return null;
	}

	/**
	 * Builds a fresh list on each call, sorted by ascending creation date; changing the list does
	 * not change the map.
	 */
	public ArrayList<DMProjectComment> getComments() {
		if (comments == null) {
			return new ArrayList<DMProjectComment>();
		}

		ArrayList<DMProjectComment> sortedComments = new ArrayList<DMProjectComment>(comments.values());
		Collections.sort(sortedComments, new Comparator<DMProjectComment>() {
			public int compare(DMProjectComment o1, DMProjectComment o2) {
				Date date1 = o1.getCreationDate();
				Date date2 = o2.getCreationDate();
				return date1.compareTo(date2);
			}
		});

		return sortedComments;
	}
	public ArrayList<? extends IDefect> getDefects() {
		return null;
	}

	public UserThreadState getUserThreadState() {
		return userThreadState;
	}

	public String getWhyNotAllowedToAccept() {
		return whyNotAllowedToAccept;
	}

	public ILocator getLocator(IVersion version) {
		return null;
	}

	public ILocator getLocator(int versionId) {
		return null;
	}
	
	public ILocator getNewCommentLocator(IVersion version) {
		return null;
	}

	public String getOriginVersionContentMD5() {
		return null;
	}

	/**
	 * With no comments the conversation counts as read. Otherwise only the newest comment decides:
	 * comments at 9:00 (read) and 10:00 (unread) give false.
	 */
	public boolean isRead() {
		if (comments == null || comments.isEmpty()) {
			return true;
		}

		ArrayList<DMProjectComment> commentsList = getComments();

		return commentsList.get(commentsList.size() - 1).isRead();
	}

	/**
	 * The listener must be an IProjectConversationListener; the cast throws ClassCastException for
	 * any other kind.
	 */
	public void addConversationListener(IConversationListener listener) {
		listeners.add((IProjectConversationListener) listener);
	}

	public void removeConversationListener(IConversationListener listener) {
		listeners.remove((IProjectConversationListener) listener);
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this);
		builder.append("super()", super.toString());
		builder.append("comments", comments);
		builder.append("userThreadState", userThreadState);
		builder.append("whyNotAllowedToAccept", whyNotAllowedToAccept);
		builder.append("conversationId", conversationId);
		return builder.toString();
	}
	
	@Override
	public int compareTo(IConversation o) {
		return 0;
	}


}
