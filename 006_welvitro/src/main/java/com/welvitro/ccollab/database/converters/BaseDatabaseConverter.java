package com.welvitro.ccollab.database.converters;

import com.welvitro.ccollab.database.CollaboratorDatabaseException;
import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.IEngineImplementationDataStore;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.IDatabaseDialect;

/**
 * The upgrade steps of one release line; each step reaches the database through this container.
 */
public abstract class BaseDatabaseConverter extends BaseConverterContainer implements IConverterProps {

    protected final ICollaboratorStoredProcedures collaboratorStoredProcedures;

    /** The engine being upgraded, known while convert runs. */
    private Engine engine;

    protected BaseDatabaseConverter(DatabaseConnection connection, ICollaboratorStoredProcedures collaboratorStoredProcedures) {
        super(connection);
        this.collaboratorStoredProcedures = collaboratorStoredProcedures;
    }

    @Override
    public int convert(Engine engine, int dataVersion) throws CollaboratorDatabaseException {
        // Stored before the chain runs, so the steps can reach the data store through
        // getEngineDataStore.
        this.engine = engine;
        return super.convert(engine, dataVersion);
    }

    @Override
    public DatabaseConnection getConnection() {
        return connection;
    }

    @Override
    public IDatabaseDialect getDialect() {
        // The dialect always comes from the shared connection.
        return connection.getDialect();
    }

    @Override
    public IEngineImplementationDataStore getEngineDataStore() {
        // Valid only once convert has been called; before that, engine is null.
        return engine.getImplData();
    }
}
