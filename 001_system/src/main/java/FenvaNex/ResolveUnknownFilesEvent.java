/*
 * Event that carries one UnknownFile reference in a public field, plus a nested type-info record
 * that the runtime reads through _GetType. The record lists one constructor taking unknownFile and
 * the UnknownFile field, and it declares no methods, properties or events.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ResolveUnknownFilesEvent extends FenvaNex.BaseEvent
  implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  private static Class thisClass;
  public FenvaNex.UnknownFile UnknownFile;

  public ResolveUnknownFilesEvent(FenvaNex.UnknownFile unknownFile)
  {
    this.UnknownFile = unknownFile;
  }

  public Type _GetType()
    throws ClassNotFoundException
  {
    // The class is looked up by name only on the first call and cached in the static thisClass;
    // later calls compare against the cached value.
    if (thisClass == null) {
      thisClass = Class.forName("FenvaNex.ResolveUnknownFilesEvent");
    }
    // Type info is only reported for this exact class, not for subclasses.
    boolean isThisClass;
    if (thisClass == getClass())
      isThisClass = true;
    else
      isThisClass = false;

    return isThisClass ? FenvaNex.ResolveUnknownFilesEvent.ResolveUnknownFilesEventAttrib._INSTANCE : null;
  }

  /**
   * Hands the ITypeable to BaseEvent and leaves UnknownFile null.
   */
  public ResolveUnknownFilesEvent(ITypeable typeable)
  {
    super(typeable);
  }

  public static class ResolveUnknownFilesEventAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final FenvaNex.ResolveUnknownFilesEvent.ResolveUnknownFilesEventAttrib _INSTANCE = __CreateClass__0x00000000();

    public ResolveUnknownFilesEventAttrib()
    {
    }

    public void createMethodData()
    {
    }

    public void createConstructorData()
    {
      ParameterInfo[] parameters = new ParameterInfo[2];
      // Index 0, the return slot, is left null for a constructor, so the single argument sits at
      // index 1 with position 1.
      parameters[1] = TypeInfo.createParameterInfo("unknownFile", "FenvaNex.UnknownFile", 1, 0);

      addConstructorData(".ctor", 6278, 0, null, null, parameters);
    }

    public void createPropertyData()
    {
    }

    public void createEventData() {
    }

    public void createFieldData() {
      addFieldData("UnknownFile", "FenvaNex.UnknownFile", 6, null);
    }

    public void createTypeData()
    {
      addTypeData("FenvaNex.ResolveUnknownFilesEvent", "FenvaNex", 1048577, null);
    }

    public ResolveUnknownFilesEventAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static ResolveUnknownFilesEventAttrib __CreateClass__0x00000000() {
      return new ResolveUnknownFilesEventAttrib();
    }
  }
}
