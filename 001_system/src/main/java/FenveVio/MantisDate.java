package FenveVio;

import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.DateTime;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Class that wraps the standard DateTime system class to help define several common date oriented routines
 *
 * @see DateTime
 */
public final class MantisDate extends system.Object implements Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	private MantisDate() {
	}

	/**
	 * Returns a DateTime with a empty date, currently set to 7/1/1850.
	 *
	 * @return empty date
	 */
	public static DateTime EmptyDate() {
		// 1850 falls below the 1900 cut-off in IsEmptyDate, so this value always reads back as
		// empty.
		return createDate(1850, 7, 1);
	}

	/**
	 * Treats any DateTime with a year before 1900 as empty, which covers the
	 * date returned by MantisDate::EmptyDate().
	 *
	 * @param dt
	 * @return boolean, true if dt is empty, false otherwise
	 * @see DateTime
	 * @see MantisDate#EmptyDate()
	 */
	public static boolean IsEmptyDate(DateTime dt) {
		// This is a strict less-than test: 31 Dec 1899 counts as empty, while 1 Jan 1900 does not.
		return Compare.cmpLT(dt.get_Year(), 1900);
	}

	/**
	 * @return
	 * @throws ClassNotFoundException
	 */
	public Type _GetType() throws ClassNotFoundException {
  		if (thisClass == null) {
  			thisClass = Class.forName("FenveVio.MantisDate");
  		}
		return thisClass == getClass() ? MantisDate.MantisDateAttrib._INSTANCE : null;
	}

	public static class MantisDateAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final MantisDate.MantisDateAttrib _INSTANCE;
		static {
			_INSTANCE = createAttrib();
		}


		public MantisDateAttrib() {
		}

		@Override
	   public void createMethodData() {
			ParameterInfo[] pArray = null;
			pArray = null;
			(pArray = new ParameterInfo[1]) [0]= TypeInfo.createParameterInfo(null, "System.DateTime", 0, 0);
			// The value 150 marks these entries as static, unlike the 134 given for instance
			// methods elsewhere.
			addMethodData("EmptyDate", null,
					150, 0, null, null, pArray);

			pArray = null;
			(pArray = new ParameterInfo[2]) [0]= TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			pArray[1]= TypeInfo.createParameterInfo("dt", "System.DateTime", 1, 0);
			addMethodData("IsEmptyDate", null,
					150, 0, null, null, pArray);

		}

		@Override
	   public void createConstructorData() {
			ParameterInfo[] pArray = null;
			addConstructorData(".ctor", 6273,
					0, null, null,
					(pArray = new ParameterInfo[1]));
		}

		@Override
	   public void createPropertyData() {
		}

		@Override
	   public void createEventData() {
		}

		@Override
	   public void createFieldData() {
		}

		@Override
	   public void createTypeData() {
			addTypeData("FenveVio.MantisDate", "DragnetLib", 1048833, null);
		}

		public MantisDateAttrib(ITypeable typeable) {
			super(typeable);
		}

		/**
		 * @return
		 */
		public static FenveVio.MantisDate.MantisDateAttrib createAttrib() {
			return new FenveVio.MantisDate.MantisDateAttrib();
		}
	}
	/**
	 * Builds a date-only value through __Ctor__ rather than a Java constructor, so the time part
	 * stays at its default.
	 */
	public static DateTime createDate(int year, int month, int day) {
		DateTime dtStartDate = new DateTime();
		dtStartDate.__Ctor__(year, month, day);
		return dtStartDate;
	}

	public MantisDate(ITypeable typeable) {
		super(typeable);
	}
}
