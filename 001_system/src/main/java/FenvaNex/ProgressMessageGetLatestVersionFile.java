/*
 * Creates a per-file progress line. The resource template under key GetLatestVersionFile is
 * formatted with a repository file path, prefixed with four spaces and stored in the inherited
 * _formatString. The nested TypeInfo subclass gives the clr type layer the class name, the
 * namespace and a constructor that takes one string, and _GetType returns its shared instance for
 * objects of exactly this class.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageGetLatestVersionFile extends ProgressMessage implements Cloneable, ITypeableImplementable 
{
    public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;
    private static Class thisClass;
    
    public ProgressMessageGetLatestVersionFile(String repositoryFile) 
    {
        super(0);
        // Format runs first and the four-space prefix is concatenated afterwards, so the indent
        // sits before the whole formatted text. FileNoDownload builds its text the same way.
        _formatString = StringStaticWrapper.Concat("    ", StringStaticWrapper.Format(Resources.ProgressMessages.GetString("GetLatestVersionFile"), repositoryFile));
    }
    
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            // The class is resolved lazily and kept in the static thisClass, so all instances
            // share one lookup.
            thisClass = Class.forName("FenvaNex.ProgressMessageGetLatestVersionFile");
        }
        // type info is only given for this exact class, not for subclasses
        return (thisClass != this.getClass() ? false : true) ? ProgressMessageGetLatestVersionFileAttrib._INSTANCE : null;
    }
    
    public ProgressMessageGetLatestVersionFile(ITypeable typeable) 
    {
        super(typeable);
    }
    
    public static class ProgressMessageGetLatestVersionFileAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;
        public static final ProgressMessageGetLatestVersionFileAttrib _INSTANCE = __CreateClass__0x00000000();
        
        public ProgressMessageGetLatestVersionFileAttrib() {}
        
        public void createMethodData() 
        {
        }

        
        public void createConstructorData() 
        {
            ParameterInfo[] params = null;
            
            params = new ParameterInfo[2];
            // Slot 1 holds repositoryFile and slot 0 stays null, matching the position value 1.
            params[1] = createParameterInfo("repositoryFile", "System.String", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, params);
        }

        
        public void createPropertyData() 
        {
        }

        
        public void createEventData() 
        {
        }

        
        public void createFieldData() 
        {
        }

        
        public void createTypeData() 
        {
            // Registers the fully qualified name together with its namespace, FenvaNex.
            addTypeData("FenvaNex.ProgressMessageGetLatestVersionFile", "FenvaNex", 1048577, null);
        }

        
        public ProgressMessageGetLatestVersionFileAttrib(ITypeable assemblytypeable) 
        {
            super(assemblytypeable);
        }

        public static ProgressMessageGetLatestVersionFileAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageGetLatestVersionFileAttrib();
        }
        
    }    
}
