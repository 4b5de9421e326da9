package system.ComponentModel;

/**
 * A type converter for objects whose properties a property browser shows expanded.
 */
public class ExpandableObjectConverter extends TypeConverter {
    /**
     * Adds no members; behaviour is that of TypeConverter.
     */
    public ExpandableObjectConverter() {
        super();
    }

    public ExpandableObjectConverter(clr.compiler.ITypeable typeable) {
        super(typeable);
    }
}
