/*
 * Defines twenty empty value-type classes, one static field holding an instance of each, and a
 * nested TypeInfo subclass that describes those fields and the enclosing type through addFieldData
 * and addTypeData. None of the value types declares instance fields, so each instance equals every
 * other instance of its own class, hashes to -1, and copying or cloning gives an equivalent empty
 * value. All twenty static fields are filled during class initialization: six by their own
 * initializers and fourteen in the static block at the end, so none is null once the class has
 * loaded. _GetType finds this class lazily and returns the one shared descriptor, but only for
 * instances whose class is exactly this one.
 */
package unnamed;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Type;
import system.ValueType;

public class PrivateImplementationDetails__ZenriVel_SharpZipLib__ extends system.Object implements Cloneable, ITypeableImplementable {
	/**
	 * The same pair of constants appears unchanged in every nested class of this file.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * An empty value type with no instance fields, so every hook below is trivial and any two
	 * instances can be swapped for each other.
	 */
	private static final class DataBlock1 extends ValueType implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		/**
		 * There are no fields to reset, so zero-initialization has no work to do.
		 */
		public void __ZeroInit__() {
		}

		public DataBlock1() {
		}

		/**
		 * Equality comes down to a type test: any DataBlock1 equals any other, and null or any
		 * other class gives false. For example, new DataBlock1().__Equals__(new DataBlock2()) is
		 * false, because DataBlock2 is a separate class.
		 */
		public boolean __Equals__(Object obj) {
			DataBlock1 _dO = null;
			// instanceof is false for null, so a null argument takes the first branch and reaches
			// return false without any dereference.
			if (! (obj instanceof DataBlock1))
				_dO = null;
			else
				_dO = (DataBlock1) obj;

			if (_dO == null)
				return false;

			return true;
		}

		/**
		 * A constant hash fits the equality above, since all instances are equal to each other;
		 * every instance reports -1.
		 */
		public int __GetHashCode__() {
			return -1;
		}

		/**
		 * The cast is the only effect. A non-null object of another class throws
		 * ClassCastException, and null passes through. There are no fields, so nothing is copied.
		 */
		public void __Copy__(Object obj) {
			DataBlock1 _dO = (DataBlock1) obj;
		}

