/*
 * Keeps one date-time value in step with a cache file on disk. The folder constructor loads it
 * through Update while holding the system mutex. Update asks the base class to read the file and
 * replaces the in-memory value under the member lock only when that read succeeds. The setter
 * takes the member lock and then the system mutex, and saves each new value through
 * SaveObjectToDisk. WriteCacheMember and ReadCacheMember fix the byte layout, with the version 1
 * body stored as UTC ticks. A nested type-info class describes the members to the reflection layer
 * through one shared instance.
 */
package FenvaNex;

import BrataZa.SimpleLogger;
import BrataZa.VaultDate;
import BrataZa.VaultDateTime;

import clr.System.FormatExceptionStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.compiler.UnsignedConvert;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Cache member that holds one VaultDateTime on disk, stored as a file header, a file type byte, a
 * format version byte and the universal-time ticks as a 64-bit integer.
 */
public class CacheMember_LastStructureGetTime extends CacheMember implements Cloneable, ITypeableImplementable
{
    /**
     * Starts as VaultDate.EmptyDate() so the member has a value even when no file can be read;
     * later replaced by Update, the setter or Reset.
     */
    private   VaultDateTime  _lastStructureGetTime;

    public CacheMember_LastStructureGetTime(final String folder)
    {
        super(folder);
        this._lastStructureGetTime = VaultDate.EmptyDate();
        // The mutex is held across the disk read so other holders of the system mutex cannot
        // change the file mid-read; the finally block releases it even if Update throws.
        this.TakeSystemMutex();
        try {
            this.Update();
        }
        finally {
            this.ReleaseSystemMutex();
        }
    }

    /**
     * Puts the empty date back and saves it, so a later folder constructor reads the empty date
     * rather than the older value.
     */
    public void Reset()
    {
        this._lastStructureGetTime = VaultDate.EmptyDate();
        this.SaveObjectToDisk(this._lastStructureGetTime);
    }

    private void Update()
    {
        Object o = null;
        // Boxing null gives UpdateObjectFromDisk a slot to fill; the field is only replaced when
        // that call returns true, so on failure the value set before Update stays.
        final ObjectRefWrapper objectRefWrapper = Boxer.Box(o);
        objectRefWrapper.setValue(null);
        if (this.UpdateObjectFromDisk(objectRefWrapper)) {
            final Object lock = this.get_MemberLock();
            // Taking the member lock orders this write with the one made by the setter, which
            // holds the same lock.
            synchronized (lock) {
                this._lastStructureGetTime = (VaultDateTime)objectRefWrapper.getValue();
            }
        }
    }

    public VaultDateTime get_LastStructureGetTime()
    {
        return this._lastStructureGetTime;
    }

    public void set_LastStructureGetTime(final VaultDateTime value)
    {
        final Object lock = this.get_MemberLock();
        Object o = null;
        // The member lock is taken before the system mutex, so in-process readers using the lock
        // and other mutex holders see the field and file change together; the mutex is released in
        // finally even if saving fails.
        synchronized (lock) {
            this.TakeSystemMutex();
            try {
                this._lastStructureGetTime = value;
                this.SaveObjectToDisk(this._lastStructureGetTime);
            }
            finally {
                this.ReleaseSystemMutex();
            }
        }
    }

    protected boolean WriteCacheMember(final Object o, final BinaryWriter binaryWriter)
    {
        // Layout: file header, file type, format version, then the version-specific body.
        binaryWriter.Write(MagicNumbers.SourceGearVaultFileHeader);
        // The type byte goes through UnsignedConvert.toUByte, the same conversion ReadCacheMember
        // compares against, so both sides agree on its value.
        binaryWriter.Write$V$BinaryWriter$UB$((byte)UnsignedConvert.toUByte(MagicNumbers.VaultFileType_LastStructureGetTime));
        // Version byte 1 is the only one ReadCacheMember accepts; a new body format needs a new
        // number here and a matching branch there.
        binaryWriter.Write$V$BinaryWriter$UB$((byte)1);
        return this.WriteVersion1((BrataZa.VaultDateTime)o, binaryWriter);
    }

