/*
 * Models the days of the week as an enumeration: each day has an int constant from 0 for Sunday to
 * 6 for Saturday and a matching instance built once. getEnumForValue maps an int back to that
 * shared instance, and GetValue boxes value__ as a ClrInt32.
 */
package system;

public class DayOfWeek extends Enum
		implements IClrInt {

	public int value__;
	public static final int Sunday = 0;
	public static final DayOfWeek _Sunday = new DayOfWeek(0);
	public static final int Monday = 1;
	public static final DayOfWeek _Monday = new DayOfWeek(1);
	public static final int Tuesday = 2;
	public static final DayOfWeek _Tuesday = new DayOfWeek(2);
	public static final int Wednesday = 3;
	public static final DayOfWeek _Wednesday = new DayOfWeek(3);
	public static final int Thursday = 4;
	public static final DayOfWeek _Thursday = new DayOfWeek(4);
	public static final int Friday = 5;
	public static final DayOfWeek _Friday = new DayOfWeek(5);
	public static final int Saturday = 6;
	public static final DayOfWeek _Saturday = new DayOfWeek(6);

	/**
	 * Within this class it is called only for the seven shared day instances.
	 */
	private DayOfWeek(int val) {
		value__ = val;
	}

	public DayOfWeek() {
		value__ = 0;
	}


	public int getValue() {
		return value__;
	}

	public void setValue(int value) {
		 value__ = value;
	}

	/**
	 * For example 3 returns _Wednesday, while anything outside 0 to 6, such as 7 or -1, throws
	 * IllegalArgumentException.
	 */
	public static DayOfWeek getEnumForValue(int value) {
		switch (value) {
			case Sunday:
				return _Sunday;
			case Monday:
				return _Monday;
			case Tuesday:
				return _Tuesday;
			case Wednesday:
				return _Wednesday;
			case Thursday:
				return _Thursday;
			case Friday:
				return _Friday;
			case Saturday:
				return _Saturday;
			default:
				throw new IllegalArgumentException("The value " + value + " is not" +
					" valid for enumeration DayOfWeek");
		}
	}

	protected java.lang.Object GetValue() {
		return new ClrInt32(getValue());
	}

}
