/*
 * Groups a client instance, a get-file request, a client file and a temporary file path in public
 * fields set by one constructor. These are the first four fields of
 * UpdateHiddenAndWorkingFileData, without the int options or prompt data. The nested
 * UpdateHiddenFileOnlyDataAttrib likewise registers only the constructor and the fields with the
 * clr type layer.
 */
package FenvaNex;

import BrataZa.VaultRequestGetFile;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class UpdateHiddenFileOnlyData extends system.Object implements Cloneable, ITypeableImplementable
{
	public ClientInstance ClientInstance;

	public VaultRequestGetFile Request;

	public VaultClientFile File;

	public String TempFile;

	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("FenvaNex.UpdateHiddenFileOnlyData");

		// Type data only describes this exact class, not subclasses.
		return ((thisClass == getClass()) ? UpdateHiddenFileOnlyDataAttrib._INSTANCE : null);
	}

	private static Class thisClass;

	/**
	 * Sets no fields, so all four stay null until assigned.
	 */
	public UpdateHiddenFileOnlyData(ITypeable clrC) { super(clrC); }
	
	/**
	 * Stores the references as given, with no null checks, in public fields any holder can later
	 * change.
	 */
	public UpdateHiddenFileOnlyData(ClientInstance clientInstance, VaultRequestGetFile request, VaultClientFile file, String tempFile)
	{
		ClientInstance = clientInstance;
		Request = request;
		File = file;
		TempFile = tempFile;
		return;
	}

	public static class UpdateHiddenFileOnlyDataAttrib extends TypeInfo implements Cloneable
		{
			public static final long serialVersionUID = 13303790L;
			public static final long versionSignature = 1355918497L;
			public static final UpdateHiddenFileOnlyDataAttrib _INSTANCE = __CreateClass__0x00000000();

			public UpdateHiddenFileOnlyDataAttrib() {}

			public void createMethodData()
			{
			}

			public void createConstructorData()
			{
				// Sized 1+4, with the pre-increment filling slots 1 to 4 in constructor order,
				// positions matching, and slot 0 left null.
				ParameterInfo[] paramsC0 = new ParameterInfo[1+4];int iC0=0;
				paramsC0[++iC0] = createParameterInfo("clientInstance", "FenvaNex.ClientInstance", 1, 0);
				paramsC0[++iC0] = createParameterInfo("request", "BrataZa.VaultRequestGetFile", 2, 0);
				paramsC0[++iC0] = createParameterInfo("file", "FenvaNex.VaultClientFile", 3, 0);
				paramsC0[++iC0] = createParameterInfo("tempFile", "System.String", 4, 0);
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
				// Each name here must match a public field above exactly, since entries are plain
				// strings.
				addFieldData("ClientInstance", "FenvaNex.ClientInstance", 3, null);
				addFieldData("Request", "BrataZa.VaultRequestGetFile", 3, null);
				addFieldData("File", "FenvaNex.VaultClientFile", 3, null);
				addFieldData("TempFile", "System.String", 3, null);
			}

			public void createTypeData()
			{
				addTypeData("FenvaNex.UpdateHiddenFileOnlyData", "FenvaNex", 1048576, null);
			}

			public UpdateHiddenFileOnlyDataAttrib(ITypeable clrC) { super(clrC); }
			public static UpdateHiddenFileOnlyDataAttrib __CreateClass__0x00000000() { 
				return new UpdateHiddenFileOnlyDataAttrib(); 
			}
		}
public final static long versionSignature = 1355918497;
public final static long serialVersionUID = 13303790;
}
