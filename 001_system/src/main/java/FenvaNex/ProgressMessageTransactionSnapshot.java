/*
 * Produces an indented progress line from the "TransactionSnapshot" resource, filled with a
 * repository folder path. The public constructor leaves the finished, four-space-indented text in
 * the inherited _formatString, while the proxy constructor defers to the base class. _GetType
 * resolves this class once and returns the shared ProgressMessageTransactionSnapshotAttrib, which
 * registers a constructor taking one string plus the type name and namespace.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionSnapshot extends ProgressMessage implements Cloneable, ITypeableImplementable
{
	/**
	 * Static cache, so one Class lookup serves all instances.
	 */
	private static Class thisClass;

	public ProgressMessageTransactionSnapshot(String repositoryFolder)
	{
		super(0);
		_formatString = Resources.ProgressMessages.GetString("TransactionSnapshot"); //$NON-NLS-1$
		// Format receives the folder path as its only argument.
		_formatString = StringStaticWrapper.Format(_formatString, repositoryFolder);
		// Four spaces go in front of the formatted text; for example, a 10-character line becomes
		// 14 characters.
		_formatString = StringStaticWrapper.Concat("    ", _formatString);//$NON-NLS-1$
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("FenvaNex.ProgressMessageTransactionSnapshot");
		}

		// Type info is only reported for this exact class, not for subclasses.
		final boolean thisType = (thisClass == this.getClass());
		return thisType ? ProgressMessageTransactionSnapshotAttrib._INSTANCE : null;
	}

	public ProgressMessageTransactionSnapshot(ITypeable proxy)
	{
		super(proxy);
	}

	public static class ProgressMessageTransactionSnapshotAttrib extends TypeInfo implements Cloneable
	{
		public ProgressMessageTransactionSnapshotAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			// Position 1 matches the array slot it occupies below; changing the constructor's
			// parameters requires updating both.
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
			addTypeData("FenvaNex.ProgressMessageTransactionSnapshot", "FenvaNex", 1048577, null);
		}

		/**
		 * Built once when the nested class initializes and returned by every matching _GetType
		 * call.
		 */
		public static final ProgressMessageTransactionSnapshotAttrib _INSTANCE = createClass();

		public static ProgressMessageTransactionSnapshotAttrib createClass()
		{
			return (new ProgressMessageTransactionSnapshotAttrib());
		}

		public ProgressMessageTransactionSnapshotAttrib(ITypeable proxy)
		{
			super(proxy);
		}

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
}
