/*
 * An exception that carries only a message, which is passed on to the system.Exception superclass;
 * it adds no fields or methods of its own. _GetType returns the nested metadata object only for
 * exact instances, so subclasses of this exception get null.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.Reflection.ParameterInfo;
import system.Type;

public class UploadFailedPermanentException extends system.Exception implements Cloneable, ITypeableImplementable
{
    public final static long serialVersionUID = 0xCAFFEEL;
    public final static long versionSignature = 0x50D1ACA1L;
    private static Class thisClass = null;

    /**
     * The message goes to the superclass unchanged; nothing here checks it for null or empty text.
     */
    public UploadFailedPermanentException(String message)
    {
        super(message);
    }

    public Type _GetType() throws ClassNotFoundException
    {
        Class c;
        if (thisClass == null)
        {
            c = Class.forName("FenvaNex.UploadFailedPermanentException");
            thisClass = c;
        }
        // Type info is only handed out for this exact class, not for subclasses
        if (thisClass == getClass())
        {

            return UploadFailedPermanentExceptionAttrib._INSTANCE;
        }
        else
        {

            return null;
        }
    }

    /**
     * Takes the superclass proxy path, so this constructor sets no message.
     */
    public UploadFailedPermanentException(ITypeable proxy)
    {
        super(proxy);
    }

    public static class UploadFailedPermanentExceptionAttrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public final static long serialVersionUID = 0xCAFFEEL;
        public final static long versionSignature = 0x50D1ACA1L;
        public final static UploadFailedPermanentExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

        public UploadFailedPermanentExceptionAttrib()
        {
            // nothing
        }

        public void createTypeData()
        {
            // The flag value passed here differs from the one the data classes in this package
            // pass.
            addTypeData("FenvaNex.UploadFailedPermanentException", "FenvaNex", 1048577, null);
        }

        /**
         * No fields are recorded, since the class declares only its static constants and cache.
         */
        public void createFieldData()
        {
                    // nothing
        }

        public void createEventData()
        {
                    // nothing
        }

        public void createPropertyData()
        {
                    // nothing
        }

        public void createConstructorData()
        {
            ParameterInfo pis[] = null;
            // Slot 0 stays null, and the message parameter sits at index 1, as its position
            // argument says.
            pis = new ParameterInfo[2];
            pis[1] = createParameterInfo("message", "System.String", 1, 0);
            // This constructor's flag also differs from the one the data classes pass.
            addConstructorData(".ctor", 6278, 0, null, null, pis);
        }

        public void createMethodData()
        {
                    // nothing
        }

        public UploadFailedPermanentExceptionAttrib(ITypeable proxy)
        {
            super(proxy);
        }

        public static UploadFailedPermanentExceptionAttrib __CreateClass__0x00000000()
        {
            UploadFailedPermanentExceptionAttrib tia;
            tia = new UploadFailedPermanentExceptionAttrib();
            return tia;
        }
    }
}
