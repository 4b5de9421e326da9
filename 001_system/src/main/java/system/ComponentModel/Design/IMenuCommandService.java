/*
 * Declares the designer menu-command service: verbs, adding, finding and removing commands, global
 * invocation and context menus. The nested IMenuCommandServiceAttrib registers one entry per
 * method, a Verbs property whose getter is the get_Verbs method, and the type. It also answers
 * ComVisible attribute queries through a method named after the type, and it caches the
 * attribute's Type across calls. A single descriptor is created into _INSTANCE at class
 * initialization.
 */
package system.ComponentModel.Design;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Type;

public interface IMenuCommandService  extends ITypeable
{
	/**
	 * Java getter for the Verbs property. createPropertyData links the property to this method by
	 * the name get_Verbs.
	 */
	public DesignerVerbCollection get_Verbs();

	public void AddCommand(MenuCommand command);

	public void AddVerb(DesignerVerb verb);

	public MenuCommand FindCommand(CommandID commandID);

	public boolean GlobalInvoke(CommandID commandID);

	public void RemoveCommand(MenuCommand command);

	public void RemoveVerb(DesignerVerb verb);

	/**
	 * x and y are registered as System.Int32 at positions 2 and 3, after menuID at 1.
	 */
	public void ShowContextMenu(CommandID menuID, int x, int y);

	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	static public class IMenuCommandServiceAttrib extends TypeInfo implements Cloneable
	{
		public static final long	serialVersionUID	= 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Filled on the first attribute query and reused afterward. It remains null if the class
		 * lookup throws.
		 */
		private static Type comVisibleAttributeType = null;
		/**
		 * Built by createInstance during static initialization, after comVisibleAttributeType has
		 * been set to null.
		 */
		public static final IMenuCommandServiceAttrib _INSTANCE = createInstance();

		public IMenuCommandServiceAttrib()
		{
			super();
		}

		/**
		 * @see clr.compiler.TypeInfo#createMethodData()
		 */
		@Override
		public void createMethodData()
		{
			// Getter entry: DesignerVerbCollection in slot 0 and no parameters. Its flag value
			// 3526 differs from the 1478 used for the other methods, but 3526 & 0 still evaluates
			// to 0.
			ParameterInfo[] parametersInfo = new ParameterInfo[1];
			parametersInfo[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.Design.DesignerVerbCollection", 0, 0); 
			addMethodData("get_Verbs", null, 3526, (3526 & 0), null, null, parametersInfo);
			// Void methods from here on leave slot 0 null and put their parameters from slot 1
			// onward.
			parametersInfo = new ParameterInfo[2];
			parametersInfo[1] = TypeInfo.createParameterInfo("command", "System.ComponentModel.Design.MenuCommand", 1, 0); 
			addMethodData("AddCommand", null, 1478, (1478 & 0), null, null, parametersInfo);
			parametersInfo = new ParameterInfo[2];
			parametersInfo[1] = TypeInfo.createParameterInfo("verb", "System.ComponentModel.Design.DesignerVerb", 1, 0); 
			addMethodData("AddVerb", null, 1478, (1478 & 0), null, null, parametersInfo);
			parametersInfo = new ParameterInfo[2];
			parametersInfo[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.Design.MenuCommand", 0, 0); 
			parametersInfo[1] = TypeInfo.createParameterInfo("commandID", "System.ComponentModel.Design.CommandID", 1, 0); 
			addMethodData("FindCommand", null, 1478, (1478 & 0), null, null, parametersInfo);
			parametersInfo = new ParameterInfo[2];
			parametersInfo[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0); 
			parametersInfo[1] = TypeInfo.createParameterInfo("commandID", "System.ComponentModel.Design.CommandID", 1, 0); 
			addMethodData("GlobalInvoke", null, 1478, (1478 & 0), null, null, parametersInfo);
			parametersInfo = new ParameterInfo[2];
			parametersInfo[1] = TypeInfo.createParameterInfo("command", "System.ComponentModel.Design.MenuCommand", 1, 0); 
			addMethodData("RemoveCommand", null, 1478, (1478 & 0), null, null, parametersInfo);
			parametersInfo = new ParameterInfo[2];
			parametersInfo[1] = TypeInfo.createParameterInfo("verb", "System.ComponentModel.Design.DesignerVerb", 1, 0); 
			addMethodData("RemoveVerb", null, 1478, (1478 & 0), null, null, parametersInfo);
			parametersInfo = new ParameterInfo[4];
			parametersInfo[1] = TypeInfo.createParameterInfo("menuID", "System.ComponentModel.Design.CommandID", 1, 0); 
			parametersInfo[2] = TypeInfo.createParameterInfo("x", "System.Int32", 2, 0); 
			parametersInfo[3] = TypeInfo.createParameterInfo("y", "System.Int32", 3, 0); 
			addMethodData("ShowContextMenu", null, 1478, (1478 & 0), null, null, parametersInfo);
		}

		/**
		 * @see clr.compiler.TypeInfo#createConstructorData()
		 */
		@Override
		public void createConstructorData()
		{
		}

		/**
		 * @see clr.compiler.TypeInfo#createPropertyData()
		 */
		@Override
		public void createPropertyData()
		{
			// The accessor string must stay identical to the get_Verbs entry registered in
			// createMethodData, so rename both together.
			addPropertyData("Verbs", "System.ComponentModel.Design.DesignerVerbCollection", 0, "get_Verbs", null, null, null);
		}

		/**
		 * @see clr.compiler.TypeInfo#createEventData()
		 */
		@Override
		public void createEventData()
		{
		}

		/**
		 * @see clr.compiler.TypeInfo#createFieldData()
		 */
		@Override
		public void createFieldData()
		{
		}

		/**
		 * @see clr.compiler.TypeInfo#createTypeData()
		 */
		@Override
		public void createTypeData()
		{
			// The fourth argument matches the name of the attribute method below.
			addTypeData("System.ComponentModel.Design.IMenuCommandService", "System", 161, "IMenuCommandService");			
		}

		/**
		 * Supplies the ComVisible(true) attribute of this type: a new attribute
		 * instance, or only its boxed value when isDefined is set.
		 */
		public Object[] IMenuCommandService(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object ret = null;
			// The returned array always has one element, which stays null when attribType is not
			// ComVisibleAttribute or a supertype of it.
			Object [] result = new Object [1];
			
			if (comVisibleAttributeType == null){
				// Looks up the Java class for the CLR name and wraps it as a Type. A
				// ClassNotFoundException from the lookup propagates out of this method.
				comVisibleAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
			}
			
			// A query for ComVisibleAttribute itself or for any base type of it takes this branch.
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(comVisibleAttributeType))){
				// When isDefined is false, the slot gets a new ComVisibleAttribute(true).
				// Otherwise it gets only the boxed true.
				if (!isDefined){
					ret = (Object)createComVisibleAttribute(true);
					result[0] = ret;
				}else {
					if (attribType != null){
						ret = (Object)Boxer.Box(true);
						result[0] = ret;
					}
				}				
			}
						
			return result;
		}
		
		/**
		 * Passes the typeable object to the TypeInfo base; createInstance uses the no-argument
		 * constructor.
		 */
		public IMenuCommandServiceAttrib(ITypeable typeable)
		{
			super (typeable);
		}
		
		public static IMenuCommandServiceAttrib createInstance()
		{
			return new IMenuCommandServiceAttrib();
		}

		/**
		 * Builds the attribute instance returned above, which always passes true.
		 */
		public static ComVisibleAttribute createComVisibleAttribute(boolean value){
			return new ComVisibleAttribute(value);
		}

		
	}

}
