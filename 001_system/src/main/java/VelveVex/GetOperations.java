/*
 * Fetches repository items from a version-control client into local working folders or into
 * arbitrary destination folders, by plain path, wildcard, label or version number. Each public
 * entry point refreshes the shared client held in ServerOperations.client before it looks anything
 * up. Each one saves the working-folder native end-of-line override, replaces it with the caller's
 * OverrideEOL, and restores it in a finally block. It then issues the client's get call. Where the
 * call returns responses, any status other than 0 or 1590 is turned into an exception. Every
 * method that does the work catches any throwable, logs out when its status code is 1011, and
 * rethrows the original object through rethrow.
 */
package VelveVex;

import MelsaTro.VaultConnection;

import FenvaNex.VaultClientFile;
import FenvaNex.VaultClientFolder;
import FenvaNex.VaultClientTreeObject;
import FenvaNex.VaultClientTreeObjectColl;
import FenvaNex.VaultGetResponse;

import BrataZa.Misc;
import BrataZa.VaultFolderDelta;
import BrataZa.Wildcard;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.runtime.TypeUtils;

import system.ClrInt64;
import system.Collections.ArrayList;
import system.Collections.IEnumerator;
import system.Environment;
import system.Guid;
import system.IDisposable;
import system.ObjectRefWrapper;
import system.Text.RegularExpressions.Regex;
import system.Type;

/**
 * Holds only static entry points; the private constructor keeps it from being instantiated.
 */
public class GetOperations
{
    private GetOperations()
    {
    }

