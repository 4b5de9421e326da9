package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;

import java.util.HashSet;

/**
 * A group in a group tree, as seen by one user: whether it is their default group and whether
 * they are a member, and the GUIDs of its sub-groups.
 */
@SuppressWarnings("serial")
@Convertible
public class DMGroupNode extends DMGroup implements IsSerializable {
    @Convert
    private boolean userDefault;
    @Convert
    private boolean member;
    @Convert
    private HashSet<String> childGuids;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private DMGroupNode() {
    }

    /**
     * The child GUID set is kept by reference, not copied. Equality is inherited: only the class
     * and GUID count, not the user-specific flags.
     */
    public DMGroupNode(DMGroup.InitData superInitData, boolean userDefault, boolean member, HashSet<String> childGuids) {
        super(superInitData);
        this.userDefault = userDefault;
        this.member = member;
        this.childGuids = childGuids;
    }

}
