package FenvaNex;

import clr.compiler.ITypeable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import system.IO.Path;

/**
 * A disk folder associated with a repository folder. Besides placing files, it remembers for each
 * file got into it the version and CRC it was got at (the baseline), in a state file of its hidden
 * folder, so that a later get can tell a locally modified file from an unchanged one.
 */
public class WorkingFolder extends system.Object {
    /**
     * Name of the hidden folder inside the working folder that holds the state file.
     */
    private static final String HiddenFolder = ".vaultstate";
    /**
     * A Java properties file: each entry maps an object ID to "version:crc", for example
     * 42=7:-1234, and "ID.mbs" to a merge-branches state.
     */
    private static final String StateFile = "baselines.properties";

    protected ClientInstance _ci;
    protected String _foldername;

    public WorkingFolder(ClientInstance ci, String diskFolderPath, boolean makeBackups) {
        _ci = ci;
        _foldername = diskFolderPath;
    }

    public WorkingFolder(ITypeable typeable) {
        super(typeable);
    }

    public String get_DiskPath() {
        return _foldername;
    }

    public String MakeAbsoluteFilename(String name) {
        return Path.Combine(_foldername, name);
    }

    public String GetWorkingFilename(VaultClientFile file) {
        return MakeAbsoluteFilename(file.get_Name());
    }

    public String GetHiddenFolderName() {
        return Path.Combine(_foldername, HiddenFolder);
    }

    /** The version the file was last got at into this folder, 0 when it never was. */
    public long GetBaselineVersion(VaultClientFile file) {
        // No state file or no entry reads as version 0.
        String entry = LoadState().getProperty(String.valueOf(file.get_ID()));
        return entry == null ? 0 : Long.parseLong(entry.split(":")[0]);
    }

    public boolean HasManagedFile(VaultClientFile file) {
        // Only the plain ID key counts; an "ID.mbs" entry alone does not make the file managed.
        return LoadState().containsKey(String.valueOf(file.get_ID()));
    }

    /** Whether the working file differs from the baseline that was got (by CRC). */
    public boolean IsModified(VaultClientFile file) {
        String entry = LoadState().getProperty(String.valueOf(file.get_ID()));
        File f = new File(GetWorkingFilename(file));
        // An unrecorded or absent file is reported as unmodified; GetStatus screens out both cases
        // before it asks.
        if (entry == null || !f.exists()) {
            return false;
        }
        // Compares the recorded CRC with one computed over the whole file now on disk.
        return Integer.parseInt(entry.split(":")[1]) != new BrataZa.FileCRC32().GetCRC(f.getPath());
    }

