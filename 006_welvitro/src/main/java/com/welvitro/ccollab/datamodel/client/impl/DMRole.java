package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IRole;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

import java.util.List;

/**
 * A role of a review template as sent to clients. What kind of role it is follows from its place
 * among the template's roles, which are listed moderator, author, reviewer, observer.
 */
@SuppressWarnings("serial")
@Convertible
public class DMRole implements IRole, IsSerializable {

    /**
     * Positions index the template's role list: 0 is moderator, 1 author, 2 reviewer. Observer,
     * fourth in the list, is not checked here, so a role at index 3 or beyond answers false to all
     * three checks.
     */
    private static final int MODERATOR_POSITION = 0;
    private static final int AUTHOR_POSITION = 1;
    private static final int REVIEWER_POSITION = 2;

    @Convert
    private Integer id;
    @Convert
    private String systemName;
    @Convert
    private String displayName;
    @Convert
    private String description;
    @Convert
    private int minimumRequiredInReview;
    @Convert
    private int maximumAllowedInReview;
    @Convert
    private boolean requiredToSign;

    /** roles of the template this role belongs to, in template order */
    private transient List<? extends IRole> templateRoles;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private DMRole() {
    }

    /**
     * Leaves templateRoles null, so isAuthor, isModerator and isReviewer all return false until
     * initBackReferences is called.
     */
    public DMRole(Integer id, String systemName, String displayName, String description, int minimumRequiredInReview,
                  int maximumAllowedInReview, boolean requiredToSign) {
        this.id = id;
        this.systemName = systemName;
        this.displayName = displayName;
        this.description = description;
        this.minimumRequiredInReview = minimumRequiredInReview;
        this.maximumAllowedInReview = maximumAllowedInReview;
        this.requiredToSign = requiredToSign;
    }

    /**
     * Must be called before {@link #isAuthor()}.
     */
    void initBackReferences(List<? extends IRole> templateRoles) {
        // The field is transient, so it is not sent with the role and must be set again after
        // deserialization. The list is kept as given, not copied, so later changes to it change
        // the answers of the position checks.
        this.templateRoles = templateRoles;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getSystemName() {
        return systemName;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public int getMinimumRequiredInReview() {
        return minimumRequiredInReview;
    }

    @Override
    public int getMaximumAllowedInReview() {
        return maximumAllowedInReview;
    }

    @Override
    public boolean isRequiredToSign() {
        return requiredToSign;
    }

    @Override
    public boolean isAuthor() {
        return isAtPosition(AUTHOR_POSITION);
    }

    @Override
    public boolean isModerator() {
        return isAtPosition(MODERATOR_POSITION);
    }

    @Override
    public boolean isReviewer() {
        return isAtPosition(REVIEWER_POSITION);
    }

    private boolean isAtPosition(int position) {
        // indexOf compares with equals, which DMRole does not override, so only this very instance
        // matches. A copy of the role with the same id gets -1 and answers false, as it does when
        // the list is unset.
        return templateRoles != null && templateRoles.indexOf(this) == position;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("id", id);
        builder.append("systemName", systemName);
        builder.append("displayName", displayName);
        return builder.toString();
    }
}
