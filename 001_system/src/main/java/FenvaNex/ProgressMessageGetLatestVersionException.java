/*
 * Turns a caught Throwable into a progress message. The resource text under key
 * GetLatestVersionException comes first, then the exception's own message, then, when present, the
 * message of its inner exception and of that one's inner exception. The result is stored in the
 * inherited _formatString. The nested TypeInfo subclass registers this class's name, its namespace
 * and a constructor whose one parameter is described as System.Exception, and _GetType returns
 * that shared description for exactly this class.
 */
package FenvaNex;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageGetLatestVersionException extends ProgressMessage implements Cloneable, ITypeableImplementable 
{
    public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;
    private static Class thisClass;
    
    public ProgressMessageGetLatestVersionException(Throwable e) 
    {
        // Passes 1 to the ProgressMessage constructor. The text is then built by concatenation
        // rather than by formatting the template.
        super(1);
        _formatString = Resources.ProgressMessages.GetString("GetLatestVersionException");
        // The resource text is used as a prefix, joined to the exception message by two spaces and
        // a label.
        _formatString = StringStaticWrapper.Concat(_formatString, "  Exception: ", ExceptionStaticWrapper.getMessage(e));
        // if there is an InnerException, then go one level deeper and grab the error message for that
        if (ExceptionStaticWrapper.get_InnerException(e) != null)
        {
            _formatString = StringStaticWrapper.Concat(_formatString, "\r\nInnerException: ", ExceptionStaticWrapper.getMessage(ExceptionStaticWrapper.get_InnerException(e)));
            // Depth stops at two inner levels. For e wrapping i1, which wraps i2, which wraps i3,
            // the text holds the messages of e, i1 and i2, and i3 is left out. Each added level
            // starts on a new line via CR LF.
            if (ExceptionStaticWrapper.get_InnerException(ExceptionStaticWrapper.get_InnerException(e)) != null)
            {
                _formatString = StringStaticWrapper.Concat(_formatString, "\r\nInnerException.InnerException: ", ExceptionStaticWrapper.getMessage(ExceptionStaticWrapper.get_InnerException(ExceptionStaticWrapper.get_InnerException(e))));
            }
        }
    }
    
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("FenvaNex.ProgressMessageGetLatestVersionException");
        }
        // type info is only given for this exact class, not for subclasses
        return (thisClass != this.getClass() ? false : true) ? ProgressMessageGetLatestVersionExceptionAttrib._INSTANCE : null;
    }
    
    public ProgressMessageGetLatestVersionException(ITypeable typeable) 
    {
        super(typeable);
    }
    
    public static class ProgressMessageGetLatestVersionExceptionAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;
        public static final ProgressMessageGetLatestVersionExceptionAttrib _INSTANCE = __CreateClass__0x00000000();
        
        public ProgressMessageGetLatestVersionExceptionAttrib() {}
        
        public void createMethodData() 
        {
        }

        
        public void createConstructorData() 
        {
            ParameterInfo[] params = null;
            
            params = new ParameterInfo[2];
            // The type data describes this parameter as System.Exception, though the Java
            // parameter is a Throwable. It sits at index 1, and index 0 stays null.
            params[1] = createParameterInfo("e", "System.Exception", 1, 0);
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
            addTypeData("FenvaNex.ProgressMessageGetLatestVersionException", "FenvaNex", 1048577, null);
        }

        
        public ProgressMessageGetLatestVersionExceptionAttrib(ITypeable assemblytypeable) 
        {
            super(assemblytypeable);
        }

        public static ProgressMessageGetLatestVersionExceptionAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageGetLatestVersionExceptionAttrib();
        }
        
    }    
}
