/*
 * Wraps a ProjectCommentData row in an engine-backed object for reading and editing a comment
 * posted in a project conversation. The accessors decode the row's stored codes into CommentType
 * and PublishState values and load the creator through the Engine from the stored user id. setText
 * and redact write back into the same data object. A comment reports itself as read and not
 * outdated whatever its data holds, since neither method looks at a field.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.PublishState;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.gwt.safehtml.ExtendedSafeHtmlUtils;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class ProjectComment extends EngineObjectBase<ProjectComment, ProjectCommentData>
{
    private static final Log LOG = LogFactory.getLog(ProjectComment.class);
    public static final ProjectComment[] EMPTY_ARRAY = new ProjectComment[0];

    public ProjectComment( final Engine engine, final ProjectCommentData data )
    {
        super(engine, data);
    }

    public Boolean isRead()
    {
        // read by default
        return true;
    }

    public Boolean isOutdated()
    {
        return false;
    }

    /**
     * The info log line is written whenever info logging is on, and actor must then be non-null
     * because toString is called on it. The publish state becomes REDACTED only when
     * isNiceRedactionVisible is true; with false, the data object is left unchanged.
     */
    public void redact( final User actor, final boolean isNiceRedactionVisible )
    {
        if (getLog().isInfoEnabled())
        {
            getLog().info(actor.toString() + " redacted comment " + toString());
        }
        if (isNiceRedactionVisible)
        {
            data.publishState = PublishState.REDACTED.getCode();
        }
    }

    /**
     * @return ExtendedSafeHtml comment text
     */
    public String getText()
    {
        // The ampersand replacement runs on every read, so the text stored by setText is never
        // changed by reading it.
        return ExtendedSafeHtmlUtils.replaceAmpersand(data.text);
    }

    public User getCreator()
    {
        return getEngine().loadEngineObjectById(User.class, data.userId);
    }

    public CommentType getType()
    {
        // An unrecognised code yields null here. It is logged as an error and mapped to
        // USER_COMMENT, so callers never receive null; for example, a stored code not known to
        // CommentType comes back as a user comment.
        CommentType result = CommentType.getFromCode(data.type);
        if (result == null)
        {
            getEngine().getLog().error("Invalid comment type: `" + data.type + "`");
            result = CommentType.USER_COMMENT;
        }
        return result;
    }


    public PublishState getPublishState()
    {
        return PublishState.fromCode(data.publishState);
    }

    public final Date getCreationDate()
    {
        return data.createdOn;
    }

    public void setText( final String textHtmlSafe )
    {
        data.text = textHtmlSafe;
    }

    /**
     * @deprecated better use {@link ProjectComment#getType()} instead
     */
    @Deprecated
    public boolean isAccepted()
    {
        return getType() == CommentType.ACCEPT;
    }

    public static final DataValidator PUBLISH_STATE_VALIDATOR = new DataValidator(4, 4).setSince(603);
}
