/*
 * Adds one file from the origin end of a branch merge into a target parent folder. The constructor
 * looks for an existing file or folder with the same name, keeps what it finds, and turns off
 * Proceed if either is found. The download and checkout hooks use the same clash fields to ask for
 * the needed file copies. Execute copies the downloaded origin file into the working folder, or
 * overwrites the clashing file, and records an add item in the change set when it is not
 * overwriting. The UI-text methods report the path, the operation name and any warning from the
 * same state.
 */
package FenvaNex;

import BrataZa.Misc;
import BrataZa.RepositoryPath;
import BrataZa.VaultDateTime;

import clr.System.StringStaticWrapper;
import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.ArrayList;
import system.IO.Directory;
import system.IO.File;
import system.IO.Path;
import system.Reflection.ParameterInfo;
import system.Type;

@SuppressWarnings({ "unchecked" })
public class MBOI_AddFile extends MergeBranchesOpItem implements Cloneable, ITypeableImplementable
{
    
    private static Class thisClass;
    // The file being added. Its name is also the name checked for clashes in the target folder.
    public VaultClientFile _originEndFile;
    public VaultClientFolder _targetParentFolder;
    // Non-null when the target folder already holds a file with the same name; Execute then
    // overwrites that file instead of adding a new one.
    public VaultClientFile clash_file;
    // Non-null when the target folder already holds a folder with the same name. This blocks the
    // operation in CanProceed.
    public VaultClientFolder clash_folder;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    public MBOI_AddFile(final MergeBranchesOpList oplist, final VaultClientFolder targetParentFolder, final VaultClientFile originEndFile) {
        super(oplist, 1);
        this._originEndFile = null;
        this._targetParentFolder = null;
        this.clash_file = null;
        this.clash_folder = null;
        this._originEndFile = originEndFile;
        this._targetParentFolder = targetParentFolder;
        // Both checks run once here. A non-null result counts as a clash, and later methods use
        // these stored results instead of checking again.
        this.clash_file = this.ClashCheck_File(targetParentFolder, this._originEndFile.get_Name());
        this.clash_folder = this.ClashCheck_Folder(targetParentFolder, this._originEndFile.get_Name());
        // For example, if a file with the same name already exists, clash_file is set, Proceed
        // becomes false and the warning reads "Already Exists".
        if (this.clash_file != null || this.clash_folder != null) {
            this.set_Proceed(false);
        }
    }
    
    @Override
    public boolean Clash() {
        // Unlike the stored clash fields, this checks the target folder again on each call, and
        // returns false when there is no origin file.
        if (this._originEndFile == null) {
            return false;
        }
        return this.ClashCheck(this._targetParentFolder, this._originEndFile.get_Name());
    }
    
    @Override
    public boolean CanProceed() {
        // A folder clash blocks the operation; a file clash does not, since Execute overwrites the
        // clashing file.
        if (this.clash_folder != null) {
            return false;
        }
        // This depends only on whether the target parent folder is null. GetUIText_Warning reports
        // a missing target as its own case.
        return Compare.cmp(Compare.cmp(this._targetParentFolder, null) ? 1 : 0, 0);
    }
    
    @Override
    public void FindNeededDownloads(final ArrayList aHidden, final ArrayList aWorking, final ArrayList aFolders) {
        // The origin file always goes to the hidden list, because Execute reads its hidden copy on
        // every path. The working copy of a clashing file is requested too.
        aHidden.Add(this._originEndFile);
        if (this.clash_file != null) {
            aWorking.Add(this.clash_file);
        }
    }
    
    @Override
    public void FindNeededCheckouts(final ArrayList a) {
        // A checkout is requested only when an existing file will be overwritten and it is not
        // already checked out by this user on this machine. A plain add needs no checkout.
        if (this.clash_file != null && !this.OpList.ci.IsCheckedOutByMeOnThisMachine(this.clash_file)) {
            a.Add(this.clash_file);
        }
    }
    
    @Override
    public boolean Download_Step2() {
        // This operation has no work for this step, so it always reports success.
        return true;
    }
    
