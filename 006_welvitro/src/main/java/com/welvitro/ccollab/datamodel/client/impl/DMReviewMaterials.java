package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * The materials of a review without the rest of its summary, by SCM materials id; sent when only
 * the files need refreshing.
 */
@SuppressWarnings("serial")
@Convertible
public class DMReviewMaterials implements IsSerializable {
    @Convert
    private HashMap<String, DMScmMaterials> materials;

    /**
     * For serialization.
     */
    protected DMReviewMaterials() {
    }

    public DMReviewMaterials(Map<String, DMScmMaterials> materials) {
        // The map is copied into a HashMap, so the caller's later changes do not reach this
        // object. A null map throws NullPointerException.
        this.materials = new HashMap<String, DMScmMaterials>(materials);
    }

    /**
     * Returns the internal map, not a copy.
     */
    public HashMap<String, DMScmMaterials> getMaterials() {
        return materials;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("materials", materials);
        return builder.toString();
    }
}
