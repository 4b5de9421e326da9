package com.welvitro.collaborator.json.interfaces.review.materials;

/**
 * Values of this kind as the JSON API names them.
 */
public enum ScmToken {
    /**
     * Names are the values sent; NONE is a constant, not a null.
     */
    ACCUREV,
    CLEARCASE,
    CMVC,
    CVS,
    GIT,
    MERCURIAL,
    MKS,
    NONE,
    PERFORCE,
    RTC,
    SUBVERSION,
    SURROUND,
    SYNERGY,
    TFS,
    VAULT,
    VSS;
}
