/*
 * Wraps one stored link between a review and an item on a remote system, typed as a work item,
 * pull request or build status. Accessors read and write the data fields, and the related Review
 * and RemoteSystem are loaded by id through the engine on each call. Title helpers strip HTML from
 * the stored title, and status helpers append or detect a conflict marker. The relation type is
 * stored as an enum constant name and decoded by getRelationType, which every is... check builds
 * on.
 */
package com.welvitro.ccollab.datamodel;

import com.google.common.collect.ComparisonChain;
import com.welvitro.ccollab.datamodel.remotesystem.PrRemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.WorkItemRemoteSystemConfig;
import com.welvitro.ccollab.service.CacheService;

import java.util.Date;

/**
 * Relation between a remote system item and a Review.
 */
public final class RemoteSystemReviewRelation extends EngineObjectBase<RemoteSystemReviewRelation, RemoteSystemReviewRelationData>
{
    /**
     * Suffix appended to a pull request's status by setStatus(String, boolean) and searched for by
     * isStatusHasConflict.
     */
    private static final String HAS_CONFLICTS = " (has conflicts)";

    public RemoteSystemReviewRelation(Engine e, RemoteSystemReviewRelationData data)
    {
        super(e, data);
    }

    /**
     * Drops the cached relation list for this relation's review, so a later lookup reloads it.
     */
    @Override
    public void deleteParts()
    {
        CacheService.REVIEW_RELATIONS_BY_REVIEW_CACHE.invalidate(getReviewId());
    }

    public enum Type
    {
        WORKITEM("Work Item"),
        PR("Pull Request"),
        BUILD_STATUS("Build Status");

        private String value;
        /**
         * value is only a display label; getRelationType and setRelationType work with name(), not
         * with this label.
         */
        Type(String value)
        {
            this.value = value;
        }
        public String getValue()
        {
            return value;
        }
    }

    private static String HTML_TAG_REGEX = "<[^>]*>";

    public Integer getRemoteId()
    {
        return data.remoteId;
    }

    public Review getReview()
    {
        return getEngine().loadEngineObjectById(Review.class, data.reviewId);
    }

    public Integer getReviewId()
    {
        return data.reviewId;
    }

    public RemoteSystem getRemoteSystem()
    {
        return getEngine().loadEngineObjectById(RemoteSystem.class, data.remoteSystemId);
    }

    public Integer getRemoteSystemId()
    {
        return data.remoteSystemId;
    }

    public void setRemoteSystemId(Integer id)
    {
        data.remoteSystemId = id;
    }

    public String getRef()
    {
        return data.ref;
    }

    public void setRef(String ref)
    {
        data.ref = ref;
    }

    public String getTitle()
    {
        return data.title;
    }

    /**
     * Turns each <br/> into a newline, then every other tag into a space; for example
     * "Fix<br/><b>bug</b>" becomes "Fix\n bug ".
     */
    public String getTitleWithoutHtml()
    {
        return data.title != null ? data.title.replace("<br/>", "\n").replaceAll(HTML_TAG_REGEX, " ") : null;
    }

    /**
     * Cuts the tag-free title at its first &nbsp; and drops the rest, so "Fix bug&nbsp;(open)"
     * gives "Fix bug".
     */
    public String getTitleClean()
    {
        return getTitleWithoutHtml() != null ? getTitleWithoutHtml().replaceFirst("&nbsp;.*", "") : null;
    }

    public void setTitle(String title)
    {
        data.title = title;
    }

    public String getStatus()
    {
        return data.status;
    }

    public void setStatus(String status)
    {
        data.status = status;
    }

    /**
     * Only pull requests get the suffix. With status "Open" and conflicts, a pull request stores
     * "Open (has conflicts)", while a push or a work item stores "Open".
     */
    public void setStatus(String status, boolean hasConflicts)
    {
        if (isPullRequest() && hasConflicts)
        {
            status += HAS_CONFLICTS;
        }

        data.status = status;
    }

    public boolean isStatusHasConflict()
    {
        return data.status.contains(HAS_CONFLICTS);
    }

    /**
     * For pull request configs, keeps the stored title up to and including its first > and adds
     * linkTitle plus "</a>": "<a href='u'>PR 7</a>" with "View" yields "<a href='u'>View</a>". A
     * title with no > yields just linkTitle + "</a>". Any other config yields an empty string.
     */
    public String getTitledUrl(String linkTitle)
    {
        if(this.getRemoteSystem().getJsonConfig() instanceof PrRemoteSystemConfig)
        {
            return data.title.substring(0, data.title.indexOf(">") + 1) + linkTitle + "</a>";
        } else return "";
    }

    /**
     * Only work item configs can build a URL, computed from ref; any other config returns null.
     */
    public String getUrl()
    {
        if (this.getRemoteSystem().getJsonConfig() instanceof WorkItemRemoteSystemConfig)
        {
            WorkItemRemoteSystemConfig workItemRemoteSystemConfig =
                    (WorkItemRemoteSystemConfig) this.getRemoteSystem().getJsonConfig();
            return workItemRemoteSystemConfig.computeUrlToWorkItem(data.ref);
        }
        return null;
    }

    public Date getLastStatusCheck()
    {
        return data.lastStatusCheck;
    }

    public void setLastStatusCheck(Date lastStatusCheck)
    {
        data.lastStatusCheck = lastStatusCheck;
    }

    /**
     * Compares that to this, so the order is descending, by remote id first and then by review id;
     * remote ids 7 and 5 sort 7 before 5.
     */
    public int compareTo(RemoteSystemReviewRelation that)
    {
        return ComparisonChain.start()
                .compare(that.getRemoteId(), this.getRemoteId())
                .compare(that.getReviewId(), this.getReviewId())
                .result();

    }

    /**
     * A remote id of -1 marks a push. A pull request and a push share Type.PR and differ only in
     * this id.
     */
    public boolean isPullRequest()
    {
        return getRemoteId() != -1 && Type.PR.equals(getRelationType());
    }

    public boolean isPush()
    {
        return getRemoteId() == -1 && Type.PR.equals(getRelationType());
    }

    public boolean isWorkItem()
    {
        return Type.WORKITEM.equals(getRelationType());
    }

    public boolean isBuildStatus()
    {
        return Type.BUILD_STATUS.equals(getRelationType());
    }

    /**
     * data.type must hold a constant name as written by setRelationType; any other string makes
     * valueOf throw IllegalArgumentException.
     */
    public Type getRelationType()
    {
        return Type.valueOf(data.type);
    }

    /**
     * Returns an empty string unless the remote system's token is RemoteSystemToken.JIRA.
     * Otherwise it returns the ref text before the first hyphen, so "ABC-123" gives "ABC", and a
     * ref without a hyphen is returned whole.
     */
    public String getJiraProjectKey()
    {
        if (!RemoteSystemToken.JIRA.name().equals(getRemoteSystem().getToken()))
        {
            return "";
        }

        return getRef().split("-")[0];
    }

    public void setRelationType(Type type)
    {
        data.type = type.name();
    }

    /**
     * For a pull request with remote id 42, builds "PR#42 | " plus the remote system title and
     * passes it through correctPrName; anything else gets an empty string.
     */
    public String getPullRequestInfo()
    {
        return isPullRequest() ?
                this.getRemoteSystem().correctPrName("PR#" + this.getRemoteId() + " | " + this.getRemoteSystem().getTitle()) : "";
    }
}
