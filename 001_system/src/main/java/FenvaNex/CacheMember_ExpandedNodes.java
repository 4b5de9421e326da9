/*
 * Keeps one cache member's list of expanded node path strings in memory and stores it in a cache
 * file through the base class's disk routines. The constructor holds the system mutex while Update
 * asks UpdateObjectFromDisk to fill a reference wrapper, and the list is replaced under the member
 * lock only when that call reports success. Save holds the member lock and then the mutex while
 * the list is written. WriteCacheMember and ReadCacheMember are the format hooks: the file holds
 * the shared header, a file-type byte, version byte 1, an Int32 count and one string per node.
 */
package FenvaNex;

import clr.System.FormatExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.compiler.UnsignedConvert;

import system.Collections.ArrayList;
import system.Collections.IEnumerator;
import system.IDisposable;
import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;

//
// The Local Folder Cache consists of multiple member objects.
// This member object represents the version 1 expanded node cache implementation.
//

public class CacheMember_ExpandedNodes extends CacheMember implements Cloneable, ITypeableImplementable
{
	//
	// Constructor.
	//

	public CacheMember_ExpandedNodes(String cacheFolder)
	{
		super(cacheFolder);

		// The list starts empty and stays empty when UpdateObjectFromDisk reports failure.
		_expandedNodes = newArrayList();

		// Update reads the cache file, so the system mutex is held for the read and released in
		// finally even if Update throws.
		TakeSystemMutex();

		try
		{
			Update();
		}
		finally
		{
			ReleaseSystemMutex();
		}
	}

	//
	// Update the internal expanded nodes list from the disk.
	//

	private void Update()
	{
		ArrayList newExpandedNodes = null;

		// The wrapper works as an out parameter: UpdateObjectFromDisk stores the loaded object in
		// it, starting from null.
		ObjectRefWrapper refWrapper = Boxer.Box(newExpandedNodes);
		refWrapper.setValue(null);

		// On false the current list is kept; on true the loaded object replaces it under the same
		// member lock that set_ExpandedNodes and Save hold.
		if (UpdateObjectFromDisk(refWrapper))
		{
			synchronized (get_MemberLock())
			{
				_expandedNodes = (ArrayList) refWrapper.getValue();
			}
		}
	}

	//
	// Get the member's expanded nodes list.
	//

	public ArrayList get_ExpandedNodes()
	{
		// Returns the stored list itself, not a copy, so changes made through it are written by
		// the next Save.
		return _expandedNodes;
	}

	public void set_ExpandedNodes(ArrayList value)
	{
		synchronized (get_MemberLock())
		{
			_expandedNodes = value;
		}
	}

	//
	// Save the expanded nodes to disk.
	//

	public void Save()
	{
		// The member lock keeps set_ExpandedNodes from swapping the list during the write; the
		// system mutex is held only around the disk step.
		synchronized (get_MemberLock())
		{
			TakeSystemMutex();

			try
			{
				SaveObjectToDisk(_expandedNodes);
			}
			finally
			{
				ReleaseSystemMutex();
			}
		}
	}

	//
	// Write the cache member file.
	//

	protected boolean WriteCacheMember(Object saveObject, BinaryWriter bw)
	{
		// The write order is header, file-type byte, then version byte 1; ReadCacheMember starts
		// at the file-type byte and does not read the header.
		bw.Write(MagicNumbers.SourceGearVaultFileHeader);
		bw.Write$V$BinaryWriter$UB$((byte) UnsignedConvert.toUByte(MagicNumbers.VaultFileType_ExpandedNodes));
		bw.Write$V$BinaryWriter$UB$((byte) 1);

		// The cast assumes the saved object is an ArrayList; any other type throws
		// ClassCastException here, outside WriteVersion1's catch.
		return WriteVersion1((ArrayList) saveObject, bw);
	}

	//
	// Read the cache member file.
	//

	protected boolean ReadCacheMember(ObjectRefWrapper loadObjectRefWrapper, BinaryReader br)
	{
		int fileType = 0;
		int version = 0;

		// A wrong file-type byte throws FormatException instead of returning false.
		fileType = br.ReadByte();

		if (fileType != UnsignedConvert.toUByte(MagicNumbers.VaultFileType_ExpandedNodes))
		{
			throw FormatExceptionStaticWrapper.FormatExceptionCtor("The supplied stream is not an expanded nodes file.");
		}

		version = br.ReadByte();

		// Only version 1 is understood, and any other version byte throws.
		if (version == 1)
		{
			return ReadVersion1(loadObjectRefWrapper, br);
		}
		else
		{
			throw FormatExceptionStaticWrapper.FormatExceptionCtor("The supplied stream is of an incompatable version.");
		}
	}

	//
	// Write the expanded nodes in version 1 format.
	//

	private boolean WriteVersion1(ArrayList expandedNodes, BinaryWriter bw)
	{
		String nodePath = null;
		IEnumerator enumerator = null;
		boolean retVal = false;

		try
		{
			// The body is an Int32 count followed by each path as a string, so two nodes give
			// count 2 and then two strings.
			bw.Write$V$BinaryWriter$I$(expandedNodes.get_Count());

			try
			{
				enumerator = expandedNodes.GetEnumerator();

				while (enumerator.MoveNext())
				{
					// A non-string element fails the cast, and the catch below turns that into a
					// false result.
					nodePath = StringStaticWrapper.StringCastClass(enumerator.get_Current());
					bw.Write(nodePath);
				}
			}
			finally
			{
				IDisposable disposableEnumerator = (enumerator instanceof IDisposable) ? (IDisposable) enumerator : null;
				if (disposableEnumerator != null)
				{
					disposableEnumerator.Dispose();
				}
			}

			retVal = true;
		}
		catch (Throwable e)
		{
			// Any failure, including a null list, gives false, and the bytes already written stay
			// in the writer.
			retVal = false;
		}

		return retVal;
	}

