package system.Runtime.Serialization.Formatters.Binary;

/**
 * What the binary formatter writes about one serialized type: its name and assembly.
 */
public abstract class TypeMetadata extends system.Object {
    /**
     * WriteAssemblies must run before WriteTypeData, because ObjectWriter.WriteTypeSpec looks up
     * the assembly ids that WriteAssembly recorded.
     */
    public String InstanceTypeName;
    public String TypeAssemblyName;

    public TypeMetadata() {
    }

    public TypeMetadata(clr.compiler.ITypeable t) {
        // Leaves both names null.
        super(t);
    }

    /** Whether the member types must be written with the type data. */
    public abstract boolean get_RequiresTypes();

    /** Writes the records of the assemblies the member types come from. */
    public abstract void WriteAssemblies(ObjectWriter ow, system.IO.BinaryWriter writer);

    /** Writes the member names and, when writeTypes, their type codes and type specs. */
    public abstract void WriteTypeData(ObjectWriter ow, system.IO.BinaryWriter writer, boolean writeTypes);

    /** Writes the member values of one object of the type. */
    public abstract void WriteObjectData(ObjectWriter ow, system.IO.BinaryWriter writer, Object data);
}
