/*
 * Holds shared constants for recognizing stored file formats: two header byte arrays of length 17
 * and 7, filled once in the static initializer, and twelve single-byte file-type codes with the
 * values 0 through 11. ByteArraysEqual compares two byte arrays element by element, which allows a
 * header read from a file to be matched against these constants. The class is abstract, and all of
 * its data lives in static members. _GetType and MagicNumbersAttrib expose a descriptor that lists
 * the method, both constructors and all fourteen fields.
 */
package FenvaNex;

import clr.compiler.ArraysOps;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ClrUInt8Array;
import system.Reflection.ParameterInfo;
import system.Runtime.CompilerServices.RuntimeHelpers;
import system.Type;

public abstract class MagicNumbers extends system.Object
    implements Cloneable, ITypeableImplementable
{

	/**
	 * Assigned once in the static initializer, so it is filled before any code can read it, with a
	 * length of 17.
	 */
	public static ClrUInt8Array MicrosoftBinarySerializationHeader;
	/**
	 * Assigned in the static initializer with a length of 7.
	 */
	public static ClrUInt8Array SourceGearVaultFileHeader;
	/**
	 * The twelve type codes take the consecutive values 0 to 11 in declaration order, and no two
	 * are equal, so a single code byte matches at most one field.
	 */
	public static byte VaultFileType_RepositoryCache;
	public static byte VaultFileType_WorkingFolderState;
	public static byte VaultFileType_CheckOutList;
	public static byte VaultFileType_LoginProfile;
	public static byte VaultFileType_WorkingFolderAssignments;
	public static byte VaultFileType_SelectionString;
	public static byte VaultFileType_ChangeSetItems;
	public static byte VaultFileType_ChangeSetComment;
	public static byte VaultFileType_ExpandedNodes;
	public static byte VaultFileType_PendingLocalDeletions;
	public static byte VaultFileType_LastStructureGetTime;
	public static byte VaultFileType_KnownChanges;

	static {
		// The try lets any throwable from the array helpers leave the initializer through rethrow,
		// including checked ones; if one does, initialization of this class fails.
		try {
			ClrUInt8Array magicMS = ArraysOps.CreateUInt8Array(17);
			// Each array is first sized and then filled from its encoded literal by
			// InitializeArray.
			RuntimeHelpers.InitializeArray(magicMS, "0001000000????????0100000000000000");
			MicrosoftBinarySerializationHeader = magicMS;
			ClrUInt8Array file = ArraysOps.CreateUInt8Array(7);
			RuntimeHelpers.InitializeArray(file, "73677661756<74");
			SourceGearVaultFileHeader = file;
			VaultFileType_RepositoryCache = 0;
			VaultFileType_WorkingFolderState = 1;
			VaultFileType_CheckOutList = 2;
			VaultFileType_LoginProfile = 3;
			VaultFileType_WorkingFolderAssignments = 4;
			VaultFileType_SelectionString = 5;
			VaultFileType_ChangeSetItems = 6;
			VaultFileType_ChangeSetComment = 7;
			VaultFileType_ExpandedNodes = 8;
			VaultFileType_PendingLocalDeletions = 9;
			VaultFileType_LastStructureGetTime = 10;
			VaultFileType_KnownChanges = 11;
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * Returns false if either array is null, so two nulls also compare unequal, and false if the
	 * lengths differ. Otherwise it checks each index and stops at the first mismatch. For example,
	 * {1,2,3} against {1,2,4} returns false at index 2, and two empty arrays return true.
	 */
	public static boolean ByteArraysEqual(ClrUInt8Array x, ClrUInt8Array y)
	{
		int i = 0;
		if (x == null || y == null || x.getLength() != y.getLength())
			return false;
		for (i = 0; i < x.getLength(); i++)
			if (x.getValue(i) != y.getValue(i))
				return false;

		return true;
	}

	public MagicNumbers()
	{
	}

    /**
     * Returns the shared descriptor only when the runtime class is exactly MagicNumbers, and null
     * for an instance of any subclass.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if(MagicNumbers.thisClass == null)
            MagicNumbers.thisClass = Class.forName("FenvaNex.MagicNumbers");
        if(MagicNumbers.thisClass != (this.getClass()))
            return null;
        else
            return MagicNumbers.MagicNumbersAttrib._INSTANCE;
    }

	public MagicNumbers(ITypeable _cil_this)
	{
		super(_cil_this);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

    public static final long serialVersionUID =   13303790L;
    public static final long versionSignature =   1355918497L;
    private static java.lang.Class thisClass;
    /**
     * Describes the class to the runtime: ByteArraysEqual with its return type in slot 0, the
     * instance constructor, the static initializer, and the fourteen static fields.
     */
    public static class MagicNumbersAttrib extends TypeInfo implements Cloneable
    {

        public void createMethodData()
        {
            ParameterInfo equalParams[] = new ParameterInfo[3];
            equalParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            equalParams[1] = TypeInfo.createParameterInfo("x", "System.Byte[]", 1, 0);
            equalParams[2] = TypeInfo.createParameterInfo("y", "System.Byte[]", 2, 0);
            addMethodData("ByteArraysEqual", null, 150, 0, null, null, equalParams);
        }

        public void createConstructorData()
        {
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
            // This ".cctor" entry corresponds to the static initializer block of the outer class.
            addConstructorData(".cctor", 6289, 0, null, null, new ParameterInfo[1]);
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            // Fields are listed one per entry in declaration order, and all fourteen carry the
            // same flag value.
            addFieldData("MicrosoftBinarySerializationHeader", "System.Byte[]", 22, null);
            addFieldData("SourceGearVaultFileHeader", "System.Byte[]", 22, null);
            addFieldData("VaultFileType_RepositoryCache", "System.Byte", 22, null);
            addFieldData("VaultFileType_WorkingFolderState", "System.Byte", 22, null);
            addFieldData("VaultFileType_CheckOutList", "System.Byte", 22, null);
            addFieldData("VaultFileType_LoginProfile", "System.Byte", 22, null);
            addFieldData("VaultFileType_WorkingFolderAssignments", "System.Byte", 22, null);
            addFieldData("VaultFileType_SelectionString", "System.Byte", 22, null);
            addFieldData("VaultFileType_ChangeSetItems", "System.Byte", 22, null);
            addFieldData("VaultFileType_ChangeSetComment", "System.Byte", 22, null);
            addFieldData("VaultFileType_ExpandedNodes", "System.Byte", 22, null);
            addFieldData("VaultFileType_PendingLocalDeletions", "System.Byte", 22, null);
            addFieldData("VaultFileType_LastStructureGetTime", "System.Byte", 22, null);
            addFieldData("VaultFileType_KnownChanges", "System.Byte", 22, null);
        }

        public void createTypeData()
        {
            addTypeData("FenvaNex.MagicNumbers", "FenvaNex", 1048705, null);
        }

        public static MagicNumbersAttrib createInstance()
        {
            return new MagicNumbersAttrib();
        }

        public MagicNumbersAttrib()
        {
        }

        public MagicNumbersAttrib(ITypeable _cil_this)
        {
            super(_cil_this);
        }

        public static final MagicNumbersAttrib _INSTANCE;
        static 
        {
            _INSTANCE = MagicNumbersAttrib.createInstance();
        }

        public static final long serialVersionUID =   13303790L;
        public static final long versionSignature =   1355918497L;
    }

}
