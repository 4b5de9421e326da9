package system.Runtime.Serialization.Formatters.Binary;

/**
 * What the binary formatter writes about one serialized type: its name and assembly.
 */
public abstract class TypeMetadata extends system.Object {
    public String InstanceTypeName;
    public String TypeAssemblyName;

    public TypeMetadata() {
    }

    public TypeMetadata(clr.compiler.ITypeable t) {
        super(t);
    }

    /** Whether the member types must be written with the type data. */
    public abstract boolean get_RequiresTypes();
}
