/*
 * Holds one upload thread command: a long id, an integer command type, a flag for whether a result
 * is wanted, and an arbitrary payload object. The main constructor sets all four values once, and
 * they are only read afterwards, because the fields are private and have getters but no setters.
 * _GetType returns the nested metadata object only for exact instances of this class. That object
 * lists the same read-only properties and getters.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.Reflection.ParameterInfo;
import system.Type;

public class UploadThreadCommand extends system.Object implements Cloneable, ITypeableImplementable
{
    public final static long serialVersionUID = 0xCAFFEEL;
    public final static long versionSignature = 0x50D1ACA1L;
    private static Class thisClass = null;
    /**
     * Has no initialiser, so the proxy constructor leaves it at zero.
     */
    private long _id;
    /**
     * A plain int, recorded in the metadata under the UploadThreadCommandType name; any value is
     * accepted.
     */
    private int _type;
    /**
     * Stays false unless the main constructor passes true.
     */
    private boolean _wantResult = false;
    private Object _commandObject = null;
    
    public long get_ID() { return _id; }
    
    public int get_Type() { return _type; }
    
    public boolean get_WantResult() { return _wantResult; }
    
    public Object get_CommandObject() { return _commandObject; }

    /**
     * Stores the arguments unchanged; commandObject may be null, and id and type are not checked.
     */
    public UploadThreadCommand(long id, int type, boolean wantResult, Object commandObject)
    {
        super();
        _id = id;
        _type = type;
        _wantResult = wantResult;
        _commandObject = commandObject;
    }

    /**
     * Caches the Class after the first successful Class.forName; a ClassNotFoundException
     * propagates to the caller.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        Class c;
        if (thisClass == null)
        {
            c = Class.forName("FenvaNex.UploadThreadCommand");
            thisClass = c;
        }
        // Type info is only handed out for this exact class, not for subclasses
        if (thisClass == getClass())
        {

            return UploadThreadCommandAttrib._INSTANCE;
        }
        else
        {

            return null;
        }
    }

    /**
     * Proxy path: id and type stay zero, wantResult stays false and the payload stays null.
     */
    public UploadThreadCommand(ITypeable proxy)
    {
        super(proxy);
    }

    public static class UploadThreadCommandAttrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public final static long serialVersionUID = 0xCAFFEEL;
        public final static long versionSignature = 0x50D1ACA1L;
        public final static UploadThreadCommandAttrib _INSTANCE = __CreateClass__0x00000000();

        public UploadThreadCommandAttrib()
        {
            // nothing
        }

        public void createTypeData()
        {
            addTypeData("FenvaNex.UploadThreadCommand", "FenvaNex", 1048576, null);
        }

        public void createFieldData()
        {
            addFieldData("_id", "System.Int64", 1, null);
            addFieldData("_type", "FenvaNex.UploadThreadCommandType", 1, null);
            addFieldData("_wantResult", "System.Boolean", 1, null);
            addFieldData("_commandObject", "System.Object", 1, null);
        }

        public void createEventData()
        {
                    // nothing
        }

        public void createPropertyData()
        {
            // Each property gets only a getter name, with null in the setter slot, matching the
            // outer class.
            addPropertyData("ID", "System.Int64", 0, "get_ID", null, null, null);
            addPropertyData("Type", "FenvaNex.UploadThreadCommandType", 0, "get_Type", null, null, null);
            addPropertyData("WantResult", "System.Boolean", 0, "get_WantResult", null, null, null);
            addPropertyData("CommandObject", "System.Object", 0, "get_CommandObject", null, null, null);
        }

        public void createConstructorData()
        {
            ParameterInfo pis[] = null;
            // Slot 0 is left null; the four parameters sit at indexes 1 to 4, matching their
            // position arguments.
            pis = new ParameterInfo[5];
            pis[1] = createParameterInfo("id", "System.Int64", 1, 0);
            pis[2] = createParameterInfo("type", "FenvaNex.UploadThreadCommandType", 2, 0);
            pis[3] = createParameterInfo("wantResult", "System.Boolean", 3, 0);
            pis[4] = createParameterInfo("commandObject", "System.Object", 4, 0);
            addConstructorData(".ctor", 6275, 0, null, null, pis);
        }

        public void createMethodData()
        {
            ParameterInfo pis[] = null;
            // Each getter gets a fresh one-slot array whose slot 0 describes the return type with
            // a null name, since no getter takes parameters.
            pis = new ParameterInfo[1];
            pis[0] = createParameterInfo(null, "System.Int64", 0, 0);
            addMethodData("get_ID", null, 2179, 0, null, null, pis);
            pis = new ParameterInfo[1];
            pis[0] = createParameterInfo(null, "FenvaNex.UploadThreadCommandType", 0, 0);
            addMethodData("get_Type", null, 2179, 0, null, null, pis);
            pis = new ParameterInfo[1];
            pis[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("get_WantResult", null, 2179, 0, null, null, pis);
            pis = new ParameterInfo[1];
            pis[0] = createParameterInfo(null, "System.Object", 0, 0);
            addMethodData("get_CommandObject", null, 2179, 0, null, null, pis);
        }

        public UploadThreadCommandAttrib(ITypeable proxy)
        {
            super(proxy);
        }

        /**
         * Used only to initialise _INSTANCE when the nested class is first initialised.
         */
        public static UploadThreadCommandAttrib __CreateClass__0x00000000()
        {
            UploadThreadCommandAttrib tia;
            tia = new UploadThreadCommandAttrib();
            return tia;
        }
    }
}
