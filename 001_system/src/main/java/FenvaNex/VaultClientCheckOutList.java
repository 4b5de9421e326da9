package FenvaNex;

import BrataZa.VaultDateTime;

import system.Collections.ArrayList;
import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.IO.Stream;

/**
 * The check-outs of a repository as the client last read them (VaultClientCheckOutItem
 * elements), with the server's check-out revision and when the list was last updated. Write and
 * Read keep it in the check-out list cache file.
 */
public class VaultClientCheckOutList extends ArrayList {
    /**
     * Read rejects any other version, so a change to the layout must also change this number.
     */
    private static final int FormatVersion = 1;
    private long _revision;
    private VaultDateTime _lastUpdate = VaultDateTime.get_MinValue();

    public long get_Revision() {
        return _revision;
    }

    public VaultDateTime get_LastUpdate() {
        return _lastUpdate;
    }

    public void Write(Stream s) {
        BinaryWriter bw = new BinaryWriter(s);
        bw.Write(MagicNumbers.SourceGearVaultFileHeader);
        // The file type and the version are one byte each, written right after the header.
        bw.Write$V$BinaryWriter$UB$(MagicNumbers.VaultFileType_CheckOutList & 0xFF);
        bw.Write$V$BinaryWriter$UB$(FormatVersion);
        bw.Write$V$BinaryWriter$J$(_revision);
        // Times are stored as UTC ticks and turned back into local time on reading, so the file
        // reads the same in any time zone.
        bw.Write$V$BinaryWriter$J$(_lastUpdate.ToUniversalTime().get_Ticks());
        // Item layout: the file ID, then the user count, then each user's fields in exactly the
        // order Read takes them.
        bw.Write$V$BinaryWriter$I$(get_Count());
        for (int i = 0; i < get_Count(); i++) {
            VaultClientCheckOutItem item = (VaultClientCheckOutItem) get_Item(i);
            bw.Write$V$BinaryWriter$J$(item.get_FileID());
            bw.Write$V$BinaryWriter$I$(item.get_CheckOutUsers().length);
            for (VaultClientCheckOutUser u : item.get_CheckOutUsers()) {
                bw.Write(u.get_Name());
                bw.Write$V$BinaryWriter$UB$(u.get_LockType() & 0xFF);
                bw.Write$V$BinaryWriter$J$(u.get_LockedWhen().ToUniversalTime().get_Ticks());
                bw.Write$V$BinaryWriter$J$(u.get_FolderID());
                bw.Write$V$BinaryWriter$J$(u.get_Version());
                // The five optional strings go through WriteText, so a null survives the round
                // trip.
                WriteText(bw, u.get_RepPath());
                WriteText(bw, u.get_LocalPath());
                WriteText(bw, u.get_Hostname());
                WriteText(bw, u.get_Comment());
                WriteText(bw, u.get_MiscInfo());
            }
        }
        bw.Flush();
    }

    public static VaultClientCheckOutList Read(Stream s) {
        BinaryReader br = new BinaryReader(s);
        for (byte b : MagicNumbers.SourceGearVaultFileHeader.getArray()) {
            // Both sides are compared as bytes, so header bytes of 0x80 and above compare
            // correctly.
            if ((byte) br.ReadByte() != b) {
                throw new system.FormatException("The supplied stream is not a check-out list file.");
            }
        }
        // Any other file type or format version is rejected rather than read with the wrong
        // layout.
        if ((byte) br.ReadByte() != MagicNumbers.VaultFileType_CheckOutList || br.ReadByte() != FormatVersion) {
            throw new system.FormatException("The supplied stream is of an incompatible version.");
        }
        VaultClientCheckOutList list = new VaultClientCheckOutList();
        list._revision = br.ReadInt64();
        list._lastUpdate = new VaultDateTime(br.ReadInt64(), VaultDateTime.UtcKind).ToLocalTime();
        // A count of zero or less reads no items.
        for (int n = br.ReadInt32(); n > 0; n--) {
            long fileID = br.ReadInt64();
            VaultClientCheckOutUser[] users = new VaultClientCheckOutUser[br.ReadInt32()];
            for (int i = 0; i < users.length; i++) {
                // Java evaluates arguments left to right, so these reads happen in the same order
                // Write wrote the fields.
                users[i] = new VaultClientCheckOutUser(br.ReadString(), (byte) br.ReadByte(),
                        new VaultDateTime(br.ReadInt64(), VaultDateTime.UtcKind).ToLocalTime(), br.ReadInt64(), br.ReadInt64(),
                        ReadText(br), ReadText(br), ReadText(br), ReadText(br), ReadText(br));
            }
            list.Add(new VaultClientCheckOutItem(fileID, users));
        }
        return list;
    }

    private static void WriteText(BinaryWriter bw, String s) {
        // Each optional string is preceded by a presence flag, so null can be told apart from any
        // written string.
        bw.Write(s != null);
        if (s != null) {
            bw.Write(s);
        }
    }

    private static String ReadText(BinaryReader br) {
        return br.ReadBoolean() ? br.ReadString() : null;
    }
}
