/*
 * Marks a move response that adds no data of its own and carries only the status inherited from
 * VaultResponseItem. Its _GetType returns the nested VaultResponseMoveAttrib instance. That
 * instance lists the two constructors and the type, and registers no methods, properties or
 * fields.
 */
package BrataZa;

import clr.compiler.ITypeable;

import system.Reflection.ParameterInfo;

public class VaultResponseMove extends VaultResponseItem implements java.io.Serializable, Cloneable, clr.compiler.ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	public VaultResponseMove()
	{
		super();
	}

	public VaultResponseMove(int nStatus)
	{
		super(nStatus);
	}

	private static java.lang.Class thisClass;
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = java.lang.Class.forName("BrataZa.VaultResponseMove");
		}
	
		// Without this override, the inherited _GetType would see a class mismatch and return null
		// for a move response.
		return (thisClass == getClass()) ? VaultResponseMoveAttrib._INSTANCE : null;
	}
	
	public static class VaultResponseMoveAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public final static VaultResponseMoveAttrib _INSTANCE = createVaultResponseMoveAttrib();

		public static VaultResponseMoveAttrib createVaultResponseMoveAttrib()
		{
			return new VaultResponseMoveAttrib();
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] { null });
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] { null, clr.compiler.TypeInfo.createParameterInfo("nStatus", "System.Int32", 1, 0) });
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
			// Passes null as the last argument, where the base type passes its short name.
			addTypeData("BrataZa.VaultResponseMove", "BrataZa", 1056769,  null);
		}

		public VaultResponseMoveAttrib()
		{
		}
		
		public VaultResponseMoveAttrib(ITypeable typeable)
		{
			super(typeable);
		}
	}

	/**
	 * Like the base constructor it forwards to, this leaves the status at 0 rather than -1.
	 */
	public VaultResponseMove(ITypeable typeable)
	{
		super(typeable);
	}
}
