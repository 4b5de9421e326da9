/*
 * Defines a DataException subtype for a name that is already taken, plus a nested type that
 * describes its constructors as metadata. Callers can use the no-argument constructor with its
 * default message, pass their own message, or rebuild the exception from serialization data
 * through the protected constructor. _GetType loads this class once into a static field and
 * returns the shared metadata instance, which registers the three constructors and the type entry,
 * but no fields, events, methods or properties.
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

public class DuplicateNameException
    extends DataException
    implements Serializable, Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    public DuplicateNameException()
    {
        // The default text passes through Locale.GetText, so the stored message is what that call
        // returns.
        super(Locale.GetText("There is a database object with the same name"));
    }

    public DuplicateNameException(String message)
    {
        super(message);
    }

    /**
     * The base gets the result of context.__Clone__() cast to StreamingContext; a null context
     * throws NullPointerException before the base constructor runs.
     */
    protected DuplicateNameException(SerializationInfo info, StreamingContext context)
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
                thisClass = Class.forName("system.Data.DuplicateNameException");
            }
            // Type metadata only belongs to this exact class, not to subclasses
            boolean sameClass = thisClass == getClass();
            type = sameClass ? DuplicateNameExceptionAttrib._INSTANCE : null;
            return type;
        }

    /**
     * Filled by the first _GetType call and shared by all instances.
     */
    private static Class thisClass;

    public static class DuplicateNameExceptionAttrib
      extends TypeInfo
      implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public DuplicateNameExceptionAttrib() {}

        public void createConstructorData()
        {
            // Slot 0 is the return value; constructors have none
            ParameterInfo[] defaultCtorParams = new ParameterInfo[1];

            // The no-argument constructor is registered with an array holding only the reserved
            // slot.
            addConstructorData(".ctor", 6278, 0, null, null, defaultCtorParams);
            ParameterInfo[] messageCtorParams = new ParameterInfo[2];
            messageCtorParams[1] =  TypeInfo.createParameterInfo("message", "System.String", 1, 0);

            addConstructorData(".ctor", 6278, 0, null, null, messageCtorParams);
            ParameterInfo[] serializationCtorParams = new ParameterInfo[3];
            serializationCtorParams[1] =  TypeInfo.createParameterInfo("info", "System.Runtime.Serialization.SerializationInfo", 1, 0);

            serializationCtorParams[2] =  TypeInfo.createParameterInfo("context", "System.Runtime.Serialization.StreamingContext", 2, 0);

            // The protected serialization constructor gets its own flag value, with info at
            // position 1 and context at position 2.
            addConstructorData(".ctor", 6276, 0, null, null, serializationCtorParams);
        }

        public void createEventData() {}

        public void createFieldData() {}

        public void createMethodData() {}

        public void createPropertyData() {}

        public void createTypeData()
        {
            addTypeData("System.Data.DuplicateNameException", "System.Data", 1056769, null);
        }

        public static DuplicateNameExceptionAttrib createClass()
        {
            return new DuplicateNameExceptionAttrib();
        }

        /**
         * Built once when the nested class initializes and returned by _GetType.
         */
        public static final DuplicateNameExceptionAttrib _INSTANCE = createClass();

        public DuplicateNameExceptionAttrib(ITypeable typeable)
        {
            super(typeable);
        }
    }

    /**
     * Passes an ITypeable straight to the base, with no default message involved.
     */
    public DuplicateNameException(ITypeable typeable)
    {
        super(typeable);
    }
}
