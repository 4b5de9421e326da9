/*
 * Holds the outcome of one UpdateThreadCommand: a success flag, an optional result object and an
 * optional throwable. The command is fixed at construction because it has a getter but no setter.
 * _GetType hands out the single shared metadata object from the nested attribute class. That
 * object lists the same fields, properties, constructor and accessors under their runtime type
 * names. Success starts false, so a result that is never marked stays reported as failed.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.Reflection.ParameterInfo;
import system.Type;

public class UpdateThreadCommandResult extends system.Object implements Cloneable, ITypeableImplementable
{
    /**
     * The same serialVersionUID and versionSignature values appear in every type of this package
     * shown here, including the nested metadata classes.
     */
    public final static long serialVersionUID = 0xCAFFEEL;
    public final static long versionSignature = 0x50D1ACA1L;
    /**
     * Filled on the first successful _GetType call and reused afterwards; if two threads race
     * here, both resolve the same Class.
     */
    private static Class thisClass = null;
    private boolean _success = false;
    /**
     * Set only by the command constructor; the proxy constructor leaves it null.
     */
    private UpdateThreadCommand _command = null;
    private Object _resultObject = null;
    private Throwable _exception = null;
    
    public Object get_ResultObject() { return _resultObject; }
    public void set_ResultObject(Object resultObject) { _resultObject = resultObject; }
    
    public boolean get_Success() { return _success; }
    public void set_Success(boolean success) { _success = success; }
    
    public UpdateThreadCommand get_Command() { return _command; }
    
    public Throwable get_Exception() { return _exception; }
    public void set_Exception(Throwable exception) { _exception = exception; }

    public UpdateThreadCommandResult(UpdateThreadCommand command)
    {
        super();
        _command = command;
    }

    /**
     * A failing Class.forName propagates as ClassNotFoundException and leaves the cache null, so
     * the next call tries the lookup again.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        Class c;
        if (thisClass == null)
        {
            c = Class.forName("FenvaNex.UpdateThreadCommandResult");
            thisClass = c;
        }
        // Type info is only handed out for this exact class, not for subclasses
        if (thisClass == getClass())
        {

            return UpdateThreadCommandResultAttrib._INSTANCE;
        }
        else
        {

            // A subclass instance therefore gets null instead of this class's metadata.
            return null;
        }
    }

    /**
     * Builds the object through the superclass proxy path; every field keeps its default, so
     * get_Command returns null and get_Success returns false.
     */
    public UpdateThreadCommandResult(ITypeable proxy)
    {
        super(proxy);
    }

    /**
     * Describes the outer class for the runtime's type system by recording names, runtime type
     * names and numeric flags through the add*Data calls; none of the create methods is called
     * from inside this class.
     */
    public static class UpdateThreadCommandResultAttrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public final static long serialVersionUID = 0xCAFFEEL;
        public final static long versionSignature = 0x50D1ACA1L;
        /**
         * Built once when the nested class is first initialised, for example by the first _GetType
         * call on an exact instance of the outer class.
         */
        public final static UpdateThreadCommandResultAttrib _INSTANCE = __CreateClass__0x00000000();

        public UpdateThreadCommandResultAttrib()
        {
            // nothing
        }

        public void createTypeData()
        {
            addTypeData("FenvaNex.UpdateThreadCommandResult", "FenvaNex", 1048576, null);
        }

        public void createFieldData()
        {
            addFieldData("_success", "System.Boolean", 1, null);
            addFieldData("_command", "FenvaNex.UpdateThreadCommand", 1, null);
            addFieldData("_resultObject", "System.Object", 1, null);
            // The field is a Throwable in Java but is listed here under the runtime exception type
            // name.
            addFieldData("_exception", "System.Exception", 1, null);
        }

        public void createEventData()
        {
                    // nothing
        }

        public void createPropertyData()
        {
            addPropertyData("ResultObject", "System.Object", 0, "get_ResultObject", "set_ResultObject", null, null);
            addPropertyData("Success", "System.Boolean", 0, "get_Success", "set_Success", null, null);
            // The setter name is null, matching the outer class, where Command has no setter.
            addPropertyData("Command", "FenvaNex.UpdateThreadCommand", 0, "get_Command", null, null, null);
            addPropertyData("Exception", "System.Exception", 0, "get_Exception", "set_Exception", null, null);
        }

        public void createConstructorData()
        {
            ParameterInfo pis[] = null;
            // Slot 0 stays null for the constructor; the parameter sits at index 1, matching the
            // position argument passed to createParameterInfo.
            pis = new ParameterInfo[2];
            pis[1] = createParameterInfo("command", "FenvaNex.UpdateThreadCommand", 1, 0);
            addConstructorData(".ctor", 6275, 0, null, null, pis);
        }

        public void createMethodData()
        {
            ParameterInfo pis[] = null;
            // For each getter, slot 0 describes the return value with a null name; setters leave
            // slot 0 null and put their value parameter at slot 1. A fresh array is made before
            // each addMethodData call, so no entries carry over between methods.
            pis = new ParameterInfo[1];
            pis[0] = createParameterInfo(null, "System.Object", 0, 0);
            addMethodData("get_ResultObject", null, 2179, 0, null, null, pis);
            pis = new ParameterInfo[2];
            pis[1] = createParameterInfo("value", "System.Object", 1, 0);
            addMethodData("set_ResultObject", null, 2179, 0, null, null, pis);
            pis = new ParameterInfo[1];
            pis[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("get_Success", null, 2179, 0, null, null, pis);
            pis = new ParameterInfo[2];
            pis[1] = createParameterInfo("value", "System.Boolean", 1, 0);
            addMethodData("set_Success", null, 2179, 0, null, null, pis);
            pis = new ParameterInfo[1];
            pis[0] = createParameterInfo(null, "FenvaNex.UpdateThreadCommand", 0, 0);
            addMethodData("get_Command", null, 2179, 0, null, null, pis);
            pis = new ParameterInfo[1];
            pis[0] = createParameterInfo(null, "System.Exception", 0, 0);
            addMethodData("get_Exception", null, 2179, 0, null, null, pis);
            pis = new ParameterInfo[2];
            pis[1] = createParameterInfo("value", "System.Exception", 1, 0);
            addMethodData("set_Exception", null, 2179, 0, null, null, pis);
        }

        public UpdateThreadCommandResultAttrib(ITypeable proxy)
        {
            super(proxy);
        }

        /**
         * Only constructs the instance with the no-argument constructor; it is used once, to
         * initialise _INSTANCE.
         */
        public static UpdateThreadCommandResultAttrib __CreateClass__0x00000000()
        {
            UpdateThreadCommandResultAttrib tia;
            tia = new UpdateThreadCommandResultAttrib();
            return tia;
        }
    }
}
