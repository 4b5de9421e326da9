/*
 * Signals that VaultCrypto was asked to encrypt or decrypt before both its key and its
 * initialization vector were set. createInitException builds it from a message passed in by the
 * caller. The class also exposes one public string constant, ErrNoInitMsg, which createFieldData
 * registers with the runtime type description next to the three constructors. _GetType returns the
 * single shared VaultCryptoInitExceptionAttrib instance, but only for exact instances of this
 * class.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultCryptoInitException extends system.Exception implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Stored as a literal escape sequence and not built or checked anywhere in this class.
	 * VaultCrypto's own init checks pass a separate literal message to createInitException rather
	 * than reading this field.
	 */
	public static final String ErrNoInitMsg = "\u54b0\u6800\u6500\u2000\u6500\u6e00\u6300\u7200\u7900\u7000\u7400\u6900\u6f00\u6e00\u2f00\u6400\u6500\u6300\u7200\u7900\u7000\u7400\u6900\u6f00\u6e00\u2000\u6f00\u6200\u6a00\u6500\u6300\u7400\u2000\u6800\u6100\u7300\u2000\u6e00\u6f00\u7400\u2000\u6200\u6500\u6500\u6e00\u2000\u6900\u6e00\u6900\u7400\u6900\u6100\u6c00\u6900\u7a00\u6500\u6400\u2000\u7700\u6900\u7400\u6800\u2000\u6100\u2000\u6900\u6e00\u6900\u7400\u6900\u6100\u6c00\u2000\u7600\u6500\u6300\u7400\u6f00\u7200\u2000\u6100\u6e00\u6400\u2000\u6b00\u6500\u7900\u2e00";

	public VaultCryptoInitException()
	{
	}

	public VaultCryptoInitException(String strMsg)
	{
		super(strMsg);
	}//VaultCryptoInitException

	public VaultCryptoInitException(String strMsg, Throwable exInner)
	{
		super(strMsg, exInner);
	}//VaultCryptoInitException

	public Type _GetType() throws ClassNotFoundException {
		// The Class is resolved by name on the first call and cached in thisClass, so later calls
		// skip the lookup. Because of the equality check below, subclasses receive null instead of
		// this type's description.
		if (thisClass == null) {
			thisClass = Class.forName("BrataZa.VaultCryptoInitException");
		}
		boolean b = thisClass == getClass();
		return b?VaultCryptoInitExceptionAttrib._INSTANCE:null;
	}//_GetType

	public static class VaultCryptoInitExceptionAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public VaultCryptoInitExceptionAttrib() {
		}

		public void createMethodData() {
		}

		public void createConstructorData() {
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[]{
				null, 
				createParameterInfo("strMsg", "System.String", 1, 0)
			});
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[]{
				null, 
				createParameterInfo("strMsg", "System.String", 1, 0), 
				createParameterInfo("exInner", "System.Exception", 2, 0)
			});
		}

		public void createPropertyData() {
		}

		public void createEventData() {
		}

		public void createFieldData() {
			// Registers ErrNoInitMsg, the only field the class declares. It uses the same flag
			// value as the constant int fields of VaultDBLicenseTypes.
			addFieldData("ErrNoInitMsg", "System.String", 32854, null);
		}

		public void createTypeData() {
			addTypeData("BrataZa.VaultCryptoInitException", "BrataZa", 1048577, null);
		}

	//_Runtime support
		public VaultCryptoInitExceptionAttrib(ITypeable typeable) {
			super(typeable);
		}

		public static VaultCryptoInitExceptionAttrib createAttrib() {
			return new VaultCryptoInitExceptionAttrib();
		}

		public static final VaultCryptoInitExceptionAttrib _INSTANCE = createAttrib();
	}

	private static Class thisClass;

	public VaultCryptoInitException(ITypeable typeable) {
		super(typeable);
	}
}
