package FenvaNex;

import BrataZa.SystemMutex;
import BrataZa.VaultDateTime;

import clr.compiler.ITypeable;

import java.io.File;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.IO.FileStream;
import system.IO.Stream;
import system.ObjectRefWrapper;

/**
 * One piece of client state kept in a file of the client's cache folder (the repository tree,
 * the check-out list, the change set comment, ...). A cache file starts with the file header of
 * MagicNumbers; the subclass writes the header and its data in WriteCacheMember and reads the data
 * after the header in ReadCacheMember; members with their own file format override
 * SerializeCacheMember and DeserializeCacheMember instead. Access from several threads is
 * serialized by the member lock, access from several client instances by a named mutex on the
 * file. A file is only read again when it was written since it was last read or written.
 */
public abstract class CacheMember extends system.Object {
    private final String _folder;
    private final Object _memberLock = new Object();
    private SystemMutex _systemMutex;
    private int _mutexDepth;
    private VaultDateTime _lastSyncTime;

    protected CacheMember(String folder) {
        _folder = folder;
    }

    protected CacheMember(ITypeable typeable) {
        super(typeable);
        // A null folder keeps the member in memory only; the disk methods return early.
        _folder = null;
    }

    protected abstract boolean WriteCacheMember(Object o, BinaryWriter bw);

    protected abstract boolean ReadCacheMember(ObjectRefWrapper o, BinaryReader br);

    /** The cache folder, or null when this member is not kept on disk. */
    public String get_Folder() {
        return _folder;
    }

    /** The member's file: its kind (the class name after "CacheMember_") in the cache folder. */
    public String get_CacheMemberFile() {
        // A class named CacheMember_X uses X.cache; any other class name is used whole.
        String name = getClass().getSimpleName();
        if (name.startsWith("CacheMember_")) {
            name = name.substring("CacheMember_".length());
        }
        return new File(_folder, name + ".cache").getPath();
    }

    protected Object get_MemberLock() {
        return _memberLock;
    }

    protected void EnsureFolderExists() {
        new File(_folder).mkdirs();
    }

    /** Takes the mutex of the member's file; calls nest and must be paired with ReleaseSystemMutex. */
    protected void TakeSystemMutex() {
        synchronized (_memberLock) {
            if (_folder == null) {
                return;
            }
            // Only the outermost take locks the file; nested takes only count.
            if (_mutexDepth == 0) {
                // If locking throws, the depth is not raised.
                _systemMutex = SystemMutex.LockFile(get_CacheMemberFile());
            }
            _mutexDepth++;
        }
    }

    protected void ReleaseSystemMutex() {
        synchronized (_memberLock) {
            // An unmatched release is ignored, so the depth never goes negative.
            if (_folder == null || _mutexDepth == 0) {
                return;
            }
            _mutexDepth--;
            if (_mutexDepth == 0) {
                _systemMutex.Release();
                _systemMutex.Dispose();
                _systemMutex = null;
            }
        }
    }

    /** Opens the member file, trying up to three times when another process holds it. */
    protected Stream OpenFileUpToThreeAttempts(String path, int mode, int access, int share) {
        RuntimeException last = null;
        // Three tries with 100 ms after each failure, so a busy file fails after about 300 ms.
        for (int attempt = 0; attempt < 3; attempt++) {
            try {
                return new FileStream(path, mode, access);
            } catch (RuntimeException e) {
                last = e;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    // On interruption retrying stops, the interrupt flag stays set and the last
                    // open failure is thrown.
                    break;
                }
            }
        }
        throw last;
    }

    /**
     * Reads the member from its file when the file was written since this member last read or
     * wrote it. Returns whether o was set.
     */
    protected boolean UpdateObjectFromDisk(ObjectRefWrapper o) {
        if (_folder == null || !system.IO.File.Exists(get_CacheMemberFile())) {
            return false;
        }
        // Taken as local ticks, the same way the sync time is recorded after a read or write.
        VaultDateTime fileTime = new VaultDateTime(system.IO.File.GetLastWriteTime(get_CacheMemberFile()), VaultDateTime.LocalKind);
        // When the file is not newer, o is left untouched and false is returned.
        if (_lastSyncTime != null && VaultDateTime.Compare(fileTime, _lastSyncTime) <= 0) {
            return false;
        }
        ObjectRefWrapper syncTime = new ObjectRefWrapper(null);
        boolean read = DeserializeCacheMember(o, syncTime);
        // The sync time only advances on a successful read.
        if (read && syncTime.getValue() != null) {
            _lastSyncTime = (VaultDateTime) syncTime.getValue();
        }
        return read;
    }

    /** Writes the member to its file. */
    protected void SaveObjectToDisk(Object o) {
        ObjectRefWrapper syncTime = new ObjectRefWrapper(null);
        if (SerializeCacheMember(o, syncTime) && syncTime.getValue() != null) {
            _lastSyncTime = (VaultDateTime) syncTime.getValue();
        }
    }

    /** Reads the file: the header, then the member through ReadCacheMember. A wrong header reads nothing. */
    protected boolean DeserializeCacheMember(ObjectRefWrapper o, ObjectRefWrapper lastSyncTime) {
        if (_folder == null) {
            return false;
        }
        Stream s = OpenFileUpToThreeAttempts(get_CacheMemberFile(), 3, 1, 1);
        boolean read = false;
        try {
            BinaryReader br = new BinaryReader(s);
            for (byte b : MagicNumbers.SourceGearVaultFileHeader.getArray()) {
                // The cast makes the read value comparable with the signed header bytes. The first
                // mismatch returns, and finally still closes the stream and records no time.
                if ((byte) br.ReadByte() != b) {
                    return false;
                }
            }
            read = ReadCacheMember(o, br);
        } finally {
            s.Close();
            if (read) {
                // Taken after Close, so the recorded time covers the file as it was just read.
                lastSyncTime.setValue(new VaultDateTime(system.IO.File.GetLastWriteTime(get_CacheMemberFile()), VaultDateTime.LocalKind));
            }
        }
        return read;
    }

    /** Writes the member through WriteCacheMember (which starts with the header). */
    protected boolean SerializeCacheMember(Object o, ObjectRefWrapper lastSyncTime) {
        if (_folder == null) {
            return false;
        }
        // Creates the cache folder on first save.
        EnsureFolderExists();
        Stream s = OpenFileUpToThreeAttempts(get_CacheMemberFile(), 2, 3, 1);
        boolean written = false;
        try {
            BinaryWriter bw = new BinaryWriter(s);
            written = WriteCacheMember(o, bw);
            // Flushed before Close, so buffered bytes reach the file.
            bw.Flush();
        } finally {
            s.Close();
            if (written) {
                // Taken after Close, so a later UpdateObjectFromDisk does not see this member's
                // own write as newer.
                lastSyncTime.setValue(new VaultDateTime(system.IO.File.GetLastWriteTime(get_CacheMemberFile()), VaultDateTime.LocalKind));
            }
        }
        return written;
    }
}
