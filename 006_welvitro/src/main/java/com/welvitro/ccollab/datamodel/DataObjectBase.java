package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.database.DatabaseManager;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.internal.IDataObjectMapper;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.util.Strings;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Classes that extend this should be named <em>{ClassName}Data</em> and
 * declare public <em>public</em> fields representing the persistent state
 * of that object.  Non-field and/or non-public fields, and static constants
 * are not serialized.
 *
 * @param <E> The class that this data object is connected to.
 */
public abstract class DataObjectBase<E extends EngineObjectBase<E, D>, D
        extends DataObjectBase<E, D>> {
    private static final Log log = LogFactory.getLog(DataObjectBase.class);
    public Integer id;

    /**
     * Returns true if this field is public but not static
     */
    @SuppressWarnings({"JavaDoc"})
    static boolean isSerializedField(Field f) {
        // Only public instance fields count; a public static field fails because the STATIC bit
        // survives the mask and the result no longer equals PUBLIC.
        return (f.getModifiers() & (Modifier.PUBLIC | Modifier.STATIC)) == Modifier.PUBLIC;
    }

    public static String getSqlTableName(Class clazz, IDatabaseDialect databaseDialect) {
        String rawTableName = clazz.getName();

        return databaseDialect.getNormalizedTableName(rawTableName);
    }

    public static String getSqlFieldName(Class clazz, String rawFieldName, IDatabaseDialect databaseDialect) {
        String rawTableName = clazz.getName();
        String tableNameForFields = databaseDialect.getNormalizedTableNameForFields(rawTableName);

        return databaseDialect.getNormalizedFieldName(tableNameForFields, rawFieldName);
    }

    public final boolean isValid() {
        // Unsaved objects have a null or non-positive id and are not valid.
        return (id != null) && (id > 0);
    }

    /**
     * Dumps <em>all</em> of the values of this object into a map.
     *
     * @param map key-value map for database field names and values to load
     */
    public final void toMap(Map<String, ? super Comparable> map) {
        getDataObjectMapper().toMap(this, map);
    }

    /**
     * Calls {@code fromMap} with null for the {@code dataMapper}.
     */
    public final void fromMap(Map map) {
        fromMap(map, null);
    }

    @SuppressWarnings("unchecked")
    public final void fromMap(Map map, IDataObjectMapper dataMapper, boolean decryptFields) {
        DataFieldInfo[] fields = getFields();
        int numFields = fields.length;

        Object[] fieldData = new Object[numFields];

        // Field arrays are expected to put "id" first; a mismatch is only logged and loading still
        // goes on.
        if (!"id".equals(fields[0].name)) {
            log.error("ID field is not the first field:  " + fields[0].name);
        }

        // fieldData keeps the same index order as getFields(), which is the order the mapper's
        // fromFieldArray receives.
        for (int f = 0; (f < numFields); f++) {
            DataFieldInfo     field = fields[f];
            Object            value;
            value = map.get(field.name);
            if (value != null) {
                Class fieldType = field.type;

                // Values already of the field's type are kept as they are; otherwise only two
                // conversions apply.
                if (fieldType.isInstance(value)) {
                    fieldData[f] = value;
                }
                else if (fieldType == Character.class) {
                    // A database may return a single-character column as a String; the first char
                    // is taken, and an empty string leaves the field null.
                    String str = value.toString();

                    if (str.length() > 0) {
                        fieldData[f] = str.charAt(0);
                    }
                }
                else if ((fieldType == Integer.class) && value instanceof Number) {
                    // Numeric columns can arrive as Long or BigDecimal and are narrowed to int, so
                    // larger values lose their high bits.
                    fieldData[f] = ((Number) value).intValue();
                }
                else {
                    // An unconvertible value is logged and the field stays null instead of
                    // throwing.
                    log.fatal("Unknown data type: " + fieldType +
                                      " against " +
                                      value.getClass() + ": " +
                                      value);
                }
            } else if (Engine.getDataFormatLog().isDebugEnabled() &&
                       !DatabaseManager.DB_ORACLE
                               .equals(DatabaseManager.getDatabaseType()) &&
                       !("id".equals(field.getName()) &&
                         NotificationData.class.isInstance(this)))
            {
                // it would be nice if we could limit the listed
                // exclusions (above) to a better list.
                Engine.getDataFormatLog()
                       .debug("Object initialized from map with missing " +
                              "field: " + field.getName() + "  " +
                              Strings.getDebugString(map));
            }
        }

        // A null mapper falls back to the one registered for this class in
        // Engine.DATA_OBJECT_FIELD_MAPPERS.
        if (dataMapper == null) {
            dataMapper = getDataObjectMapper();
        }

        dataMapper.fromFieldArray(this, fieldData);

        // Decryption runs only after the mapper has written the fields, since it works on the
        // populated object.
        if (decryptFields) {
           decryptFields();
        }
    }

    public final void fromMap(Map map, IDataObjectMapper dataMapper) {
        fromMap(map, dataMapper, true);
    }

    public void getValidators(Map<String, DataValidator> validators) {

    }

    @Override
    public String toString() {
        DataFieldInfo[]  fields = getFields();
        StringBuilder     result = new StringBuilder(300);

        try {
            // Gives output like "id=5|state=O"; a reflection failure appends the exception message
            // and returns whatever was built.
            for (int f = 0; (f < fields.length); f++) {
                if (f > 0) {
                    result.append('|');
                }

                result.append(fields[f].getName()).append("=")
                       .append(Strings.getDebugString(fields[f].getField()
                              .get(this)));
            }
        }
        catch (Exception e) {
            result.append(e.getMessage());
        }
        return result.toString();
    }

    @Override
    public final int hashCode() {
        // Unboxes the id as the hash; an object whose id is still null uses its identity hash.
        return (id == null) ? System.identityHashCode(this) : id;
    }

    @Override
    public final boolean equals(Object x) {
        if (x instanceof DataObjectBase) {
            // Equality uses id alone and ignores the concrete subclass, so different data types
            // with the same id compare equal; a null id on this side matches only the same instance.
            return (id == null) ? (this == x) : id.equals(((DataObjectBase) x).id);
        } else {
            return false;
        }
    }

    /**
     * Selects fields that requires HTML escaping
     * @return Set of fields as strings
     */
    protected Set<String> getFieldsForHTMLEscaping() {
        Set<String> fields = new HashSet<>();

        // Only fields declared directly on the runtime class are seen, not inherited ones such as
        // id.
        Field[] allClassFields = getClass().getDeclaredFields();
        for (Field field : allClassFields) {
            if (String.class.equals(field.getType())) {
                fields.add(field.getName());
            }
        }

        return fields;
    }

    public void htmlEscapingFields() {
        Set<String> fieldsForEscaping = getFieldsForHTMLEscaping();
        // A subclass returning null opts out of escaping completely.
        if (fieldsForEscaping != null) {
            try {
                for (Field field : this.getClass().getDeclaredFields()) {
                    // check if field is in escaping list
                    if (fieldsForEscaping.contains(field.getName()) &&
                            String.class.equals(field.getType()) &&
                            (!Modifier.isFinal(field.getModifiers()) ||
                                    !Modifier.isStatic(field.getModifiers()))) {
                        String fieldData = (String) field.get(this);
                        if (!StringUtils.isEmpty(fieldData)) {
                            boolean changedValue = false;
                            if (fieldData.matches(".*((https?|ftp|gopher|telnet|file|http):(//)).*")) {
                                fieldData = fieldData.replaceAll("(https?|ftp|gopher|telnet|file|http):(//)", "");
                                changedValue = true;
                            }
                            // Escaping is triggered by any tag marker, including opening tags
                            // such as "<b>"; a "<" that starts no tag, as in "a < b", is left alone.
                            if(fieldData.matches("(?s).*<[a-zA-Z/!?].*") || fieldData.contains("/>")) {
                                fieldData = StringEscapeUtils.escapeHtml(fieldData);
                                changedValue = true;
                            }
                            // Fields are written back only when the text changed, which avoids
                            // needless reflective sets.
                            if (changedValue) {
                                field.set(this, fieldData);
                            }
                        }
                    }
                }
            }
            catch (IllegalArgumentException|IllegalAccessException ex) {
                log.error("Problems with HTML escaping: " + ex.getMessage());
            }
        }
    }

    /**
     * Default is a no-op; subclasses override it to transform values before storage.
     */
    public Map<String, Comparable> encryptFields(Map<String, Comparable> dataMap) {
        return dataMap;
    }

    public void decryptFields() {}

    private DataFieldInfo[] getFields() {
        // Returns null for an unregistered class, which then fails at fields.length in fromMap and
        // toString.
        return Engine.DATA_OBJECT_FIELDS.get(getClass());
    }

    private IDataObjectMapper getDataObjectMapper() {
        return Engine.DATA_OBJECT_FIELD_MAPPERS.get(getClass());
    }
}
