/*
 * Resolves type names met during deserialization of login data to only two types. A typeName equal
 * to "System.Collections.Hashtable" gets the Hashtable type, and every other name gets the nested
 * Profile type of LoginProfiles. Each type is resolved the first time it is needed and kept in a
 * static field. The nested TypeInfo subclass describes the binder and its BindToType method.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.SerializationBinder;
import system.Type;

@SuppressWarnings({ "unchecked" })
public final class LoginProfileDeserializationBinder extends SerializationBinder implements Cloneable, ITypeableImplementable
{
    
    private static Class thisClass;
    // Resolved on the first Hashtable request and reused afterwards; stays null until then.
    private static Type cachedHashtableType;
    // Resolved on the first request for any other name, then reused.
    private static Type cachedProfileType;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    // Only a Hashtable or a login profile may come out of deserialization.
    public Type BindToType(final String assemblyName, final String typeName) {
        try {
            Type type = null;
            // The test is an exact string match on typeName alone, and assemblyName is never read.
            // For example, "System.Collections.Hashtable" gets the Hashtable type, while
            // "System.String" or an empty name gets the profile type.
            if (StringStaticWrapper.op_Equality(typeName, "System.Collections.Hashtable")) {
                if (LoginProfileDeserializationBinder.cachedHashtableType == null) {
                    // The .NET name is mapped to its Java class name before Class.forName loads
                    // it. If loading fails, the field stays null and the next call tries again.
                    LoginProfileDeserializationBinder.cachedHashtableType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Collections.Hashtable")));
                }
                type = Type.GetTypeFromHandle(LoginProfileDeserializationBinder.cachedHashtableType);
            }
            else {
                if (LoginProfileDeserializationBinder.cachedProfileType == null) {
                    // "+" separates the nested type Profile from its enclosing type LoginProfiles
                    // in the .NET name.
                    LoginProfileDeserializationBinder.cachedProfileType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.LoginProfiles+Profile")));
                }
                type = Type.GetTypeFromHandle(LoginProfileDeserializationBinder.cachedProfileType);
            }
            return type;
        }
        catch (Throwable err) {
            // Any failure, such as a ClassNotFoundException from Class.forName, reaches the caller
            // unchanged and unwrapped.
            throw rethrow(err);
        }
    }
    
    public LoginProfileDeserializationBinder() {
        super();
    }
    
    public LoginProfileDeserializationBinder(final ITypeable proxyType) {
        super(proxyType);
    }
    
    // Type info is only reported for this exact class, not for subclasses.
    public Type _GetType() throws ClassNotFoundException {
        if (LoginProfileDeserializationBinder.thisClass == null) {
            LoginProfileDeserializationBinder.thisClass = Class.forName("FenvaNex.LoginProfileDeserializationBinder");
        }
        return (getClass() == LoginProfileDeserializationBinder.thisClass) ? LoginProfileDeserializationBinder.LoginProfileDeserializationBinderAttrib._INSTANCE : null;
    }
    
    // Rethrows any throwable unchanged, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to the type parameter is unchecked, so the original throwable is thrown as is.
        // The RuntimeException return type lets callers write "throw rethrow(err)", so no return
        // statement is needed after the call.
        throw (T)thrown;
    }
    
    public static class LoginProfileDeserializationBinderAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final LoginProfileDeserializationBinderAttrib _INSTANCE = createInstance();
        
        public LoginProfileDeserializationBinderAttrib() {
        }
        
        public LoginProfileDeserializationBinderAttrib(final ITypeable proxyType) {
            super(proxyType);
        }
        
        public void createConstructorData() {
            this.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
        }
        
        public void createEventData() {
        }
        
        public void createFieldData() {
        }
        
        public void createMethodData() {
            // Slot 0 holds the unnamed System.Type return value. Slots 1 and 2 hold the two string
            // parameters at positions 1 and 2.
            final ParameterInfo[] parameters1 = new ParameterInfo[3];
            parameters1[0] = createParameterInfo(null, "System.Type", 0, 0);
            parameters1[1] = createParameterInfo("assemblyName", "System.String", 1, 0);
            parameters1[2] = createParameterInfo("typeName", "System.String", 2, 0);
            this.addMethodData("BindToType", null, 198, 0, null, null, parameters1);
        }
        
        public void createPropertyData() {
        }
        
        public void createTypeData() {
            this.addTypeData("FenvaNex.LoginProfileDeserializationBinder", "FenvaNex", 1048832, null);
        }
        
        public static LoginProfileDeserializationBinderAttrib createInstance() {
            return new LoginProfileDeserializationBinderAttrib();
        }
    }
}
