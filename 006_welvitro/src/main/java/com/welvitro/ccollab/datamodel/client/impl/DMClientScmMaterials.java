package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.scm.impl.common.ScmConnectionParameters;
import com.welvitro.scm.impl.common.ScmMatchingPatterns;

import java.util.HashMap;

/**
 * What a review holds from one SCM that the client uploaded: local files of non-atomic uploads
 * by path, and atomic changelists by their SCM id.
 */
@SuppressWarnings("serial")
@Convertible
public class DMClientScmMaterials implements IsSerializable {
    @Convert
    private String token;
    @Convert
    private ScmConnectionParameters serverConfig;
    @Convert
    private ScmMatchingPatterns serverMatchingPatterns;
    @Convert
    private HashMap<String, DMClientFile> clientFiles;
    @Convert
    private HashMap<String, DMClientAtomicChangelist> atomicChangelists;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private DMClientScmMaterials() {
    }

    /**
     * Both maps are kept as passed, not copied, so later changes by the caller show up here. Null
     * maps stay null.
     */
    public DMClientScmMaterials(String token, ScmConnectionParameters serverConfig, ScmMatchingPatterns serverMatchingPatterns,
                                HashMap<String, DMClientFile> clientFiles, HashMap<String, DMClientAtomicChangelist> atomicChangelists) {
        this.token = token;
        this.serverConfig = serverConfig;
        this.serverMatchingPatterns = serverMatchingPatterns;
        this.clientFiles = clientFiles;
        this.atomicChangelists = atomicChangelists;
    }

    public String getToken() {
        return token;
    }

    public ScmConnectionParameters getServerConfig() {
        return serverConfig;
    }

    public ScmMatchingPatterns getServerMatchingPatterns() {
        return serverMatchingPatterns;
    }

    /**
     * Returns the stored map itself, so edits made through it change this object's contents.
     */
    public HashMap<String, DMClientFile> getClientFiles() {
        return clientFiles;
    }

}
