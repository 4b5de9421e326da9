package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;

import java.util.HashMap;

/**
 * A file of a review that the client has locally, with the defects on it by defect id.
 */
@SuppressWarnings("serial")
@Convertible
public class DMClientFile implements IsSerializable {
    @Convert
    private String localFilePath;
    @Convert
    private HashMap<Integer, DMClientFileDefect> defects;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private DMClientFile() {
    }

    public DMClientFile(String localFilePath, HashMap<Integer, DMClientFileDefect> defects) {
        this.localFilePath = localFilePath;
        // Stored as passed, without a copy. A null map stays null here.
        this.defects = defects;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    /**
     * Returns the live map, so changes made through it change this file.
     */
    public HashMap<Integer, DMClientFileDefect> getDefects() {
        return defects;
    }
}
