package com.welvitro.ccollab.datamodel.remotesystem.service.statuscheck;

import java.util.List;

/**
 * Configuration of a remote system that can require the Collaborator status check before merge.
 */
public interface StatusCheckRequiredConfig {

    /**
     * A Boolean, so callers must expect null as well as true or false.
     */
    Boolean isStatusCheckRequired();

    /**
     * Branches the status check is required on.
     */
    List<String> getBranches();
}
