package FenvaNex;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;

/**
 * An entry of a partial folder add's inclusion list (keyed there by its path): whether the entry
 * is a folder. All cache format versions write the same data.
 */
public class PartialFolderItem extends system.Object implements java.io.Serializable {
    public static final long serialVersionUID = 13303790L;
    private boolean _isFolder;

    public void WriteVersion1(BinaryWriter bw) {
        // Only the folder flag is stored here; the path is the key in the inclusion list.
        bw.Write(_isFolder);
    }

    public void ReadVersion1(BinaryReader br) {
        _isFolder = br.ReadBoolean();
    }

    /**
     * Versions 2 to 4 delegate to version 1, so any change to WriteVersion1 or ReadVersion1
     * changes every format at once.
     */
    public void WriteVersion2(BinaryWriter bw) {
        WriteVersion1(bw);
    }

    public void ReadVersion2(BinaryReader br) {
        ReadVersion1(br);
    }

    public void WriteVersion3(BinaryWriter bw) {
        WriteVersion1(bw);
    }

    public void ReadVersion3(BinaryReader br) {
        ReadVersion1(br);
    }

    public void WriteVersion4(BinaryWriter bw) {
        WriteVersion1(bw);
    }

    public void ReadVersion4(BinaryReader br) {
        ReadVersion1(br);
    }
}
