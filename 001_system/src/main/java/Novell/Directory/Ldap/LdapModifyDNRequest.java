/*
 * Wraps an LDAP ModifyDN operation. The constructor builds an RfcModifyDNRequest from the entry
 * DN, the new RDN, the delete-old flag and an optional new parent, then hands it with the controls
 * to LdapMessage. The getters read these values back by position from the request's toArray
 * sequence (index 1 new RDN, 2 delete flag, 3 parent), so they depend on the order the constructor
 * uses. The nested LdapModifyDNRequestAttrib records constructor, method and property metadata,
 * which _GetType returns for instances of exactly this class.
 */
package Novell.Directory.Ldap;

import Novell.Directory.Ldap.Asn1.Asn1Boolean;
import Novell.Directory.Ldap.Asn1.Asn1Object;
import Novell.Directory.Ldap.Rfc2251.RfcLdapDN;
import Novell.Directory.Ldap.Rfc2251.RfcLdapSuperDN;
import Novell.Directory.Ldap.Rfc2251.RfcModifyDNRequest;
import Novell.Directory.Ldap.Rfc2251.RfcRelativeLdapDN;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Represents an LDAP ModifyDN request.
 */

public class LdapModifyDNRequest extends LdapMessage implements Cloneable,
		ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * DN of the entry whose RDN is to be modified.
	 */
	public String get_DN() {
		// Unlike the other getters, the DN comes from get_RequestDN on the wrapped message rather
		// than from a sequence index.
		return get_Asn1Object().get_RequestDN();
	}

	/**
	 * New RDN of entry specified by DN.
	 */
	public String get_NewRDN() {
		RfcModifyDNRequest req = null;
		RfcRelativeLdapDN relDN = null;
		req = (RfcModifyDNRequest) get_Asn1Object().getRequest();
		// Index 1 holds the relative DN because the constructor passes it second to
		// newRfcModifyDNRequest.
		relDN = (RfcRelativeLdapDN) req.toArray()[1];
		return (relDN.stringValue());
	}

	/**
	 * Remove old RDN from entry if true.
	 */
	public boolean get_DeleteOldRDN() {
		RfcModifyDNRequest req = null;
		Asn1Boolean delOld = null;
		req = (RfcModifyDNRequest) get_Asn1Object().getRequest();
		// Index 2 is the Asn1Boolean the constructor built from deleteOldRdn.
		delOld = (Asn1Boolean) req.toArray()[2];
		return (delOld.booleanValue());
	}

	/**
	 * New parent entry of this entry.
	 */
	public String get_ParentDN() {
		RfcModifyDNRequest req = null;
		Asn1Object[] seq = null;
		RfcLdapDN parentDN = null;
		req = (RfcModifyDNRequest) get_Asn1Object().getRequest();
		seq = req.toArray();
		// The parent is optional, so the check covers both a sequence of fewer than four elements
		// and a null fourth slot; in either case the caller gets null rather than an exception.
		if ((seq.length < 4) || seq[3] == null) {
			// There is no new parent provided
			return null;
		}
		// Index 3 is the RfcLdapSuperDN the constructor built from newParentdn.
		parentDN = (RfcLdapDN) req.toArray()[3];
		return parentDN.stringValue();
	}

	/**
	 * Constructs an ModifyRDN request.
	 * 
	 * Use this constructor to change the RDN of this entry.
	 * 
	 * @param dn
	 *            The distinguished name of the entry to modify
	 * @param newRdn
	 *            The new RDN of the entry.
	 * @param newParentdn
	 *            The new parent DN of the entry, or null if none is given.
	 * @param deleteOldRdn
	 *            If true, the old RDN attribute value is deleted. If false, the
	 *            old RDN value is saved as an attribute of the entry.
	 * @param cont
	 *            Controls specific to this request.
	 */
	public LdapModifyDNRequest(String dn, String newRdn, String newParentdn,
			boolean deleteOldRdn, LdapControl[] cont) {
		// A null newParentdn becomes a null superior rather than an RfcLdapSuperDN. For example,
		// dn "cn=a,o=x", newRdn "cn=b" and a null parent give a request whose get_ParentDN returns
		// null.
		super(12,
				newRfcModifyDNRequest(newRfcLdapDN(dn),
						newRfcRelativeLdapDN(newRdn),
						newAsn1Boolean(deleteOldRdn),
						(newParentdn == null) ? null
								: newRfcLdapSuperDN(newParentdn)),
				cont);
		return;
	}

	public String toString() {
		// Delegates to the text form of the wrapped ASN.1 message, so the output follows that
		// class's formatting.
		return get_Asn1Object().toString();
	}

	private static Class thisClass;

	/**
	 * The Class object is looked up once and cached. The comparison is exact, so an instance of a
	 * subclass gets null, not this class's metadata.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null) {
			thisClass = Class.forName("Novell.Directory.Ldap.LdapModifyDNRequest"); //$NON-NLS-1$
		}
		if (thisClass == getClass()) {
			return LdapModifyDNRequestAttrib._INSTANCE;
		}
		return null;
	}

	public LdapModifyDNRequest(ITypeable ignoreDummy) {
		super(ignoreDummy);
	}

	public static class LdapModifyDNRequestAttrib extends TypeInfo implements
			Cloneable {
		public void createConstructorData() {
			ParameterInfo[] params = null;
			String[] pnames = null;
			// The names follow the constructor's parameter order. Slot 0 of params is left null,
			// and the parameters take positions 1 to 5.
			pnames = new String[] { "dn", "newRdn", "newParentdn",
					"deleteOldRdn", "cont" };
			params = new ParameterInfo[] {
					null,
					createParameterInfo(pnames[0], "System.String", 1, 0),
					createParameterInfo(pnames[1], "System.String", 2, 0),
					createParameterInfo(pnames[2], "System.String", 3, 0),
					createParameterInfo(pnames[3], "System.Boolean", 4, 0),
					createParameterInfo(pnames[4],
							"Novell.Directory.Ldap.LdapControl[]", 5, 0),
					};
			this.addConstructorData(".ctor", 6278, 0, null, null, params);
		}

		@Override
		public void createFieldData() {
		}

		@Override
		public void createMethodData() {
			ParameterInfo[] params = null;
			String[] pnames = null;
			// The single null name is reused for every entry, so each getter's metadata has an
			// unnamed position-0 return value of the listed type.
			pnames = new String[] { null };
			params = new ParameterInfo[] { createParameterInfo(pnames[0],
					"System.String", 0, 0), };
			this.addMethodData("get_DN", null, 2502, 0, null, null, params);
			params = new ParameterInfo[] { createParameterInfo(pnames[0],
					"System.String", 0, 0), };
			this.addMethodData("get_NewRDN", null, 2502, 0, null, null, params);

			params = new ParameterInfo[] { createParameterInfo(pnames[0],
					"System.Boolean", 0, 0), };
			this.addMethodData("get_DeleteOldRDN", null, 2502, 0, null, null,
					params);

			params = new ParameterInfo[] { createParameterInfo(pnames[0],
					"System.String", 0, 0), };
			this.addMethodData("get_ParentDN", null, 2502, 0, null, null, params);
			params = new ParameterInfo[] { createParameterInfo(pnames[0],
					"System.String", 0, 0), };
			// This is the only entry that passes a second name, pairing ToString with the Java
			// method toString.
			this.addMethodData("ToString", "toString", 198, 0, null, null, params);

		}

		@Override
		public void createPropertyData() {
			// Each property refers to its getter by the same string registered in
			// createMethodData, so renaming a getter means changing both places.
			this.addPropertyData("DN", "System.String", 0, "get_DN", null,
					null, null);
			this.addPropertyData("NewRDN", "System.String", 0, "get_NewRDN",
					null, null, null);
			this.addPropertyData("DeleteOldRDN", "System.Boolean", 0,
					"get_DeleteOldRDN", null, null, null);
			this.addPropertyData("ParentDN", "System.String", 0,
					"get_ParentDN", null, null, null);
		}

		public void createEventData() {
		}

		@Override
		public void createTypeData() {
			this
					.addTypeData(
							"Novell.Directory.Ldap.LdapModifyDNRequest",
							"Novell.Directory.Ldap",
							1048577,
							null);
		}

		public LdapModifyDNRequestAttrib(ITypeable ignoreDummy) {
			super(ignoreDummy);
		}

		public static LdapModifyDNRequestAttrib newLdapModifyDNRequestAttrib() {
			return new LdapModifyDNRequestAttrib();
		}

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * This single instance is created when the class initializes and is shared by every object
		 * whose _GetType returns metadata.
		 */
		public static final LdapModifyDNRequestAttrib _INSTANCE = newLdapModifyDNRequestAttrib();

		public LdapModifyDNRequestAttrib() {
		}
	}

	public static RfcLdapDN newRfcLdapDN(String dn) {
		return new RfcLdapDN(dn);
	}

	public static RfcRelativeLdapDN newRfcRelativeLdapDN(String rdn) {
		return new RfcRelativeLdapDN(rdn);
	}

	public static Asn1Boolean newAsn1Boolean(boolean value) {
		return new Asn1Boolean(value);
	}

	public static RfcLdapSuperDN newRfcLdapSuperDN(String superDN) {
		return new RfcLdapSuperDN(superDN);
	}

	/**
	 * These static factories let the constructor build the ASN.1 parts inside its super call,
	 * where Java allows no statements before the call.
	 */
	public static RfcModifyDNRequest newRfcModifyDNRequest(RfcLdapDN dn,
			RfcRelativeLdapDN newRdn, Asn1Boolean deleteOldRdn, RfcLdapSuperDN newSuperior) {
		return new RfcModifyDNRequest(dn, newRdn, deleteOldRdn, newSuperior);
	}

}
