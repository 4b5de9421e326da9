/*
 * Holds two public int constants used as license type codes, SerialNum and SimpleSerial, and has
 * no instance state. The nested Attrib class publishes those fields and the no-argument
 * constructor to the runtime type system. _GetType returns the Attrib's shared instance for exact
 * instances of this class.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultDBLicenseTypes extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * The values are 1 and 4, which leaves gaps, so the codes cannot be treated as consecutive
	 * indices.
	 */
	public static final int SerialNum = 1;
	public static final int SimpleSerial = 4;
	
	public VaultDBLicenseTypes()
	{
		
	}//VaultDBLicenseTypes
	
	

	
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null) {
			thisClass = Class.forName("BrataZa.VaultDBLicenseTypes");
		}
		boolean b = thisClass == getClass();
		return b?VaultDBLicenseTypesAttrib._INSTANCE:null;
	}//_GetType

	public static class VaultDBLicenseTypesAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public VaultDBLicenseTypesAttrib() {
		}

		public void createMethodData() {
		}

		public void createConstructorData() {
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
		}

		public void createPropertyData() {
		}

		public void createEventData() {
		}

		public void createFieldData() {
			// Both constants are registered as System.Int32 with the same flags. A new code added
			// above appears in the type description only if a matching line is added here.
			addFieldData("SerialNum", "System.Int32", 32854, null);
			addFieldData("SimpleSerial", "System.Int32", 32854, null);
		}

		public void createTypeData() {
			addTypeData("BrataZa.VaultDBLicenseTypes", "BrataZa", 1048577, null);
		}

	//_Runtime support
		public VaultDBLicenseTypesAttrib(ITypeable typeable) {
			super(typeable);
		}

		public static VaultDBLicenseTypesAttrib createAttrib() {
			return new VaultDBLicenseTypesAttrib();
		}

		public static final VaultDBLicenseTypesAttrib _INSTANCE = createAttrib();
	}

	private static Class thisClass;

	public VaultDBLicenseTypes(ITypeable typeable) {
		super(typeable);
	}
}
