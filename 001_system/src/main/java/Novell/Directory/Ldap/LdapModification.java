package Novell.Directory.Ldap;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Represents a single LDAP modification operation.
 * 
 * <p>
 * An LdapModification object specifies the type of modification to be performed
 * and the attribute to modify and its values if appropriate.
 * </p>
 */
public class LdapModification extends system.Object implements Cloneable,
		ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Directs the server to add values to an existing attribute or to add a new
	 * attribute with these values.
	 */
	public static final int ADD = 0;

	/**
	 * Directs the server to delete values of an existing attribute, or to
	 * delete the attribute itself.
	 */
	public static final int DELETE = 1;

	/**
	 * Directs the server to replace the values of an existing attribute if it
	 * exists or to add a new attribute if it does not exist.
	 */
	public static final int REPLACE = 2;

	/**
	 * op is expected to be one of ADD (0), DELETE (1) or REPLACE (2), the LDAP modify operation
	 * codes.
	 */
	private int op;
	private LdapAttribute attr;

	/**
	 * Returns the attribute of this modification.
	 * 
	 */
	public LdapAttribute get_Attribute() {
		return attr;
	}

	/**
	 * Returns the operation type of this modification.
	 * 
	 */
	public int get_Op() {
		return op;
	}

	/**
	 * Constructs an LdapModification object using the supplied modification
	 * operation type and attribute.
	 * 
	 * @param op
	 *            The modification operation type
	 * @param attr
	 *            The attribute to modify.
	 */
	public LdapModification(int op, LdapAttribute attr) {
		this.op = op;
		this.attr = attr;
	}

	private static Class thisClass;

	/**
	 * The Class is looked up once and cached. For a subclass the result is null unless the
	 * subclass overrides this method.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null) {
			thisClass = Class.forName("Novell.Directory.Ldap.LdapModification"); //$NON-NLS-1$
		}
		if (thisClass == getClass()) {
			return LdapModificationAttrib._INSTANCE;
		}
		return null;
	}

	public LdapModification(ITypeable ignoreDummy) {
		super(ignoreDummy);
	}
	
	/**
	 * Reflection metadata for LdapModification. Names and types must stay in step with the fields,
	 * constructor and getters above.
	 */
	public static class LdapModificationAttrib extends TypeInfo implements Cloneable
	{
		public void createConstructorData() {
			ParameterInfo[] params = null;
			String[] pnames = null;
			pnames = new String[] { "op", "attr" };
			// Slot 0 is left null for the constructor's missing return type. op and attr then take
			// positions 1 and 2 in declaration order.
			params = new ParameterInfo[] { null, createParameterInfo(pnames[0], "System.Int32", 1, 0), //$NON-NLS-1$
					createParameterInfo(pnames[1], "Novell.Directory.Ldap.LdapAttribute", 2, 0) }; //$NON-NLS-1$
			this.addConstructorData(".ctor", 6278, 0, null, null, params); //$NON-NLS-1$
		}

		@Override
		public void createFieldData() {
			// The ADD, DELETE and REPLACE constants all use one flag value and op and attr use
			// another, which keeps the public constants separate from the private fields.
			this.addFieldData("ADD", "System.Int32", 32854, null); //$NON-NLS-1$ //$NON-NLS-2$
			this.addFieldData("DELETE", "System.Int32", 32854, null); //$NON-NLS-1$ //$NON-NLS-2$
			this.addFieldData("REPLACE", "System.Int32", 32854, null); //$NON-NLS-1$ //$NON-NLS-2$
			this.addFieldData("op", "System.Int32", 1, null); //$NON-NLS-1$
			this.addFieldData("attr", "Novell.Directory.Ldap.LdapAttribute", 1, null); //$NON-NLS-1$
		}

		@Override
		public void createMethodData() {
			ParameterInfo[] params = null;
			String[] pnames = null;
			pnames = new String[] { null };
			params = new ParameterInfo[] { createParameterInfo(pnames[0], "Novell.Directory.Ldap.LdapAttribute", 0, 0) }; //$NON-NLS-1$
			this.addMethodData("get_Attribute", null, 2502, 0, null, null, params); //$NON-NLS-1$
			pnames = new String[] { null };
			params = new ParameterInfo[] { createParameterInfo(pnames[0], "System.Int32", 0, 0) }; //$NON-NLS-1$
			this.addMethodData("get_Op", null, 2502, 0, null, null, params); //$NON-NLS-1$
		}
		
		@Override
		public void createPropertyData() {
			this.addPropertyData("Attribute", "Novell.Directory.Ldap.LdapAttribute", 0, "get_Attribute", null, null, null); //$NON-NLS-1$ //$NON-NLS-2$
			this.addPropertyData("Op", "System.Int32", 0, "get_Op", null, null, null); //$NON-NLS-1$ //$NON-NLS-2$
		}

		public void createEventData() {
		}
		
		@Override
		public void createTypeData() {
			this.addTypeData("Novell.Directory.Ldap.LdapModification", "Novell.Directory.Ldap", 1048577, null); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		public LdapModificationAttrib(ITypeable ignoreDummy)
		{
			super(ignoreDummy);
		}
		
		public static LdapModificationAttrib newLdapModificationAttrib()
		{
			return new LdapModificationAttrib();
		}
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;		
		/**
		 * The constants above are compile-time values, so building _INSTANCE after them does not
		 * depend on their initialisation order.
		 */
		public static final LdapModificationAttrib _INSTANCE = newLdapModificationAttrib();
		
		public LdapModificationAttrib()
		{}
	}

}