    protected boolean ReadCacheMember(final ObjectRefWrapper objectRefWrapper, final BinaryReader binaryReader)
    {
        // A wrong type byte throws a FormatException before the version byte is read; a right type
        // with any version other than 1 throws after it.
        if (binaryReader.ReadByte() != UnsignedConvert.toUByte(MagicNumbers.VaultFileType_LastStructureGetTime)) {
            throw FormatExceptionStaticWrapper.FormatExceptionCtor("The supplied stream is not a LastStructureGetTime file.");
        }
        if (binaryReader.ReadByte() == 1) {
            return this.ReadVersion1(objectRefWrapper, binaryReader);
        }
        throw FormatExceptionStaticWrapper.FormatExceptionCtor("The supplied stream is of an incompatable version.");
    }

    /**
     * Writes only the tick count in universal time, as 8 bytes, which ReadVersion1 turns back into
     * local time. The failure is returned as false, so the caller sees no exception.
     */
    private boolean WriteVersion1(final VaultDateTime vaultDateTime, final BinaryWriter binaryWriter)
    {
        boolean result = false;
        try {
            // Converting to universal time before taking ticks makes the stored number independent
            // of the writer's time zone.
            binaryWriter.Write$V$BinaryWriter$J$(vaultDateTime.ToUniversalTime().get_Ticks());
            result = true;
        }
        catch (Throwable t) {
            result = false;
        }
        return result;
    }

    private boolean ReadVersion1(final ObjectRefWrapper objectRefWrapper, final BinaryReader binaryReader)
    {
        boolean result = false;
        Object o = null;
        long lastStructureGetTime = 0L;
        VaultDateTime vaultDateTime = null;
        try {
            // Reads the 8 bytes written by WriteVersion1 and rebuilds the date through createClass
            // before moving it to local time.
            lastStructureGetTime = binaryReader.ReadInt64();
            vaultDateTime = createClass(lastStructureGetTime).ToLocalTime();
            result = true;
        }
        catch (Throwable t) {
            // On any exception the error is logged and the slot gets the current time rather than
            // null, yet false is returned so the caller can still tell the read failed.
            SimpleLogger.get_Log().WriteLine("cache", "Exception when reading CacheMember_LastStructureGetTime", t);
            vaultDateTime = VaultDateTime.get_Now();
            result = false;
        }
        // The slot is filled on both paths, so a caller that ignores the result never gets null
        // from this method.
        objectRefWrapper.setValue(vaultDateTime);
        return result;
    }

    //**************************************************************************
    // ITypeable generated methods.
    //**************************************************************************

    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    /**
     * Filled by the first call to _GetType and reused by later calls.
     */
    private static Class thisClass;

    /**
     * Returns the shared type-info instance only when the runtime class is exactly this class; for
     * an instance of a subclass it returns null.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        boolean flag = false;
        if (CacheMember_LastStructureGetTime.thisClass == null) {
            CacheMember_LastStructureGetTime.thisClass = Class.forName("FenvaNex.CacheMember_LastStructureGetTime");
        }
        if (CacheMember_LastStructureGetTime.thisClass != this.getClass()) {
            flag = false;
        }
        else {
            flag = true;
        }
        if (flag) {
            return CacheMember_LastStructureGetTime.CacheMember_LastStructureGetTimeAttrib._INSTANCE;
        }
        return null;
    }

    /**
     * Skips the mutex and disk read done by the folder constructor, leaving the field at its Java
     * default of null.
     */
    public CacheMember_LastStructureGetTime(final ITypeable typeable)
    {
        super(typeable);
    }

    /**
     * Wraps raw ticks in a VaultDateTime; ReadVersion1 calls it on the ticks read from disk.
     */
    public static VaultDateTime createClass(long ticks)
    {
        return new VaultDateTime(ticks);
    }

    //**************************************************************************
    // Type information classes.
    //**************************************************************************

    public static class CacheMember_LastStructureGetTimeAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;

