/*
 * Produces the progress message for one repository item by filling the "TransactionItemFailed"
 * resource with the item path and a reason. The constructor formats the text once, so
 * _formatString ends up holding the finished message, not a template. _GetType resolves and caches
 * this class, then returns the shared ProgressMessageTransactionItemFailedAttrib, which describes
 * a constructor taking two strings.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionItemFailed extends ProgressMessage implements Cloneable, ITypeableImplementable
{
	/**
	 * Filled lazily by _GetType and kept for every later call across all instances.
	 */
	private static Class thisClass;

	public ProgressMessageTransactionItemFailed(String repositoryFileOrFolder, String reason)
	{
		super(1);
		// First holds the raw resource template; the next line replaces it with the formatted
		// result.
		_formatString = Resources.ProgressMessages.GetString("TransactionItemFailed"); //$NON-NLS-1$
		// Arguments are passed path first, then reason; unlike the single-argument messages, no
		// indent is prepended.
		_formatString = StringStaticWrapper.Format(_formatString, repositoryFileOrFolder, reason);
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("FenvaNex.ProgressMessageTransactionItemFailed");
		}

		// Type info is only reported for this exact class, not for subclasses.
		final boolean thisType = (thisClass == this.getClass());
		return thisType ? ProgressMessageTransactionItemFailedAttrib._INSTANCE : null;
	}

	public ProgressMessageTransactionItemFailed(ITypeable proxy)
	{
		super(proxy);
	}

	public static class ProgressMessageTransactionItemFailedAttrib extends TypeInfo implements Cloneable
	{
		public ProgressMessageTransactionItemFailedAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			// Positions 1 and 2 match the constructor's argument order and the array slots below.
			ParameterInfo inParam_repositoryFileOrFolder = TypeInfo.createParameterInfo("repositoryFileOrFolder", "System.String", 1, 0);
			ParameterInfo inParam_reason = TypeInfo.createParameterInfo("reason", "System.String", 2, 0);

			// Slot 0 stays empty; parameters are stored by their position.
			ParameterInfo constructorInfoParamInfoList[] = { null, inParam_repositoryFileOrFolder, inParam_reason };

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
			addTypeData("FenvaNex.ProgressMessageTransactionItemFailed", "FenvaNex", 1048577, null);
		}

		/**
		 * Single instance built when the nested class initializes and shared by all _GetType
		 * calls.
		 */
		public static final ProgressMessageTransactionItemFailedAttrib _INSTANCE = createClass();

		public static ProgressMessageTransactionItemFailedAttrib createClass()
		{
			return (new ProgressMessageTransactionItemFailedAttrib());
		}

		public ProgressMessageTransactionItemFailedAttrib(ITypeable proxy)
		{
			super(proxy);
		}

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
}
