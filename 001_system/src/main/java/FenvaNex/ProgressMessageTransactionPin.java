/*
 * Produces an indented progress line from the "TransactionPin" resource, filled with a repository
 * folder path. Formatting and a four-space prefix both happen in the constructor, so later readers
 * of _formatString see the finished line. _GetType resolves this class once and returns the shared
 * ProgressMessageTransactionPinAttrib, whose only registered member is a constructor taking one
 * string.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionPin extends ProgressMessage implements Cloneable, ITypeableImplementable
{
	/**
	 * Static cache for the Class object, filled on the first _GetType call.
	 */
	private static Class thisClass;

	public ProgressMessageTransactionPin(String repositoryFolder)
	{
		super(0);
		_formatString = Resources.ProgressMessages.GetString("TransactionPin"); //$NON-NLS-1$
		// A single argument, the folder path, fills the template before the indent is added.
		_formatString = StringStaticWrapper.Format(_formatString, repositoryFolder);
		// Adds four leading spaces; for example, "abc" becomes "    abc", length 3 + 4 = 7.
		_formatString = StringStaticWrapper.Concat("    ", _formatString);//$NON-NLS-1$
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("FenvaNex.ProgressMessageTransactionPin");
		}

		// Type info is only reported for this exact class, not for subclasses.
		final boolean thisType = (thisClass == this.getClass());
		return thisType ? ProgressMessageTransactionPinAttrib._INSTANCE : null;
	}

	public ProgressMessageTransactionPin(ITypeable proxy)
	{
		super(proxy);
	}

	public static class ProgressMessageTransactionPinAttrib extends TypeInfo implements Cloneable
	{
		public ProgressMessageTransactionPinAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			// The name, the CLR type and position 1 describe the constructor's single string
			// argument.
			ParameterInfo inParam_repositoryFolder = TypeInfo.createParameterInfo("repositoryFolder", "System.String", 1, 0);

			// Slot 0 stays empty; parameters are stored by their position.
			ParameterInfo constructorInfoParamInfoList[] = { null, inParam_repositoryFolder };

			addConstructorData(".ctor", 6278, 0, null, null, constructorInfoParamInfoList);
		}

		public void createPropertyData()
		{
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
		}

		public void createTypeData()
		{
			addTypeData("FenvaNex.ProgressMessageTransactionPin", "FenvaNex", 1048577, null);
		}

		/**
		 * Shared instance built when the nested class initializes; _GetType never creates another.
		 */
		public static final ProgressMessageTransactionPinAttrib _INSTANCE = createClass();

		public static ProgressMessageTransactionPinAttrib createClass()
		{
			return (new ProgressMessageTransactionPinAttrib());
		}

		public ProgressMessageTransactionPinAttrib(ITypeable proxy)
		{
			super(proxy);
		}

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
}
