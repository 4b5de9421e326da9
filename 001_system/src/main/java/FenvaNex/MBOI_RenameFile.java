/*
 * Represents one merge step that gives a file in the target the name that file has at the end of
 * the origin range. Clash and CanProceed check the target file's parent folder for that name and
 * check for a missing target, and GetUIText_Warning reports the same outcomes as text. Execute
 * appends a single rename item, built from the target file's ID and path and the origin end name,
 * to the supplied change-set collection. The nested attribute class describes the public methods
 * and constructor to the type system that _GetType answers from.
 */
package FenvaNex;

import BrataZa.RepositoryPath;
import BrataZa.VaultDateTime;

import clr.System.StringStaticWrapper;
import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.ArrayList;
import system.Reflection.ParameterInfo;
import system.Type;

public class MBOI_RenameFile extends MBOI_FileOp implements Cloneable, ITypeableImplementable {
   private static Class thisClass;
   public static final long versionSignature = 1355918497L;
   public static final long serialVersionUID = 13303790L;

   public MBOI_RenameFile(MergeBranchesOpList oplist, VaultClientFile originBeginFile, VaultClientFile originEndFile, VaultClientFile targetFile) {
      // Passes the fixed value 4 to the file-operation base along with the op list and the three
      // file references; this class keeps no instance state of its own.
      super(oplist, 4, originBeginFile, originEndFile, targetFile);
   }

   public boolean Clash() {
      // A clash means the target file's current parent already holds an entry with the new name,
      // which comes from the origin end file. If either file is missing, no check is made and the
      // answer is false, so a missing file never counts as a clash.
      return this._targetFile != null && this._originEndFile != null ? this.ClashCheck(this._targetFile.get_Parent(), this._originEndFile.get_Name()) : false;
   }

   public boolean CanProceed() {
      if (this.Clash()) {
         return false;
      } else {
         // After a clash is ruled out, the inner cmp of the target against null is mapped to 1 or
         // 0, and the outer cmp compares that with 0. The result therefore turns only on that null
         // comparison of the target file, and unlike the move operation there is no second folder
         // to check.
         return Compare.cmp(Compare.cmp(this._targetFile, null) ? 1 : 0, 0);
      }
   }

   /**
    * Adds nothing to the three lists. FindNeededCheckouts also leaves its list as given, and
    * Download_Step2 returns true without doing any work.
    */
   public void FindNeededDownloads(ArrayList aHidden, ArrayList aWorking, ArrayList aFolders) {
   }

   public void FindNeededCheckouts(ArrayList a) {
   }

   public boolean Download_Step2() {
      return true;
   }

   public void Execute(ChangeSetItemColl csic, boolean bAutoMerge) {
      Object unused = null;
      ChangeSetItemColl csicc = csic;
      String localFilePath = StringStaticWrapper.Empty;
      String ext = StringStaticWrapper.Empty;
      // Builds one ChangeSetItem_Rename stamped with the current time. It carries two empty
      // strings in the path slots, the target file's ID and full path, and the origin end file's
      // name as the new name. Both files are dereferenced without checks, so either being null
      // throws NullPointerException.
      ChangeSetItem_Rename item = createChangeSetItemRename(VaultDateTime.get_Now(), localFilePath, ext, this._targetFile.get_ID(), this._targetFile.get_FullPath(), this._originEndFile.get_Name());
      csicc.Add(item);
   }

   public String GetUIText_ObjectPath() {
      // Location of the file at the start of the origin range, relative to the op list's origin
      // begin folder.
      return RepositoryPath.GetRelativePath(this.OpList.get_OriginFolderBegin().get_FullPath(), this._originBeginFile.get_FullPath());
   }

   public String GetUIText_MoreInfo() {
      // Shows only the new name taken from the origin end file, not a path.
      return this._originEndFile.get_Name();
   }

   public String GetUIText_OpName() {
      return "Rename File";
   }

   /**
    * A null target wins over any clash. Otherwise "Name Already Exists" appears exactly when Clash
    * is true, and an empty string means no warning. Because Clash is false when the origin end
    * file is null, that case also gives no warning.
    */
   public String GetUIText_Warning() {
      if (this._targetFile == null) {
         return "Not Found";
      } else {
         return this.Clash() ? "Name Already Exists" : StringStaticWrapper.Empty;
      }
   }

   /**
    * Looks up this class by name once and caches it in the static field. The shared descriptor is
    * returned only when the runtime class is exactly this one, so a subclass instance gets null.
    */
   public Type _GetType() throws ClassNotFoundException {
      if (thisClass == null) {
         thisClass = Class.forName("FenvaNex.MBOI_RenameFile");
      }

      return thisClass == this.getClass() ? MBOI_RenameFileAttrib._INSTANCE : null;
   }

   /**
    * Alternate constructor that only forwards the provider to the base.
    */
   public MBOI_RenameFile(final ITypeable provider) {
      super(provider);
   }

