package system.Web.UI.WebControls;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.EventArgs;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Holds event data for validating server-side controls.
 */
public final class ServerValidateEventArgs extends EventArgs implements Cloneable, ITypeableImplementable
{
	
	/**
	 * ITypeable implementation.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;
	
	/**
	 * Instance fields.
	 */
	private boolean isValid;
	private String value;
	
	/**
	 * Initializes a new instance of the ServerValidateEventArgs class.
	 * @param value The value of the specified control.
	 * @param isValid Whether the server control is valid.
	 * @jsnet
	 */
	public ServerValidateEventArgs(String value, boolean isValid)
	{
		// The control value is fixed here; there is no setter for it, and null is stored as given.
		this.value = value;
		// The initial validity is taken from the caller, and handlers may change it later through
		// set_IsValid.
		this.isValid = isValid;
	}

	/**
	 * Gets or sets whether the value of the server
	 * control is valid.
	 * @jsnet
	 */
	public boolean get_IsValid()
	{

		return this.isValid;
	}

	/**
	 * Handlers set this to report their validation result; it is the only member of this class
	 * that can change after construction.
	 */
	public void set_IsValid(boolean value)
	{
		this.isValid = value;
	}

	/**
	 * Gets the value of the server control to validate.
	 * @jsnet
	 */
	public String get_Value()
	{

		return this.value;
	}

	/**
	 * ITypeable implementation.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		// The class object is looked up on first use and cached; racing threads would store the
		// same value.
		if (thisClass == null)
		{
			thisClass = Class.forName("system.Web.UI.WebControls.ServerValidateEventArgs");
		}
		// Only the exact class maps to the shared type info; any other runtime class returns null.
		return (thisClass == this.getClass() ? ServerValidateEventArgsAttrib._INSTANCE : null);
	}

	//={~~~A T T R B U T E A N D T Y P E I N F O~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
	public static class ServerValidateEventArgsAttrib extends TypeInfo implements Cloneable
	{
		/**
		 * ITypeable implementation.
		 */
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final ServerValidateEventArgsAttrib _INSTANCE = createInstance();

		public ServerValidateEventArgsAttrib()
		{
		}
						
		/**
		 * Registers method metadata.
		 */
		public void createMethodData()
		{			
			ParameterInfo [] parameterInfos = null;

			parameterInfos = new ParameterInfo[1]; 
			parameterInfos[0] = createParameterInfo(null, "System.Boolean", 0, 0);
			addMethodData("get_IsValid", null, 2182, 0, null, null, parameterInfos); 			

			parameterInfos = new ParameterInfo[2]; 
			parameterInfos[0] = null;
			parameterInfos[1] = createParameterInfo("value", "System.Boolean", 1, 0);
			addMethodData("set_IsValid", null, 2182, 0, null, null, parameterInfos); 			

			parameterInfos = new ParameterInfo[1]; 
			parameterInfos[0] = createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Value", null, 2182, 0, null, null, parameterInfos); 			
		}
	
		/**
		 * Registers constructor metadata.
		 */
		public void createConstructorData()
		{			
			ParameterInfo [] parameterInfos = null;

			parameterInfos = new ParameterInfo[3]; 
			parameterInfos[0] = null;
			parameterInfos[1] = createParameterInfo("value", "System.String", 1, 0);
			parameterInfos[2] = createParameterInfo("isValid", "System.Boolean", 2, 0);
			addConstructorData(".ctor", 6278, 0, null, null, parameterInfos); 			
		}
	
		/**
		 * Registers property metadata.
		 */
		public void createPropertyData()
		{			
			// IsValid is registered with both accessors, while Value is read only, matching the
			// Java members.
			addPropertyData("IsValid", "System.Boolean", 0, "get_IsValid", "set_IsValid", null, null);
			addPropertyData("Value", "System.String", 0, "get_Value", null, null, null);
		}
	
		/**
		 * Registers event metadata.
		 */
		public void createEventData()
		{			
		}
	
		/**
		 * Registers field metadata.
		 */
		public void createFieldData()
		{			
			addFieldData("isValid", "System.Boolean", 1, null);			
			addFieldData("value", "System.String", 1, null);			
		}
		
		/**
		 * Registers type metadata.
		 */
		public void createTypeData()
		{			
			addTypeData("System.Web.UI.WebControls.ServerValidateEventArgs", "System.Web", 1048833, null);
		}

		/**
		 * Constructs from an ITypeable.
		 */
		public ServerValidateEventArgsAttrib(ITypeable obj)
		{
			super(obj);
		}

		/**
		 * Instance creator.
		 */
		public static ServerValidateEventArgsAttrib createInstance()
		{
			return new ServerValidateEventArgsAttrib();
		}
	}

	/**
	 * Constructs from an ITypeable.
	 */
	public ServerValidateEventArgs(ITypeable obj)
	{
		super(obj);
	}
}
