/*
 * Exposes four field-less value structs, each through a public static field created when the class
 * initializes, plus the metadata that lists them for the clr.compiler type system. The nested
 * TypeInfo subclass records four field entries and one type entry through the inherited
 * addFieldData and addTypeData. _GetType returns that subclass's shared instance to objects of
 * exactly this class. Each struct equals any instance of its own type, hashes to one fixed value,
 * and copies or clones without moving data.
 */
package unnamed;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Type;
import system.ValueType;

public class PrivateImplementationDetails__PrinoDex__ extends system.Object implements Cloneable, ITypeableImplementable {
  public static final long serialVersionUID = 13303790;
  public static final long versionSignature = 1355918497;
  /**
   * Its method, constructor, property and event hooks are empty, so only field and type entries
   * get recorded.
   */
  public static class _PrivateImplementationDetails_Attrib extends TypeInfo implements Cloneable {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    public _PrivateImplementationDetails_Attrib() {
    }

    public _PrivateImplementationDetails_Attrib(ITypeable owner) {
      super(owner);
    }

    public static _PrivateImplementationDetails_Attrib __CreateClass__0x00000000() {
      return new _PrivateImplementationDetails_Attrib();
    }

    /**
     * Built once during class initialization by the factory above; every _GetType call returns
     * this same object, so anything stored on it is shared by all instances.
     */
    public static final _PrivateImplementationDetails_Attrib _INSTANCE = __CreateClass__0x00000000();
    public void createMethodData() {
    }

    public void createConstructorData() {
    }

    public void createPropertyData() {
    }

    public void createEventData() {
    }

    /**
     * One entry per static struct field below, in declaration order; each registered name swaps
     * the Java field's '_' for '-' and passes 275 with a null last argument.
     */
    public void createFieldData() {
      addFieldData("$$method0x6000044-1", "<PrivateImplementationDetails>+$$struct0x6000044-1", 275, null);
      addFieldData("$$method0x6000044-2", "<PrivateImplementationDetails>+$$struct0x6000044-2", 275, null);
      addFieldData("$$method0x6000044-3", "<PrivateImplementationDetails>+$$struct0x6000044-3", 275, null);
      addFieldData("$$method0x6000044-4", "<PrivateImplementationDetails>+$$struct0x6000044-4", 275, null);
    }

    public void createTypeData() {
      // Registered under "PrinoDex", and the field entries' "<PrivateImplementationDetails>+" prefix
      // depends on this type name.
      addTypeData("<PrivateImplementationDetails>", "PrinoDex", 0, null);
    }

  }

  private static Class thisClass;
  /**
   * Resolves this class by its fully qualified name on first use and caches it in thisClass; an
   * object whose runtime class differs, such as a subclass instance, gets null.
   */
  public Type _GetType() throws ClassNotFoundException {
    if (thisClass == null)
      thisClass = Class.forName("unnamed.PrivateImplementationDetails__PrinoDex__");
    return (thisClass != getClass()) ? null : _PrivateImplementationDetails_Attrib._INSTANCE;
  }

  public PrivateImplementationDetails__PrinoDex__(ITypeable owner) {
    super(owner);
  }

  /**
   * Declares no fields, so every instance has the same empty state and the methods below treat all
   * instances as interchangeable.
   */
  private static final class $$struct0x6000044_1 extends ValueType implements Cloneable {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    public void __ZeroInit__() {
    }

    public $$struct0x6000044_1() {
      super();
    }

    /**
     * Returns false for null or an object of another type, and true for any instance of this
     * struct, because there are no fields to compare.
     */
    public boolean __Equals__(Object o) {
      $$struct0x6000044_1 val = o instanceof $$struct0x6000044_1 ? ($$struct0x6000044_1)o : null;
      if (val == null)
        return false;
      return true;
    }

    /**
     * Copies nothing; the cast is its only effect, so an object of another type throws
     * ClassCastException while null passes through.
     */
    public void __Copy__(Object o) {
      $$struct0x6000044_1 other = ($$struct0x6000044_1)o;
    }

    /**
     * Returns a new, distinct instance that __Equals__ still reports as equal to this one.
     */
    public Object __Clone__() {
      $$struct0x6000044_1 copy = new $$struct0x6000044_1();
      copy.__Copy__(this);
      return copy;
    }

    /**
     * Every instance returns this same value, which keeps hashing consistent with __Equals__ but
     * places all instances on one hash value.
     */
    public int __GetHashCode__() {
      int hashCode = 0xffffffff;
      return hashCode;
    }

  }
  /**
   * Created at class initialization, so it is non-null until reassigned, though it is neither
   * private nor final.
   */
  public static $$struct0x6000044_1 $$method0x6000044_1 = new $$struct0x6000044_1();
  /**
   * Same shape as the first struct; paired with the second field entry.
   */
  private static final class $$struct0x6000044_2 extends ValueType implements Cloneable {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    public void __ZeroInit__() {
    }

    public $$struct0x6000044_2() {
      super();
    }

    public boolean __Equals__(Object o) {
      $$struct0x6000044_2 val = o instanceof $$struct0x6000044_2 ? ($$struct0x6000044_2)o : null;
      if (val == null)
        return false;
      return true;
    }

    public void __Copy__(Object o) {
      $$struct0x6000044_2 other = ($$struct0x6000044_2)o;
    }

    public Object __Clone__() {
      $$struct0x6000044_2 copy = new $$struct0x6000044_2();
      copy.__Copy__(this);
      return copy;
    }

    public int __GetHashCode__() {
      int hashCode = 0xffffffff;
      return hashCode;
    }

  }
  public static $$struct0x6000044_2 $$method0x6000044_2 = new $$struct0x6000044_2();
  /**
   * Same shape again; paired with the third field entry.
   */
  private static final class $$struct0x6000044_3 extends ValueType implements Cloneable {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    public void __ZeroInit__() {
    }

    public $$struct0x6000044_3() {
      super();
    }

    public boolean __Equals__(Object o) {
      $$struct0x6000044_3 val = o instanceof $$struct0x6000044_3 ? ($$struct0x6000044_3)o : null;
      if (val == null)
        return false;
      return true;
    }

    public void __Copy__(Object o) {
      $$struct0x6000044_3 other = ($$struct0x6000044_3)o;
    }

    public Object __Clone__() {
      $$struct0x6000044_3 copy = new $$struct0x6000044_3();
      copy.__Copy__(this);
      return copy;
    }

    public int __GetHashCode__() {
      int hashCode = 0xffffffff;
      return hashCode;
    }

  }
  public static $$struct0x6000044_3 $$method0x6000044_3 = new $$struct0x6000044_3();
  /**
   * Same shape again; paired with the fourth and last field entry.
   */
  private static final class $$struct0x6000044_4 extends ValueType implements Cloneable {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    public void __ZeroInit__() {
    }

    public $$struct0x6000044_4() {
      super();
    }

    public boolean __Equals__(Object o) {
      $$struct0x6000044_4 val = o instanceof $$struct0x6000044_4 ? ($$struct0x6000044_4)o : null;
      if (val == null)
        return false;
      return true;
    }

    public void __Copy__(Object o) {
      $$struct0x6000044_4 other = ($$struct0x6000044_4)o;
    }

    public Object __Clone__() {
      $$struct0x6000044_4 copy = new $$struct0x6000044_4();
      copy.__Copy__(this);
      return copy;
    }

    public int __GetHashCode__() {
      int hashCode = 0xffffffff;
      return hashCode;
    }

  }
  public static $$struct0x6000044_4 $$method0x6000044_4 = new $$struct0x6000044_4();
}