    @Override
    public void Execute(final ChangeSetItemColl csic, final boolean bAutoMerge) {
        // Set to 1 only after the origin file has been copied into the working folder and its
        // change-set item added; otherwise the fallback below runs.
        int num = 0;
        WorkingFolder wf = null;
        String localFolderPath = null;
        String targetPath = null;
        if (this.clash_file != null) {
            // The clashing file is overwritten with the hidden copy of the origin file. The method
            // returns without adding a change-set item.
            final WorkingFolder clash_Fld = this.ci.GetWorkingFolder(this.clash_file.get_Parent());
            clash_Fld.ReplaceWorkingFileWith(this.clash_file, OpList.GetHiddenFileName(this._originEndFile));
            return;
        }
        num = 0;
        try {
            wf = this.ci.GetWorkingFolder(this._targetParentFolder);
            if (wf != null) {
                localFolderPath = wf.GetLocalFolderPath();
                if (localFolderPath != null) {
                    // The local folder must exist on disk. For example, folder "/work/src" and
                    // name "a.txt" give targetPath "/work/src/a.txt".
                    if (Directory.Exists(localFolderPath)) {
                        targetPath = Path.Combine(localFolderPath, this._originEndFile.get_Name());
                        // An existing file at targetPath is never overwritten here; num stays 0
                        // and the fallback adds the item from the hidden copy instead.
                        if (!File.Exists(targetPath)) {
                            Misc.FileCopy(OpList.GetHiddenFileName(this._originEndFile), targetPath);
                            // The item has empty user and comment strings. Its local path is the
                            // new working file, and its repository path is the target folder's
                            // full path combined with the file name.
                            final ChangeSetItem_AddFile csi = createChangeSetItem(VaultDateTime.get_Now(), StringStaticWrapper.Empty, StringStaticWrapper.Empty, targetPath, RepositoryPath.Combine(this._targetParentFolder.get_FullPath(), this._originEndFile.get_Name()));
                            csic.Add(csi);
                            num = 1;
                        }
                    }
                }
            }
        }
        catch (Throwable err) {
            // Any failure while placing the working copy is swallowed, and the fallback below
            // handles the add instead.
            num = 0;
        }
        // Fall back to the hidden download copy when no working file could be placed.
        if (num == 0) {
            // This item has the same repository path as the success branch; only the local source
            // differs. Both branches need a non-null _targetParentFolder to build that path.
            final ChangeSetItem_AddFile csi = createChangeSetItem(VaultDateTime.get_Now(), StringStaticWrapper.Empty, StringStaticWrapper.Empty, OpList.GetHiddenFileName(this._originEndFile), RepositoryPath.Combine(this._targetParentFolder.get_FullPath(), this._originEndFile.get_Name()));
            csic.Add(csi);
        }
    }
    
    @Override
    public String GetUIText_ObjectPath() {
        // Shown relative to the origin end folder of the operation list, not as a full repository
        // path.
        return RepositoryPath.GetRelativePath(this.OpList.get_OriginFolderEnd().get_FullPath(), this._originEndFile.get_FullPath());
    }
    
    @Override
    public String GetUIText_MoreInfo() {
        return StringStaticWrapper.Empty;
    }
    
    @Override
    public String GetUIText_OpName() {
        return "Add File";
    }
    
    @Override
    public String GetUIText_Warning() {
        // Warnings are checked in a fixed order: a missing target, then a file clash, then a
        // folder clash. Only the first one that applies is returned, so a file clash hides a
        // folder clash.
        if (this._targetParentFolder == null) {
            return "Target Folder Not Found";
        }
        if (this.clash_file != null) {
            return "Already Exists";
        }
        if (this.clash_folder != null) {
            return "Clash with Folder";
        }
        return StringStaticWrapper.Empty;
    }
    
    public MBOI_AddFile(final ITypeable proxyType) {
        super(proxyType);
    }
    
    // Type info is only reported for this exact class, not for subclasses.
    @Override
    public Type _GetType() throws ClassNotFoundException {
        if (MBOI_AddFile.thisClass == null) {
            MBOI_AddFile.thisClass = Class.forName("FenvaNex.MBOI_AddFile");
        }
        return (getClass() == MBOI_AddFile.thisClass) ? MBOI_AddFile.MBOI_AddFileAttrib._INSTANCE : null;
    }
    
    // Returns a new item on each call; both Execute branches build their change-set entries
    // through it.
    public static ChangeSetItem_AddFile createChangeSetItem(final VaultDateTime dt, final String userName, final String comment, final String targetPath, final String repositoryPath) {
        return new ChangeSetItem_AddFile(dt, userName, comment, targetPath, repositoryPath);
    }
    
    public static class MBOI_AddFileAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final MBOI_AddFileAttrib _INSTANCE = createInstance();
        
