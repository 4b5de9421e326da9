package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.IHasId;

import java.util.Comparator;

/**
 * An object of the data model, backed by a data object of class D that holds its stored fields.
 */
public interface IEngineObject<D extends DataObjectBase> extends IHasId {

    /** Orders objects by id, which is the order they were created in. */
    Comparator<IEngineObject<?>> BY_ID = new Comparator<IEngineObject<?>>() {
        @Override
        public int compare(IEngineObject<?> o1, IEngineObject<?> o2) {
            // Both ids must be non-null, because Integer.compareTo throws a NullPointerException
            // when either side is null.
            return o1.getId().compareTo(o2.getId());
        }
    };

    @Override
    Integer getId();

    D getRawData();

    Engine getEngine();

    void save();

    void delete();

    /** Reloads the object's data from the storage. */
    void refresh();
}
