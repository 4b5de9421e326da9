/*
 * Holds one static Hashtable slot along with the metadata that describes it to the clr.compiler
 * type system. The nested TypeInfo subclass records one field entry and one type entry through the
 * inherited addFieldData and addTypeData. _GetType hands out that subclass's single shared
 * instance, and only to objects whose runtime class is exactly this one.
 */
package unnamed;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Hashtable;
import system.Type;

public class PrivateImplementationDetails__MelsaTro__ extends system.Object implements Cloneable, ITypeableImplementable {
  public static final long serialVersionUID = 13303790;
  public static final long versionSignature = 1355918497;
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

    public void createFieldData() {
      // Describes the Hashtable field declared at the end of the class; the registered name
      // differs from the Java field name only by '-' in place of '_'.
      addFieldData("$$method0x600025b-1", "System.Collections.Hashtable", 19, null);
    }

    public void createTypeData() {
      addTypeData("<PrivateImplementationDetails>", "MelsaTro", 0, null);
    }

  }

  private static Class thisClass;
  public Type _GetType() throws ClassNotFoundException {
    if (thisClass == null)
      thisClass = Class.forName("unnamed.PrivateImplementationDetails__MelsaTro__");
    // The Class is looked up by name on the first call and cached; the check uses getClass() and
    // not instanceof, so a subclass instance gets null rather than this metadata.
    return (thisClass != getClass()) ? null : _PrivateImplementationDetails_Attrib._INSTANCE;
  }

  public PrivateImplementationDetails__MelsaTro__(ITypeable owner) {
    super(owner);
  }

  /**
   * Has no initializer, so it stays null until other code assigns it.
   */
  public static Hashtable $$method0x600025b_1;
}
