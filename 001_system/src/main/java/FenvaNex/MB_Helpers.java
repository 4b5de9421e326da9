/*
 * Provides static file-comparison helpers for Vault client objects and local paths. CollectFiles
 * walks a VaultClientFolder tree and flattens it into a caller-supplied list. IdenticalFiles
 * compares two local files by length through FileInfo, then by CRC through FileCRC32.
 * ContentChanged compares two VaultClientFile records by version id, stored length and stored CRC,
 * without reading the disk. _GetType and the nested MB_HelpersAttrib supply a type descriptor, and
 * createFileInfo keeps the FileInfo Type in a static field that all calls share.
 */
package FenvaNex;

import BrataZa.FileCRC32;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.ArrayList;
import system.Collections.IEnumerator;
import system.IDisposable;
import system.IO.FileInfo;
import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Type;

public class MB_Helpers extends system.Object implements Cloneable, ITypeableImplementable
{

	/**
	 * Appends in pre-order: a folder's own files go in before the files of any of its subfolders,
	 * and it recurses once per subfolder. For example, a root with files a and b and a subfolder s
	 * holding c yields [a, b, c]. The list is appended to and never cleared, so collecting the
	 * same folder twice duplicates its entries.
	 */
	public static void CollectFiles(ArrayList list, VaultClientFolder folder)
	{
		IEnumerator files = folder.get_Files().GetEnumerator();
		try
		{
			while (files.MoveNext())
				list.Add((VaultClientFile)files.get_Current());
		}
		finally
		{
			// Disposing in finally releases the enumerator even when a cast or Add throws partway
			// through the loop.
			if (files instanceof IDisposable)
				((IDisposable)files).Dispose();
		}

		IEnumerator folders = folder.get_Folders().GetEnumerator();
		try
		{
			while (folders.MoveNext())
				CollectFiles(list, (VaultClientFolder)folders.get_Current());
		}
		finally
		{
			if (folders instanceof IDisposable)
				((IDisposable)folders).Dispose();
		}
	}

	/**
	 * Returns true only when both the lengths and the CRCs match. Comparing lengths first means
	 * neither file is read when the sizes differ. Equal length plus equal CRC counts as identical,
	 * so two different files whose CRCs collide also return true.
	 */
	public static boolean IdenticalFiles(String f1, String f2)
	{
		FileInfo fi1 = createFileInfo(f1);
		FileInfo fi2 = createFileInfo(f2);
		if (fi1.get_Length() != fi2.get_Length())
			return false;
		// One FileCRC32 instance computes the CRC for both paths.
		FileCRC32 helper = createCrc32();
		if (helper.GetCRC(f1) != helper.GetCRC(f2))
			return false;
		else
			return true;
	}

	/**
	 * Matching ObjVerID means unchanged, whatever the length or CRC. Two different versions still
	 * count as unchanged when both length and CRC match, for example a new version committed with
	 * the same bytes. Only a difference in length or CRC returns true.
	 */
	public static boolean ContentChanged(VaultClientFile f1, VaultClientFile f2)
	{
		if (f1.get_ObjVerID() == f2.get_ObjVerID())
			return false;
		if (f1.get_FileLength() == f2.get_FileLength() && f1.get_FileCRC() == f2.get_FileCRC())
			return false;
		else
			return true;
	}

	public MB_Helpers()
	{
	}

