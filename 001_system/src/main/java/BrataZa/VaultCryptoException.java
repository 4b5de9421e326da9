/*
 * Carries the error message raised when VaultCrypto's Encrypt or Decrypt fails. Those methods
 * catch any Throwable and rethrow it through createCryptoException with only the original message,
 * so the inner-exception constructor is not used on that path. The nested Attrib class describes
 * the three message constructors to the runtime's type system, and _GetType hands out its single
 * shared instance.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultCryptoException extends system.Exception implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public VaultCryptoException()
	{
	}

	public VaultCryptoException(String strMsg)
	{
		super(strMsg);
	}//VaultCryptoException

	public VaultCryptoException(String strMsg, Throwable exInner)
	{
		super(strMsg, exInner);
	}//VaultCryptoException

	/**
	 * The Class is looked up by name once and cached in the static thisClass. The shared type
	 * description is returned only when the runtime class is exactly this one, so a subclass gets
	 * null.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null) {
			thisClass = Class.forName("BrataZa.VaultCryptoException");
		}
		boolean b = thisClass == getClass();
		return b?VaultCryptoExceptionAttrib._INSTANCE:null;
	}//_GetType

	public static class VaultCryptoExceptionAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public VaultCryptoExceptionAttrib() {
		}

		public void createMethodData() {
		}

		public void createConstructorData() {
			// Slot 0 of each parameter array stays null for constructors, and declared parameters
			// follow at positions 1 and 2, matching the constructors above; the ITypeable
			// constructor is not listed.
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
		}

		public void createTypeData() {
			addTypeData("BrataZa.VaultCryptoException", "BrataZa", 1048577, null);
		}

	//_Runtime support
		public VaultCryptoExceptionAttrib(ITypeable typeable) {
			super(typeable);
		}

		public static VaultCryptoExceptionAttrib createAttrib() {
			return new VaultCryptoExceptionAttrib();
		}

		public static final VaultCryptoExceptionAttrib _INSTANCE = createAttrib();
	}

	private static Class thisClass;

	public VaultCryptoException(ITypeable typeable) {
		super(typeable);
	}
}
