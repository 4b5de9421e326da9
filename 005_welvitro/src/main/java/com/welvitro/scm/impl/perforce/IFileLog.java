package com.welvitro.scm.impl.perforce;

import java.util.Date;

/**
 * One revision of a file as "p4 filelog" lists it.
 */
interface IFileLog {
    String getRootDepotPath();

    /**
     * The revision number of the file, as in file#3.
     */
    int getFileVersion();

    String getChangeId();

    /** edit, add, delete, integrate, branch, ... */
    String getChangeType();

    String getAuthor();

    Date getDate();

    String getDescription();
}
