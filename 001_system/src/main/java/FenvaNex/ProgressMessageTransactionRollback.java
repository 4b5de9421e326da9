/*
 * Produces an indented progress line from the "TransactionRollback" resource, filled with one
 * repository file or folder path. The constructor does all the text work in three steps: look up,
 * format, then prefix four spaces. _GetType lazily resolves this class and returns the shared
 * ProgressMessageTransactionRollbackAttrib, which registers a one-string constructor along with
 * the type name and namespace.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionRollback extends ProgressMessage implements Cloneable, ITypeableImplementable
{
	/**
	 * Stays null until _GetType first runs; all instances share the cached value.
	 */
	private static Class thisClass;

	public ProgressMessageTransactionRollback(String repositoryFileOrFolder)
	{
		// Passes 0 here, where the failure messages pass 1.
		super(0);
		_formatString = Resources.ProgressMessages.GetString("TransactionRollback"); //$NON-NLS-1$
		// The path is the only argument given to Format.
		_formatString = StringStaticWrapper.Format(_formatString, repositoryFileOrFolder);
		_formatString = StringStaticWrapper.Concat("    ", _formatString);//$NON-NLS-1$
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			// The class name is a string literal, so moving or renaming the class without updating
			// it makes Class.forName throw ClassNotFoundException.
			thisClass = Class.forName("FenvaNex.ProgressMessageTransactionRollback");
		}

		// Type info is only reported for this exact class, not for subclasses.
		final boolean thisType = (thisClass == this.getClass());
		return thisType ? ProgressMessageTransactionRollbackAttrib._INSTANCE : null;
	}

	public ProgressMessageTransactionRollback(ITypeable proxy)
	{
		super(proxy);
	}

	public static class ProgressMessageTransactionRollbackAttrib extends TypeInfo implements Cloneable
	{
		public ProgressMessageTransactionRollbackAttrib()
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
			addTypeData("FenvaNex.ProgressMessageTransactionRollback", "FenvaNex", 1048577, null);
		}

		/**
		 * Created once, when the nested class initializes.
		 */
		public static final ProgressMessageTransactionRollbackAttrib _INSTANCE = createClass();

		public static ProgressMessageTransactionRollbackAttrib createClass()
		{
			return (new ProgressMessageTransactionRollbackAttrib());
		}

		public ProgressMessageTransactionRollbackAttrib(ITypeable proxy)
		{
			super(proxy);
		}

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
}