		/**
		 * A clone is built by constructing a fresh instance and copying this into it. The result
		 * is a distinct object that __Equals__ reports equal to this one.
		 */
		public Object __Clone__() {
			DataBlock1 _dB = new DataBlock1();
			_dB.__Copy__(this);
			return _dB;
		}
	}

	/**
	 * Same empty shape as DataBlock1. Its __Equals__ accepts only DataBlock2 instances, so values
	 * of different block classes never compare equal, even though all of them hash to -1.
	 */
	private static final class DataBlock2 extends ValueType implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public void __ZeroInit__() {
		}

		public DataBlock2() {
		}

		/**
		 * Null and foreign classes both end at the null check and return false; any DataBlock2,
		 * including this one, returns true.
		 */
		public boolean __Equals__(Object obj) {
			DataBlock2 _dO = null;
			if (! (obj instanceof DataBlock2))
				_dO = null;
			else
				_dO = (DataBlock2) obj;

			if (_dO == null)
				return false;

			return true;
		}

		public int __GetHashCode__() {
			return -1;
		}

		public void __Copy__(Object obj) {
			DataBlock2 _dO = (DataBlock2) obj;
		}

		public Object __Clone__() {
			DataBlock2 _dB = new DataBlock2();
			_dB.__Copy__(this);
			return _dB;
		}
	}

	/**
	 * Another field-less block. Its hash, equality and clone hooks behave exactly like
	 * DataBlock1's, with the type test on DataBlock3.
	 */
	private static final class DataBlock3 extends ValueType implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public void __ZeroInit__() {
		}

		public DataBlock3() {
		}

		public boolean __Equals__(Object obj) {
			DataBlock3 _dO = null;
			if (! (obj instanceof DataBlock3))
				_dO = null;
			else
				_dO = (DataBlock3) obj;

			if (_dO == null)
				return false;

			return true;
		}

		public int __GetHashCode__() {
			return -1;
		}

		/**
		 * Passing a DataBlock1 here throws ClassCastException, because the cast names this class
		 * only.
		 */
		public void __Copy__(Object obj) {
			DataBlock3 _dO = (DataBlock3) obj;
		}

		public Object __Clone__() {
			DataBlock3 _dB = new DataBlock3();
			_dB.__Copy__(this);
			return _dB;
		}
	}

	/**
	 * Field-less block whose only identity is its class. Equality holds between any two DataBlock4
	 * values.
	 */
	private static final class DataBlock4 extends ValueType implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public void __ZeroInit__() {
		}

		public DataBlock4() {
		}

		public boolean __Equals__(Object obj) {
			DataBlock4 _dO = null;
			if (! (obj instanceof DataBlock4))
				_dO = null;
			else
				_dO = (DataBlock4) obj;

			if (_dO == null)
				return false;

			return true;
		}

		public int __GetHashCode__() {
			return -1;
		}

		public void __Copy__(Object obj) {
			DataBlock4 _dO = (DataBlock4) obj;
		}

		public Object __Clone__() {
			DataBlock4 _dB = new DataBlock4();
			_dB.__Copy__(this);
			return _dB;
		}
	}

	/**
	 * Empty block. __Clone__ returns a new object instead of this one, so callers get distinct
	 * references that still compare equal.
	 */
	private static final class DataBlock5 extends ValueType implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public void __ZeroInit__() {
		}

		public DataBlock5() {
		}

		public boolean __Equals__(Object obj) {
			DataBlock5 _dO = null;
			if (! (obj instanceof DataBlock5))
				_dO = null;
			else
				_dO = (DataBlock5) obj;

			if (_dO == null)
				return false;

			return true;
		}

		public int __GetHashCode__() {
			return -1;
		}

		public void __Copy__(Object obj) {
			DataBlock5 _dO = (DataBlock5) obj;
		}

		public Object __Clone__() {
			DataBlock5 _dB = new DataBlock5();
			_dB.__Copy__(this);
			return _dB;
		}
	}

	/**
	 * Empty block, with equality and hashing keyed only on the class DataBlock6.
	 */
	private static final class DataBlock6 extends ValueType implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public void __ZeroInit__() {
		}

		public DataBlock6() {
		}

		public boolean __Equals__(Object obj) {
			DataBlock6 _dO = null;
			if (! (obj instanceof DataBlock6))
				_dO = null;
			else
				_dO = (DataBlock6) obj;

			if (_dO == null)
				return false;

			return true;
		}

		public int __GetHashCode__() {
			return -1;
		}

		public void __Copy__(Object obj) {
			DataBlock6 _dO = (DataBlock6) obj;
		}

		public Object __Clone__() {
			DataBlock6 _dB = new DataBlock6();
			_dB.__Copy__(this);
			return _dB;
		}
	}

	/**
	 * First of five empty blocks, DataBlock7 to DataBlock11, whose static fields share one name
	 * prefix and differ only in the trailing number.
	 */
	private static final class DataBlock7 extends ValueType implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public void __ZeroInit__() {
		}

		public DataBlock7() {
		}

		public boolean __Equals__(Object obj) {
			DataBlock7 _dO = null;
			if (! (obj instanceof DataBlock7))
				_dO = null;
			else
				_dO = (DataBlock7) obj;

			if (_dO == null)
				return false;

			return true;
		}

		public int __GetHashCode__() {
			return -1;
		}

		public void __Copy__(Object obj) {
			DataBlock7 _dO = (DataBlock7) obj;
		}

		public Object __Clone__() {
			DataBlock7 _dB = new DataBlock7();
			_dB.__Copy__(this);
			return _dB;
		}
	}

	/**
	 * Empty block; a DataBlock8 compares unequal to the DataBlock7 value next to it even though
	 * both hold no data.
	 */
	private static final class DataBlock8 extends ValueType implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public void __ZeroInit__() {
		}

		public DataBlock8() {
		}

		public boolean __Equals__(Object obj) {
			DataBlock8 _dO = null;
			if (! (obj instanceof DataBlock8))
				_dO = null;
			else
				_dO = (DataBlock8) obj;

			if (_dO == null)
				return false;

			return true;
		}

		public int __GetHashCode__() {
			return -1;
		}

		public void __Copy__(Object obj) {
			DataBlock8 _dO = (DataBlock8) obj;
		}

		public Object __Clone__() {
			DataBlock8 _dB = new DataBlock8();
			_dB.__Copy__(this);
			return _dB;
		}
	}

	/**
	 * Empty block following the same contract: class-only equality, hash -1, no-op copy and
	 * zero-init.
	 */
	private static final class DataBlock9 extends ValueType implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public void __ZeroInit__() {
		}

		public DataBlock9() {
		}

		public boolean __Equals__(Object obj) {
			DataBlock9 _dO = null;
			if (! (obj instanceof DataBlock9))
				_dO = null;
			else
				_dO = (DataBlock9) obj;

			if (_dO == null)
				return false;

			return true;
		}

		public int __GetHashCode__() {
			return -1;
		}

		public void __Copy__(Object obj) {
			DataBlock9 _dO = (DataBlock9) obj;
		}

		public Object __Clone__() {
			DataBlock9 _dB = new DataBlock9();
			_dB.__Copy__(this);
			return _dB;
		}
	}

	/**
	 * Empty block; its __Copy__ rejects any non-null argument that is not a DataBlock10.
	 */
	private static final class DataBlock10 extends ValueType implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public void __ZeroInit__() {
		}

		public DataBlock10() {
		}

		public boolean __Equals__(Object obj) {
			DataBlock10 _dO = null;
			if (! (obj instanceof DataBlock10))
				_dO = null;
			else
				_dO = (DataBlock10) obj;

			if (_dO == null)
				return false;

			return true;
		}

		public int __GetHashCode__() {
			return -1;
		}

		public void __Copy__(Object obj) {
			DataBlock10 _dO = (DataBlock10) obj;
		}

		public Object __Clone__() {
			DataBlock10 _dB = new DataBlock10();
			_dB.__Copy__(this);
			return _dB;
		}
	}

	/**
	 * Empty block that closes the group of five sharing one field-name prefix.
	 */
	private static final class DataBlock11 extends ValueType implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public void __ZeroInit__() {
		}

		public DataBlock11() {
		}

		public boolean __Equals__(Object obj) {
			DataBlock11 _dO = null;
			if (! (obj instanceof DataBlock11))
				_dO = null;
			else
				_dO = (DataBlock11) obj;

			if (_dO == null)
				return false;

			return true;
		}

		public int __GetHashCode__() {
			return -1;
		}

		public void __Copy__(Object obj) {
			DataBlock11 _dO = (DataBlock11) obj;
		}

		public Object __Clone__() {
			DataBlock11 _dB = new DataBlock11();
			_dB.__Copy__(this);
			return _dB;
		}
	}

	/**
	 * Empty block; its static field and the next one share a name prefix, like the group of five
	 * above.
	 */
	private static final class DataBlock12 extends ValueType implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public void __ZeroInit__() {
		}

		public DataBlock12() {
		}

		public boolean __Equals__(Object obj) {
			DataBlock12 _dO = null;
			if (! (obj instanceof DataBlock12))
				_dO = null;
			else
				_dO = (DataBlock12) obj;

			if (_dO == null)
				return false;

			return true;
		}

		public int __GetHashCode__() {
			return -1;
		}

		public void __Copy__(Object obj) {
			DataBlock12 _dO = (DataBlock12) obj;
		}

		public Object __Clone__() {
			DataBlock12 _dB = new DataBlock12();
			_dB.__Copy__(this);
			return _dB;
		}
	}

	/**
	 * Empty block whose equality is true for any DataBlock13 and false for everything else.
	 */
	private static final class DataBlock13 extends ValueType implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public void __ZeroInit__() {
		}

		public DataBlock13() {
		}

		public boolean __Equals__(Object obj) {
			DataBlock13 _dO = null;
			if (! (obj instanceof DataBlock13))
				_dO = null;
			else
				_dO = (DataBlock13) obj;

			if (_dO == null)
				return false;

			return true;
		}

		public int __GetHashCode__() {
			return -1;
		}

		public void __Copy__(Object obj) {
			DataBlock13 _dO = (DataBlock13) obj;
		}

		public Object __Clone__() {
			DataBlock13 _dB = new DataBlock13();
			_dB.__Copy__(this);
			return _dB;
		}
	}

	/**
	 * Empty block; its static field is the last one that the static block assigns.
	 */
	private static final class DataBlock14 extends ValueType implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public void __ZeroInit__() {
		}

		public DataBlock14() {
		}

		public boolean __Equals__(Object obj) {
			DataBlock14 _dO = null;
			if (! (obj instanceof DataBlock14))
				_dO = null;
			else
				_dO = (DataBlock14) obj;

			if (_dO == null)
				return false;

			return true;
		}

		public int __GetHashCode__() {
			return -1;
		}

		public void __Copy__(Object obj) {
			DataBlock14 _dO = (DataBlock14) obj;
		}

		public Object __Clone__() {
			DataBlock14 _dB = new DataBlock14();
			_dB.__Copy__(this);
			return _dB;
		}
	}

	/**
	 * Empty block. Its static field is created by its own declaration initializer, which runs
	 * before the static block.
	 */
	private static final class DataBlock15 extends ValueType implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public void __ZeroInit__() {
		}

		public DataBlock15() {
		}

		public boolean __Equals__(Object obj) {
			DataBlock15 _dO = null;
			if (! (obj instanceof DataBlock15))
				_dO = null;
			else
				_dO = (DataBlock15) obj;

			if (_dO == null)
				return false;

			return true;
		}

		public int __GetHashCode__() {
			return -1;
		}

		public void __Copy__(Object obj) {
			DataBlock15 _dO = (DataBlock15) obj;
		}

		public Object __Clone__() {
			DataBlock15 _dB = new DataBlock15();
			_dB.__Copy__(this);
			return _dB;
		}
	}

	/**
	 * Empty block, also created at its field declaration during class initialization.
	 */
	private static final class DataBlock16 extends ValueType implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public void __ZeroInit__() {
		}

		public DataBlock16() {
		}

		public boolean __Equals__(Object obj) {
			DataBlock16 _dO = null;
			if (! (obj instanceof DataBlock16))
				_dO = null;
			else
				_dO = (DataBlock16) obj;

			if (_dO == null)
				return false;

			return true;
		}

		public int __GetHashCode__() {
			return -1;
		}

		public void __Copy__(Object obj) {
			DataBlock16 _dO = (DataBlock16) obj;
		}

		public Object __Clone__() {
			DataBlock16 _dB = new DataBlock16();
			_dB.__Copy__(this);
			return _dB;
		}
	}

	/**
	 * Empty block; its field is one of four that share one name prefix.
	 */
	private static final class DataBlock17 extends ValueType implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public void __ZeroInit__() {
		}

		public DataBlock17() {
		}

		public boolean __Equals__(Object obj) {
			DataBlock17 _dO = null;
			if (! (obj instanceof DataBlock17))
				_dO = null;
			else
				_dO = (DataBlock17) obj;

			if (_dO == null)
				return false;

			return true;
		}

		public int __GetHashCode__() {
			return -1;
		}

		public void __Copy__(Object obj) {
			DataBlock17 _dO = (DataBlock17) obj;
		}

		public Object __Clone__() {
			DataBlock17 _dB = new DataBlock17();
			_dB.__Copy__(this);
			return _dB;
		}
	}

	/**
	 * Empty block; its field begins the last group of three that share a prefix.
	 */
	private static final class DataBlock18 extends ValueType implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public void __ZeroInit__() {
		}

		public DataBlock18() {
		}

		public boolean __Equals__(Object obj) {
			DataBlock18 _dO = null;
			if (! (obj instanceof DataBlock18))
				_dO = null;
			else
				_dO = (DataBlock18) obj;

			if (_dO == null)
				return false;

			return true;
		}

		public int __GetHashCode__() {
			return -1;
		}

		public void __Copy__(Object obj) {
			DataBlock18 _dO = (DataBlock18) obj;
		}

		public Object __Clone__() {
			DataBlock18 _dB = new DataBlock18();
			_dB.__Copy__(this);
			return _dB;
		}
	}

	/**
	 * Empty block with the same class-only equality and constant hash of -1.
	 */
	private static final class DataBlock19 extends ValueType implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public void __ZeroInit__() {
		}

		public DataBlock19() {
		}

		public boolean __Equals__(Object obj) {
			DataBlock19 _dO = null;
			if (! (obj instanceof DataBlock19))
				_dO = null;
			else
				_dO = (DataBlock19) obj;

			if (_dO == null)
				return false;

			return true;
		}

		public int __GetHashCode__() {
			return -1;
		}

		public void __Copy__(Object obj) {
			DataBlock19 _dO = (DataBlock19) obj;
		}

		public Object __Clone__() {
			DataBlock19 _dB = new DataBlock19();
			_dB.__Copy__(this);
			return _dB;
		}
	}

	/**
	 * Last of the twenty empty blocks. Its field is the final declaration initializer and runs
	 * just before the static block.
	 */
	private static final class DataBlock20 extends ValueType implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public void __ZeroInit__() {
		}

		public DataBlock20() {
		}

		public boolean __Equals__(Object obj) {
			DataBlock20 _dO = null;
			if (! (obj instanceof DataBlock20))
				_dO = null;
			else
				_dO = (DataBlock20) obj;

			if (_dO == null)
				return false;

			return true;
		}

		public int __GetHashCode__() {
			return -1;
		}

		public void __Copy__(Object obj) {
			DataBlock20 _dO = (DataBlock20) obj;
		}

		public Object __Clone__() {
			DataBlock20 _dB = new DataBlock20();
			_dB.__Copy__(this);
			return _dB;
		}
	}

	/**
	 * Cached result of Class.forName. It is null until the first _GetType call and is reused on
	 * every later call.
	 */
	private static Class thisClass;
	/**
	 * This field and the next thirteen have no initializers here; the static block at the end of
	 * the class assigns them.
	 */
	public static DataBlock1 $$method0x6000005_1;
	public static DataBlock2 $$method0x6000044_1;
	public static DataBlock3 $$method0x6000076_1;
	public static DataBlock4 $$method0x600007e_1;
	public static DataBlock5 $$method0x60000b7_1;
	public static DataBlock6 $$method0x6000115_1;
	public static DataBlock7 $$method0x6000227_1;
	public static DataBlock8 $$method0x6000227_2;
	public static DataBlock9 $$method0x6000227_3;
	public static DataBlock10 $$method0x6000227_4;
	public static DataBlock11 $$method0x6000227_5;
	public static DataBlock12 $$method0x600023f_1;
	public static DataBlock13 $$method0x600023f_2;
	public static DataBlock14 $$method0x600027a_1;
	/**
	 * This field and the five after it are created by their own initializers, which run in textual
	 * order before the static block does.
	 */
	public static DataBlock15 $$method0x600027a_2 = new DataBlock15();
	public static DataBlock16 $$method0x600027a_3 = new DataBlock16();
	public static DataBlock17 $$method0x600027a_4 = new DataBlock17();
	public static DataBlock18 $$method0x600027f_1 = new DataBlock18();
	public static DataBlock19 $$method0x600027f_2 = new DataBlock19();
	public static DataBlock20 $$method0x600027f_3 = new DataBlock20();

	/**
	 * Gets this class on the first call, which can throw ClassNotFoundException if the name does
	 * not resolve. It then returns the shared descriptor or null.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = Class.forName("unnamed.PrivateImplementationDetails__ZenriVel_SharpZipLib__");

		// The comparison is by Class identity, so an instance of a subclass gets null instead of
		// the descriptor.
		return ((thisClass == this.getClass()) == true) ? _PrivateImplementationDetails_Attrib._INSTANCE : null;
	}

	/**
	 * Descriptor registered for the enclosing class. It records field and type data and leaves the
	 * method, constructor, property and event data empty.
	 */
	public static class _PrivateImplementationDetails_Attrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		/**
		 * Registers no methods; the four create hooks starting here all leave their data empty.
		 */
		public void createMethodData() {
		}

		public void createConstructorData() {
		}

		public void createPropertyData() {
		}

		public void createEventData() {
		}

		/**
		 * Registers each of the twenty static fields in declaration order. Each call passes the
		 * field name with a hyphen where the Java name has an underscore, a type name, a flag
		 * value, and null.
		 */
		public void createFieldData() {
			// 19 | 256 evaluates to 275. Since 19 is below 256, the two values share no bits and
			// the OR equals their sum; every entry below uses the same 275.
			this.addFieldData("$$method0x6000005-1", "<PrivateImplementationDetails>+$$struct0x6000005-1", (int) 19 | (int) 256, null);
			this.addFieldData("$$method0x6000044-1", "<PrivateImplementationDetails>+$$struct0x6000044-1", (int) 19 | (int) 256, null);
			this.addFieldData("$$method0x6000076-1", "<PrivateImplementationDetails>+$$struct0x6000076-1", (int) 19 | (int) 256, null);
			this.addFieldData("$$method0x600007e-1", "<PrivateImplementationDetails>+$$struct0x600007e-1", (int) 19 | (int) 256, null);
			this.addFieldData("$$method0x60000b7-1", "<PrivateImplementationDetails>+$$struct0x60000b7-1", (int) 19 | (int) 256, null);
			this.addFieldData("$$method0x6000115-1", "<PrivateImplementationDetails>+$$struct0x6000115-1", (int) 19 | (int) 256, null);
			this.addFieldData("$$method0x6000227-1", "<PrivateImplementationDetails>+$$struct0x6000227-1", (int) 19 | (int) 256, null);
			this.addFieldData("$$method0x6000227-2", "<PrivateImplementationDetails>+$$struct0x6000227-2", (int) 19 | (int) 256, null);
			this.addFieldData("$$method0x6000227-3", "<PrivateImplementationDetails>+$$struct0x6000227-3", (int) 19 | (int) 256, null);
			this.addFieldData("$$method0x6000227-4", "<PrivateImplementationDetails>+$$struct0x6000227-4", (int) 19 | (int) 256, null);
			this.addFieldData("$$method0x6000227-5", "<PrivateImplementationDetails>+$$struct0x6000227-5", (int) 19 | (int) 256, null);
			this.addFieldData("$$method0x600023f-1", "<PrivateImplementationDetails>+$$struct0x600023f-1", (int) 19 | (int) 256, null);
			this.addFieldData("$$method0x600023f-2", "<PrivateImplementationDetails>+$$struct0x600023f-2", (int) 19 | (int) 256, null);
			this.addFieldData("$$method0x600027a-1", "<PrivateImplementationDetails>+$$struct0x600027a-1", (int) 19 | (int) 256, null);
			this.addFieldData("$$method0x600027a-2", "<PrivateImplementationDetails>+$$struct0x600027a-2", (int) 19 | (int) 256, null);
			this.addFieldData("$$method0x600027a-3", "<PrivateImplementationDetails>+$$struct0x600027a-3", (int) 19 | (int) 256, null);
			this.addFieldData("$$method0x600027a-4", "<PrivateImplementationDetails>+$$struct0x600027a-4", (int) 19 | (int) 256, null);
			this.addFieldData("$$method0x600027f-1", "<PrivateImplementationDetails>+$$struct0x600027f-1", (int) 19 | (int) 256, null);
			this.addFieldData("$$method0x600027f-2", "<PrivateImplementationDetails>+$$struct0x600027f-2", (int) 19 | (int) 256, null);
			// This final entry matches the last field declared, so the twenty calls and the twenty
			// fields line up one to one.
			this.addFieldData("$$method0x600027f-3", "<PrivateImplementationDetails>+$$struct0x600027f-3", (int) 19 | (int) 256, null);
		}

		public void createTypeData() {
			// The type is registered under the name "<PrivateImplementationDetails>" in the
			// namespace "ZenriVel.SharpZipLib", with flags 0 | 0, which is 0.
			this.addTypeData("<PrivateImplementationDetails>", "ZenriVel.SharpZipLib", (int) 0 | (int) 0, null);
		}

		/**
		 * Passes the given ITypeable to TypeInfo's constructor. The shared _INSTANCE is built with
		 * the no-argument constructor instead.
		 */
		public _PrivateImplementationDetails_Attrib(ITypeable obj) {
			super(obj);
		}

		/**
		 * Created once, when this nested class initializes. _GetType returns this same object for
		 * every exact instance of the enclosing class.
		 */
		public static final _PrivateImplementationDetails_Attrib _INSTANCE = _PrivateImplementationDetails_Attrib.__CreateClass__0x00000000();

		/**
		 * The factory just calls the no-argument constructor, so the descriptor gets no ITypeable.
		 */
		public static _PrivateImplementationDetails_Attrib __CreateClass__0x00000000() {
			return new _PrivateImplementationDetails_Attrib();
		}

		public _PrivateImplementationDetails_Attrib() {
		}
	}

	/**
	 * This is the only constructor declared, so Java generates no default one and every instance
	 * must be created with an ITypeable argument.
	 */
	public PrivateImplementationDetails__ZenriVel_SharpZipLib__(ITypeable obj) {
		super(obj);
	}

	static {
		// Runs once during class initialization, after the six declaration initializers above, and
		// gives each of the remaining fourteen fields a fresh empty instance.
		$$method0x6000005_1 = new DataBlock1();
		$$method0x6000044_1 = new DataBlock2();
		$$method0x6000076_1 = new DataBlock3();
		$$method0x600007e_1 = new DataBlock4();
		$$method0x60000b7_1 = new DataBlock5();
		$$method0x6000115_1 = new DataBlock6();
		$$method0x6000227_1 = new DataBlock7();
		$$method0x6000227_2 = new DataBlock8();
		$$method0x6000227_3 = new DataBlock9();
		$$method0x6000227_4 = new DataBlock10();
		$$method0x6000227_5 = new DataBlock11();
		$$method0x600023f_1 = new DataBlock12();
		$$method0x600023f_2 = new DataBlock13();
		// Last assignment; after it, all twenty static fields hold distinct non-null instances.
		$$method0x600027a_1 = new DataBlock14();
	}
}
