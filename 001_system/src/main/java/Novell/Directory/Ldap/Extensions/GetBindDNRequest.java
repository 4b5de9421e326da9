package Novell.Directory.Ldap.Extensions;

import Novell.Directory.Ldap.LdapExtendedOperation;
import Novell.Directory.Ldap.LdapExtendedResponse;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Console;
import system.Reflection.ParameterInfo;
import system.Type;

/// <summary>Retrieve the bind identity of a given connection.</summary>
/// <remarks>
/// The extendedRequest is used by the Client to retrieve the distinguished
/// name of the bind identity for a given connection.
/// The OID for the GetBindDNRequest extended operation is 2.16.840.1.113719.1.27.100.31.
/// <p>
/// This class is intended for use with the LdapConnection.ExtendedOperation
/// method.  See ExtendedOperation for further information.
/// </remarks>
/// <example>
/// <code>
/// conn.ExtendedOperation(new GetBindDNrequest());
/// </code>
/// <p>
/// The result of the operation is returned in the GetBindDNResponse Class.
/// </example>
/// <seealso cref="GetBindDNResponse">
/// </seealso>
public class GetBindDNRequest extends LdapExtendedOperation implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/*
	* Constructs a new GetBindDNRequest object
	*/
	public GetBindDNRequest()
	{
		// The operation carries no value: null is passed and never replaced, so the OID alone
		// identifies the request.
		super("2.16.840.1.113719.1.27.100.31", null);
	}

	// Register the extended response
	static
	{
		// Registers the response OID so that extended responses carrying it are built as
		// GetBindDNResponse. This runs once, when the class is initialized.
		try
		{
			LdapExtendedResponse.register("2.16.840.1.113719.1.27.100.32", Type.GetType("Novell.Directory.Ldap.Extensions.GetBindDNResponse"));
		}
		catch (Throwable t)
		{
			// A failed lookup or registration is only reported on standard error. Class
			// initialization still completes, so the request can still be created and sent.
			Console.get_Error().WriteLine("Could not register Extended Response - Class not found");
		}

	}

	/// <summary>The Class object for this class </summary>
	private static Class thisClass;

	/*
	* Returns the _TypeData for the GetBindDNRequest class
	*/
	public Type _GetType() throws ClassNotFoundException
	{
		Type tmpVar;
		if (thisClass == null)
		{
			thisClass = Class.forName("Novell.Directory.Ldap.Extensions.GetBindDNRequest");
		}
		// Type data is returned only when the runtime class is exactly this one. A subclass gets
		// null unless it overrides this method.
		tmpVar = (thisClass != this.getClass()?null: GetBindDNRequest.GetBindDNRequestAttrib._INSTANCE);
		return tmpVar;
	}

	public GetBindDNRequest(final ITypeable getBindDNRequest)
	{
		super(getBindDNRequest);
	}

	public static class GetBindDNRequestAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public GetBindDNRequestAttrib()
		{
		}

		/// <summary>Creates the constructor data for this class </summary>
		public void createConstructorData()
		{
			ParameterInfo []parameterInheritedClassSystemStringByValStringA1Class = null;
			// Each entry gets a one-slot array with slot 0 empty, because neither the static
			// initializer nor the constructor takes parameters.
			parameterInheritedClassSystemStringByValStringA1Class = new ParameterInfo[1];
			String tmpVar1;
			tmpVar1 = ".cctor";
			// The ".cctor" entry records the static block above. Keep it in step with that block.
			addConstructorData(tmpVar1, 6289, 0, null, null, parameterInheritedClassSystemStringByValStringA1Class);
			parameterInheritedClassSystemStringByValStringA1Class = new ParameterInfo[1];
			String tmpVar2;
			tmpVar2 = ".ctor";
			addConstructorData(tmpVar2, 6278, 0, null, null, parameterInheritedClassSystemStringByValStringA1Class);
		}

		/// <summary>Creates the property data for this class </summary>
		public void createPropertyData()
		{
		}

		/// <summary>Creates the event data for this class </summary>
		public void createEventData()
		{
		}

		/// <summary>Creates the field data for this class </summary>
		public void createFieldData()
		{
		}

		/// <summary>Creates the core _TypeData for this class </summary>
		public void createTypeData()
		{
			String tmpVar;
			tmpVar = "Novell.Directory.Ldap.Extensions.GetBindDNRequest";
			addTypeData(tmpVar, "Novell.Directory.Ldap", 1, null);
		}

		/// <summary>Creates the Method data for this class </summary>
		public void createMethodData()
		{
		}

		/// <summary>The instance variable that holds the _TypeData object created by the _TypeData class.</summary>
		public static final GetBindDNRequest.GetBindDNRequestAttrib _INSTANCE = createInstance();

		public GetBindDNRequestAttrib(final ITypeable getBindDNRequestAttrib)
		{
			super(getBindDNRequestAttrib);
		}
		public static GetBindDNRequestAttrib createInstance()
		{
			Object tmpVar;
			tmpVar = new GetBindDNRequest.GetBindDNRequestAttrib();
			return (GetBindDNRequest.GetBindDNRequestAttrib)tmpVar;
		}
	} // End of _TypeData class
}
