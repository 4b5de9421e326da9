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
    private static final String HiddenFolder = ".vaultstate";
    private static final String StateFile = "baselines.properties";

    protected ClientInstance _ci;
    protected String _foldername;
    protected boolean _makeBackups;

    public WorkingFolder(ClientInstance ci, String diskFolderPath, boolean makeBackups) {
        _ci = ci;
        _foldername = diskFolderPath;
        _makeBackups = makeBackups;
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
        String entry = LoadState().getProperty(String.valueOf(file.get_ID()));
        return entry == null ? 0 : Long.parseLong(entry.split(":")[0]);
    }

    public boolean HasManagedFile(VaultClientFile file) {
        return LoadState().containsKey(String.valueOf(file.get_ID()));
    }

    /** Whether the working file differs from the baseline that was got (by CRC). */
    public boolean IsModified(VaultClientFile file) {
        String entry = LoadState().getProperty(String.valueOf(file.get_ID()));
        File f = new File(GetWorkingFilename(file));
        if (entry == null || !f.exists()) {
            return false;
        }
        return Integer.parseInt(entry.split(":")[1]) != new BrataZa.FileCRC32().GetCRC(f.getPath());
    }

    /** Records that the working file now holds the given version with that CRC. */
    public void SetBaseline(VaultClientFile file, long version, int crc) {
        Properties state = LoadState();
        state.setProperty(String.valueOf(file.get_ID()), version + ":" + crc);
        File hidden = new File(GetHiddenFolderName());
        hidden.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(hidden, StateFile))) {
            state.store(out, null);
        } catch (IOException e) {
            throw new system.IO.IOException(e.getMessage(), e);
        }
    }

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
}
