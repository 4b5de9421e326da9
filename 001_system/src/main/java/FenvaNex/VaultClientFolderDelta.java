/*
 * Records one folder's change as a delta object. The constructors copy the ID, version, name,
 * dates, pin and branch data from a client tree node into fields inherited from VaultFolderDelta.
 * They also keep the node itself, an undo flag, a meaningful-delta flag and, optionally, an old
 * and a new path. Child folder and file deltas live in the inherited arrays and are read through
 * the Folders and Files accessors, which narrow them to the client delta types. The nested
 * VaultClientFolderDeltaAttrib builds one shared metadata instance describing this class, and
 * _GetType hands that instance out.
 */
package FenvaNex;

import BrataZa.VaultFolderDelta;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultClientFolderDelta extends VaultFolderDelta implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Filled by _GetType on its first call and reused afterwards; it stays null until then.
     */
    private static Class thisClass;
    private boolean _undo;
    private VaultClientFolder _folder;
    /**
     * _oldPath and _newPath are set only by the four-argument constructor; every other constructor
     * leaves both null.
     */
    private String _oldPath;
    private String _newPath;
    /**
     * Becomes true through the two-argument constructor, which the other public constructors call
     * first; only the three-argument constructor can then set it to false.
     */
    private boolean _meaningfulDelta;

    /**
     * Delegates first, so the node data and _meaningfulDelta=true are already set, then overwrites
     * the flag. For example, passing false makes get_MeaningfulDelta() return false while all
     * copied node data stays the same as with the two-argument form.
     */
    public VaultClientFolderDelta(boolean undo, VaultClientTreeObject folder, boolean meaningfulDelta)
    {
        this(undo, folder);
        this._meaningfulDelta = meaningfulDelta;
    }

    /**
     * Both other public constructors funnel through here. At runtime the folder argument must be a
     * VaultClientFolder, or the cast throws ClassCastException. A null folder passes the cast but
     * then throws NullPointerException on the first getter call.
     */
    public VaultClientFolderDelta(boolean undo, VaultClientTreeObject folder)
    {
        this._meaningfulDelta = true;
        this._undo = undo;
        this._folder = (VaultClientFolder) folder;
        this._nObjVerID = folder.get_ObjVerID();
        this._nID = folder.get_ID();
        this._nObjVersion = folder.get_Version();
        this._strName = folder.get_Name();
        // _strName2 is cleared and _dctChange is fixed at 5 for every delta built through this
        // constructor.
        this._strName2 = null;
        this._dctChange = 5;
        this._dtModifiedDate = folder.get_ModifiedDate();
        this._dtTxDate = folder.get_TxDate();
        this._nPinFromObjVerID = folder.get_PinFromObjVerID();
        this._bBranched = folder.get_Branched();
    }

    /**
     * The paths are stored after delegation, and nothing here checks them for null or compares
     * them.
     */
    public VaultClientFolderDelta(boolean undo, VaultClientTreeObject folder, String oldPath, String newPath)
    {
        this(undo, folder);
        this._oldPath = oldPath;
        this._newPath = newPath;
    }

    /**
     * Narrows the inherited _fdaFolders array. set_Folders stores an array of this type, but an
     * array of any other runtime type placed in the inherited field would make this cast throw
     * ClassCastException.
     */
    public VaultClientFolderDelta[] get_Folders$ALFenvaNex_VaultClientFolderDelta$$$VaultClientFolderDelta$$()
    {
        return (VaultClientFolderDelta[]) this._fdaFolders;
    }

    public void set_Folders(VaultClientFolderDelta[] fdaFolders)
    {
        this._fdaFolders = fdaFolders;
    }

    /**
     * Applies the same narrowing cast as the folder getter, this time to the inherited _fdaFiles
     * array.
     */
    public VaultClientFileDelta[] get_Files$ALFenvaNex_VaultClientFileDelta$$$VaultClientFolderDelta$$()
    {
        return (VaultClientFileDelta[]) this._fdaFiles;
    }

    public void set_Files(VaultClientFileDelta[] fdaFiles)
    {
        this._fdaFiles = fdaFiles;
    }

    public boolean get_MeaningfulDelta()
    {
        return this._meaningfulDelta;
    }

    public boolean get_IsUndo()
    {
        return this._undo;
    }

    public VaultClientFolder get_Folder()
    {
        return this._folder;
    }

    /**
     * Looks the node up through the stored folder on every call. It throws NullPointerException
     * when _folder is null, as after the ITypeable constructor, and ClassCastException if the
     * synched node is not a VaultClientFolder.
     */
    public VaultClientFolder get_ServerSynchedFolder()
    {
        return (VaultClientFolder) this._folder.get_ServerSynchedNode();
    }

    public String get_OldPath()
    {
        return this._oldPath;
    }

    public String get_NewPath()
    {
        return this._newPath;
    }

    // Type info is only returned for exact instances of this class, not for subclasses
    public Type _GetType() throws ClassNotFoundException
    {
        // Caches the lookup in the static field; if two first calls overlap, both simply store the
        // same Class object.
        if (thisClass == null) thisClass = Class.forName("FenvaNex.VaultClientFolderDelta");
        return (thisClass != getClass() ? false : true) ? VaultClientFolderDeltaAttrib._INSTANCE : null;
    }

    /**
     * Passes the argument straight to the superclass and sets none of this class's fields, so
     * _folder and both paths stay null and both flags stay false.
     */
    public VaultClientFolderDelta(ITypeable typeable)
    {
        super(typeable);
    }

    // Reflection metadata describing this class
    public static class VaultClientFolderDeltaAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Built once when the nested class is initialized and shared by every _GetType call.
         */
        public static final VaultClientFolderDeltaAttrib _INSTANCE = __CreateClass__0x00000000();

        public VaultClientFolderDeltaAttrib() {
        }

        /**
         * Each getter gets a one-entry array describing its return type at position 0, with no
         * name. Each setter gets a null slot 0 and its value parameter at position 1. Only the
         * Folders and Files getters pass a second name, and it is the suffixed Java method
         * actually declared in the outer class.
         */
        public void createMethodData() {
            Object parms;
            // get_Folders
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "FenvaNex.VaultClientFolderDelta[]", 0, 0)
            };
            addMethodData("get_Folders", "get_Folders$ALFenvaNex_VaultClientFolderDelta$$$VaultClientFolderDelta$$", 2182, 0, null, null, (ParameterInfo[]) parms);
            // set_Folders
            parms = new ParameterInfo[] {
                    null,
                    createParameterInfo("value", "FenvaNex.VaultClientFolderDelta[]", 1, 0)
            };
            addMethodData("set_Folders", null, 2182, 0, null, null, (ParameterInfo[]) parms);
            // get_Files
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "FenvaNex.VaultClientFileDelta[]", 0, 0)
            };
            addMethodData("get_Files", "get_Files$ALFenvaNex_VaultClientFileDelta$$$VaultClientFolderDelta$$", 2182, 0, null, null, (ParameterInfo[]) parms);
            // set_Files
            parms = new ParameterInfo[] {
                    null,
                    createParameterInfo("value", "FenvaNex.VaultClientFileDelta[]", 1, 0)
            };
            addMethodData("set_Files", null, 2182, 0, null, null, (ParameterInfo[]) parms);
            // get_MeaningfulDelta
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "System.Boolean", 0, 0)
            };
            addMethodData("get_MeaningfulDelta", null, 2182, 0, null, null, (ParameterInfo[]) parms);
            // get_IsUndo
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "System.Boolean", 0, 0)
            };
            addMethodData("get_IsUndo", null, 2182, 0, null, null, (ParameterInfo[]) parms);
            // get_Folder
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "FenvaNex.VaultClientFolder", 0, 0)
            };
            addMethodData("get_Folder", null, 2182, 0, null, null, (ParameterInfo[]) parms);
            // get_ServerSynchedFolder
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "FenvaNex.VaultClientFolder", 0, 0)
            };
            addMethodData("get_ServerSynchedFolder", null, 2182, 0, null, null, (ParameterInfo[]) parms);
            // get_OldPath
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "System.String", 0, 0)
            };
            addMethodData("get_OldPath", null, 2182, 0, null, null, (ParameterInfo[]) parms);
            // get_NewPath
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "System.String", 0, 0)
            };
            addMethodData("get_NewPath", null, 2182, 0, null, null, (ParameterInfo[]) parms);
        }

        /**
         * Registers the three public constructors that take undo and folder, in declaration order,
         * with slot 0 left null and parameters at positions 1 onward. The ITypeable constructor is
         * not listed.
         */
        public void createConstructorData() {
            Object parms;
            parms = new ParameterInfo[] {
                    null,
                    createParameterInfo("undo", "System.Boolean", 1, 0),
                    createParameterInfo("folder", "FenvaNex.VaultClientTreeObject", 2, 0),
                    createParameterInfo("meaningfulDelta", "System.Boolean", 3, 0)
            };
            addConstructorData(".ctor", 6278, 0, null, null, (ParameterInfo[]) parms);
            parms = new ParameterInfo[] {
                    null,
                    createParameterInfo("undo", "System.Boolean", 1, 0),
                    createParameterInfo("folder", "FenvaNex.VaultClientTreeObject", 2, 0)
            };
            addConstructorData(".ctor", 6278, 0, null, null, (ParameterInfo[]) parms);
            parms = new ParameterInfo[] {
                    null,
                    createParameterInfo("undo", "System.Boolean", 1, 0),
                    createParameterInfo("folder", "FenvaNex.VaultClientTreeObject", 2, 0),
                    createParameterInfo("oldPath", "System.String", 3, 0),
                    createParameterInfo("newPath", "System.String", 4, 0)
            };
            addConstructorData(".ctor", 6278, 0, null, null, (ParameterInfo[]) parms);
        }

        /**
         * Folders and Files name both a getter and a setter; the other six properties list only a
         * getter, so this metadata presents them as read-only.
         */
        public void createPropertyData() {
            addPropertyData("Folders", "FenvaNex.VaultClientFolderDelta[]", 0, "get_Folders", "set_Folders", null, null);
            addPropertyData("Files", "FenvaNex.VaultClientFileDelta[]", 0, "get_Files", "set_Files", null, null);
            addPropertyData("MeaningfulDelta", "System.Boolean", 0, "get_MeaningfulDelta", null, null, null);
            addPropertyData("IsUndo", "System.Boolean", 0, "get_IsUndo", null, null, null);
            addPropertyData("Folder", "FenvaNex.VaultClientFolder", 0, "get_Folder", null, null, null);
            addPropertyData("ServerSynchedFolder", "FenvaNex.VaultClientFolder", 0, "get_ServerSynchedFolder", null, null, null);
            addPropertyData("OldPath", "System.String", 0, "get_OldPath", null, null, null);
            addPropertyData("NewPath", "System.String", 0, "get_NewPath", null, null, null);
        }

        public void createEventData() {
        }

        /**
         * Lists only the five instance fields declared in this class; the inherited delta fields
         * and the static fields are left out.
         */
        public void createFieldData() {
            addFieldData("_undo", "System.Boolean", 1, null);
            addFieldData("_folder", "FenvaNex.VaultClientFolder", 1, null);
            addFieldData("_oldPath", "System.String", 1, null);
            addFieldData("_newPath", "System.String", 1, null);
            addFieldData("_meaningfulDelta", "System.Boolean", 1, null);
        }

        public void createTypeData() {
            addTypeData("FenvaNex.VaultClientFolderDelta", "FenvaNex", 1048576, null);
        }

        public VaultClientFolderDeltaAttrib(ITypeable obj) {
            super(obj);
        }

        /**
         * Factory used by the _INSTANCE initializer.
         */
        public static VaultClientFolderDeltaAttrib __CreateClass__0x00000000() {
            return new VaultClientFolderDeltaAttrib();
        }
    }
}
