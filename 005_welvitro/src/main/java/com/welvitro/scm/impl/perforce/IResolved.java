package com.welvitro.scm.impl.perforce;

/**
 * A resolve record of an opened file: the file it was integrated from, up to which revision.
 */
interface IResolved {
    String getFromFile();

    /**
     * The last revision integrated from the source.
     */
    int getEndFromRev();
}
