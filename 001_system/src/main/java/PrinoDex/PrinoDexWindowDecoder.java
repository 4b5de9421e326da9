/*
 * Rebuilds one window of delta output by filling a byte buffer and then writing its target part to
 * the target accessor. InitWindowBuffer first loads the window's source segment into the start of
 * WindowBuffer. Apply then walks the instruction bytes and looks each one up in the code table,
 * which yields up to two (type, size, mode) operations. The add, run and copy handlers append
 * bytes at BufferPointer, reading the window's add/run and copy-address sections through their own
 * pointers. Apply resets only InstrPointer; the other pointers start at zero in the constructor.
 * Every step reports failure by returning false with a reason left in ErrorMessage.
 */
package PrinoDex;

import clr.System.StringStaticWrapper;
import clr.compiler.ArraysOps;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.OverflowConvert;
import clr.compiler.UnsignedCompare;
import clr.compiler.UnsignedConvert;

import system.ClrUInt32;
import system.ClrUInt64;
import system.ClrUInt8Array;
import system.Console;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;

public class PrinoDexWindowDecoder extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID  = 13303790L;
    public static final long versionSignature  = 1355918497L;
    /**
     * Starts as "no error" and is overwritten with a reason whenever a method of this class
     * returns false.
     */
    public String ErrorMessage;
    /**
     * Supplies the sizes, the source position and the three data sections read during decoding:
     * instructions, add/run bytes and copy addresses.
     */
    private PrinoDex.PrinoDexWindow Window;
    private PrinoDex.PrinoDexCodeTable CodeTable;
    private PrinoDex.PrinoDexAccessor DeltaAccessor;
    private PrinoDex.PrinoDexAccessor TargetAccessor;
    private PrinoDex.PrinoDexAccessor SourceAccessor;
    /**
     * Offset of the next unread byte in Window.InstrData; it moves past opcodes and any inline
     * sizes.
     */
    private long InstrPointer;
    /**
     * Offset of the next unread byte in Window.CopyAddrData, advanced only by copy instructions.
     */
    private long CopyAddrPointer;
    /**
     * Offset of the next unread byte in Window.AddRunData, advanced by add instructions (by their
     * size) and run instructions (by one).
     */
    private long AddRunPointer;
    /**
     * Target accessor position captured at the start of Apply, before InitWindowBuffer may seek.
     */
    private long TargetWindowPosition;
    /**
     * Holds the source segment at [0, SourceSize) followed by the rebuilt target at [SourceSize,
     * SourceSize + TargetWinSize). Copy addresses index this whole buffer, so an address below
     * SourceSize reads source bytes.
     */
    private ClrUInt8Array WindowBuffer;
    /**
     * Next write index in WindowBuffer; InitWindowBuffer sets it to SourceSize so target output
     * follows the loaded segment.
     */
    private long BufferPointer;
    /**
     * When true, Apply skips the CRC engine call after decoding.
     */
    private boolean _turnoffCRC = false;

    public PrinoDexWindowDecoder(PrinoDex.PrinoDexWindow initWindow, PrinoDex.PrinoDexAccessor initDeltaAccessor, PrinoDex.PrinoDexAccessor initTargetAccessor, PrinoDex.PrinoDexAccessor initSourceAccessor)
    {
        super();
        this.ErrorMessage = "no error";
        this.InstrPointer = 0;
        this.CopyAddrPointer = 0;
        this.AddRunPointer = 0;
        this.TargetWindowPosition = 0;
        this.BufferPointer = 0;
        _turnoffCRC = false;
        this.Window = initWindow;
        this.DeltaAccessor = initDeltaAccessor;
        this.TargetAccessor = initTargetAccessor;
        this.SourceAccessor = initSourceAccessor;
        // Each decoder gets its own code table, so the near/same address caches updated by copies
        // belong to this window's decoding alone.
        this.CodeTable = __CreateClass__0x00000000();
    }

    /**
     * Only takes effect if called before Apply, which reads the flag after the instruction loop.
     */
    public void TurnOffRunningCRC()
    {
         _turnoffCRC = true;
    }

    /**
     * Returns true once every instruction has been applied and the target bytes written. Returns
     * false, with ErrorMessage set, on a missing source file, truncated size data, exhausted
     * add/run data, an unknown instruction type or an unknown copy mode.
     */
    public boolean Apply(ClrUInt32 targetCRC)
    {
        int instr;
        int type1, type2, mode1, mode2;
        long size1 = 0L;
        long size2 = 0L;
        int huh = 0;
        // Mutable boxes let DecodeNumber hand back both the decoded value and the number of bytes
        // it consumed.
        ClrUInt64 _size1 = Boxer.BoxU(size1);
        ClrUInt32 length = Boxer.BoxU(huh);
        ClrUInt64 _size2 = Boxer.BoxU(size2);
        // Taken before InitWindowBuffer, which may move the target accessor while reading earlier
        // output.
        this.TargetWindowPosition = this.TargetAccessor.GetPosition();
        if (!this.InitWindowBuffer())
        {
            return false;
        }
        // No increment clause, because the body advances InstrPointer by the opcode byte plus any
        // inline sizes. The comparison treats both values as unsigned.
        for (this.InstrPointer = 0L; UnsignedCompare.cmp(this.InstrPointer, this.Window.InstrLength) < 0; )
        {
            // The post-increment moves past the opcode, so any inline size decoded below starts at
            // the following byte.
            instr = this.Window.InstrData.getValue(OverflowConvert.unsigned_to_i4((this.InstrPointer++)));
            type1 = this.CodeTable.Type1.getValue(instr);
            _size1.setValue(UnsignedConvert.toULong(this.CodeTable.Size1.getValue(instr)));
            mode1 = this.CodeTable.Mode1.getValue(instr);
            type2 = this.CodeTable.Type2.getValue(instr);
            _size2.setValue(UnsignedConvert.toULong(this.CodeTable.Size2.getValue(instr)));
            mode2 = this.CodeTable.Mode2.getValue(instr);
            // A table size of 0 for a non-NOOP type means the real size follows inline in the
            // instruction data. Example: an opcode whose Size1 is 0 and Type1 is ADD, followed by
            // a size DecodeNumber reports as 2 bytes long, advances InstrPointer by 1 + 2 in
            // total.
            if ((type1 != 0) && (_size1.getValue() == 0L))
            {
                if (!PrinoDex.PrinoDexUtil.DecodeNumber(this.Window.InstrData, this.InstrPointer, _size1, length))
                {
                    this.ErrorMessage = "instruction/size data truncated during window application";
                    return false;
                }
                this.InstrPointer += UnsignedConvert.toULong(length.getValue());
            }
            // The second size is decoded after the first, so when both are inline the first one's
            // bytes come first in the stream.
            if ((type2 != 0) && (_size2.getValue() == 0L))
            {
                if (!PrinoDex.PrinoDexUtil.DecodeNumber(this.Window.InstrData, this.InstrPointer, _size2, length))
                {
                    this.ErrorMessage = "instruction/size data truncated during window application";
                    return false;
                }
                Console.Write("read size from pointer {0} length={2} value={1} [2]\n", Boxer.BoxU(this.InstrPointer), Boxer.BoxU(_size2.getValue()), Boxer.BoxU(length.getValue()));
                this.InstrPointer += UnsignedConvert.toULong(length.getValue());
            }
            // The two operations run in table order, so the second one's output lands directly
            // after the first's in WindowBuffer; a NOOP type succeeds without writing.
            if (!this.ApplyInstruction((byte) type1, _size1.getValue(), (byte) mode1))
            {
                return false;
            }
            if (!this.ApplyInstruction((byte) type2, _size2.getValue(), (byte) mode2))
            {
                return false;
            }
        }
        // Passes only the target region (offset SourceSize, length TargetWinSize) and the expected
        // CRC to the CRC engine.
        if (!_turnoffCRC)
            PrinoDex_2.get_CRCEngine().Compute(this.WindowBuffer, this.Window.SourceSize, this.Window.TargetWinSize, targetCRC);
        // Reached only after every instruction succeeded, so no target bytes are written for a
        // window that failed partway.
        if (!this.WriteWindowBuffer())
        {
            return false;
        }
        return true;
    }

    /**
     * Loads the source segment either from the source accessor or, when the window does not use
     * source, from bytes already present in the target accessor. Fails if the window needs a
     * source but none was given.
     */
    private boolean InitWindowBuffer()
    {
        PrinoDexAccessor accessor;
        // Buffer length is segment plus target window, for example 100 + 400 = 500; it is turned
        // into a 32-bit index when the array is allocated.
        long total_size = this.Window.TargetWinSize + this.Window.SourceSize;
        long targetfilepos = 0;
        if (this.Window.UsesSource && this.SourceAccessor == null)
        {
            this.ErrorMessage = "window encoded with source but no source file specified";
            return false;
        }
        if (this.Window.UsesSource)
        {
            accessor = this.SourceAccessor;
        }
        else
        {
            accessor = this.TargetAccessor;
            // Remembers where target output continues, because the segment read below seeks the
            // same accessor elsewhere.
            targetfilepos = accessor.GetPosition();
        }
        this.WindowBuffer = ArraysOps.CreateUInt8Array(OverflowConvert.unsigned_to_i4(total_size));
        // With SourceSize 0 nothing is read and BufferPointer stays 0, which still equals
        // SourceSize, so target output starts at index 0 either way.
        if (UnsignedCompare.cmp(this.Window.SourceSize, 0L) > 0)
        {
            accessor.Seek(this.Window.SourcePosition, 0);
            // The field reference lets Read fill or replace WindowBuffer itself; SourceSize bytes
            // are placed from index 0.
            if (!accessor.Read(new __FieldRef__0(this), 0, this.Window.SourceSize))
            {
                this.ErrorMessage = accessor.ErrorMessage;
                return false;
            }
            // Restores the target position so WriteWindowBuffer appends at the point saved before
            // the segment read, not after it.
            if (!this.Window.UsesSource)
                accessor.Seek(targetfilepos, 0);
            // SET POINTER BACK
            this.BufferPointer = this.Window.SourceSize;
        }
        return true;
    }

    /**
     * Writes only the target part, starting at index SourceSize, at the target accessor's current
     * position; it always reports success.
     */
    private boolean WriteWindowBuffer()
    {
        this.TargetAccessor.Write(this.WindowBuffer, this.Window.SourceSize, this.Window.TargetWinSize);
        return true;
    }

    /**
     * NOOP succeeds without effect; any type other than NOOP, ADD, RUN or COPY falls through to
     * the error below.
     */
    private boolean ApplyInstruction(byte type, long size, byte mode)
    {
        switch (type)
        {
        case PrinoDexCodeTable.NOOP:
            return true;
        case PrinoDexCodeTable.ADD:
            return this.ApplyAddInstruction(size, mode);
        case PrinoDexCodeTable.RUN:
            return this.ApplyRunInstruction(size, mode);
        case PrinoDexCodeTable.COPY:
            return this.ApplyCopyInstruction(size, mode);
        default:
        }
        this.ErrorMessage = "unknown instruction type";
        return false;
    }

    /**
     * Writes one add/run byte size times, for example byte 0x41 with size 3 writes three copies,
     * and consumes only that single byte.
     */
    private boolean ApplyRunInstruction(long size, byte mode)
    {
        long k = 0;
        int runByte = 0;
        // Requires at least one unread byte: with AddRunLength 10, a pointer of 9 passes (10 is
        // not > 10) and a pointer of 10 fails.
        if (UnsignedCompare.cmp((this.AddRunPointer + 1L), this.Window.AddRunLength) > 0)
        {
            this.ErrorMessage = StringStaticWrapper.Format("out of add/run data (ptr={0}, size={1}, len={2})", Boxer.BoxU(this.AddRunPointer), Boxer.BoxU(size), Boxer.BoxU(this.Window.AddRunLength));
            return false;
        }
        runByte = this.Window.AddRunData.getValue(OverflowConvert.unsigned_to_i4((this.AddRunPointer++)));
        
        k = 0L;
        for (; UnsignedCompare.cmp(k, size) < 0; ++k)
        {
            this.WindowBuffer.setValue(OverflowConvert.unsigned_to_i4((this.BufferPointer++)), runByte);
        }
        return true;
    }

    /**
     * Copies size literal bytes from the add/run section into the buffer at BufferPointer.
     */
    private boolean ApplyAddInstruction(long size, byte mode)
    {
        long i = 0;
        ArraysOps.CreateUInt8Array(OverflowConvert.unsigned_to_i4(size));
        // Requires the whole run of literals to be present: pointer 4 with size 6 and length 10
        // passes, and size 7 fails.
        if (UnsignedCompare.cmp((this.AddRunPointer + size), this.Window.AddRunLength) > 0)
        {
            this.ErrorMessage = StringStaticWrapper.Format("out of add/run data (ptr={0}, size={1}, datalength={2})", 
                    Boxer.BoxU(this.AddRunPointer), Boxer.BoxU(size), Boxer.BoxU(this.Window.AddRunLength));
            return false;
        }
        
        i = 0L;
        for (; UnsignedCompare.cmp(i, size) < 0; ++i)
        {
            this.WindowBuffer.setValue(OverflowConvert.unsigned_to_i4((this.BufferPointer++)), this.Window.AddRunData.getValue(OverflowConvert.unsigned_to_i4((this.AddRunPointer + i))));
        }
        // Advanced once after the loop because the reads above index with AddRunPointer + i.
        this.AddRunPointer += size;
        return true;
    }

    /**
     * Resolves a copy address from the mode, then copies size bytes from that address in
     * WindowBuffer. Mode 0 is an absolute address; mode 1 counts back from BufferPointer; modes 2
     * to NearSize + 1 add a near cache entry; the next SameSize modes take one address byte that
     * selects a same cache entry.
     */
    private boolean ApplyCopyInstruction(long size, byte mode)
    {
        long addr = 0L;
        int huh = 0;
        long i = 0L;
        ClrUInt64 _addr = Boxer.BoxU(addr);
        ClrUInt32 length = Boxer.BoxU(huh);
        addr = 0L;
        // "same" cache modes carry a single address byte; all other modes carry an encoded number
        if (mode != 0 && mode != 1 && mode - 2 >= UnsignedConvert.toULong(this.CodeTable.NearSize))
        {
            // A mode past the same range reads no address byte here and is rejected with an error
            // below.
            if (UnsignedCompare.cmp((mode - this.CodeTable.NearSize - 2), this.CodeTable.SameSize) < 0)
            {
                addr = UnsignedConvert.toULong(this.Window.CopyAddrData.getValue(OverflowConvert.unsigned_to_i4((this.CopyAddrPointer++))));
            }
        }
        else
        {
            if (!PrinoDex.PrinoDexUtil.DecodeNumber(this.Window.CopyAddrData, this.CopyAddrPointer, _addr, length))
            {
                this.ErrorMessage = "copy address data truncated in window application";
                return false;
            }
            addr = _addr.getValue();
            this.CopyAddrPointer += UnsignedConvert.toULong(length.getValue());
        }
        
        if (mode != 0)
        {
           // Example: BufferPointer 120 and decoded value 20 give address 100.
           if (mode == 1)
               addr = this.BufferPointer - addr;
           else if (UnsignedCompare.cmp((mode - 2L), 0L) >= 0 && UnsignedCompare.cmp((mode - 2L), UnsignedConvert.toULong(this.CodeTable.NearSize)) < 0)
               addr += this.CodeTable.Near.getValue(OverflowConvert.unsigned_to_i4((mode - 2L)));
           else if (UnsignedCompare.cmp(UnsignedConvert.toULong(mode - this.CodeTable.NearSize - 2), 0L) < 0 || UnsignedCompare.cmp(UnsignedConvert.toULong(mode - this.CodeTable.NearSize - 2), UnsignedConvert.toULong(this.CodeTable.SameSize)) >= 0)
           {
               this.ErrorMessage = "unknown copy mode number";
               return false;
           }
           else
               addr = this.CodeTable.Same.getValue(OverflowConvert.unsigned_to_i4(UnsignedConvert.toULong(mode - this.CodeTable.NearSize - 2) * 256L + addr));
        }
        
        // Runs after every successful copy with the final address, so later near and same modes
        // depend on the order of earlier copies.
        this.CodeTable.UpdateCache(addr);
        
        i = 0L;
        // Copies one byte at a time going forward, so a source range that overlaps the bytes being
        // written repeats them. With addr = BufferPointer - 1 and size 4, the last byte is written
        // four times.
        for (; UnsignedCompare.cmp(i, size) < 0; ++i)
        {
           this.WindowBuffer.setValue(OverflowConvert.unsigned_to_i4((this.BufferPointer++)),
                   this.WindowBuffer.getValue(OverflowConvert.unsigned_to_i4((addr + i))));
        }
        return true;
    }

    /**
     * Prints size bytes starting at position on one quoted line. CR and LF print as \r and \n,
     * printable ASCII prints as characters and every other byte prints as a backslash followed by
     * its numeric value.
     */
    private void DebugWrite(ClrUInt8Array bytes, long position, long size)
    {
        long i = 0L;
        Console.Write("  --> \'");
        
        i = 0L;
        for (; UnsignedCompare.cmp(i, size) < 0; ++i)
        {
            if (bytes.getValue(OverflowConvert.unsigned_to_i4((position + i))) == 13)
                Console.Write("\\r");
            else if (bytes.getValue(OverflowConvert.unsigned_to_i4((position + i))) == 10)
                Console.Write("\\n");
            else if (bytes.getValue(OverflowConvert.unsigned_to_i4((position + i))) >= 0x20 &&
                bytes.getValue(OverflowConvert.unsigned_to_i4((position + i))) <= 0x7E)
                Console.Write("{0}", Boxer.Box((char) bytes.getValue(OverflowConvert.unsigned_to_i4((position + i)))));
            else
                Console.Write("\\{0}", Boxer.BoxU((byte) bytes.getValue(OverflowConvert.unsigned_to_i4((position + i)))));
        }
        Console.Write("\'\n");
    }

    /**
     * Passes the type handle to the base class only; the window, accessors and code table are left
     * null.
     */
    public PrinoDexWindowDecoder(final ITypeable type) { super(type); }
    
    private static Class thisClass;
    
    /**
     * Caches the Class object on first use and returns the shared attribute instance only when
     * this object's runtime class is exactly this class; a subclass gets null.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("PrinoDex.PrinoDexWindowDecoder");
        }
        return ((thisClass != this.getClass())?(0):(1))!=0?(PrinoDexWindowDecoderAttrib._INSTANCE):(null);
    }

    /**
     * Factory used by the main constructor to build the code table.
     */
    public static PrinoDexCodeTable __CreateClass__0x00000000()
    {
        return new PrinoDex.PrinoDexCodeTable();
    }

    /**
     * Static getter and setter pair that __FieldRef__0 uses to reach the private WindowBuffer
     * field.
     */
    public static ClrUInt8Array __Accessor__0x00000001(PrinoDexWindowDecoder decoder)
    {
        return decoder.WindowBuffer;
    }

    public static void __Accessor__0x00000002(PrinoDexWindowDecoder decoder, ClrUInt8Array array)
    {
        decoder.WindowBuffer = array;
    }

    /**
     * Describes this class's methods, constructor, fields and type in runtime type names. In each
     * ParameterInfo array, slot 0 describes the return value and later slots describe parameters
     * in order.
     */
    public static class PrinoDexWindowDecoderAttrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public static final long serialVersionUID  = 13303790L;
        public static final long versionSignature  = 1355918497L;
        /**
         * Single shared instance returned by _GetType.
         */
        public static final PrinoDexWindowDecoderAttrib _INSTANCE = __CreateClass__0x00000000();
        
        public PrinoDexWindowDecoderAttrib(final ITypeable type) { super(type); }
        public PrinoDexWindowDecoderAttrib() { }
        
        public static PrinoDexWindowDecoderAttrib __CreateClass__0x00000000()
        {
            return new PrinoDexWindowDecoderAttrib();
        }
        
        public void createEventData()
        {
        }
        
        public void createMethodData()
        {
            ParameterInfo[] pinfo;
            {
                addMethodData("TurnOffRunningCRC", null, 0x86, 0x0, null, null, new ParameterInfo[1]);
            }
            {
                pinfo = new ParameterInfo[2];
                pinfo[0] = createParameterInfo(null, "System.Boolean", 0, 0x0);
                pinfo[1] = createParameterInfo("targetCRC", "System.UInt32", 1, 0x8000);
                addMethodData("Apply", null, 0x86, 0x0, null, null, pinfo);
            }
            {
                pinfo = new ParameterInfo[1];
                pinfo[0] = createParameterInfo(null, "System.Boolean", 0, 0x0);
                addMethodData("InitWindowBuffer", null, 0x81, 0x0, null, null, pinfo);
            }
            {
                pinfo = new ParameterInfo[1];
                pinfo[0] = createParameterInfo(null, "System.Boolean", 0, 0x0);
                addMethodData("WriteWindowBuffer", null, 0x81, 0x0, null, null, pinfo);
            }
            {
                pinfo = new ParameterInfo[4];
                pinfo[0] = createParameterInfo(null, "System.Boolean", 0, 0x0);
                pinfo[1] = createParameterInfo("type", "System.Byte", 1, 0x0);
                pinfo[2] = createParameterInfo("size", "System.UInt64", 2, 0x0);
                pinfo[3] = createParameterInfo("mode", "System.Byte", 3, 0x0);
                addMethodData("ApplyInstruction", null, 0x81, 0x0, null, null, pinfo);
            }
            {
                pinfo = new ParameterInfo[3];
                pinfo[0] = createParameterInfo(null, "System.Boolean", 0, 0x0);
                pinfo[1] = createParameterInfo("size", "System.UInt64", 1, 0x0);
                pinfo[2] = createParameterInfo("mode", "System.Byte", 2, 0x0);
                addMethodData("ApplyRunInstruction", null, 0x81, 0x0, null, null, pinfo);
            }
            {
                pinfo = new ParameterInfo[3];
                pinfo[0] = createParameterInfo(null, "System.Boolean", 0, 0x0);
                pinfo[1] = createParameterInfo("size", "System.UInt64", 1, 0x0);
                pinfo[2] = createParameterInfo("mode", "System.Byte", 2, 0x0);
                addMethodData("ApplyAddInstruction", null, 0x81, 0x0, null, null, pinfo);
            }
            {
                pinfo = new ParameterInfo[3];
                pinfo[0] = createParameterInfo(null, "System.Boolean", 0, 0x0);
                pinfo[1] = createParameterInfo("size", "System.UInt64", 1, 0x0);
                pinfo[2] = createParameterInfo("mode", "System.Byte", 2, 0x0);
                addMethodData("ApplyCopyInstruction", null, 0x81, 0x0, null, null, pinfo);
            }
            {
                // DebugWrite returns nothing, so slot 0 stays null and only the three parameter
                // slots are filled.
                pinfo = new ParameterInfo[4];
                pinfo[1] = createParameterInfo("buffer", "System.Byte[]", 1, 0x0);
                pinfo[2] = createParameterInfo("position", "System.UInt64", 2, 0x0);
                pinfo[3] = createParameterInfo("size", "System.UInt64", 3, 0x0);
                addMethodData("DebugWrite", null, 0x81, 0x0, null, null, pinfo);
            }
        }
        
        public void createConstructorData()
        {
            ParameterInfo[] pinfo;
            {
                // Slot 0 stays null because a constructor has no return value; slots 1 to 4 match
                // the constructor's four parameters.
                pinfo = new ParameterInfo[5];
                pinfo[1] = createParameterInfo("window", "PrinoDex.PrinoDexWindow", 1, 0x0);
                pinfo[2] = createParameterInfo("deltaAccessor", "PrinoDex.PrinoDexAccessor", 2, 0x0);
                pinfo[3] = createParameterInfo("targetAccessor", "PrinoDex.PrinoDexAccessor", 3, 0x0);
                pinfo[4] = createParameterInfo("sourceAccessor", "PrinoDex.PrinoDexAccessor", 4, 0x0);
                addConstructorData(".ctor", 0x1886, 0x0, null, null, pinfo);
            }
        }
        
        public void createPropertyData()
        {
        }
        
        /**
         * The long fields are described as UInt64, which is why the decoder compares and converts
         * them with the unsigned helpers.
         */
        public void createFieldData()
        {
            addFieldData("ErrorMessage", "System.String", 6, null);
            addFieldData("Window", "PrinoDex.PrinoDexWindow", 1, null);
            addFieldData("CodeTable", "PrinoDex.PrinoDexCodeTable", 1, null);
            addFieldData("DeltaAccessor", "PrinoDex.PrinoDexAccessor", 1, null);
            addFieldData("TargetAccessor", "PrinoDex.PrinoDexAccessor", 1, null);
            addFieldData("SourceAccessor", "PrinoDex.PrinoDexAccessor", 1, null);
            addFieldData("InstrPointer", "System.UInt64", 1, null);
            addFieldData("CopyAddrPointer", "System.UInt64", 1, null);
            addFieldData("AddRunPointer", "System.UInt64", 1, null);
            addFieldData("TargetWindowPosition", "System.UInt64", 1, null);
            addFieldData("WindowBuffer", "System.Byte[]", 1, null);
            addFieldData("BufferPointer", "System.UInt64", 1, null);
            addFieldData("_turnoffCRC", "System.Boolean", 1, null);
        }
        
        public void createTypeData()
        {
            addTypeData("PrinoDex.PrinoDexWindowDecoder", "PrinoDex", 0x100000, null);
        }
    }

    // Reference wrapper so accessors can fill WindowBuffer in place
    public static class __FieldRef__0 extends ObjectRefWrapper implements Cloneable
    {
        public static final long serialVersionUID  = 13303790L;
        public static final long versionSignature  = 1355918497L;
        /**
         * The decoder whose WindowBuffer field is read and assigned.
         */
        private PrinoDexWindowDecoder objref;

        /**
         * Reads the field on each call, so an array the accessor stored through setValue is the
         * one later seen by the decoder.
         */
        public Object getValue()
        {
            return PrinoDexWindowDecoder.__Accessor__0x00000001(objref);
        }

        public void setValue(Object o)
        {
            PrinoDexWindowDecoder.__Accessor__0x00000002(objref, (ClrUInt8Array) o);
        }

        public __FieldRef__0(PrinoDexWindowDecoder objref)
        {
            this.objref = objref;
        }

        public __FieldRef__0(final ITypeable type) { super(type); }
    }
}
