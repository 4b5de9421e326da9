/*
 * Builds RSACryptoServiceProvider objects for four combinations of two inputs: whether a full
 * provider with a named key container in the machine key store is wanted, and whether a key size
 * is given, with -1 meaning none. Four small static helpers wrap the constructors, so
 * CreateRSACryptoServiceProvider only chooses which one to call and with which CspParameters. A
 * nested TypeInfo subclass describes the type, its public static method with return and parameter
 * entries, and its constructor. _GetType returns that shared description only for exact instances.
 */
package BrataZa;

import system.Reflection.ParameterInfo;
import system.Security.Cryptography.CspParameters;
import system.Security.Cryptography.RSACryptoServiceProvider;

public class VaultRSACryptoFactory extends system.Object implements Cloneable, clr.compiler.ITypeableImplementable
{
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1355918497;

	// -----------------------------------------------------------------------------------------------------------------------		
	public static RSACryptoServiceProvider CreateRSACryptoServiceProvider(boolean bCreateFullRSA , int nKeySize)
	{
		// Every branch below assigns the result of a constructor call, so the method returns a new
		// provider and never null. Errors from the constructors propagate to the caller.
		RSACryptoServiceProvider rsaCryptoServiceProvider=null;
		CspParameters cspParams=null;

		// Do we have a full RSA?
		if ( bCreateFullRSA == false )
		{
			// Use the requested key size when one is given, otherwise the default provider.
			if ( nKeySize != -1 )
				rsaCryptoServiceProvider = createRSACryptoServiceProviderWithKeySize(nKeySize , createCspParameters(1));
			else
				rsaCryptoServiceProvider = createRSACryptoServiceProvider();
		}
		else
		{
			// Provider type 1 (PROV_RSA_FULL)
			cspParams = createCspParameters(1);

			// Fixed key container name
			cspParams.KeyContainerName = "VaultContainerName";

			// Determine the key size
			if ( nKeySize != -1 )
			{
				// The full branch sets the machine key store flag whether or not a key size is
				// given. For example, (true, 2048) builds type-1 parameters with the fixed
				// container name, sets the flag, and then calls the key-size constructor.
				cspParams.set_Flags(system.Security.Cryptography.CspProviderFlags.UseMachineKeyStore);
				rsaCryptoServiceProvider = createRSACryptoServiceProviderWithKeySize(nKeySize , cspParams);
			}
			else
			{
				cspParams.set_Flags(system.Security.Cryptography.CspProviderFlags.UseMachineKeyStore);
				// When nKeySize is -1, the provider receives only the parameters, so the
				// constructor chooses the key size.
				rsaCryptoServiceProvider = createRSACryptoServiceProviderWithParameters(cspParams);
			}
		}
		// The four cases are: (false, n) uses fresh type-1 parameters with no container name or
		// flags; (false, -1) uses the parameterless constructor; (true, n) and (true, -1) differ
		// only in whether the key size is passed. Any value other than -1, including 0, is passed
		// on as a key size.
		return(rsaCryptoServiceProvider);
	}//End of method CreateRSACryptoServiceProvider

	// -----------------------------------------------------------------------------------------------------------------------
	public system.Type _GetType() throws ClassNotFoundException
	{
		// The exact class comparison gives null for a subclass instance, and a failed class lookup
		// surfaces here as ClassNotFoundException.
		return (this.getClass() == getThisClass() ? BrataZa.VaultRSACryptoFactory.VaultRSACryptoFactoryAttrib._INSTANCE : null);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	public VaultRSACryptoFactory()
	{
	}//End of constructor VaultRSACryptoFactory

	public VaultRSACryptoFactory(clr.compiler.ITypeable typeable )
	{
		super(typeable);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	private static java.lang.Class thisClass;
	private static java.lang.Class getThisClass() throws ClassNotFoundException { 
		if (thisClass == null) {
			// Resolved by name on first use and cached in thisClass for later calls.
			thisClass = java.lang.Class.forName("BrataZa.VaultRSACryptoFactory");
		}
		return thisClass;
	}
	public static class VaultRSACryptoFactoryAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790;
		public static final long versionSignature = 1355918497;

		// -----------------------------------------------------------------------------------------------------------------------
		public static final VaultRSACryptoFactoryAttrib _INSTANCE = createInstance();

		public VaultRSACryptoFactoryAttrib()
		{
		}

		public void createMethodData() 
		{
			ParameterInfo parameterInfo[];
			Object defaultValue=null;

			parameterInfo = new ParameterInfo[3];
			// Slot 0 describes the return value, so its name is null. Slots 1 and 2 describe
			// bCreateFullRSA and nKeySize, and each third argument equals the slot's index,
			// keeping the entries in the Java parameter order.
			parameterInfo[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Security.Cryptography.RSACryptoServiceProvider", 0, 0);
			parameterInfo[1] = clr.compiler.TypeInfo.createParameterInfo("bCreateFullRSA", "System.Boolean", 1, 0);
			parameterInfo[2] = clr.compiler.TypeInfo.createParameterInfo("nKeySize", "System.Int32", 2, 0);
			// 150: public static hide-by-sig
			addMethodData(
				"CreateRSACryptoServiceProvider",
				null,
				150,
				0,
				null,
				null,
				parameterInfo);
		}//End of createMethodData

		public void createConstructorData() 
		{
			ParameterInfo parameterInfo[];
			Object defaultValue=null;

			parameterInfo = new ParameterInfo[1];
			// 6278: public, hide-by-sig, special name, runtime special name
			addConstructorData(".ctor", 6278, 0, null, null, parameterInfo);
		}//End of createConstructorData

		public void createPropertyData() 
		{
		}//End of createPropertyData

		public void createEventData() 
		{
		}//End of createEventData

		public void createFieldData() 
		{
		}//End of createFieldData

		public void createTypeData() 
		{
			// 1048577: public, before-field-init
			addTypeData(
				"BrataZa.VaultRSACryptoFactory",
				"BrataZa",
				1048577,
				null);
		}//End of createTypeData

		public VaultRSACryptoFactoryAttrib(clr.compiler.ITypeable typeable )
		{
			super(typeable);
		}
		public static VaultRSACryptoFactoryAttrib	createInstance()
		{
			return new VaultRSACryptoFactoryAttrib();
		}//End of createInstance
	}//End of class Attrib

	public static RSACryptoServiceProvider createRSACryptoServiceProvider() { return new RSACryptoServiceProvider(); }
	/**
	 * CreateRSACryptoServiceProvider always passes provider type 1, in both its full and its
	 * key-size-only paths.
	 */
	public static CspParameters createCspParameters(int providerType) { return new CspParameters(providerType); }
	public static RSACryptoServiceProvider createRSACryptoServiceProviderWithKeySize(int keySize, CspParameters parameters) { return new RSACryptoServiceProvider(keySize, parameters); }
	public static RSACryptoServiceProvider createRSACryptoServiceProviderWithParameters(CspParameters parameters) { return new RSACryptoServiceProvider(parameters); }
}//End of class VaultRSACryptoFactory
