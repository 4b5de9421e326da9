/*
 * Exception that reports an already existing repository path. The constructor only stores the
 * path, and getMessage builds the text on every call by appending " already exists." to it. The
 * nested attribute class exposes the Message property, its getter and the stored field for
 * reflection, and _GetType returns its single shared instance.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Repository Namespace Conflict Exception.
 *  
 * Thrown when an object already exists at the given repository path.
 */
public class RepositoryNamespaceConflictException extends system.Exception implements Cloneable, ITypeableImplementable
{
  /**
   * The path given to the constructor and the only input to getMessage.
   */
  private String _existingObjectPath;
  private static Class __ThisClass__0x00000000;

  /**
   * .ctor.
   * 
   * @param existingObjectPath Type: System.String.
   */
  public RepositoryNamespaceConflictException(String existingObjectPath)
  {
    // No message is passed to the superclass; getMessage supplies the text instead.
    _existingObjectPath = existingObjectPath;
  }

  public String getMessage()
  {
    // Example: a stored path "docs/readme.txt" gives "docs/readme.txt already exists."
    return StringStaticWrapper.Concat(_existingObjectPath, " already exists.");
  }

  /**
   * To support clr.compiler.ITypeable
   * 
   * @return system.Type
   */
  public Type _GetType()
    throws ClassNotFoundException
  {
    if (__ThisClass__0x00000000 == null)
    {
      // Class.forName runs only on the first call and throws ClassNotFoundException if the class
      // is missing.
      __ThisClass__0x00000000 = Class.forName("FenvaNex.RepositoryNamespaceConflictException");
    }
    // An exact instance of this class gets the shared description; a subclass instance gets null.
    return (__ThisClass__0x00000000 == getClass() ? RepositoryNamespaceConflictExceptionAttrib._INSTANCE : null);
  }

  /**
   * To support clr.compiler.ITypeable
   * 
   * @param obj typeable object
   */
  public RepositoryNamespaceConflictException(ITypeable obj)
  {
    super(obj);
  }

  /**
   * Class attributes
   */
  public static class RepositoryNamespaceConflictExceptionAttrib extends TypeInfo 
    implements Cloneable
  {
    /**
     * serialVersionUID
     */
    public final static long serialVersionUID = 13303790L;

    /**
     * Version signature
     */
    public final static long versionSignature = 1355918497L;

    /**
     * Singleton
     */
    public static final RepositoryNamespaceConflictExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

    /**
     * Constructor
     */
    public RepositoryNamespaceConflictExceptionAttrib()
    {
      return;
    }

    @Override
    public void createMethodData()
    {
      ParameterInfo[] parameters = null;
      parameters = new ParameterInfo[1];
      {
        parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
      }
      // Maps the reflected getter get_Message onto the Java method getMessage, so reflective reads
      // of Message reach the override above.
      addMethodData("get_Message", "getMessage", 2246, 0, null, null, parameters);
    }

    @Override
    public void createConstructorData()
    {
      ParameterInfo[] parameters = null;
      parameters = new ParameterInfo[2];
      {
        // Slot 0 stays unset because a constructor has no return type; slot 1 describes the path
        // parameter.
        parameters[1] = TypeInfo.createParameterInfo("existingObjectPath", "System.String", 1, 0);
      }
      addConstructorData(".ctor", 6278, 0, null, null, parameters);
    }

    @Override
    public void createPropertyData()
    {
      // Declares Message as a String property whose getter is get_Message, with no setter given.
      addPropertyData("Message", "System.String", 0, "get_Message", null, null, null);
    }

    @Override
    public void createEventData()
    {
      return;
    }

    @Override
    public void createFieldData()
    {
      // Registers the private path field so that reflection can see the stored value.
      addFieldData("_existingObjectPath", "System.String", 1, null);
    }

    @Override
    public void createTypeData()
    {
      addTypeData("FenvaNex.RepositoryNamespaceConflictException", "FenvaNex", 1048577, null);
      return;
    }

    /**
     * To support clr.compiler.ITypeable
     * 
     * @param obj typeable object
     */
    public RepositoryNamespaceConflictExceptionAttrib(ITypeable obj)
    {
      super(obj);
    }

    public static RepositoryNamespaceConflictExceptionAttrib __CreateClass__0x00000000()
    {
      return new RepositoryNamespaceConflictExceptionAttrib();
    }
  }

  /**
   * Version signature
   */
  public final static long versionSignature = 1355918497L;

  /**
   * serialVersionUID
   */
  public final static long serialVersionUID = 13303790L;
}
