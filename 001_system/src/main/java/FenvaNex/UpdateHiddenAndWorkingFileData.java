/*
 * Groups a client instance, a get-file request, a client file, a temporary file path, three int
 * options and prompt data into one object with public fields. The fields are filled by the
 * eight-argument constructor. The nested UpdateHiddenAndWorkingFileDataAttrib registers only the
 * constructor and the fields with the clr type layer. It lists no methods or properties, because
 * callers read and write the fields directly.
 */
package FenvaNex;

import BrataZa.VaultRequestGetFile;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class UpdateHiddenAndWorkingFileData extends system.Object implements Cloneable, ITypeableImplementable
{
	public ClientInstance ClientInstance;

	public VaultRequestGetFile Request;

	public VaultClientFile File;

	public String TempFile;

	/**
	 * Held as a plain int but registered as FenvaNex.MergeType; nothing here checks its range, and
	 * MakeWritable and SetFileTime below follow the same pattern.
	 */
	public int Merge;

	public int MakeWritable;

	public int SetFileTime;

	public OverwritePrompt PromptData;

	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("FenvaNex.UpdateHiddenAndWorkingFileData");

		// Type data only describes this exact class, not subclasses.
		return ((thisClass == getClass()) ? UpdateHiddenAndWorkingFileDataAttrib._INSTANCE : null);
	}

	private static Class thisClass;

	/**
	 * Sets no fields, so every reference stays null and the three ints stay 0.
	 */
	public UpdateHiddenAndWorkingFileData(ITypeable clrC) { super(clrC); }
	
	/**
	 * Assigns each argument as given; since the fields are public and mutable, any holder can
	 * change them after construction.
	 */
	public UpdateHiddenAndWorkingFileData(ClientInstance clientInstance, VaultRequestGetFile request, VaultClientFile file, String tempFile, int merge, int makeWritable, int setFileTime, OverwritePrompt promptData)
	{
		ClientInstance = clientInstance;
		Request = request;
		File = file;
		TempFile = tempFile;
		Merge = merge;
		MakeWritable = makeWritable;
		SetFileTime = setFileTime;
		PromptData = promptData;
		return;
	}

	public static class UpdateHiddenAndWorkingFileDataAttrib extends TypeInfo implements Cloneable
		{
			public static final long serialVersionUID = 13303790L;
			public static final long versionSignature = 1355918497L;
			public static final UpdateHiddenAndWorkingFileDataAttrib _INSTANCE = __CreateClass__0x00000000();

			public UpdateHiddenAndWorkingFileDataAttrib() {}

			public void createMethodData()
			{
			}

			public void createConstructorData()
			{
				// Slot 0 stays null, because the pre-increment puts the eight parameters into
				// slots 1 to 8 with positions 1 to 8 in constructor order.
				ParameterInfo[] paramsC0 = new ParameterInfo[1+8];int iC0=0;
				paramsC0[++iC0] = createParameterInfo("clientInstance", "FenvaNex.ClientInstance", 1, 0);
				paramsC0[++iC0] = createParameterInfo("request", "BrataZa.VaultRequestGetFile", 2, 0);
				paramsC0[++iC0] = createParameterInfo("file", "FenvaNex.VaultClientFile", 3, 0);
				paramsC0[++iC0] = createParameterInfo("tempFile", "System.String", 4, 0);
				paramsC0[++iC0] = createParameterInfo("merge", "FenvaNex.MergeType", 5, 0);
				paramsC0[++iC0] = createParameterInfo("makeWritable", "FenvaNex.MakeWritableType", 6, 0);
				paramsC0[++iC0] = createParameterInfo("setFileTime", "FenvaNex.SetFileTimeType", 7, 0);
				paramsC0[++iC0] = createParameterInfo("promptData", "FenvaNex.OverwritePrompt", 8, 0);
				addConstructorData(".ctor", 6275, 0, null, null, paramsC0);
			}

			public void createPropertyData()
			{
			}

			public void createEventData()
			{
			}

			public void createFieldData()
			{
				// The names must match the public fields exactly; the three int fields are
				// registered under their enum type names rather than as System.Int32.
				addFieldData("ClientInstance", "FenvaNex.ClientInstance", 3, null);
				addFieldData("Request", "BrataZa.VaultRequestGetFile", 3, null);
				addFieldData("File", "FenvaNex.VaultClientFile", 3, null);
				addFieldData("TempFile", "System.String", 3, null);
				addFieldData("Merge", "FenvaNex.MergeType", 3, null);
				addFieldData("MakeWritable", "FenvaNex.MakeWritableType", 3, null);
				addFieldData("SetFileTime", "FenvaNex.SetFileTimeType", 3, null);
				addFieldData("PromptData", "FenvaNex.OverwritePrompt", 3, null);
			}

			public void createTypeData()
			{
				addTypeData("FenvaNex.UpdateHiddenAndWorkingFileData", "FenvaNex", 1048576, null);
			}

			public UpdateHiddenAndWorkingFileDataAttrib(ITypeable clrC) { super(clrC); }
			public static UpdateHiddenAndWorkingFileDataAttrib __CreateClass__0x00000000() { 
				return new UpdateHiddenAndWorkingFileDataAttrib(); 
			}
		}
public final static long versionSignature = 1355918497;
public final static long serialVersionUID = 13303790;
}
