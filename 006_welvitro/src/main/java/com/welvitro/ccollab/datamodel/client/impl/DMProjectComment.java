/*
 * Client-side project comment with text, type, publish state, read mark, editability and a
 * redaction refusal reason, kept in step with newer copies from the server. updateFrom writes
 * changed fields at once and returns deferred IUpdate tasks that notify ICommentListener objects
 * when run, and it reads a null newer copy as deletion. copy builds a twin with an empty listener
 * list.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.IProjectComment;
import com.welvitro.ccollab.datamodel.client.PublishState;
import com.welvitro.ccollab.datamodel.client.listener.ICommentListener;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.Date;

@Convertible
public class DMProjectComment extends AbstractDMVersionLocatable implements IProjectComment, IUpdateable<DMProjectComment>, IsSerializable
{
    /**
     * GWT-transient, so deserialized and copied comments start with no listeners.
     */
    private final @GwtTransient ListenerList<ICommentListener> listeners = new ListenerList<ICommentListener>();

	@Convert
    private int id;

	@Convert
    private String text;

	@Convert
    private CommentType type;

	@Convert
    protected Boolean outdated;

	@Convert
	private PublishState publishState;

	@Convert
	protected Boolean markedRead;

	/**
	 * Primitive, so it is false unless the constructor sets it; the constructor's Boolean argument
	 * is unboxed and must be non-null.
	 */
	private boolean isEditable = false;
	private String whyNotAllowedToRedact;

    public DMProjectComment(AbstractDMVersionLocatable.InitData superInitData, final int id, final String text, final CommentType type,
                            final PublishState publishState, Boolean markedRead, Boolean outdated, Boolean isEditable, String whyNotAllowedToRedact)
    {
        super(superInitData);
        this.id = id;
        this.text = text;
        this.type = type;
        this.publishState = publishState;
		this.markedRead = markedRead;
	    this.outdated = outdated;

	    this.isEditable = isEditable;
	    this.whyNotAllowedToRedact = whyNotAllowedToRedact;
    }

    /**
     * For serialization. markedRead and publishState stay null until they are set; isRead reads
     * a null markedRead as unread.
     */
    protected DMProjectComment()
    {
        this.id = 0;
        this.text = null;
        this.type = null;
        this.outdated = false;
    }

    @Override
    public ArrayList<IUpdate> updateFrom(final DMProjectComment other)
    {
	    ArrayList<IUpdate> updates = Lists.newArrayList();
        // A null replacement means the comment is gone: one task announcing deletion is returned
        // and no field is changed.
        if (other == null)
        {
	        // Inside a lambda, this is the enclosing comment, the same object the anonymous
	        // classes reach as DMProjectComment.this.
	        updates.add(() -> {
                for (ICommentListener listener : listeners.getListeners())
                {
                    listener.commentDeleted(this);
                }
	        });
	        return updates;
        }

		// Any difference takes other's value, so a comment can also go back to unread. A null
		// local value is never updated.
		if (markedRead != null && !markedRead.equals(other.markedRead))
		{
			markedRead = other.markedRead;
			updates.add(new IUpdate()
			{
				public void run()
				{
					for (ICommentListener listener : listeners.getListeners())
					{
						listener.markedRead(DMProjectComment.this);
					}
				}
			});
		}

		// A null incoming state is ignored, so publishState can be replaced here but never
		// cleared.
		if (other.publishState != null && publishState != other.publishState)
		{
			publishState = other.publishState;
			updates.add(new IUpdate()
			{
				public void run()
				{
					for (ICommentListener listener : listeners.getListeners())
					{
						listener.publishStateChanged(DMProjectComment.this, publishState);
					}
				}
			});
		}

		// Both sides are primitive booleans, boxed only for this comparison.
		if (!Objects.equal(isEditable, other.isEditable))
		{
			isEditable = other.isEditable;
			updates.add(() -> {
			for (ICommentListener listener : listeners.getListeners())
			{
				listener.editabilityChanged(this, isEditable);
			}
			});
		}

		if (!Objects.equal(text, other.text))
		{
			text = other.text;
			// The task reads text when it runs, so a further change made before then is what
			// listeners receive.
			updates.add(() -> {
				for (ICommentListener listener : listeners.getListeners())
				{
					listener.textChanged(this, text);
				}
			});
		}

		if (!Objects.equal(whyNotAllowedToRedact, other.whyNotAllowedToRedact))
		{
			whyNotAllowedToRedact = other.whyNotAllowedToRedact;
			updates.add(new IUpdate()
			{
				public void run()
				{
					for (ICommentListener listener : listeners.getListeners())
					{
						listener.whyNotAllowedToRedactChanged(DMProjectComment.this, whyNotAllowedToRedact);
					}
				}
			});
		}

	    // id, type and outdated are never changed by an update.
	    return updates;
    }

    public int getId()
    {
        return id;
    }

    public String getText()
    {
        return text;
    }

    public CommentType getType()
    {
        return type;
    }

    @Override
    public boolean isRead()
    {
        return Boolean.TRUE.equals(markedRead);
    }

    public boolean isOutdated()
    {
        // Unboxes outdated; the no-arg constructor sets false, but the main constructor stores
        // whatever it is given, including null.
        return outdated;
    }

    @Override
    public String getOriginalVersionTitle()
    {
        return null;
    }

    @Override
    public String getPullRequestInfo()
    {
        return null;
    }

	@Override
	public PublishState getPublishState()
	{
		return publishState;
	}

	public DMProjectComment copy()
    {
        DMProjectComment newComment = new DMProjectComment(getInitData(), id, text, type, publishState, markedRead, outdated, isEditable, whyNotAllowedToRedact);
		// The copy gets the same conversation provider; listeners are not copied.
		newComment.initBackReferences(getConversationProvider());
		return newComment;
    }

	@Override
	public void addCommentListener(ICommentListener listener)
	{
        listeners.add(listener);
	}

	@Override
	public void removeCommentListener(ICommentListener listener)
	{
		listeners.remove(listener);
	}

	@Override
	public Date getCreationDate()
	{
		// creationDate and the date and time strings below are fields inherited from the
		// superclass.
		return creationDate;
	}

	@Override
	public String getCreationDateString()
	{
		return creationDateString;
	}

	@Override
	public String getCreationTimeString()
	{
		return creationTimeString;
	}

	@Override
	public Boolean isConvertible()
	{
		// Always true for this type.
		return true;
	}

	public String getWhyNotAllowedToRedact()
	{
		return whyNotAllowedToRedact;
	}

	public Boolean isEditable()
	{
		return isEditable;
	}

	@Override
	public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("super()",super.toString());
        builder.append("id",id);
        builder.append("text",text);
        builder.append("type",type);
        builder.append("publishState",publishState);
        builder.append("markedRead",markedRead);
        builder.append("outdated", outdated);
        return builder.toString();
    }
}
