/*
 * Holds nine static slots, four typed as Hashtable and five as field-less value structs, plus the
 * metadata that lists them for the clr.compiler type system. The nested TypeInfo subclass records
 * nine field entries and one type entry through the inherited addFieldData and addTypeData.
 * _GetType returns that shared metadata only to objects of exactly this class. Struct slots are
 * filled during class initialization, while Hashtable slots stay null until other code assigns
 * them.
 */
package unnamed;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Hashtable;
import system.Type;
import system.ValueType;

public class PrivateImplementationDetails__System_Web__ extends system.Object implements Cloneable, ITypeableImplementable {
  public static final long serialVersionUID = 13303790;
  public static final long versionSignature = 1355918497;
  /**
   * Its method, constructor, property and event hooks are empty, so the metadata holds only field
   * and type entries.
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
     * A single metadata object, created by the factory during class initialization and returned by
     * every qualifying _GetType call.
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
     * Entries run in ascending name order and mix both kinds, unlike the Java declarations, which
     * list the structs first and the Hashtables last. Every Hashtable entry passes 19 and every
     * struct entry 275, and each registered name differs from its Java field only by '-' for '_'.
     */
    public void createFieldData() {
      addFieldData("$$method0x6000a47-1", "System.Collections.Hashtable", 19, null);
      // Struct type names join the registered type name, a '+', and the nested class name written
      // with '-' where the Java class uses '_'.
      addFieldData("$$method0x6000d82-1", "<PrivateImplementationDetails>+$$struct0x6000d82-1", 275, null);
      addFieldData("$$method0x600101f-1", "System.Collections.Hashtable", 19, null);
      addFieldData("$$method0x6001107-1", "<PrivateImplementationDetails>+$$struct0x6001107-1", 275, null);
      addFieldData("$$method0x6001194-1", "<PrivateImplementationDetails>+$$struct0x6001194-1", 275, null);
      addFieldData("$$method0x60011bd-1", "System.Collections.Hashtable", 19, null);
      addFieldData("$$method0x60011d1-1", "<PrivateImplementationDetails>+$$struct0x60011d1-1", 275, null);
      addFieldData("$$method0x6001268-1", "<PrivateImplementationDetails>+$$struct0x6001268-1", 275, null);
      addFieldData("$$method0x60013b0-1", "System.Collections.Hashtable", 19, null);
    }

