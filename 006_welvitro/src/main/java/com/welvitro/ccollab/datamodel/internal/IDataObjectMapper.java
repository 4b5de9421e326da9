package com.welvitro.ccollab.datamodel.internal;

import java.util.Map;

/**
 * Copies the persistent fields of a data object to and from their map and array forms.
 */
public interface IDataObjectMapper {

    /** Puts every field of the object into the map, keyed by field name. */
    void toMap(Object dataObject, Map map);

    /** Sets the fields of the object from values given in field-info order. */
    void fromFieldArray(Object dataObject, Object[] values);
}
