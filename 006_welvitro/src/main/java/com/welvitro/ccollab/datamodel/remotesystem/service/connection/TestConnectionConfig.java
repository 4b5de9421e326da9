package com.welvitro.ccollab.datamodel.remotesystem.service.connection;

import java.util.List;

/**
 * Configuration that tests its own connection to the remote system.
 */
public interface TestConnectionConfig {

    /**
     * The problems found; empty when the connection works.
     */
    List<String> testConnection();
}
