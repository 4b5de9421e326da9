package com.welvitro.ccollab.datamodel.remotesystem.service;

/**
 * Configuration of a remote system whose webhook calls are signed with a shared secret.
 */
public interface WebhookSecretConfig {

    /**
     * The shared secret the remote system's webhook calls are signed with.
     */
    String getSecretToken();
}
