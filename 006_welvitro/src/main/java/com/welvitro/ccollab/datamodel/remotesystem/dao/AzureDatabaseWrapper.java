package com.welvitro.ccollab.datamodel.remotesystem.dao;

import com.welvitro.ccollab.datamodel.Engine;

/**
 * Database access for the Azure DevOps work item integration.
 */
public class AzureDatabaseWrapper extends DatabaseWrapper {

    public AzureDatabaseWrapper(Engine engine) {
        // Adds nothing to DatabaseWrapper; only the type differs.
        super(engine);
    }
}
