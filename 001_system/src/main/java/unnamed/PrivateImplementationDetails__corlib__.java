/*
 * Defines a set of fieldless value-type blocks, static fields that each hold one block instance
 * (or a Hashtable slot), and a metadata descriptor that names those fields for reflection-style
 * lookup. Each nested block treats any two instances of its own type as equal, hashes to a
 * constant, and clones into a fresh instance. The static fields are filled once during class
 * initialization: twelve by field initializers, which run first because they appear earlier, and
 * thirty by the static block. The nested _PrivateImplementationDetails_Attrib registers one entry
 * per static field plus one type entry, and _GetType hands out its single shared instance.
 */
package unnamed;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Hashtable;
import system.Type;
import system.ValueType;

/**
 * Instances carry no fields of their own. The class's state is all static: the block instances,
 * the cached Class object, and the descriptor reached through _GetType.
 */
public class PrivateImplementationDetails__corlib__ extends system.Object implements Cloneable,
		ITypeableImplementable {

	/**
	 * Java serialization checks this constant per class. Every nested class here declares the same
	 * value, which is allowed because classes are never compared against each other by this id.
	 */
	public static final long serialVersionUID = 13303790L;

	public static final long versionSignature = 1355918497L;

	/**
	 * Cached Class object for this exact class, filled on the first _GetType call. It stays null
	 * until then and is shared by every instance.
	 */
	private static Class thisClass;

	// Type metadata is only handed out for this exact class, not for subclasses.
	public Type _GetType() throws ClassNotFoundException {
		// Lazy lookup without locking. Two threads racing here both store the same Class object,
		// so the only cost is a repeated lookup.
		if (thisClass == null) {
			// The literal must match this class's binary name. If the class is renamed or moved
			// without updating the literal, forName throws ClassNotFoundException, and _GetType
			// passes that exception on to its caller.
			thisClass = Class.forName("unnamed.PrivateImplementationDetails__corlib__");
		}
		// The nested ternary is the same test as thisClass == this.getClass(). On a match it
		// returns the one descriptor held in _INSTANCE, so every matching call gets the identical
		// object rather than a new one.
		return (thisClass != this.getClass() ? false : true) ? _PrivateImplementationDetails_Attrib._INSTANCE
				: null;
	}

	/**
	 * Carries no fields, so every DataBlock1 is interchangeable with every other. The equality,
	 * hash and clone methods below all follow from that.
	 */
	private static final class DataBlock1 extends ValueType implements
			Cloneable {

		/**
		 * Serialization id for this nested class alone. It happens to equal the outer class's
		 * value, but Java never compares the two.
		 */
		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock1() {
		}

		/**
		 * There are no fields to reset, so the body has nothing to do. An instance is already in
		 * its zeroed state right after construction.
		 */
		public void __ZeroInit__() {

		}

	
		/**
		 * Returns true exactly when obj is any DataBlock1, because there are no fields left to
		 * compare. Example: two separate new DataBlock1() objects compare equal, while null or a
		 * DataBlock2 gives false.
		 */
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock1 cast = null;
			Object rightSide = obj;
			// instanceof is false for null, so a null obj takes the null branch and the method
			// returns false without a NullPointerException.
			if (!(rightSide instanceof DataBlock1)) {
				cast = null;
			} else {
				cast = (DataBlock1) rightSide;
			}
			final DataBlock1 rightSide_ =  cast;
			// This null test covers both a null argument and an argument of another type, since
			// both leave cast as null above.
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		/**
		 * The cast makes an argument of any other block type fail with ClassCastException. A null
		 * argument passes the cast without error.
		 */
		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock1 rightSide_ = (DataBlock1) rightSide;
		}

		/**
		 * Builds a fresh instance and runs it through __Copy__(this). Since this is a DataBlock1,
		 * the cast inside __Copy__ always succeeds. The result is a distinct object that
		 * __Equals__ still reports as equal to the original.
		 */
		public java.lang.Object __Clone__() {
			DataBlock1 result = new DataBlock1();
			result.__Copy__(this);
			return result;
		}

		/**
		 * The constant keeps the hash consistent with __Equals__. All DataBlock1 instances compare
		 * equal, so they must share one hash, and -1 serves for each. As hash keys, they therefore
		 * all fall into the same bucket.
		 */
		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Same shape as DataBlock1: no fields, so any two DataBlock2 objects compare equal and share
	 * one hash.
	 */
	private static final class DataBlock2 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock2() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock2 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock2)) {
				cast = null;
			} else {
				cast = (DataBlock2) rightSide;
			}
			final DataBlock2 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock2 rightSide_ = (DataBlock2) rightSide;
		}

		/**
		 * The new object goes through __Copy__ with this, whose cast to DataBlock2 cannot fail
		 * here. The clone is a separate object, yet equal under __Equals__.
		 */
		public java.lang.Object __Clone__() {
			DataBlock2 result = new DataBlock2();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Fieldless value type whose equality depends only on the runtime type of the argument.
	 */
	private static final class DataBlock3 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock3() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock3 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock3)) {
				cast = null;
			} else {
				cast = (DataBlock3) rightSide;
			}
			final DataBlock3 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock3 rightSide_ = (DataBlock3) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock3 result = new DataBlock3();
			result.__Copy__(this);
			return result;
		}

		/**
		 * Returns -1 for every DataBlock3, matching __Equals__, which treats every DataBlock3 as
		 * equal.
		 */
		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Declares no instance fields, only the two class constants shared by every type in this file.
	 */
	private static final class DataBlock4 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock4() {
		}

		/**
		 * There is nothing to zero because DataBlock4 has no instance fields, so the call leaves
		 * the object exactly as constructed.
		 */
		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock4 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock4)) {
				cast = null;
			} else {
				cast = (DataBlock4) rightSide;
			}
			final DataBlock4 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock4 rightSide_ = (DataBlock4) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock4 result = new DataBlock4();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Fieldless block: comparison, copy and clone all rest on the runtime type alone.
	 */
	private static final class DataBlock5 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock5() {
		}

		public void __ZeroInit__() {

		}

	
		/**
		 * Example: a DataBlock5 argument returns true, while a DataBlock6 or null returns false,
		 * since only the instanceof test decides.
		 */
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock5 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock5)) {
				cast = null;
			} else {
				cast = (DataBlock5) rightSide;
			}
			final DataBlock5 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock5 rightSide_ = (DataBlock5) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock5 result = new DataBlock5();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * $$method0x6000207_1 holds an instance of this block, created in the static block of the
	 * outer class.
	 */
	private static final class DataBlock6 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock6() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock6 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock6)) {
				cast = null;
			} else {
				cast = (DataBlock6) rightSide;
			}
			final DataBlock6 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		/**
		 * The cast throws ClassCastException for any argument that is not a DataBlock6, so callers
		 * must pass the same block type.
		 */
		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock6 rightSide_ = (DataBlock6) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock6 result = new DataBlock6();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Fieldless block: equal to any other DataBlock7 and to nothing else.
	 */
	private static final class DataBlock7 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock7() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock7 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock7)) {
				cast = null;
			} else {
				cast = (DataBlock7) rightSide;
			}
			final DataBlock7 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock7 rightSide_ = (DataBlock7) rightSide;
		}

		/**
		 * Always returns a new DataBlock7 rather than this, so the clone and the original can be
		 * told apart by identity though not by __Equals__.
		 */
		public java.lang.Object __Clone__() {
			DataBlock7 result = new DataBlock7();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * No fields, so all instances behave alike under the methods below.
	 */
	private static final class DataBlock8 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock8() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock8 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock8)) {
				cast = null;
			} else {
				cast = (DataBlock8) rightSide;
			}
			final DataBlock8 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock8 rightSide_ = (DataBlock8) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock8 result = new DataBlock8();
			result.__Copy__(this);
			return result;
		}

		/**
		 * Constant hash: as keys in a hashed collection, all DataBlock8 instances collide, and
		 * __Equals__ then finds them equal.
		 */
		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Fieldless value type with the same method set as every other block in this file.
	 */
	private static final class DataBlock9 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock9() {
		}

		/**
		 * With no fields, a fresh DataBlock9 is already in its zero state, so there is nothing to
		 * do here.
		 */
		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock9 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock9)) {
				cast = null;
			} else {
				cast = (DataBlock9) rightSide;
			}
			final DataBlock9 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock9 rightSide_ = (DataBlock9) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock9 result = new DataBlock9();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Instances differ in identity, but __Equals__ does not distinguish them.
	 */
	private static final class DataBlock10 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock10() {
		}

		public void __ZeroInit__() {

		}

	
		/**
		 * Any DataBlock10 argument gives true, whichever instance it is; anything else, null
		 * included, gives false.
		 */
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock10 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock10)) {
				cast = null;
			} else {
				cast = (DataBlock10) rightSide;
			}
			final DataBlock10 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock10 rightSide_ = (DataBlock10) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock10 result = new DataBlock10();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Fieldless block of the same form as the others.
	 */
	private static final class DataBlock11 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock11() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock11 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock11)) {
				cast = null;
			} else {
				cast = (DataBlock11) rightSide;
			}
			final DataBlock11 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		/**
		 * A null argument passes the cast; a DataBlock12 or any other type raises
		 * ClassCastException.
		 */
		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock11 rightSide_ = (DataBlock11) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock11 result = new DataBlock11();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * No instance data, so copying between two DataBlock12 objects cannot change either one.
	 */
	private static final class DataBlock12 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock12() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock12 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock12)) {
				cast = null;
			} else {
				cast = (DataBlock12) rightSide;
			}
			final DataBlock12 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock12 rightSide_ = (DataBlock12) rightSide;
		}

		/**
		 * The clone is built with the no-argument constructor, so it starts in the same state as
		 * any new DataBlock12.
		 */
		public java.lang.Object __Clone__() {
			DataBlock12 result = new DataBlock12();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Fieldless block: its hash and equality depend only on the class.
	 */
	private static final class DataBlock13 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock13() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock13 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock13)) {
				cast = null;
			} else {
				cast = (DataBlock13) rightSide;
			}
			final DataBlock13 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock13 rightSide_ = (DataBlock13) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock13 result = new DataBlock13();
			result.__Copy__(this);
			return result;
		}

		/**
		 * -1 is returned for every instance, so hash-based lookups of a DataBlock13 key find any
		 * stored DataBlock13 that __Equals__ accepts.
		 */
		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Holds no values; every instance is equivalent.
	 */
	private static final class DataBlock14 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock14() {
		}

		/**
		 * No fields exist to clear, so calling this before or after use makes no difference.
		 */
		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock14 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock14)) {
				cast = null;
			} else {
				cast = (DataBlock14) rightSide;
			}
			final DataBlock14 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock14 rightSide_ = (DataBlock14) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock14 result = new DataBlock14();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Fieldless block whose __Equals__ never looks past the type check.
	 */
	private static final class DataBlock15 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock15() {
		}

		public void __ZeroInit__() {

		}

	
		/**
		 * Example: comparing one DataBlock15 with a second new DataBlock15 returns true, while
		 * comparing it with a String returns false.
		 */
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock15 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock15)) {
				cast = null;
			} else {
				cast = (DataBlock15) rightSide;
			}
			final DataBlock15 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock15 rightSide_ = (DataBlock15) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock15 result = new DataBlock15();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Fieldless block: equality is decided by type, and hashing by a constant.
	 */
	private static final class DataBlock16 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock16() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock16 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock16)) {
				cast = null;
			} else {
				cast = (DataBlock16) rightSide;
			}
			final DataBlock16 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		/**
		 * Passing a DataBlock15 here throws ClassCastException even though it has the same shape,
		 * because the cast checks the exact nested type.
		 */
		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock16 rightSide_ = (DataBlock16) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock16 result = new DataBlock16();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * No fields, so a clone carries nothing that could differ from the source.
	 */
	private static final class DataBlock17 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock17() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock17 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock17)) {
				cast = null;
			} else {
				cast = (DataBlock17) rightSide;
			}
			final DataBlock17 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock17 rightSide_ = (DataBlock17) rightSide;
		}

		/**
		 * __Copy__ runs on the new object with this as the source, so the cast inside it sees a
		 * DataBlock17 and succeeds.
		 */
		public java.lang.Object __Clone__() {
			DataBlock17 result = new DataBlock17();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Stateless block: any two instances are equal under __Equals__.
	 */
	private static final class DataBlock18 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock18() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock18 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock18)) {
				cast = null;
			} else {
				cast = (DataBlock18) rightSide;
			}
			final DataBlock18 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock18 rightSide_ = (DataBlock18) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock18 result = new DataBlock18();
			result.__Copy__(this);
			return result;
		}

		/**
		 * Constant -1 for each instance, in line with __Equals__ treating all DataBlock18 objects
		 * as one value.
		 */
		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Fieldless block with the standard set of value-type methods.
	 */
	private static final class DataBlock19 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock19() {
		}

		/**
		 * Nothing to reset, so repeated calls have no effect.
		 */
		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock19 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock19)) {
				cast = null;
			} else {
				cast = (DataBlock19) rightSide;
			}
			final DataBlock19 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock19 rightSide_ = (DataBlock19) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock19 result = new DataBlock19();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * No state: equal to every other DataBlock20 and to nothing of another type.
	 */
	private static final class DataBlock20 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock20() {
		}

		public void __ZeroInit__() {

		}

	
		/**
		 * Only the instanceof test matters: true for a DataBlock20 argument, false for null or any
		 * other class.
		 */
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock20 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock20)) {
				cast = null;
			} else {
				cast = (DataBlock20) rightSide;
			}
			final DataBlock20 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock20 rightSide_ = (DataBlock20) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock20 result = new DataBlock20();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Fieldless block; copying into an instance leaves it as it was.
	 */
	private static final class DataBlock21 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock21() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock21 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock21)) {
				cast = null;
			} else {
				cast = (DataBlock21) rightSide;
			}
			final DataBlock21 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		/**
		 * The cast is the only check on the argument; a wrong block type fails here with
		 * ClassCastException.
		 */
		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock21 rightSide_ = (DataBlock21) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock21 result = new DataBlock21();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Stateless value type of the same form as its neighbours.
	 */
	private static final class DataBlock22 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock22() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock22 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock22)) {
				cast = null;
			} else {
				cast = (DataBlock22) rightSide;
			}
			final DataBlock22 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock22 rightSide_ = (DataBlock22) rightSide;
		}

		/**
		 * Each call allocates a new DataBlock22, so the clone is never the same reference as this.
		 */
		public java.lang.Object __Clone__() {
			DataBlock22 result = new DataBlock22();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Fieldless block; the hash below is shared by all instances.
	 */
	private static final class DataBlock23 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock23() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock23 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock23)) {
				cast = null;
			} else {
				cast = (DataBlock23) rightSide;
			}
			final DataBlock23 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock23 rightSide_ = (DataBlock23) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock23 result = new DataBlock23();
			result.__Copy__(this);
			return result;
		}

		/**
		 * Returns -1 whatever the instance, keeping the equal-objects-equal-hash rule with
		 * __Equals__.
		 */
		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * No fields to hold, initialize or compare.
	 */
	private static final class DataBlock24 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock24() {
		}

		/**
		 * An empty body suffices, since there is no field whose value could need zeroing.
		 */
		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock24 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock24)) {
				cast = null;
			} else {
				cast = (DataBlock24) rightSide;
			}
			final DataBlock24 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock24 rightSide_ = (DataBlock24) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock24 result = new DataBlock24();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Fieldless block; equality is by type.
	 */
	private static final class DataBlock25 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock25() {
		}

		public void __ZeroInit__() {

		}

	
		/**
		 * Example: new DataBlock25().__Equals__(new DataBlock25()) is true; with a DataBlock26
		 * argument it is false.
		 */
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock25 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock25)) {
				cast = null;
			} else {
				cast = (DataBlock25) rightSide;
			}
			final DataBlock25 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock25 rightSide_ = (DataBlock25) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock25 result = new DataBlock25();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Stateless block; its copy step accepts only its own type.
	 */
	private static final class DataBlock26 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock26() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock26 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock26)) {
				cast = null;
			} else {
				cast = (DataBlock26) rightSide;
			}
			final DataBlock26 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		/**
		 * null is accepted by the cast; an instance of another nested block raises
		 * ClassCastException.
		 */
		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock26 rightSide_ = (DataBlock26) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock26 result = new DataBlock26();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * No fields, so clones and originals are indistinguishable except by reference.
	 */
	private static final class DataBlock27 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock27() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock27 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock27)) {
				cast = null;
			} else {
				cast = (DataBlock27) rightSide;
			}
			final DataBlock27 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock27 rightSide_ = (DataBlock27) rightSide;
		}

		/**
		 * The clone is created first and then handed to __Copy__ with this as the source; swapping
		 * source and target would make no difference, because both are DataBlock27.
		 */
		public java.lang.Object __Clone__() {
			DataBlock27 result = new DataBlock27();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Fieldless block with a fixed hash.
	 */
	private static final class DataBlock28 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock28() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock28 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock28)) {
				cast = null;
			} else {
				cast = (DataBlock28) rightSide;
			}
			final DataBlock28 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock28 rightSide_ = (DataBlock28) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock28 result = new DataBlock28();
			result.__Copy__(this);
			return result;
		}

		/**
		 * A fixed -1 works because no DataBlock28 differs from another under __Equals__.
		 */
		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Holds no data; all methods depend only on the type.
	 */
	private static final class DataBlock29 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock29() {
		}

		/**
		 * No fields exist, so the zero state is the constructed state.
		 */
		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock29 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock29)) {
				cast = null;
			} else {
				cast = (DataBlock29) rightSide;
			}
			final DataBlock29 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock29 rightSide_ = (DataBlock29) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock29 result = new DataBlock29();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Fieldless block: every DataBlock30 compares equal to every other.
	 */
	private static final class DataBlock30 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock30() {
		}

		public void __ZeroInit__() {

		}

	
		/**
		 * A null argument returns false through the null check below, not through an exception.
		 */
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock30 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock30)) {
				cast = null;
			} else {
				cast = (DataBlock30) rightSide;
			}
			final DataBlock30 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock30 rightSide_ = (DataBlock30) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock30 result = new DataBlock30();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Stateless value type of the common form in this file.
	 */
	private static final class DataBlock31 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock31() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock31 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock31)) {
				cast = null;
			} else {
				cast = (DataBlock31) rightSide;
			}
			final DataBlock31 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		/**
		 * The cast restricts the argument to DataBlock31 or null; any other type throws
		 * ClassCastException.
		 */
		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock31 rightSide_ = (DataBlock31) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock31 result = new DataBlock31();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * No fields, so cloning produces an equivalent fresh instance.
	 */
	private static final class DataBlock32 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock32() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock32 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock32)) {
				cast = null;
			} else {
				cast = (DataBlock32) rightSide;
			}
			final DataBlock32 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock32 rightSide_ = (DataBlock32) rightSide;
		}

		/**
		 * Returns a fresh DataBlock32 that __Equals__ reports equal to this.
		 */
		public java.lang.Object __Clone__() {
			DataBlock32 result = new DataBlock32();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Fieldless block; its hash is the same for all instances.
	 */
	private static final class DataBlock33 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock33() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock33 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock33)) {
				cast = null;
			} else {
				cast = (DataBlock33) rightSide;
			}
			final DataBlock33 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock33 rightSide_ = (DataBlock33) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock33 result = new DataBlock33();
			result.__Copy__(this);
			return result;
		}

		/**
		 * -1 for each DataBlock33, matching the type-only equality above.
		 */
		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * No instance fields to manage.
	 */
	private static final class DataBlock34 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock34() {
		}

		/**
		 * The body is empty because a DataBlock34 has no fields whose values could be reset.
		 */
		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock34 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock34)) {
				cast = null;
			} else {
				cast = (DataBlock34) rightSide;
			}
			final DataBlock34 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock34 rightSide_ = (DataBlock34) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock34 result = new DataBlock34();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Fieldless block: equality is decided by instanceof.
	 */
	private static final class DataBlock35 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock35() {
		}

		public void __ZeroInit__() {

		}

	
		/**
		 * Example: true for any DataBlock35 argument; false for null, since instanceof rejects it,
		 * and for any DataBlock36.
		 */
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock35 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock35)) {
				cast = null;
			} else {
				cast = (DataBlock35) rightSide;
			}
			final DataBlock35 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock35 rightSide_ = (DataBlock35) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock35 result = new DataBlock35();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Stateless block; the copy method only type-checks its argument.
	 */
	private static final class DataBlock36 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock36() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock36 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock36)) {
				cast = null;
			} else {
				cast = (DataBlock36) rightSide;
			}
			final DataBlock36 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		/**
		 * A non-DataBlock36 argument throws ClassCastException; null passes the cast.
		 */
		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock36 rightSide_ = (DataBlock36) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock36 result = new DataBlock36();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Fieldless value type: clones are new objects that equal the source.
	 */
	private static final class DataBlock37 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock37() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock37 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock37)) {
				cast = null;
			} else {
				cast = (DataBlock37) rightSide;
			}
			final DataBlock37 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock37 rightSide_ = (DataBlock37) rightSide;
		}

		/**
		 * Allocates through the public constructor and then runs __Copy__(this), whose cast cannot
		 * fail for a DataBlock37.
		 */
		public java.lang.Object __Clone__() {
			DataBlock37 result = new DataBlock37();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * No fields; all instances share one hash and one equality class.
	 */
	private static final class DataBlock38 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock38() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock38 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock38)) {
				cast = null;
			} else {
				cast = (DataBlock38) rightSide;
			}
			final DataBlock38 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock38 rightSide_ = (DataBlock38) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock38 result = new DataBlock38();
			result.__Copy__(this);
			return result;
		}

		/**
		 * The constant -1 is consistent with __Equals__ accepting every DataBlock38.
		 */
		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Stateless block of the common form.
	 */
	private static final class DataBlock39 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock39() {
		}

		/**
		 * There are no fields, so no reset work is needed.
		 */
		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock39 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock39)) {
				cast = null;
			} else {
				cast = (DataBlock39) rightSide;
			}
			final DataBlock39 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock39 rightSide_ = (DataBlock39) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock39 result = new DataBlock39();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Fieldless block whose instances are all equal to each other.
	 */
	private static final class DataBlock40 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock40() {
		}

		public void __ZeroInit__() {

		}

	
		/**
		 * Example: two separate DataBlock40 objects compare true; a DataBlock40 against a
		 * DataBlock41 compares false.
		 */
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock40 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock40)) {
				cast = null;
			} else {
				cast = (DataBlock40) rightSide;
			}
			final DataBlock40 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock40 rightSide_ = (DataBlock40) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock40 result = new DataBlock40();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * No fields, so copying cannot transfer any value.
	 */
	private static final class DataBlock41 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock41() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock41 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock41)) {
				cast = null;
			} else {
				cast = (DataBlock41) rightSide;
			}
			final DataBlock41 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		/**
		 * The cast rejects other block types with ClassCastException and lets null through.
		 */
		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock41 rightSide_ = (DataBlock41) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock41 result = new DataBlock41();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Stateless value type; cloning yields a fresh instance.
	 */
	private static final class DataBlock42 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock42() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock42 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock42)) {
				cast = null;
			} else {
				cast = (DataBlock42) rightSide;
			}
			final DataBlock42 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock42 rightSide_ = (DataBlock42) rightSide;
		}

		/**
		 * A new DataBlock42 is returned on each call, and it is equal to this under __Equals__.
		 */
		public java.lang.Object __Clone__() {
			DataBlock42 result = new DataBlock42();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Fieldless block with the shared constant hash.
	 */
	private static final class DataBlock43 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock43() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock43 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock43)) {
				cast = null;
			} else {
				cast = (DataBlock43) rightSide;
			}
			final DataBlock43 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock43 rightSide_ = (DataBlock43) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock43 result = new DataBlock43();
			result.__Copy__(this);
			return result;
		}

		/**
		 * Every DataBlock43 hashes to -1, in line with __Equals__ treating them all as equal.
		 */
		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * $$method0x6000207_10 holds an instance of this block, set in the outer static block; the
	 * field suffix 10 does not match the block number 44.
	 */
	private static final class DataBlock44 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock44() {
		}

		/**
		 * No fields, so the instance held in $$method0x6000207_10 has nothing to reset.
		 */
		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock44 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock44)) {
				cast = null;
			} else {
				cast = (DataBlock44) rightSide;
			}
			final DataBlock44 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock44 rightSide_ = (DataBlock44) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock44 result = new DataBlock44();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Instance stored in $$method0x6000207_11 by the outer static block.
	 */
	private static final class DataBlock45 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock45() {
		}

		public void __ZeroInit__() {

		}

	
		/**
		 * Example: the stored $$method0x6000207_11 compared with new DataBlock45() returns true;
		 * compared with $$method0x6000207_12 (a DataBlock46) it returns false.
		 */
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock45 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock45)) {
				cast = null;
			} else {
				cast = (DataBlock45) rightSide;
			}
			final DataBlock45 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock45 rightSide_ = (DataBlock45) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock45 result = new DataBlock45();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Instance stored in $$method0x6000207_12 by the outer static block.
	 */
	private static final class DataBlock46 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock46() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock46 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock46)) {
				cast = null;
			} else {
				cast = (DataBlock46) rightSide;
			}
			final DataBlock46 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		/**
		 * Passing $$method0x6000207_12 succeeds; passing a field of another block type throws
		 * ClassCastException.
		 */
		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock46 rightSide_ = (DataBlock46) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock46 result = new DataBlock46();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Instance stored in $$method0x6000207_13 by the outer static block.
	 */
	private static final class DataBlock47 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock47() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock47 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock47)) {
				cast = null;
			} else {
				cast = (DataBlock47) rightSide;
			}
			final DataBlock47 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock47 rightSide_ = (DataBlock47) rightSide;
		}

		/**
		 * A clone of the stored $$method0x6000207_13 is a separate DataBlock47; assigning it to
		 * the field would replace the reference, not the contents.
		 */
		public java.lang.Object __Clone__() {
			DataBlock47 result = new DataBlock47();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Instance stored in $$method0x6000207_14 by the outer static block.
	 */
	private static final class DataBlock48 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock48() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock48 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock48)) {
				cast = null;
			} else {
				cast = (DataBlock48) rightSide;
			}
			final DataBlock48 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock48 rightSide_ = (DataBlock48) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock48 result = new DataBlock48();
			result.__Copy__(this);
			return result;
		}

		/**
		 * The instance in $$method0x6000207_14 and any other DataBlock48 share the hash -1.
		 */
		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Instance stored in $$method0x6000207_15, the last of its group, by the outer static block.
	 */
	private static final class DataBlock49 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock49() {
		}

		/**
		 * No fields, so the stored instance stays unchanged by this call.
		 */
		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock49 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock49)) {
				cast = null;
			} else {
				cast = (DataBlock49) rightSide;
			}
			final DataBlock49 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock49 rightSide_ = (DataBlock49) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock49 result = new DataBlock49();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x6000207_2, set in the outer static block; this block starts the run
	 * DataBlock50 to DataBlock57 used by suffixes _2 to _9.
	 */
	private static final class DataBlock50 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock50() {
		}

		public void __ZeroInit__() {

		}

	
		/**
		 * True for any DataBlock50, including the one in $$method0x6000207_2; false for null or
		 * other types.
		 */
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock50 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock50)) {
				cast = null;
			} else {
				cast = (DataBlock50) rightSide;
			}
			final DataBlock50 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock50 rightSide_ = (DataBlock50) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock50 result = new DataBlock50();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x6000207_3, set in the outer static block.
	 */
	private static final class DataBlock51 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock51() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock51 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock51)) {
				cast = null;
			} else {
				cast = (DataBlock51) rightSide;
			}
			final DataBlock51 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		/**
		 * Only a DataBlock51 or null passes the cast; any other block type throws
		 * ClassCastException.
		 */
		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock51 rightSide_ = (DataBlock51) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock51 result = new DataBlock51();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x6000207_4, set in the outer static block.
	 */
	private static final class DataBlock52 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock52() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock52 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock52)) {
				cast = null;
			} else {
				cast = (DataBlock52) rightSide;
			}
			final DataBlock52 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock52 rightSide_ = (DataBlock52) rightSide;
		}

		/**
		 * Cloning the instance in $$method0x6000207_4 gives a new DataBlock52 and leaves the field
		 * untouched.
		 */
		public java.lang.Object __Clone__() {
			DataBlock52 result = new DataBlock52();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x6000207_5, set in the outer static block.
	 */
	private static final class DataBlock53 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock53() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock53 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock53)) {
				cast = null;
			} else {
				cast = (DataBlock53) rightSide;
			}
			final DataBlock53 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock53 rightSide_ = (DataBlock53) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock53 result = new DataBlock53();
			result.__Copy__(this);
			return result;
		}

		/**
		 * Same constant as every other block, so hash values alone cannot tell block types apart;
		 * __Equals__ still separates them by type.
		 */
		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x6000207_6, set in the outer static block.
	 */
	private static final class DataBlock54 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock54() {
		}

		/**
		 * No fields, so there is nothing to zero.
		 */
		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock54 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock54)) {
				cast = null;
			} else {
				cast = (DataBlock54) rightSide;
			}
			final DataBlock54 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock54 rightSide_ = (DataBlock54) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock54 result = new DataBlock54();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x6000207_7, set in the outer static block.
	 */
	private static final class DataBlock55 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock55() {
		}

		public void __ZeroInit__() {

		}

	
		/**
		 * Example: the instance in $$method0x6000207_7 equals any new DataBlock55 but not the
		 * DataBlock56 in $$method0x6000207_8.
		 */
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock55 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock55)) {
				cast = null;
			} else {
				cast = (DataBlock55) rightSide;
			}
			final DataBlock55 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock55 rightSide_ = (DataBlock55) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock55 result = new DataBlock55();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x6000207_8, set in the outer static block.
	 */
	private static final class DataBlock56 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock56() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock56 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock56)) {
				cast = null;
			} else {
				cast = (DataBlock56) rightSide;
			}
			final DataBlock56 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		/**
		 * The cast admits only DataBlock56 or null; anything else throws ClassCastException.
		 */
		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock56 rightSide_ = (DataBlock56) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock56 result = new DataBlock56();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x6000207_9, the last block of the DataBlock50 to DataBlock57 run.
	 */
	private static final class DataBlock57 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock57() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock57 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock57)) {
				cast = null;
			} else {
				cast = (DataBlock57) rightSide;
			}
			final DataBlock57 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock57 rightSide_ = (DataBlock57) rightSide;
		}

		/**
		 * Produces a new DataBlock57 equal to the source; the source object itself is not changed.
		 */
		public java.lang.Object __Clone__() {
			DataBlock57 result = new DataBlock57();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x600067d_1, set in the outer static block.
	 */
	private static final class DataBlock58 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock58() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock58 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock58)) {
				cast = null;
			} else {
				cast = (DataBlock58) rightSide;
			}
			final DataBlock58 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock58 rightSide_ = (DataBlock58) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock58 result = new DataBlock58();
			result.__Copy__(this);
			return result;
		}

		/**
		 * -1 for every DataBlock58, consistent with type-only equality.
		 */
		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x600067d_2, set in the outer static block.
	 */
	private static final class DataBlock59 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock59() {
		}

		/**
		 * No fields, so the call has nothing to reset.
		 */
		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock59 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock59)) {
				cast = null;
			} else {
				cast = (DataBlock59) rightSide;
			}
			final DataBlock59 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock59 rightSide_ = (DataBlock59) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock59 result = new DataBlock59();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x6000714_1, set in the outer static block.
	 */
	private static final class DataBlock60 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock60() {
		}

		public void __ZeroInit__() {

		}

	
		/**
		 * True for any DataBlock60; false for null and for the DataBlock61 held in
		 * $$method0x6000714_2.
		 */
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock60 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock60)) {
				cast = null;
			} else {
				cast = (DataBlock60) rightSide;
			}
			final DataBlock60 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock60 rightSide_ = (DataBlock60) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock60 result = new DataBlock60();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x6000714_2, set in the outer static block.
	 */
	private static final class DataBlock61 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock61() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock61 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock61)) {
				cast = null;
			} else {
				cast = (DataBlock61) rightSide;
			}
			final DataBlock61 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		/**
		 * Only a DataBlock61 or null passes the cast; any other block type throws
		 * ClassCastException.
		 */
		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock61 rightSide_ = (DataBlock61) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock61 result = new DataBlock61();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x60009a4_1, first of a group of six set in the outer static block.
	 */
	private static final class DataBlock62 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock62() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock62 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock62)) {
				cast = null;
			} else {
				cast = (DataBlock62) rightSide;
			}
			final DataBlock62 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock62 rightSide_ = (DataBlock62) rightSide;
		}

		/**
		 * Each call returns a new DataBlock62, distinct from the instance in $$method0x60009a4_1.
		 */
		public java.lang.Object __Clone__() {
			DataBlock62 result = new DataBlock62();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x60009a4_2, set in the outer static block.
	 */
	private static final class DataBlock63 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock63() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock63 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock63)) {
				cast = null;
			} else {
				cast = (DataBlock63) rightSide;
			}
			final DataBlock63 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock63 rightSide_ = (DataBlock63) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock63 result = new DataBlock63();
			result.__Copy__(this);
			return result;
		}

		/**
		 * The constant hash keeps all DataBlock63 instances in one equality and hash class.
		 */
		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x60009a4_3, set in the outer static block.
	 */
	private static final class DataBlock64 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock64() {
		}

		/**
		 * Nothing to zero, since DataBlock64 declares no fields.
		 */
		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock64 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock64)) {
				cast = null;
			} else {
				cast = (DataBlock64) rightSide;
			}
			final DataBlock64 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock64 rightSide_ = (DataBlock64) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock64 result = new DataBlock64();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x60009a4_4, set in the outer static block.
	 */
	private static final class DataBlock65 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock65() {
		}

		public void __ZeroInit__() {

		}

	
		/**
		 * Example: the instance in $$method0x60009a4_4 compared with new DataBlock65() is true;
		 * compared with null it is false.
		 */
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock65 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock65)) {
				cast = null;
			} else {
				cast = (DataBlock65) rightSide;
			}
			final DataBlock65 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock65 rightSide_ = (DataBlock65) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock65 result = new DataBlock65();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x60009a4_5, set in the outer static block.
	 */
	private static final class DataBlock66 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock66() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock66 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock66)) {
				cast = null;
			} else {
				cast = (DataBlock66) rightSide;
			}
			final DataBlock66 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		/**
		 * The cast throws ClassCastException for any argument other than a DataBlock66 or null.
		 */
		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock66 rightSide_ = (DataBlock66) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock66 result = new DataBlock66();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x60009a4_6, the last of its group of six.
	 */
	private static final class DataBlock67 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock67() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock67 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock67)) {
				cast = null;
			} else {
				cast = (DataBlock67) rightSide;
			}
			final DataBlock67 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock67 rightSide_ = (DataBlock67) rightSide;
		}

		/**
		 * Allocates a fresh DataBlock67 and runs __Copy__ on it, which cannot fail because this
		 * has the expected type.
		 */
		public java.lang.Object __Clone__() {
			DataBlock67 result = new DataBlock67();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x60009ee_1, set in the outer static block.
	 */
	private static final class DataBlock68 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock68() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock68 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock68)) {
				cast = null;
			} else {
				cast = (DataBlock68) rightSide;
			}
			final DataBlock68 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock68 rightSide_ = (DataBlock68) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock68 result = new DataBlock68();
			result.__Copy__(this);
			return result;
		}

		/**
		 * All DataBlock68 instances share -1, matching __Equals__.
		 */
		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x6000aef_1, set in the outer static block.
	 */
	private static final class DataBlock69 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock69() {
		}

		/**
		 * No fields, so the zero state needs no work.
		 */
		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock69 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock69)) {
				cast = null;
			} else {
				cast = (DataBlock69) rightSide;
			}
			final DataBlock69 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock69 rightSide_ = (DataBlock69) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock69 result = new DataBlock69();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x6000aef_2, set in the outer static block.
	 */
	private static final class DataBlock70 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock70() {
		}

		public void __ZeroInit__() {

		}

	
		/**
		 * True for any DataBlock70 argument; false otherwise, including for null.
		 */
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock70 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock70)) {
				cast = null;
			} else {
				cast = (DataBlock70) rightSide;
			}
			final DataBlock70 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock70 rightSide_ = (DataBlock70) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock70 result = new DataBlock70();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x6000b27_1, set in the outer static block.
	 */
	private static final class DataBlock71 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock71() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock71 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock71)) {
				cast = null;
			} else {
				cast = (DataBlock71) rightSide;
			}
			final DataBlock71 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		/**
		 * The cast lets null or a DataBlock71 through; any other type throws ClassCastException.
		 */
		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock71 rightSide_ = (DataBlock71) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock71 result = new DataBlock71();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x6000bcc_1, the last field filled by the outer static block.
	 */
	private static final class DataBlock72 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock72() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock72 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock72)) {
				cast = null;
			} else {
				cast = (DataBlock72) rightSide;
			}
			final DataBlock72 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock72 rightSide_ = (DataBlock72) rightSide;
		}

		/**
		 * Cloning returns a separate DataBlock72 that compares equal to the source.
		 */
		public java.lang.Object __Clone__() {
			DataBlock72 result = new DataBlock72();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x6000d4c_1, which gets its instance from a field initializer rather than
	 * the static block.
	 */
	private static final class DataBlock73 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock73() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock73 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock73)) {
				cast = null;
			} else {
				cast = (DataBlock73) rightSide;
			}
			final DataBlock73 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock73 rightSide_ = (DataBlock73) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock73 result = new DataBlock73();
			result.__Copy__(this);
			return result;
		}

		/**
		 * Constant -1 for each instance, consistent with type-only equality.
		 */
		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x6000d4e_1, set by its field initializer.
	 */
	private static final class DataBlock74 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock74() {
		}

		/**
		 * No fields to clear on this block.
		 */
		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock74 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock74)) {
				cast = null;
			} else {
				cast = (DataBlock74) rightSide;
			}
			final DataBlock74 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock74 rightSide_ = (DataBlock74) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock74 result = new DataBlock74();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x6000d4e_2, set by its field initializer.
	 */
	private static final class DataBlock75 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock75() {
		}

		public void __ZeroInit__() {

		}

	
		/**
		 * Example: the instance in $$method0x6000d4e_2 equals new DataBlock75() but not the
		 * DataBlock74 in $$method0x6000d4e_1.
		 */
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock75 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock75)) {
				cast = null;
			} else {
				cast = (DataBlock75) rightSide;
			}
			final DataBlock75 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock75 rightSide_ = (DataBlock75) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock75 result = new DataBlock75();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x6000d4e_3, set by its field initializer.
	 */
	private static final class DataBlock76 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock76() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock76 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock76)) {
				cast = null;
			} else {
				cast = (DataBlock76) rightSide;
			}
			final DataBlock76 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		/**
		 * Anything other than a DataBlock76 or null makes this cast throw ClassCastException.
		 */
		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock76 rightSide_ = (DataBlock76) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock76 result = new DataBlock76();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x6000d5b_1, set by its field initializer.
	 */
	private static final class DataBlock77 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock77() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock77 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock77)) {
				cast = null;
			} else {
				cast = (DataBlock77) rightSide;
			}
			final DataBlock77 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock77 rightSide_ = (DataBlock77) rightSide;
		}

		/**
		 * Returns a new DataBlock77 on every call; the field's own instance is left as it is.
		 */
		public java.lang.Object __Clone__() {
			DataBlock77 result = new DataBlock77();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x6000d5b_2, set by its field initializer.
	 */
	private static final class DataBlock78 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock78() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock78 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock78)) {
				cast = null;
			} else {
				cast = (DataBlock78) rightSide;
			}
			final DataBlock78 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock78 rightSide_ = (DataBlock78) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock78 result = new DataBlock78();
			result.__Copy__(this);
			return result;
		}

		/**
		 * Every DataBlock78 hashes to -1, in step with __Equals__.
		 */
		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x600104d_1, set by its field initializer.
	 */
	private static final class DataBlock79 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock79() {
		}

		/**
		 * No fields, so there is nothing to reset.
		 */
		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock79 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock79)) {
				cast = null;
			} else {
				cast = (DataBlock79) rightSide;
			}
			final DataBlock79 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock79 rightSide_ = (DataBlock79) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock79 result = new DataBlock79();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x6001114_1, set by its field initializer.
	 */
	private static final class DataBlock80 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock80() {
		}

		public void __ZeroInit__() {

		}

	
		/**
		 * True for any DataBlock80; false for null or any other class.
		 */
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock80 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock80)) {
				cast = null;
			} else {
				cast = (DataBlock80) rightSide;
			}
			final DataBlock80 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock80 rightSide_ = (DataBlock80) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock80 result = new DataBlock80();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x600112e_1, first of four fields set by their own initializers.
	 */
	private static final class DataBlock81 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock81() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock81 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock81)) {
				cast = null;
			} else {
				cast = (DataBlock81) rightSide;
			}
			final DataBlock81 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		/**
		 * The cast admits only DataBlock81 or null; any other type throws ClassCastException.
		 */
		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock81 rightSide_ = (DataBlock81) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock81 result = new DataBlock81();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x600112e_2, set by its field initializer.
	 */
	private static final class DataBlock82 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock82() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock82 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock82)) {
				cast = null;
			} else {
				cast = (DataBlock82) rightSide;
			}
			final DataBlock82 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock82 rightSide_ = (DataBlock82) rightSide;
		}

		/**
		 * Each call allocates a new DataBlock82, so repeated clones never share a reference.
		 */
		public java.lang.Object __Clone__() {
			DataBlock82 result = new DataBlock82();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x600112e_3, set by its field initializer.
	 */
	private static final class DataBlock83 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock83() {
		}

		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock83 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock83)) {
				cast = null;
			} else {
				cast = (DataBlock83) rightSide;
			}
			final DataBlock83 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock83 rightSide_ = (DataBlock83) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock83 result = new DataBlock83();
			result.__Copy__(this);
			return result;
		}

		/**
		 * Constant -1, matching __Equals__ treating all DataBlock83 objects as equal.
		 */
		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * Held in $$method0x600112e_4, the last static field in declaration order, set by its field
	 * initializer.
	 */
	private static final class DataBlock84 extends ValueType implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public DataBlock84() {
		}

		/**
		 * No fields, so the call leaves the stored instance unchanged.
		 */
		public void __ZeroInit__() {

		}

	
		public boolean __Equals__(final java.lang.Object obj) {
			DataBlock84 cast = null;
			Object rightSide = obj;
			if (!(rightSide instanceof DataBlock84)) {
				cast = null;
			} else {
				cast = (DataBlock84) rightSide;
			}
			final DataBlock84 rightSide_ =  cast;
			if (rightSide_ == null) {
				return false;
			}

			return true;
		}

		public void __Copy__(final java.lang.Object rightSide) {
			DataBlock84 rightSide_ = (DataBlock84) rightSide;
		}

		public java.lang.Object __Clone__() {
			DataBlock84 result = new DataBlock84();
			result.__Copy__(this);
			return result;
		}

		public int __GetHashCode__() {
			return -1;
		}

	}

	/**
	 * These fields have no initializers, so they are null until the static block below fills them;
	 * class initialization completes both steps before other classes can read them. The suffix
	 * numbers do not follow the block numbers: _1 holds a DataBlock6, and _2 through _9 hold
	 * DataBlock50 through DataBlock57.
	 */
	public static DataBlock6 $$method0x6000207_1;

	public static DataBlock50 $$method0x6000207_2;

	public static DataBlock51 $$method0x6000207_3;

	public static DataBlock52 $$method0x6000207_4;

	public static DataBlock53 $$method0x6000207_5;

	public static DataBlock54 $$method0x6000207_6;

	public static DataBlock55 $$method0x6000207_7;

	public static DataBlock56 $$method0x6000207_8;

	public static DataBlock57 $$method0x6000207_9;

	/**
	 * _10 through _15 hold DataBlock44 through DataBlock49, so block numbers restart below the run
	 * used by _2 to _9.
	 */
	public static DataBlock44 $$method0x6000207_10;

	public static DataBlock45 $$method0x6000207_11;

	public static DataBlock46 $$method0x6000207_12;

	public static DataBlock47 $$method0x6000207_13;

	public static DataBlock48 $$method0x6000207_14;

	public static DataBlock49 $$method0x6000207_15;

	/**
	 * Each later group restarts its suffix at 1, while the block numbers keep rising by one per
	 * field, from DataBlock58 through DataBlock72.
	 */
	public static DataBlock58 $$method0x600067d_1;

	public static DataBlock59 $$method0x600067d_2;

	public static DataBlock60 $$method0x6000714_1;

	public static DataBlock61 $$method0x6000714_2;

	public static DataBlock62 $$method0x60009a4_1;

	public static DataBlock63 $$method0x60009a4_2;

	public static DataBlock64 $$method0x60009a4_3;

	public static DataBlock65 $$method0x60009a4_4;

	public static DataBlock66 $$method0x60009a4_5;

	public static DataBlock67 $$method0x60009a4_6;

	public static DataBlock68 $$method0x60009ee_1;

	public static DataBlock69 $$method0x6000aef_1;

	public static DataBlock70 $$method0x6000aef_2;

	public static DataBlock71 $$method0x6000b27_1;

	/**
	 * Neither an initializer nor the static block sets this Hashtable, so it is null after class
	 * initialization unless other code assigns it.
	 */
	public static Hashtable $$method0x6000bc8_1;

	public static DataBlock72 $$method0x6000bcc_1;

	/**
	 * Like the Hashtable above, this one is not set anywhere in this class.
	 */
	public static Hashtable $$method0x6000d04_1;

	/**
	 * Unlike the fields above, these twelve get their instances from field initializers. Java runs
	 * these in textual order before the static block below, since they appear earlier in the
	 * class.
	 */
	public static DataBlock73 $$method0x6000d4c_1 = new DataBlock73();

	public static DataBlock74 $$method0x6000d4e_1 = new DataBlock74();

	public static DataBlock75 $$method0x6000d4e_2 = new DataBlock75();

	public static DataBlock76 $$method0x6000d4e_3 = new DataBlock76();

	public static DataBlock77 $$method0x6000d5b_1 = new DataBlock77();

	public static DataBlock78 $$method0x6000d5b_2 = new DataBlock78();

	public static DataBlock79 $$method0x600104d_1 = new DataBlock79();

	public static DataBlock80 $$method0x6001114_1 = new DataBlock80();

	public static DataBlock81 $$method0x600112e_1 = new DataBlock81();

	public static DataBlock82 $$method0x600112e_2 = new DataBlock82();

	public static DataBlock83 $$method0x600112e_3 = new DataBlock83();

	public static DataBlock84 $$method0x600112e_4 = new DataBlock84();

	/**
	 * This is the class's only constructor: the given ITypeable is passed straight to the
	 * system.Object constructor.
	 */
	public PrivateImplementationDetails__corlib__(final ITypeable dummy) {
		super(dummy);
	}

	static {
		// Runs once at class initialization, after the field initializers above. It fills the
		// thirty fields that have no initializer of their own, which is all of them except the two
		// Hashtable slots.
		$$method0x6000207_1 = new DataBlock6();
		$$method0x6000207_2 = new DataBlock50();
		$$method0x6000207_3 = new DataBlock51();
		$$method0x6000207_4 = new DataBlock52();
		$$method0x6000207_5 = new DataBlock53();
		$$method0x6000207_6 = new DataBlock54();
		$$method0x6000207_7 = new DataBlock55();
		$$method0x6000207_8 = new DataBlock56();
		$$method0x6000207_9 = new DataBlock57();
		$$method0x6000207_10 = new DataBlock44();
		$$method0x6000207_11 = new DataBlock45();
		$$method0x6000207_12 = new DataBlock46();
		$$method0x6000207_13 = new DataBlock47();
		$$method0x6000207_14 = new DataBlock48();
		$$method0x6000207_15 = new DataBlock49();
		$$method0x600067d_1 = new DataBlock58();
		$$method0x600067d_2 = new DataBlock59();
		$$method0x6000714_1 = new DataBlock60();
		$$method0x6000714_2 = new DataBlock61();
		$$method0x60009a4_1 = new DataBlock62();
		$$method0x60009a4_2 = new DataBlock63();
		$$method0x60009a4_3 = new DataBlock64();
		$$method0x60009a4_4 = new DataBlock65();
		$$method0x60009a4_5 = new DataBlock66();
		$$method0x60009a4_6 = new DataBlock67();
		$$method0x60009ee_1 = new DataBlock68();
		$$method0x6000aef_1 = new DataBlock69();
		$$method0x6000aef_2 = new DataBlock70();
		$$method0x6000b27_1 = new DataBlock71();
		// $$method0x6000bc8_1, a Hashtable, sits between this field and the one above in
		// declaration order and is skipped here.
		$$method0x6000bcc_1 = new DataBlock72();
	}

	/**
	 * A TypeInfo subclass whose create...Data methods register names for the outer type and its
	 * static fields. One shared object is built when this nested class is initialized.
	 */
	public static class _PrivateImplementationDetails_Attrib extends TypeInfo implements
			Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		/**
		 * Built during this nested class's initialization, so the first _GetType call that returns
		 * it also triggers that initialization.
		 */
		public static final _PrivateImplementationDetails_Attrib _INSTANCE =
				__CreateClass__0x00000000();

		/**
		 * Public no-argument constructor used by __CreateClass__0x00000000; it calls TypeInfo's
		 * no-argument constructor implicitly.
		 */
		public _PrivateImplementationDetails_Attrib() {
		}

		/**
		 * Left empty, so no method entries are registered here; the constructor, property and
		 * event hooks below are empty in the same way.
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
		 * Registers one entry per static field of the outer class, in declaration order. The first
		 * argument is the field name with its underscore turned into a hyphen, and the second is a
		 * type name. Example: field $$method0x6000207_10 is registered as $$method0x6000207-10.
		 */
		public void createFieldData() {
			// Every block-typed entry names a nested type under <PrivateImplementationDetails> and
			// passes 275 and null as its last two arguments. The two Hashtable entries differ from
			// this pattern.
			addFieldData(
					"$$method0x6000207-1",
					"<PrivateImplementationDetails>+$$struct0x6000207-1",
					275, null);
			addFieldData(
					"$$method0x6000207-2",
					"<PrivateImplementationDetails>+$$struct0x6000207-2",
					275, null);
			addFieldData(
					"$$method0x6000207-3",
					"<PrivateImplementationDetails>+$$struct0x6000207-3",
					275, null);
			addFieldData(
					"$$method0x6000207-4",
					"<PrivateImplementationDetails>+$$struct0x6000207-4",
					275, null);
			addFieldData(
					"$$method0x6000207-5",
					"<PrivateImplementationDetails>+$$struct0x6000207-5",
					275, null);
			addFieldData(
					"$$method0x6000207-6",
					"<PrivateImplementationDetails>+$$struct0x6000207-6",
					275, null);
			addFieldData(
					"$$method0x6000207-7",
					"<PrivateImplementationDetails>+$$struct0x6000207-7",
					275, null);
			addFieldData(
					"$$method0x6000207-8",
					"<PrivateImplementationDetails>+$$struct0x6000207-8",
					275, null);
			addFieldData(
					"$$method0x6000207-9",
					"<PrivateImplementationDetails>+$$struct0x6000207-9",
					275, null);
			addFieldData(
					"$$method0x6000207-10",
					"<PrivateImplementationDetails>+$$struct0x6000207-10",
					275, null);
			addFieldData(
					"$$method0x6000207-11",
					"<PrivateImplementationDetails>+$$struct0x6000207-11",
					275, null);
			addFieldData(
					"$$method0x6000207-12",
					"<PrivateImplementationDetails>+$$struct0x6000207-12",
					275, null);
			addFieldData(
					"$$method0x6000207-13",
					"<PrivateImplementationDetails>+$$struct0x6000207-13",
					275, null);
			addFieldData(
					"$$method0x6000207-14",
					"<PrivateImplementationDetails>+$$struct0x6000207-14",
					275, null);
			addFieldData(
					"$$method0x6000207-15",
					"<PrivateImplementationDetails>+$$struct0x6000207-15",
					275, null);
			addFieldData(
					"$$method0x600067d-1",
					"<PrivateImplementationDetails>+$$struct0x600067d-1",
					275, null);
			addFieldData(
					"$$method0x600067d-2",
					"<PrivateImplementationDetails>+$$struct0x600067d-2",
					275, null);
			addFieldData(
					"$$method0x6000714-1",
					"<PrivateImplementationDetails>+$$struct0x6000714-1",
					275, null);
			addFieldData(
					"$$method0x6000714-2",
					"<PrivateImplementationDetails>+$$struct0x6000714-2",
					275, null);
			addFieldData(
					"$$method0x60009a4-1",
					"<PrivateImplementationDetails>+$$struct0x60009a4-1",
					275, null);
			addFieldData(
					"$$method0x60009a4-2",
					"<PrivateImplementationDetails>+$$struct0x60009a4-2",
					275, null);
			addFieldData(
					"$$method0x60009a4-3",
					"<PrivateImplementationDetails>+$$struct0x60009a4-3",
					275, null);
			addFieldData(
					"$$method0x60009a4-4",
					"<PrivateImplementationDetails>+$$struct0x60009a4-4",
					275, null);
			addFieldData(
					"$$method0x60009a4-5",
					"<PrivateImplementationDetails>+$$struct0x60009a4-5",
					275, null);
			addFieldData(
					"$$method0x60009a4-6",
					"<PrivateImplementationDetails>+$$struct0x60009a4-6",
					275, null);
			addFieldData(
					"$$method0x60009ee-1",
					"<PrivateImplementationDetails>+$$struct0x60009ee-1",
					275, null);
			addFieldData(
					"$$method0x6000aef-1",
					"<PrivateImplementationDetails>+$$struct0x6000aef-1",
					275, null);
			addFieldData(
					"$$method0x6000aef-2",
					"<PrivateImplementationDetails>+$$struct0x6000aef-2",
					275, null);
			addFieldData(
					"$$method0x6000b27-1",
					"<PrivateImplementationDetails>+$$struct0x6000b27-1",
					275, null);
			// A Hashtable field is described by the library class name instead of a nested type
			// name, and passes 19 where the block entries pass 275.
			addFieldData("$$method0x6000bc8-1", "System.Collections.Hashtable",
					19, null);
			addFieldData(
					"$$method0x6000bcc-1",
					"<PrivateImplementationDetails>+$$struct0x6000bcc-1",
					275, null);
			// The second and last Hashtable entry, written the same way as the one above.
			addFieldData("$$method0x6000d04-1", "System.Collections.Hashtable",
					19, null);
			// From here on, the entries describe the twelve fields that get their instances from
			// field initializers; registration does not depend on how a field was initialized.
			addFieldData(
					"$$method0x6000d4c-1",
					"<PrivateImplementationDetails>+$$struct0x6000d4c-1",
					275, null);
			addFieldData(
					"$$method0x6000d4e-1",
					"<PrivateImplementationDetails>+$$struct0x6000d4e-1",
					275, null);
			addFieldData(
					"$$method0x6000d4e-2",
					"<PrivateImplementationDetails>+$$struct0x6000d4e-2",
					275, null);
			addFieldData(
					"$$method0x6000d4e-3",
					"<PrivateImplementationDetails>+$$struct0x6000d4e-3",
					275, null);
			addFieldData(
					"$$method0x6000d5b-1",
					"<PrivateImplementationDetails>+$$struct0x6000d5b-1",
					275, null);
			addFieldData(
					"$$method0x6000d5b-2",
					"<PrivateImplementationDetails>+$$struct0x6000d5b-2",
					275, null);
			addFieldData(
					"$$method0x600104d-1",
					"<PrivateImplementationDetails>+$$struct0x600104d-1",
					275, null);
			addFieldData(
					"$$method0x6001114-1",
					"<PrivateImplementationDetails>+$$struct0x6001114-1",
					275, null);
			addFieldData(
					"$$method0x600112e-1",
					"<PrivateImplementationDetails>+$$struct0x600112e-1",
					275, null);
			addFieldData(
					"$$method0x600112e-2",
					"<PrivateImplementationDetails>+$$struct0x600112e-2",
					275, null);
			addFieldData(
					"$$method0x600112e-3",
					"<PrivateImplementationDetails>+$$struct0x600112e-3",
					275, null);
			// Last entry, matching the last declared static field. For a new static field to
			// appear in this metadata, it needs a matching line here in the same form.
			addFieldData(
					"$$method0x600112e-4",
					"<PrivateImplementationDetails>+$$struct0x600112e-4",
					275, null);
		}

		/**
		 * Registers the type entry itself under the names <PrivateImplementationDetails> and
		 * corlib, with 0 and null passed as the remaining arguments.
		 */
		public void createTypeData() {
			addTypeData("<PrivateImplementationDetails>", "corlib",
					0, null);
		}

		/**
		 * Alternative constructor that passes the given ITypeable to TypeInfo;
		 * __CreateClass__0x00000000 does not use it.
		 */
		public _PrivateImplementationDetails_Attrib(final ITypeable dummy) {
			super(dummy);
		}

		/**
		 * Factory behind _INSTANCE. Each call creates a new descriptor, so code that wants the
		 * shared one should read _INSTANCE instead.
		 */
		public static _PrivateImplementationDetails_Attrib __CreateClass__0x00000000() {
			return
					new _PrivateImplementationDetails_Attrib(); }
	}

}
