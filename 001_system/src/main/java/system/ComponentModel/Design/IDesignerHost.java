package system.ComponentModel.Design;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ComponentModel.IComponent;
import system.ComponentModel.IContainer;
import system.EventHandler;
import system.IServiceProvider;
import system.Reflection.ParameterInfo;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Type;

/**
 * Contract for the design-time host of a document: it exposes the container, root component,
 * transactions and lifecycle events, and also acts as a service container and provider. The nested
 * IDesignerHostAttrib class publishes the same members as type metadata, so both must be changed
 * together.
 */
public interface IDesignerHost extends IServiceContainer, IServiceProvider, ITypeable
{

	/**
	 * Shared with the other interfaces in this package and with the nested metadata class; keep
	 * the values in step when changing either.
	 */
	public final static long serialVersionUID = 13303790L;


	/**
	 * Same value as in the nested metadata class; change both together.
	 */
	public final static long versionSignature = 1355918497L;

	/**
	 * Gets a value indicating that this designer host is currently loading
	 * the document.
	 */

	public boolean get_Loading();

	/**
	 * Gets a value indicating if this designer host is currently in a transaction.
	 */

	public boolean get_InTransaction();

	/**
	 * Gets the host container for this host.
	 */

	public IContainer get_Container();

	/**
	 * Gets the description of the current transaction.
	 */

	public String get_TransactionDescription();

	/**
	 * Gets the root component of this design document.
	 */

	public IComponent get_RootComponent();

	/**
	 * Gets the fully qualified class name of the root component of this design document.
	 */

	public String get_RootComponentClassName();

	/**
	 * Creates a component instance of the indicated class.
	 */

	public IComponent CreateComponent(Type componentType);

	/**
	 * Creates a component instance of the indicated class with the indicated name and adds it to
	 * the container.
	 */

	public IComponent CreateComponent(Type componentType, String name);

	/**
	 * Creates a transaction.
	 */

	public DesignerTransaction CreateTransaction();

	/**
	 * Creates a transaction with a description.
	 */

	public DesignerTransaction CreateTransaction(String description);

	/**
	 * Destroys the indicated component instance.
	 */

	public void DestroyComponent(IComponent component);

	/**
	 * Gets the designer instance for the indicated component.
	 */

	public IDesigner GetDesigner(IComponent component);

	/**
	 * Gets the type with the indicated name.
	 */

	public Type GetType(String typeName);

	/**
	 * Activates this document for editing.
	 */

	public void Activate();

	/**
	 * Adds the indicated event handler to listen to the Activated event on this object.
	 */

	public void add_Activated(EventHandler value);

	/**
	 * Removes the indicated event handler from the Activated event listener list.
	 */

	public void remove_Activated(EventHandler value);

	/**
	 * Adds the indicated event handler to listen to the Deactivated event on this object.
	 */

	public void add_Deactivated(EventHandler value);

	/**
	 * Removes the indicated event handler from the Deactivated event listener list.
	 */

	public void remove_Deactivated(EventHandler value);

	/**
	 * Adds the indicated event handler to listen to the LoadComplete event on this object.
	 */

	public void add_LoadComplete(EventHandler value);

	/**
	 * Removes the indicated event handler from the LoadComplete event listener list.
	 */

	public void remove_LoadComplete(EventHandler value);

	/**
	 * Adds the indicated event handler to listen to the TransactionClosed event on this object.
	 */

	public void add_TransactionClosed(DesignerTransactionCloseEventHandler value);

	/**
	 * Removes the indicated event handler from the TransactionClosed event listener list.
	 */

	public void remove_TransactionClosed(DesignerTransactionCloseEventHandler value);

	/**
	 * Adds the indicated event handler to listen to the TransactionClosing event on this object.
	 */

	public void add_TransactionClosing(DesignerTransactionCloseEventHandler value);

	/**
	 * Removes the indicated event handler from the TransactionClosing event listener list.
	 */

	public void remove_TransactionClosing(DesignerTransactionCloseEventHandler value);

	/**
	 * Adds the indicated event handler to listen to the TransactionOpened event on this object.
	 */