    /**
     * Expands each path through wildcard matching and fetches every matched folder or file into
     * its working folder, collecting all responses. Statuses are checked only after every object
     * has been fetched and the end-of-line option restored. So one failing file does not stop
     * later gets, but the call still fails afterwards.
     */
    public static void ProcessCommandGet(String objectPaths[], GetOptions getOptions)
    {
	VaultClientTreeObject treeobj;
	VaultClientTreeObject treeobjects[];
	ArrayList gresponses = null;
	int orig_OverrideNativeEOL;
	VaultGetResponse tmpresponse[];

	try
	{
		ServerOperations.client.get_ClientInstance().Refresh();

		// Merge value 3 is rewritten to 2 on the caller's GetOptions object itself, so the change
		// is still visible after this call returns; all other values pass through untouched.
		if (getOptions.Merge == 3)
		{
			getOptions.Merge = 2;
		}


		gresponses = new ArrayList();

		// The original override is kept here so the finally block can put it back even when a
		// lookup or get throws midway.
		orig_OverrideNativeEOL = ServerOperations.client.get_ClientInstance().get_WorkingFolderOptions().get_OverrideNativeEOL();
		ServerOperations.client.get_ClientInstance().get_WorkingFolderOptions().set_OverrideNativeEOL(getOptions.OverrideEOL);
		try
		{
			for (String objectPath : objectPaths)
			{
				// One path string may match several tree objects; a match list of length zero
				// simply contributes no gets.
				treeobjects = RepositoryUtil.MatchWildcardToTreeObjects(objectPath);

				for (VaultClientTreeObject v : treeobjects)
				{
					treeobj = v;
		            // The working-folder check runs for each matched object before any get is
		            // issued for it.
		            RepositoryUtil.CheckForWorkingFolder(treeobj, false);
					
	                // The raw path argument, not the matched object's path, is passed here, so a
	                // wildcard with three matches passes the same pattern string three times.
	                ServerOperations.client.get_ClientInstance().PerformPendingServerNamespaceChanges(objectPath);
	
	                if (treeobj instanceof VaultClientFolder)
					{
						// Folder gets honour the Recursive option; the client may return null
						// instead of an empty array, hence the guard before AddRange.
						tmpresponse = ServerOperations.client.get_ClientInstance().Get((VaultClientFolder)treeobj, getOptions.Recursive, true, getOptions.MakeWritable, getOptions.SetFileTime, getOptions.Merge, null);
						if (tmpresponse != null)
						{
							gresponses.AddRange(tmpresponse);
						}
						// Pending local deletions are applied only after folder gets, controlled
						// by PerformDeletions; file gets skip this step.
						ServerOperations.client.get_ClientInstance().PerformPendingLocalDeletions(objectPath, getOptions.PerformDeletions);
					}
					else
					{
						tmpresponse = ServerOperations.client.get_ClientInstance().Get((VaultClientFile)treeobj, true, getOptions.MakeWritable, getOptions.SetFileTime, getOptions.Merge, null);
						if (tmpresponse != null)
						{
							gresponses.AddRange(tmpresponse);
						}
					}
				}
			}
		}
		finally
		{
			ServerOperations.client.get_ClientInstance().get_WorkingFolderOptions().set_OverrideNativeEOL(orig_OverrideNativeEOL);
		}

		// gresponses was created before the loop, so only the count test matters. The first
		// response whose status is neither 0 nor 1590 aborts with that file's path and the message
		// mapped from its status code.
		if (gresponses != null && gresponses.get_Count() > 0)
		{
			IEnumerator enumerator = gresponses.GetEnumerator();
			try
			{
				while (enumerator.MoveNext())
				{
					VaultGetResponse vgr = ((VaultGetResponse)enumerator.get_Current());
					if (vgr.get_Response().get_Status() != 0 && vgr.get_Response().get_Status() != 1590)
					{
						throw(ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("Error getting {0}: {1}", vgr.get_File().get_FullPath(), VaultConnection.GetSoapExceptionMessage(vgr.get_Response().get_Status())))); 
					}
				}
			}
			finally
			{
				// The enumerator is disposed only when it implements IDisposable, and this runs
				// whether the scan completed or threw.
				if (enumerator instanceof IDisposable)
				{
					((IDisposable)enumerator).Dispose();
				}
			}
		}
	}
	catch (Throwable e)
	{
		// Only status 1011 triggers a logout. For any other code, including one taken from a
		// non-service exception, the throwable is just rethrown. Writing throw before rethrow
		// tells the compiler this path ends.
		int errorcode = VaultConnection.GetSoapExceptionStatusCodeInt(e);
		if (errorcode == 1011)
		{
			ServerOperations.Logout();
		}
		throw rethrow(e);
	}

    }
    /**
     * Fetches matched items into destPath instead of a working folder. Folders are fetched one at
     * a time, and their responses are checked right away. Files are gathered and fetched in a
     * single batch relative to their common repository parent. The method refuses a destPath that
     * equals the working folder already bound to an item.
     */
    public static void ProcessCommandGetToLocationOutsideWorkingFolder(
    		String objectPaths[],
    		GetOptions getOptions,
    		String destPath)
    {
	    int mergeType;
	    VaultGetResponse[] gresponses;
	    int orig_OverrideNativeEOL;
	    VaultClientTreeObject treeobj;
	    VaultClientTreeObject treeobjects[];
	    VaultClientFolder folder;
	    ArrayList files;

	    String tmpWF, commonRepositoryParentPath;

	    try
	    {
		ServerOperations.client.get_ClientInstance().Refresh();

		// The null check happens after the tree refresh, so a refresh failure surfaces before this
		// message.
		if (destPath == null)
		{
			throw(ExceptionStaticWrapper.ExceptionCtor("For this type of get, destPath cannot be null"));
		}

		// Maps the merge option to a local value without touching getOptions: 0 and 1 stay, 2
		// becomes 1, and anything else, such as 3 or -1, becomes 0. Only mergeType == 0 reaches
		// the client, so Merge 2 gives false and Merge 5 gives true.
		mergeType = getOptions.Merge;
		switch (mergeType)
		{
			case 0:
			case 1:
				break;
			case 2:
				mergeType = 1;
				break;
			default:
				mergeType = 0;
				break;
		}

	    gresponses = null;

		orig_OverrideNativeEOL = ServerOperations.client.get_ClientInstance().get_WorkingFolderOptions().get_OverrideNativeEOL();
		ServerOperations.client.get_ClientInstance().get_WorkingFolderOptions().set_OverrideNativeEOL(getOptions.OverrideEOL);
		try
		{

			files = new ArrayList();
			

			// For this call to get operation, we need to support wildcard overrides.
			// Since this supports getting multiple items, we need to check for the same working folder for each item
            // and create sub-operations as necessary.
			for (String objectPath : objectPaths)
			{
				treeobjects = RepositoryUtil.MatchWildcardToTreeObjects(objectPath);

				for (VaultClientTreeObject v : treeobjects)
				{
					treeobj = v;

					// A file has no working folder of its own to look up, so its parent folder is
					// used for the destPath comparison.
					folder = (treeobj instanceof VaultClientFolder ? (VaultClientFolder)treeobj:null);
					if (folder == null)
					{
						folder = treeobj.get_Parent();
					}

					tmpWF = ServerOperations.client.get_ClientInstance().get_TreeCache().GetBestWorkingFolder(folder);
					// Compares case-insensitively, and only destPath is normalized, so a destPath
					// of C:\Work\ and a working folder of c:\work are equal only if normalization
					// removes the trailing separator.
					if (tmpWF != null && StringStaticWrapper.Compare(Misc.NormalizeDiskPath(destPath), tmpWF, true) == 0)
					{
						throw(ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Concat("You have supplied a destPath which matches the working folder already associated with this object.  Remove the destpath argument when updating a local working folder, or remove the working folder association for ", folder.get_FullPath())));
					}

					if (treeobj instanceof VaultClientFolder)
					{
						// gresponses is overwritten for each folder, so each folder's responses
						// are checked immediately in the loop below before the next folder
						// replaces them.
						gresponses = ServerOperations.client.get_ClientInstance().GetToNonWorkingFolder((VaultClientFolder)treeobj, getOptions.Recursive, true, (mergeType == 0), getOptions.MakeWritable, getOptions.SetFileTime, destPath, null);
						if (gresponses != null)
						{
							for (VaultGetResponse vgr : gresponses)
							{
								if (vgr.get_Response().get_Status() != 0 && vgr.get_Response().get_Status() != 1590)
								{
									throw(ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("Error getting {0}: {1}", vgr.get_File().get_FullPath(), VaultConnection.GetSoapExceptionMessage(vgr.get_Response().get_Status()))));
								}
							}
						}
					}
					else
					{
						// Files are not fetched here; they are deferred so they can be fetched
						// together after every path has been expanded.
						files.Add((VaultClientFile)treeobj);
					}
				}
			}

			if (files.get_Count() > 0)
			{
				// The common repository parent of all collected files is passed with destPath to
				// the one batched call below.
				commonRepositoryParentPath = RepositoryUtil.GetCommonParent(files);

				// Resolves the runtime Type for VaultClientFile so that ArrayList.ToArray produces
				// a typed array that can be cast to VaultClientFile[].
				Type vaultClientFileType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.VaultClientFile")));
				gresponses = ServerOperations.client.get_ClientInstance().GetToNonWorkingFolder(
						(VaultClientFile[])(files.ToArray(Type.GetTypeFromHandle(vaultClientFileType))),
						true,
						(mergeType == 0),
						getOptions.MakeWritable,
						getOptions.SetFileTime,
						commonRepositoryParentPath,
						destPath,
						null);
			}
		}
		finally
		{
			ServerOperations.client.get_ClientInstance().get_WorkingFolderOptions().set_OverrideNativeEOL(orig_OverrideNativeEOL);
		}

		// Holds the batched file responses when any files were collected. Otherwise it holds the
		// last folder's responses, which already passed the check inside the loop, or null when
		// nothing matched.
		if (gresponses != null)
		{
			for (VaultGetResponse vgr : gresponses)
			{
				if (vgr.get_Response().get_Status() != 0 && vgr.get_Response().get_Status() != 1590)
				{
					throw(ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("Error getting {0}: {1}", vgr.get_File().get_FullPath(), VaultConnection.GetSoapExceptionMessage(vgr.get_Response().get_Status()))));
				}
			}
		}
	}
	catch (Throwable e)
	{
		int errorcode = VaultConnection.GetSoapExceptionStatusCodeInt(e);
		if (errorcode == 1011)
		{
			ServerOperations.Logout();
		}
		throw rethrow(e);
	}

    }
    /**
     * Label get into destPath with no working folder; passing null for the working folder sends
     * performLabelGet down its destPath branch.
     */
    public static void ProcessCommandGetLabelToLocationOutsideWorkingFolder(
    		String objectPath,
    		String label,
    		String labelSubItem,
    		GetOptions getOptions,
    		String destPath)
    {
		performLabelGet(objectPath, label, labelSubItem, null, destPath, getOptions);
    }
    /**
     * Label get into a temporary working folder; the null destPath sends performLabelGet down the
     * branch that registers tmpWorkingFolder for the label root.
     */
    public static void ProcessCommandGetLabelToTempWorkingFolder(
    		String objectPath,
    		String label,
    		String labelSubItem,
    		GetOptions getOptions,
    		String tmpWorkingFolder
    		)
    {
	    performLabelGet(objectPath, label, labelSubItem, tmpWorkingFolder, null, getOptions);
    }

    /**
     * Resolves the item, fetches the label's structure through by-reference holders, and requires
     * the item's ID to appear exactly once in that structure. It then fetches data either into
     * destPath or into labelWorkingFolder. When the item is shared to several places, it fails
     * with a list of candidate label paths instead.
     */
    private static void performLabelGet(
    		String objectPath,
    		String label,
    		String labelSubItem,
    		String labelWorkingFolder,
    		String destPath,
    		GetOptions go)
    {
    	boolean bSuccess;
    	String discoveredPaths[]=null;
    	VaultClientTreeObject labelStructure=null;
    	long labelSubItemId;
    	long labelID=0;
    	int mergeType;
    	
    	VaultClientTreeObject reposTreeObj = null;
    	
    	int orig_OverrideNativeEOL;

    	VaultClientTreeObjectColl treeObjects = null;

	    try
	    {
    		bSuccess = false;
    		labelStructure = null;
    		labelSubItemId = 0;
    		labelID = 0;

    		// Convert the merge type.
    		mergeType = go.Merge;
    		// Same mapping as elsewhere: 0 and 1 kept, 2 becomes 1, and anything else becomes 0;
    		// go itself is not modified.
    		switch (mergeType)
    		{
    			case 0:
    			case 1:
    				break;
    			case 2:
    				mergeType = 1;
    				break;
    			default:
    				mergeType = 0;
    				break;
    		}

    		// Refresh the tree to make sure we didn't miss any updates.
    		ServerOperations.client.get_ClientInstance().Refresh();

    		// Validate our paths.
    		reposTreeObj = RepositoryUtil.FindVaultTreeObjectAtReposOrLocalPath(objectPath);
    		// The ID of the item resolved from the current tree is what gets searched for inside
    		// the label structure further down.
    		labelSubItemId = reposTreeObj.get_ID();

    		// Initiate the get.
    		orig_OverrideNativeEOL = ServerOperations.client.get_ClientInstance().get_WorkingFolderOptions().get_OverrideNativeEOL();
    		ServerOperations.client.get_ClientInstance().get_WorkingFolderOptions().set_OverrideNativeEOL(go.OverrideEOL);
    		try
    		{

                long rootID=0;

                // By-reference holders for the values filled in by the structure lookup.
                ClrInt64 labelIDRef = Boxer.Box(labelID);
                // The values in these holders are read back after the call, because the structure
                // lookup fills them in place of return values.
                ObjectRefWrapper discoveredPathsRef = Boxer.Box(discoveredPaths);
                ObjectRefWrapper labelStructureRef = Boxer.Box(labelStructure);
                ClrInt64 rootIDRef = Boxer.Box(rootID);

    			// Figure out if this item needs to be uniquified.
    			try
    			{
    				bSuccess = ServerOperations.client.get_ClientInstance().GetByLabel_GetStructure(reposTreeObj.get_FullPath(),
    					label,
    					labelIDRef,
    					labelSubItem /* can be null */,
    					discoveredPathsRef,
    					labelStructureRef,
    					rootIDRef);
    			}
    			catch (Throwable e)
    			{
    				// When the call failed before producing any label structure, the error is
    				// re-raised naming the label and item along with the original message.
    				// Otherwise the original throwable propagates.
    				if (labelStructureRef.getValue() == null)
    				{
    					throw(ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("Could not find label \"{0}\" created at item \"{1}\".  {2}", label, reposTreeObj.get_FullPath(), ExceptionStaticWrapper.getMessage(e))));
    				}
    				else
    				{
    					throw e;
    				}
    			}

    			// The outputs are copied out of the holders only after a successful call, so
    			// nothing below reads a stale value.
    			labelID = labelIDRef.getValue();
    			discoveredPaths = (String[])discoveredPathsRef.getValue();
    			labelStructure = (VaultClientTreeObject)labelStructureRef.getValue();

    			// A false result is reported as the item being shared to several places. Each
    			// discovered path becomes one line indented by three spaces, so two paths a/x and
    			// b/x yield two such lines in the message.
    			if (!bSuccess)
    			{
    				String subItemOptions = "";
    				for (String item : discoveredPaths)
    				{
    					subItemOptions = subItemOptions + StringStaticWrapper.Format("   {0}{1}", item, Environment.get_NewLine());
    				}
    				
    				throw(ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("The specified item is shared to multiple places in the label structure.{0}Please use \"vault.exe GETLABEL '{1}' '{2}' labelpath\", where labelpath is one of:{0}{0}{3}",
    					new Object[] {
    					Environment.get_NewLine(),
    					reposTreeObj.get_FullPath(),
    					label,
    					subItemOptions })));
    			}
    			else
    			{
    				treeObjects = new VaultClientTreeObjectColl();
    				ObjectRefWrapper treeObjectsRef = Boxer.Box(treeObjects);
    				// A file label matches only when its own ID equals the item's ID; otherwise
    				// the collection stays empty and the count check below reports it as not
    				// found.
    				if (labelStructure instanceof VaultClientFile)
    				{
    					if (((VaultClientFile)labelStructure).get_ID() == labelSubItemId)
    					{
    						treeObjects.Add(labelStructure);
    					}
    				}
    				else
    				{
    					((VaultClientFolder)labelStructure).FindTreeObjectsRecursive(labelSubItemId, treeObjectsRef);
    					// The collection is read back from its holder because the recursive search
    					// receives it by reference and may hand back a different instance.
    					treeObjects = (VaultClientTreeObjectColl)treeObjectsRef.getValue();
    				}

    				// Zero matches means not found and more than one means ambiguous; only exactly
    				// one match continues to the actual get.
    				if (treeObjects.get_Count() < 1)
    				{
    					throw(ExceptionStaticWrapper.ExceptionCtor("The specified item could not be found in the label."));
    				}
    				else if (treeObjects.get_Count() > 1)
    				{
    					throw(ExceptionStaticWrapper.ExceptionCtor("The specified item was not specific within the label."));
    				}
    				else
    				{
    					VaultClientTreeObject treeObject = treeObjects.get_Item$LFenvaNex_VaultClientTreeObject$$$VaultClientTreeObjectColl$I$(0);
    					// The caller's labelSubItem is replaced by the first discovered path
    					// before it is handed to the data calls below.
    					labelSubItem = discoveredPaths[0];

    					// Perform the actual get.
    					if (destPath != null)
    					{
    						// With a destPath, merge reaches the client as the boolean mergeType
    						// == 0. The working-folder branch below passes the integer mergeType
    						// instead.
    						if (labelStructure instanceof VaultClientFolder)
    						{
    							ServerOperations.client.get_ClientInstance().GetByLabelToNonWorkingFolder_GetData((VaultClientFolder)labelStructure,
    								go.Recursive, (mergeType == 0), go.MakeWritable, go.SetFileTime, destPath, null, labelID, reposTreeObj.get_FullPath(), labelSubItem);
    						}
    						else
    						{
    							// A file label is given a new parent folder with a freshly
    							// generated GUID name, and the file is attached to it in both
    							// directions before the non-working-folder file get.
    							VaultClientFolder parent = new VaultClientFolder();
    							parent.set_Name(Guid.NewGuid().toString());
    							parent.get_Files().Add((VaultClientFile)labelStructure);
    							((VaultClientFile)labelStructure).set_Parent(parent);

    							ServerOperations.client.get_ClientInstance().GetByLabelToNonWorkingFolder_GetData((VaultClientFile)labelStructure,
    								(mergeType == 0), go.MakeWritable, go.SetFileTime, destPath, null, labelID, reposTreeObj.get_FullPath(), labelSubItem);
    						}
    					}
    					else
    					{
		    				VaultClientFolder labelRootFolder = null;

	    					// Guards the single stored element itself, since the count check only
	    					// proved the collection held one entry.
	    					if (treeObject == null)
    						{
    							throw(ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("{0} does not exist in the label structure for {1}",
    									reposTreeObj.get_FullPath(), label)));
    						}
    						else
    						{
    		    				// The root chosen here is the path that labelWorkingFolder gets
    		    				// bound to in the tree cache.
    		    				if (labelStructure instanceof VaultClientFolder)
        						{
        							// For a folder label, the root is the matched item when it is a
        							// folder, else labelStructure itself: the folder fetched below.
        							labelRootFolder = (VaultClientFolder)(treeObject instanceof VaultClientFolder ? treeObject : labelStructure);
        						}
        						else
        						{
        							// A file label has no folder of its own, so a substitute
        							// parent built from the file, item path and label stands in as
        							// the root.
        							labelRootFolder = RepositoryUtil.GetFakeLabelParent((VaultClientFile)labelStructure, reposTreeObj.get_FullPath(), label);
        						}

    	    					// Binds labelWorkingFolder to the label root's path in the tree
    	    					// cache before the data fetch that follows.
    	    					ServerOperations.client.get_ClientInstance().get_TreeCache().SetLabelWorkingFolder(labelRootFolder.get_FullPath(), labelWorkingFolder);

        						if (labelStructure instanceof VaultClientFolder)
        						{
        							ServerOperations.client.get_ClientInstance().GetByLabel_GetData((VaultClientFolder)labelStructure, go.Recursive, go.MakeWritable, go.SetFileTime, mergeType, null, labelID, reposTreeObj.get_FullPath(), labelSubItem);
        						}
        						else /* labelStructure should be of type VaultClienFile here */
	    						{
        							ServerOperations.client.get_ClientInstance().GetByLabel_GetData((VaultClientFile)labelStructure, go.MakeWritable, go.SetFileTime, mergeType, null, labelID, reposTreeObj.get_FullPath(), labelSubItem);
	    						}
    					    }
    					}
    				}
    			}
    		}
    		finally
    		{
    			ServerOperations.client.get_ClientInstance().get_WorkingFolderOptions().set_OverrideNativeEOL(orig_OverrideNativeEOL);
    		}
    	
	    }
	    catch (Throwable e)
	    {
		    int errorcode = VaultConnection.GetSoapExceptionStatusCodeInt(e);
		    if (errorcode == 1011)
		    {
			    ServerOperations.Logout();
		    }
		    throw rethrow(e);
	    }
    }
    /**
     * Version get into the item's working folder; a null destination selects that branch in
     * performGetVersion.
     */
    public static void ProcessCommandGetVersion(String objectPath, int version, GetOptions getOptions)
    {
    	performGetVersion(objectPath, version, null, getOptions);
    }
    /**
     * Version get into destPath; a non-null destination selects the non-working-folder calls in
     * performGetVersion.
     */
    public static void ProcessCommandGetVersionToLocationOutsideWorkingFolder(String objectPath, int version, GetOptions getOptions, String destPath)
    {
    	performGetVersion(objectPath, version, destPath, getOptions);
    }
    /**
     * Resolves the item and builds a tree object for the requested version. A folder's version
     * structure comes from the server, while a file uses the file found in the cached repository
     * tree. It then fetches into the working folder or strDestFolder and checks every response. A
     * null response array is reported as a missing version.
     */
    private static void performGetVersion(String objectPath, int version, String strDestFolder, GetOptions getOptions)
    {
	    VaultClientTreeObject treeObjectToRetrieve = null;
	    int mergeType;
	    VaultGetResponse[] getResponses = null;
	    VaultClientFile vcFile;
	    VaultClientFolder vcFolder;
		VaultFolderDelta vfDelta;
	    int orig_OverrideNativeEOL;

	    try
	    {
		    ServerOperations.client.get_ClientInstance().Refresh();

		    treeObjectToRetrieve = RepositoryUtil.FindVaultTreeObjectAtReposOrLocalPath(objectPath);

		    mergeType = getOptions.Merge;
		    switch (mergeType)
		    {
			    case 0:
			    case 1:
				    break;
			    case 2:
				    mergeType = 1;
				    break;
			    default:
				    mergeType = 0;
				    break;
		    }

		    getResponses = null;
		    orig_OverrideNativeEOL = ServerOperations.client.get_ClientInstance().get_WorkingFolderOptions().get_OverrideNativeEOL();
		    ServerOperations.client.get_ClientInstance().get_WorkingFolderOptions().set_OverrideNativeEOL(getOptions.OverrideEOL);
		    try
		    {
			    if (treeObjectToRetrieve instanceof VaultClientFolder)
			    {
				    vcFolder = (VaultClientFolder)treeObjectToRetrieve;
				    // Sets the version on the folder object returned by the lookup, before its
				    // structure for that version is requested.
				    vcFolder.set_Version(version);

				    vfDelta = new VaultFolderDelta();
				    ObjectRefWrapper vfDeltaRef = Boxer.Box(vfDelta);
				    try
				    {
					    ServerOperations.client.get_ClientInstance().get_Connection().GetBranchStructure(ServerOperations.client.get_ClientInstance().get_ActiveRepositoryID(), treeObjectToRetrieve.get_FullPath(), vcFolder.get_ID(), version, vfDeltaRef, false);
				    }
				    catch (Throwable lsex)
				    {
					    // An object-version ID below 1 in the partly filled delta is read as the
					    // version not existing. Asking for version 7 of a folder that has only 5
					    // would give "There is no version 7 of ...". Other failures are rethrown
					    // unchanged.
					    if (((VaultFolderDelta)vfDeltaRef.getValue()).get_ObjVerID() < 1)
					    {
						    throw(ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Concat(new Object[] { "There is no version ", Boxer.Box(version), " of ", treeObjectToRetrieve.get_FullPath(), " in ", ServerOperations.client.get_ClientInstance().get_Repository().get_RepName(), "." })));
					    }
					    else
					    {
						    throw(lsex);
					    }
				    }
				    // The folder actually fetched is rebuilt from the returned delta while keeping
				    // the original folder's parent.
				    vcFolder = new VaultClientFolder((VaultFolderDelta)vfDeltaRef.getValue(), vcFolder.get_Parent());

				    if (strDestFolder == null)
				    {
					    // Without a destination, the rebuilt folder must resolve to a working
					    // folder; otherwise the get would have nowhere to write.
					    if (ServerOperations.client.get_ClientInstance().get_TreeCache().GetBestWorkingFolder(vcFolder) == null)
					    {
						    throw(ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Concat(vcFolder.get_FullPath(), " has no working folder set.")));
					    }
					    getResponses = ServerOperations.client.get_ClientInstance().Get(vcFolder, getOptions.Recursive, false, getOptions.MakeWritable, getOptions.SetFileTime, mergeType, null);
				    }
				    else
				    {
					    getResponses = ServerOperations.client.get_ClientInstance().GetByDisplayVersionToNonWorkingFolder(vcFolder, getOptions.Recursive, getOptions.MakeWritable, getOptions.SetFileTime, strDestFolder, null);
				    }
			    }
			    else /* treeObjectToRetreive is a VaultClientFile */
			    {
				    vcFile = (VaultClientFile)treeObjectToRetrieve;
				    // A new VaultClientFile is built from the file found by full path under the
				    // cached repository root, and the requested version is set on that new object.
				    vcFile = new VaultClientFile(ServerOperations.client.get_ClientInstance().get_TreeCache().get_Repository().get_Root().FindFileRecursive(treeObjectToRetrieve.get_FullPath()));
				    vcFile.set_Version(version);

				    if (strDestFolder == null)
				    {
					    getResponses = ServerOperations.client.get_ClientInstance().GetByDisplayVersion(vcFile, getOptions.MakeWritable, getOptions.SetFileTime, mergeType,
							    null);
				    }
				    else
				    {
					    // The parent's repository path is passed with the destination for the
					    // file's non-working-folder get.
					    getResponses = ServerOperations.client.get_ClientInstance().GetByDisplayVersionToNonWorkingFolder(vcFile, getOptions.MakeWritable, getOptions.SetFileTime,
							    vcFile.get_Parent().get_FullPath(), strDestFolder, null);
				    }
			    }
		    }
		    finally
		    {
			    ServerOperations.client.get_ClientInstance().get_WorkingFolderOptions().set_OverrideNativeEOL(orig_OverrideNativeEOL);
		    }

		    // The client returning null rather than an array is treated as the requested version
		    // not existing.
		    if (getResponses == null)
		    {
			    throw(ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("Error getting {0}: Version does not exist.",
					    treeObjectToRetrieve.get_FullPath())));
		    }

		    for (VaultGetResponse vgr : getResponses)
		    {
			    if (vgr.get_Response().get_Status() != 0 && vgr.get_Response().get_Status() != 1590)
			    {
				    throw(ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("Error getting {0}: {1}", vgr.get_File().get_FullPath(),
						    VaultConnection.GetSoapExceptionMessage(vgr.get_Response().get_Status()))));
			    }
		    }
	    }
	    catch (Throwable e)
	    {
		    int errorcode = VaultConnection.GetSoapExceptionStatusCodeInt(e);
		    if (errorcode == 1011)
		    {
			    ServerOperations.Logout();
		    }
		    throw rethrow(e);
	    }
    }
    /**
     * Fetches the files matching any of the wildcards under one folder into its working folder.
     * Merge 3 is narrowed to 2 in a local copy, so getOptions is not modified. No responses come
     * back here, so only thrown errors are reported.
     */
    public static void ProcessCommandGetWildcard(
    		String folderPath,
    		String wildcardArray[],
    		GetOptions getOptions)
    {
	    ArrayList RegexArray = null;
	    int mergeType;
	    boolean bCaseInsensitive;
	    VaultClientFolder vcfolder = null;
	    int orig_OverrideNativeEOL;
		
	    try
	    {
		    RegexArray = new ArrayList();

		    mergeType = getOptions.Merge;

		    if (mergeType == 3)
		    {
			    mergeType = 2;
		    }

		    // Refresh the tree to make sure we didn't miss any updates.
		    ServerOperations.client.get_ClientInstance().Refresh();

		    // Wildcards are always matched case-insensitively.
		    bCaseInsensitive = true;

		    // Pre-compile regular expressions.
    		for (String wildcard : wildcardArray)
    		{
			    // Each wildcard becomes one case-insensitive Regex, in the same order as
			    // wildcardArray; an empty array yields an empty pattern list.
			    Wildcard Wildcard = new Wildcard(wildcard);
			    Regex re = new Regex(Wildcard.ToRegex(bCaseInsensitive));
			    RegexArray.Add(re);
		    }

		    vcfolder = RepositoryUtil.FindVaultFolderAtReposOrLocalPath(folderPath);

		    orig_OverrideNativeEOL = ServerOperations.client.get_ClientInstance().get_WorkingFolderOptions().get_OverrideNativeEOL();
		    ServerOperations.client.get_ClientInstance().get_WorkingFolderOptions().set_OverrideNativeEOL(getOptions.OverrideEOL);
		    try
		    {
	            // Same order as the plain get: working-folder check, then pending namespace
	            // changes, then the regex get, then local deletions controlled by
	            // PerformDeletions.
	            RepositoryUtil.CheckForWorkingFolder(vcfolder, false);
	            ServerOperations.client.get_ClientInstance().PerformPendingServerNamespaceChanges(folderPath);
			    ServerOperations.client.get_ClientInstance().GetByRegex(vcfolder, RegexArray, getOptions.Recursive, true, getOptions.MakeWritable, getOptions.SetFileTime, mergeType, null);
	            ServerOperations.client.get_ClientInstance().PerformPendingLocalDeletions(folderPath, getOptions.PerformDeletions);
		    }
		    finally
		    {
			    ServerOperations.client.get_ClientInstance().get_WorkingFolderOptions().set_OverrideNativeEOL(orig_OverrideNativeEOL);
		    }
	    }
	    catch (Throwable e)
	    {
		    int errorcode = VaultConnection.GetSoapExceptionStatusCodeInt(e);
		    if (errorcode == 1011)
		    {
			    ServerOperations.Logout();
		    }
		    throw rethrow(e);
	    }
    }
    /**
     * Wildcard get into destPath. Merge is mapped as in the other non-working-folder gets, and no
     * working-folder check, namespace changes or local deletions are done. destPath is not checked
     * for null here.
     */
    public static void ProcessCommandGetWildcardToNonWorkingFolder(
    		String folderPath,
    		String wildcardArray[],
    		GetOptions getOptions,
    		String destPath)
    {
	    ArrayList RegexArray = null;
	    int mergeType;
	    boolean bCaseInsensitive;
	    VaultClientFolder vcfolder = null;
	    int orig_OverrideNativeEOL;
	    try
	    {
		    RegexArray = new ArrayList();

		    mergeType = getOptions.Merge;
		    switch (mergeType)
		    {
			    case 0:
			    case 1:
				    break;
			    case 2:
				    mergeType = 1;
				    break;
			    default:
				    mergeType = 0;
				    break;
		    }

		    // Refresh the tree to make sure we didn't miss any updates.
		    ServerOperations.client.get_ClientInstance().Refresh();

		    // Wildcards are always matched case-insensitively.
		    bCaseInsensitive = true;

		    // Pre-compile regular expressions.
    		for (String wildcard : wildcardArray)
    		{
			    Wildcard Wildcard = new Wildcard(wildcard);
			    Regex re = new Regex(Wildcard.ToRegex(bCaseInsensitive));
			    RegexArray.Add(re);
		    }

		    vcfolder = RepositoryUtil.FindVaultFolderAtReposOrLocalPath(folderPath);

		    orig_OverrideNativeEOL = ServerOperations.client.get_ClientInstance().get_WorkingFolderOptions().get_OverrideNativeEOL();
		    ServerOperations.client.get_ClientInstance().get_WorkingFolderOptions().set_OverrideNativeEOL(getOptions.OverrideEOL);
		    try
		    {
			    ServerOperations.client.get_ClientInstance().GetByRegexToNonWorkingFolder(vcfolder, RegexArray, getOptions.Recursive, true, (mergeType == 0), getOptions.MakeWritable, getOptions.SetFileTime, destPath, null);
		    }
		    finally
		    {
			    ServerOperations.client.get_ClientInstance().get_WorkingFolderOptions().set_OverrideNativeEOL(orig_OverrideNativeEOL);
		    }

	    }
	    catch (Throwable e)
	    {
		    int errorcode = VaultConnection.GetSoapExceptionStatusCodeInt(e);
		    if (errorcode == 1011)
		    {
			    ServerOperations.Logout();
		    }
		    throw rethrow(e);
	    }
    	
    }

    // Rethrows any throwable without requiring it to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
	    // At each call site T is inferred as RuntimeException, and the cast is erased at run time.
	    // So the original throwable, checked or not, propagates unchanged, and this method never
	    // returns normally.
	    throw (T) thrown;
    }
}
