package FenvaNex;

import clr.System.FormatExceptionStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.UnsignedConvert;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import system.ClrUInt8Array;
import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.ObjectRefWrapper;

/**
 * Cache member holding a collection of change set items. The file holds the shared header, the
 * change set items file type, the format version (1), then the serialized collection as a length
 * and its bytes; a file that fails to read leaves the current collection in place.
 */
public abstract class CacheMember_ChangeSetItems extends BatchedChangesCacheMember {
    protected ChangeSetItemColl _changeSetItems = new ChangeSetItemColl();

    public CacheMember_ChangeSetItems(String folder) {
        super(folder);
    }

    public CacheMember_ChangeSetItems(ITypeable typeable) {
        super(typeable);
    }

    protected boolean WriteCacheMember(Object o, BinaryWriter bw) {
        byte[] data;
        // The collection is serialized first, so a failure returns false before any header bytes
        // are written.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(o);
            out.close();
            data = bytes.toByteArray();
        } catch (IOException e) {
            return false;
        }
        bw.Write(MagicNumbers.SourceGearVaultFileHeader);
        // The file type is written as a single unsigned byte.
        bw.Write$V$BinaryWriter$UB$((byte) UnsignedConvert.toUByte(MagicNumbers.VaultFileType_ChangeSetItems));
        bw.Write$V$BinaryWriter$UB$((byte) 1);
        // The length prefix lets the reader take exactly these bytes.
        bw.Write$V$BinaryWriter$I$(data.length);
        bw.Write(new ClrUInt8Array(data));
        return true;
    }

    protected boolean ReadCacheMember(ObjectRefWrapper o, BinaryReader br) {
        // Wrong type or version throws FormatException; only a bad payload returns false.
        if (br.ReadByte() != UnsignedConvert.toUByte(MagicNumbers.VaultFileType_ChangeSetItems)) {
            throw FormatExceptionStaticWrapper.FormatExceptionCtor("The supplied stream is not a change set items cache file.");
        }
        if (br.ReadByte() != 1) {
            throw FormatExceptionStaticWrapper.FormatExceptionCtor("The supplied stream is of an incompatable version.");
        }
        int length = br.ReadInt32();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(br.ReadBytes(length).getArray()))) {
            o.setValue((ChangeSetItemColl) in.readObject());
            return true;
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            return false;
        }
    }
}
