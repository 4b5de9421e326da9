/*
 * Builds a fixed progress message: the resource text under key GetLatestVersionEndMultipleFiles is
 * taken as is, with no arguments, and becomes the inherited _formatString. The nested TypeInfo
 * subclass describes the class to the clr type layer by registering the type name, the namespace
 * and a constructor with no parameters. _GetType returns that description's shared instance for
 * objects of exactly this class.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageGetLatestVersionEndMultipleFiles extends ProgressMessage implements Cloneable, ITypeableImplementable 
{
    public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;
    private static Class thisClass;
    
    public ProgressMessageGetLatestVersionEndMultipleFiles() 
    {
        super(0);
        // Unlike the messages that take arguments, this one makes no Format call, so the resource
        // string is stored unchanged.
        _formatString = Resources.ProgressMessages.GetString("GetLatestVersionEndMultipleFiles");
    }
    
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            // The Class is cached in the static field after the first successful lookup; until
            // then, every call tries Class.forName again.
            thisClass = Class.forName("FenvaNex.ProgressMessageGetLatestVersionEndMultipleFiles");
        }
        // type info is only given for this exact class, not for subclasses
        return (thisClass != this.getClass() ? false : true) ? ProgressMessageGetLatestVersionEndMultipleFilesAttrib._INSTANCE : null;
    }
    
    public ProgressMessageGetLatestVersionEndMultipleFiles(ITypeable typeable) 
    {
        super(typeable);
    }
    
    public static class ProgressMessageGetLatestVersionEndMultipleFilesAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;
        public static final ProgressMessageGetLatestVersionEndMultipleFilesAttrib _INSTANCE = __CreateClass__0x00000000();
        
        public ProgressMessageGetLatestVersionEndMultipleFilesAttrib() {}
        
        public void createMethodData() 
        {
        }

        
        public void createConstructorData() 
        {
            ParameterInfo[] params = null;
            
            // With no parameters the array still has one slot, index 0, and it stays null; the
            // length is the parameter count plus one.
            params = new ParameterInfo[1];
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
            addTypeData("FenvaNex.ProgressMessageGetLatestVersionEndMultipleFiles", "FenvaNex", 1048577, null);
        }

        
        public ProgressMessageGetLatestVersionEndMultipleFilesAttrib(ITypeable assemblytypeable) 
        {
            super(assemblytypeable);
        }

        /**
         * Factory used to build _INSTANCE when the nested class is initialised.
         */
        public static ProgressMessageGetLatestVersionEndMultipleFilesAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageGetLatestVersionEndMultipleFilesAttrib();
        }
        
    }    
}
