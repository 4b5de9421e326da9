/*
 * Type metadata built from the serializable members of a type, used to write the type's
 * assemblies, member layout and member values through an ObjectWriter and a BinaryWriter. The
 * constructor captures the member list once. The three Write methods then walk it in the same
 * order, treating every member as a FieldInfo. The nested descriptor registers reflection data for
 * these methods, the constructor and the members field.
 */
package system.Runtime.Serialization.Formatters.Binary;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.IO.BinaryWriter;
import system.Reflection.FieldInfo;
import system.Reflection.MemberInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Runtime.Serialization.StreamingContext;
import system.Type;

public class MemberTypeMetadata extends ClrTypeMetadata implements Cloneable, ITypeableImplementable
{
	public static final 
	long	serialVersionUID = 13303790L;

	public static final 
	long	versionSignature = 1355918497L;

	/**
	 * Serializable members in the order FormatterServices returned them; this order fixes the
	 * order in which names, type codes, type specs and values are written.
	 */
	private MemberInfo[]	members;

	public MemberTypeMetadata(Type instanceType, StreamingContext context)
	{
		super(instanceType);
		// Members are computed once here and reused by every later write for this type.
		members	= FormatterServices.GetSerializableMembers(instanceType, (StreamingContext) context.__Clone__());
	}

	/**
	 * Writes the assembly of each member's field type, once per member, so an assembly shared by
	 * several members is passed to WriteAssembly each time.
	 */
	public void WriteAssemblies(ObjectWriter ow, BinaryWriter writer)
	{
		Type	fType	= null;
		for (int i = 0; i < members.length; ++i)
		{
			fType	= ((FieldInfo) members[i]).get_FieldType();
			while (fType.get_IsArray())	fType = fType.GetElementType();
			ow.WriteAssembly(writer, fType.get_Assembly());
		}
	}// WriteAssemblies()

	/**
	 * Output order is the member count, every name, then, only when writeTypes is true, every type
	 * code followed by every type spec. For fields a:int and b:string that is 2, a, b, code(int),
	 * code(string), spec(int), spec(string).
	 */
	public void WriteTypeData(ObjectWriter ow, BinaryWriter writer, boolean writeTypes)
	{
		writer.Write$V$BinaryWriter$I$(members.length);
		for (int i = 0; i < members.length; ++i)
		{
			writer.Write(((FieldInfo) members[i]).get_Name());
		}

		if (writeTypes)
		{
			for (int i = 0; i < members.length; ++i)
			{
				ObjectWriter.WriteTypeCode(writer, ((FieldInfo) members[i]).get_FieldType());
			}// for

			for (int i = 0; i < members.length; ++i)
			{
				ow.WriteTypeSpec(writer, ((FieldInfo) members[i]).get_FieldType());
			}// for
		}
	}// WriteTypeData()

	/**
	 * GetObjectData returns values aligned with members, so data[i] is written using the declared
	 * field type of members[i].
	 */
	public void WriteObjectData(ObjectWriter ow, BinaryWriter writer, Object obj)
	{
		Object[]	data	= null;
		data	= FormatterServices.GetObjectData(obj, members);
		for (int i = 0; i < data.length; ++i)
		{
			ow.WriteValue(writer, ((FieldInfo) members[i]).get_FieldType(), data[i]);
		}// for
	}// WriteObjectData()

	// TypeInfo holder

	private static java.lang.Class	thisClass;

	public Type _GetType()
		throws java.lang.ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = java.lang.Class.forName("system.Runtime.Serialization.Formatters.Binary.MemberTypeMetadata");
		}
		return ((thisClass != getClass()) ? false : true) ? MemberTypeMetadataAttrib._INSTANCE : null;
	}// _GetType()

	public static class MemberTypeMetadataAttrib extends TypeInfo implements Cloneable
	{
		public void createMethodData()
		{
			// Element 0 is left null because the method returns nothing; ow and writer sit at
			// positions 1 and 2.
			ParameterInfo[]	mpi0	= new ParameterInfo[3];
			mpi0[1]	= TypeInfo.createParameterInfo(
				"ow", "System.Runtime.Serialization.Formatters.Binary.ObjectWriter", 1, 0);
			mpi0[2]	= TypeInfo.createParameterInfo(
				"writer", "System.IO.BinaryWriter", 2, 0);

			// methods' registration
			addMethodData(
				"WriteAssemblies", null, 198, 0, null, null, mpi0);

			ParameterInfo[]	mpi1	= new ParameterInfo[4];
			mpi1[1]	= TypeInfo.createParameterInfo(
				"ow", "System.Runtime.Serialization.Formatters.Binary.ObjectWriter", 1, 0);
			mpi1[2]	= TypeInfo.createParameterInfo(
				"writer", "System.IO.BinaryWriter", 2, 0);
			mpi1[3]	= TypeInfo.createParameterInfo(
				"writeTypes", "System.Boolean", 3, 0);

			// methods' registration
			addMethodData(
				"WriteTypeData", null, 198, 0, null, null, mpi1);

			ParameterInfo[]	mpi2	= new ParameterInfo[4];
			mpi2[1]	= TypeInfo.createParameterInfo(
				"ow", "System.Runtime.Serialization.Formatters.Binary.ObjectWriter", 1, 0);
			mpi2[2]	= TypeInfo.createParameterInfo(
				"writer", "System.IO.BinaryWriter", 2, 0);
			mpi2[3]	= TypeInfo.createParameterInfo(
				"data", "System.Object", 3, 0);

			// methods' registration
			addMethodData(
				"WriteObjectData", null, 198, 0, null, null, mpi2);
		}// createMethodData()

		public void createConstructorData()
		{
			// Element 0 is unused for a constructor; the type and context parameters are
			// registered at positions 1 and 2.
			ParameterInfo[]	cpi0	= new ParameterInfo[3];
			cpi0[1]	= TypeInfo.createParameterInfo(
				"type", "System.Type", 1, 0);
			cpi0[2]	= TypeInfo.createParameterInfo(
				"context", "System.Runtime.Serialization.StreamingContext", 2, 0);

			// constructors' registration
			addConstructorData(
				".ctor", 6278, 0, null, null, cpi0);
		}// createConstructorData()

		public void createPropertyData()
		{
		}// createPropertyData()

		public void createEventData()
		{
		}// createEventData()

		public void createFieldData()
		{
			// fields' registration
			addFieldData(
				"members", "System.Reflection.MemberInfo[]", 1, null);
		}// createFieldData()

		public void createTypeData()
		{
			// type data registration
			addTypeData(
				"System.Runtime.Serialization.Formatters.Binary.MemberTypeMetadata", "corlib", 1048576, null);
		}// createTypeData()

		public MemberTypeMetadataAttrib()
		{
			super();
		}

		public MemberTypeMetadataAttrib(ITypeable __type)
		{
			super(__type);
		}

		public static MemberTypeMetadataAttrib __CreateClass__0x00000000()
		{
			return new MemberTypeMetadataAttrib();
		}// __CreateClass__0x00000000()

		public static final MemberTypeMetadataAttrib	_INSTANCE = MemberTypeMetadataAttrib.__CreateClass__0x00000000();

		public static final 
		long	serialVersionUID = 13303790L;

		public static final 
		long	versionSignature = 1355918497L;
	}// MemberTypeMetadataAttrib class

    /**
     * Runs only the base ITypeable constructor and does not fill members.
     */
    public MemberTypeMetadata(ITypeable __type)
    {
        super(__type);
    }

}// MemberTypeMetadata class
