package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IUser;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

import java.util.Objects;

/**
 * A user as sent to clients. Users are equal when they are of the same class and have the same id.
 */
@SuppressWarnings("serial")
@Convertible
public class DMUser implements IUser, IsSerializable {

    public static class InitData {
        private final Integer id;
        private final String displayName;

        public InitData(Integer id, String displayName) {
            this.id = id;
            this.displayName = displayName;
        }
    }

    @Convert
    private Integer id;
    @Convert
    private String displayName;

    /**
     * For serialization.
     */
    protected DMUser() {
    }

    /**
     * initData must not be null; the fields are taken as they are.
     */
    public DMUser(InitData initData) {
        this.id = initData.id;
        this.displayName = initData.displayName;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes means a subclass instance with the same id is not equal to a plain
        // DMUser. Two users whose ids are both null are equal, and the display name is never
        // compared.
        return o != null && o.getClass() == getClass() && Objects.equals(id, ((DMUser) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes the id alone to stay consistent with equals; a null id hashes to 0.
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("id", id);
        builder.append("displayName", displayName);
        return builder.toString();
    }
}