    /** Records that the working file now holds the given version with that CRC. */
    public void SetBaseline(VaultClientFile file, long version, int crc) {
        // Read-modify-write of the whole state file: every other entry is kept and written back
        // with this one.
        Properties state = LoadState();
        state.setProperty(String.valueOf(file.get_ID()), version + ":" + crc);
        File hidden = new File(GetHiddenFolderName());
        // Creates the hidden folder on first use; the store below fails with an IOException if it
        // still does not exist.
        hidden.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(hidden, StateFile))) {
            state.store(out, null);
        } catch (IOException e) {
            throw new system.IO.IOException(e.getMessage(), e);
        }
    }

    /**
     * Reads the state file afresh on every call, so each query sees the latest SetBaseline; a
     * missing file gives an empty set.
     */
    private Properties LoadState() {
        Properties state = new Properties();
        File f = new File(GetHiddenFolderName(), StateFile);
        if (f.exists()) {
            try (InputStream in = new FileInputStream(f)) {
                state.load(in);
            } catch (IOException e) {
                throw new system.IO.IOException(e.getMessage(), e);
            }
        }
        return state;
    }

    public String GetLocalFolderPath() {
        return _foldername;
    }

    /** The file's status (a WorkingFolderFileStatus value) from what is on disk now. */
    public int GetStatus(VaultClientFile file) {
        return GetStatus(file, new system.ClrBoolean(false), new system.ClrBoolean(false), new system.ObjectRefWrapper((Object) null));
    }

    /**
     * The file's status (a WorkingFolderFileStatus value); also tells whether the working file is
     * modified, whether it exists, and its absolute name.
     */
    public int GetStatus(VaultClientFile file, system.ClrBoolean isModified, system.ClrBoolean exists, system.ObjectRefWrapper absoluteFilename) {
        // absoluteFilename and exists are filled before any early return, so callers get them even
        // for Missing.
        String name = MakeAbsoluteFilename(file.get_Name());
        absoluteFilename.setValue(name);
        exists.setValue(new File(name).isFile() ? 1 : 0);
        if (_foldername == null || exists.getValue() == 0) {
            return WorkingFolderFileStatus.Missing;
        }
        if (!HasManagedFile(file)) {
            return WorkingFolderFileStatus.Unknown;
        }
        int fileAge = FileAge(file);
        boolean modified = IsModified(file);
        // isModified is left unset for Missing and Unknown.
        isModified.setValue(modified ? 1 : 0);
        boolean checkedOutByMe = IsCheckedOutByMeOnThisMachine(file);
        boolean requireCheckOut = _ci.get_WorkingFolderOptions().get_RequireCheckOutBeforeCheckIn();
        // The first matching rule wins: a modified file whose baseline is older than the tree's
        // version is NeedsMerge, even if it would also be Renegade.
        if (modified && fileAge == 0) {
            return WorkingFolderFileStatus.NeedsMerge;
        } else if (!checkedOutByMe && modified && requireCheckOut) {
            // Only when check-out is required before check-in and the file is not checked out by
            // this user on this machine.
            return WorkingFolderFileStatus.Renegade;
        } else if (HasUndoableMerge(file)) {
            return WorkingFolderFileStatus.Merged;
        } else if (GetMergeBranchesState(file) == WorkingFolderState.MBS_NEEDSMERGE) {
            // A merge-branches state can still demand a merge when the baseline itself is current.
            return WorkingFolderFileStatus.NeedsMerge;
        } else if (!modified && fileAge == 1) {
            // Unmodified and got at exactly the tree's version.
            return WorkingFolderFileStatus.None;
        } else if (modified) {
            return WorkingFolderFileStatus.Edited;
        } else if (fileAge == 0) {
            return WorkingFolderFileStatus.Old;
        }
        // Reached only when the file is unmodified and fileAge is 2, that is, the baseline is
        // newer than the tree's version.
        return WorkingFolderFileStatus.MoreRecent;
    }

    /**
     * How the version got into this folder compares with the file's version in the tree: 0 older,
     * 1 the same, 2 newer.
     */
    public int FileAge(VaultClientFile file) {
        long baseline = GetBaselineVersion(file);
        // Example: baseline 5 against tree version 7 gives 0, 7 against 7 gives 1, 9 against 7
        // gives 2.
        return baseline < file.get_Version() ? 0 : baseline == file.get_Version() ? 1 : 2;
    }

    /**
     * Whether the working file of that name differs from the baseline got for the object ID, by
     * CRC; fileList (lower-cased full path to FileInfo) lists the files on disk, a file not in it
     * is not modified. forceCRC and detectWithCRC select the CRC check, which is always made here.
     */
    public boolean IsModified(String name, long id, boolean forceCRC, boolean detectWithCRC, system.Collections.Hashtable fileList) {
        String path = MakeAbsoluteFilename(name);
        String entry = LoadState().getProperty(String.valueOf(id));
        // fileList keys are lower-cased, so the full path is lower-cased for the lookup.
        if (entry == null || !fileList.ContainsKey(path.toLowerCase())) {
            return false;
        }
        return Integer.parseInt(entry.split(":")[1]) != new BrataZa.FileCRC32().GetCRC(path);
    }

    public boolean IsCheckedOutByMeOnThisMachine(VaultClientFile file) {
        return _ci.IsCheckedOutByMeOnThisMachine(file);
    }

    /** The file's merge-branches state (WorkingFolderState.MBS_*), kept with its baseline. */
    public int GetMergeBranchesState(VaultClientFile file) {
        // Stored under "ID.mbs" beside the baseline entry; an absent entry means MBS_NONE.
        String entry = LoadState().getProperty(file.get_ID() + ".mbs");
        return entry == null ? WorkingFolderState.MBS_NONE : Integer.parseInt(entry);
    }

    /** Whether the working file holds the result of a merge that has not been committed. */
    public boolean HasUndoableMerge(VaultClientFile file) {
        return GetMergeBranchesState(file) == WorkingFolderState.MBS_MERGED;
    }

    /** Puts a copy of the file at path in place of the working file. */
    public void ReplaceWorkingFileWith(VaultClientFile file, String path) {
        File target = new File(GetWorkingFilename(file));
        try {
            if (target.exists()) {
                // A read-only working file would make the copy fail, so it is made writable first.
                target.setWritable(true);
            }
            // REPLACE_EXISTING overwrites the working file; without it an existing target throws.
            java.nio.file.Files.copy(new File(path).toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new system.IO.IOException(e.getMessage(), e);
        }
    }
}
