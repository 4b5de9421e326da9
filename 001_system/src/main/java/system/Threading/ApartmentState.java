/*
 * Defines an integer-backed enumeration with three values, each exposed both as an int constant
 * and as a shared instance, and getEnumForValue maps an int back to the shared instance.
 */
package system.Threading;

import system.ClrInt32;
import system.IClrInt;

public class ApartmentState extends system.Enum implements IClrInt {
	public int value__;
	public static final int STA = 0;
	public static final ApartmentState _STA = new ApartmentState(STA);
	public static final int MTA = 1;
	public static final ApartmentState _MTA = new ApartmentState(MTA);
	public static final int Unknown = 2;
	public static final ApartmentState _Unknown = new ApartmentState(Unknown);

	private ApartmentState(int value) {
		this.value__ = value;
	}

	public int getValue() {
		return this.value__;
	}

	public void setValue(int value) {
		this.value__ = value;
	}

	/**
	 * Returns the shared instance for 0, 1 or 2 and throws IllegalArgumentException for any other
	 * value, e.g. 3.
	 */
	public static ApartmentState getEnumForValue(int value) {
		switch (value) {
			case ApartmentState.STA:
				return ApartmentState._STA;
			case ApartmentState.MTA:
				return ApartmentState._MTA;
			case ApartmentState.Unknown:
				return ApartmentState._Unknown;
			default:
				throw new IllegalArgumentException("The value " + value + " is not valid for enumeration ApartmentState"); 
		}
	}

	protected Object GetValue() {
		return new ClrInt32(getValue());
	}

	/**
	 * Leaves value__ at 0, which is the same value as STA.
	 */
	public ApartmentState() {
	}

}
