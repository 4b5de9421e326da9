package com.welvitro.ccollab.database.converters;

import com.welvitro.ccollab.datamodel.IEngineImplementationDataStore;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.IDatabaseDialect;

/**
 * What an upgrade step works on.
 */
public interface IConverterProps {

    DatabaseConnection getConnection();

    IDatabaseDialect getDialect();

    /**
     * The implementation data of the engine currently being upgraded.
     */
    IEngineImplementationDataStore getEngineDataStore();
}
