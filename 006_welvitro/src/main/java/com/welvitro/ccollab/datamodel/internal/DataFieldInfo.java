package com.welvitro.ccollab.datamodel.internal;

import java.lang.reflect.Field;

/**
 * One persistent field of a data class: the public field itself, its name and type, its
 * validator, the value a new data object holds in it, and whether it is loosely consistent.
 */
public final class DataFieldInfo {

    /**
     * A shared array of length 0.
     */
    public static final DataFieldInfo[] EMPTY_ARRAY = new DataFieldInfo[0];

    public final String name;
    public final Class type;
    public final boolean looselyConsistent;

    private final Class dataClass;
    private final Field field;
    private final DataValidator validator;
    private final Object defaultValue;

    public DataFieldInfo(Class dataClass, Field field, DataValidator validator, Object defaultValue, boolean looselyConsistent) {
        this.dataClass = dataClass;
        this.field = field;
        // data classes are package-private, so their public fields are reached by reflection
        field.setAccessible(true);
        this.name = field.getName();
        this.type = field.getType();
        this.validator = validator;
        this.defaultValue = defaultValue;
        this.looselyConsistent = looselyConsistent;
    }

    public String getName() {
        return name;
    }

    public Class getType() {
        return type;
    }

    public Class getDataClass() {
        return dataClass;
    }

    public Field getField() {
        return field;
    }

    public DataValidator getValidator() {
        return validator;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    /**
     * @return true if the field exists in a database at the given data version, that is, it was
     *         introduced at or before it
     */
    public boolean isPresentWhen(int dataVersion) {
        // A field without a validator counts as present at every data version. A validator whose
        // since was never set reports 0.
        return validator == null || validator.getSince() <= dataVersion;
    }

    @Override
    public String toString() {
        // The data class's full name followed by the field name, for example "pkg.Foo.name".
        return dataClass.getName() + "." + name;
    }
}
