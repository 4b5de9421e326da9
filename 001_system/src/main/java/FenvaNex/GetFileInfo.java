/*
 * Pairs a VaultClientFile with a VaultRequestGetFile so both travel together as one value. The
 * file is fixed at construction while the request can be replaced later through set_Request. The
 * nested GetFileInfoAttrib records the two fields, a File property with only a getter and a
 * Request property with getter and setter, and _GetType returns that record's shared instance.
 */
package FenvaNex;

import BrataZa.VaultRequestGetFile;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class GetFileInfo extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;

    /**
     * Neither argument is checked, so null is stored as given.
     */
    public GetFileInfo(VaultClientFile file, VaultRequestGetFile request)
    {
        super();
        this._file = null;
        this._request = null;
        this._file = file;
        this._request = request;
    }

    public VaultClientFile get_File()
    {
        return this._file;
    }

    public VaultRequestGetFile get_Request()
    {
        return this._request;
    }

    /**
     * Only the request can be swapped after construction; the file reference has no setter.
     */
    public void set_Request(VaultRequestGetFile value)
    {
        this._request = value;
    }

    /**
     * Caches the Class found by name on first use; a subclass instance gets null, while a
     * GetFileInfo gets the shared GetFileInfoAttrib.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (GetFileInfo.thisClass == null)
        {
            GetFileInfo.thisClass = Class.forName("FenvaNex.GetFileInfo");
        }
        if (GetFileInfo.thisClass != this.getClass())
        {
            return null;
        }
        else
        {
            return (Type)GetFileInfoAttrib._INSTANCE;
        }
    }

    public GetFileInfo(ITypeable r)
    {
        super(r);
    }

    private VaultClientFile _file;
    private VaultRequestGetFile _request;
    private static Class thisClass;

    public static class GetFileInfoAttrib extends TypeInfo implements Cloneable
    {
        public void createMethodData()
        {
            String[] MethodArgs = null;
            ParameterInfo[] MethodParameters;

            // Each getter gets a one-slot array whose slot 0 is an unnamed entry of its return
            // type, while the setter below uses two slots with slot 0 empty and value at index 1.
            MethodParameters = new ParameterInfo[1];
            MethodParameters[0] = createParameterInfo(null, "FenvaNex.VaultClientFile", 0, 0);
            addMethodData("get_File", null, 2182, 0, null, null, MethodParameters);
            MethodParameters = new ParameterInfo[1];
            MethodParameters[0] = createParameterInfo(null, "BrataZa.VaultRequestGetFile", 0, 0);
            addMethodData("get_Request", null, 2182, 0, null, null, MethodParameters);
            MethodParameters = new ParameterInfo[2];
            MethodParameters[1] = createParameterInfo("value", "BrataZa.VaultRequestGetFile", 1, 0);
            addMethodData("set_Request", null, 2182, 0, null, null, MethodParameters);
        }

        public void createConstructorData()
        {
            ParameterInfo[] ConstructorParameters;

            // Three slots: index 0 empty, then file and request at indices 1 and 2, matching the
            // constructor's parameter order.
            ConstructorParameters = new ParameterInfo[3];
            ConstructorParameters[1] = createParameterInfo("file", "FenvaNex.VaultClientFile", 1, 0);
            ConstructorParameters[2] = createParameterInfo("request", "BrataZa.VaultRequestGetFile", 2, 0);
            addConstructorData(".ctor", 6278, 0, null, null, ConstructorParameters);
        }

        public void createPropertyData()
        {
            // File lists get_File with a null setter, while Request names both get_Request and
            // set_Request, mirroring the Java accessors.
            addPropertyData("File", "FenvaNex.VaultClientFile", 0, "get_File", null, null, null);
            addPropertyData("Request", "BrataZa.VaultRequestGetFile", 0, "get_Request", "set_Request", null, null);
        }

        public void createEventData() {}

        public void createFieldData()
        {
            addFieldData("_file", "FenvaNex.VaultClientFile", 1, null);
            addFieldData("_request", "BrataZa.VaultRequestGetFile", 1, null);
        }

        public void createTypeData()
        {
            addTypeData("FenvaNex.GetFileInfo", "FenvaNex", 1048576, null);
        }

        public GetFileInfoAttrib(ITypeable r)
        {
            super(r);
        }

        public static final GetFileInfoAttrib _INSTANCE = createClass();

        public GetFileInfoAttrib()
        {
            super();
        }

        public static GetFileInfoAttrib createClass()
        {
            return (new GetFileInfoAttrib());
        }
    }


}