	public void add_TransactionOpened(EventHandler value);

	/**
	 * Removes the indicated event handler from the TransactionOpened event listener list.
	 */

	public void remove_TransactionOpened(EventHandler value);

	/**
	 * Adds the indicated event handler to listen to the TransactionOpening event on this object.
	 */

	public void add_TransactionOpening(EventHandler value);

	/**
	 * Removes the indicated event handler from the TransactionOpening event listener list.
	 */

	public void remove_TransactionOpening(EventHandler value);

	/**
	 * Metadata describing IDesignerHost: its methods, properties, events and type entry, plus the
	 * attributes it answers for. Every name and type string here must match a member declared
	 * above.
	 */
	public static class IDesignerHostAttrib extends TypeInfo implements Cloneable
	{

		public final static long serialVersionUID = 13303790L;


		public final static long versionSignature = 1355918497L;


		/**
		 * Built once when the class is initialised, through the no-argument constructor.
		 */
		public final static IDesignerHostAttrib _INSTANCE = createInstance();


		/**
		 * Factory for _INSTANCE; returns a new, unbound metadata object on each call.
		 */
		public static IDesignerHostAttrib createInstance()
		{
			return new IDesignerHostAttrib();
		}

		/**
		 * Binds the metadata to a specific typeable object through the TypeInfo base constructor.
		 */
		public IDesignerHostAttrib(ITypeable typeable)
		{
			super(typeable);
		}

		/**
		 * Helper for the attribute lookup below, which only ever passes true.
		 */
		public static ComVisibleAttribute createComVisibleAttribute(boolean visible)
		{
			return new ComVisibleAttribute(visible);
		}

		/**
		 * Leaves the TypeInfo state to its defaults; used by createInstance.
		 */
		public IDesignerHostAttrib()
		{
		}

