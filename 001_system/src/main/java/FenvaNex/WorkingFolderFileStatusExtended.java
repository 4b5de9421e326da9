/*
 * Holds one file's status result together with its modified and exists flags and its absolute
 * path, the same values that WorkingFolderEx.GetStatus returns and writes back. The four-argument
 * constructor sets every field, while an instance made through the ITypeable constructor keeps the
 * field defaults. The nested TypeInfo subclass describes the constructor and the four public
 * fields for reflection, and _GetType returns its shared singleton.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class WorkingFolderFileStatusExtended
    extends system.Object
    implements Cloneable, ITypeableImplementable
{
    public WorkingFolderFileStatusExtended(int status, boolean isModified, boolean exists, java.lang.String absolutePath)
    {
        super();
        // All four fields are assigned as given, with no checks; a null absolutePath replaces the
        // empty-string default.
        this.Status = status;
        this.IsModified = isModified;
        this.Exists = exists;
        this.AbsolutePath = absolutePath;
    }

    public boolean IsModified = false;
    public boolean Exists = false;
    /**
     * Starts as the empty string rather than null, so an instance built through the ITypeable
     * constructor still has a non-null path.
     */
    public java.lang.String AbsolutePath = StringStaticWrapper.Empty;
    /**
     * The default 8 equals the code GetStatus returns for an unmanaged file and in its final
     * fallback case.
     */
    public int Status =  8 ;

    private static Class thisClass;

    public Type _GetType() throws java.lang.ClassNotFoundException
    {
        if (thisClass == null)
          thisClass = java.lang.Class.forName("FenvaNex.WorkingFolderFileStatusExtended");
        // Uses the same exact-class check as the other types, so a subclass instance gets null.
        return (thisClass != this.getClass())
          ? null : WorkingFolderFileStatusExtended.WorkingFolderFileStatusExtendedAttrib._INSTANCE;
    }

    public WorkingFolderFileStatusExtended(ITypeable typeable) {
        super(typeable);
    }

    public static class WorkingFolderFileStatusExtendedAttrib
        extends TypeInfo
        implements Cloneable
    {
        public WorkingFolderFileStatusExtendedAttrib()
        {
        }

        public void createTypeData()
        {
            addTypeData("FenvaNex.WorkingFolderFileStatusExtended",
                        "FenvaNex",
                        1048577,
                        null);
        }

        public void createMethodData()
        {
        }

        public void createConstructorData()
        {
        ParameterInfo[] parameters = null;
            parameters = new ParameterInfo[5];
            // Status is described as FenvaNex.WorkingFolderFileStatus, although the Java field
            // holds it as an int, the same as the result of GetStatus.
            parameters[1] = TypeInfo.createParameterInfo("status", "FenvaNex.WorkingFolderFileStatus", 1, 0);
            parameters[2] = TypeInfo.createParameterInfo("isModified", "System.Boolean", 2, 0);
            parameters[3] = TypeInfo.createParameterInfo("exists", "System.Boolean", 3, 0);
            parameters[4] = TypeInfo.createParameterInfo("strAbsolutePath", "System.String", 4, 0);
                    addConstructorData(".ctor",
                    6278,
                    0,
                    null, null,
                    parameters);
        }

        public void createFieldData()
        {
                    // All four entries use the same flags value, and their order follows the field
                    // declarations, not the constructor's parameter order.
                    addFieldData("IsModified",
                 "System.Boolean", 
                 6, 
                 null);
                    addFieldData("Exists",
                 "System.Boolean", 
                 6, 
                 null);
                    addFieldData("AbsolutePath",
                 "System.String", 
                 6, 
                 null);
                    addFieldData("Status",
                 "FenvaNex.WorkingFolderFileStatus", 
                 6, 
                 null);
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public WorkingFolderFileStatusExtendedAttrib(ITypeable typeable )
        {
          super(typeable);
        }

        public static final WorkingFolderFileStatusExtendedAttrib _INSTANCE =
            createInstance();

        public static WorkingFolderFileStatusExtendedAttrib createInstance()
        {
          return new WorkingFolderFileStatusExtendedAttrib();
        }

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
    }

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
}
