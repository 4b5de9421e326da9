/*
 * Abstract base for binary-formatter type metadata backed by a runtime Type. The constructor
 * records the type, its full name and its assembly's full name, the latter two in inherited
 * fields. The nested descriptor class registers the reflection data (methods, constructors,
 * properties, fields, type) that _GetType hands out. Subclasses such as the member-based metadata
 * add the writing logic.
 */
package system.Runtime.Serialization.Formatters.Binary;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public abstract class ClrTypeMetadata extends TypeMetadata implements Cloneable, ITypeableImplementable
{
	public static final 
	long	serialVersionUID = 13303790L;

	public static final 
	long	versionSignature = 1355918497L;

	public Type	InstanceType;

	/**
	 * Copies the type's full name and its assembly's full name into the inherited name fields, so
	 * instanceType must not be null.
	 */
	public ClrTypeMetadata(Type instanceType)
	{
		InstanceType	= instanceType;
		InstanceTypeName	= instanceType.get_FullName();
		TypeAssemblyName	= instanceType.get_Assembly().get_FullName();
	}

	public ClrTypeMetadata(ITypeable __type)
	{
		super(__type);
	}

	/**
	 * Always reports that no per-member type information is required; a subclass may override
	 * this.
	 */
	@Override
	public boolean get_RequiresTypes()
	{
		return false;
	}// get_RequiresTypes()

	// TypeInfo holder

	private static java.lang.Class	thisClass;

	/**
	 * Lazily caches the Class object for this exact class and returns the shared descriptor only
	 * when the runtime class matches it exactly; for any other runtime class it returns null.
	 */
	public Type _GetType()
		throws java.lang.ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = java.lang.Class.forName("system.Runtime.Serialization.Formatters.Binary.ClrTypeMetadata");
		}
		return ((thisClass != getClass()) ? false : true) ? ClrTypeMetadataAttrib._INSTANCE : null;
	}// _GetType()

	public static class ClrTypeMetadataAttrib extends TypeInfo implements Cloneable
	{
		public void createMethodData()
		{
			// Element 0 describes the return value: no name, Boolean type, position 0.
			ParameterInfo[]	mpi0	= new ParameterInfo[1];
			mpi0[0]	= TypeInfo.createParameterInfo(
				null, "System.Boolean", 0, 0);

			// methods' registration
			addMethodData(
				"get_RequiresTypes", null, 2246, 0, null, null, mpi0);
		}// createMethodData()

		public void createConstructorData()
		{
			// Element 0 stays null because a constructor has no return value; element 1 is the
			// instanceType parameter at position 1.
			ParameterInfo[]	cpi0	= new ParameterInfo[2];
			cpi0[1]	= TypeInfo.createParameterInfo(
				"instanceType", "System.Type", 1, 0);

			// constructors' registration
			addConstructorData(
				".ctor", 6278, 0, null, null, cpi0);
		}// createConstructorData()

		public void createPropertyData()
		{
			// properties' registration
			addPropertyData(
				"RequiresTypes", "System.Boolean", 0, "get_RequiresTypes", null, null, null);
		}// createPropertyData()

		public void createEventData()
		{
		}// createEventData()

		public void createFieldData()
		{
			// fields' registration
			addFieldData(
				"InstanceType", "System.Type", 6, null);
		}// createFieldData()

		public void createTypeData()
		{
			// type data registration
			addTypeData(
				"System.Runtime.Serialization.Formatters.Binary.ClrTypeMetadata", "corlib", 1048704, null);
		}// createTypeData()

		public ClrTypeMetadataAttrib()
		{
			super();
		}

		public ClrTypeMetadataAttrib(ITypeable __type)
		{
			super(__type);
		}

		public static ClrTypeMetadataAttrib __CreateClass__0x00000000()
		{
			return new ClrTypeMetadataAttrib();
		}// __CreateClass__0x00000000()

		public static final ClrTypeMetadataAttrib	_INSTANCE = ClrTypeMetadataAttrib.__CreateClass__0x00000000();

		public static final 
		long	serialVersionUID = 13303790L;

		public static final 
		long	versionSignature = 1355918497L;
	}// ClrTypeMetadataAttrib class
}// ClrTypeMetadata class