		/**
		 * Registers every method of the interface. In each parameter array, slot 0 holds the
		 * return type and slots 1 and up hold the arguments, numbered by position. Void methods
		 * leave slot 0 null but still reserve it, so the array length is always the argument count
		 * plus one.
		 */
		public void createMethodData()
		{
			Object[] attributes;
			ParameterInfo[] parameterInfos;
			Object[] extraData;

			attributes = null;
			parameterInfos = null;
			// No method here carries attributes or extra data, so these stay null for every
			// registration.
			extraData = null;

			attributes = null;
			// Property getters are registered with the flag value 3526; ordinary methods below use
			// 1478. Keep the getters consistent with each other and with createPropertyData.
			parameterInfos = new ParameterInfo[1];
			parameterInfos[0] = TypeInfo.createParameterInfo( null, "System.ComponentModel.IContainer", 0, 0);
			addMethodData("get_Container", attributes, 3526, 0, null, extraData, parameterInfos); //props

			attributes = null;
			parameterInfos = new ParameterInfo[1];
			parameterInfos[0] = TypeInfo.createParameterInfo( null, "System.Boolean", 0, 0);
			addMethodData("get_InTransaction", attributes, 3526, 0, null, extraData, parameterInfos); //props

			attributes = null;
			parameterInfos = new ParameterInfo[1];
			parameterInfos[0] = TypeInfo.createParameterInfo( null, "System.Boolean", 0, 0);
			addMethodData("get_Loading", attributes, 3526, 0, null, extraData, parameterInfos); //props

			attributes = null;
			parameterInfos = new ParameterInfo[1];
			parameterInfos[0] = TypeInfo.createParameterInfo( null, "System.ComponentModel.IComponent", 0, 0);
			addMethodData("get_RootComponent", attributes, 3526, 0, null, extraData, parameterInfos); //props

			attributes = null;
			parameterInfos = new ParameterInfo[1];
			parameterInfos[0] = TypeInfo.createParameterInfo( null, "System.String", 0, 0);
			addMethodData("get_RootComponentClassName", attributes, 3526, 0, null, extraData, parameterInfos); //props

			attributes = null;
			parameterInfos = new ParameterInfo[1];
			parameterInfos[0] = TypeInfo.createParameterInfo( null, "System.String", 0, 0);
			addMethodData("get_TransactionDescription", attributes, 3526, 0, null, extraData, parameterInfos); //props

			// Void and without arguments, so the single slot reserved for the return type stays
			// null.
			attributes = null;
			parameterInfos = new ParameterInfo[1];
			addMethodData("Activate", attributes, 1478, 0, null, extraData, parameterInfos);

			// The two CreateComponent overloads are told apart only by the length of their
			// parameter arrays, 2 and 3.
			attributes = null;
			parameterInfos = new ParameterInfo[2];
			parameterInfos[0] = TypeInfo.createParameterInfo( null, "System.ComponentModel.IComponent", 0, 0);
			// The metadata name "componentClass" differs from the Java parameter name
			// componentType; this string is what the metadata exposes.
			parameterInfos[1] = TypeInfo.createParameterInfo( "componentClass", "System.Type", 1, 0);
			addMethodData("CreateComponent", attributes, 1478, 0, null, extraData, parameterInfos);

			attributes = null;
			parameterInfos = new ParameterInfo[3];
			parameterInfos[0] = TypeInfo.createParameterInfo( null, "System.ComponentModel.IComponent", 0, 0);
			parameterInfos[1] = TypeInfo.createParameterInfo( "componentClass", "System.Type", 1, 0);
			parameterInfos[2] = TypeInfo.createParameterInfo( "name", "System.String", 2, 0);
			addMethodData("CreateComponent", attributes, 1478, 0, null, extraData, parameterInfos);

			attributes = null;
			parameterInfos = new ParameterInfo[1];
			parameterInfos[0] = TypeInfo.createParameterInfo( null, "System.ComponentModel.Design.DesignerTransaction", 0, 0);
			addMethodData("CreateTransaction", attributes, 1478, 0, null, extraData, parameterInfos);

			attributes = null;
			parameterInfos = new ParameterInfo[2];
			parameterInfos[0] = TypeInfo.createParameterInfo( null, "System.ComponentModel.Design.DesignerTransaction", 0, 0);
			parameterInfos[1] = TypeInfo.createParameterInfo( "description", "System.String", 1, 0);
			addMethodData("CreateTransaction", attributes, 1478, 0, null, extraData, parameterInfos);

			// A void method with one argument, so the array has length 2 and slot 0 stays null.
			attributes = null;
			parameterInfos = new ParameterInfo[2];
			parameterInfos[1] = TypeInfo.createParameterInfo( "component", "System.ComponentModel.IComponent", 1, 0);
			addMethodData("DestroyComponent", attributes, 1478, 0, null, extraData, parameterInfos);

			attributes = null;
			parameterInfos = new ParameterInfo[2];
			parameterInfos[0] = TypeInfo.createParameterInfo( null, "System.ComponentModel.Design.IDesigner", 0, 0);
			parameterInfos[1] = TypeInfo.createParameterInfo( "component", "System.ComponentModel.IComponent", 1, 0);
			addMethodData("GetDesigner", attributes, 1478, 0, null, extraData, parameterInfos);

			attributes = null;
			parameterInfos = new ParameterInfo[2];
			parameterInfos[0] = TypeInfo.createParameterInfo( null, "System.Type", 0, 0);
			parameterInfos[1] = TypeInfo.createParameterInfo( "typeName", "System.String", 1, 0);
			addMethodData("GetType", attributes, 1478, 0, null, extraData, parameterInfos);

			// Event accessors take the getter flag 3526 together with the extra value 32, unlike
			// plain methods. Each accessor is void, so slot 0 is null and only slot 1 holds the
			// handler.
			attributes = null;
			parameterInfos = new ParameterInfo[2];
			parameterInfos[1] = TypeInfo.createParameterInfo( "value", "System.EventHandler", 1, 0);
			addMethodData("add_Activated", attributes, 3526, 32, null, extraData, parameterInfos); //events

			attributes = null;
			parameterInfos = new ParameterInfo[2];
			parameterInfos[1] = TypeInfo.createParameterInfo( "value", "System.EventHandler", 1, 0);
			addMethodData("remove_Activated", attributes, 3526, 32, null, extraData, parameterInfos); //events

			attributes = null;
			parameterInfos = new ParameterInfo[2];
			parameterInfos[1] = TypeInfo.createParameterInfo( "value", "System.EventHandler", 1, 0);
			addMethodData("add_Deactivated", attributes, 3526, 32, null, extraData, parameterInfos); //events

			attributes = null;
			parameterInfos = new ParameterInfo[2];
			parameterInfos[1] = TypeInfo.createParameterInfo( "value", "System.EventHandler", 1, 0);
			addMethodData("remove_Deactivated", attributes, 3526, 32, null, extraData, parameterInfos); //events

			attributes = null;
			parameterInfos = new ParameterInfo[2];
			parameterInfos[1] = TypeInfo.createParameterInfo( "value", "System.EventHandler", 1, 0);
			addMethodData("add_LoadComplete", attributes, 3526, 32, null, extraData, parameterInfos); //events

			attributes = null;
			parameterInfos = new ParameterInfo[2];
			parameterInfos[1] = TypeInfo.createParameterInfo( "value", "System.EventHandler", 1, 0);
			addMethodData("remove_LoadComplete", attributes, 3526, 32, null, extraData, parameterInfos); //events

			// The TransactionClosed and TransactionClosing accessors take
			// DesignerTransactionCloseEventHandler; the other events take EventHandler. These
			// types must match createEventData.
			attributes = null;
			parameterInfos = new ParameterInfo[2];
			parameterInfos[1] = TypeInfo.createParameterInfo( "value", "System.ComponentModel.Design.DesignerTransactionCloseEventHandler", 1, 0);
			addMethodData("add_TransactionClosed", attributes, 3526, 32, null, extraData, parameterInfos); //events

			attributes = null;
			parameterInfos = new ParameterInfo[2];
			parameterInfos[1] = TypeInfo.createParameterInfo( "value", "System.ComponentModel.Design.DesignerTransactionCloseEventHandler", 1, 0);
			addMethodData("remove_TransactionClosed", attributes, 3526, 32, null, extraData, parameterInfos); //events

			attributes = null;
			parameterInfos = new ParameterInfo[2];
			parameterInfos[1] = TypeInfo.createParameterInfo( "value", "System.ComponentModel.Design.DesignerTransactionCloseEventHandler", 1, 0);
			addMethodData("add_TransactionClosing", attributes, 3526, 32, null, extraData, parameterInfos); //events

			attributes = null;
			parameterInfos = new ParameterInfo[2];
			parameterInfos[1] = TypeInfo.createParameterInfo( "value", "System.ComponentModel.Design.DesignerTransactionCloseEventHandler", 1, 0);
			addMethodData("remove_TransactionClosing", attributes, 3526, 32, null, extraData, parameterInfos); //events

			attributes = null;
			parameterInfos = new ParameterInfo[2];
			parameterInfos[1] = TypeInfo.createParameterInfo( "value", "System.EventHandler", 1, 0);
			addMethodData("add_TransactionOpened", attributes, 3526, 32, null, extraData, parameterInfos); //events

			attributes = null;
			parameterInfos = new ParameterInfo[2];
			parameterInfos[1] = TypeInfo.createParameterInfo( "value", "System.EventHandler", 1, 0);
			addMethodData("remove_TransactionOpened", attributes, 3526, 32, null, extraData, parameterInfos); //events

			attributes = null;
			parameterInfos = new ParameterInfo[2];
			parameterInfos[1] = TypeInfo.createParameterInfo( "value", "System.EventHandler", 1, 0);
			addMethodData("add_TransactionOpening", attributes, 3526, 32, null, extraData, parameterInfos); //events

			attributes = null;
			parameterInfos = new ParameterInfo[2];
			parameterInfos[1] = TypeInfo.createParameterInfo( "value", "System.EventHandler", 1, 0);
			addMethodData("remove_TransactionOpening", attributes, 3526, 32, null, extraData, parameterInfos); //events
		}


