/*
 * Enumeration of method implementation flags, each kept both as an int constant and as a prebuilt
 * instance holding that value. Several names share one value (Managed and IL, Runtime and
 * CodeTypeMask, Unmanaged and ManagedMask), so a value alone cannot tell those names apart.
 * Instances expose their value as a raw int through getValue and boxed as ClrInt32 through
 * GetValue.
 */
package system.Reflection;

import system.ClrInt32;
import system.IClrInt;

public class MethodImplAttributes extends system.Enum implements IClrInt{
    /**
     * The wrapped flag value; setValue replaces it, including on the shared static instances
     * declared below.
     */
    public int value__;

	public  static  final  int    Managed              = 0x0000;
	public static final MethodImplAttributes _Managed = new MethodImplAttributes(Managed);
	public  static  final  int    IL                   = 0x0000;
	public static final MethodImplAttributes _IL = new MethodImplAttributes(IL);
	public  static  final  int    Native               = 0x0001;
	public static final MethodImplAttributes _Native = new MethodImplAttributes(Native);
	public  static  final  int    OPTIL                = 0x0002;
	public static final MethodImplAttributes _OPTIL = new MethodImplAttributes(OPTIL);
	public  static  final  int    Runtime              = 0x0003;
	public static final MethodImplAttributes _Runtime = new MethodImplAttributes(Runtime);
	public  static  final  int    CodeTypeMask         = 0x0003;
	public static final MethodImplAttributes _CodeTypeMask = new MethodImplAttributes(CodeTypeMask);
	public  static  final  int    Unmanaged            = 0x0004;
	public static final MethodImplAttributes _Unmanaged = new MethodImplAttributes(Unmanaged);
	public  static  final  int    ManagedMask          = 0x0004;
	public static final MethodImplAttributes _ManagedMask = new MethodImplAttributes(ManagedMask);
	public  static  final  int    NoInlining           = 0x0008;
	public static final MethodImplAttributes _NoInlining = new MethodImplAttributes(NoInlining);
	public  static  final  int    ForwardRef           = 0x0010;
	public static final MethodImplAttributes _ForwardRef = new MethodImplAttributes(ForwardRef);
	public  static  final  int    Synchronized         = 0x0020;
	public static final MethodImplAttributes _Synchronized = new MethodImplAttributes(Synchronized);
	public  static  final  int    PreserveSig          = 0x0080;
	public static final MethodImplAttributes _PreserveSig = new MethodImplAttributes(PreserveSig);
	public  static  final  int    InternalCall         = 0x1000;
	public static final MethodImplAttributes _InternalCall = new MethodImplAttributes(InternalCall);
	public  static  final  int    MaxMethodImplVal     = 0xffff;
	public static final MethodImplAttributes _MaxMethodImplVal = new MethodImplAttributes(MaxMethodImplVal);
	/**
	 * Leaves value__ at 0, the same value as Managed and IL.
	 */
	public MethodImplAttributes() {

	}
	/**
	 * Used only by the static instances above to fix each one's value.
	 */
	private MethodImplAttributes(int value) {
		value__ = value;
	}	
	public void setValue(int value) {
		 value__ = value;
	}

	public int getValue(){
		return value__;
	}
	
	/**
	 * Builds a new ClrInt32 around the raw value on each call.
	 */
	public Object GetValue(){
		return new ClrInt32(getValue());
	}
}
