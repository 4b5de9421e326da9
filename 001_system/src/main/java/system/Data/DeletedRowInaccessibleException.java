/*
 * Defines a DataException subtype for access to a deleted row, plus a nested type that describes
 * its constructors as metadata. The no-argument constructor supplies a default message through
 * Locale.GetText, the string constructor uses the caller's message, and the protected constructor
 * rebuilds the exception from serialization data. _GetType loads this class once into a static
 * field and returns the shared metadata instance, which registers the three constructors and the
 * type entry, but no fields, events, methods or properties.
 */
package system.Data;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;
import system.Type;

import unnamed.Locale;

public class DeletedRowInaccessibleException
    extends DataException
    implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    public DeletedRowInaccessibleException()
    {
        // The default text passes through Locale.GetText before reaching DataException, so the
        // final message is whatever that call returns.
        super(Locale.GetText("This DataRow has been deleted"));
    }

    public DeletedRowInaccessibleException(String message)
    {
        super(message);
    }

    /**
     * The base receives whatever context.__Clone__() returns, cast to StreamingContext; a null
     * context throws NullPointerException here, before the base constructor runs.
     */
    protected DeletedRowInaccessibleException(SerializationInfo info, StreamingContext context)
    {
        super(info, (StreamingContext)context.__Clone__());
    }

        /**
         * Loads the class by name only while the static cache is empty; a wrong name surfaces as
         * ClassNotFoundException.
         */
        public Type _GetType() throws ClassNotFoundException {
            Type type = null;
            if (thisClass == null) {
                thisClass = Class.forName("system.Data.DeletedRowInaccessibleException");
            }
            // Type metadata only belongs to this exact class, not to subclasses
            boolean sameClass = thisClass == getClass();
            type = sameClass ? DeletedRowInaccessibleExceptionAttrib._INSTANCE : null;
            return type;
        }

    /**
     * Set by the first _GetType call and shared by all instances.
     */
    private static Class thisClass;

    public static class DeletedRowInaccessibleExceptionAttrib
      extends TypeInfo
      implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public DeletedRowInaccessibleExceptionAttrib() {}

        public void createConstructorData()
        {
            // Slot 0 is the return value; constructors have none
            ParameterInfo[] defaultCtorParams = new ParameterInfo[1];

            // The no-argument constructor gets an array of length one, holding only the reserved
            // slot.
            addConstructorData(".ctor", 6278, 0, null, null, defaultCtorParams);
            ParameterInfo[] messageCtorParams = new ParameterInfo[2];
            messageCtorParams[1] =  TypeInfo.createParameterInfo("message", "System.String", 1, 0);

            addConstructorData(".ctor", 6278, 0, null, null, messageCtorParams);
            ParameterInfo[] serializationCtorParams = new ParameterInfo[3];
            serializationCtorParams[1] =  TypeInfo.createParameterInfo("info", "System.Runtime.Serialization.SerializationInfo", 1, 0);

            serializationCtorParams[2] =  TypeInfo.createParameterInfo("context", "System.Runtime.Serialization.StreamingContext", 2, 0);

            // The serialization constructor is registered with a different flag value from the two
            // public ones, with info at position 1 and context at position 2.
            addConstructorData(".ctor", 6276, 0, null, null, serializationCtorParams);
        }

        public void createEventData() {}

        public void createFieldData() {}

        public void createMethodData() {}

        public void createPropertyData() {}

        public void createTypeData()
        {
            addTypeData("System.Data.DeletedRowInaccessibleException", "System.Data", 1056769, null);
        }

        public static DeletedRowInaccessibleExceptionAttrib createClass()
        {
            return new DeletedRowInaccessibleExceptionAttrib();
        }

        /**
         * Created once when the nested class initializes, and handed out by _GetType.
         */
        public static final DeletedRowInaccessibleExceptionAttrib _INSTANCE = createClass();

        public DeletedRowInaccessibleExceptionAttrib(ITypeable typeable)
        {
            super(typeable);
        }
    }

    /**
     * Passes an ITypeable straight to the base, with no default message involved.
     */
    public DeletedRowInaccessibleException(ITypeable typeable)
    {
        super(typeable);
    }
}
