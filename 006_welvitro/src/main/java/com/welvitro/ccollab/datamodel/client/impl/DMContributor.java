package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IContributor;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

/**
 * A user who contributed to a review, with the initials shown next to their contributions.
 */
@SuppressWarnings("serial")
@Convertible
public class DMContributor extends DMUser implements IContributor, ICopyable<DMContributor>, IsSerializable {

    /**
     * Keeps the user part as DMUser's own InitData, so the inherited fields are built by DMUser's
     * constructor.
     */
    public static class InitData {
        private final DMUser.InitData superInitData;
        private final String initials;

        public InitData(DMUser.InitData superInitData, String initials) {
            this.superInitData = superInitData;
            this.initials = initials;
        }
    }

    @Convert
    private String initials;

    /**
     * For serialization.
     */
    protected DMContributor() {
    }

    public DMContributor(InitData initData) {
        super(initData.superInitData);
        this.initials = initData.initials;
    }

    @Override
    public String getInitials() {
        return initials;
    }

    @Override
    public DMContributor copy() {
        // Rebuilds the copy from the id, display name and initials alone, through the public
        // constructors. The result is a new object that shares no InitData with this one.
        return new DMContributor(new InitData(new DMUser.InitData(getId(), getDisplayName()), initials));
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        // The user's own toString output is nested under the key "super()".
        builder.append("super()", super.toString());
        builder.append("initials", initials);
        return builder.toString();
    }
}
