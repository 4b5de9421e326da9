package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IRemoteSystem;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

/**
 * A remote system integration as sent to clients.
 */
@SuppressWarnings("serial")
@Convertible
public class DMRemoteSystem implements IRemoteSystem, IsSerializable {
    /**
     * The id may be null. The class does not override equals, so two instances with the same
     * values are still different objects.
     */
    @Convert
    private Integer id;
    @Convert
    private String title;
    @Convert
    private String type;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private DMRemoteSystem() {
    }

    public DMRemoteSystem(Integer id, String title, String type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("id", id);
        builder.append("title", title);
        builder.append("type", type);
        return builder.toString();
    }
}
