package com.welvitro.scm.impl.clearcase;

import com.ibm.rational.wvcm.stp.cc.CcVersion;
import com.welvitro.cmdline.ScmCommunicationException;

import java.io.ByteArrayOutputStream;

import javax.wvcm.WvcmException;

/**
 * A version of an element as CCRC reads it.
 */
class CcrcVersion {
    final CcVersion version;

    CcrcVersion(CcVersion version) {
        this.version = version;
    }

    String getVersionName() {
        return version.getVersionName();
    }

    /** The predecessor, or null for the first version. */
    CcrcVersion getPredecessor() {
        // A null predecessor stays null instead of being wrapped.
        return version.getPredecessor() == null ? null : new CcrcVersion(version.getPredecessor());
    }

    byte[] getContent() throws ScmCommunicationException {
        // The whole content is read into memory; any size limit is applied by the caller.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            version.doReadContent(out);
        } catch (WvcmException e) {
            throw new ScmCommunicationException(e);
        }
        return out.toByteArray();
    }
}
