/*
 * Builds a progress message from the resource template under key GetLatestVersionFileFailed,
 * formatted with two values, the repository file and a reason, and stores the text in the
 * inherited _formatString. The nested TypeInfo subclass registers the class with the clr type
 * layer, including a constructor that takes two strings. _GetType returns that description's
 * shared instance for objects of exactly this class.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageGetLatestVersionFileFailed extends ProgressMessage implements Cloneable, ITypeableImplementable 
{
    public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;
    private static Class thisClass;
    
    public ProgressMessageGetLatestVersionFileFailed(String repositoryFile, String reason) 
    {
        super(1);
        // Passes 1 to the ProgressMessage constructor. Argument order matters here: Format gets
        // repositoryFile first and reason second.
        _formatString = StringStaticWrapper.Format(Resources.ProgressMessages.GetString("GetLatestVersionFileFailed"), repositoryFile, reason);
    }
    
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            // The class is looked up only while the static cache is null; after that, all
            // instances reuse the stored Class.
            thisClass = Class.forName("FenvaNex.ProgressMessageGetLatestVersionFileFailed");
        }
        // type info is only given for this exact class, not for subclasses
        return (thisClass != this.getClass() ? false : true) ? ProgressMessageGetLatestVersionFileFailedAttrib._INSTANCE : null;
    }
    
    public ProgressMessageGetLatestVersionFileFailed(ITypeable typeable) 
    {
        super(typeable);
    }
    
    public static class ProgressMessageGetLatestVersionFileFailedAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;
        public static final ProgressMessageGetLatestVersionFileFailedAttrib _INSTANCE = __CreateClass__0x00000000();
        
        public ProgressMessageGetLatestVersionFileFailedAttrib() {}
        
        public void createMethodData() 
        {
        }

        
        public void createConstructorData() 
        {
            ParameterInfo[] params = null;
            
            // Two parameters need three slots: index 0 stays null, repositoryFile is at 1 and
            // reason is at 2, each index equal to the position handed to createParameterInfo.
            params = new ParameterInfo[3];
            params[1] = createParameterInfo("repositoryFile", "System.String", 1, 0);
            params[2] = createParameterInfo("reason", "System.String", 2, 0);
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
            addTypeData("FenvaNex.ProgressMessageGetLatestVersionFileFailed", "FenvaNex", 1048577, null);
        }

        
        public ProgressMessageGetLatestVersionFileFailedAttrib(ITypeable assemblytypeable) 
        {
            super(assemblytypeable);
        }

        /**
         * Called by the _INSTANCE initialiser. Each call builds a new description with the
         * no-argument constructor.
         */
        public static ProgressMessageGetLatestVersionFileFailedAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageGetLatestVersionFileFailedAttrib();
        }
        
    }    
}
