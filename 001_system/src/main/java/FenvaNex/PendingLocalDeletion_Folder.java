/*
 * Concrete deletion record that adds no data to the base record. Its WriteVersion1 and
 * ReadVersion1 only delegate, so a serialized record holds exactly the repository path, disk path
 * and ID. The nested metadata class registers both methods and the three-argument constructor, but
 * no fields or properties of its own.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import java.io.Serializable;

public class PendingLocalDeletion_Folder extends PendingLocalDeletion implements Serializable, Cloneable, ITypeableImplementable
{
	private static Class thisClass;
	public static final long serialVersionUID = 0xCAFFEEL;
	public static final long versionSignature = 0x50D1ACA1L;
	
	/**
	 * Pure delegation. Any field added here must be written after this call and read after the
	 * matching super call in ReadVersion1, so the two orders still agree.
	 */
	public void WriteVersion1(system.IO.BinaryWriter bw)
	{
		super.WriteVersion1(bw);
	}
	
	public void ReadVersion1(system.IO.BinaryReader br)
	{
		// Consumes the three base fields and nothing more, leaving the reader positioned just
		// after the ID.
		super.ReadVersion1(br);
	}
	
	public PendingLocalDeletion_Folder(ITypeable typeObject)
	{
		// Leaves the inherited paths null and the ID 0.
		super(typeObject);
	}
	
	/**
	 * No extra state beyond the base fields is set.
	 */
	public PendingLocalDeletion_Folder(String repositoryPath, String diskPath, long id)
	{
		super(repositoryPath, diskPath, id);
	}
	
	public system.Type _GetType()throws ClassNotFoundException
	{
		if (PendingLocalDeletion_Folder.thisClass == null)
		{
			PendingLocalDeletion_Folder.thisClass = Class.forName("FenvaNex.PendingLocalDeletion_Folder");
		}
		// Exact class comparison; instances of further subclasses get null.
		boolean flag = PendingLocalDeletion_Folder.thisClass == this.getClass();
		return flag ? FenvaNex.PendingLocalDeletion_Folder.PendingLocalDeletion_FolderAttrib._INSTANCE : null;
	}
	
	public static class PendingLocalDeletion_FolderAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 0xCAFFEEL;
		public static final long versionSignature = 0x50D1ACA1L;
		public static final FenvaNex.PendingLocalDeletion_Folder.PendingLocalDeletion_FolderAttrib _INSTANCE = createClass();
		
		public PendingLocalDeletion_FolderAttrib()
		{
		}
		
		public void createMethodData()
		{
			system.Reflection.ParameterInfo parameters[] = null;
			parameters = new system.Reflection.ParameterInfo[2];
			parameters[1] = clr.compiler.TypeInfo.createParameterInfo("bw", "System.IO.BinaryWriter", 1, 0);
			addMethodData("WriteVersion1", null, 0xC6, 0x0, null, null, parameters);
			system.Reflection.ParameterInfo parameters1[] = null;
			parameters1 = new system.Reflection.ParameterInfo[2];
			parameters1[1] = clr.compiler.TypeInfo.createParameterInfo("br", "System.IO.BinaryReader", 1, 0);
			addMethodData("ReadVersion1", null, 0xC6, 0x0, null, null, parameters1);
		}
		
		public void createConstructorData()
		{
			system.Reflection.ParameterInfo parameters[] = null;
			// Slot 0 is the empty return position; the three parameters follow at positions 1 to
			// 3.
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
		
		/**
		 * Empty because the inherited RepositoryPath, DiskPath and ID are registered by the base
		 * metadata class.
		 */
		public void createFieldData()
		{
		}
		
		public void createTypeData()
		{
			addTypeData("FenvaNex.PendingLocalDeletion_Folder", "FenvaNex", 0x102001, null);
		}
		
		public PendingLocalDeletion_FolderAttrib(ITypeable typeable)
		{
			super(typeable);
		}
		
		public static FenvaNex.PendingLocalDeletion_Folder.PendingLocalDeletion_FolderAttrib createClass()
		{
			return new PendingLocalDeletion_FolderAttrib();
		}
	}
}