	//
	// Read the expanded nodes in version 1 format.
	//

	private boolean ReadVersion1(ObjectRefWrapper loadObjectRefWrapper, BinaryReader br)
	{
		ArrayList expandedNodes = null;
		int count = 0;
		String nodePath = null;
		int i = 0;
		boolean retVal = false;

		// The list is created before the try so even a failed read hands back a list.
		expandedNodes = newArrayList();

		try
		{
			// A negative count reads nothing and returns true; if the stream ends on the third of
			// five strings, the list keeps the first two and false is returned.
			count = br.ReadInt32();

			for (i = 0; i < count; i++)
			{
				nodePath = br.ReadString();
				expandedNodes.Add(nodePath);
			}

			retVal = true;
		}
		catch (Throwable e)
		{
		}

		// The wrapper receives the list whether it is complete or partial; the return value tells
		// which.
		loadObjectRefWrapper.setValue(expandedNodes);
		return retVal;
	}

	//
	// Member variables.
	//

	private ArrayList _expandedNodes;

	//
	//	Factory methods
	//
	public static ArrayList newArrayList()
	{
		return new ArrayList();
	}

	public static final long serialVersionUID = 13303790L;

    private static Class thisClass;
    /**
     * Caches the Class object in thisClass and returns the shared descriptor only when the runtime
     * class is exactly this one, so a subclass instance gets null.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass == null)
            thisClass = Class.forName("FenvaNex.CacheMember_ExpandedNodes");
        if(thisClass != getClass())
            return null;
        else
            return CacheMember_ExpandedNodesAttrib._INSTANCE;
    }

    public static final long versionSignature = 1355918497L;

	/**
	 * Takes a type token instead of a folder and passes it to the base class; no list is created
	 * and nothing is read from disk.
	 */
	public CacheMember_ExpandedNodes(ITypeable $type)
    {
        super($type);
    }

    /**
     * Describes the class's field, property, constructor and methods by name and type string; its
     * one shared instance is _INSTANCE.
     */
    public static class CacheMember_ExpandedNodesAttrib extends TypeInfo implements Cloneable
    {
        public CacheMember_ExpandedNodesAttrib()
        {
        }

        public void createFieldData()
        {
            addFieldData("_expandedNodes", "System.Collections.ArrayList", 1, null);
        }

        public void createPropertyData()
        {
            addPropertyData("ExpandedNodes", "System.Collections.ArrayList", 0, "get_ExpandedNodes", "set_ExpandedNodes", null, null);
        }

        public void createConstructorData()
        {
            // In each ParameterInfo array slot 0 holds the return type and later slots the named
            // parameters; constructors and void methods leave slot 0 empty.
            ParameterInfo pi[] = new ParameterInfo[2];
            pi[1] = createParameterInfo("folder", "System.String", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, pi);
        }

        public void createMethodData()
        {
            addMethodData("Update", null, 129, 0, null, null, new ParameterInfo[1]);
            ParameterInfo pi[] = new ParameterInfo[1];
            pi[0] = createParameterInfo(null, "System.Collections.ArrayList", 0, 0);
            addMethodData("get_ExpandedNodes", null, 2182, 0, null, null, pi);
            pi = new ParameterInfo[2];
            pi[1] = createParameterInfo("value", "System.Collections.ArrayList", 1, 0);
            addMethodData("set_ExpandedNodes", null, 2182, 0, null, null, pi);
            addMethodData("Save", null, 134, 0, null, null, new ParameterInfo[1]);
            pi = new ParameterInfo[3];
            pi[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            pi[1] = createParameterInfo("o", "System.Object", 1, 0);
            pi[2] = createParameterInfo("bw", "System.IO.BinaryWriter", 2, 0);
            addMethodData("WriteCacheMember", null, 196, 0, null, null, pi);
            pi = new ParameterInfo[3];
            pi[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            pi[1] = createParameterInfo("o", "System.Object", 1, 32768);
            pi[2] = createParameterInfo("br", "System.IO.BinaryReader", 2, 0);
            addMethodData("ReadCacheMember", null, 196, 0, null, null, pi);
            pi = new ParameterInfo[3];
            pi[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            pi[1] = createParameterInfo("expandedNodes", "System.Collections.ArrayList", 1, 0);
            pi[2] = createParameterInfo("bw", "System.IO.BinaryWriter", 2, 0);
            addMethodData("WriteVersion1", null, 129, 0, null, null, pi);
            pi = new ParameterInfo[3];
            pi[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            pi[1] = createParameterInfo("o", "System.Object", 1, 32768);
            pi[2] = createParameterInfo("br", "System.IO.BinaryReader", 2, 0);
            addMethodData("ReadVersion1", null, 129, 0, null, null, pi);
        }

        public void createEventData()
        {
        }

        public void createTypeData()
        {
            addTypeData("FenvaNex.CacheMember_ExpandedNodes", "FenvaNex", 1048576, null);
        }

        public CacheMember_ExpandedNodesAttrib(ITypeable type)
        {
            super(type);
        }

        public static CacheMember_ExpandedNodesAttrib newAttrib()
        {
            return new CacheMember_ExpandedNodesAttrib();
        }

        public static final CacheMember_ExpandedNodesAttrib _INSTANCE = newAttrib();
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

    }

}