		/**
		 * The interface declares no constructors, so nothing is registered.
		 */
		public void createConstructorData()
		{
			;
		}

		/**
		 * Each property names its getter by the exact method name registered in createMethodData.
		 * A null setter marks the property as get-only.
		 */
		public void createPropertyData()
		{
			addPropertyData("Container", "System.ComponentModel.IContainer", 0, "get_Container", null, null, null); //get Only
			addPropertyData("InTransaction", "System.Boolean", 0, "get_InTransaction", null, null, null); //get Only
			addPropertyData("Loading", "System.Boolean", 0, "get_Loading", null, null, null); //get Only
			addPropertyData("RootComponent", "System.ComponentModel.IComponent", 0, "get_RootComponent", null, null, null); //get Only
			addPropertyData("RootComponentClassName", "System.String", 0, "get_RootComponentClassName", null, null, null); //get Only
			addPropertyData("TransactionDescription", "System.String", 0, "get_TransactionDescription", null, null, null); //get Only
		}

		/**
		 * Each event is linked to the add_ and remove_ accessor names registered in
		 * createMethodData, with a handler type matching those registrations.
		 */
		public void createEventData()
		{
			addEventData("Activated", "System.EventHandler", 0, "add_Activated", "remove_Activated", null, null); //add/remove
			addEventData("Deactivated", "System.EventHandler", 0, "add_Deactivated", "remove_Deactivated", null, null); //add/remove
			addEventData("LoadComplete", "System.EventHandler", 0, "add_LoadComplete", "remove_LoadComplete", null, null); //add/remove
			addEventData("TransactionClosed", "System.ComponentModel.Design.DesignerTransactionCloseEventHandler", 0, "add_TransactionClosed", "remove_TransactionClosed", null, null); //add/remove
			addEventData("TransactionClosing", "System.ComponentModel.Design.DesignerTransactionCloseEventHandler", 0, "add_TransactionClosing", "remove_TransactionClosing", null, null); //add/remove
			addEventData("TransactionOpened", "System.EventHandler", 0, "add_TransactionOpened", "remove_TransactionOpened", null, null); //add/remove
			addEventData("TransactionOpening", "System.EventHandler", 0, "add_TransactionOpening", "remove_TransactionOpening", null, null); //add/remove
		}

