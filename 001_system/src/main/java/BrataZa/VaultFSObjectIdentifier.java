/*
 * Holds the three numbers that identify one version of a file-system object: the object version
 * id, the object id and the version, each defaulting to 0. The three-argument constructor or the
 * set_ methods fill them, and the get_ methods read them back with no checks. The nested
 * VaultFSObjectIdentifierAttrib describes the type to the clr runtime through string names,
 * including both public constructors. _GetType returns that descriptor's shared instance for exact
 * instances of this class.
 */
package BrataZa;

import clr.compiler.ITypeable;

public class VaultFSObjectIdentifier extends system.Object implements java.io.Serializable, java.lang.Cloneable, clr.compiler.ITypeableImplementable
{

    /**
     * Java inserts the implicit super() call; the zero assignments only restate the field
     * defaults.
     */
    public VaultFSObjectIdentifier()
    {
        _nObjVerID = 0L;
        _nObjID = 0L;
        _nObjVersion = 0L;
    }

    /**
     * Arguments go to the fields in declaration order, so new VaultFSObjectIdentifier(7, 3, 2)
     * gives ObjVerID 7, ID 3 and Version 2; the earlier zeroing is overwritten straight away.
     */
    public VaultFSObjectIdentifier(long objverid, long id, long version)
    {
        super();
        _nObjVerID = 0L;
        _nObjID = 0L;
        _nObjVersion = 0L;
        _nObjVerID = objverid;
        _nObjID = id;
        _nObjVersion = version;
    }

    public long get_ObjVerID()
    {
        return _nObjVerID;
    }

    public void set_ObjVerID(long value)
    {
        _nObjVerID = value;
    }

    /**
     * ID is read from the _nObjID field.
     */
    public long get_ID()
    {
        return _nObjID;
    }

    public void set_ID(long value)
    {
        _nObjID = value;
    }

    public long get_Version()
    {
        return _nObjVersion;
    }

    public void set_Version(long value)
    {
        _nObjVersion = value;
    }

    /**
     * This class is concrete, so a plain instance gets the shared descriptor, while a subclass
     * instance fails the identity test and gets null.
     */
    public system.Type _GetType()
        throws java.lang.ClassNotFoundException
    {
        if (thisClass == null)
            thisClass = java.lang.Class.forName("BrataZa.VaultFSObjectIdentifier");
        if (thisClass != this.getClass())
            return null;
        else
            return VaultFSObjectIdentifierAttrib._INSTANCE;
    }

    /**
     * Leaves all three ids at Java's default of 0.
     */
    public VaultFSObjectIdentifier(ITypeable typeable)
    {
        super(typeable);
    }

    public static class VaultFSObjectIdentifierAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public static final VaultFSObjectIdentifierAttrib _INSTANCE = createAttrib();

        public VaultFSObjectIdentifierAttrib()
        {
        }

        public void createMethodData()
        {
            system.Reflection.ParameterInfo parameters[] = new system.Reflection.ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            super.addMethodData("get_ObjVerID", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[2];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            super.addMethodData("set_ObjVerID", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            super.addMethodData("get_ID", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[2];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            super.addMethodData("set_ID", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            super.addMethodData("get_Version", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[2];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            super.addMethodData("set_Version", null, 2182, 0, null, null, parameters);
        }

        /**
         * Two entries: the parameterless constructor, then a four-slot array whose slot 0 stays
         * null and whose slots 1 to 3 follow the argument order objverid, id, version.
         */
        public void createConstructorData()
        {
            system.Reflection.ParameterInfo parameters[] = new system.Reflection.ParameterInfo[1];
            super.addConstructorData(".ctor", 6278, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[4];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("objverid", "System.Int64", 1, 0);
            parameters[2] = clr.compiler.TypeInfo.createParameterInfo("id", "System.Int64", 2, 0);
            parameters[3] = clr.compiler.TypeInfo.createParameterInfo("version", "System.Int64", 3, 0);
            super.addConstructorData(".ctor", 6278, 0, null, null, parameters);
        }

        public void createPropertyData()
        {
            super.addPropertyData("ObjVerID", "System.Int64", 0, "get_ObjVerID", "set_ObjVerID", null, null);
            super.addPropertyData("ID", "System.Int64", 0, "get_ID", "set_ID", null, null);
            super.addPropertyData("Version", "System.Int64", 0, "get_Version", "set_Version", null, null);
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            super.addFieldData("_nObjVerID", "System.Int64", 4, null);
            super.addFieldData("_nObjID", "System.Int64", 4, null);
            super.addFieldData("_nObjVersion", "System.Int64", 4, null);
        }

        public void createTypeData()
        {
            // Passes null as the short name, where the delta descriptor passes its class name.
            super.addTypeData("BrataZa.VaultFSObjectIdentifier", "BrataZa", 1056769, null);
        }

        public VaultFSObjectIdentifierAttrib(ITypeable typeable)
        {
            super(typeable);
        }

        public static VaultFSObjectIdentifierAttrib createAttrib()
        {
            return new VaultFSObjectIdentifierAttrib();
        }
    }

    /**
     * This class's own lazily loaded Class cache, separate from the one in VaultFSObjectDelta.
     */
    private static java.lang.Class thisClass;
    protected long _nObjVerID;
    protected long _nObjID;
    protected long _nObjVersion;
    /**
     * Java serialization identity; changing it breaks the reading of instances serialized earlier.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

}
