/*
 * Keeps a table of change records keyed by repository path and loads it from and saves it to one
 * cache file through the base class's disk routines. The constructor and UpdateFromDisk take the
 * system mutex and call Update, which replaces the table only when UpdateObjectFromDisk reports
 * success. Clear, Set and Remove change the table in memory under the member lock, and the changes
 * reach disk only when Save holds that lock and the mutex. Each entry is stored as its path, an
 * Int32 type code and the record's own version 1 fields. When reading, a placeholder record is
 * built for each type code and then reads those fields.
 */
package FenvaNex;

import BrataZa.VaultDateTime;

import clr.System.FormatExceptionStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.compiler.UnsignedConvert;

import system.Collections.DictionaryEntry;
import system.Collections.Hashtable;
import system.Collections.IDictionaryEnumerator;
import system.IDisposable;
import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;

//
// The Local Folder Cache consists of multiple member objects.
// This member object represents the version 1 known changes cache implementation.
//

public class CacheMember_KnownChanges extends BatchedChangesCacheMember implements Cloneable, ITypeableImplementable
{
	//
	// Constructor.
	//

	public CacheMember_KnownChanges(String cacheFolder)
	{
		super(cacheFolder);

		// The table starts empty and stays empty if the first Update loads nothing.
		_knownChanges = newHashtable();

		// The system mutex covers the file read inside Update and is released in finally even if
		// Update throws.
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
	// Get the member's known changes cache in Hashtable form.
	//

	public Hashtable get_KnownChanges()
	{
		// Returns the stored table, not a copy, so edits made through it are written by the next
		// Save.
		return _knownChanges;
	}

	//
	// Update the internal known changes cache with what's on disk.
	//

	public void UpdateFromDisk()
	{
		// Reloading wraps Update in the system mutex that Update needs; on a successful load,
		// unsaved in-memory changes are replaced.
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
	// Update the internal Hashtable from the disk.
	// Caller is responsible for taking the system mutex.
	//

	private void Update()
	{
		// The wrapper works as an out slot for UpdateObjectFromDisk; on false the current table is
		// kept.
		ObjectRefWrapper refWrapper = Boxer.Box(null);
		refWrapper.setValue(null);

		if (UpdateObjectFromDisk(refWrapper))
		{
			_knownChanges = (Hashtable) refWrapper.getValue();
		}
	}

	//
	// Save the known changes cache to disk.
	//

	public void Save()
	{
		// The member lock is taken first so Set, Remove and Clear cannot change the table while it
		// is written, then the mutex for the file itself.
		synchronized (get_MemberLock())
		{
			TakeSystemMutex();

			try
			{
				SaveObjectToDisk(_knownChanges);
			}
			finally
			{
				ReleaseSystemMutex();
			}
		}
	}

	//
	// Clear the known changes cache.
	//

	public void Clear()
	{
		synchronized (get_MemberLock())
		{
			_knownChanges.Clear();
		}
	}

	//
	// Set a known changes entry in the cache.
	//

	public void Set(String repositoryPath, ChangeSetItem csi)
	{
		synchronized (get_MemberLock())
		{
			// Adds an entry or replaces the record already stored for that path.
			_knownChanges.set_Item(repositoryPath, csi);
		}
	}

	//
	// Remove a known changes entry from the cache.
	//

	public void Remove(String repositoryPath)
	{
		synchronized (get_MemberLock())
		{
			// A path that is not present is ignored, as Hashtable.Remove does.
			_knownChanges.Remove(repositoryPath);
		}
	}

	//
	// Write the cache file.
	//

	protected boolean WriteCacheMember(Object saveObject, BinaryWriter bw)
	{
		// The layout is header, file-type byte, version byte 1, then the version 1 body;
		// ReadCacheMember begins at the file-type byte.
		bw.Write(MagicNumbers.SourceGearVaultFileHeader);
		bw.Write$V$BinaryWriter$UB$((byte) UnsignedConvert.toUByte(MagicNumbers.VaultFileType_KnownChanges));
		bw.Write$V$BinaryWriter$UB$((byte) 1);

		return WriteVersion1((Hashtable) saveObject, bw);
	}

	//
	// Read the cache file.
	//

	protected boolean ReadCacheMember(ObjectRefWrapper loadObjectRefWrapper, BinaryReader br)
	{
		int fileType = 0;
		int version = 0;

		fileType = br.ReadByte();

		// A different file-type byte throws FormatException rather than returning false.
		if (fileType != UnsignedConvert.toUByte(MagicNumbers.VaultFileType_KnownChanges))
		{
			throw FormatExceptionStaticWrapper.FormatExceptionCtor("The supplied stream is not a Known Changes cache file.");
		}

		version = br.ReadByte();

		// Only version 1 is readable, and any other version byte throws.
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
	// Write known changes in version 1 format.
	//

	private boolean WriteVersion1(Hashtable knownChanges, BinaryWriter bw)
	{
		IDictionaryEnumerator enumerator = null;
		DictionaryEntry de = new DictionaryEntry();
		ChangeSetItem csi = null;
		boolean retVal = false;

		try
		{
			// The body is an Int32 count, then for each entry the key text, the Int32 from
			// get_Type and the record's WriteVersion1 output.
			bw.Write$V$BinaryWriter$I$(knownChanges.get_Count());

			try
			{
				enumerator = knownChanges.GetEnumerator();

				while (enumerator.MoveNext())
				{
					// Checks that the element can be cast to DictionaryEntry, then works on a
					// clone of it.
					Boxer.CheckStructCast(enumerator.get_Current());
					de = (DictionaryEntry) ((DictionaryEntry) enumerator.get_Current()).__Clone__();

					// Keys are written through toString, so the key is stored as text whatever its
					// type.
					bw.Write(ObjectStaticWrapper.toString(de.get_Key()));

					// A value that is not a ChangeSetItem, or a null value, throws, and the catch
					// below returns false.
					csi = (ChangeSetItem) de.get_Value();
					bw.Write$V$BinaryWriter$I$(csi.get_Type());
					csi.WriteVersion1(bw);
				}
			}
			finally
			{
				// The enumerator is disposed only when it implements IDisposable, whether the loop
				// finished or threw.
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
			// The count and any entries already written stay in the writer when false is returned.
			retVal = false;
		}

		return retVal;
	}

	//
	// Read known changes in version 1 format.
	//

	private boolean ReadVersion1(ObjectRefWrapper loadObjectRefWrapper, BinaryReader br)
	{
		int count = 0;
		String repoPath = null;
		int type = 0;
		ChangeSetItem csi = null;
		Hashtable knownChanges = null;
		int i = 0;
		boolean retVal = false;

		try
		{
			count = br.ReadInt32();

			// The capacity is one more than the stored count, so 10 entries give a table sized 11.
			knownChanges = newHashtable(count + 1);

			for (i = 0; i < count; i++)
			{
				repoPath = br.ReadString();

				type = br.ReadInt32();

				csi = null;

				// Type 0 builds a modified record and type 1 an unmodified one; any other code
				// leaves csi null, so nothing is added and that entry's fields are not read.
				switch (type)
				{
					case 0:

						// The delayed initialization values are arbitrary since they will be overwritten anyway.

						csi = newModifiedItem(VaultDateTime.get_Now(), "", "", 0, 0, "", "", false, 0);
						break;

					case 1:

						// The delayed initialization values are arbitrary since they will be overwritten anyway.

						csi = newUnmodifiedItem(VaultDateTime.get_Now(), "", "", 0, 0, "", "");
						break;
				}

				if (csi != null)
				{
					csi.ReadVersion1(br);

					// Add throws on a path already in the table, and the catch turns that into an
					// empty result.
					knownChanges.Add(repoPath, csi);
				}
			}

			retVal = true;
		}
		catch (Throwable e)
		{
			// Any failure discards the entries read so far, so a stream cut off in the third of
			// five entries gives zero entries and false.
			knownChanges = newHashtable();
			retVal = false;
		}

		// The wrapper gets a table whether or not the read succeeded, and the return value tells
		// which.
		loadObjectRefWrapper.setValue(knownChanges);
		return retVal;
	}

	//
	// Member variables.
	//

	private Hashtable _knownChanges;

	//
	// Factory methods
	//
	public static Hashtable newHashtable()
	{
		return new Hashtable();
	}

	/**
	 * This capacity overload is what ReadVersion1 uses to size the table from the stored count.
	 */
	public static Hashtable newHashtable(int size)
	{
		return new Hashtable(size);
	}

	/**
	 * Builds the type 0 placeholder; each argument goes straight to the ChangeSetItem_Modified
	 * constructor.
	 */
	public static ChangeSetItem_Modified newModifiedItem(VaultDateTime modificationDate, String modifiedBy, String modifyingUser, long localSize, long serverSize, String localRev, String serverRev, boolean isBranchedFile, int bin)
	{
		return new ChangeSetItem_Modified(modificationDate, modifiedBy, modifyingUser, localSize, serverSize, localRev, serverRev, isBranchedFile, bin);
	}

	public static ChangeSetItem_Unmodified newUnmodifiedItem(VaultDateTime modificationDate, String modifiedBy, String modifyingUser, long localSize, long serverSize, String localRev, String serverRev)
	{
		return new ChangeSetItem_Unmodified(modificationDate, modifiedBy, modifyingUser, localSize, serverSize, localRev, serverRev);
	}

	public static final long serialVersionUID = 13303790L;

    private static Class thisClass;
    /**
     * Caches the Class object and returns the shared descriptor only for an exact instance of this
     * class, and null for a subclass.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass == null)
            thisClass = Class.forName("FenvaNex.CacheMember_KnownChanges");
        if(thisClass != getClass())
            return null;
        else
            return CacheMember_KnownChangesAttrib._INSTANCE;
    }

    public static final long versionSignature = 1355918497L;

	/**
	 * Passes the type token to the base class and leaves _knownChanges null, with no disk read.
	 */
	public CacheMember_KnownChanges(ITypeable $type)
    {
        super($type);
    }

    public static class CacheMember_KnownChangesAttrib extends TypeInfo implements Cloneable
    {
        public CacheMember_KnownChangesAttrib()
        {
        }

        public void createFieldData()
        {
            addFieldData("_knownChanges", "System.Collections.Hashtable", 1, null);
        }

        public void createPropertyData()
        {
            // The property is listed with a getter only, which matches the class, since it has no
            // set_KnownChanges.
            addPropertyData("KnownChanges", "System.Collections.Hashtable", 0, "get_KnownChanges", null, null, null);
        }

        public void createConstructorData()
        {
            // Slot 0 of each parameter array holds the return type and later slots the named
            // parameters; the constructor leaves slot 0 empty.
            ParameterInfo pi[] = new ParameterInfo[2];
            pi[1] = createParameterInfo("folder", "System.String", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, pi);
        }

        public void createMethodData()
        {
            ParameterInfo pi[] = new ParameterInfo[1];
            pi[0] = createParameterInfo(null, "System.Collections.Hashtable", 0, 0);
            addMethodData("get_KnownChanges", null, 2182, 0, null, null, pi);
            addMethodData("UpdateFromDisk", null, 134, 0, null, null, new ParameterInfo[1]);
            addMethodData("Update", null, 129, 0, null, null, new ParameterInfo[1]);
            addMethodData("Save", null, 134, 0, null, null, new ParameterInfo[1]);
            addMethodData("Clear", null, 134, 0, null, null, new ParameterInfo[1]);
            pi = new ParameterInfo[3];
            pi[1] = createParameterInfo("repositoryPath", "System.String", 1, 0);
            pi[2] = createParameterInfo("csi", "FenvaNex.ChangeSetItem", 2, 0);
            addMethodData("Set", null, 134, 0, null, null, pi);
            pi = new ParameterInfo[2];
            pi[1] = createParameterInfo("repositoryPath", "System.String", 1, 0);
            addMethodData("Remove", null, 134, 0, null, null, pi);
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
            pi[1] = createParameterInfo("KnownChanges", "System.Collections.Hashtable", 1, 0);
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
            addTypeData("FenvaNex.CacheMember_KnownChanges", "FenvaNex", 1048576, null);
        }

        public CacheMember_KnownChangesAttrib(ITypeable type)
        {
            super(type);
        }

        public static CacheMember_KnownChangesAttrib newAttrib()
        {
            return new CacheMember_KnownChangesAttrib();
        }

        public static final CacheMember_KnownChangesAttrib _INSTANCE = newAttrib();
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

    }

}