        public MBOI_AddFileAttrib() {
        }
        
        public MBOI_AddFileAttrib(final ITypeable proxyType) {
            super(proxyType);
        }
        
        public void createConstructorData() {
            // Slot 0 stays null, and the three constructor parameters fill slots 1 to 3 by
            // position.
            final ParameterInfo[] parameters = new ParameterInfo[4];
            parameters[1] = createParameterInfo("oplist", "FenvaNex.MergeBranchesOpList", 1, 0);
            parameters[2] = createParameterInfo("targetParentFolder", "FenvaNex.VaultClientFolder", 2, 0);
            parameters[3] = createParameterInfo("originEndFile", "FenvaNex.VaultClientFile", 3, 0);
            this.addConstructorData(".ctor", 6275, 0, null, null, parameters);
        }
        
        public void createEventData() {
        }
        
        public void createFieldData() {
            this.addFieldData("_originEndFile", "FenvaNex.VaultClientFile", 6, null);
            this.addFieldData("_targetParentFolder", "FenvaNex.VaultClientFolder", 6, null);
            this.addFieldData("clash_file", "FenvaNex.VaultClientFile", 6, null);
            this.addFieldData("clash_folder", "FenvaNex.VaultClientFolder", 6, null);
        }
        
        public void createMethodData() {
            final ParameterInfo[] parameters1 = new ParameterInfo[1];
            parameters1[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            this.addMethodData("Clash", null, 198, 0, null, null, parameters1);
            final ParameterInfo[] parameters2 = new ParameterInfo[1];
            parameters2[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            this.addMethodData("CanProceed", null, 198, 0, null, null, parameters2);
            // Methods without a return value leave slot 0 null. Those returning a boolean or a
            // string put that type in slot 0.
            final ParameterInfo[] parameters3 = new ParameterInfo[4];
            parameters3[1] = createParameterInfo("aHidden", "System.Collections.ArrayList", 1, 0);
            parameters3[2] = createParameterInfo("aWorking", "System.Collections.ArrayList", 2, 0);
            parameters3[3] = createParameterInfo("aFolders", "System.Collections.ArrayList", 3, 0);
            this.addMethodData("FindNeededDownloads", null, 707, 0, null, null, parameters3);
            final ParameterInfo[] parameters4 = new ParameterInfo[2];
            parameters4[1] = createParameterInfo("a", "System.Collections.ArrayList", 1, 0);
            this.addMethodData("FindNeededCheckouts", null, 707, 0, null, null, parameters4);
            final ParameterInfo[] parameters5 = new ParameterInfo[1];
            parameters5[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            this.addMethodData("Download_Step2", null, 707, 0, null, null, parameters5);
            final ParameterInfo[] parameters6 = new ParameterInfo[3];
            parameters6[1] = createParameterInfo("csic", "FenvaNex.ChangeSetItemColl", 1, 0);
            parameters6[2] = createParameterInfo("bAutoMerge", "System.Boolean", 2, 0);
            this.addMethodData("Execute", null, 707, 0, null, null, parameters6);
            final ParameterInfo[] parameters7 = new ParameterInfo[1];
            parameters7[0] = createParameterInfo(null, "System.String", 0, 0);
            this.addMethodData("GetUIText_ObjectPath", null, 198, 0, null, null, parameters7);
            final ParameterInfo[] parameters8 = new ParameterInfo[1];
            parameters8[0] = createParameterInfo(null, "System.String", 0, 0);
            this.addMethodData("GetUIText_MoreInfo", null, 198, 0, null, null, parameters8);
            final ParameterInfo[] parameters9 = new ParameterInfo[1];
            parameters9[0] = createParameterInfo(null, "System.String", 0, 0);
            this.addMethodData("GetUIText_OpName", null, 198, 0, null, null, parameters9);
            final ParameterInfo[] parameters10 = new ParameterInfo[1];
            parameters10[0] = createParameterInfo(null, "System.String", 0, 0);
            this.addMethodData("GetUIText_Warning", null, 198, 0, null, null, parameters10);
        }
        
        public void createPropertyData() {
        }
        
        public void createTypeData() {
            this.addTypeData("FenvaNex.MBOI_AddFile", "FenvaNex", 1048577, null);
        }
        
        public static MBOI_AddFileAttrib createInstance() {
            return new MBOI_AddFileAttrib();
        }
    }
}
