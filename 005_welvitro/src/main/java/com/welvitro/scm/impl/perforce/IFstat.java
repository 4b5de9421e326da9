package com.welvitro.scm.impl.perforce;

/**
 * What "p4 fstat" tells about a file.
 */
interface IFstat {
    String getDepotPath();

    /** The file in the workspace, or null when it is not mapped. */
    String getLocalPath();

    /** The open action (edit, add, delete, integrate, branch, move/add, move/delete), or null. */
    String getAction();

    /** The revision in the workspace; 0 for none. */
    int getHaveRev();

    /**
     * The latest revision in the depot; 0 for none.
     */
    int getHeadRev();

    String getType();
}
