package com.welvitro.ccollab.datamodel.remotesystem.service;

/**
 * Configuration of a remote system that signs in with a user name.
 */
public interface UsernameConfig {

    /**
     * The user name the remote system is signed in with.
     */
    String getUser();
}
