/*
 * An event that carries one public message string on top of BaseEvent. It also provides a shared
 * type descriptor that records its name, the message field and its string constructor. _GetType
 * returns that descriptor only when the instance's runtime class is exactly this one.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class UserMessageEvent extends BaseEvent implements Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

   /**
    * Public and mutable. It is registered in the descriptor as a field, not a property, and no
    * accessor methods are described.
    */
   public String message = null;

    public UserMessageEvent(String messageStr) {
       super();
        // The string is stored as given, null included, after BaseEvent's no-argument constructor
        // runs.
        this.message = messageStr;
    }

    private static Class thisClass = null;

    public Type _GetType()
            throws java.lang.ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("FenvaNex.UserMessageEvent");
        }
        // An instance of a subclass gets null, since the check is on the exact class, not on
        // assignability.
        if (thisClass == getClass()) {
            return UserMessageEventAttrib._INSTANCE;
        }
        return null;
    }

    public static class UserMessageEventAttrib extends TypeInfo implements Cloneable {

        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;

        public static final UserMessageEventAttrib _INSTANCE = __CreateClass__0x00000000();

        public UserMessageEventAttrib() {
        }

        public void createTypeData() {
            this.addTypeData("FenvaNex.UserMessageEvent", "FenvaNex", 1048577, null);
        }

        public void createFieldData() {
            this.addFieldData("message", "System.String", 6, null);
        }

        public void createMethodData() {
        }

        public void createPropertyData() {
        }

        public void createEventData() {
        }

        public void createConstructorData() {
            Object[] attributes = null;
            ParameterInfo[] parameters = null;
            // Slot 0 is left null for the constructor's return, and slot 1 names the messageStr
            // argument.
            parameters = new ParameterInfo[]{null, TypeInfo.createParameterInfo("messageStr", "System.String", 1, 0)};
            this.addConstructorData(".ctor", 6278, 0, null, null, parameters);
        }

        public static UserMessageEventAttrib __CreateClass__0x00000000() {
            return new UserMessageEventAttrib();
        }

        public UserMessageEventAttrib(ITypeable typeable) {
            super(typeable);
        }
    }

    /**
     * Leaves message null, because only the string constructor assigns it.
     */
    public UserMessageEvent(ITypeable typeable) {
        super(typeable);
    }

}
