/*
 * Extends WorkingFolder with a status check that reads from a one-time snapshot of the disk
 * folder's files rather than probing the disk for each file. The constructor lists the files
 * directly in the folder into fileList, keyed by lower-cased full path. GetStatus looks files up
 * in that table, passes the same table to IsModified, and combines the result with checkout, merge
 * and file-age checks to produce a status code. createDirectoryInfo supplies the DirectoryInfo
 * used for the listing, optionally as a remoting proxy.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ClrBoolean;
import system.Collections.Hashtable;
import system.IO.DirectoryInfo;
import system.IO.File;
import system.IO.FileInfo;
import system.IO.FileSystemInfo;
import system.IO.Path;
import system.ObjectRefWrapper;
import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Type;

public class WorkingFolderEx
    extends WorkingFolder
    implements Cloneable, ITypeableImplementable
{
    public WorkingFolderEx(ClientInstance clientInstance, java.lang.String diskFolderPath, boolean makeBackups)
    {
        super(clientInstance, diskFolderPath, makeBackups);
        int index = 0;
        FileInfo fileInfo = null;
        int fileCount = 0;
        // Files created or deleted after construction are not reflected here; only a new instance
        // sees them.
        this.fileList = createFileList();
        // Index the files on disk by lower-cased full path
        FileInfo[] files = createDirectoryInfo(diskFolderPath).GetFiles();
        fileCount = files.length;
        // GetFiles lists only files directly in the folder, so paths in subfolders never match.
        // Lower-casing makes later lookups ignore case, and two names that differ only in case
        // would make Hashtable.Add throw on the duplicate key.
        while (index < fileCount)
        {
            fileInfo = files[index];
            this.fileList.Add(StringStaticWrapper.ToLower(((FileSystemInfo)fileInfo).get_FullName()), fileInfo);
            index = index + 1;
        }
    }

    public int GetStatus(VaultClientFile file, ClrBoolean isModified, ClrBoolean exists, ObjectRefWrapper absoluteFilename)
    {
    int returnValue = 0;
        boolean checkedOutByMe = false;
        // The whole decision runs under the instance lock, so concurrent GetStatus calls on the
        // same folder object run one at a time.
        synchronized(this)
        {
              returnValue = 8;
            // The out-values absoluteFilename and exists are written before any branch, so callers
            // get them for every result; isModified is set only in the final branch and otherwise
            // keeps the value the caller passed in.
            absoluteFilename.setValue(this.MakeAbsoluteFilename(file.get_Name()));
            exists.setValue(this.fileList.ContainsKey(StringStaticWrapper.ToLower((java.lang.String)absoluteFilename.getValue())) ? 1 : 0);
            // The first matching condition wins: 3 when the folder name is null or the file is
            // missing from the snapshot, and 8 when the file is not managed, or when its baseline
            // version is 0 and the hidden folder has no "<ID>.0" file.
            if ((null == this._foldername) || (exists.getValue() == 0))
                returnValue = 3;
            else if (!this.HasManagedFile(file))
                    returnValue = 8;
            else if (this.GetBaselineVersion(file) == 0 && !File.Exists(Path.Combine(this.GetHiddenFolderName(), StringStaticWrapper.Concat(Boxer.Box(file.get_ID()), ".0"))))
                        returnValue = 8;
            else
            {
                // The remaining codes depend on test order. For example, a modified file with
                // fileAge 1 that is not checked out here gives 7 when RequireCheckOutBeforeCheckIn
                // is set; with that option off it falls past 7 and gives 2 on an undoable merge, 5
                // on merge-branch state 1, and otherwise 1.
                int fileAge = FileAge(file);
                isModified.setValue(this.IsModified(file.get_Name(), file.get_ID(), false, true, this.fileList) ? 1 : 0);
                checkedOutByMe = this.IsCheckedOutByMeOnThisMachine(file);
                // A modified file with fileAge 0 returns 5 before its checkout or merge state is
                // considered.
                if ((isModified.getValue() != 0) && (fileAge == 0))
                    returnValue = 5;
                else if ( (!checkedOutByMe && isModified.getValue() != 0 && this._ci.get_WorkingFolderOptions().get_RequireCheckOutBeforeCheckIn()))
                                returnValue = 7;
                    else if (this.HasUndoableMerge(file))
                        returnValue = 2;
                    else if (this.GetMergeBranchesState(file) == 1)
                        returnValue = 5;
                    else if ( (isModified.getValue() == 0 && fileAge == 1))
                                returnValue = 0;
                else if ( (!checkedOutByMe && isModified.getValue() != 0 && !this._ci.get_WorkingFolderOptions().get_RequireCheckOutBeforeCheckIn()))
                                returnValue = 1;
                    else if ( (checkedOutByMe && isModified.getValue() != 0 && (fileAge == 1 || fileAge == 2)))
                                returnValue = 1;
                else if ( (isModified.getValue() == 0 && fileAge == 0))
                                returnValue = 6;
                else if (isModified.getValue() == 0 && fileAge == 2)
                                returnValue = 4;
                        else
                            returnValue = 8;
            }
        }
        return returnValue;
    }

    /**
     * Snapshot table mapping lower-cased full path to FileInfo; owned by this instance and read by
     * both GetStatus and IsModified.
     */
    private Hashtable fileList = null;

    private static Class thisClass;

    /**
     * Cached Type for System.IO.DirectoryInfo, resolved on first use by createDirectoryInfo and
     * reused by later calls.
     */
    private static Type directoryInfoType;

    public Type _GetType() throws java.lang.ClassNotFoundException
    {
        if (thisClass == null)
          thisClass = java.lang.Class.forName("FenvaNex.WorkingFolderEx");
        return (thisClass != this.getClass())
          ? null : WorkingFolderEx.WorkingFolderExAttrib._INSTANCE;
    }

    public WorkingFolderEx(ITypeable typeable) {
        super(typeable);
    }

    public static Hashtable createFileList()
    {
        return new Hashtable();
    }

    public static DirectoryInfo createDirectoryInfo(java.lang.String path)
    {
        try
        {
            if (directoryInfoType == null)
                directoryInfoType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.IO.DirectoryInfo")));
            // With proxy activation enabled, the instance is created as a remoting proxy
            if (RemotingHelper.IsProxyActivationEnabled(directoryInfoType))
            {
                // The path is the only argument, which matches the .ctor(System.String;) signature
                // named in the proxy call below.
                java.lang.Object[] args = new java.lang.Object[1];
                args[0] = path;
                if (directoryInfoType == null)
                    directoryInfoType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.IO.DirectoryInfo")));
                return (DirectoryInfo) RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor(System.String;)",
                    directoryInfoType), args);
            }
            return new DirectoryInfo(path);
        }
        catch (java.lang.Throwable thrown)
        {
            // Any failure, including a checked one such as ClassNotFoundException from the name
            // lookup, leaves unwrapped through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(java.lang.Throwable thrown) throws T
    {
        // The cast is unchecked at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...), and the method
        // never returns.
        throw (T) thrown;
    }

    public static class WorkingFolderExAttrib
        extends TypeInfo
        implements Cloneable
    {
        public WorkingFolderExAttrib()
        {
        }

        public void createTypeData()
        {
            addTypeData("FenvaNex.WorkingFolderEx",
                        "FenvaNex",
                        1048577,
                        null);
        }

        public void createMethodData()
        {
        ParameterInfo[] parameters = null;
        parameters = new ParameterInfo[5];
            // The return slot names FenvaNex.WorkingFolderFileStatus, while the Java method
            // returns the status as an int.
            parameters[0] = TypeInfo.createParameterInfo(null, "FenvaNex.WorkingFolderFileStatus", 0, 0);
            parameters[1] = TypeInfo.createParameterInfo("file", "FenvaNex.VaultClientFile", 1, 0);
            parameters[2] = TypeInfo.createParameterInfo("isModified", "System.Boolean", 2, 32768);
            parameters[3] = TypeInfo.createParameterInfo("exists", "System.Boolean", 3, 32768);
            parameters[4] = TypeInfo.createParameterInfo("strAbsoluteFilename", "System.String", 4, 32768);
            addMethodData("GetStatus",
                  null,
                  198,
                  0,
                  null, null, parameters);
        }

        public void createConstructorData()
        {
        ParameterInfo[] parameters = null;
            parameters = new ParameterInfo[4];
            parameters[1] = TypeInfo.createParameterInfo("ci", "FenvaNex.ClientInstance", 1, 0);
            parameters[2] = TypeInfo.createParameterInfo("diskFolderPath", "System.String", 2, 0);
            parameters[3] = TypeInfo.createParameterInfo("makeBackups", "System.Boolean", 3, 0);
                    addConstructorData(".ctor",
                    6275,
                    0,
                    null, null,
                    parameters);
        }

        public void createFieldData()
        {
                    addFieldData("fileList",
                 "System.Collections.Hashtable",
                 1,
                 null);
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public WorkingFolderExAttrib(ITypeable typeable )
        {
          super(typeable);
        }

        public static final WorkingFolderExAttrib _INSTANCE =
            createInstance();

        public static WorkingFolderExAttrib createInstance()
        {
          return new WorkingFolderExAttrib();
        }

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
    }

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
}
