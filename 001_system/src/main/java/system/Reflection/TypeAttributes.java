package system.Reflection;

import system.ClrInt32;
import system.IClrInt;

/**
 * Enum wrapper over the type attribute bit flags. Each int constant has a matching shared instance
 * prefixed with "_".
 */
public class TypeAttributes
	extends system.Enum
	implements IClrInt {

	/**
	 * Class, AutoLayout, AnsiClass and NotPublic all equal zero. A zero field means the default
	 * for each of those groups, not a flag that is set.
	 */
	public static final int Class            = 0x00000000;	// Type is a class
	public static final TypeAttributes _Class            = new TypeAttributes(Class);
	public static final int AutoLayout       = 0x00000000;	// Class fields are auto-laid out
	public static final TypeAttributes _AutoLayout       = new TypeAttributes(AutoLayout);
	public static final int AnsiClass        = 0x00000000;	// Class uses ANSI encoding
	public static final TypeAttributes _AnsiClass        = new TypeAttributes(AnsiClass);
	public static final int NotPublic        = 0x00000000;	// Class has no public scope
	public static final TypeAttributes _NotPublic        = new TypeAttributes(NotPublic);
	public static final int Public           = 0x00000001;	// Class has public scope
	public static final TypeAttributes _Public           = new TypeAttributes(Public);
	public static final int NestedPublic     = 0x00000002;	// Class is nested with public visibility
	public static final TypeAttributes _NestedPublic     = new TypeAttributes(NestedPublic);
	public static final int NestedPrivate    = 0x00000003;	// Class is nested with private visibility
	public static final TypeAttributes _NestedPrivate    = new TypeAttributes(NestedPrivate);
	public static final int NestedFamily     = 0x00000004;	// Class is nested with family visibility
	public static final TypeAttributes _NestedFamily     = new TypeAttributes(NestedFamily);
	public static final int NestedAssembly   = 0x00000005;	// Class is nested with assembly visibility
	public static final TypeAttributes _NestedAssembly   = new TypeAttributes(NestedAssembly);
	public static final int NestedFamANDAssem= 0x00000006;	// Class is nested with family and assembly visibility
	public static final TypeAttributes _NestedFamANDAssem= new TypeAttributes(NestedFamANDAssem);
	/**
	 * The visibility values 0 to 7 are exclusive values inside this 3-bit mask, not separate bits.
	 * Test them with (flags & VisibilityMask) == NestedPrivate, not with a plain AND against
	 * NestedPrivate.
	 */
	public static final int VisibilityMask   = 0x00000007;
	public static final TypeAttributes _VisibilityMask   = new TypeAttributes(VisibilityMask);
	/**
	 * Shares the value 7 with VisibilityMask.
	 */
	public static final int NestedFamORAssem = 0x00000007;	// Class is nested with family or assembly visibility
	public static final TypeAttributes _NestedFamORAssem = new TypeAttributes(NestedFamORAssem);
	public static final int SequentialLayout = 0x00000008;	// Class fields are laid out sequentially
	public static final TypeAttributes _SequentialLayout = new TypeAttributes(SequentialLayout);
	public static final int ExplicitLayout   = 0x00000010;	// Layout is supplied explicitly
	public static final TypeAttributes _ExplicitLayout   = new TypeAttributes(ExplicitLayout);
	/**
	 * Combines SequentialLayout (8) and ExplicitLayout (16).
	 */
	public static final int LayoutMask       = 0x00000018;
	public static final TypeAttributes _LayoutMask       = new TypeAttributes(LayoutMask);
	public static final int Interface        = 0x00000020;	// Type is an interface
	public static final TypeAttributes _Interface        = new TypeAttributes(Interface);
	public static final int ClassSemanticsMask=0x00000020;
	public static final TypeAttributes _ClassSemanticsMask=new TypeAttributes(ClassSemanticsMask);
	public static final int Abstract         = 0x00000080;	// Type is abstract
	public static final TypeAttributes _Abstract         = new TypeAttributes(Abstract);
	public static final int Sealed           = 0x00000100;	// Type is concrete and may not be extended
	public static final TypeAttributes _Sealed           = new TypeAttributes(Sealed);
	public static final int SpecialName     = 0x00000400;	// Class name is special.  Name describes how.
	public static final TypeAttributes _SpecialName     = new TypeAttributes(SpecialName);

	// Implementation attributes.
	public static final int RTSpecialName    = 0x00000800;	// CLI provides 'special' behavior, depending upon the name of the Type.
	public static final TypeAttributes _RTSpecialName    = new TypeAttributes(RTSpecialName);
	public static final int Import           = 0x00001000;	// Type has corresponding import entry in tblImportedType
	public static final TypeAttributes _Import           = new TypeAttributes(Import);
	public static final int Serializable     = 0x00002000;	// Type is serializable.
	public static final TypeAttributes _Serializable     = new TypeAttributes(Serializable);
	public static final int UnicodeClass     = 0x00010000;	// Class uses Unicode encoding
	public static final TypeAttributes _UnicodeClass     = new TypeAttributes(UnicodeClass);
	public static final int AutoClass        = 0x00020000;	// Class uses Auto encoding
	public static final TypeAttributes _AutoClass        = new TypeAttributes(AutoClass);
	/**
	 * Combines UnicodeClass and AutoClass.
	 */
	public static final int StringFormatMask = 0x00030000;
	public static final TypeAttributes _StringFormatMask = new TypeAttributes(StringFormatMask);

	public static final int HasSecurity      = 0x00040000;	// Type has security associate with it.
	public static final TypeAttributes _HasSecurity      = new TypeAttributes(HasSecurity);
	/**
	 * Combines RTSpecialName (0x800) and HasSecurity (0x40000): 2048 + 262144 = 264192.
	 */
	public static final int ReservedMask     = 0x00040800;
	public static final TypeAttributes _ReservedMask     = new TypeAttributes(ReservedMask);
	public static final int BeforeFieldInit  = 0x00100000;	// Initialize the class any time before fisrt static field access
	public static final TypeAttributes _BeforeFieldInit  = new TypeAttributes(BeforeFieldInit);
	



	public TypeAttributes() {
	}

	private TypeAttributes(int value) {
		value__ = value;
	}

	/**
	 * The value is freely mutable, so changing a shared "_" instance changes it for every user.
	 */
	public void setValue(int v) { value__ = v; };
	public int getValue() { return value__; };

	public int value__;

	public Object GetValue() {
		return new ClrInt32(this.getValue());
	};

	/**
	 * Maps only single named values to shared instances. Combined flags such as Public|Sealed
	 * (257) throw IllegalArgumentException. Duplicate values resolve to one name: 0 gives _Class
	 * and 7 gives _VisibilityMask.
	 */
	public static TypeAttributes getEnumForValue(int val) {
		switch (val) {
			case 0: return TypeAttributes._Class;
			case 1: return TypeAttributes._Public;
			case 2: return TypeAttributes._NestedPublic;
			case 3: return TypeAttributes._NestedPrivate;
			case 4: return TypeAttributes._NestedFamily;
			case 5: return TypeAttributes._NestedAssembly;
			case 6: return TypeAttributes._NestedFamANDAssem;
			case 7: return TypeAttributes._VisibilityMask;
			case 8: return TypeAttributes._SequentialLayout;
			case 16: return TypeAttributes._ExplicitLayout;
			case 24: return TypeAttributes._LayoutMask;
			case 32: return TypeAttributes._Interface;
			case 128: return TypeAttributes._Abstract;
			case 256: return TypeAttributes._Sealed;
			case 1024: return TypeAttributes._SpecialName;
			case 2048: return TypeAttributes._RTSpecialName;
			case 4096: return TypeAttributes._Import;
			case 8192: return TypeAttributes._Serializable;
			case 65536: return TypeAttributes._UnicodeClass;
			case 131072: return TypeAttributes._AutoClass;
			case 196608: return TypeAttributes._StringFormatMask;
			case 262144: return TypeAttributes._HasSecurity;
			case 264192: return TypeAttributes._ReservedMask;
			case 1048576: return TypeAttributes._BeforeFieldInit;
			

			default:
				throw new IllegalArgumentException("The value " + val + " is not"
					+ " valid for enumeration TypeAttributes");
		}
	};

} // class TypeAttributes