    /**
     * Caches the Class object in thisClass on first use. Because the comparison is an identity
     * check, it returns the shared descriptor only for an instance of exactly MB_Helpers and null
     * for any subclass.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if(MB_Helpers.thisClass == null)
            MB_Helpers.thisClass = Class.forName("FenvaNex.MB_Helpers");
        if(MB_Helpers.thisClass != (this.getClass()))
            return null;
        else
            return MB_Helpers.MB_HelpersAttrib._INSTANCE;
    }

    public MB_Helpers(ITypeable createProxy)
    {
        super(createProxy);
    }

	// Creates a FileInfo, through a transparent proxy when proxy activation is enabled for the type.
	public static FileInfo createFileInfo(String path)
	{
        // Class.forName can throw a checked exception, and the catch sends any throwable out
        // unchanged through rethrow so this method needs no throws clause.
        try{
		Object result = null;
        // The Type lookup happens on the first call only, and later calls reuse the cached
        // fileInfoType.
        if(MB_Helpers.fileInfoType == null)
            MB_Helpers.fileInfoType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.FileInfo")));
        // On the proxy path, the constructor is looked up by its signature string and the path is
        // passed as its single argument.
        if(RemotingHelper.IsProxyActivationEnabled(MB_Helpers.fileInfoType))
        {
            Object args[] = new Object[1];
            args[0] = path;
            if(MB_Helpers.fileInfoType == null)
                MB_Helpers.fileInfoType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.FileInfo")));
            result = RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor(System.String;)", MB_Helpers.fileInfoType), args);
        } else
        {
            result = new FileInfo(path);
        }
        return (FileInfo)result;
        }catch(Throwable throwable){throw rethrow(throwable);}
	}

	/**
	 * Returns a new instance on each call, so callers share no CRC state.
	 */
	public static FileCRC32 createCrc32()
	{
		return new FileCRC32();
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The unchecked cast lets a checked throwable escape undeclared. The RuntimeException
		// return type is never produced; it exists so callers can write throw rethrow(t) and the
		// compiler treats that path as ending.
		throw (T) thrown;
	}

    public static final long serialVersionUID =   13303790L;
    public static final long versionSignature =   1355918497L;
    private static java.lang.Class thisClass;
    /**
     * Holds the FileInfo Type after the first createFileInfo call and is null before it.
     */
    private static Type fileInfoType;
    /**
     * Type descriptor built through TypeInfo's add calls. One shared instance, _INSTANCE, is
     * created in its static initializer and returned by _GetType.
     */
    public static class MB_HelpersAttrib extends TypeInfo implements Cloneable
    {

        public void createMethodData()
        {
            // In each parameter array, slot 0 describes the return value and slots 1 to n describe
            // the arguments; CollectFiles returns void, so slot 0 stays null.
            ParameterInfo collectParams[] = new ParameterInfo[3];
            collectParams[1] = TypeInfo.createParameterInfo("a", "System.Collections.ArrayList", 1, 0);
            collectParams[2] = TypeInfo.createParameterInfo("folder", "FenvaNex.VaultClientFolder", 2, 0);
            addMethodData("CollectFiles", null, 150, 0, null, null, collectParams);
            ParameterInfo identicalParams[] = new ParameterInfo[3];
            identicalParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            identicalParams[1] = TypeInfo.createParameterInfo("f1", "System.String", 1, 0);
            identicalParams[2] = TypeInfo.createParameterInfo("f2", "System.String", 2, 0);
            addMethodData("IdenticalFiles", null, 147, 0, null, null, identicalParams);
            ParameterInfo changedParams[] = new ParameterInfo[3];
            changedParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            changedParams[1] = TypeInfo.createParameterInfo("f1", "FenvaNex.VaultClientFile", 1, 0);
            changedParams[2] = TypeInfo.createParameterInfo("f2", "FenvaNex.VaultClientFile", 2, 0);
            addMethodData("ContentChanged", null, 147, 0, null, null, changedParams);
        }

        public void createConstructorData()
        {
            // The one-slot array holds only the return slot, left null, because the constructor
            // takes no arguments.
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
            addTypeData("FenvaNex.MB_Helpers", "FenvaNex", 1048576, null);
        }

        public static MB_HelpersAttrib createInstance()
        {
            return new MB_HelpersAttrib();
        }

        public MB_HelpersAttrib()
        {
        }

        public MB_HelpersAttrib(ITypeable createProxy)
        {
            super(createProxy);
        }

        public static final MB_HelpersAttrib _INSTANCE;
        static 
        {
            _INSTANCE = MB_HelpersAttrib.createInstance();
        }

        public static final long serialVersionUID =   13303790L;
        public static final long versionSignature =   1355918497L;
    }

}
