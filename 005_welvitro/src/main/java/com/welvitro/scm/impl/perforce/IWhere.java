package com.welvitro.scm.impl.perforce;

/**
 * Where "p4 where" maps a file: its client path and its path on this machine.
 */
interface IWhere {
    String getClientPath();

    /**
     * The path in the local file system, not the client-syntax path.
     */
    String getMachinePath();
}
