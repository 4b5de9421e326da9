/*
 * Abstract event base that carries one repository path string and adds it in parentheses to the
 * base event's text. Its nested Attrib class describes the type to the type-info system: TypeInfo
 * calls its create* methods to add method, constructor, field and type records. _GetType hands
 * back the single shared _INSTANCE of that class.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public abstract class RepositoryPathAbstractEvent extends FenvaNex.BaseEvent implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  private static Class thisClass;
  /**
   * Public and mutable; createFieldData below names it by this same string and records it as a
   * System.String field.
   */
  public String RepositoryPath;

  public RepositoryPathAbstractEvent(String repositoryPath)
  {
    this.RepositoryPath = repositoryPath;
  }

  /**
   * Passes forceSynchronous to the BaseEvent constructor, while the one-argument form above relies
   * on BaseEvent's no-argument constructor.
   */
  public RepositoryPathAbstractEvent(String repositoryPath, boolean forceSynchronous) {
    super(forceSynchronous);
    this.RepositoryPath = repositoryPath;
  }

  public String toString()
  {
    system.Text.StringBuilder builder = null;
    // Starts from the base event's own text, so the result is that text followed by the path in
    // parentheses: base text "Ev" with path "/src" gives "Ev(/src)".
    builder = __CreateClass__0x00000000(super.toString());
    builder.Append('(');
    builder.Append(this.RepositoryPath);
    builder.Append(')');
    return builder.toString();
  }

  public Type _GetType()
    throws ClassNotFoundException
  {
    // The class is loaded by name only on the first call and kept in the static thisClass, so
    // later calls skip the Class.forName lookup.
    if (thisClass == null) {
      thisClass = Class.forName("FenvaNex.RepositoryPathAbstractEvent");
    }
    // Type info is only reported for this exact class, not for subclasses.
    boolean isThisClass;
    if (thisClass == getClass())
      isThisClass = true;
    else
      isThisClass = false;

    return isThisClass ? FenvaNex.RepositoryPathAbstractEvent.RepositoryPathAbstractEventAttrib._INSTANCE : null;
  }

  /**
   * Forwards the ITypeable straight to BaseEvent and leaves RepositoryPath null.
   */
  public RepositoryPathAbstractEvent(ITypeable typeable)
  {
    super(typeable);
  }

  public static system.Text.StringBuilder __CreateClass__0x00000000(String text) {
    return new system.Text.StringBuilder(text);
  }

  public static class RepositoryPathAbstractEventAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final FenvaNex.RepositoryPathAbstractEvent.RepositoryPathAbstractEventAttrib _INSTANCE = __CreateClass__0x00000000();

    public RepositoryPathAbstractEventAttrib()
    {
    }

    public void createMethodData()
    {
      ParameterInfo[] parameters = new ParameterInfo[1];
      // Slot 0 of each parameter array describes the return value, here System.String with no name
      // and position 0; real parameters start at slot 1.
      parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
      addMethodData("ToString", "toString", 198, 0, null, null, parameters);
    }

    public void createConstructorData()
    {
      ParameterInfo[] pathParameters = new ParameterInfo[2];
      // Slot 0 stays null because a constructor has no return value; each parameter's position
      // argument equals its array index, so repositoryPath is 1 and forceSynchronous below is 2.
      pathParameters[1] = TypeInfo.createParameterInfo("repositoryPath", "System.String", 1, 0);
      addConstructorData(".ctor", 6278, 0, null, null, pathParameters);

      ParameterInfo[] pathAndSyncParameters = new ParameterInfo[3];
      pathAndSyncParameters[1] = TypeInfo.createParameterInfo("repositoryPath", "System.String", 1, 0);
      pathAndSyncParameters[2] = TypeInfo.createParameterInfo("forceSynchronous", "System.Boolean", 2, 0);
      addConstructorData(".ctor", 6278, 0, null, null, pathAndSyncParameters);
    }

    public void createPropertyData()
    {
    }

    public void createEventData() {
    }

    public void createFieldData() {
      addFieldData("RepositoryPath", "System.String", 6, null);
    }

    public void createTypeData()
    {
      addTypeData("FenvaNex.RepositoryPathAbstractEvent", "FenvaNex", 1048705, null);
    }

    public RepositoryPathAbstractEventAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static RepositoryPathAbstractEventAttrib __CreateClass__0x00000000() {
      return new RepositoryPathAbstractEventAttrib();
    }
  }
}
