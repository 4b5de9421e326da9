/*
 * Parses a stream of padded, little-endian resource records into a list of encoded resources.
 * ReadResources drives the loop. For each record it aligns to four bytes, reads the data size and
 * header size, reads the type and name through read_ordinal, and aligns again. It then reads the
 * remaining fixed header fields with read_int16 and read_int32 and copies the payload with
 * read_data. All helpers read from the one shared stream, so they must run in exactly this order
 * to stay in step with the layout, and the nested attribute class supplies the metadata that
 * _GetType returns.
 */
package system.Resources;

import clr.System.ArrayOps.Copy;
import clr.System.StringStaticWrapper;
import clr.compiler.ArraysOps;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.compiler.UnsignedConvert;

import system.ClrUInt8Array;
import system.Collections.ArrayList;
import system.IO.Stream;
import system.Reflection.ParameterInfo;
import system.Text.Encoding;
import system.Type;

public class Win32ResFileReader extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long   serialVersionUID        = 13303790;
    public static final long   versionSignature        = 1355918497;
    private static Class       thisClass;
    /**
     * Shared by every reader method; each read advances its position, and read_padding relies on
     * that position being counted from the start of the records.
     */
    private Stream             res_file;

    public Win32ResFileReader(Stream s)
    {
        res_file = s;
    }

    /**
     * Reads a little-endian 16-bit word from two bytes, so bytes 0x34 then 0x12 give 0x1234;
     * returns -1 if either byte is missing, and a byte already consumed is not put back.
     */
    private int read_int16()
    {
        int result_lo = 0, result_hi = 0;
        result_lo = res_file.ReadByte();
        result_hi = res_file.ReadByte();
        if (result_lo == -1 || result_hi == -1)
        {
            return -1;
        }
        return result_lo | (result_hi << 8);
    }

    /**
     * Combines two words, low word first, into a 32-bit value; -1 signals end of stream, and a
     * stored value with all bits set reads the same way, since 0xFFFF | 0xFFFF << 16 is -1.
     */
    private int read_int32()
    {
        int result_lo = 0, result_hi = 0;
        result_lo = read_int16();
        result_hi = read_int16();
        if (result_lo == -1 || result_hi == -1)
        {
            return -1;
        }
        return result_lo | (result_hi << 16);
    }

    /**
     * Reads up to size bytes into a buffer that starts at no more than 16 and doubles whenever it
     * fills, capped at size; the cap also catches a doubled length that overflows to a negative
     * int, and for size 40 the buffer goes 16, 32, 40.
     */
    private ClrUInt8Array read_data(int size)
    {
        ClrUInt8Array data = ArraysOps.CreateUInt8Array(size < 16 ? size : 16);
        int cnt = 0, c;
        // Grow the buffer only as far as the stream actually supplies bytes
        while (cnt < size && (c = res_file.ReadByte()) != -1)
        {
            if (cnt == data.getLength())
            {
                int new_len = data.getLength() * 2;
                if (new_len > size || new_len < 0)
                    new_len = size;
                ClrUInt8Array new_data = ArraysOps.CreateUInt8Array(new_len);
                Copy.Copy(data, new_data, cnt);
                data = new_data;
            }
            data.setValue(cnt, UnsignedConvert.toUByte(c & 0xff));
            cnt++;
        }
        return data;
    }

    /**
     * Skips bytes until the stream position is a multiple of four, stopping early at end of
     * stream.
     */
    private void read_padding()
    {
        while (res_file.get_Position() % 4 != 0)
            if (res_file.ReadByte() == -1)
                break;
    }

    /**
     * Reads a type or name field, which is either a numeric id or a zero-terminated name made of
     * 16-bit code units.
     */
    private NameOrId read_ordinal()
    {
        ClrUInt8Array u8_name;
        int c;

        // An end of stream here yields -1, whose low 16 bits also equal 0xFFFF, so it takes the
        // numeric branch.
        int id = read_int16();
        // A 0xFFFF marker word is followed by the numeric id
        if ((id & 0xffff) == 0xffff)
            return new NameOrId(read_int16());
        else
        {
            // Each code unit is stored as two bytes, low byte first, and the buffer doubles from
            // 16 when full; cnt grows by two and the lengths stay even, so cnt reaches the length
            // exactly before both bytes are written.
            u8_name = ArraysOps.CreateUInt8Array(16);
            int cnt = 0;
            // The word already read is the first code unit; the loop stops at a zero terminator or
            // at end of stream.
            for (c = id; c != 0 && c != -1; c = read_int16())
            {
                if (cnt == u8_name.getLength())
                {
                    ClrUInt8Array new_u8_name = ArraysOps.CreateUInt8Array(u8_name.getLength() * 2);
                    Copy.Copy(u8_name, new_u8_name, u8_name.getLength());
                    u8_name = new_u8_name;
                }
                u8_name.setValue(cnt, UnsignedConvert.toUByte((c & 0xff)));
                u8_name.setValue(cnt + 1, UnsignedConvert.toUByte((c >> 8)));
                cnt += 2;
            }

            // The collected bytes are decoded as UTF-16 little-endian, which matches the
            // low-byte-first storage above.
            return new NameOrId(StringStaticWrapper.StringCtor(Encoding.get_Unicode().GetChars(
                    u8_name, 0, cnt)));
        }
    }

    /**
     * Returns the list only when read_int32 reports end of stream where a record's data size
     * should be; a record with data size zero is consumed but not added.
     */
    public Object ReadResources()
    {
        int data_size, header_size;
        NameOrId ordinal1, ordinal2;
        ArrayList resources = new ArrayList();
        for (;;)
        {
            read_padding();
            data_size = read_int32();
            if (data_size == -1)
            {
                return resources;
            }

            // These header fields are read in sequence so the stream reaches the data; of them,
            // only the two ordinals and the language id go into the resource.
            header_size = read_int32();
            ordinal1 = read_ordinal();
            ordinal2 = read_ordinal();
            read_padding();
            int data_version = read_int32();
            int memory_flags = read_int16();
            int language_id = read_int16();
            int version = read_int32();
            int characteristics = read_int32();
            if (data_size > 0)
            {
                ClrUInt8Array data = read_data(data_size);
                resources.Add(new Win32EncodedResource(ordinal1, ordinal2, language_id, data));
            }
        }
    }

    /**
     * Reflection metadata for the reader, held as one shared instance in _INSTANCE; the create
     * methods register method, constructor, field and type descriptions by name.
     */
    public static class Win32ResFileReaderAttrib extends TypeInfo implements Cloneable
    {
        public static final long         serialVersionUID = 13303790;
        public static final long         versionSignature = 1355918497;
        public static final Win32ResFileReaderAttrib _INSTANCE        = Win32ResFileReaderAttrib.newAttrib();

        public Win32ResFileReaderAttrib()
        {
        }

        /**
         * Slot 0 of each parameter array carries the return type name, as in the constructor data,
         * where slot 0 is null and the parameter follows; read_padding gets an empty slot.
         */
        public void createMethodData()
        {
            ParameterInfo[] execparams = null;
            ParameterInfo[] parameterInfos;
            parameterInfos = new ParameterInfo[1];
            parameterInfos[0] = createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("read_int16", execparams, 129, 0, null, null, parameterInfos);
            parameterInfos = new ParameterInfo[1];
            parameterInfos[0] = createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("read_int32", execparams, 129, 0, null, null, parameterInfos);
            addMethodData("read_padding", execparams, 129, 0, null, null, new ParameterInfo[1]);
            parameterInfos = new ParameterInfo[1];
            parameterInfos[0] = createParameterInfo(null, "System.Resources.NameOrId", 0, 0);
            addMethodData("read_ordinal", execparams, 129, 0, null, null, parameterInfos);
            parameterInfos = new ParameterInfo[1];
            parameterInfos[0] = createParameterInfo(null, "System.Collections.ICollection", 0, 0);
            addMethodData("ReadResources", execparams, 134, 0, null, null, parameterInfos);
        }

        public void createConstructorData()
        {
            ParameterInfo[] execparams = null;
            addConstructorData(".ctor", 6278, 0, execparams, null, new ParameterInfo[] {
                    null,
                    createParameterInfo("s", "System.IO.Stream", 1, 0)});
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            addFieldData("res_file", "System.IO.Stream", 1, null);
        }

        public void createTypeData()
        {
            addTypeData("System.Resources.Win32ResFileReader", "corlib", 1048576, null);
        }

        public Win32ResFileReaderAttrib(ITypeable handle)
        {
            super(handle);
        }

        private static Win32ResFileReaderAttrib newAttrib()
        {
            return new Win32ResFileReaderAttrib();
        }
    }

    /**
     * Loads the class once into the static cache, then returns the metadata only when the runtime
     * class is exactly this one; an instance of a subclass gets null.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("system.Resources.Win32ResFileReader");
        }
        return ((thisClass == getClass()) ? Win32ResFileReaderAttrib._INSTANCE : (Type) null);
    }

    public Win32ResFileReader(ITypeable handle)
    {
        super(handle);
    }
}
