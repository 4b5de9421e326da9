/*
 * Holds the five integers that x_unpack reads from a decoded key. slic.c sums n, requires t to
 * match and v to reach a minimum, and treats e as days after 2004-01-01, where an e of 0 counts
 * with no date check.
 */
package vs;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Данные, извлечённые из ключа.
 */
public class ssd
	extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class __ThisClass__0x00000000;
	public int e;
	public int v;
	public int n;
	public int t;
	/**
	 * Filled from key bytes 7–9; no other shown code reads it.
	 */
	public int u;

	/**
	 * Used by slic when unpacking a key; every field starts at 0 and is then overwritten.
	 */
	public ssd() {
		e = 0;
		v = 0;
		n = 0;
		t = 0;
		u = 0;
	}

	/**
	 * The arguments come in the order e, v, n, t, u, which differs from the byte order inside the
	 * key.
	 */
	public ssd(int expiry, int version, int count, int type, int userId) {
		this.e = expiry;
		this.v = version;
		this.n = count;
		this.t = type;
		this.u = userId;
	}

	public Type _GetType() throws ClassNotFoundException {
		if (__ThisClass__0x00000000 == null) {
			__ThisClass__0x00000000 = Class.forName("vs.ssd");
		}
		// Returns ssdAttrib._INSTANCE only for an object whose class is exactly ssd; subclasses
		// get null.
		return __ThisClass__0x00000000 == getClass() ? ssdAttrib._INSTANCE : null;
	}

	public ssd(ITypeable typeable) {
		super(typeable);
	}

	public static class ssdAttrib
		extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final ssdAttrib _INSTANCE = __CreateClass__0x00000000();

		public ssdAttrib() {}

		public void createMethodData() {}

		/**
		 * Registers both constructors; slot 0 of the second array stays null, and slots 1–5
		 * describe the parameters in declaration order.
		 */
		public void createConstructorData() {
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
			ParameterInfo[] infos = new ParameterInfo[6];
			infos[1] = TypeInfo.createParameterInfo("E", "System.Int32", 1, 0);
			infos[2] = TypeInfo.createParameterInfo("V", "System.Int32", 2, 0);
			infos[3] = TypeInfo.createParameterInfo("N", "System.Int32", 3, 0);
			infos[4] = TypeInfo.createParameterInfo("T", "System.Int32", 4, 0);
			infos[5] = TypeInfo.createParameterInfo("U", "System.Int32", 5, 0);
			addConstructorData(".ctor", 6278, 0, null, null, infos);
		}

		public void createPropertyData() {}

		public void createEventData() {}

		public void createFieldData() {
			addFieldData("e", "System.Int32", 6, null);
			addFieldData("v", "System.Int32", 6, null);
			addFieldData("n", "System.Int32", 6, null);
			addFieldData("t", "System.Int32", 6, null);
			addFieldData("u", "System.Int32", 6, null);
		}

		public void createTypeData() {
			addTypeData("vs.ssd", "vs", 1048577, null);
		}

		public ssdAttrib(ITypeable typeable) {
			super(typeable);
		}

		public static ssdAttrib __CreateClass__0x00000000() {
			return new ssdAttrib();
		}
	}
}