    public void createTypeData() {
      // The first argument here is the same text that prefixes each struct entry's type name in
      // createFieldData.
      addTypeData("<PrivateImplementationDetails>", "System.Web", 0, null);
    }

  }

  private static Class thisClass;
  public Type _GetType() throws ClassNotFoundException {
    if (thisClass == null)
      thisClass = Class.forName("unnamed.PrivateImplementationDetails__System_Web__");
    // Caches the Class from Class.forName on first call; if the caller's runtime class is not
    // exactly this class, the result is null rather than the metadata.
    return (thisClass != getClass()) ? null : _PrivateImplementationDetails_Attrib._INSTANCE;
  }

  public PrivateImplementationDetails__System_Web__(ITypeable owner) {
    super(owner);
  }

  /**
   * A value type with no fields, so all of its instances are interchangeable.
   */
  private static final class $$struct0x6000d82_1 extends ValueType implements Cloneable {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    public void __ZeroInit__() {
    }

    public $$struct0x6000d82_1() {
      super();
    }

    /**
     * An instanceof test followed by a null check: false for null or another type, true for any
     * instance of this struct.
     */
    public boolean __Equals__(Object o) {
      $$struct0x6000d82_1 val = o instanceof $$struct0x6000d82_1 ? ($$struct0x6000d82_1)o : null;
      if (val == null)
        return false;
      return true;
    }

    /**
     * No fields to copy; the cast throws ClassCastException for a wrong type and accepts null.
     */
    public void __Copy__(Object o) {
      $$struct0x6000d82_1 other = ($$struct0x6000d82_1)o;
    }

    /**
     * The new instance equals this one under __Equals__, since any two instances compare equal.
     */
    public Object __Clone__() {
      $$struct0x6000d82_1 copy = new $$struct0x6000d82_1();
      copy.__Copy__(this);
      return copy;
    }

    /**
     * A constant for every instance, matching __Equals__ treating all instances as equal.
     */
    public int __GetHashCode__() {
      int hashCode = 0xffffffff;
      return hashCode;
    }

  }
  /**
   * Created when the class initializes; public and not final, so other code may replace it.
   */
  public static $$struct0x6000d82_1 $$method0x6000d82_1 = new $$struct0x6000d82_1();
  /**
   * Same shape and behavior as the struct above; paired with the 0x6001107 entry.
   */
  private static final class $$struct0x6001107_1 extends ValueType implements Cloneable {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    public void __ZeroInit__() {
    }

    public $$struct0x6001107_1() {
      super();
    }

    public boolean __Equals__(Object o) {
      $$struct0x6001107_1 val = o instanceof $$struct0x6001107_1 ? ($$struct0x6001107_1)o : null;
      if (val == null)
        return false;
      return true;
    }

    public void __Copy__(Object o) {
      $$struct0x6001107_1 other = ($$struct0x6001107_1)o;
    }

    public Object __Clone__() {
      $$struct0x6001107_1 copy = new $$struct0x6001107_1();
      copy.__Copy__(this);
      return copy;
    }

    public int __GetHashCode__() {
      int hashCode = 0xffffffff;
      return hashCode;
    }

  }
  public static $$struct0x6001107_1 $$method0x6001107_1 = new $$struct0x6001107_1();
  /**
   * Same shape again; paired with the 0x6001194 entry.
   */
  private static final class $$struct0x6001194_1 extends ValueType implements Cloneable {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    public void __ZeroInit__() {
    }

    public $$struct0x6001194_1() {
      super();
    }

    public boolean __Equals__(Object o) {
      $$struct0x6001194_1 val = o instanceof $$struct0x6001194_1 ? ($$struct0x6001194_1)o : null;
      if (val == null)
        return false;
      return true;
    }

    public void __Copy__(Object o) {
      $$struct0x6001194_1 other = ($$struct0x6001194_1)o;
    }

    public Object __Clone__() {
      $$struct0x6001194_1 copy = new $$struct0x6001194_1();
      copy.__Copy__(this);
      return copy;
    }

    public int __GetHashCode__() {
      int hashCode = 0xffffffff;
      return hashCode;
    }

  }
  public static $$struct0x6001194_1 $$method0x6001194_1 = new $$struct0x6001194_1();
  /**
   * Same shape again; paired with the 0x60011d1 entry.
   */
  private static final class $$struct0x60011d1_1 extends ValueType implements Cloneable {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    public void __ZeroInit__() {
    }

    public $$struct0x60011d1_1() {
      super();
    }

    public boolean __Equals__(Object o) {
      $$struct0x60011d1_1 val = o instanceof $$struct0x60011d1_1 ? ($$struct0x60011d1_1)o : null;
      if (val == null)
        return false;
      return true;
    }

    public void __Copy__(Object o) {
      $$struct0x60011d1_1 other = ($$struct0x60011d1_1)o;
    }

    public Object __Clone__() {
      $$struct0x60011d1_1 copy = new $$struct0x60011d1_1();
      copy.__Copy__(this);
      return copy;
    }

    public int __GetHashCode__() {
      int hashCode = 0xffffffff;
      return hashCode;
    }

  }
  public static $$struct0x60011d1_1 $$method0x60011d1_1 = new $$struct0x60011d1_1();
  /**
   * Same shape again; paired with the 0x6001268 entry.
   */
  private static final class $$struct0x6001268_1 extends ValueType implements Cloneable {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    public void __ZeroInit__() {
    }

    public $$struct0x6001268_1() {
      super();
    }

    public boolean __Equals__(Object o) {
      $$struct0x6001268_1 val = o instanceof $$struct0x6001268_1 ? ($$struct0x6001268_1)o : null;
      if (val == null)
        return false;
      return true;
    }

    public void __Copy__(Object o) {
      $$struct0x6001268_1 other = ($$struct0x6001268_1)o;
    }

    public Object __Clone__() {
      $$struct0x6001268_1 copy = new $$struct0x6001268_1();
      copy.__Copy__(this);
      return copy;
    }

    public int __GetHashCode__() {
      int hashCode = 0xffffffff;
      return hashCode;
    }

  }
  public static $$struct0x6001268_1 $$method0x6001268_1 = new $$struct0x6001268_1();
  /**
   * These four Hashtable slots have no initializer and start null, so any read before another
   * class assigns them yields null.
   */
  public static Hashtable $$method0x6000a47_1;
  public static Hashtable $$method0x600101f_1;
  public static Hashtable $$method0x60011bd_1;
  public static Hashtable $$method0x60013b0_1;
}
