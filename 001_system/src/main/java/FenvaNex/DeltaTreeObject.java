/*
 * Holds a numeric ID, a full path and a folder flag for one entry, set once in the constructor and
 * read through get_ID, get_FullPath and get_IsFolder. Nothing in the class writes the fields after
 * construction. The nested attrib class registers the getters, the three private fields and
 * read-only ID, FullPath and IsFolder properties that map to those getters. _GetType returns that
 * metadata only for instances of exactly this class.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class DeltaTreeObject extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * The defaults written first are replaced at once by the arguments. A null fullPath is stored
     * as given.
     */
    public DeltaTreeObject(long ID, String fullPath, boolean isFolder)
    {
        this._id = 0L;
        this._fullPath = null;
        this._isFolder = false;
        this._id = ID;
        this._fullPath = fullPath;
        this._isFolder = isFolder;
    }

    public long get_ID()
    {
        return this._id;
    }

    public String get_FullPath()
    {
        return this._fullPath;
    }

    public boolean get_IsFolder()
    {
        return this._isFolder;
    }

    /**
     * These are the backing values for the three read-only properties registered in
     * createPropertyData.
     */
    private long _id;
    private String _fullPath;
    private boolean _isFolder;
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
            thisClass = Class.forName("FenvaNex.DeltaTreeObject");
        return (((thisClass != this.getClass()) ? 0 : 1) != 0) ? DeltaTreeObjectAttrib._INSTANCE : null;
    }

    /**
     * The fields keep Java defaults here: 0, null and false.
     */
    public DeltaTreeObject(ITypeable typeable)
    {
        super(typeable);
    }

    public static class DeltaTreeObjectAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public void createMethodData()
        {
            // Each getter gets a fresh one-slot array holding only its return type, because none
            // take parameters.
            ParameterInfo[] _parameters = new ParameterInfo[1];
            _parameters[0] =TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            this.addMethodData("get_ID", (Object[])null, 2182, 0, (ITypeable[])null, (ParameterInfo)null, _parameters);
            _parameters = new ParameterInfo[1];
            _parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            this.addMethodData("get_FullPath", (Object[])null, 2182, 0, (ITypeable[])null, (ParameterInfo)null, _parameters);
            _parameters = new ParameterInfo[1];
            _parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            this.addMethodData("get_IsFolder", (Object[])null, 2182, 0, (ITypeable[])null, (ParameterInfo)null, _parameters);
        }

        public void createConstructorData()
        {
            ParameterInfo[] _parameters = new ParameterInfo[4];
            _parameters[1] =TypeInfo.createParameterInfo("ID", "System.Int64", 1, 0);
            _parameters[2] =TypeInfo.createParameterInfo("fullPath", "System.String", 2, 0);
            _parameters[3] =TypeInfo.createParameterInfo("isFolder", "System.Boolean", 3, 0);
            this.addConstructorData(".ctor", 6278, 0, (ITypeable[])null, (ParameterInfo)null, _parameters);
        }

        public void createPropertyData()
        {
            // Each property names its getter and passes a null setter name, so all three are
            // read-only in the metadata.
            this.addPropertyData("ID", "System.Int64", 0, "get_ID", (String)null, (Object)null, (Object)null);
            this.addPropertyData("FullPath", "System.String", 0, "get_FullPath", (String)null, (Object)null, (Object)null);
            this.addPropertyData("IsFolder", "System.Boolean", 0, "get_IsFolder", (String)null, (Object)null, (Object)null);
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            // The private backing fields are registered under their Java names and CLR types.
            this.addFieldData("_id", "System.Int64", 1, (Object)null);
            this.addFieldData("_fullPath", "System.String", 1, (Object)null);
            this.addFieldData("_isFolder", "System.Boolean", 1, (Object)null);
        }

        public void createTypeData()
        {
            this.addTypeData("FenvaNex.DeltaTreeObject", "FenvaNex", 1048577, (ITypeable[])null);
        }

        public DeltaTreeObjectAttrib()
        {
        }

        public DeltaTreeObjectAttrib(ITypeable typeable)
        {
            super(typeable);
        }

        public static DeltaTreeObjectAttrib createDeltaTreeObjectAttrib()
        {
            return new DeltaTreeObjectAttrib();
        }

        public static final DeltaTreeObjectAttrib _INSTANCE = createDeltaTreeObjectAttrib();
    }
}
