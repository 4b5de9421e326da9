/*
 * Models one merge-branches step that places an existing target file into a further parent folder
 * by recording a share change. Clash and CanProceed decide whether the step may run, and
 * GetUIText_Warning turns the same checks into a reason shown to the user. Execute appends a
 * single ChangeSetItem_Share to the caller's ChangeSetItemColl. The step needs no downloads or
 * checkouts, so those hooks add nothing. The nested MBOI_ShareFileAttrib builds a TypeInfo
 * description of the class's members, and _GetType hands out its one shared instance.
 */
package FenvaNex;

import BrataZa.RepositoryPath;
import BrataZa.VaultDateTime;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.ArrayList;
import system.Reflection.ParameterInfo;
import system.Type;

public class MBOI_ShareFile extends MBOI_FileOp implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Cached Class object for this type, filled by the first _GetType call and shared by all
     * instances.
     */
    private static Class thisClass;
    /**
     * Folder that should receive the shared file; it may be null, and CanProceed and
     * GetUIText_Warning both treat that as a blocker.
     */
    public VaultClientFolder _newParentFolder;
    public MBOI_ShareFile(MergeBranchesOpList oplist, VaultClientFile originBeginFile, VaultClientFile originEndFile, VaultClientFile targetFile, VaultClientFolder newParentFolder)
    {
        // Passes the fixed operation code 3 for this kind of step, with the three file references,
        // to the MBOI_FileOp base.
        super(oplist, 3, originBeginFile, originEndFile, targetFile);
        _newParentFolder = null;
        _newParentFolder = newParentFolder;
    }

    /**
     * True only when there is a target file and ClashCheck reports a conflict for its name under
     * _newParentFolder; a missing target never counts as a clash.
     */
    public boolean Clash()
    {
        if (_targetFile == null)
        {
            return false;
        }
        return ClashCheck(_newParentFolder, _targetFile.get_Name());
    }

    /**
     * Blocks on a clash first, then on a missing parent folder; only when both checks pass does
     * the answer depend on _targetFile through Compare.cmp.
     */
    public boolean CanProceed()
    {
        if (Clash())
        {
            return false;
        }
        if (_newParentFolder != null)
        {
            // The inner comparison of _targetFile with null is mapped to 1 or 0, and that number
            // is compared with 0 to give the result.
            return clr.compiler.Compare.cmp(clr.compiler.Compare.cmp(_targetFile, null) ? 1 : 0, 0);
        }
        return false;
    }

    /**
     * Adds nothing to any of the three lists, so this step never asks for file content.
     */
    public void FindNeededDownloads(ArrayList aHidden, ArrayList aWorking, ArrayList aFolders)
    {
    }

    /**
     * Leaves the list untouched, so no checkout is requested for this step.
     */
    public void FindNeededCheckouts(ArrayList a)
    {
    }

    /**
     * Always reports success, because this step has no download work to finish.
     */
    public boolean Download_Step2()
    {
        return true;
    }

    /**
     * Reads _targetFile and _newParentFolder without null checks, so it belongs after a true
     * CanProceed; a null parent folder here would throw NullPointerException.
     */
    public void Execute(ChangeSetItemColl csic, boolean bAutoMerge)
    {
        // Stamps the item with the current time and empty user and computer strings, and passes
        // the target's ID, the target's path and the destination folder's path.
        csic.Add(createChangeSetItem(VaultDateTime.get_Now(), StringStaticWrapper.Empty, StringStaticWrapper.Empty, _targetFile.get_ID(), _targetFile.get_FullPath(), _newParentFolder.get_FullPath()));
    }

    /**
     * Path of the file at the start of the origin range, relative to the operation list's
     * beginning origin folder.
     */
    public String GetUIText_ObjectPath()
    {
        return RepositoryPath.GetRelativePath(OpList.get_OriginFolderBegin().get_FullPath(), _originBeginFile.get_FullPath());
    }

    /**
     * Parent folder of the file at the end of the origin range, relative to the list's ending
     * origin folder.
     */
    public String GetUIText_MoreInfo()
    {
        return RepositoryPath.GetRelativePath(OpList.get_OriginFolderEnd().get_FullPath(), _originEndFile.get_Parent().get_FullPath());
    }

    public String GetUIText_OpName()
    {
        return "Share File";
    }

    /**
     * The checks run in a fixed order, so only the first problem is reported: a missing target,
     * then a missing parent folder, then a name clash. An empty string means there is no warning.
     */
    public String GetUIText_Warning()
    {
        if (_targetFile == null)
        {
            return "Not Found";
        }
        if (_newParentFolder == null)
        {
            return "Target Folder Not Found";
        }
        // Reached only when both references are set, so Clash here always goes on to ClashCheck.
        if (Clash())
        {
            return "Already Exists";
        }
        return StringStaticWrapper.Empty;
    }

    /**
     * Lazily loads and caches the Class. It returns the shared type description only when the
     * object is exactly MBOI_ShareFile, and null for any subclass instance.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("FenvaNex.MBOI_ShareFile");
        }
        return (((( thisClass!= this.getClass()) ? 0 :1) != 0)  ? MBOI_ShareFile.MBOI_ShareFileAttrib._INSTANCE : null);
    }

    /**
     * Builds the instance from an ITypeable by handing it to the base; _newParentFolder keeps its
     * default null.
     */
    public MBOI_ShareFile(ITypeable attrib)
    {
        super(attrib);
    }

    /**
     * Static factory used by Execute; its arguments go to the ChangeSetItem_Share constructor in
     * the same order.
     */
    public static ChangeSetItem_Share createChangeSetItem(VaultDateTime changeDate, String changeUser, String changeComputer, long fileID, String filePath, String newParentPath)
    {
        return new ChangeSetItem_Share(changeDate, changeUser, changeComputer, fileID, filePath, newParentPath);
    }

    /**
     * Metadata holder that registers this class's methods, constructor, field and type name with
     * the TypeInfo base through its create*Data callbacks.
     */
    public static class MBOI_ShareFileAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Built once at class initialization and returned by every _GetType call on an exact
         * MBOI_ShareFile.
         */
        public static final MBOI_ShareFile.MBOI_ShareFileAttrib _INSTANCE = MBOI_ShareFile.MBOI_ShareFileAttrib.createAttrib();

        public MBOI_ShareFileAttrib()
        {
        }

        /**
         * Each method gets an array one slot longer than its parameter count. Slot 0 is unnamed
         * and holds the type matching the Java return value, or stays null for void methods. Slots
         * 1 onward carry each parameter's name with its matching position.
         */
        public void createMethodData()
        {
            ParameterInfo[] clashParams = new ParameterInfo[1];
            clashParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("Clash", null, 198, 0, null, null, clashParams);
            ParameterInfo[] canProceedParams = new ParameterInfo[1];
            canProceedParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("CanProceed", null, 198, 0, null, null, canProceedParams);
            // FindNeededDownloads takes three parameters, so the array has four slots, and slot 0
            // stays null because the method returns nothing.
            ParameterInfo[] downloadsParams = new ParameterInfo[4];
            downloadsParams[1] = TypeInfo.createParameterInfo("aHidden", "System.Collections.ArrayList", 1, 0);
            downloadsParams[2] = TypeInfo.createParameterInfo("aWorking", "System.Collections.ArrayList", 2, 0);
            downloadsParams[3] = TypeInfo.createParameterInfo("aFolders", "System.Collections.ArrayList", 3, 0);
            addMethodData("FindNeededDownloads", null, 707, 0, null, null, downloadsParams);
            ParameterInfo[] checkoutsParams = new ParameterInfo[2];
            checkoutsParams[1] = TypeInfo.createParameterInfo("a", "System.Collections.ArrayList", 1, 0);
            addMethodData("FindNeededCheckouts", null, 707, 0, null, null, checkoutsParams);
            ParameterInfo[] downloadStep2Params = new ParameterInfo[1];
            downloadStep2Params[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("Download_Step2", null, 707, 0, null, null, downloadStep2Params);
            ParameterInfo[] executeParams = new ParameterInfo[3];
            executeParams[1] = TypeInfo.createParameterInfo("csic", "FenvaNex.ChangeSetItemColl", 1, 0);
            executeParams[2] = TypeInfo.createParameterInfo("bAutoMerge", "System.Boolean", 2, 0);
            addMethodData("Execute", null, 707, 0, null, null, executeParams);
            ParameterInfo[] objectPathParams = new ParameterInfo[1];
            objectPathParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("GetUIText_ObjectPath", null, 198, 0, null, null, objectPathParams);
            ParameterInfo[] moreInfoParams = new ParameterInfo[1];
            moreInfoParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("GetUIText_MoreInfo", null, 198, 0, null, null, moreInfoParams);
            ParameterInfo[] opNameParams = new ParameterInfo[1];
            opNameParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("GetUIText_OpName", null, 198, 0, null, null, opNameParams);
            ParameterInfo[] warningParams = new ParameterInfo[1];
            warningParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("GetUIText_Warning", null, 198, 0, null, null, warningParams);
        }

        /**
         * Six slots for five parameters, with slot 0 left null; the fixed operation code is not a
         * constructor parameter, so it is not listed.
         */
        public void createConstructorData()
        {
            ParameterInfo[] ctorParams = new ParameterInfo[6];
            ctorParams[1] = TypeInfo.createParameterInfo("oplist", "FenvaNex.MergeBranchesOpList", 1, 0);
            ctorParams[2] = TypeInfo.createParameterInfo("originBeginFile", "FenvaNex.VaultClientFile", 2, 0);
            ctorParams[3] = TypeInfo.createParameterInfo("originEndFile", "FenvaNex.VaultClientFile", 3, 0);
            ctorParams[4] = TypeInfo.createParameterInfo("targetFile", "FenvaNex.VaultClientFile", 4, 0);
            ctorParams[5] = TypeInfo.createParameterInfo("newParentFolder", "FenvaNex.VaultClientFolder", 5, 0);
            addConstructorData(".ctor", 6275, 0, null, null, ctorParams);
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        /**
         * Only the field declared here is registered; the inherited file references are not part
         * of this description.
         */
        public void createFieldData()
        {
            addFieldData("_newParentFolder", "FenvaNex.VaultClientFolder", 6, null);
        }

        public void createTypeData()
        {
            addTypeData("FenvaNex.MBOI_ShareFile", "FenvaNex", 1048577, null);
        }

        public MBOI_ShareFileAttrib(ITypeable attrib)
        {
            super(attrib);
        }

        /**
         * Factory that builds the _INSTANCE singleton.
         */
        public static MBOI_ShareFile.MBOI_ShareFileAttrib createAttrib()
        {
            return new MBOI_ShareFile.MBOI_ShareFileAttrib();
        }

    }

}
