package FenvaNex;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;

import system.Collections.Hashtable;
import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.IO.Stream;

/**
 * The client's copy of one repository: its ID and name, the revision the tree was read at, the
 * root folder "$", and the IDs of shared objects (objects found at more than one place in the
 * tree, with the number of places). Write and Read keep it in a repository cache file.
 */
public class VaultClientRepository extends system.Object {
    protected int _repID;
    protected String _repName;
    protected long _revID;
    protected VaultClientFolder _root;
    /**
     * Maps a boxed object ID to the number of places it appears, only for IDs seen at least twice.
     * For example, an ID found three times maps to 3.
     */
    protected Hashtable _shares = new Hashtable();
    /**
     * This starts true, so a new repository is saved in full until the flag is cleared.
     */
    protected boolean _mustSaveEntireRepository = true;

    public VaultClientRepository(int repID, String repName, long revID, VaultClientFolder root) {
        _repID = repID;
        _repName = repName;
        _revID = revID;
        _root = root;
        // A repository built without a tree, as ReadSummary builds one, has no share counts.
        if (root != null) {
            CountShares(root, new Hashtable());
        }
    }

    public VaultClientRepository(ITypeable typeable) {
        super(typeable);
    }

    public int get_RepID() {
        return _repID;
    }

    public String get_RepName() {
        return _repName;
    }

    public long get_RevID() {
        return _revID;
    }

    public VaultClientFolder get_Root() {
        return _root;
    }

    public Hashtable get_Shares() {
        return _shares;
    }

    public boolean get_MustSaveEntireRepository() {
        return _mustSaveEntireRepository;
    }

    public void set_MustSaveEntireRepository(boolean value) {
        _mustSaveEntireRepository = value;
    }

    /** Writes the cache file: header, type, version, the summary (ID, name, revision), then the tree. */
    public void Write(Stream s) {
        BinaryWriter bw = new BinaryWriter(s);
        bw.Write(MagicNumbers.SourceGearVaultFileHeader);
        bw.Write$V$BinaryWriter$UB$(MagicNumbers.VaultFileType_RepositoryCache & 0xFF);
        bw.Write$V$BinaryWriter$UB$(FormatVersion);
        bw.Write$V$BinaryWriter$I$(_repID);
        bw.Write(_repName);
        bw.Write$V$BinaryWriter$J$(_revID);
        // The tree follows the summary, so ReadSummary can stop after the revision.
        _root.Write(bw);
        bw.Flush();
    }

    /** Reads a repository written by Write. */
    public static VaultClientRepository Read(Stream s) {
        BinaryReader br = new BinaryReader(s);
        VaultClientRepository summary = ReadSummary(br);
        // The summary only carries its fields across; the repository is rebuilt together with the
        // tree so that its shares are counted.
        return new VaultClientRepository(summary._repID, summary._repName, summary._revID, VaultClientFolder.Read(br, null));
    }

    /** Reads only the ID, name and revision of a repository cache file; the tree is left out. */
    public static VaultClientRepository ReadSummary(Stream s) {
        return ReadSummary(new BinaryReader(s));
    }

    private static VaultClientRepository ReadSummary(BinaryReader br) {
        for (byte b : MagicNumbers.SourceGearVaultFileHeader.getArray()) {
            if ((byte) br.ReadByte() != b) {
                throw new system.FormatException("The supplied stream is not a repository cache file.");
            }
        }
        // A file of another type or format version is rejected before any of its fields are read.
        if ((byte) br.ReadByte() != MagicNumbers.VaultFileType_RepositoryCache || br.ReadByte() != FormatVersion) {
            throw new system.FormatException("The supplied stream is of an incompatible version.");
        }
        int repID = br.ReadInt32();
        String repName = br.ReadString();
        long revID = br.ReadInt64();
        return new VaultClientRepository(repID, repName, revID, null);
    }

    /**
     * The root's own ID is never counted, only the IDs of the nodes below it.
     */
    private void CountShares(VaultClientFolder folder, Hashtable seen) {
        for (int i = 0; i < folder.get_Files().get_Count(); i++) {
            Count(folder.get_Files().get_Item(i).get_ID(), seen);
        }
        for (int i = 0; i < folder.get_Folders().get_Count(); i++) {
            Count(folder.get_Folders().get_Item(i).get_ID(), seen);
            CountShares(folder.get_Folders().get_Item(i), seen);
        }
    }

    private void Count(long id, Hashtable seen) {
        Object key = Boxer.Box(id);
        // The first sighting only records the ID. The second sets the count to 2, and each later
        // sighting adds 1.
        if (seen.ContainsKey(key)) {
            Object places = _shares.get_Item(key);
            _shares.set_Item(key, Boxer.Box(places == null ? 2 : ((system.ClrInt32) places).getValue() + 1));
        } else {
            seen.Add(key, key);
        }
    }

    /**
     * Write and ReadSummary both use this value, and a file of any other version is rejected.
     */
    private static final int FormatVersion = 1;
}
