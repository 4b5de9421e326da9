/*
 * Resolves paths given by the user to objects in the client's cached repository tree. Paths are
 * either repository paths starting with $ or local disk paths. Lookups by name, by object id and
 * by wildcard pattern are also provided. CleanUpPathAndReturnRepositoryPath is the shared first
 * step: it normalizes or maps a path, and FindVaultTreeObjectAtReposOrLocalPath, its folder and
 * file variants and MatchWildcardToTreeObjects all build on it. Every tree access reads the client
 * instance held on ServerOperations. The nested RepositoryUtilAttrib describes this class's
 * signatures for runtime type queries, and two static fields cache Class and Type lookups across
 * calls.
 */
package VelveVex;

import FenvaNex.VaultClientFile;
import FenvaNex.VaultClientFileColl;
import FenvaNex.VaultClientFolder;
import FenvaNex.VaultClientFolderColl;
import FenvaNex.VaultClientTreeObject;
import FenvaNex.VaultClientTreeObjectColl;
import FenvaNex.WorkingFolder;

import BrataZa.Misc;
import BrataZa.RepositoryPath;
import BrataZa.Wildcard;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ArraysOps;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ClrUInt8Array;
import system.Collections.ArrayList;
import system.Collections.IEnumerator;
import system.Convert;
import system.IDisposable;
import system.IO.Directory;
import system.IO.Path;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Security.Cryptography.MD5CryptoServiceProvider;
import system.Text.ASCIIEncoding;
import system.Text.RegularExpressions.Regex;
import system.Type;

/**
* This class contains the functions required to determine what a path maps to
* and to look up the matching objects in the repository tree.
*/
public class RepositoryUtil extends system.Object implements Cloneable, ITypeableImplementable
{
	public RepositoryUtil() {
	}

	//determines whether a string is a properly formatted repository path	
    
	public static void ValidateReposPath(String s) {
		// Only the first two characters are checked: the path must begin with $, and if it is
		// longer than one character the second must be /. So $ and $/a pass, while $a and a/b
		// throw UsageException.
		if(StringStaticWrapper.get_Chars(s, 0) != '$')
			throw createUsageException(StringStaticWrapper.Format("Invalid repository path: {0}", s));
		else if(StringStaticWrapper.get_Length(s) > 1 && StringStaticWrapper.get_Chars(s, 1) != '/')
			throw createUsageException(StringStaticWrapper.Format("Invalid repository path: {0}", s));
	}
	