        /**
         * Built once in the static initializer and returned by _GetType for every instance whose
         * class is exactly the outer class.
         */
        public static final CacheMember_LastStructureGetTimeAttrib _INSTANCE;

        public CacheMember_LastStructureGetTimeAttrib()
        {
        }

        /**
         * Registers one entry per method; in each array slot 0 describes the return value and is
         * left null for void methods, and later slots describe the parameters by position.
         */
        public void createMethodData()
        {
            ParameterInfo[] array = null;
            ParameterInfo[] array2 = null;
            ParameterInfo[] array3 = null;
            ParameterInfo[] array4 = null;
            ParameterInfo[] array5 = null;
            ParameterInfo[] array6 = null;
            ParameterInfo[] array7 = null;
            ParameterInfo[] array8 = null;
            array2 = new ParameterInfo[1];
            this.addMethodData("Reset", null, 134, 0, null, null, array2);
            array3 = new ParameterInfo[1];
            this.addMethodData("Update", null, 129, 0, null, null, array3);
            array4 = new ParameterInfo[1];
            array4[0] = createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0);
            this.addMethodData("get_LastStructureGetTime", null, 2182, 0, null, null, array4);
            array5 = new ParameterInfo[2];
            array5[1] = createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
            this.addMethodData("set_LastStructureGetTime", null, 2182, 0, null, null, array5);
            array6 = new ParameterInfo[3];
            array6[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            array6[1] = createParameterInfo("o", "System.Object", 1, 0);
            array6[2] = createParameterInfo("bw", "System.IO.BinaryWriter", 2, 0);
            this.addMethodData("WriteCacheMember", null, 196, 0, null, null, array6);
            array7 = new ParameterInfo[3];
            array7[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            array7[1] = createParameterInfo("o", "System.Object", 1, 32768);
            array7[2] = createParameterInfo("br", "System.IO.BinaryReader", 2, 0);
            this.addMethodData("ReadCacheMember", null, 196, 0, null, null, array7);
            array8 = new ParameterInfo[3];
            array8[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            array8[1] = createParameterInfo("lastStructureGetTime", "BrataZa.VaultDateTime", 1, 0);
            array8[2] = createParameterInfo("bw", "System.IO.BinaryWriter", 2, 0);
            this.addMethodData("WriteVersion1", null, 129, 0, null, null, array8);
            array = new ParameterInfo[3];
            array[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            array[1] = createParameterInfo("o", "System.Object", 1, 32768);
            array[2] = createParameterInfo("br", "System.IO.BinaryReader", 2, 0);
            this.addMethodData("ReadVersion1", null, 129, 0, null, null, array);
        }

        public void createConstructorData()
        {
            Object o = null;
            final ParameterInfo[] array = new ParameterInfo[2];
            array[1] = createParameterInfo("folder", "System.String", 1, 0);
            // Only the folder constructor is described here; the ITypeable constructor gets no
            // entry.
            this.addConstructorData(".ctor", 6278, 0, null, null, array);
        }

        public void createPropertyData()
        {
            // The getter and setter are given by name as strings, so renaming either method
            // requires the same change here and in createMethodData.
            this.addPropertyData("LastStructureGetTime", "BrataZa.VaultDateTime", 0, "get_LastStructureGetTime", "set_LastStructureGetTime", null, null);
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            // Describes the single private field by its declared type name.
            this.addFieldData("_lastStructureGetTime", "BrataZa.VaultDateTime", 1, null);
        }

        public void createTypeData()
        {
            this.addTypeData("FenvaNex.CacheMember_LastStructureGetTime", "FenvaNex", 1048576, null);
        }

        public CacheMember_LastStructureGetTimeAttrib(final ITypeable typeable)
        {
            super(typeable);
        }

        public static CacheMember_LastStructureGetTimeAttrib createClass()
        {
            return new CacheMember_LastStructureGetTimeAttrib();
        }

        static {
            // The one instance is created when this nested class is initialized, before _GetType
            // can return it.
            _INSTANCE = createClass();
        }
    }
}
