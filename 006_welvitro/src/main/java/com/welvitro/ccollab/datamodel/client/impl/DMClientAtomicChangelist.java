package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;

import java.util.HashMap;

/**
 * A changelist of a review that the client made, with its files by local path.
 */
@SuppressWarnings("serial")
@Convertible
public class DMClientAtomicChangelist implements IsSerializable {
    @Convert
    private String scmId;
    @Convert
    private HashMap<String, DMClientFile> clientFiles;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private DMClientAtomicChangelist() {
    }

    public DMClientAtomicChangelist(String scmId, HashMap<String, DMClientFile> clientFiles) {
        this.scmId = scmId;
        // Both values are kept as passed. The map is not copied and may be null.
        this.clientFiles = clientFiles;
    }

    /** the changelist's id in its SCM */
    public String getScmId() {
        return scmId;
    }

    /**
     * Returns the live map, so changes made through it change this changelist.
     */
    public HashMap<String, DMClientFile> getClientFiles() {
        return clientFiles;
    }
}
