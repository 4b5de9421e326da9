package com.welvitro.ccollab.datamodel;

/**
 * An object that carries user-defined (custom) fields.
 */
public interface IHasMetaData {

    /**
     * Custom field values of this object, held in one metadata object.
     */
    MetaDataObject getUserDefinedFields();
}
