/*
 * Integer-backed enumeration with four named values, each exposed both as an int constant and as a
 * shared PlatformID instance. getEnumForValue maps an int to the matching shared instance, and
 * GetValue boxes the current value.
 */
package system;

public class PlatformID extends Enum implements IClrInt {
	public int value__;

	public static final int Win32S = 0;
	public static final PlatformID _Win32S = new PlatformID(Win32S);
	public static final int Win32Windows = 1;
	public static final PlatformID _Win32Windows = new PlatformID(Win32Windows);
	public static final int Win32NT = 2;
	public static final PlatformID _Win32NT = new PlatformID(Win32NT);
	public static final int WinCE = 3;
	public static final PlatformID _WinCE = new PlatformID(WinCE);

	public PlatformID() {
	}

	// Creates the shared instance for one of the constants above.
	private PlatformID(int value) {
		this.value__ = value;
	}


	public int getValue() { return value__; }
	public void setValue(int value) { value__ = value; }

	/**
	 * Returns one of the four shared instances rather than a new object. For example, 2 gives
	 * _Win32NT, while 4 or -1 throws IllegalArgumentException.
	 */
	public static PlatformID getEnumForValue(int value) {
		switch(value) {
			case Win32S:   return _Win32S;
			case Win32Windows: return _Win32Windows;
			case Win32NT:  return _Win32NT;
			case WinCE:	   return _WinCE;
		default: throw new IllegalArgumentException("The value " + value + " is not"
			+ " valid for enumeration PlatformID");
		}
	}

	/**
	 * Boxes the current value__ as a ClrInt32.
	 */
	protected java.lang.Object GetValue() {
		return new ClrInt32(getValue());
	}

}
