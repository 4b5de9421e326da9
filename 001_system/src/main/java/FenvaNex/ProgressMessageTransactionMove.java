/*
 * Produces an indented progress line from the "TransactionMove" resource, filled with one
 * repository file or folder path. The constructor formats the text and then prefixes four spaces,
 * so _formatString holds the final indented line. _GetType caches this class and returns the
 * shared ProgressMessageTransactionMoveAttrib, which describes a constructor taking one string.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionMove extends ProgressMessage implements Cloneable, ITypeableImplementable
{
	/**
	 * Null until the first _GetType call, then reused by all instances.
	 */
	private static Class thisClass;

	public ProgressMessageTransactionMove(String repositoryFileOrFolder)
	{
		// Passes 0 to the base, as the other indented messages do; the failure messages pass 1.
		super(0);
		_formatString = Resources.ProgressMessages.GetString("TransactionMove"); //$NON-NLS-1$
		_formatString = StringStaticWrapper.Format(_formatString, repositoryFileOrFolder);
		// Runs after Format, so the indent sits in front of the finished text; for example,
		// formatted text "X" becomes "    X", four characters longer.
		_formatString = StringStaticWrapper.Concat("    ", _formatString);//$NON-NLS-1$
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("FenvaNex.ProgressMessageTransactionMove");
		}

		// Type info is only reported for this exact class, not for subclasses.
		final boolean thisType = (thisClass == this.getClass());
		return thisType ? ProgressMessageTransactionMoveAttrib._INSTANCE : null;
	}

	/**
	 * Loads no resource text itself; construction is left to the base class.
	 */
	public ProgressMessageTransactionMove(ITypeable proxy)
	{
		super(proxy);
	}

	public static class ProgressMessageTransactionMoveAttrib extends TypeInfo implements Cloneable
	{
		public ProgressMessageTransactionMoveAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			ParameterInfo inParam_repositoryFileOrFolder = TypeInfo.createParameterInfo("repositoryFileOrFolder", "System.String", 1, 0);

			// Slot 0 stays empty; parameters are stored by their position.
			ParameterInfo constructorInfoParamInfoList[] = { null, inParam_repositoryFileOrFolder };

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
			addTypeData("FenvaNex.ProgressMessageTransactionMove", "FenvaNex", 1048577, null);
		}

		/**
		 * One instance created when the nested class initializes and returned by every _GetType
		 * call.
		 */
		public static final ProgressMessageTransactionMoveAttrib _INSTANCE = createClass();

		public static ProgressMessageTransactionMoveAttrib createClass()
		{
			return (new ProgressMessageTransactionMoveAttrib());
		}

		public ProgressMessageTransactionMoveAttrib(ITypeable proxy)
		{
			super(proxy);
		}

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
}
