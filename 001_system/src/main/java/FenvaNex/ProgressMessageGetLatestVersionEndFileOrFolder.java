/*
 * Builds a progress message from the resource template under key GetLatestVersionEndFileOrFolder,
 * formatted with a repository path, and keeps the text in the inherited _formatString. The nested
 * TypeInfo subclass holds this class's description for the clr type layer: its name, its namespace
 * and a constructor that takes one string. _GetType returns that shared description when the
 * runtime class is exactly this one.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageGetLatestVersionEndFileOrFolder extends ProgressMessage implements Cloneable, ITypeableImplementable 
{
    public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;
    private static Class thisClass;
    
    /**
     * Passes 0 to the ProgressMessage constructor, the same value EndMultipleFiles and File pass,
     * then formats the template with the path.
     */
    public ProgressMessageGetLatestVersionEndFileOrFolder(String repositoryFileOrFolder) 
    {
        super(0);
        _formatString = StringStaticWrapper.Format(Resources.ProgressMessages.GetString("GetLatestVersionEndFileOrFolder"), repositoryFileOrFolder);
    }
    
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            // thisClass is static, so the Class.forName result is resolved on the first call and
            // reused by every later call on any instance.
            thisClass = Class.forName("FenvaNex.ProgressMessageGetLatestVersionEndFileOrFolder");
        }
        // type info is only given for this exact class, not for subclasses
        return (thisClass != this.getClass() ? false : true) ? ProgressMessageGetLatestVersionEndFileOrFolderAttrib._INSTANCE : null;
    }
    
    /**
     * Goes straight to the superclass with the ITypeable; no resource text is looked up on this
     * path.
     */
    public ProgressMessageGetLatestVersionEndFileOrFolder(ITypeable typeable) 
    {
        super(typeable);
    }
    
    public static class ProgressMessageGetLatestVersionEndFileOrFolderAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;
        public static final ProgressMessageGetLatestVersionEndFileOrFolderAttrib _INSTANCE = __CreateClass__0x00000000();
        
        public ProgressMessageGetLatestVersionEndFileOrFolderAttrib() {}
        
        public void createMethodData() 
        {
        }

        
        public void createConstructorData() 
        {
            ParameterInfo[] params = null;
            
            // Index 0 is left null. The single repositoryFileOrFolder parameter fills index 1,
            // which is also the position argument given to createParameterInfo.
            params = new ParameterInfo[2];
            params[1] = createParameterInfo("repositoryFileOrFolder", "System.String", 1, 0);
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
            addTypeData("FenvaNex.ProgressMessageGetLatestVersionEndFileOrFolder", "FenvaNex", 1048577, null);
        }

        
        public ProgressMessageGetLatestVersionEndFileOrFolderAttrib(ITypeable assemblytypeable) 
        {
            super(assemblytypeable);
        }

        public static ProgressMessageGetLatestVersionEndFileOrFolderAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageGetLatestVersionEndFileOrFolderAttrib();
        }
        
    }    
}
