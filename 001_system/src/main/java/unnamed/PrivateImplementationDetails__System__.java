/*
 * Holds three field-less value structs and one Hashtable slot as public static fields, plus the
 * metadata that lists them for the clr.compiler type system. The nested TypeInfo subclass records
 * four field entries and one type entry through the inherited addFieldData and addTypeData.
 * _GetType returns that subclass's shared instance only when the caller's runtime class is exactly
 * this one. The structs exist from class initialization, while the Hashtable stays null until
 * assigned elsewhere.
 */
package unnamed;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Hashtable;
import system.Type;
import system.ValueType;

public class PrivateImplementationDetails__System__ extends system.Object implements Cloneable, ITypeableImplementable {
  public static final long serialVersionUID = 13303790;
  public static final long versionSignature = 1355918497;
  /**
   * Only createFieldData and createTypeData add anything; the other hooks are empty.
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
     * Three struct entries pass 275 and the Hashtable entry passes 19; each registered name
     * matches a Java field below with '-' in place of '_'.
     */
    public void createFieldData() {
      addFieldData("$$method0x6000137-1", "<PrivateImplementationDetails>+$$struct0x6000137-1", 275, null);
      addFieldData("$$method0x6000341-1", "<PrivateImplementationDetails>+$$struct0x6000341-1", 275, null);
      addFieldData("$$method0x60006c0-1", "<PrivateImplementationDetails>+$$struct0x60006c0-1", 275, null);
      addFieldData("$$method0x6000bfe-1", "System.Collections.Hashtable", 19, null);
    }

    public void createTypeData() {
      addTypeData("<PrivateImplementationDetails>", "System", 0, null);
    }

  }

  private static Class thisClass;
  public Type _GetType() throws ClassNotFoundException {
    if (thisClass == null)
      thisClass = Class.forName("unnamed.PrivateImplementationDetails__System__");
    // On first use the class is resolved by name and cached in thisClass; a subclass instance
    // fails the identity check and gets null.
    return (thisClass != getClass()) ? null : _PrivateImplementationDetails_Attrib._INSTANCE;
  }

  public PrivateImplementationDetails__System__(ITypeable owner) {
    super(owner);
  }

  /**
   * No fields, so equality, copying and hashing below have no state to consult.
   */
  private static final class $$struct0x6000137_1 extends ValueType implements Cloneable {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    public void __ZeroInit__() {
    }

    public $$struct0x6000137_1() {
      super();
    }

    /**
     * Any instance of this struct is equal to any other; null or a different type gives false.
     */
    public boolean __Equals__(Object o) {
      $$struct0x6000137_1 val = o instanceof $$struct0x6000137_1 ? ($$struct0x6000137_1)o : null;
      if (val == null)
        return false;
      return true;
    }

    /**
     * The cast is the only effect: a wrong type throws ClassCastException and null is accepted.
     */
    public void __Copy__(Object o) {
      $$struct0x6000137_1 other = ($$struct0x6000137_1)o;
    }

    /**
     * Yields a distinct object that still compares equal to this one.
     */
    public Object __Clone__() {
      $$struct0x6000137_1 copy = new $$struct0x6000137_1();
      copy.__Copy__(this);
      return copy;
    }

    /**
     * A single value shared by all instances, consistent with __Equals__.
     */
    public int __GetHashCode__() {
      int hashCode = 0xffffffff;
      return hashCode;
    }

  }
  /**
   * Created during class initialization; public and not final.
   */
  public static $$struct0x6000137_1 $$method0x6000137_1 = new $$struct0x6000137_1();
  /**
   * Same shape as the struct above; paired with the 0x6000341 entry.
   */
  private static final class $$struct0x6000341_1 extends ValueType implements Cloneable {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    public void __ZeroInit__() {
    }

    public $$struct0x6000341_1() {
      super();
    }

    public boolean __Equals__(Object o) {
      $$struct0x6000341_1 val = o instanceof $$struct0x6000341_1 ? ($$struct0x6000341_1)o : null;
      if (val == null)
        return false;
      return true;
    }

    public void __Copy__(Object o) {
      $$struct0x6000341_1 other = ($$struct0x6000341_1)o;
    }

    public Object __Clone__() {
      $$struct0x6000341_1 copy = new $$struct0x6000341_1();
      copy.__Copy__(this);
      return copy;
    }

    public int __GetHashCode__() {
      int hashCode = 0xffffffff;
      return hashCode;
    }

  }
  public static $$struct0x6000341_1 $$method0x6000341_1 = new $$struct0x6000341_1();
  /**
   * Same shape again; paired with the 0x60006c0 entry.
   */
  private static final class $$struct0x60006c0_1 extends ValueType implements Cloneable {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    public void __ZeroInit__() {
    }

    public $$struct0x60006c0_1() {
      super();
    }

    public boolean __Equals__(Object o) {
      $$struct0x60006c0_1 val = o instanceof $$struct0x60006c0_1 ? ($$struct0x60006c0_1)o : null;
      if (val == null)
        return false;
      return true;
    }

    public void __Copy__(Object o) {
      $$struct0x60006c0_1 other = ($$struct0x60006c0_1)o;
    }

    public Object __Clone__() {
      $$struct0x60006c0_1 copy = new $$struct0x60006c0_1();
      copy.__Copy__(this);
      return copy;
    }

    public int __GetHashCode__() {
      int hashCode = 0xffffffff;
      return hashCode;
    }

  }
  public static $$struct0x60006c0_1 $$method0x60006c0_1 = new $$struct0x60006c0_1();
  /**
   * No initializer, so it reads as null until another class assigns it.
   */
  public static Hashtable $$method0x6000bfe_1;
}
