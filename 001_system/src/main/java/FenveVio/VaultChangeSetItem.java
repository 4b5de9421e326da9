/*
 * Describes one entry of a change set: a full path plus three 64-bit numbers exposed as the ID,
 * Version and ObjVerID properties, each stored without checks through get_/set_ pairs. The nested
 * VaultChangeSetItemAttrib registers these members with the clr.compiler type system by string
 * name, and _GetType returns its one shared instance. The class is Serializable, as is
 * VaultChangeSet, which holds these items in an array.
 */
package FenveVio;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public final class VaultChangeSetItem extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    private String _strFullPath;

    private long _nObjID;

    private long _nObjVersion;

    private long _nObjVerID;

    public VaultChangeSetItem()
    {
        // The path starts as an empty string rather than null, so a new item can be read without a
        // null check until set_FullPath is called.
        _strFullPath = StringStaticWrapper.Empty;
        _nObjID = 0;
        _nObjVersion = 0;
        _nObjVerID = 0;
    }

    public String get_FullPath()
    {
        return _strFullPath;
    }

    /**
     * Stores the value as given; passing null replaces the empty default with null.
     */
    public void set_FullPath(String value)
    {
        _strFullPath = value;
    }

    public long get_ID()
    {
        return _nObjID;
    }

    public void set_ID(long value)
    {
        _nObjID = value;
    }

    /**
     * Version reads _nObjVersion, a different field from the _nObjVerID behind the ObjVerID
     * property.
     */
    public long get_Version()
    {
        return _nObjVersion;
    }

    public void set_Version(long value)
    {
        _nObjVersion = value;
    }

    public long get_ObjVerID()
    {
        return _nObjVerID;
    }

    public void set_ObjVerID(long value)
    {
        _nObjVerID = value;
    }

    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("FenveVio.VaultChangeSetItem");
        }
        // The literal class name above must follow any rename, or this lookup throws
        // ClassNotFoundException on the first call.
        return (thisClass != this.getClass() ? null : VaultChangeSetItemAttrib._INSTANCE);
    } //_GetType

    public static class VaultChangeSetItemAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public VaultChangeSetItemAttrib()
        {
        } //VaultChangeSetItemAttrib

        public void createMethodData()
        {
            // Getters carry their return type in element 0; setters put null there and describe
            // their single value parameter at position 1.
            addMethodData("get_FullPath", null, 2182, 0, null, null, new ParameterInfo[]{createParameterInfo(null, "System.String", 0, 0)});
            addMethodData("set_FullPath", null, 2182, 0, null, null, new ParameterInfo[]{null, createParameterInfo("value", "System.String", 1, 0)});
            addMethodData("get_ID", null, 2182, 0, null, null, new ParameterInfo[]{createParameterInfo(null, "System.Int64", 0, 0)});
            addMethodData("set_ID", null, 2182, 0, null, null, new ParameterInfo[]{null, createParameterInfo("value", "System.Int64", 1, 0)});
            addMethodData("get_Version", null, 2182, 0, null, null, new ParameterInfo[]{createParameterInfo(null, "System.Int64", 0, 0)});
            addMethodData("set_Version", null, 2182, 0, null, null, new ParameterInfo[]{null, createParameterInfo("value", "System.Int64", 1, 0)});
            addMethodData("get_ObjVerID", null, 2182, 0, null, null, new ParameterInfo[]{createParameterInfo(null, "System.Int64", 0, 0)});
            addMethodData("set_ObjVerID", null, 2182, 0, null, null, new ParameterInfo[]{null, createParameterInfo("value", "System.Int64", 1, 0)});
        }

        public void createConstructorData()
        {
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[]{null});
        }

        public void createPropertyData()
        {
            addPropertyData("FullPath", "System.String", 0, "get_FullPath", "set_FullPath", null, null);
            // Property names such as ID and Version differ from the backing field names registered
            // in createFieldData; only the accessor strings link each property to its field.
            addPropertyData("ID", "System.Int64", 0, "get_ID", "set_ID", null, null);
            addPropertyData("Version", "System.Int64", 0, "get_Version", "set_Version", null, null);
            addPropertyData("ObjVerID", "System.Int64", 0, "get_ObjVerID", "set_ObjVerID", null, null);
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            addFieldData("_strFullPath", "System.String", 1, null);
            addFieldData("_nObjID", "System.Int64", 1, null);
            addFieldData("_nObjVersion", "System.Int64", 1, null);
            addFieldData("_nObjVerID", "System.Int64", 1, null);
        }

        public void createTypeData()
        {
            addTypeData("FenveVio.VaultChangeSetItem", "DragnetLib", 1057025, null);
        }

        public static final VaultChangeSetItemAttrib _INSTANCE = createClass();

        public static VaultChangeSetItemAttrib createClass()
        {
            return new VaultChangeSetItemAttrib();
        } //createClass

        public VaultChangeSetItemAttrib(ITypeable typeable)
        {
            super(typeable);
        }
    } //VaultChangeSetItemAttrib class

    /**
     * This constructor assigns no fields itself, so FullPath is null here rather than the empty
     * string the no-argument constructor sets.
     */
    public VaultChangeSetItem(ITypeable typeable)
    {
        super(typeable);
    }
}
