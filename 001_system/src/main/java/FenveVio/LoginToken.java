/*
 * Carries a login string and a password string. The constructor sets both together, and
 * getter/setter pairs change them one at a time. A nested descriptor registers the four accessors,
 * the two-argument constructor, the read-write Login and Password properties and both fields with
 * the TypeInfo base. _GetType returns that descriptor's shared instance for objects of exactly
 * this class. The class is Serializable, so both strings are written with its serialized form.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public final class LoginToken extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
    /**
     * The arguments are login first, then password. Both are Strings, so swapping them at a call
     * site compiles and silently stores each value in the other field.
     */
    public LoginToken(String strEncLogin,String strEncPassword)
    {
        this._strPassword = strEncPassword ;
        this._strLogin = strEncLogin ;
    }

    public String get_Login()
    {
        return this._strLogin ;
    }

    /**
     * Replaces the login with no validation; null and empty values are stored as they are.
     */
    public void set_Login(String value)
    {
        this._strLogin = value ;
    }

    public String get_Password()
    {
        return this._strPassword;
    }

    /**
     * Replaces the password with no validation; null and empty values are stored as they are.
     */
    public void set_Password(String value)
    {
        this._strPassword = value ;
    }

    /**
     * Both fields are also registered by name in createFieldData, so a rename must be made there
     * too.
     */
    private String _strLogin;
    private String _strPassword;

    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    private static Class thisClass = null;

    /**
     * Returns the shared descriptor only when the runtime class is this exact class, and null
     * otherwise. The Class lookup is cached after its first success.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("FenveVio.LoginToken");
        }
        return (thisClass == this.getClass()) ? LoginTokenAttrib._INSTANCE : null;
    }

    /**
     * Leaves both fields null, so both getters return null until a setter is called.
     */
    public LoginToken(ITypeable obj)
    {
        super(obj);
    }

    /**
     * Describes the outer class to the TypeInfo base, one member kind per override. _INSTANCE is
     * the descriptor that _GetType hands out.
     */
    public static class LoginTokenAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;

        public static final LoginTokenAttrib _INSTANCE = createInstance();

        public LoginTokenAttrib()
        {
        }

        @Override
        public void createMethodData()
        {
            @SuppressWarnings("unused") String noMangling = null; // "get_Login"
            @SuppressWarnings("unused") String noMangling1 = null; // "set_Login"
            @SuppressWarnings("unused") String noMangling2 = null; // "get_Password"
            @SuppressWarnings("unused") String noMangling3 = null; // "set_Password"

            // Slot 0 of each array describes the return value, the following slots the parameters.
            int numArgs_for_get_Login = 1;
            ParameterInfo[] argInfo_for_get_Login = new ParameterInfo[numArgs_for_get_Login];
            argInfo_for_get_Login[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Login", null, 2182, 0, null, null, argInfo_for_get_Login);
            // Setter arrays have two slots. Slot 0 stays null because the setters return void, and
            // slot 1 describes the value parameter.
            int numArgs_for_set_Login = 2;
            ParameterInfo[] argInfo_for_set_Login = new ParameterInfo[numArgs_for_set_Login];
            argInfo_for_set_Login[1] = createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_Login", null, 2182, 0, null, null, argInfo_for_set_Login);
            int numArgs_for_get_Password = 1;
            ParameterInfo[] argInfo_for_get_Password = new ParameterInfo[numArgs_for_get_Password];
            argInfo_for_get_Password[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Password", null, 2182, 0, null, null, argInfo_for_get_Password);
            int numArgs_for_set_Password = 2;
            ParameterInfo[] argInfo_for_set_Password = new ParameterInfo[numArgs_for_set_Password];
            argInfo_for_set_Password[1] = createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_Password", null, 2182, 0, null, null, argInfo_for_set_Password);
        }

        @Override
        public void createConstructorData()
        {
            // Slot 0 stays empty; the parameters start at slot 1.
            int numArgs_for__ctor_LoginToken = 3;
            // Size 3 leaves slots 1 and 2 for the two String parameters, in the same order as the
            // Java constructor.
            ParameterInfo[] argInfo_for__ctor_LoginToken = new ParameterInfo[numArgs_for__ctor_LoginToken];
            argInfo_for__ctor_LoginToken[1] = createParameterInfo("strEncLogin", "System.String", 1, 0);
            argInfo_for__ctor_LoginToken[2] = createParameterInfo("strEncPassword", "System.String", 2, 0);
            addConstructorData(".ctor", 6278, 0, null, null, argInfo_for__ctor_LoginToken);
        }

        @Override
        public void createPropertyData()
        {
            // Each property names both a getter and a setter, so Login and Password are registered
            // as read-write.
            addPropertyData("Login", "System.String", 0, "get_Login", "set_Login", null, null);
            addPropertyData("Password", "System.String", 0, "get_Password", "set_Password", null, null);
        }

        @Override
        public void createEventData()
        {
        }

        @Override
        public void createFieldData()
        {
            addFieldData("_strLogin", "System.String", 1, null);
            addFieldData("_strPassword", "System.String", 1, null);
        }

        @Override
        public void createTypeData()
        {
            // Registers the Java class name and library name with a flag value and no short name.
            addTypeData("FenveVio.LoginToken", "DragnetLib", 1057025, null);
        }

        public LoginTokenAttrib(ITypeable obj)
        {
            super(obj);
        }

        public static LoginTokenAttrib createInstance()
        {
            return new LoginTokenAttrib();
        }

    }
}
