package system.Web.UI.WebControls;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.EventArgs;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Provides data for events raised for a RepeaterItem.
 * This class cannot be inherited.
 */
public final class RepeaterItemEventArgs extends EventArgs implements Cloneable, ITypeableImplementable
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
	private RepeaterItem item;

	
	/**
	 * Initializes a new instance of the RepeaterItemEventArgs class.
	 * @param item The item on which the data-bound control event occurred.
	 * @jsnet
	 */
	public RepeaterItemEventArgs(RepeaterItem item)
	{
		// The item is stored as given; no copy is made and null is not rejected.
		this.item = item;
	}
	
	/**
	 * The item on which the data-bound control event occurred.
	 * @jsnet
	 */
	public RepeaterItem get_Item()
	{
		return this.item;
	}


	/**
	 * ITypeable implementation.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		// The class is resolved lazily and cached in a static field; the unsynchronized check
		// means two threads may both look it up, which is harmless since both store the same
		// class.
		if (thisClass == null)
		{
			thisClass = Class.forName("system.Web.UI.WebControls.RepeaterItemEventArgs");
		}
		// The cached class is compared against the runtime class, so only an exact
		// RepeaterItemEventArgs gets the shared type info; any other runtime class yields null.
		return (thisClass == this.getClass() ? RepeaterItemEventArgsAttrib._INSTANCE : null);
	}

	//={~~~A T T R B U T E A N D T Y P E I N F O~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
	public static class RepeaterItemEventArgsAttrib extends TypeInfo implements Cloneable
	{
		/**
		 * ITypeable implementation.
		 */
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * One shared metadata instance is built when the nested class loads and is reused by every
		 * _GetType call.
		 */
		public static final RepeaterItemEventArgsAttrib _INSTANCE = createInstance();

		public RepeaterItemEventArgsAttrib()
		{
		}
						
		/**
		 * Registers method metadata.
		 */
		public void createMethodData()
		{
			ParameterInfo [] parameterInfos = null;

			parameterInfos = new ParameterInfo[1]; 
			// Slot zero of a method's parameter array describes the return type, with no name and
			// position zero; real parameters start at slot one.
			parameterInfos[0] = createParameterInfo(null, "System.Web.UI.WebControls.RepeaterItem", 0, 0);
			addMethodData("get_Item", null, 2182, 0, null, null, parameterInfos); 			
		}
	
		/**
		 * Registers constructor metadata.
		 */
		public void createConstructorData()
		{
			ParameterInfo [] parameterInfos = null;

			parameterInfos = new ParameterInfo[2]; 
			// A null in slot zero marks a member with no return value, as for a constructor.
			parameterInfos[0] = null;
			parameterInfos[1] = createParameterInfo("item", "System.Web.UI.WebControls.RepeaterItem", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, parameterInfos); 			
		}
	
		/**
		 * Registers property metadata.
		 */
		public void createPropertyData()
		{			
			addPropertyData("Item", "System.Web.UI.WebControls.RepeaterItem", 0, "get_Item", null, null, null);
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
			addFieldData("item", "System.Web.UI.WebControls.RepeaterItem", 1, null);			
		}
		
		/**
		 * Registers type metadata.
		 */
		public void createTypeData()
		{			
			addTypeData("System.Web.UI.WebControls.RepeaterItemEventArgs", "System.Web", 1048833, null);
		}

		/**
		 * Constructs from an ITypeable.
		 */
		public RepeaterItemEventArgsAttrib(ITypeable obj)
		{
			super(obj);
		}

		/**
		 * Instance creator.
		 */
		public static RepeaterItemEventArgsAttrib createInstance()
		{
			return new RepeaterItemEventArgsAttrib();
		}
	}

	/**
	 * Constructs from an ITypeable.
	 */
	public RepeaterItemEventArgs(ITypeable obj)
	{
		super(obj);
	}
}
