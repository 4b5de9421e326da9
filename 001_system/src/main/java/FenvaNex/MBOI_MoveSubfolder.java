/*
 * Represents one merge step that moves a subfolder under a new parent folder, adding that new
 * parent to the shared subfolder-operation base. Clash and CanProceed look for a name collision
 * under the new parent and for missing folders, and GetUIText_Warning turns the same checks into a
 * short message. Execute appends a single move item, built from the target subfolder and the new
 * parent's path, to the supplied change-set collection. The nested attribute class describes the
 * public methods, constructor and field to the type system that _GetType answers from.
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

public class MBOI_MoveSubfolder extends MBOI_SubfolderOp implements Cloneable, ITypeableImplementable {
   private static Class thisClass;
   /**
    * Folder the target subfolder is to be moved under. Only the five-argument constructor assigns
    * it, and the provider constructor leaves it null; when it is null, CanProceed is false and
    * GetUIText_Warning reports the missing target folder.
    */
   public VaultClientFolder _newParentFolder;
   public static final long versionSignature = 1355918497L;
   public static final long serialVersionUID = 13303790L;

   public MBOI_MoveSubfolder(MergeBranchesOpList oplist, VaultClientFolder originBeginSubfolder, VaultClientFolder originEndSubfolder, VaultClientFolder targetSubfolder, VaultClientFolder newParentFolder) {
      // Each operation class passes its own fixed value here: 8 for this one, 4 and 10 in the
      // rename operations.
      super(oplist, 8, originBeginSubfolder, originEndSubfolder, targetSubfolder);
      this._newParentFolder = newParentFolder;
   }

   /**
    * Asks ClashCheck whether the new parent already holds something with the target subfolder's
    * name. With no target the answer is false and no check is made.
    */
   public boolean Clash() {
      return this._targetSubfolder == null ? false : this.ClashCheck(this._newParentFolder, this._targetSubfolder.get_Name());
   }

   public boolean CanProceed() {
      if (this.Clash()) {
         return false;
      } else {
         // Reached only when there is no clash. A missing new parent gives false at once.
         // Otherwise the inner cmp of the target against null is mapped to 1 or 0, and the outer
         // cmp compares that with 0, so the result turns only on that null comparison of the
         // target.
         return this._newParentFolder != null ? Compare.cmp(Compare.cmp(this._targetSubfolder, null) ? 1 : 0, 0) : false;
      }
   }

   /**
    * Adds nothing to any of the three lists. FindNeededCheckouts likewise leaves its list as
    * given, and Download_Step2 returns true without doing any work, so this operation asks for no
    * downloads or checkouts.
    */
   public void FindNeededDownloads(ArrayList aHidden, ArrayList aWorking, ArrayList aFolders) {
   }

   public void FindNeededCheckouts(ArrayList a) {
   }

   public boolean Download_Step2() {
      return true;
   }

   /**
    * Appends exactly one ChangeSetItem_Move stamped with the current time. It carries two empty
    * strings in the path slots, the target's ID and full path, and the new parent's full path as
    * the destination. Both folders are dereferenced without checks, so a null target or new parent
    * throws NullPointerException here.
    */
   public void Execute(ChangeSetItemColl csic, boolean bAutoMerge) {
      Object unused = null;
      ChangeSetItemColl csicc = csic;
      String localFilePath = StringStaticWrapper.Empty;
      String ext = StringStaticWrapper.Empty;
      ChangeSetItem_Move item = createChangeSetItemMove(VaultDateTime.get_Now(), localFilePath, ext, this._targetSubfolder.get_ID(), this._targetSubfolder.get_FullPath(), this._newParentFolder.get_FullPath());
      csicc.Add(item);
   }

   public String GetUIText_ObjectPath() {
      // Location of the subfolder at the start of the origin range, relative to the op list's
      // origin begin folder.
      return RepositoryPath.GetRelativePath(this.OpList.get_OriginFolderBegin().get_FullPath(), this._originBeginSubfolder.get_FullPath());
   }

   public String GetUIText_MoreInfo() {
      // Uses the parent of the subfolder at the end of the origin range, relative to the origin
      // end folder. The text therefore shows where the subfolder sits after the move, not the
      // subfolder itself.
      return RepositoryPath.GetRelativePath(this.OpList.get_OriginFolderEnd().get_FullPath(), this._originEndSubfolder.get_Parent().get_FullPath());
   }

   public String GetUIText_OpName() {
      return "Move Subfolder";
   }

   public String GetUIText_Warning() {
      // The checks run in a fixed order and the first failure wins. A null target gives "Not
      // Found" even when the new parent is also null, and a null new parent gives "Target Folder
      // Not Found". Clash is consulted only once both exist, and an empty string means no warning.
      if (this._targetSubfolder == null) {
         return "Not Found";
      } else if (this._newParentFolder == null) {
         return "Target Folder Not Found";
      } else {
         return this.Clash() ? "Already Exists" : StringStaticWrapper.Empty;
      }
   }

   /**
    * Looks up this class by name once and caches it in the static field. The shared descriptor is
    * returned only when the object's runtime class is exactly this one, so an instance of a
    * subclass gets null.
    */
   public Type _GetType() throws ClassNotFoundException {
      if (thisClass == null) {
         thisClass = Class.forName("FenvaNex.MBOI_MoveSubfolder");
      }

      return thisClass == this.getClass() ? MBOI_MoveSubfolderAttrib._INSTANCE : null;
   }

   /**
    * Alternate constructor that only forwards the provider to the base and leaves _newParentFolder
    * unset.
    */
   public MBOI_MoveSubfolder(final ITypeable provider) {
      super(provider);
   }

   /**
    * Passes its six arguments to the ChangeSetItem_Move constructor unchanged and in the same
    * order.
    */
   public static ChangeSetItem_Move createChangeSetItemMove(VaultDateTime t, String path, String parent, long theFolderID, String theFolderFullPath, String movingTo) {
      return new ChangeSetItem_Move(t, path, parent, theFolderID, theFolderFullPath, movingTo);
   }

   /**
    * Type metadata for MBOI_MoveSubfolder. One shared instance is built when the class loads, and
    * _GetType hands out that instance.
    */
   public static class MBOI_MoveSubfolderAttrib extends TypeInfo implements Cloneable {
      public static final long versionSignature = 1355918497L;
      public static final long serialVersionUID = 13303790L;
      public static final MBOI_MoveSubfolderAttrib _INSTANCE;

      public MBOI_MoveSubfolderAttrib() {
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
         // Each method gets a ParameterInfo array whose slot 0 holds the return type at position
         // 0, with declared parameters following from slot 1 at matching positions. A method that
         // returns a value and takes no parameters, like Clash, therefore gets a one-element
         // array.
         ParameterInfo[] params0 = new ParameterInfo[1];
         params0[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
         this.addMethodData("Clash", null, 198, 0, null, null, params0);
         ParameterInfo[] params1 = new ParameterInfo[1];
         params1[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
         this.addMethodData("CanProceed", null, 198, 0, null, null, params1);
         // The void methods leave slot 0 null but still size the array as parameter count plus
         // one, so FindNeededDownloads with three lists needs four slots.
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
         // Constructor metadata uses the same layout with slot 0 left null, giving six slots for
         // the five parameters.
         ParameterInfo[] params = new ParameterInfo[6];
         params[1] = TypeInfo.createParameterInfo("oplist", "FenvaNex.MergeBranchesOpList", 1, 0);
         params[2] = TypeInfo.createParameterInfo("originBeginSubfolder", "FenvaNex.VaultClientFolder", 2, 0);
         params[3] = TypeInfo.createParameterInfo("originEndSubfolder", "FenvaNex.VaultClientFolder", 3, 0);
         params[4] = TypeInfo.createParameterInfo("targetSubfolder", "FenvaNex.VaultClientFolder", 4, 0);
         params[5] = TypeInfo.createParameterInfo("newParentFolder", "FenvaNex.VaultClientFolder", 5, 0);
         this.addConstructorData(".ctor", 6275, 0, null, null, params);
      }

      public void createPropertyData() {
      }

      public void createEventData() {
      }

      public void createFieldData() {
         // Only _newParentFolder is described; the inherited subfolder fields are not listed here.
         this.addFieldData("_newParentFolder", "FenvaNex.VaultClientFolder", 6, null);
      }

      public void createTypeData() {
         this.addTypeData("FenvaNex.MBOI_MoveSubfolder", "FenvaNex", 1048577, null);
      }

      public MBOI_MoveSubfolderAttrib(ITypeable typeable) {
         super(typeable);
      }

      public static MBOI_MoveSubfolderAttrib createAttrib() {
         return new MBOI_MoveSubfolderAttrib();
      }

      static {
         // Built in the static initializer so that _INSTANCE is set before any _GetType call reads
         // it.
         _INSTANCE = createAttrib();
      }
   }
}
