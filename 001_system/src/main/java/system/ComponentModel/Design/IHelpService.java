/*
 * Declares the designer help service, which manages context attributes, nested local contexts and
 * help display by keyword or address. The nested IHelpServiceAttrib registers one metadata entry
 * per operation and a type entry, and keeps a single descriptor in _INSTANCE. CreateLocalContext
 * returns another IHelpService, and RemoveLocalContext takes one back.
 */
package system.ComponentModel.Design;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IHelpService  extends ITypeable
{
	/**
	 * keywordType is a plain int in Java but is registered as HelpKeywordType. The contextType of
	 * CreateLocalContext is handled the same way with HelpContextType.
	 */
	public void AddContextAttribute(String name, String value, int keywordType);

	public void ClearContextAttributes();

	public IHelpService CreateLocalContext(int contextType);

	public void RemoveContextAttribute(String name, String value);

	public void RemoveLocalContext(IHelpService localContext);

	public void ShowHelpFromKeyword(String helpKeyword);

	public void ShowHelpFromUrl(String helpUrl);

	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	static public class IHelpServiceAttrib extends TypeInfo implements Cloneable
	{
		public static final long	serialVersionUID	= 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final IHelpServiceAttrib _INSTANCE = createInstance();

		public IHelpServiceAttrib()
		{
			super();
		}

		/**
		 * @see clr.compiler.TypeInfo#createMethodData()
		 */
		@Override
		public void createMethodData()
		{
			// Void method: slot 0 stays null and the three parameters fill slots 1 to 3. For
			// example, keywordType sits at index and position 3.
			ParameterInfo[] parametersInfo = new ParameterInfo[4];
			parametersInfo[1] = TypeInfo.createParameterInfo("name", "System.String", 1, 0); 
			parametersInfo[2] = TypeInfo.createParameterInfo("value", "System.String", 2, 0); 
			parametersInfo[3] = TypeInfo.createParameterInfo("keywordType", "System.ComponentModel.Design.HelpKeywordType", 3, 0); 
			addMethodData("AddContextAttribute", null, 1478, (1478 & 0), null, null, parametersInfo);
			// With no parameters and no result, the one-element array is left entirely null.
			parametersInfo = new ParameterInfo[1];
			addMethodData("ClearContextAttributes", null, 1478, (1478 & 0), null, null, parametersInfo);
			parametersInfo = new ParameterInfo[2];
			// Slot 0 records the returned IHelpService, which is the same type that
			// RemoveLocalContext accepts at slot 1.
			parametersInfo[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.Design.IHelpService", 0, 0); 
			parametersInfo[1] = TypeInfo.createParameterInfo("contextType", "System.ComponentModel.Design.HelpContextType", 1, 0); 
			addMethodData("CreateLocalContext", null, 1478, (1478 & 0), null, null, parametersInfo);
			// RemoveContextAttribute reuses the name and value layout of AddContextAttribute but
			// has no keywordType, so the array is one slot shorter.
			parametersInfo = new ParameterInfo[3];
			parametersInfo[1] = TypeInfo.createParameterInfo("name", "System.String", 1, 0); 
			parametersInfo[2] = TypeInfo.createParameterInfo("value", "System.String", 2, 0); 
			addMethodData("RemoveContextAttribute", null, 1478, (1478 & 0), null, null, parametersInfo);
			parametersInfo = new ParameterInfo[2];
			parametersInfo[1] = TypeInfo.createParameterInfo("localContext", "System.ComponentModel.Design.IHelpService", 1, 0); 
			addMethodData("RemoveLocalContext", null, 1478, (1478 & 0), null, null, parametersInfo);
			// Both ShowHelp entries take a single String at slot 1 and return nothing.
			parametersInfo = new ParameterInfo[2];
			parametersInfo[1] = TypeInfo.createParameterInfo("helpKeyword", "System.String", 1, 0); 
			addMethodData("ShowHelpFromKeyword", null, 1478, (1478 & 0), null, null, parametersInfo);
			parametersInfo = new ParameterInfo[2];
			parametersInfo[1] = TypeInfo.createParameterInfo("helpUrl", "System.String", 1, 0); 
			addMethodData("ShowHelpFromUrl", null, 1478, (1478 & 0), null, null, parametersInfo);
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
			// The fourth argument is null because this descriptor declares no attribute method.
			addTypeData("System.ComponentModel.Design.IHelpService", "System", 161, null);			
		}

		/**
		 * Passes the typeable object to the TypeInfo base; createInstance uses the no-argument
		 * constructor.
		 */
		public IHelpServiceAttrib(ITypeable typeable)
		{
			super (typeable);
		}
		
		public static IHelpServiceAttrib createInstance()
		{
			return new IHelpServiceAttrib();
		}

	}

}