	/**
	 * Returns a normalized repository path for either form of input. A $-prefixed path is
	 * normalized by RepositoryPath.NormalizeFolder and then validated. Anything else is treated as
	 * a local path: it is made absolute, disk-normalized and mapped through the tree cache.
	 * Callers treat a null result as a path that cannot be mapped.
	 */
	public static String CleanUpPathAndReturnRepositoryPath(String testPath) {
		// Every throwable is passed on unchanged through rethrow, so checked exceptions from the
		// wrapped calls need no throws clause.
		try {
			// Null and empty input are rejected here, before ValidateReposPath reads index 0.
			if (testPath == null || testPath.equals(""))
				throw ExceptionStaticWrapper.ExceptionCtor("Invalid Path: empty string is not valid");

			String repositoryPath = null;
			if (StringStaticWrapper.StartsWith(testPath, "$")) {
				
				//if string is a properly formatted repo path, just return it

				repositoryPath = RepositoryPath.NormalizeFolder(testPath);
				// Validation runs on the normalized form, so it checks the string that will be
				// returned, not the raw input.
				ValidateReposPath(repositoryPath);
			} else {
				//if path is local, try to convert it to a repository path

				String localpath = testPath;
				// Relative paths are resolved against the process's current directory. For
				// example, src\a.txt run from C:\work becomes C:\work\src\a.txt before
				// normalization.
				if (!Path.IsPathRooted(localpath))
					localpath = Path.Combine(Directory.GetCurrentDirectory(), localpath);
				localpath = Misc.NormalizeDiskPath(localpath);
				repositoryPath = ServerOperations.client.get_ClientInstance().get_TreeCache().GetCorrespondingRepositoryPath(localpath);
			}
			testPath = repositoryPath;
			return testPath;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	
	//checks if a path exists
	
	public static boolean PathExists(String testPath) {

		// A path that cannot be mapped yields false. Malformed input, such as an empty string or
		// $a, throws from the cleanup step instead of returning false.
		String tmpstr = CleanUpPathAndReturnRepositoryPath(testPath);
		if (tmpstr == null)
			return false;
		// The search starts at the repository root and looks recursively for the exact normalized
		// path.
		VaultClientTreeObject to = ServerOperations.client.get_ClientInstance().get_TreeCache().get_Repository().get_Root()
				.FindTreeObjectRecursive(tmpstr);
		if (to != null)
			return true;
		else
			return false;
	}
	
	//returns the tree path objects with the specified object id

	public static VaultClientTreeObjectColl FindVaultTreeObjectsByObjID(long id) {
		VaultClientTreeObjectColl vtc = null;
		// FindTreeObjectsRecursive takes its collection by reference through an ObjectRefWrapper.
		// The wrapper is created before the collection, so the new collection must be stored into
		// it with setValue before the call, and the result is read back from the wrapper
		// afterwards.
		ObjectRefWrapper vtcRef = Boxer.Box(vtc);
		vtc = createVaultClientTreeObjectColl();
		vtcRef.setValue(vtc);
		ServerOperations.client.get_ClientInstance().get_TreeCache().get_Repository().get_Root().FindTreeObjectsRecursive(id,
				vtcRef);
		return (VaultClientTreeObjectColl) vtcRef.getValue();
	}	

	//returns a generic tree object, given a repository or local path
	
	public static VaultClientTreeObject FindVaultTreeObjectAtReposOrLocalPath(String testPath) {
		try {
			// An unmappable path and a path with no object both throw, so a returned object is
			// never null.
			String tmpstr = CleanUpPathAndReturnRepositoryPath(testPath);
			if (tmpstr == null)
				throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Concat("Could not map path to anything useful: ", testPath));
			VaultClientTreeObject to = ServerOperations.client.get_ClientInstance().get_TreeCache().get_Repository().get_Root()
					.FindTreeObjectRecursive(tmpstr);
			if (to == null) {
				throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Concat("No object was found at the repository path: ", tmpstr));
			}
			testPath = tmpstr;
			return to;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	
	//returns a Vault tree folder object, given a repository or local path
	
	public static VaultClientFolder FindVaultFolderAtReposOrLocalPath(String testPath) {
		try {
			VaultClientTreeObject vto = FindVaultTreeObjectAtReposOrLocalPath(testPath);
			// The instanceof test rejects files and other tree object kinds. The message quotes
			// the caller's original path, not the normalized one.
			if ((vto instanceof VaultClientFolder ? (VaultClientFolder) vto : null) == null)
				throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Concat("No folder was found at the path: ", testPath));
			else
				return (VaultClientFolder) vto;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	//returns a Vault tree file object, given a repository or local path

	public static VaultClientFile FindVaultFileAtReposOrLocalPath(String testPath) {
		try {
			VaultClientTreeObject vto = FindVaultTreeObjectAtReposOrLocalPath(testPath);
			// Mirrors the folder lookup, but accepts only VaultClientFile results.
			if ((vto instanceof VaultClientFile ? (VaultClientFile) vto : null) == null)
				throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Concat("No file was found at the path: ", testPath));
			else
				return (VaultClientFile) vto;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	//builds a fake parent folder for a file, named after hashes of the path and the label

	public static VaultClientFolder GetFakeLabelParent(VaultClientFile file, String currentPath, String labelName) {
		// Builds a detached folder named label:<base64 MD5 of the lowercased path>:<base64 MD5 of
		// the lowercased label> and links the given file to it in both directions. Both inputs are
		// lowercased before hashing, so $/A.txt and $/a.txt with the same label produce the same
		// folder name.
		VaultClientFolder vclientFolder = createVaultClientFolder();
		MD5CryptoServiceProvider md5CryptoServiceProvider = createMD5CryptoServiceProvider();
		ASCIIEncoding encoding = createASCIIEncoding();

		ClrUInt8Array pathBytes = encoding.GetBytes(StringStaticWrapper.ToLower(currentPath));
		ClrUInt8Array labelBytes = encoding.GetBytes(StringStaticWrapper.ToLower(labelName));
		ClrUInt8Array b3 = ArraysOps.CreateUInt8Array(pathBytes.getLength()+labelBytes.getLength()+1);

		ClrUInt8Array pathHash = md5CryptoServiceProvider.ComputeHash(pathBytes);
		ClrUInt8Array labelHash = md5CryptoServiceProvider.ComputeHash(labelBytes);
		
		String pathHashText = Convert.ToBase64String(pathHash);
		String labelHashText = Convert.ToBase64String(labelHash);
		
		// Base64 of a 16-byte MD5 digest is always 24 characters, so both name segments have a
		// fixed length.
		vclientFolder.set_Name(StringStaticWrapper.Format("label:{0}:{1}", pathHashText, labelHashText));
		vclientFolder.get_Files().Add(file);
		// The file's parent is reassigned to this synthetic folder, so it no longer points at its
		// folder in the repository tree.
		file.set_Parent(vclientFolder);
		return vclientFolder;
	}
	
	//makes sure working folder exists for item

	public static void CheckForWorkingFolder(VaultClientTreeObject obj, boolean isCheckout) {
		try {
			WorkingFolder wf = null;
			wf = null;
			// Anything that is not a folder is cast to VaultClientFile, so another tree object
			// kind would raise ClassCastException.
			if ((obj instanceof VaultClientFolder ? (VaultClientFolder) obj : null) != null)
				wf = ServerOperations.client.get_ClientInstance().GetWorkingFolder((VaultClientFolder) obj);
			else
				wf = ServerOperations.client.get_ClientInstance().GetWorkingFolder((VaultClientFile) obj);
			if (wf == null) {
				String strMsg = "";
				// The two messages differ only in the DESTPATH alternative, which is left out for
				// checkout.
				if (isCheckout)
					strMsg = "There is no working folder specified for "
							+ obj.get_FullPath() + "\nYou can set one using " + " SETWORKINGFOLDER or use a temporary " +
									"working folder by using the -workingfolder option with GET.";		
				else
					strMsg = "There is no working folder specified for "
							+ obj.get_FullPath()
							+ "\nYou can set one using "
							+ "SETWORKINGFOLDER, use a temporary working folder by using "
							+ "the -workingfolder option with GET, or use the DESTPATH option "
							+ "to get \nto a non-working folder";
				// A missing working folder is reported as a plain Exception that carries this
				// message.
				throw ExceptionStaticWrapper.ExceptionCtor(strMsg);
			}
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	
	//removes the trailing slash character in a path, if any

	public static String NormalizeFolderPath(String folderPath) {
		// Strips at most one trailing separator of either kind. C:\dir\ becomes C:\dir, $/a//
		// becomes $/a/, and $/ becomes $.
		String retVal = "";
		char aLastChar[] = StringStaticWrapper.ToCharArray(folderPath);
		if (aLastChar[aLastChar.length - 1] == '\\'
				|| aLastChar[aLastChar.length - 1] == '/')
			retVal = StringStaticWrapper.Remove(folderPath, StringStaticWrapper.get_Length(folderPath) - 1, 1);
		else
			retVal = folderPath;
		return retVal;
	}

	//refresh the repository's cache of tree objects

	public static void Refresh() {
		// Delegates to the shared client instance, whose tree cache all lookups in this class
		// read.
		ServerOperations.client.get_ClientInstance().Refresh();
	}

	//recursively returns an array containing the objects in the specified folder whose name match
	//the passed-in string

	public static VaultClientTreeObject[] GetObjectsByName(VaultClientFolder folder, String name, boolean recursive) {
		// Search runs depth-first: each folder's direct match is added before its subfolders'
		// matches, so results come in pre-order. GetObjectByName supplies at most one object per
		// folder.
		try {
			VaultClientTreeObject myobj = null;
			
			ArrayList array = createArrayList();
			myobj = folder.GetObjectByName(name);
			if (myobj != null)
				array.Add(myobj);

			// When recursive is false, only the folder's own direct child is considered. A null
			// Folders collection also stops the descent.
			if (recursive && folder.get_Folders() != null) {
				IEnumerator subfolders = folder.get_Folders().GetEnumerator();
				try {
					while (subfolders.MoveNext()) {
						VaultClientFolder subfolder = (VaultClientFolder) subfolders.get_Current();
						array.AddRange(GetObjectsByName(subfolder, name, recursive));
					}
				} finally {
					// The enumerator is disposed if it supports IDisposable, in the same way a
					// foreach over the collection would dispose it.
					if (subfolders instanceof IDisposable)
						((IDisposable) subfolders).Dispose();
				}
			}

			// The Type for VaultClientTreeObject is looked up once and cached in the static field,
			// which MatchWildcardToTreeObjects also uses. ToArray needs it to build an array that
			// can be cast to VaultClientTreeObject[].
			if (treeObjectType == null)
				treeObjectType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.VaultClientTreeObject")));
			return (VaultClientTreeObject[]) array.ToArray(Type.GetTypeFromHandle(treeObjectType));
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	
	//returns an array of tree path objects that match the passed in wildcard string

	public static VaultClientTreeObject[] MatchWildcardToTreeObjects(String repositoryPath) {
		// Paths without * or ? skip pattern matching. They return a one-element array from the
		// ordinary lookup, which throws if no object is there.
		try {
			char wildcardchars[] = StringStaticWrapper.ToCharArray("*?");
			if (StringStaticWrapper.IndexOfAny(repositoryPath, wildcardchars) >= 0) {

				ValidateReposPath(repositoryPath);
				repositoryPath = StringStaticWrapper.TrimEnd(repositoryPath, new char[]{'/'});
				repositoryPath = StringStaticWrapper.Substring(repositoryPath, 2);
				String wildcardsubPaths[] = StringStaticWrapper.Split(repositoryPath, new char[]{'/'});
				boolean recursive = false;
				// The root is the only starting candidate. Each segment other than ** replaces the
				// candidate list with the matches found under every current candidate.
				VaultClientTreeObject baseToSearchFrom = FindVaultTreeObjectAtReposOrLocalPath("$/");
				ArrayList possibleParentFoldersFromLastRound = createArrayList();
				ArrayList possibleParentFoldersFromThisRound = createArrayList();

				possibleParentFoldersFromLastRound.Add(baseToSearchFrom);
				for (String wildcard : wildcardsubPaths) {
					if (wildcard.equals("**")) {
						recursive = true;
					} else {
						IEnumerator parents = possibleParentFoldersFromLastRound.GetEnumerator();
						try {
							while (parents.MoveNext()) {
								VaultClientTreeObject possibleParent = (VaultClientTreeObject) parents.get_Current();
								// Segments containing * or ? are matched by regex. Plain segments
								// go through GetObjectsByName for an exact name.
								if (StringStaticWrapper.IndexOfAny(wildcard, wildcardchars) >= 0) {
									ArrayList RegexArray = createArrayList();

									Wildcard wildcardobj = createWildcard(wildcard);
									Regex regex = createRegex(wildcardobj.ToRegex(true));
									RegexArray.Add(regex);

									// A file carried over from an earlier round has no children,
									// so it is dropped when another segment follows.
									if ((possibleParent instanceof VaultClientFolder ? (VaultClientFolder) possibleParent : null) != null) {

										VaultClientFolder folder = (VaultClientFolder) possibleParent;

										VaultClientFileColl foundFiles = null; 
										// Both result lists come back as out parameters through
										// ObjectRefWrapper boxes and are read again after the
										// call.
										ObjectRefWrapper foundFilesRef = Boxer.Box(foundFiles);

										VaultClientFolderColl foundFolders = null; 
										ObjectRefWrapper foundFoldersRef = Boxer.Box(foundFolders);

										ServerOperations.client.get_ClientInstance().GetFileAndFolderListsByRegex(folder, RegexArray,
												recursive, foundFilesRef, foundFoldersRef);
										foundFiles = (VaultClientFileColl) foundFilesRef.getValue();
										foundFolders = (VaultClientFolderColl) foundFoldersRef.getValue();
										if (foundFiles != null && foundFiles.get_Count() > 0)
											possibleParentFoldersFromThisRound.AddRange(foundFiles);
										if (foundFolders != null && foundFolders.get_Count() > 0)
											possibleParentFoldersFromThisRound.AddRange(foundFolders);
									}
								} else if ((possibleParent instanceof VaultClientFolder ? (VaultClientFolder) possibleParent : null) != null) {

									VaultClientFolder folder = (VaultClientFolder) possibleParent;

									VaultClientTreeObject foundobjs[] = GetObjectsByName(folder, wildcard, recursive);
									if (foundobjs != null && foundobjs.length > 0)
										possibleParentFoldersFromThisRound.AddRange(foundobjs);
								}
							}
						} finally {
							if (parents instanceof IDisposable)
								((IDisposable) parents).Dispose();
						}

						// The list is cloned before clearing, because clearing the shared list
						// would otherwise empty the candidates just assigned. Resetting recursive
						// limits ** to the one segment after it.
						possibleParentFoldersFromLastRound = (ArrayList) possibleParentFoldersFromThisRound.Clone();
						possibleParentFoldersFromThisRound.Clear();
						recursive = false;
					}
				}

				if (treeObjectType == null)
					treeObjectType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.VaultClientTreeObject")));
				// If any segment finds nothing, the result is an empty array, not an exception.
				return (VaultClientTreeObject[]) possibleParentFoldersFromLastRound.ToArray(Type.GetTypeFromHandle(treeObjectType));
			} else {
				VaultClientTreeObject to[] = new VaultClientTreeObject[1];
				VaultClientTreeObject vclientTreeObject = FindVaultTreeObjectAtReposOrLocalPath(repositoryPath);
				to[0] = vclientTreeObject;
				return to;
			}
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	//returns the common parent of the passed in files, or null, if no common parent was found

	public static String GetCommonParent(ArrayList arrayOfVaultFiles) {

		// The search starts from the first file's parent. For each later file it climbs upward
		// until the folder holds that file somewhere below it. Example: for $/a/b/x.txt then
		// $/a/c/y.txt, the search starts at $/a/b, fails there, and climbs to $/a, which is
		// returned. An empty list returns null.
		VaultClientFolder bestParentSoFar = null;
		bestParentSoFar = null;
		IEnumerator files = arrayOfVaultFiles.GetEnumerator();
		try {
			while (files.MoveNext()) {
				VaultClientFile cfile = (VaultClientFile) files.get_Current();
				if (bestParentSoFar == null)
					bestParentSoFar = cfile.get_Parent();
				else
					do {
						// FindFileRecursive searches the candidate's subtree by full path, so a
						// match means the candidate is an ancestor of this file.
						if (bestParentSoFar.FindFileRecursive(cfile.get_FullPath()) != null)
							break;
						bestParentSoFar = bestParentSoFar.get_Parent();
						// Climbing past the root means no shared folder exists. The enumerator is
						// still disposed by the finally block.
						if (bestParentSoFar == null)
							return null;
					} while (true);
			}
		} finally {
			if (files instanceof IDisposable)
				((IDisposable) files).Dispose();
		}

		if (bestParentSoFar != null)
			return bestParentSoFar.get_FullPath();
		else
			return null;
	}
	
	 /**
	  * Returns the shared RepositoryUtilAttrib descriptor only when the runtime class is exactly
	  * RepositoryUtil; a subclass instance gets null. The Class lookup is cached in thisClass
	  * after its first use.
	  */
	 public Type _GetType() throws ClassNotFoundException
	    {
	        return (thisClass != null ? thisClass : (thisClass = Class.forName("VelveVex.RepositoryUtil"))) == getClass() ? VelveVex.RepositoryUtil.RepositoryUtilAttrib._INSTANCE : null;
	    }

	    public RepositoryUtil(ITypeable typeable)
	    {
	        super(typeable);
	    }

	/**
	 * RepositoryUtilAttrib repeats both constants with the same values.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Describes this class's type, its constructor and its static method signatures through the
	 * TypeInfo base; each create method fills one category.
	 */
	public static class RepositoryUtilAttrib extends TypeInfo implements Cloneable
	{

	    public RepositoryUtilAttrib()
	    {
	    }

	    public void createMethodData()
	    {
    		ParameterInfo aparameter[] = null;
    		// In each array, slot 0 describes the return value with a null name, and the later
    		// slots describe the parameters by position. Void methods leave slot 0 null, as
    		// ValidateReposPath does here.
    		aparameter = new ParameterInfo[2];
    		aparameter[1] = TypeInfo.createParameterInfo("s", "System.String", 1, 0);  
    		addMethodData("ValidateReposPath", null, 150, 0, null, null, aparameter);			

    		aparameter = new ParameterInfo[2];
    		aparameter[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);  
    		aparameter[1] = TypeInfo.createParameterInfo("testPath", "System.String", 1, 0);  
    		// The entries mirror the static methods above by name and parameter type, so changing
    		// a signature means updating its entry.
    		addMethodData("CleanUpPathAndReturnRepositoryPath", null, 150, 0, null, null, aparameter);			

    		aparameter = new ParameterInfo[2];
    		aparameter[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);  
    		aparameter[1] = TypeInfo.createParameterInfo("testPath", "System.String", 1, 0);  
    		addMethodData("PathExists", null, 150, 0, null, null, aparameter);			

    		aparameter = new ParameterInfo[2];
    		aparameter[0] = TypeInfo.createParameterInfo(null, "FenvaNex.VaultClientTreeObjectColl", 0, 0);  
    		aparameter[1] = TypeInfo.createParameterInfo("id", "System.Int64", 1, 0);  
    		addMethodData("FindVaultTreeObjectsByObjID", null, 150, 0, null, null, aparameter);			

    		aparameter = new ParameterInfo[2];
    		aparameter[0] = TypeInfo.createParameterInfo(null, "FenvaNex.VaultClientTreeObject", 0, 0);  
    		aparameter[1] = TypeInfo.createParameterInfo("testPath", "System.String", 1, 0);  
    		addMethodData("FindVaultTreeObjectAtReposOrLocalPath", null, 150, 0, null, null, aparameter);			

    		aparameter = new ParameterInfo[2];
    		aparameter[0] = TypeInfo.createParameterInfo(null, "FenvaNex.VaultClientFolder", 0, 0);  
    		aparameter[1] = TypeInfo.createParameterInfo("testPath", "System.String", 1, 0);  
    		addMethodData("FindVaultFolderAtReposOrLocalPath", null, 150, 0, null, null, aparameter);			

    		aparameter = new ParameterInfo[2];
    		aparameter[0] = TypeInfo.createParameterInfo(null, "FenvaNex.VaultClientFile", 0, 0);  
    		aparameter[1] = TypeInfo.createParameterInfo("testPath", "System.String", 1, 0);  
    		addMethodData("FindVaultFileAtReposOrLocalPath", null, 150, 0, null, null, aparameter);			

    		aparameter = new ParameterInfo[4];
    		aparameter[0] = TypeInfo.createParameterInfo(null, "FenvaNex.VaultClientFolder", 0, 0);  
    		aparameter[1] = TypeInfo.createParameterInfo("file", "FenvaNex.VaultClientFile", 1, 0);  
    		aparameter[2] = TypeInfo.createParameterInfo("currentPath", "System.String", 2, 0);  
    		aparameter[3] = TypeInfo.createParameterInfo("labelName", "System.String", 3, 0);  
    		addMethodData("GetFakeLabelParent", null, 150, 0, null, null, aparameter);			

    		aparameter = new ParameterInfo[3];
    		aparameter[1] = TypeInfo.createParameterInfo("obj", "FenvaNex.VaultClientTreeObject", 1, 0);  
    		aparameter[2] = TypeInfo.createParameterInfo("isCheckout", "System.Boolean", 2, 0);  
    		addMethodData("CheckForWorkingFolder", null, 150, 0, null, null, aparameter);			

    		aparameter = new ParameterInfo[2];
    		aparameter[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);  
    		aparameter[1] = TypeInfo.createParameterInfo("folderPath", "System.String", 1, 0);  
    		addMethodData("NormalizeFolderPath", null, 150, 0, null, null, aparameter);			

    		aparameter = new ParameterInfo[1];
    		// Refresh has no parameters and no return value, so its single slot stays empty.
    		addMethodData("Refresh", null, 150, 0, null, null, aparameter);			

    		aparameter = new ParameterInfo[4];
    		aparameter[0] = TypeInfo.createParameterInfo(null, "FenvaNex.VaultClientTreeObject[]", 0, 0);  
    		aparameter[1] = TypeInfo.createParameterInfo("folder", "FenvaNex.VaultClientFolder", 1, 0);  
    		aparameter[2] = TypeInfo.createParameterInfo("name", "System.String", 2, 0);  
    		aparameter[3] = TypeInfo.createParameterInfo("recursive", "System.Boolean", 3, 0);  
    		addMethodData("GetObjectsByName", null, 150, 0, null, null, aparameter);			

    		aparameter = new ParameterInfo[2];
    		aparameter[0] = TypeInfo.createParameterInfo(null, "FenvaNex.VaultClientTreeObject[]", 0, 0);  
    		aparameter[1] = TypeInfo.createParameterInfo("repositoryPath", "System.String", 1, 0);  
    		addMethodData("MatchWildcardToTreeObjects", null, 150, 0, null, null, aparameter);			

    		aparameter = new ParameterInfo[2];
    		aparameter[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);  
    		aparameter[1] = TypeInfo.createParameterInfo("arrayOfVaultFiles", "System.Collections.ArrayList", 1, 0);  
    		addMethodData("GetCommonParent", null, 150, 0, null, null, aparameter);			

		}

	    public void createConstructorData()
	    {
	        ParameterInfo aparameter[] = null;
	        aparameter = new ParameterInfo[1];
	        // Only the parameterless constructor is registered; the ITypeable constructor is not
	        // listed.
	        addConstructorData(".ctor", 6278, 0, null, null, aparameter);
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
	        addTypeData("VelveVex.RepositoryUtil", "VelveVex", 1048577, null);
	    }

	    public RepositoryUtilAttrib(ITypeable itypeable)
	    {
	        super(itypeable);
	    }

	    public static RepositoryUtilAttrib createRepositoryUtilAttrib()
	    {
	        return new RepositoryUtilAttrib();
	    }

	    public static final long serialVersionUID = 13303790L;
	    public static final long versionSignature = 1355918497L;
	    /**
	     * Created once when the class is initialized, and handed out by _GetType.
	     */
	    public static final VelveVex.RepositoryUtil.RepositoryUtilAttrib _INSTANCE = createRepositoryUtilAttrib();
	}

	private static Class thisClass;
	/**
	 * Filled lazily by GetObjectsByName or MatchWildcardToTreeObjects, then reused.
	 */
	private static Type treeObjectType;
	
	public static UsageException createUsageException(String message) {return new UsageException(message);}
	public static VaultClientTreeObjectColl createVaultClientTreeObjectColl() {return new VaultClientTreeObjectColl();}
	public static VaultClientFolder createVaultClientFolder() {return new VaultClientFolder();}
	public static MD5CryptoServiceProvider createMD5CryptoServiceProvider() {return new MD5CryptoServiceProvider();}
	public static ASCIIEncoding createASCIIEncoding() {return new ASCIIEncoding();}
	public static ArrayList createArrayList() {return new ArrayList();}
	public static Wildcard createWildcard(String param1) {return new Wildcard(param1);}
	public static Regex createRegex(String param1) {return new Regex(param1);}

	//lets checked exceptions pass through methods that do not declare them
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T has no effect at run time, so the original throwable is thrown as it is.
		// The declared RuntimeException return type lets callers write throw rethrow(e), so a
		// method can end without a return statement.
		throw (T) thrown;
	}
}
