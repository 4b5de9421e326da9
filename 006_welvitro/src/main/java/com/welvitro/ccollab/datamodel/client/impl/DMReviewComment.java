/*
 * Client-side model of one review comment, placed in a version through AbstractDMVersionLocatable.
 * It holds the text, type, publish state, read flag, redaction details and edit and convert
 * permissions, and GWT RPC can serialize it. updateFrom merges a fresher copy field by field and
 * returns IUpdate actions that notify ICommentListener listeners when run; a null argument means
 * the comment was deleted. The order of the checks in updateFrom is the order in which listeners
 * are notified. copy rebuilds an instance from the same values plus the superclass init data and
 * conversation provider, with a new empty listener list.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.IReviewComment;
import com.welvitro.ccollab.datamodel.client.PublishState;
import com.welvitro.ccollab.datamodel.client.listener.ICommentListener;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.Date;

@Convertible
public class DMReviewComment extends AbstractDMVersionLocatable implements IReviewComment, IUpdateable<DMReviewComment>, IsSerializable {

	@GwtTransient
	private final ListenerList<ICommentListener> listeners = new ListenerList<ICommentListener>();

	@Convert
	private int id;
	@Convert
	private String text;
	@Convert
	private CommentType type;

	@Convert
	protected Boolean outdated;

	/*
	 * Who redacted the item.
	 */
	@Convert
	private Integer redactorId = null;
	/*
	 * when it was last redacted.
	 */
	@Convert
	private Date redactionDate = null;
	@Convert
	private PublishState publishState;
	@Convert
	protected Boolean markedRead;
	@Convert
	protected String whyNotAllowedToRedact;
	/**
	 * Both permission flags start as false, because neither constructor sets them; they change
	 * only through the setters or updateFrom.
	 */
	@Convert
	protected Boolean isEditable = false;
	@Convert
	protected Boolean isConvertable = false;
	@Convert
	protected String originalVersionTitle;
	@Convert
	private String pullRequestInfo;

	/**
	 * redactorId and redactionDate stay null here; callers set the edit and convert flags
	 * afterwards with the setters.
	 */
	public DMReviewComment(InitData superInitData, int id, String text, CommentType type, PublishState publishState, Boolean markedRead, String whyNotAllowedToRedact,
			Boolean outdated, String originalVersionTitle, String pullRequestInfo) {
		super(superInitData);

		this.id = id;
		this.text = text;
		this.type = type;
		this.publishState = publishState;
		this.markedRead = markedRead;
		this.whyNotAllowedToRedact = whyNotAllowedToRedact;
		this.outdated = outdated;
		this.originalVersionTitle = originalVersionTitle;
		this.pullRequestInfo = pullRequestInfo;
	}

	/**
	 * Serves deserialization and subclasses. outdated is set to false so that isOutdated does not
	 * unbox a null.
	 */
	protected DMReviewComment() {
		id = 0;
		text = null;
		type = null;
		whyNotAllowedToRedact = null;
		outdated = false;
	}

	@Override
	public ArrayList<IUpdate> updateFrom(DMReviewComment other) {
		ArrayList<IUpdate> updates = Lists.newArrayList();
		// A deletion produces exactly one update that fires commentDeleted; the fields are left as
		// they were.
		if (other == null) {
			updates.add(() -> {
                for (ICommentListener listener : listeners.getListeners())
                    listener.commentDeleted(DMReviewComment.this);
            });
			return updates;
		}
		// Here the check is on the local side. When markedRead is null locally, no change is ever
		// taken, and a null in other does replace a non-null value: true to null makes isRead
		// return false and fires markedRead.
		if (markedRead != null && !markedRead.equals(other.markedRead)) {
			markedRead = other.markedRead;
			updates.add(new IUpdate() {
				@Override
				public void run() {
					for (ICommentListener listener : listeners.getListeners()) {
						listener.markedRead(DMReviewComment.this);
					}
				}
			});
		}
		// A null publish state in other keeps the current state, so a partial object cannot clear
		// it.
		if (other.publishState != null && publishState != other.publishState) {
			publishState = other.publishState;
			updates.add(new IUpdate() {
				@Override
				public void run() {
					for (ICommentListener listener : listeners.getListeners()) {
						listener.publishStateChanged(DMReviewComment.this, publishState);
					}
				}
			});
		}
		// Objects.equal treats two nulls as equal, so a null in other clears a non-null local
		// value and fires an event. The checks below follow the same rule.
		if (!Objects.equal(this.whyNotAllowedToRedact, other.whyNotAllowedToRedact)) {
			this.whyNotAllowedToRedact = other.whyNotAllowedToRedact;
			updates.add(new IUpdate() {
				@Override
				public void run() {
					for (ICommentListener listener : listeners.getListeners()) {
						listener.whyNotAllowedToRedactChanged(DMReviewComment.this, whyNotAllowedToRedact);
					}
				}
			});
		}
		if (!Objects.equal(isEditable, other.isEditable)) {
			isEditable = other.isEditable;
			// The listener gets the value of isEditable at the moment the action runs, as with
			// every queued action here.
			updates.add(() -> {
                for (ICommentListener listener : listeners.getListeners())
                    listener.editabilityChanged(DMReviewComment.this, isEditable);
            });
		}
		if (!Objects.equal(isConvertable, other.isConvertable)) {
			isConvertable = other.isConvertable;
			updates.add(() -> {
                for (ICommentListener listener : listeners.getListeners())
                    listener.convertabilityChanged(DMReviewComment.this, isConvertable);
            });
		}
		if (!Objects.equal(text, other.text)) {
			text = other.text;
			updates.add(() -> {
                for (ICommentListener listener : listeners.getListeners())
                    listener.textChanged(DMReviewComment.this, text);
            });
		}
		if (!Objects.equal(this.originalVersionTitle, other.originalVersionTitle)) {
			this.originalVersionTitle = other.originalVersionTitle;
			updates.add(() -> {
                for (ICommentListener listener : listeners.getListeners())
                    listener.originalVersionTitleChanged(DMReviewComment.this);
            });
		}

		return updates;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getText() {
		return text;
	}

	@Override
	public CommentType getType() {
		return type;
	}

	@Override
	public boolean isRead() {
		// A null read flag counts as unread.
		return Boolean.TRUE.equals(markedRead);
	}

	/**
	 * Returning outdated as boolean unboxes it, so a null from the main constructor would throw
	 * NullPointerException.
	 */
	@Override
	public boolean isOutdated() {
		return outdated;
	}

	@Override
	public PublishState getPublishState() {
		return publishState;
	}

	@Override
	public DMReviewComment copy() {
		DMReviewComment newComment = new DMReviewComment(getInitData(), id, text, type, publishState, markedRead, whyNotAllowedToRedact, outdated,
				originalVersionTitle, pullRequestInfo);
		// The constructor does not take these flags; without the setters the copy would fall back
		// to false for both.
		newComment.setEditable(isEditable);
		newComment.setConvertable(isConvertable);
		// getConversationProvider must return an AbstractDMReviewConversationProvider, or the cast
		// throws ClassCastException.
		newComment.initBackReferences((AbstractDMReviewConversationProvider) getConversationProvider());

		return newComment;
	}

	@Override
	public void addCommentListener(ICommentListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeCommentListener(ICommentListener listener) {
		listeners.remove(listener);
	}

	@Override
	public String getWhyNotAllowedToRedact() {
		return this.whyNotAllowedToRedact;
	}

	@Override
	public String getOriginalVersionTitle() {
		return this.originalVersionTitle;
	}

	public void setEditable(Boolean isEditable) {
		this.isEditable = isEditable;
	}

	@Override
	public Boolean isEditable() {
		return isEditable;
	}

	public void setConvertable(Boolean isConvertable) {
		this.isConvertable = isConvertable;
	}

	@Override
	public Boolean isConvertible() {
		return isConvertable;
	}

	@Override
	public String getPullRequestInfo() {
		return this.pullRequestInfo;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this);
		// The superclass text comes first, so the version location appears before this comment's
		// own fields.
		builder.append("super()", super.toString());
		builder.append("id", id);
		builder.append("text", text);
		builder.append("type", type);
		builder.append("redactorId", redactorId);
		builder.append("redactionDate", redactionDate);
		builder.append("publishState", publishState);
		builder.append("markedRead", markedRead);
		builder.append("whyNotAllowedToRedact", whyNotAllowedToRedact);
		builder.append("outdated", outdated);
		builder.append("originalVersionTitle", originalVersionTitle);
		builder.append("pullRequestInfo", pullRequestInfo);
		return builder.toString();
	}
}
