/*
 * Abstract base record holding a repository path, a disk path and a numeric ID, with a fixed
 * binary layout. WriteVersion1 and ReadVersion1 must stay in step. Subclasses call the base method
 * first and then write or read their own fields, so the base fields always lead the record. The
 * nested TypeInfo subclass registers the three public fields, both methods and the three-argument
 * constructor.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import java.io.Serializable;

public abstract class PendingLocalDeletion extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
	private static Class thisClass;
	public static final long serialVersionUID = 0xCAFFEEL;
	public static final long versionSignature = 0x50D1ACA1L;
	
	/**
	 * Public and mutable; ReadVersion1 overwrites all three fields in place.
	 */
	public String RepositoryPath;
	public String DiskPath;
	public long ID;
	
	public void WriteVersion1(system.IO.BinaryWriter bw)
	{
		// The order of these writes is the format: repository path, then disk path, then the ID.
		// ReadVersion1 reads them back in exactly this order.
		bw.Write(this.RepositoryPath);
		bw.Write(this.DiskPath);
		{
			long value = this.ID;
			// The long-specific Write overload stores the ID as a 64-bit value, which ReadInt64
			// reads back.
			bw.Write$V$BinaryWriter$J$(value);
		}
	}
	
	public void ReadVersion1(system.IO.BinaryReader br)
	{
		// Reads must mirror WriteVersion1 exactly. Swapping two lines would misplace every later
		// field, including those a subclass reads after calling this method.
		this.RepositoryPath = br.ReadString();
		this.DiskPath = br.ReadString();
		this.ID = br.ReadInt64();
	}
	
	/**
	 * Leaves all fields at their defaults: both strings null and ID 0.
	 */
	public PendingLocalDeletion(ITypeable typeObject)
	{
		super(typeObject);
	}
	
	public system.Type _GetType()throws ClassNotFoundException
	{
		if (PendingLocalDeletion.thisClass == null)
		{
			PendingLocalDeletion.thisClass = Class.forName("FenvaNex.PendingLocalDeletion");
		}
		// Because the class is abstract, getClass() is always a subclass, so this comparison is
		// false and the base version returns null; each shown subclass overrides it.
		boolean flag = PendingLocalDeletion.thisClass == this.getClass();
		return flag ? FenvaNex.PendingLocalDeletion.PendingLocalDeletionAttrib._INSTANCE : null;
	}
	
	public PendingLocalDeletion(String repositoryPath, String diskPath, long id)
	{
		this.RepositoryPath = repositoryPath;
		this.DiskPath = diskPath;
		this.ID = id;
	}
	
	public static class PendingLocalDeletionAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 0xCAFFEEL;
		public static final long versionSignature = 0x50D1ACA1L;
		public static final FenvaNex.PendingLocalDeletion.PendingLocalDeletionAttrib _INSTANCE = createClass();
		
		public PendingLocalDeletionAttrib()
		{
		}
		
		public void createMethodData()
		{
			system.Reflection.ParameterInfo parameters[] = null;
			parameters = new system.Reflection.ParameterInfo[2];
			parameters[1] = clr.compiler.TypeInfo.createParameterInfo("bw", "System.IO.BinaryWriter", 1, 0);
			addMethodData("WriteVersion1", null, 0x1C6, 0x0, null, null, parameters);
			system.Reflection.ParameterInfo parameters1[] = null;
			parameters1 = new system.Reflection.ParameterInfo[2];
			parameters1[1] = clr.compiler.TypeInfo.createParameterInfo("br", "System.IO.BinaryReader", 1, 0);
			addMethodData("ReadVersion1", null, 0x1C6, 0x0, null, null, parameters1);
		}
		
		public void createConstructorData()
		{
			system.Reflection.ParameterInfo parameters[] = null;
			// Four slots: slot 0 for the return value, then the three parameters at positions 1 to
			// 3 in declaration order.
			parameters = new system.Reflection.ParameterInfo[4];
			parameters[1] = clr.compiler.TypeInfo.createParameterInfo("repositoryPath", "System.String", 1, 0);
			parameters[2] = clr.compiler.TypeInfo.createParameterInfo("diskPath", "System.String", 2, 0);
			parameters[3] = clr.compiler.TypeInfo.createParameterInfo("id", "System.Int64", 3, 0);
			addConstructorData(".ctor", 0x1886, 0x0, null, null, parameters);
		}
		
		public void createPropertyData()
		{
		}
		
		public void createEventData()
		{
		}
		
		public void createFieldData()
		{
			addFieldData("RepositoryPath", "System.String", 0x6, null);
			addFieldData("DiskPath", "System.String", 0x6, null);
			addFieldData("ID", "System.Int64", 0x6, null);
		}
		
		public void createTypeData()
		{
			addTypeData("FenvaNex.PendingLocalDeletion", "FenvaNex", 0x102081, null);
		}
		
		public PendingLocalDeletionAttrib(ITypeable typeable)
		{
			super(typeable);
		}
		
		public static FenvaNex.PendingLocalDeletion.PendingLocalDeletionAttrib createClass()
		{
			return new PendingLocalDeletionAttrib();
		}
	}
}
