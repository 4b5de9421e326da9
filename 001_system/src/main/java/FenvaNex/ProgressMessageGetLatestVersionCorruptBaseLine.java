/*
 * Builds a progress message from the resource template under key GetLatestVersionCorruptBaseLine,
 * formatted with an exception string, and stores the text in the inherited _formatString. The
 * nested TypeInfo subclass describes this class to the clr type layer by registering its name, its
 * namespace and a constructor that takes one string. _GetType returns that description's single
 * shared instance, but only for objects of exactly this class.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageGetLatestVersionCorruptBaseLine extends ProgressMessage implements Cloneable, ITypeableImplementable 
{
    public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;
    private static Class thisClass;
    
    /**
     * Passes 2 to the ProgressMessage constructor, then fetches the template by key and formats it
     * with the one argument.
     */
    public ProgressMessageGetLatestVersionCorruptBaseLine(String exception) 
    {
        super(2);
        _formatString = StringStaticWrapper.Format(Resources.ProgressMessages.GetString("GetLatestVersionCorruptBaseLine"), exception);
    }
    
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            // The class is looked up once and cached in a static field shared by all instances. A
            // failed lookup surfaces as the declared ClassNotFoundException.
            thisClass = Class.forName("FenvaNex.ProgressMessageGetLatestVersionCorruptBaseLine");
        }
        // type info is only given for this exact class, not for subclasses
        return (thisClass != this.getClass() ? false : true) ? ProgressMessageGetLatestVersionCorruptBaseLineAttrib._INSTANCE : null;
    }
    
    public ProgressMessageGetLatestVersionCorruptBaseLine(ITypeable typeable) 
    {
        super(typeable);
    }
    
    public static class ProgressMessageGetLatestVersionCorruptBaseLineAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;
        /**
         * Built once, when the nested class is initialised, through the no-argument constructor,
         * so every _GetType call returns this same object.
         */
        public static final ProgressMessageGetLatestVersionCorruptBaseLineAttrib _INSTANCE = __CreateClass__0x00000000();
        
        public ProgressMessageGetLatestVersionCorruptBaseLineAttrib() {}
        
        public void createMethodData() 
        {
        }

        
        public void createConstructorData() 
        {
            ParameterInfo[] params = null;
            
            // The array is one slot longer than the parameter list: slot 0 stays null and the
            // exception parameter sits at index 1, the same position passed to
            // createParameterInfo.
            params = new ParameterInfo[2];
            params[1] = createParameterInfo("exception", "System.String", 1, 0);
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
            addTypeData("FenvaNex.ProgressMessageGetLatestVersionCorruptBaseLine", "FenvaNex", 1048577, null);
        }

        
        public ProgressMessageGetLatestVersionCorruptBaseLineAttrib(ITypeable assemblytypeable) 
        {
            super(assemblytypeable);
        }

        public static ProgressMessageGetLatestVersionCorruptBaseLineAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageGetLatestVersionCorruptBaseLineAttrib();
        }
        
    }    
}
