/*
 * Describes one change to a file, built from a VaultClientFile. It copies that file's identity,
 * version, name, dates, pin and branch flag into the inherited VaultFileDelta fields and sets the
 * change kind to a fixed code. It also keeps a reference to the file, an undo flag and optional
 * old and new paths. VaultClientFile's delta constructor checks for this type and calls
 * get_ServerSynchedFile, so the server-synched node flows into files made from the delta. The
 * nested attribute class supplies metadata through _GetType.
 */
package FenvaNex;

import BrataZa.VaultFileDelta;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultClientFileDelta extends VaultFileDelta implements Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class thisClass;
    // true when this delta comes from an undo
    private boolean _undo;
    // the file this delta was built from
    private VaultClientFile _file;
    // original path of the file
    private String _oldPath;
    // destination path of the file
    private String _newPath;

    /**
     * The argument is typed as a tree object but is cast to VaultClientFile, so any other kind of
     * tree object throws ClassCastException. The second name is cleared, the change code is always
     * 5 here, and the old and new paths stay null unless the four-argument constructor is used.
     */
    public VaultClientFileDelta(boolean undo, VaultClientTreeObject file) {
        _undo = undo;
        _file = (VaultClientFile) file;
        _nObjVerID = file.get_ObjVerID();
        _nID = file.get_ID();
        _nObjVersion = file.get_Version();
        _strName = file.get_Name();
        _strName2 = null;
        _dctChange = 5;
        _dtModifiedDate = file.get_ModifiedDate();
        _dtTxDate = file.get_TxDate();
        _nPinFromObjVerID = file.get_PinFromObjVerID();
        _bBranched = file.get_Branched();
    }

    /**
     * Runs the two-argument constructor first, then stores the paths. Neither path is checked, so
     * either may be null.
     */
    public VaultClientFileDelta(boolean undo, VaultClientTreeObject file, String oldPath, String newPath) {
        this(undo, file);

        _oldPath = oldPath;
        _newPath = newPath;

    }

    public VaultClientFile get_File() {
        return _file;
    }

    /**
     * Reads the stored file's server-synched node at call time rather than at construction, so
     * later changes to that file's link show through. The result is cast to VaultClientFile.
     */
    public VaultClientFile get_ServerSynchedFile() {
        return ((VaultClientFile) _file.get_ServerSynchedNode());
    }

    public String get_OldPath() {
        return _oldPath;
    }

    public String get_NewPath() {
        return _newPath;
    }

    public boolean get_IsUndo() {
        return _undo;
    }

    /**
     * As in VaultClientFile, the metadata singleton is returned only for exact instances of this
     * class, and subclasses get null.
     */
    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("FenvaNex.VaultClientFileDelta");
        }
        boolean partOfThisLibrary = thisClass == this.getClass();
        if (partOfThisLibrary) {
            return VaultClientFileDeltaAttrib._INSTANCE;
        } else {
            return null;
        }
    }

    /**
     * Passes aux to VaultFileDelta, leaving the undo flag false and the file and path fields null.
     */
    public VaultClientFileDelta(ITypeable aux) {
        super(aux);
    }

    /**
     * Registers metadata for the getters and both constructors. Every property is read-only, with
     * a getter name and a null setter.
     */
    public static class VaultClientFileDeltaAttrib extends TypeInfo implements Cloneable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Singleton instance by which to interrogate metadata associated with this type
         */
        public static final VaultClientFileDeltaAttrib _INSTANCE = createAttrib();

        public VaultClientFileDeltaAttrib() {
        }

        /**
         * Slot 0 holds each getter's return type, and no getter takes arguments, so every array
         * has exactly one slot.
         */
        public void createMethodData() {
            ParameterInfo get_File_params[] = new ParameterInfo[1];
            get_File_params[0] = TypeInfo.createParameterInfo(null, "FenvaNex.VaultClientFile", 0, 0);
            addMethodData("get_File", null, 2182, 0, null, null, get_File_params);
            ParameterInfo get_ServerSynchedFile_params[] = new ParameterInfo[1];
            get_ServerSynchedFile_params[0] = TypeInfo.createParameterInfo(null, "FenvaNex.VaultClientFile", 0, 0);
            addMethodData("get_ServerSynchedFile", null, 2182, 0, null, null, get_ServerSynchedFile_params);
            ParameterInfo get_OldPath_params[] = new ParameterInfo[1];
            get_OldPath_params[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_OldPath", null, 2182, 0, null, null, get_OldPath_params);
            ParameterInfo get_NewPath_params[] = new ParameterInfo[1];
            get_NewPath_params[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_NewPath", null, 2182, 0, null, null, get_NewPath_params);
            ParameterInfo get_IsUndo_params[] = new ParameterInfo[1];
            get_IsUndo_params[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("get_IsUndo", null, 2182, 0, null, null, get_IsUndo_params);
        }

        public void createConstructorData() {
            ParameterInfo ctor_params[] = new ParameterInfo[2 + 1];
            ctor_params[1] = TypeInfo.createParameterInfo("undo", "System.Boolean", 1, 0);
            ctor_params[2] = TypeInfo.createParameterInfo("file", "FenvaNex.VaultClientTreeObject", 2, 0);
            addConstructorData(".ctor", 6278, 0, null, null, ctor_params);
            ParameterInfo ctor_params0[] = new ParameterInfo[4 + 1];
            ctor_params0[1] = TypeInfo.createParameterInfo("undo", "System.Boolean", 1, 0);
            ctor_params0[2] = TypeInfo.createParameterInfo("file", "FenvaNex.VaultClientTreeObject", 2, 0);
            ctor_params0[3] = TypeInfo.createParameterInfo("oldPath", "System.String", 3, 0);
            ctor_params0[4] = TypeInfo.createParameterInfo("newPath", "System.String", 4, 0);
            addConstructorData(".ctor", 6278, 0, null, null, ctor_params0);
        }

        public void createPropertyData() {
            addPropertyData("File", "FenvaNex.VaultClientFile", 0, "get_File", null, null, null);
            addPropertyData("ServerSynchedFile", "FenvaNex.VaultClientFile", 0, "get_ServerSynchedFile", null, null, null);
            addPropertyData("OldPath", "System.String", 0, "get_OldPath", null, null, null);
            addPropertyData("NewPath", "System.String", 0, "get_NewPath", null, null, null);
            addPropertyData("IsUndo", "System.Boolean", 0, "get_IsUndo", null, null, null);
        }

        public void createEventData() {
        }

        /**
         * Lists only the four fields this class adds; the inherited VaultFileDelta fields are not
         * repeated.
         */
        public void createFieldData() {
            addFieldData("_undo", "System.Boolean", 1, null);
            addFieldData("_file", "FenvaNex.VaultClientFile", 1, null);
            addFieldData("_oldPath", "System.String", 1, null);
            addFieldData("_newPath", "System.String", 1, null);
        }

        public void createTypeData() {
            addTypeData("FenvaNex.VaultClientFileDelta", "FenvaNex", 1048576, null);
        }

        public VaultClientFileDeltaAttrib(ITypeable aux) {
            super(aux);
        }

        public static VaultClientFileDeltaAttrib createAttrib() {
            return new VaultClientFileDeltaAttrib();
        }
    }
}
