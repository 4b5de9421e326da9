/*
 * Produces the progress message for a repository file by filling the "TransactionItemTooBig"
 * resource with the file path, a file size and a server upload limit. All formatting happens in
 * the constructor, which leaves the finished text in the inherited _formatString. _GetType caches
 * this class and returns the shared ProgressMessageTransactionItemTooBigAttrib, which describes a
 * constructor taking one string and two 64-bit integers.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionItemTooBig extends ProgressMessage implements Cloneable, ITypeableImplementable
{
	/**
	 * Lazily resolved by _GetType and shared by every instance.
	 */
	private static Class thisClass;

	public ProgressMessageTransactionItemTooBig(String repositoryFile, long fileSizeBytes, long serverUploadLimitBytes)
	{
		// Passes 1 to the base, like the other failure messages, and no indent is added to the
		// text.
		super(1);
		_formatString = Resources.ProgressMessages.GetString("TransactionItemTooBig"); //$NON-NLS-1$
		// Boxer.Box wraps each long as an object so it can be handed to Format; for example, a
		// size of 3000 and a limit of 2048 arrive as boxed values in the second and third
		// positions, after the path.
		_formatString = StringStaticWrapper.Format(_formatString, repositoryFile, Boxer.Box(fileSizeBytes), Boxer.Box(serverUploadLimitBytes));
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("FenvaNex.ProgressMessageTransactionItemTooBig");
		}

		// Type info is only reported for this exact class, not for subclasses.
		final boolean thisType = (thisClass == this.getClass());
		return thisType ? ProgressMessageTransactionItemTooBigAttrib._INSTANCE : null;
	}

	public ProgressMessageTransactionItemTooBig(ITypeable proxy)
	{
		super(proxy);
	}

	public static class ProgressMessageTransactionItemTooBigAttrib extends TypeInfo implements Cloneable
	{
		public ProgressMessageTransactionItemTooBigAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			ParameterInfo inParam_repositoryFile = TypeInfo.createParameterInfo("repositoryFile", "System.String", 1, 0);
			// System.Int64 matches the Java long parameters; positions 2 and 3 follow the
			// constructor's order.
			ParameterInfo inParam_fileSizeBytes = TypeInfo.createParameterInfo("fileSizeBytes", "System.Int64", 2, 0);
			ParameterInfo inParam_serverUploadLimitBytes = TypeInfo.createParameterInfo("serverUploadLimitBytes", "System.Int64", 3, 0);

			// Slot 0 stays empty; parameters are stored by their position.
			ParameterInfo constructorInfoParamInfoList[] = { null, inParam_repositoryFile, inParam_fileSizeBytes, inParam_serverUploadLimitBytes };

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
			addTypeData("FenvaNex.ProgressMessageTransactionItemTooBig", "FenvaNex", 1048577, null);
		}

		/**
		 * Built once when the nested class initializes; every _GetType call returns this same
		 * object.
		 */
		public static final ProgressMessageTransactionItemTooBigAttrib _INSTANCE = createClass();

		public static ProgressMessageTransactionItemTooBigAttrib createClass()
		{
			return (new ProgressMessageTransactionItemTooBigAttrib());
		}

		public ProgressMessageTransactionItemTooBigAttrib(ITypeable proxy)
		{
			super(proxy);
		}

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
}