		/**
		 * The interface declares no instance fields, so nothing is registered; the static
		 * constants are not listed.
		 */
		public void createFieldData()
		{
			;
		}

		/**
		 * Registers the full type name, "System" as the second argument, flag 161 and the short
		 * name. The two sibling interfaces pass null for the short name.
		 */
		public void createTypeData()
		{
			addTypeData("System.ComponentModel.Design.IDesignerHost", "System", 161, "IDesignerHost");
		}

		/**
		 * Answers an attribute query for this type. It always returns a one-element array whose
		 * slot stays null unless the requested type is assignable from ComVisibleAttribute. Throws
		 * ClassNotFoundException if the Java class for that attribute cannot be loaded.
		 */
		public Object[] IDesignerHost(Type attrib, boolean inherit) throws ClassNotFoundException
		{
			Object[] attribs;

			// Resolved lazily on first call and cached in the static field. Concurrent first calls
			// may each resolve it, which only repeats the same lookup.
			if (comVisibleAttributeType == null)
			{
				 comVisibleAttributeType = Type.GetTypeFromHandle( java.lang.Class.forName( TypeUtils.getJavaClassName( "System.Runtime.InteropServices.ComVisibleAttribute" ) ) );
			}

			attribs = new Object[1];
			if (attrib.IsAssignableFrom(Type.GetTypeFromHandle(comVisibleAttributeType)))
			{
				// Without inheritance, the result is a real ComVisibleAttribute instance set to
				// true. With inheritance, it is a boxed true instead.
				if (!inherit)
				{
					attribs[0] = IDesignerHostAttrib.createComVisibleAttribute(true);
				}
				else if (attrib != null)
				{
					attribs[0] = Boxer.Box(true);
				}
			}
			return attribs;
		}
		/**
		 * Cache filled by the attribute query above; null until its first call.
		 */
		private static Type comVisibleAttributeType;

	}

}
