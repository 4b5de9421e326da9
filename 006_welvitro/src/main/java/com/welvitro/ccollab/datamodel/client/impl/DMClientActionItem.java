package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;

import java.util.HashMap;

/**
 * An action item for an IDE or command-line client, with the review materials that client
 * uploaded, by SCM group.
 */
@SuppressWarnings("serial")
@Convertible
public class DMClientActionItem extends DMActionItem implements IsSerializable {
    @Convert
    private HashMap<String, DMClientScmMaterials> scmMaterials;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private DMClientActionItem() {
    }

    public DMClientActionItem(DMActionItem.InitData superInitData, HashMap<String, DMClientScmMaterials> scmMaterials) {
        super(superInitData);
        this.scmMaterials = scmMaterials;
    }

    public HashMap<String, DMClientScmMaterials> getScmMaterials() {
        return scmMaterials;
    }
}
