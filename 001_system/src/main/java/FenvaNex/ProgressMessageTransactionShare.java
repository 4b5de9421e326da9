/*
 * Produces an indented progress line from the "TransactionShare" resource, filled with a
 * repository file or folder path. After the constructor runs, _formatString holds the formatted
 * text behind four spaces. _GetType caches this class once and returns the shared
 * ProgressMessageTransactionShareAttrib, which describes the one-string constructor and the type's
 * name and namespace, with no methods, properties, events or fields.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionShare extends ProgressMessage implements Cloneable, ITypeableImplementable
{
	/**
	 * Filled on the first _GetType call and reused afterwards by every instance.
	 */
	private static Class thisClass;

	public ProgressMessageTransactionShare(String repositoryFileOrFolder)
	{
		super(0);
		_formatString = Resources.ProgressMessages.GetString("TransactionShare"); //$NON-NLS-1$
		// Replaces the template with the filled-in text; the path is the sole argument.
		_formatString = StringStaticWrapper.Format(_formatString, repositoryFileOrFolder);
		// Prefixing last puts exactly four spaces before the result; for example, "a/b" becomes "
		// a/b".
		_formatString = StringStaticWrapper.Concat("    ", _formatString);//$NON-NLS-1$
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("FenvaNex.ProgressMessageTransactionShare");
		}

		// Type info is only reported for this exact class, not for subclasses.
		final boolean thisType = (thisClass == this.getClass());
		// Instances of subclasses get null here, so callers must handle a missing TypeInfo.
		return thisType ? ProgressMessageTransactionShareAttrib._INSTANCE : null;
	}

	public ProgressMessageTransactionShare(ITypeable proxy)
	{
		super(proxy);
	}

	public static class ProgressMessageTransactionShareAttrib extends TypeInfo implements Cloneable
	{
		public ProgressMessageTransactionShareAttrib()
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
			addTypeData("FenvaNex.ProgressMessageTransactionShare", "FenvaNex", 1048577, null);
		}

		/**
		 * Shared object created when the nested class initializes.
		 */
		public static final ProgressMessageTransactionShareAttrib _INSTANCE = createClass();

		public static ProgressMessageTransactionShareAttrib createClass()
		{
			return (new ProgressMessageTransactionShareAttrib());
		}

		public ProgressMessageTransactionShareAttrib(ITypeable proxy)
		{
			super(proxy);
		}

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
}
