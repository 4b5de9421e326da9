/*
 * Produces an indented progress line for a rename by filling the "TransactionRename" resource with
 * one repository path and prefixing four spaces. Within the constructor, the finished text
 * replaces the template in the inherited _formatString. _GetType caches this class on first use
 * and returns the shared ProgressMessageTransactionRenameAttrib, whose create methods register one
 * constructor with a single string parameter, the type name and the namespace, and nothing else.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionRename extends ProgressMessage implements Cloneable, ITypeableImplementable
{
	/**
	 * Shared across instances and resolved only once, when _GetType first finds it null.
	 */
	private static Class thisClass;

	public ProgressMessageTransactionRename(String repositoryFileOrFolder)
	{
		super(0);
		_formatString = Resources.ProgressMessages.GetString("TransactionRename"); //$NON-NLS-1$
		// Overwrites the template with the text filled in from the path.
		_formatString = StringStaticWrapper.Format(_formatString, repositoryFileOrFolder);
		// Adds a four-space indent so this line is offset from unindented ones such as the failure
		// messages.
		_formatString = StringStaticWrapper.Concat("    ", _formatString);//$NON-NLS-1$
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("FenvaNex.ProgressMessageTransactionRename");
		}

		// Type info is only reported for this exact class, not for subclasses.
		final boolean thisType = (thisClass == this.getClass());
		return thisType ? ProgressMessageTransactionRenameAttrib._INSTANCE : null;
	}

	/**
	 * Takes no resource text of its own; the base class receives the proxy.
	 */
	public ProgressMessageTransactionRename(ITypeable proxy)
	{
		super(proxy);
	}

	public static class ProgressMessageTransactionRenameAttrib extends TypeInfo implements Cloneable
	{
		public ProgressMessageTransactionRenameAttrib()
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
			addTypeData("FenvaNex.ProgressMessageTransactionRename", "FenvaNex", 1048577, null);
		}

		/**
		 * Returned by every _GetType call on an instance whose class is exactly
		 * ProgressMessageTransactionRename.
		 */
		public static final ProgressMessageTransactionRenameAttrib _INSTANCE = createClass();

		public static ProgressMessageTransactionRenameAttrib createClass()
		{
			return (new ProgressMessageTransactionRenameAttrib());
		}

		public ProgressMessageTransactionRenameAttrib(ITypeable proxy)
		{
			super(proxy);
		}

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
}