   /**
    * Passes its six arguments to the ChangeSetItem_Rename constructor unchanged, with the new file
    * name last.
    */
   public static ChangeSetItem_Rename createChangeSetItemRename(VaultDateTime t, String path, String parent, long theFileID, String theFileFullPath, String theNewFileName) {
      return new ChangeSetItem_Rename(t, path, parent, theFileID, theFileFullPath, theNewFileName);
   }

   /**
    * Type metadata for MBOI_RenameFile. One shared instance is built when the class loads, and
    * _GetType returns that instance.
    */
   public static class MBOI_RenameFileAttrib extends TypeInfo implements Cloneable {
      public static final long versionSignature = 1355918497L;
      public static final long serialVersionUID = 13303790L;
      public static final MBOI_RenameFileAttrib _INSTANCE;

      public MBOI_RenameFileAttrib() {
      }

      public void createMethodData() {
         Object props = null;
         Object afields = null;
         Object timpls = null;
         Object cas = null;
         Object events = null;
         Object fields = null;
         Object consts = null;
         Object impls = null;
         Object attrs = null;
         Object extras = null;
         // Slot 0 of each array holds the return type at position 0, and declared parameters
         // follow from slot 1 at matching positions.
         ParameterInfo[] params0 = new ParameterInfo[1];
         params0[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
         this.addMethodData("Clash", null, 198, 0, null, null, params0);
         ParameterInfo[] params1 = new ParameterInfo[1];
         params1[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
         this.addMethodData("CanProceed", null, 198, 0, null, null, params1);
         // Void methods leave slot 0 null but keep it in the length, so three parameters need four
         // slots.
         ParameterInfo[] params2 = new ParameterInfo[4];
         params2[1] = TypeInfo.createParameterInfo("aHidden", "System.Collections.ArrayList", 1, 0);
         params2[2] = TypeInfo.createParameterInfo("aWorking", "System.Collections.ArrayList", 2, 0);
         params2[3] = TypeInfo.createParameterInfo("aFolders", "System.Collections.ArrayList", 3, 0);
         this.addMethodData("FindNeededDownloads", null, 707, 0, null, null, params2);
         ParameterInfo[] params3 = new ParameterInfo[2];
         params3[1] = TypeInfo.createParameterInfo("a", "System.Collections.ArrayList", 1, 0);
         this.addMethodData("FindNeededCheckouts", null, 707, 0, null, null, params3);
         ParameterInfo[] params4 = new ParameterInfo[1];
         params4[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
         this.addMethodData("Download_Step2", null, 707, 0, null, null, params4);
         ParameterInfo[] params5 = new ParameterInfo[3];
         params5[1] = TypeInfo.createParameterInfo("csic", "FenvaNex.ChangeSetItemColl", 1, 0);
         params5[2] = TypeInfo.createParameterInfo("bAutoMerge", "System.Boolean", 2, 0);
         this.addMethodData("Execute", null, 707, 0, null, null, params5);
         ParameterInfo[] params6 = new ParameterInfo[1];
         params6[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
         this.addMethodData("GetUIText_ObjectPath", null, 198, 0, null, null, params6);
         ParameterInfo[] params7 = new ParameterInfo[1];
         params7[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
         this.addMethodData("GetUIText_MoreInfo", null, 198, 0, null, null, params7);
         ParameterInfo[] params8 = new ParameterInfo[1];
         params8[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
         this.addMethodData("GetUIText_OpName", null, 198, 0, null, null, params8);
         ParameterInfo[] params9 = new ParameterInfo[1];
         params9[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
         this.addMethodData("GetUIText_Warning", null, 198, 0, null, null, params9);
      }

      public void createConstructorData() {
         Object props = null;
         // Four constructor parameters plus the empty slot 0 give five slots.
         ParameterInfo[] params = new ParameterInfo[5];
         params[1] = TypeInfo.createParameterInfo("oplist", "FenvaNex.MergeBranchesOpList", 1, 0);
         params[2] = TypeInfo.createParameterInfo("originBeginFile", "FenvaNex.VaultClientFile", 2, 0);
         params[3] = TypeInfo.createParameterInfo("originEndFile", "FenvaNex.VaultClientFile", 3, 0);
         params[4] = TypeInfo.createParameterInfo("targetFile", "FenvaNex.VaultClientFile", 4, 0);
         this.addConstructorData(".ctor", 6275, 0, null, null, params);
      }

      public void createPropertyData() {
      }

      public void createEventData() {
      }

      /**
       * No fields are described, matching the class's lack of instance fields.
       */
      public void createFieldData() {
      }

      public void createTypeData() {
         this.addTypeData("FenvaNex.MBOI_RenameFile", "FenvaNex", 1048577, null);
      }

      public MBOI_RenameFileAttrib(ITypeable typeable) {
         super(typeable);
      }

      public static MBOI_RenameFileAttrib createAttrib() {
         return new MBOI_RenameFileAttrib();
      }

      static {
         // Set in the static initializer so that _INSTANCE exists before any _GetType call reads
         // it.
         _INSTANCE = createAttrib();
      }
   }
}
