/*
 * Builds an indented per-file progress line from the resource template under key
 * GetLatestVersionFileNoDownload: the template is formatted with a repository file path, prefixed
 * with four spaces and stored in the inherited _formatString. The nested TypeInfo subclass records
 * the class name, the namespace and a constructor that takes one string for the clr type layer.
 * _GetType hands out its single shared instance, but only for objects of exactly this class.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageGetLatestVersionFileNoDownload extends ProgressMessage implements Cloneable, ITypeableImplementable 
{
    public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;
    private static Class thisClass;
    
    public ProgressMessageGetLatestVersionFileNoDownload(String repositoryFile) 
    {
        // Passes 0 to the ProgressMessage constructor. The formatted template gets the same
        // four-space prefix as in ProgressMessageGetLatestVersionFile.
        super(0);
        _formatString = StringStaticWrapper.Concat("    ", StringStaticWrapper.Format(Resources.ProgressMessages.GetString("GetLatestVersionFileNoDownload"), repositoryFile));
    }
    
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            // The class is cached in the static field on first use; later calls skip the lookup
            // and go straight to the class comparison.
            thisClass = Class.forName("FenvaNex.ProgressMessageGetLatestVersionFileNoDownload");
        }
        // type info is only given for this exact class, not for subclasses
        return (thisClass != this.getClass() ? false : true) ? ProgressMessageGetLatestVersionFileNoDownloadAttrib._INSTANCE : null;
    }
    
    /**
     * Only the superclass sees the ITypeable; no message text is built here.
     */
    public ProgressMessageGetLatestVersionFileNoDownload(ITypeable typeable) 
    {
        super(typeable);
    }
    
    public static class ProgressMessageGetLatestVersionFileNoDownloadAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;
        public static final ProgressMessageGetLatestVersionFileNoDownloadAttrib _INSTANCE = __CreateClass__0x00000000();
        
        public ProgressMessageGetLatestVersionFileNoDownloadAttrib() {}
        
        public void createMethodData() 
        {
        }

        
        public void createConstructorData() 
        {
            ParameterInfo[] params = null;
            
            // The array length is the parameter count plus one: index 0 remains null and
            // repositoryFile fills index 1.
            params = new ParameterInfo[2];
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
            addTypeData("FenvaNex.ProgressMessageGetLatestVersionFileNoDownload", "FenvaNex", 1048577, null);
        }

        
        /**
         * A second constructor that passes an ITypeable to TypeInfo; _INSTANCE itself is made with
         * the no-argument one.
         */
        public ProgressMessageGetLatestVersionFileNoDownloadAttrib(ITypeable assemblytypeable) 
        {
            super(assemblytypeable);
        }

        public static ProgressMessageGetLatestVersionFileNoDownloadAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageGetLatestVersionFileNoDownloadAttrib();
        }
        
    }    
}
