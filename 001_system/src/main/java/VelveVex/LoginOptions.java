/*
 * Holds connection settings as public mutable fields: an access level, a URL, user, password and
 * repository, and a proxy server, port, user, password and domain. The constructor sets each field
 * to 0 or null, and callers assign the values they need directly. The nested LoginOptionsAttrib
 * describes the class to the clr.compiler runtime: one parameterless constructor, the ten public
 * fields and the type name with its namespace.
 */
package VelveVex;

import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class LoginOptions extends system.Object implements clr.compiler.ITypeableImplementable, Cloneable
{
public static final long serialVersionUID = 13303790L;
public static final long versionSignature = 1355918497L;
private static java.lang.Class thisClass;
public LoginOptions()
{
    super();
    // AccessLevel is stored as a Java int, but createFieldData registers it under the type name
    // MelsaTro.VaultConnection+AccessLevelType. Its starting value is 0.
    this.AccessLevel = 0;
    this.URL = null;
    this.User = null;
    this.Password = null;
    this.Repository = null;
    this.ProxyServer = null;
    this.ProxyPort = null;
    this.ProxyUser = null;
    this.ProxyPassword = null;
    this.ProxyDomain = null;
}
public int AccessLevel;
public String URL;
public String User;
public String Password;
public String Repository;
public String ProxyServer;
/**
 * ProxyPort is kept as a String, like the other proxy settings, rather than as a number.
 */
public String ProxyPort;
public String ProxyUser;
public String ProxyPassword;
public String ProxyDomain;

public Type _GetType() throws ClassNotFoundException
{
    if (thisClass == null)
    {
        thisClass = Class.forName("VelveVex.LoginOptions");
    }
    // Only an exact LoginOptions instance gets LoginOptionsAttrib._INSTANCE; a subclass gets null.
    return (thisClass == this.getClass()) ? LoginOptionsAttrib._INSTANCE : null;
}
//Typeable constructor
    public LoginOptions(clr.compiler.ITypeable unused) { super(unused); }
//TypeInfo class
public static class LoginOptionsAttrib extends TypeInfo implements Cloneable
{
	public LoginOptionsAttrib() {}
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	public static final LoginOptionsAttrib _INSTANCE = createTypeInfo();
	public void createMethodData() { }
	public void createConstructorData() {
		ParameterInfo[] pis = null;
		pis = new ParameterInfo[1];

		addConstructorData(".ctor", 6278, 0,null, null, pis );
	}
	public void createPropertyData() { }
	public void createEventData() { }
	public void createFieldData() {
		// All ten fields share the flag value 6, while the private _option fields elsewhere in
		// this package use 1. A field added to the class is described only if a matching line is
		// added here.
		addFieldData("AccessLevel", "MelsaTro.VaultConnection+AccessLevelType",  6, null);
		addFieldData("URL", "System.String",  6, null);
		addFieldData("User", "System.String",  6, null);
		addFieldData("Password", "System.String",  6, null);
		addFieldData("Repository", "System.String",  6, null);
		addFieldData("ProxyServer", "System.String",  6, null);
		addFieldData("ProxyPort", "System.String",  6, null);
		addFieldData("ProxyUser", "System.String",  6, null);
		addFieldData("ProxyPassword", "System.String",  6, null);
		addFieldData("ProxyDomain", "System.String",  6, null);
	}
	public void createTypeData() {
		// The last argument here is null, whereas the attribute classes pass their simple name.
		addTypeData("VelveVex.LoginOptions", "VelveVex", 1048577, null);
	}
//Typeable constructor
    public LoginOptionsAttrib(clr.compiler.ITypeable unused) { super(unused); }
	public static LoginOptionsAttrib createTypeInfo() { return new LoginOptionsAttrib(); } 
}
}
