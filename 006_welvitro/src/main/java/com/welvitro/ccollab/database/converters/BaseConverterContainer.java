package com.welvitro.ccollab.database.converters;

import com.welvitro.ccollab.database.CollaboratorDatabaseException;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.database.DatabaseConnection;

import java.util.List;

/**
 * Runs a chain of upgrade steps in order, each one taking the data version the previous one left.
 */
public abstract class BaseConverterContainer implements IDatabaseConverter {

    protected final DatabaseConnection connection;

    private List<IDatabaseConverter> converters;

    protected BaseConverterContainer(DatabaseConnection connection) {
        this.connection = connection;
    }

    protected abstract List<IDatabaseConverter> createConverters();

    @Override
    public int convert(Engine engine, int dataVersion) throws CollaboratorDatabaseException {
        if (converters == null) {
            // The chain is built once, on the first convert, and reused.
            converters = createConverters();
        }
        for (IDatabaseConverter converter : converters) {
            // Each converter gets the version the previous one returned; one with nothing to do
            // returns it unchanged, e.g. 5 stays 5.
            dataVersion = converter.convert(engine, dataVersion);
        }
        return dataVersion;
    }
}
