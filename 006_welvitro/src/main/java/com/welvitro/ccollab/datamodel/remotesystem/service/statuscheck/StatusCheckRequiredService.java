package com.welvitro.ccollab.datamodel.remotesystem.service.statuscheck;

import java.io.IOException;
import java.util.Collection;

/**
 * Service that turns the required Collaborator status check on and off for branches.
 */
public interface StatusCheckRequiredService {

    /**
     * Each name in branches is a branch the check becomes required on.
     */
    void enableRequiredStatusCheck(Collection<String> branches) throws IOException;

    /**
     * "*" stands for every branch.
     */
    void disableRequiredStatusCheck(Collection<String> branches) throws IOException;
}
