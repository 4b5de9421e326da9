/*
 * Produces the progress message whose text is the "TransactionFailed" resource, along with
 * reflection metadata for it. The public constructor stores that text in the inherited
 * _formatString unchanged. _GetType caches this class and returns one shared
 * ProgressMessageTransactionFailedAttrib, which registers a parameterless constructor and the type
 * name.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionFailed extends ProgressMessage implements Cloneable, ITypeableImplementable
{
	/**
	 * Static, so shared by all instances; null until the first _GetType call resolves it.
	 */
	private static Class thisClass;

	public ProgressMessageTransactionFailed()
	{
		// Passes 1 to the base constructor, while the indented messages in the other files pass 0.
		super(1);
		_formatString = Resources.ProgressMessages.GetString("TransactionFailed"); //$NON-NLS-1$
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("FenvaNex.ProgressMessageTransactionFailed");
		}

		// Type info is only reported for this exact class, not for subclasses.
		final boolean thisType = (thisClass == this.getClass());
		return thisType ? ProgressMessageTransactionFailedAttrib._INSTANCE : null;
	}

	public ProgressMessageTransactionFailed(ITypeable proxy)
	{
		super(proxy);
	}

	public static class ProgressMessageTransactionFailedAttrib extends TypeInfo implements Cloneable
	{
		public ProgressMessageTransactionFailedAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			// The one-element array holds only the empty slot 0, so no constructor parameters are
			// listed.
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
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
			addTypeData("FenvaNex.ProgressMessageTransactionFailed", "FenvaNex", 1048577, null);
		}

		/**
		 * Created once when the nested class initializes and returned by every _GetType call.
		 */
		public static final ProgressMessageTransactionFailedAttrib _INSTANCE = createClass();

		public static ProgressMessageTransactionFailedAttrib createClass()
		{
			return (new ProgressMessageTransactionFailedAttrib());
		}

		public ProgressMessageTransactionFailedAttrib(ITypeable proxy)
		{
			super(proxy);
		}

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
}
