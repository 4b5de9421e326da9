package com.welvitro.ccollab.datamodel.remotesystem;

/**
 * A webhook registered on a remote system.
 */
public interface RemoteSystemWebhook {

    boolean isActive();
}
