/*
 * Holds the outcome of running one UploadThreadCommand. The command is fixed at construction, and
 * the success flag, an optional result object and an optional exception are filled in afterwards
 * through setters. Until a setter runs, the flag is false and the other two are null, so a fresh
 * result reads as failed with no detail. The nested descriptor lists these four fields, seven
 * accessors and four properties by name and type, and _GetType returns it only for instances whose
 * class is exactly this one.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class UploadThreadCommandResult extends system.Object implements Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

   /**
    * Starts false, so a result that is never marked successful is treated as a failure.
    */
   private boolean _success = false;

   /**
    * Set only by the constructor and has no setter, so the command a result belongs to cannot
    * change.
    */
   private UploadThreadCommand _command = null;

   private Object _resultObject = null;

   private Throwable _exception = null;

    /**
     * A null command is stored as is, because nothing here checks it.
     */
    public UploadThreadCommandResult(UploadThreadCommand command) {
       super();
        this._command = command;
    }

    public Object get_ResultObject() {
        return this._resultObject;
    }

    public void set_ResultObject(Object v) {
        this._resultObject = v;
    }

    public boolean get_Success() {
        return this._success;
    }

    public void set_Success(boolean v) {
        this._success = v;
    }

    public UploadThreadCommand get_Command() {
        return this._command;
    }

    public Throwable get_Exception() {
        return this._exception;
    }

    public void set_Exception(Throwable v) {
        this._exception = v;
    }

    private static Class thisClass = null;

    public Type _GetType()
            throws java.lang.ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("FenvaNex.UploadThreadCommandResult");
        }
        // Subclass instances get null here, because the comparison is on the exact runtime class.
        if (thisClass == getClass()) {
            return UploadThreadCommandResultAttrib._INSTANCE;
        }
        return null;
    }

    public static class UploadThreadCommandResultAttrib extends TypeInfo implements Cloneable {

        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;

        public static final UploadThreadCommandResultAttrib _INSTANCE = __CreateClass__0x00000000();

        public UploadThreadCommandResultAttrib() {
        }

        public void createTypeData() {
            this.addTypeData("FenvaNex.UploadThreadCommandResult", "FenvaNex", 1048576, null);
        }

        public void createFieldData() {
            this.addFieldData("_success", "System.Boolean", 1, null);
            this.addFieldData("_command", "FenvaNex.UploadThreadCommand", 1, null);
            this.addFieldData("_resultObject", "System.Object", 1, null);
            this.addFieldData("_exception", "System.Exception", 1, null);
        }

        public void createMethodData() {
            Object[] attributes = null;
            ParameterInfo[] parameters = null;
            // index 0 describes the return value (null for void), the rest the arguments
            parameters = new ParameterInfo[]{TypeInfo.createParameterInfo(null, "System.Object", 0, 0)};
            this.addMethodData("get_ResultObject", null, 2179, 0, null, null, parameters);
            // Setters put null in slot 0 because they return nothing, and they describe their
            // single argument, named value, in slot 1.
            parameters = new ParameterInfo[]{null, TypeInfo.createParameterInfo("value", "System.Object", 1, 0)};
            this.addMethodData("set_ResultObject", null, 2179, 0, null, null, parameters);
            parameters = new ParameterInfo[]{TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0)};
            this.addMethodData("get_Success", null, 2179, 0, null, null, parameters);
            parameters = new ParameterInfo[]{null, TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0)};
            this.addMethodData("set_Success", null, 2179, 0, null, null, parameters);
            // Only a getter is registered for the command, in line with the class exposing no
            // setter for it.
            parameters = new ParameterInfo[]{TypeInfo.createParameterInfo(null, "FenvaNex.UploadThreadCommand", 0, 0)};
            this.addMethodData("get_Command", null, 2179, 0, null, null, parameters);
            parameters = new ParameterInfo[]{TypeInfo.createParameterInfo(null, "System.Exception", 0, 0)};
            this.addMethodData("get_Exception", null, 2179, 0, null, null, parameters);
            parameters = new ParameterInfo[]{null, TypeInfo.createParameterInfo("value", "System.Exception", 1, 0)};
            this.addMethodData("set_Exception", null, 2179, 0, null, null, parameters);
        }

        public void createPropertyData() {
            this.addPropertyData("ResultObject", "System.Object", 0, "get_ResultObject", "set_ResultObject", null, null);
            this.addPropertyData("Success", "System.Boolean", 0, "get_Success", "set_Success", null, null);
            // Command is the only property with no setter name, which makes it read-only in the
            // descriptor.
            this.addPropertyData("Command", "FenvaNex.UploadThreadCommand", 0, "get_Command", null, null, null);
            this.addPropertyData("Exception", "System.Exception", 0, "get_Exception", "set_Exception", null, null);
        }

        public void createEventData() {
        }

        public void createConstructorData() {
            Object[] attributes = null;
            ParameterInfo[] parameters = null;
            parameters = new ParameterInfo[]{null, TypeInfo.createParameterInfo("command", "FenvaNex.UploadThreadCommand", 1, 0)};
            // Registers the constructor that takes the command; the ITypeable constructor is not
            // described.
            this.addConstructorData(".ctor", 6275, 0, null, null, parameters);
        }

        public static UploadThreadCommandResultAttrib __CreateClass__0x00000000() {
            return new UploadThreadCommandResultAttrib();
        }

        public UploadThreadCommandResultAttrib(ITypeable typeable) {
            super(typeable);
        }
    }

    /**
     * Builds through the base class from a typeable and leaves all four fields at their defaults,
     * including a null command.
     */
    public UploadThreadCommandResult(ITypeable typeable) {
        super(typeable);
    }

}
