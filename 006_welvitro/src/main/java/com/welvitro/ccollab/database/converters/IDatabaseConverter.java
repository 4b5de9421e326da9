package com.welvitro.ccollab.database.converters;

import com.welvitro.ccollab.database.CollaboratorDatabaseException;
import com.welvitro.ccollab.datamodel.Engine;

/**
 * An upgrade step of the database schema and data.
 */
public interface IDatabaseConverter {

    /**
     * Upgrades the database if it is at a data version this converter handles.
     *
     * @return the data version after the upgrade, or dataVersion when there was nothing to do
     */
    int convert(Engine engine, int dataVersion) throws CollaboratorDatabaseException;
}
