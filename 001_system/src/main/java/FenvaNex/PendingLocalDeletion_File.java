/*
 * Concrete deletion record that extends the base record with a last-modification date. On write,
 * the date is appended after the base fields as a 64-bit tick count. On read, it is rebuilt from
 * those ticks and passed through ToLocalTime. The metadata class registers the getter as the
 * LastModificationDate property, plus both serialization methods, the private field and the
 * four-argument constructor.
 */
package FenvaNex;

import BrataZa.VaultDateTime;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import java.io.Serializable;

public class PendingLocalDeletion_File extends PendingLocalDeletion implements Serializable, Cloneable, ITypeableImplementable
{
	private static Class thisClass;
	public static final long serialVersionUID = 0xCAFFEEL;
	public static final long versionSignature = 0x50D1ACA1L;
	/**
	 * Null after the typeable constructor until ReadVersion1 fills it. WriteVersion1 calls
	 * get_Ticks on it, so it must be set before a write.
	 */
	private VaultDateTime _lastModificationDate;
	public VaultDateTime get_LastModificationDate()
	{
		return this._lastModificationDate;
	}
	
	public void WriteVersion1(system.IO.BinaryWriter bw)
	{
		// Base fields are written first so that ReadVersion1 can consume them through super before
		// it reads the tick count.
		super.WriteVersion1(bw);
		{
			// Only the tick count of the date is written; nothing else from the date object is
			// kept in the record.
			long value = this._lastModificationDate.get_Ticks();
			bw.Write$V$BinaryWriter$J$(value);
		}
	}
	
	public void ReadVersion1(system.IO.BinaryReader br)
	{
		long num = (long)0L;
		super.ReadVersion1(br);
		// Runs after super.ReadVersion1 because the ticks follow the base fields. A record read
		// back holds the ToLocalTime result rather than the value exactly as it was constructed.
		this._lastModificationDate = newDateTime(br.ReadInt64()).ToLocalTime();
	}
	
	public PendingLocalDeletion_File(ITypeable typeObject)
	{
		super(typeObject);
	}
	
	public PendingLocalDeletion_File(String repositoryPath, String diskPath, long id, VaultDateTime lastModificationDate)
	{
		super(repositoryPath, diskPath, id);
		// Stored as the reference it was given; no copy is made here.
		this._lastModificationDate = lastModificationDate;
	}
	
	/**
	 * Static factory that ReadVersion1 uses to turn a raw tick count into a VaultDateTime.
	 */
	public static VaultDateTime newDateTime(long ticks)
	{
		return new VaultDateTime(ticks);
	}
	
	public system.Type _GetType()throws ClassNotFoundException
	{
		if (PendingLocalDeletion_File.thisClass == null)
		{
			PendingLocalDeletion_File.thisClass = Class.forName("FenvaNex.PendingLocalDeletion_File");
		}
		// An exact class match is required; further subclasses get null.
		boolean flag = PendingLocalDeletion_File.thisClass == this.getClass();
		return flag ? FenvaNex.PendingLocalDeletion_File.PendingLocalDeletion_FileAttrib._INSTANCE : null;
	}
	
	public static class PendingLocalDeletion_FileAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 0xCAFFEEL;
		public static final long versionSignature = 0x50D1ACA1L;
		public static final FenvaNex.PendingLocalDeletion_File.PendingLocalDeletion_FileAttrib _INSTANCE = createClass();
		
		public PendingLocalDeletion_FileAttrib()
		{
		}
		
		public void createMethodData()
		{
			system.Reflection.ParameterInfo parameters[] = null;
			parameters = new system.Reflection.ParameterInfo[1];
			// The getter's return slot: a nameless VaultDateTime at position 0, with no parameters
			// after it.
			parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0);
			addMethodData("get_LastModificationDate", null, 0x886, 0x0, null, null, parameters);
			system.Reflection.ParameterInfo parameters1[] = null;
			parameters1 = new system.Reflection.ParameterInfo[2];
			parameters1[1] = clr.compiler.TypeInfo.createParameterInfo("bw", "System.IO.BinaryWriter", 1, 0);
			addMethodData("WriteVersion1", null, 0xC6, 0x0, null, null, parameters1);
			system.Reflection.ParameterInfo parameters2[] = null;
			parameters2 = new system.Reflection.ParameterInfo[2];
			parameters2[1] = clr.compiler.TypeInfo.createParameterInfo("br", "System.IO.BinaryReader", 1, 0);
			addMethodData("ReadVersion1", null, 0xC6, 0x0, null, null, parameters2);
		}
		
		public void createConstructorData()
		{
			system.Reflection.ParameterInfo parameters[] = null;
			// Five slots: slot 0 for the return value, then the four parameters at positions 1 to
			// 4 in declaration order.
			parameters = new system.Reflection.ParameterInfo[5];
			parameters[1] = clr.compiler.TypeInfo.createParameterInfo("repositoryPath", "System.String", 1, 0);
			parameters[2] = clr.compiler.TypeInfo.createParameterInfo("diskPath", "System.String", 2, 0);
			parameters[3] = clr.compiler.TypeInfo.createParameterInfo("id", "System.Int64", 3, 0);
			parameters[4] = clr.compiler.TypeInfo.createParameterInfo("lastModificationDate", "BrataZa.VaultDateTime", 4, 0);
			addConstructorData(".ctor", 0x1886, 0x0, null, null, parameters);
		}
		
		public void createPropertyData()
		{
			addPropertyData("LastModificationDate", "BrataZa.VaultDateTime", 0x0, "get_LastModificationDate", null, null, null);
		}
		
		public void createEventData()
		{
		}
		
		public void createFieldData()
		{
			addFieldData("_lastModificationDate", "BrataZa.VaultDateTime", 0x1, null);
		}
		
		public void createTypeData()
		{
			addTypeData("FenvaNex.PendingLocalDeletion_File", "FenvaNex", 0x102001, null);
		}
		
		public PendingLocalDeletion_FileAttrib(ITypeable typeable)
		{
			super(typeable);
		}
		
		public static FenvaNex.PendingLocalDeletion_File.PendingLocalDeletion_FileAttrib createClass()
		{
			return new PendingLocalDeletion_FileAttrib();
		}
	}
}
