/*
 * Menu command that also carries a display text. get_Text returns the text, and toString places it
 * before the MenuCommand string. The two-argument constructor chains to the three-argument one
 * with StandardCommands.VerbFirst as the command ID. The handler and command ID go to MenuCommand,
 * and only the text stays here. The nested DesignerVerbAttrib registers metadata for both
 * constructors, get_Text, ToString, the Text property and the stored field, and answers
 * ComVisibleAttribute queries.
 */
package system.ComponentModel.Design;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.EventHandler;
import system.Reflection.ParameterInfo;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Type;

public class DesignerVerb extends MenuCommand implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Holds the constructor's text argument; left null when the verb is built through the
	 * ITypeable constructor.
	 */
	private String description;

	public DesignerVerb(String text, EventHandler handler)
	{
		// Chaining keeps the text assignment in one place; a verb created without an explicit ID
		// gets StandardCommands.VerbFirst.
		this(text, handler, StandardCommands.VerbFirst);
	}

	public DesignerVerb(String text, EventHandler handler, CommandID startCommandID)
	{
		// The handler and command ID belong to MenuCommand; this class keeps only the text.
		super(handler, startCommandID);
		this.description = text;
	}

	public String get_Text()
	{
		return this.description;
	}

	/**
	 * @override
	 * @return String
	 */
	public String toString()
	{
		// The verb's text comes first and the MenuCommand string follows, with no separator added
		// here.
		return StringStaticWrapper.Concat(this.description, super.toString());
	}

	private static Class thisClass;

	/**
	 * @override
	 * @return Type
	 */
	public Type _GetType() throws java.lang.ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = (Class)Class.forName("system.ComponentModel.Design.DesignerVerb");
		}
		// Subclasses of DesignerVerb get null here because the cached class is compared by
		// identity with the runtime class.
		return (thisClass != this.getClass()) ? null : DesignerVerbAttrib._INSTANCE;
	}

	public DesignerVerb(ITypeable ref)
	{
		super(ref);
	}

	public static class
	DesignerVerbAttrib 
		extends TypeInfo
		implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public DesignerVerbAttrib()
		{
			super();
		}

		public void createMethodData()
		{
			// slot 0 describes the return value, the following slots the parameters
			ParameterInfo[] parameterInfos = new ParameterInfo[1];
			parameterInfos[0] = createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Text", null, 2182, 0, null, null, parameterInfos);

			ParameterInfo[] toStringInfos = new ParameterInfo[1];
			toStringInfos[0] = createParameterInfo(null, "System.String", 0, 0);
			// Unlike get_Text, this entry names its Java method, toString, as the second argument,
			// beside the registered name ToString.
			addMethodData("ToString", "toString", 198, 0, null, null, toStringInfos);
		}

		public void createConstructorData()
		{
			ParameterInfo[] parameterInfos = new ParameterInfo[3];
			parameterInfos[1] = createParameterInfo("text", "System.String", 1, 0);
			parameterInfos[2] = createParameterInfo("handler", "System.EventHandler", 2, 0);
			addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);

			// The second constructor entry mirrors the three-argument Java constructor, adding
			// startCommandID in slot 3.
			ParameterInfo[] commandParameterInfos = new ParameterInfo[4];
			commandParameterInfos[1] = createParameterInfo("text", "System.String", 1, 0);
			commandParameterInfos[2] = createParameterInfo("handler", "System.EventHandler", 2, 0);
			commandParameterInfos[3] = createParameterInfo("startCommandID", "System.ComponentModel.Design.CommandID", 3, 0);
			addConstructorData(".ctor", 6278, 0, null, null, commandParameterInfos);
		}

		public void createPropertyData()
		{

			// Only a getter is linked, so Text is read-only in the metadata.
			addPropertyData("Text", "System.String", 0, "get_Text", null, null, null);
		}

		public void createEventData()
		{

		}

		public void createFieldData()
		{

			addFieldData("description","System.String",1, null);
		}

		public void createTypeData()
		{
			addTypeData(
				"System.ComponentModel.Design.DesignerVerb",
				"System",
				1048577,
				"DesignerVerb"
			);
		}

		private static Type comVisibleAttributeType;

		/**
		 * Supplies the ComVisible(true) attribute when the requested type matches it.
		 * @return Object[]
		 */
		public Object[] DesignerVerb(Type attribType, boolean isDefined) throws java.lang.ClassNotFoundException
		{
			// One slot only; it stays null unless the requested type matches ComVisibleAttribute.
			Object[] retValue = new Object[1];

			if (comVisibleAttributeType == null)
			{
				// Resolved by runtime name on the first query and cached for every later one.
				comVisibleAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
			}

			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(comVisibleAttributeType)))
			{
				// Returns a new ComVisibleAttribute(true) when isDefined is false, and just the
				// boxed value true otherwise.
				if (!isDefined)
				{
					retValue[0] = __CreateClass__0x00000002(true);
				}
				else if (attribType != null)
				{
					retValue[0] = Boxer.Box(true);
				}
			}
			
			return retValue;
		}

		public DesignerVerbAttrib(ITypeable ref)
		{
			super(ref);
		}

		/**
		 * Built once when the nested class initializes; _GetType hands out this instance for exact
		 * DesignerVerb objects.
		 */
		public static final DesignerVerbAttrib _INSTANCE = __CreateClass__0x00000000();
		public static DesignerVerbAttrib __CreateClass__0x00000000()
		{
			return new DesignerVerbAttrib();
		}

		public static ComVisibleAttribute __CreateClass__0x00000002(boolean visible)
		{
			return new ComVisibleAttribute(visible);
		}
	}
}
