package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.impl.DMContributor;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

/**
 * A contributor of a review as the browser client shows it, with the e-mail address to reach them.
 */
@SuppressWarnings("serial")
@Convertible
public class DMUnversionedContributor extends DMContributor implements IsSerializable {
    @Convert
    private String email;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private DMUnversionedContributor() {
    }

    /**
     * @param email null when the user has none
     */
    public DMUnversionedContributor(DMContributor.InitData superInitData, String email) {
        // All inherited state comes from InitData; only the e-mail is added here, and it may be
        // null.
        super(superInitData);
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        // Nests the DMContributor text under "super()", then adds the e-mail, null included.
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("super()", super.toString());
        builder.append("email", email);
        return builder.toString();
    }
}
