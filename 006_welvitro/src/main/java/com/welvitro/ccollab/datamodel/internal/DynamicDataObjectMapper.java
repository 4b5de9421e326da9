package com.welvitro.ccollab.datamodel.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Mapper that reads and writes the public fields of one data class by reflection, in the order
 * of the class's field infos.
 */
public final class DynamicDataObjectMapper implements IDataObjectMapper {

    /**
     * One mapper per data class, shared by all threads; ConcurrentHashMap lets the first call for
     * a class win.
     */
    private static final Map<Class, DynamicDataObjectMapper> MAPPERS = new ConcurrentHashMap<>();

    private final DataFieldInfo[] fields;

    private DynamicDataObjectMapper(DataFieldInfo[] fields) {
        this.fields = fields;
    }

    /** Returns the one mapper of the data class, creating it on first use. */
    public static DynamicDataObjectMapper createSingletonMapper(Class dataClass, DataFieldInfo[] fields) {
        // For a class that already has a mapper, the fields given here are ignored and the
        // existing mapper is returned.
        return MAPPERS.computeIfAbsent(dataClass, c -> new DynamicDataObjectMapper(fields));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void toMap(Object dataObject, Map map) {
        try {
            // a new object's map holds no "id", so the store assigns one; other nulls are kept
            // so that saving writes them
            for (DataFieldInfo field : fields) {
                Object value = field.getField().get(dataObject);
                if (value != null || !"id".equals(field.name)) {
                    // An existing entry under the same key is overwritten.
                    map.put(field.name, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read fields of " + dataObject.getClass().getName(), e);
        }
    }

    @Override
    public void fromFieldArray(Object dataObject, Object[] values) {
        try {
            for (int f = 0; f < fields.length; f++) {
                // values needs at least fields.length entries, else
                // ArrayIndexOutOfBoundsException; extra entries are ignored.
                fields[f].getField().set(dataObject, values[f]);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot set fields of " + dataObject.getClass().getName(), e);
        }
    }
}
