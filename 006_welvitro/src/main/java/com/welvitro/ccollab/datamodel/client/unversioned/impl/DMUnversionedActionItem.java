/*
 * Holds a read-only snapshot of one action item's review details on top of the state DMActionItem
 * builds from InitData: titles, author, deadline, phase, creation and last-activity dates with
 * their preformatted strings, and custom fields. The constructor sets every value once and this
 * class adds no setters. Apart from plain getters, only getDisplayText derives a value, joining
 * the inherited review text with the phase name. equals and hashCode extend the superclass
 * versions over the same ten fields, so two items match only when the inherited state matches as
 * well.
 */
package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.common.base.Objects;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.impl.DMActionItem;
import com.welvitro.ccollab.datamodel.client.unversioned.IUnversionedActionItem;
import com.welvitro.util.ToStringBuilder;

import java.util.Date;
import java.util.Map;

public class DMUnversionedActionItem extends DMActionItem implements IUnversionedActionItem
{
    private String reviewTitle;
    private String authorText;
    private Boolean authorCurrentUser;
    private Date deadline;
    private String deadlineString;
    private Phase phase;
    private Date creationDate;
    private String creationDateString;
    private Date lastActivityDate;
    private String lastActivityDateString;
    private String groupTitle;
    private String projectTitle;
    private Map<String, String> customFieldMap;

    /**
     * Passes InitData to DMActionItem first, then stores each argument unchanged. Nothing is
     * validated, so any field may be null. customFieldMap is kept by reference, so later changes
     * to the caller's map show through getCustomFieldMap and equals.
     */
    protected DMUnversionedActionItem(InitData superInitData,
                                      String reviewTitle, String authorText, Boolean authorCurrentUser,
                                      Date deadline, String deadlineString, Phase phase,
                                      Date creationDate, String creationDateString,
                                      Date lastActivityDate, String lastActivityDateString,
                                      String groupTitle, String projectTitle,
                                      Map<String, String> customFieldMap)
    {
        super(superInitData);
        this.reviewTitle = reviewTitle;
        this.authorText = authorText;
        this.authorCurrentUser = authorCurrentUser;
        this.deadline = deadline;
        this.deadlineString = deadlineString;
        this.phase = phase;
        this.creationDate = creationDate;
        this.creationDateString = creationDateString;
        this.lastActivityDate = lastActivityDate;
        this.lastActivityDateString = lastActivityDateString;
        this.groupTitle = groupTitle;
        this.projectTitle = projectTitle;
        this.customFieldMap = customFieldMap;
    }

    /**
     * Not called inside this class. An instance built with it has every field null, so
     * getDisplayText would throw a NullPointerException when it reads phase.
     */
    @SuppressWarnings("unused")
    private DMUnversionedActionItem() { }

    @Override
    public String getReviewTitle()
    {
        return reviewTitle;
    }

    @Override
    public String getAuthorText()
    {
        return authorText;
    }

    @Override
    public Boolean isAuthorCurrentUser()
    {
        return authorCurrentUser;
    }

    @Override
    public Date getDeadline()
    {
        return deadline;
    }

    @Override
    public String getDeadlineString()
    {
        return deadlineString;
    }

    @Override
    public Phase getPhase()
    {
        return phase;
    }

    /**
     * Appends the phase name in parentheses to the inherited review text. For example, review text
     * "Fix parser" with phase name "Inspection" gives "Fix parser (Inspection)". phase must not be
     * null here.
     */
    @Override
    public String getDisplayText()
    {
        return getReviewText() + " (" + phase.getName() + ")";
    }

    @Override
    public Date getCreationDate()
    {
        return creationDate;
    }

    @Override
    public String getCreationDateString()
    {
        return creationDateString;
    }

    @Override
    public Date getLastActivityDate()
    {
        return lastActivityDate;
    }

    @Override
    public String getLastActivityDateString()
    {
        return lastActivityDateString;
    }

    @Override
    public String getGroupTitle()
    {
        return groupTitle;
    }

    @Override
    public String getProjectTitle()
    {
        return projectTitle;
    }

    @Override
    public Map<String, String> getCustomFieldMap()
    {
        return customFieldMap;
    }

    /**
     * super.equals must pass first. It then compares ten fields through the other object's
     * getters, so any IUnversionedActionItem implementation can match, not only this class. The
     * three preformatted date strings play no part; only the Date values are compared.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (!super.equals(obj))
        {
            return false;
        }
        else if (obj instanceof IUnversionedActionItem)
        {
            IUnversionedActionItem actionItem = (IUnversionedActionItem) obj;

            return Objects.equal(this.reviewTitle, actionItem.getReviewTitle())
                && Objects.equal(this.authorText, actionItem.getAuthorText())
                && Objects.equal(this.authorCurrentUser, actionItem.isAuthorCurrentUser())
                && Objects.equal(this.deadline, actionItem.getDeadline())
                && Objects.equal(this.creationDate, actionItem.getCreationDate())
                && Objects.equal(this.lastActivityDate, actionItem.getLastActivityDate())
                && Objects.equal(this.groupTitle, actionItem.getGroupTitle())
                && Objects.equal(this.projectTitle, actionItem.getProjectTitle())
                && Objects.equal(this.customFieldMap, actionItem.getCustomFieldMap())
                && Objects.equal(this.phase, actionItem.getPhase());
        }
        else
        {
            return false;
        }
    }

    /**
     * Adds the superclass hash to a hash of the same ten fields that equals compares, so equal
     * objects hash alike. The int sum wraps silently on overflow.
     */
    @Override
    public int hashCode()
    {
        return super.hashCode() + Objects.hashCode(reviewTitle, authorText, authorCurrentUser, deadline, phase,
                        creationDate, lastActivityDate, groupTitle, projectTitle, customFieldMap);
    }

    /**
     * Prints the superclass string and then the fields, leaving out the three preformatted date
     * strings.
     */
    @Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("super()", super.toString());
        builder.append("reviewTitle", reviewTitle);
        builder.append("authorText", authorText);
        builder.append("authorCurrentUser", authorCurrentUser);
        builder.append("deadline", deadline);
        builder.append("phase", phase);
        builder.append("creationDate", creationDate);
        builder.append("lastActivityDate", lastActivityDate);
        builder.append("groupTitle", groupTitle);
        builder.append("projectTitle", projectTitle);
        builder.append("customFieldMap", customFieldMap);
        return builder.toString();
    }
}
