/*
 * Builds an extended request that carries nothing but its OID. The constructor passes a null value
 * to LdapExtendedOperation and, unlike the other requests here, never calls setValue. The nested
 * Attrib class describes the parameterless constructor and the type to the type system, and
 * _GetType returns its shared instance only for objects of exactly this class.
 */
package Novell.Directory.Ldap.Extensions;

import Novell.Directory.Ldap.LdapExtendedOperation;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 *
 * 
 * <pre>Request asking an LDAP server to reload LDAP configuration data.
 *
 *</pre>
 */
public class RefreshLdapServerRequest extends LdapExtendedOperation
        implements Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    /**
     * Constructs an extended operation object for instructing the LDAP
     * server to reload configuration data.
     */
    public RefreshLdapServerRequest() {
        // There are no request parameters, so no memory stream or encoder is needed and the value
        // stays null.
        super("2.16.840.1.113719.1.27.100.9", null);
    }

    public static class RefreshLdapServerRequestAttrib extends TypeInfo
            implements Cloneable {
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;

        public RefreshLdapServerRequestAttrib() {
            super();
        }

        public void createMethodData() {
        }

        public void createConstructorData() {
            ParameterInfo[] aParameters = null;
            // This is a one-slot array with nothing filled in, since the constructor takes no
            // arguments.
            aParameters  = new ParameterInfo[1];
            addConstructorData(".ctor", 6278, 0, 
                    null, null, aParameters);

        }

        public void createPropertyData() {
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
            addTypeData("Novell.Directory.Ldap.Extensions.RefreshLdapServerRequest", "Novell.Directory.Ldap", 1048577, null);
        }

        public RefreshLdapServerRequestAttrib(ITypeable obj) {
            super(obj);
        }

        public final static RefreshLdapServerRequestAttrib _INSTANCE = createAttrib();

        public static RefreshLdapServerRequestAttrib
                createAttrib() {
            return new RefreshLdapServerRequestAttrib();
        }
    }

    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("Novell.Directory.Ldap.Extensions.RefreshLdapServerRequest");
        }
        boolean doAttr = (thisClass == this.getClass()) == true;
        // A subclass instance gets null here, not the Attrib instance.
        return doAttr == true ? 
            RefreshLdapServerRequestAttrib._INSTANCE : null;
    }

    /**
     * Hands obj straight to the base constructor; the OID used by the no-argument constructor is
     * not passed on this path.
     */
    public RefreshLdapServerRequest(ITypeable obj) {
        super(obj);

    }
}
