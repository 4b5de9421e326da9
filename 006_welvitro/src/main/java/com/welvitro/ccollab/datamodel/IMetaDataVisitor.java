package com.welvitro.ccollab.datamodel;

/**
 * Visits the custom fields of a metadata object by field type.
 */
public interface IMetaDataVisitor {

    /**
     * Each field type has its own method, which gets the field's description and the object whose
     * value it reads.
     */
    void visitStringCustomField(MetaDataDescription desc, MetaDataObject object);

    void visitBigStringCustomField(MetaDataDescription desc, MetaDataObject object);

    void visitIntegerCustomField(MetaDataDescription desc, MetaDataObject object);

    void visitCharacterCustomField(MetaDataDescription desc, MetaDataObject object);

    void visitDateCustomField(MetaDataDescription desc, MetaDataObject object);

    void visitSelectionCustomField(MetaDataDescription desc, MetaDataObject object);

    void visitMultiSelectionCustomField(MetaDataDescription desc, MetaDataObject object);

    void visitTreeSelectionCustomField(MetaDataDescription desc, MetaDataObject object);
}
