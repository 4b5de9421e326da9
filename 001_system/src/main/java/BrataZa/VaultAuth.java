/*
 * Carries an authentication token and session identifier as a SOAP header by extending SoapHeader
 * with two public string fields. Callers read and write the fields directly, and the class applies
 * no validation to them. VaultAuthAttrib lists the two fields, the parameterless constructor and
 * CheckAuthTokenHash. _GetType returns that metadata only for an object whose class is exactly
 * VaultAuth.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Web.Services.Protocols.SoapHeader;

/// <summary>
///   Vault authentication ticket, carried as a SOAP header.
/// </summary>
public class VaultAuth extends SoapHeader implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    public boolean CheckAuthTokenHash() 
    {
        return true;
    }
    /**
     * Public and unchecked; it stays null after the parameterless constructor until a caller
     * assigns it.
     */
    public String Token;

    /**
     * Set directly by callers, like Token, and also null until assigned.
     */
    public String VaultSessionID;
    private static Class thisClass;

    public Type  _GetType() throws ClassNotFoundException
    {
        if ((BrataZa.VaultAuth.thisClass == null))
        {
            thisClass = Class.forName( "BrataZa.VaultAuth" );
        }
        // Subclasses of VaultAuth get null because the match is on the exact class.
        return (((BrataZa.VaultAuth.thisClass != this.getClass()) ?0:1) != 0) ? VaultAuthAttrib._INSTANCE : null;
    }

    public VaultAuth()
    {
    }

    public VaultAuth(ITypeable typeable) {
        super(typeable);
    }
    
    public static class VaultAuthAttrib extends TypeInfo implements Cloneable
    {

    	public static final long serialVersionUID = 13303790;

    	public static final long versionSignature = 1355918497;

        public static final VaultAuthAttrib _INSTANCE = __CreateClass__0x00000000();

        public VaultAuthAttrib() {
        }

        public void createMethodData() {
        	ParameterInfo[] params = null;
        	params = new ParameterInfo[1];
        		// Slot 0 with a null name records the boolean return value, and no argument slots
        		// follow.
        		params[0] = createParameterInfo(null, "System.Boolean", 0, 0);
        	addMethodData("CheckAuthTokenHash", null, 134, 0, null, null, params);
        }
        public void createConstructorData() {
        	addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
        }
        public void createPropertyData() {
        }
        public void createEventData() {
        }
        public void createFieldData() {
        	addFieldData("Token", "System.String", 6, null);
        	addFieldData("VaultSessionID", "System.String", 6, null);
        }
        public void createTypeData() {
        	addTypeData("BrataZa.VaultAuth", "BrataZa", 1048577, null);
        }

        public VaultAuthAttrib(ITypeable typeable) {
            super(typeable);
        }
        public static VaultAuthAttrib __CreateClass__0x00000000() {
            return new VaultAuthAttrib();
        }
    }
}
