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
public class DMClientActionItem extends DMActionItem implements IsSerializable, InitAfterDeserialize {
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
        // Kept as passed. Only a deserialized item is sure to have a non-null map, while one built
        // here keeps a null that was passed in.
        this.scmMaterials = scmMaterials;
    }

    /**
     * The materials hold no back references; a missing map (none sent) becomes an empty one, so
     * callers can iterate without a null check.
     */
    @Override
    public void initAfterDeserialize() {
        if (scmMaterials == null) {
            scmMaterials = new HashMap<String, DMClientScmMaterials>();
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, DMClientScmMaterials> getScmMaterials() {
        return scmMaterials;
    }
}
