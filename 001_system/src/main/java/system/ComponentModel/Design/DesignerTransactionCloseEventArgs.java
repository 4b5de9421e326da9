/*
 * Carries a flag telling whether a designer transaction was committed, readable through
 * get_TransactionCommitted. The nested DesignerTransactionCloseEventArgsAttrib registers method,
 * constructor, property, field and type metadata for the runtime's reflection layer. Its attribute
 * method answers queries for ComVisibleAttribute. _GetType hands out the shared metadata instance
 * only for exact instances of this class.
 */
package system.ComponentModel.Design;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.EventArgs;
import system.Reflection.ParameterInfo;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Type;

public class DesignerTransactionCloseEventArgs extends EventArgs implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Fixed at construction; stays false when the object is built through the ITypeable
	 * constructor, which does not assign it.
	 */
	private boolean commit;

	public DesignerTransactionCloseEventArgs(boolean commit)
	{
		super();
		this.commit = commit;
	}

	public boolean get_TransactionCommitted()
	{
		return commit;
	}

	private static Class thisClass;

	/**
	 * @override
	 * @return Type
	 */
	public Type _GetType() throws java.lang.ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = (Class)Class.forName("system.ComponentModel.Design.DesignerTransactionCloseEventArgs");
		}
		// A subclass fails the identity check and receives null instead of this class's metadata.
		return (thisClass != this.getClass()) ? null : DesignerTransactionCloseEventArgsAttrib._INSTANCE;
	}

	public DesignerTransactionCloseEventArgs(ITypeable ref)
	{
		super(ref);
	}

	public static class
	DesignerTransactionCloseEventArgsAttrib 
		extends TypeInfo
		implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public DesignerTransactionCloseEventArgsAttrib()
		{
			super();
		}

		public void createMethodData()
		{
			// slot 0 describes the return value, the following slots the parameters
			ParameterInfo[] parameterInfos = new ParameterInfo[1];
			parameterInfos[0] = createParameterInfo(null, "System.Boolean", 0, 0);
			addMethodData("get_TransactionCommitted", null, 2182, 0, null, null, parameterInfos);
		}

		public void createConstructorData()
		{
			ParameterInfo[] parameterInfos = new ParameterInfo[2];
			parameterInfos[1] = createParameterInfo("commit", "System.Boolean", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
		}

		public void createPropertyData()
		{

			// Links TransactionCommitted to its getter only, so the property is read-only in the
			// metadata.
			addPropertyData("TransactionCommitted", "System.Boolean", 0, "get_TransactionCommitted", null, null, null);
		}

		public void createEventData()
		{

		}

		public void createFieldData()
		{

			addFieldData("commit","System.Boolean",1, null);
		}

		public void createTypeData()
		{
			addTypeData(
				"System.ComponentModel.Design.DesignerTransactionCloseEventArgs",
				"System",
				1048577,
				"DesignerTransactionCloseEventArgs"
			);
		}

		/**
		 * Resolved on the first attribute query and then shared by every later call.
		 */
		private static Type comVisibleAttributeType;

		/**
		 * Supplies the ComVisible(true) attribute when the requested type matches it.
		 * @return Object[]
		 */
		public Object[] DesignerTransactionCloseEventArgs(Type attribType, boolean isDefined) throws java.lang.ClassNotFoundException
		{
			// The result always has one slot, and that slot stays null when the requested type
			// does not match ComVisibleAttribute.
			Object[] retValue = new Object[1];

			if (comVisibleAttributeType == null)
			{
				// Maps the runtime name to a Java class name, loads that class and wraps it as a
				// Type; a missing class surfaces as ClassNotFoundException.
				comVisibleAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
			}

			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(comVisibleAttributeType)))
			{
				// With isDefined false the caller gets a new ComVisibleAttribute(true) object;
				// with isDefined true it gets only the boxed value true.
				if (!isDefined)
				{
					retValue[0] = __CreateClass__0x00000002(true);
				}
				else if (attribType != null)
				{
					retValue[0] = Boxer.Box(true);
				}
			}
			
			return retValue;
		}

		public DesignerTransactionCloseEventArgsAttrib(ITypeable ref)
		{
			super(ref);
		}

		public static final DesignerTransactionCloseEventArgsAttrib _INSTANCE = __CreateClass__0x00000000();
		public static DesignerTransactionCloseEventArgsAttrib __CreateClass__0x00000000()
		{
			return new DesignerTransactionCloseEventArgsAttrib();
		}

		/**
		 * Builds the attribute object returned by the attribute method when isDefined is false.
		 */
		public static ComVisibleAttribute __CreateClass__0x00000002(boolean visible)
		{
			return new ComVisibleAttribute(visible);
		}
	}
}
