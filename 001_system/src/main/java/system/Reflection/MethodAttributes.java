/*
 * Defines method attribute values, each with a shared MethodAttributes instance. The low three
 * bits hold an access level number, and the values from 8 upward are single flags. Access levels
 * are read by masking with MemberAccessMask and comparing; flags are tested bit by bit. GetValue
 * boxes the value as ClrInt32.
 */
package system.Reflection;

import system.ClrInt32;
import system.IClrInt;

public class MethodAttributes extends system.Enum implements IClrInt
{
	public MethodAttributes(){}
	public int value__;
    /**
     * ReuseSlot and PrivateScope are both 0, so a zero value reads as either one.
     */
    public static final int ReuseSlot = 0;
    public static final MethodAttributes _ReuseSlot = new MethodAttributes(ReuseSlot);
    public static final int PrivateScope = 0;
    public static final MethodAttributes _PrivateScope = new MethodAttributes(PrivateScope);
    /**
     * Values 1 to 6 are access levels, not independent bits, so they must not be ORed together:
     * Family|Private gives 5, which reads as FamORAssem.
     */
    public static final int Private = 1;
    public static final MethodAttributes _Private = new MethodAttributes(Private);
    public static final int FamANDAssem = 2;
    public static final MethodAttributes _FamANDAssem = new MethodAttributes(FamANDAssem);
    public static final int Assembly = 3;
    public static final MethodAttributes _Assembly = new MethodAttributes(Assembly);
    public static final int Family = 4;
    public static final MethodAttributes _Family = new MethodAttributes(Family);
    public static final int FamORAssem = 5;
    public static final MethodAttributes _FamORAssem = new MethodAttributes(FamORAssem);
    public static final int Public = 6;
    public static final MethodAttributes _Public = new MethodAttributes(Public);
    /**
     * Extracts the access level: for a value of 6|16, the expression value & 7 gives 6, which is
     * Public.
     */
    public static final int MemberAccessMask = 7;
    public static final MethodAttributes _MemberAccessMask = new MethodAttributes(MemberAccessMask);
    public static final int UnmanagedExport = 8;
    public static final MethodAttributes _UnmanagedExport = new MethodAttributes(UnmanagedExport);
    public static final int Static = 16;
    public static final MethodAttributes _Static = new MethodAttributes(Static);
    public static final int Final = 32;
    public static final MethodAttributes _Final = new MethodAttributes(Final);
    public static final int Virtual = 64;
    public static final MethodAttributes _Virtual = new MethodAttributes(Virtual);
    public static final int HideBySig = 128;
    public static final MethodAttributes _HideBySig = new MethodAttributes(HideBySig);
    /**
     * NewSlot and VtableLayoutMask share the value 256.
     */
    public static final int NewSlot = 256;
    public static final MethodAttributes _NewSlot = new MethodAttributes(NewSlot);
    public static final int VtableLayoutMask = 256;
    public static final MethodAttributes _VtableLayoutMask = new MethodAttributes(VtableLayoutMask);
    public static final int CheckAccessOnOverride = 512;
    public static final MethodAttributes _CheckAccessOnOverride = new MethodAttributes(CheckAccessOnOverride);
    public static final int Abstract = 1024;
    public static final MethodAttributes _Abstract = new MethodAttributes(Abstract);
    public static final int SpecialName = 2048;
    public static final MethodAttributes _SpecialName = new MethodAttributes(SpecialName);
    public static final int RTSpecialName = 4096;
    public static final MethodAttributes _RTSpecialName = new MethodAttributes(RTSpecialName);
    public static final int PinvokeImpl = 8192;
    public static final MethodAttributes _PinvokeImpl = new MethodAttributes(PinvokeImpl);
    public static final int HasSecurity = 16384;
    public static final MethodAttributes _HasSecurity = new MethodAttributes(HasSecurity);
    public static final int RequireSecObject = 32768;
    public static final MethodAttributes _RequireSecObject = new MethodAttributes(RequireSecObject);
    /**
     * 53248 is 4096+16384+32768, which is RTSpecialName, HasSecurity and RequireSecObject
     * together.
     */
    public static final int ReservedMask = 53248;
    public static final MethodAttributes _ReservedMask = new MethodAttributes(ReservedMask);
	private MethodAttributes(int value)
	{
		this.value__ = value;
	}
	/**
	 * Changes value__ in place on this instance.
	 */
	public void setValue(int value) {
		this.value__ = value;
	}
	public int getValue() {
		return value__;
	}
    public Object GetValue()
    {
        return new ClrInt32(getValue());
    }
}
