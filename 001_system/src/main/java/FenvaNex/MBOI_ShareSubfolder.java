/*
 * Models one merge-branches step that places an existing target subfolder under a further parent
 * folder by recording a share change. Clash feeds both CanProceed and GetUIText_Warning, so the
 * gate and the message shown to the user follow the same rules. Execute appends one
 * ChangeSetItem_Share to the caller's collection. The download and checkout hooks contribute
 * nothing. The nested MBOI_ShareSubfolderAttrib describes the class's members to TypeInfo, and
 * _GetType returns its single shared instance.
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

public class MBOI_ShareSubfolder extends MBOI_SubfolderOp implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Class object cached on the first _GetType call and reused afterwards by every instance.
     */
    private static Class thisClass;
    /**
     * Destination folder for the shared subfolder; a null value blocks CanProceed and produces a
     * warning.
     */
    public VaultClientFolder _newParentFolder;
    public MBOI_ShareSubfolder(MergeBranchesOpList oplist, VaultClientFolder originBeginSubfolder, VaultClientFolder originEndSubfolder, VaultClientFolder targetSubfolder, VaultClientFolder newParentFolder)
    {
        // Hands the fixed operation code 9 and the three subfolder references to MBOI_SubfolderOp,
        // which stores them in its fields.
        super(oplist, 9, originBeginSubfolder, originEndSubfolder, targetSubfolder);
        _newParentFolder = null;
        _newParentFolder = newParentFolder;
    }

    /**
     * A missing target subfolder is never a clash. Otherwise the result comes from ClashCheck on
     * the subfolder's name under _newParentFolder.
     */
    public boolean Clash()
    {
        if (_targetSubfolder == null)
        {
            return false;
        }
        return ClashCheck(_newParentFolder, _targetSubfolder.get_Name());
    }

    /**
     * Returns false on a clash or a missing parent folder. Only past both checks is the outcome
     * taken from the Compare.cmp test on _targetSubfolder.
     */
    public boolean CanProceed()
    {
        if (Clash())
        {
            return false;
        }
        if (_newParentFolder != null)
        {
            // _targetSubfolder is compared with null, the result is turned into 1 or 0, and that
            // number is compared with 0 for the return value.
            return clr.compiler.Compare.cmp(clr.compiler.Compare.cmp(_targetSubfolder, null) ? 1 : 0, 0);
        }
        return false;
    }

    /**
     * Leaves all three lists as they are, so sharing a subfolder requests no downloads.
     */
    public void FindNeededDownloads(ArrayList aHidden, ArrayList aWorking, ArrayList aFolders)
    {
    }

    /**
     * Adds no entries, so this step requests no checkouts.
     */
    public void FindNeededCheckouts(ArrayList a)
    {
    }

    /**
     * Returns true unconditionally, since there is no second download stage for this step.
     */
    public boolean Download_Step2()
    {
        return true;
    }

    /**
     * Dereferences _targetSubfolder and _newParentFolder directly, so it should run only after
     * CanProceed returned true; a null parent folder would raise NullPointerException.
     */
    public void Execute(ChangeSetItemColl csic, boolean bAutoMerge)
    {
        // The subfolder's ID travels in the factory slot named fileID, next to the subfolder's
        // path and the destination folder's path. The time is the current moment, and the user and
        // computer are empty strings.
        csic.Add(createChangeSetItem(VaultDateTime.get_Now(), StringStaticWrapper.Empty, StringStaticWrapper.Empty, _targetSubfolder.get_ID(), _targetSubfolder.get_FullPath(), _newParentFolder.get_FullPath()));
    }

    /**
     * Location of the subfolder at the start of the origin range, relative to the list's beginning
     * origin folder.
     */
    public String GetUIText_ObjectPath()
    {
        return RepositoryPath.GetRelativePath(OpList.get_OriginFolderBegin().get_FullPath(), _originBeginSubfolder.get_FullPath());
    }

    /**
     * Parent of the subfolder at the end of the origin range, relative to the list's ending origin
     * folder.
     */
    public String GetUIText_MoreInfo()
    {
        return RepositoryPath.GetRelativePath(OpList.get_OriginFolderEnd().get_FullPath(), _originEndSubfolder.get_Parent().get_FullPath());
    }

    public String GetUIText_OpName()
    {
        return "Share Subfolder";
    }

    /**
     * Checks a missing target first, then a missing parent folder, then a clash, and returns the
     * first message that applies; an empty string means nothing blocks the step.
     */
    public String GetUIText_Warning()
    {
        if (_targetSubfolder == null)
        {
            return "Not Found";
        }
        if (_newParentFolder == null)
        {
            return "Target Folder Not Found";
        }
        // Both references are non-null by this point, so Clash always consults ClashCheck here.
        if (Clash())
        {
            return "Already Exists";
        }
        return StringStaticWrapper.Empty;
    }

    /**
     * Loads the Class by name on first use and caches it. The shared description is returned only
     * for an object whose class is exactly MBOI_ShareSubfolder; a subclass instance gets null.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("FenvaNex.MBOI_ShareSubfolder");
        }
        return (((( thisClass!= this.getClass()) ? 0 :1) != 0)  ? MBOI_ShareSubfolder.MBOI_ShareSubfolderAttrib._INSTANCE : null);
    }

    /**
     * Metadata-driven constructor that only forwards the ITypeable; _newParentFolder remains null.
     */
    public MBOI_ShareSubfolder(ITypeable attrib)
    {
        super(attrib);
    }

    /**
     * Static factory called by Execute; its six arguments are forwarded unchanged to the
     * ChangeSetItem_Share constructor.
     */
    public static ChangeSetItem_Share createChangeSetItem(VaultDateTime changeDate, String changeUser, String changeComputer, long fileID, String filePath, String newParentPath)
    {
        return new ChangeSetItem_Share(changeDate, changeUser, changeComputer, fileID, filePath, newParentPath);
    }

    /**
     * Supplies TypeInfo with this class's method signatures, constructor, declared field and type
     * name through the create*Data callbacks.
     */
    public static class MBOI_ShareSubfolderAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Created once when the class initializes and shared by all _GetType calls on an exact
         * MBOI_ShareSubfolder.
         */
        public static final MBOI_ShareSubfolder.MBOI_ShareSubfolderAttrib _INSTANCE = MBOI_ShareSubfolder.MBOI_ShareSubfolderAttrib.createAttrib();

        public MBOI_ShareSubfolderAttrib()
        {
        }

        /**
         * Each array has one more slot than its method has parameters. Slot 0 is unnamed and
         * carries the type matching the Java return value, or stays null for void methods. Later
         * slots pair each parameter name with its matching position number.
         */
        public void createMethodData()
        {
            ParameterInfo[] clashParams = new ParameterInfo[1];
            clashParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("Clash", null, 198, 0, null, null, clashParams);
            ParameterInfo[] canProceedParams = new ParameterInfo[1];
            canProceedParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("CanProceed", null, 198, 0, null, null, canProceedParams);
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
            // Execute's array has three slots for two parameters, and slot 0 is empty because
            // Execute is void.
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
         * Five named parameters occupy slots 1 to 5, and slot 0 is left null. The operation code
         * is supplied inside the Java constructor, so it has no entry.
         */
        public void createConstructorData()
        {
            ParameterInfo[] ctorParams = new ParameterInfo[6];
            ctorParams[1] = TypeInfo.createParameterInfo("oplist", "FenvaNex.MergeBranchesOpList", 1, 0);
            ctorParams[2] = TypeInfo.createParameterInfo("originBeginSubfolder", "FenvaNex.VaultClientFolder", 2, 0);
            ctorParams[3] = TypeInfo.createParameterInfo("originEndSubfolder", "FenvaNex.VaultClientFolder", 3, 0);
            ctorParams[4] = TypeInfo.createParameterInfo("targetSubfolder", "FenvaNex.VaultClientFolder", 4, 0);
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
         * Registers only _newParentFolder; the inherited subfolder references appear in
         * MBOI_SubfolderOpAttrib instead.
         */
        public void createFieldData()
        {
            addFieldData("_newParentFolder", "FenvaNex.VaultClientFolder", 6, null);
        }

        public void createTypeData()
        {
            addTypeData("FenvaNex.MBOI_ShareSubfolder", "FenvaNex", 1048577, null);
        }

        public MBOI_ShareSubfolderAttrib(ITypeable attrib)
        {
            super(attrib);
        }

        /**
         * Factory behind the _INSTANCE singleton.
         */
        public static MBOI_ShareSubfolder.MBOI_ShareSubfolderAttrib createAttrib()
        {
            return new MBOI_ShareSubfolder.MBOI_ShareSubfolderAttrib();
        }

    }

}
