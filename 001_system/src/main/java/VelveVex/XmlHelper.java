/*
 * Serialises client-side version-control objects and work-item records into XML through a
 * caller-supplied XmlWriter, with one static XmlOutput overload per input type so that the
 * compiler picks the writer from the argument type. Each overload opens an element, writes child
 * elements or attributes for the object's fields and closes the element, so the writer's nesting
 * stays balanced whenever a call returns normally. Collections are walked in their own order; some
 * overloads hand each entry to the single-item overload, and the folder overload recurses into
 * subfolders. Numbers become text through boxed ClrInt32/ClrInt64 holders that are reused across
 * loop passes. The folder and modified-file paths read live state from ServerOperations.client, so
 * its client instance must exist before those overloads run; XmlHelperAttrib supplies the type
 * metadata that _GetType returns.
 */
package VelveVex;

import FenveVio.MantisCategory;
import FenveVio.MantisCustomLabel;
import FenveVio.MantisItem;
import FenveVio.MantisItemAttachmentFullDetail;
import FenveVio.MantisItemExpanded;
import FenveVio.MantisItemFullDetail;
import FenveVio.MantisItemType;
import FenveVio.MantisMilestone;
import FenveVio.MantisPlatform;
import FenveVio.MantisPriority;
import FenveVio.MantisProject;
import FenveVio.MantisStatus;
import FenveVio.MantisTimeEstimate;
import FenveVio.MantisUser;
import FenveVio.MilestoneAaG;
import FenveVio.SavedQuery;

import FenvaNex.ChangeSetItem;
import FenvaNex.ChangeSetItemColl;
import FenvaNex.ChangeSetItem_AddFile;
import FenvaNex.ChangeSetItem_AddFolder;
import FenvaNex.ChangeSetItem_AddPartialFolder;
import FenvaNex.ChangeSetItem_ChangeExtProperties;
import FenvaNex.ChangeSetItem_ChangeFileProperties;
import FenvaNex.ChangeSetItem_CheckedOutMissing;
import FenvaNex.ChangeSetItem_CopyBranch;
import FenvaNex.ChangeSetItem_CreateFolder;
import FenvaNex.ChangeSetItem_DeleteFile;
import FenvaNex.ChangeSetItem_DeleteFolder;
import FenvaNex.ChangeSetItem_Modified;
import FenvaNex.ChangeSetItem_Move;
import FenvaNex.ChangeSetItem_Obliterate;
import FenvaNex.ChangeSetItem_Pin;
import FenvaNex.ChangeSetItem_Rename;
import FenvaNex.ChangeSetItem_Rollback;
import FenvaNex.ChangeSetItem_Share;
import FenvaNex.ChangeSetItem_ShareBranch;
import FenvaNex.ChangeSetItem_Snapshot;
import FenvaNex.ChangeSetItem_Undelete;
import FenvaNex.ChangeSetItem_Unmodified;
import FenvaNex.ChangeSetItem_Unpin;
import FenvaNex.VaultClientCheckOutItem;
import FenvaNex.VaultClientCheckOutList;
import FenvaNex.VaultClientCheckOutUser;
import FenvaNex.VaultClientFile;
import FenvaNex.VaultClientFolder;
import FenvaNex.VaultClientTreeObject;
import FenvaNex.WorkingFolder;
import FenvaNex.WorkingFolderFileStatus;

import BrataZa.VaultBlameRegionResponse;
import BrataZa.VaultHistoryItem;
import BrataZa.VaultHistoryType;
import BrataZa.VaultRepositoryInfo;
import BrataZa.VaultTxDetailHistoryItem;
import BrataZa.VaultTxHistoryItem;

import clr.System.Collections.IEnumerableStaticWrapper;
import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ClrInt32;
import system.ClrInt64;
import system.Collections.IEnumerator;
import system.Collections.SortedList;
import system.DateTime;
import system.IDisposable;
import system.Reflection.ParameterInfo;
import system.Text.RegularExpressions.Match;
import system.Text.RegularExpressions.MatchCollection;
import system.Text.RegularExpressions.Regex;
import system.Type;
import system.Xml.XmlWriter;

///	XmlHelper is a static class whose job is to translate objects we may need
///	into xml text.
public class XmlHelper extends system.Object implements Cloneable, ITypeableImplementable {

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Filled lazily by _GetType with the Class for VelveVex.XmlHelper and shared by every
	 * instance; it stays null until the first call.
	 */
	private static Class thisClass = null;

	/**
	 * The no-argument constructor is private, so outside code cannot create an instance this way;
	 * every output method is static and needs no instance.
	 */
	private XmlHelper() {
	}

	/**
	 * Turns a raw working-folder status code into display text. Code 0 gives the empty string; any
	 * other value is stored into a fresh WorkingFolderFileStatus, and that object's string form is
	 * returned. The changeset overload uses it for the modifiedstatus child.
	 */
	private static String GetStatusString(int st) {
		String result = null;
		WorkingFolderFileStatus status;

		if (st == 0) {
			result = StringStaticWrapper.Empty;
		} else {
			status = new WorkingFolderFileStatus();
			status.value__ = st;
			result = status.toString();
		}

		return result;
	}

	/**
	 * Writes an XML comment naming the user and the change comment, split by a CRLF, followed by a
	 * blame element with user, version, comment and txDate children. The comment sits before the
	 * blame element as its sibling, not inside it.
	 */
	public static void XmlOutput(XmlWriter xml, VaultBlameRegionResponse vbrr) {
		xml.WriteComment(StringStaticWrapper.Format("User {0} last changed region with the comment:\r\n {1}", vbrr.UserName, vbrr.Comment));
		xml.WriteStartElement("blame");

		xml.WriteElementString("user", vbrr.UserName);
		// The version text comes from an OriginatingVersionRef wrapped around vbrr, whose getValue
		// reads the response's OriginatingVersion field directly rather than a copy.
		xml.WriteElementString("version", new XmlHelper.OriginatingVersionRef(
			vbrr).toString());
		xml.WriteElementString("comment", vbrr.Comment);
		xml.WriteElementString("txDate", vbrr.TxDate.toString());

		xml.WriteEndElement();
	}

	/**
	 * Writes one vaulttreeobject element with name, fullpath, the three numeric ids and the two
	 * dates as children. The long locals only seed the boxed holders, and each holder is set to
	 * the live getter value just before its text is written, so the starting zeros never reach the
	 * output.
	 */
	public static void XmlOutput(XmlWriter xml, VaultClientTreeObject treeObject) {
		long objectId = 0, version = 0, objVerId = 0;
		ClrInt64 tempLong, tempLong2, tempLong3;

		tempLong = Boxer.Box(objectId);
		tempLong2 = Boxer.Box(version);
		tempLong3 = Boxer.Box(objVerId);

		xml.WriteStartElement("vaulttreeobject");
		xml.WriteElementString("name", treeObject.get_Name());
		xml.WriteElementString("fullpath", treeObject.get_FullPath());

		tempLong.setValue((objectId = treeObject.get_ID()));
		xml.WriteElementString("objectid", tempLong.toString());

		tempLong2.setValue((version = treeObject.get_Version()));
		xml.WriteElementString("version", tempLong2.toString());

		tempLong3.setValue((objVerId = treeObject.get_ObjVerID()));
		xml.WriteElementString("objverid", tempLong3.toString());

		// Both dates are written in DateTime's default string form, so their format follows that
		// type's text conversion.
		xml.WriteElementString("transactiondate", treeObject.get_TxDate()
			.toString());
		xml.WriteElementString("modifieddate", treeObject.get_ModifiedDate()
			.toString());

		xml.WriteEndElement();
	}

	/**
	 * Writes a checkoutlist element that holds one checkoutitem per file and, inside each item,
	 * one checkoutuser per user holding a checkout on that file. A null or empty list still yields
	 * an empty checkoutlist element, because the start and end writes sit outside the count check.
	 */
	public static void XmlOutput(XmlWriter xml,
		VaultClientCheckOutList checkOuts) {
		long cofileid = 0;
		VaultClientCheckOutUser couser[] = null;
		int coc = 0;
		long version = 0;
		long folderId = 0;

		ClrInt64 tempLong, tempLong2, tempLong3;

		tempLong = Boxer.Box(cofileid);
		tempLong2 = Boxer.Box(version);
		tempLong3 = Boxer.Box(folderId);

		xml.WriteStartElement("checkoutlist");

		// Short-circuit order matters here: get_Count is only called once the null check has
		// passed.
		if ((checkOuts != null) && (checkOuts.get_Count() > 0)) {
			IEnumerator enumerator = checkOuts.GetEnumerator();

			try {
				while (enumerator.MoveNext()) {
					VaultClientCheckOutItem checkOutItem = (VaultClientCheckOutItem) enumerator
						.get_Current();

					xml.WriteStartElement("checkoutitem");

					// The item's id child is the file id. The per-user entries below carry each
					// individual checkout's version, path and folder id.
					tempLong.setValue((cofileid = checkOutItem.get_FileID()));
					xml.WriteElementString("id", tempLong.toString());

					couser = checkOutItem.get_CheckOutUsers();

					// couser is read with no null check, so get_CheckOutUsers must return an array
					// for every item; an empty array writes a checkoutitem with only its id.
					for (coc = 0; coc < couser.length; coc++) {
						VaultClientCheckOutUser coi = couser[coc];

						xml.WriteStartElement("checkoutuser");
						xml.WriteElementString("username", coi.get_Name());

						tempLong2.setValue((version = coi.get_Version()));
						xml.WriteElementString("version", tempLong2.toString());
						xml.WriteElementString("repositorypath", coi.get_RepPath());

						// Lock codes map to text as follows: 0 is none, 1 is checkout and 2 is
						// exclusive. Any other code, such as 3 or -1, is written as unknown rather
						// than causing a failure.
						switch (coi.get_LockType()) {
							case 0 :
								xml.WriteElementString("locktype", "none");
								break;

							case 1 :
								xml.WriteElementString("locktype", "checkout");
								break;

							case 2 :
								xml.WriteElementString("locktype", "exclusive");
								break;

							default :
								xml.WriteElementString("locktype", "unknown");
								break;
						}

						xml.WriteElementString("comment", coi.get_Comment());
						xml.WriteElementString("hostname", coi.get_Hostname());
						xml.WriteElementString("localpath", coi.get_LocalPath());

						// The same three boxed holders serve every user of every item, and each
						// one is overwritten just before it is printed.
						tempLong3.setValue((folderId = coi.get_FolderID()));
						xml.WriteElementString("folderid", tempLong3.toString());

						xml.WriteElementString("lockedwhen", coi.get_LockedWhen()
							.toString());
						xml.WriteElementString("miscinfo", coi.get_MiscInfo());

						xml.WriteEndElement();
					}

					xml.WriteEndElement();
				}
			} finally {
				// Disposes the enumerator if it implements IDisposable, as a .NET foreach would.
				// This runs even when a write throws partway through the loop.
				IDisposable disposable = (enumerator instanceof IDisposable)
					? (IDisposable) enumerator
					: null;

				if (disposable != null) {
					disposable.Dispose();
				}
			}
		}

		xml.WriteEndElement();
	}

	/**
	 * Default form: it wraps the items in a changeset element and skips the per-file
	 * modifiedstatus lookup.
	 */
	public static void XmlOutput(XmlWriter xml, ChangeSetItemColl csic) {
		XmlOutput(xml, csic, true, false);
	}

	/**
	 * Writes one element per changeset item, named after the item's kind; the kind is chosen by
	 * switching on get_Type and casting to the matching subclass. bXmlBeginEnd controls the
	 * enclosing changeset element, so the items can go straight into an element the caller already
	 * has open. bShowModifiedItemStatus adds a modifiedstatus child to modified files, at the cost
	 * of one tree-cache search per file.
	 */
	public static void XmlOutput(XmlWriter xml, ChangeSetItemColl csic,
		boolean bXmlBeginEnd, boolean bShowModifiedItemStatus) {
		int index = 0;
		String strStatus;
		ChangeSetItem csi = null;
		ChangeSetItem_AddFile addFile;
		ChangeSetItem_AddFolder addFolder;
		ChangeSetItem_AddPartialFolder addPartialFolder;
		ChangeSetItem_ChangeExtProperties changeExtProps;
		ChangeSetItem_ChangeFileProperties changeFileProps;
		ChangeSetItem_CheckedOutMissing checkedOutMissing;
		ChangeSetItem_CopyBranch copyBranch;
		ChangeSetItem_CreateFolder createFolder;
		ChangeSetItem_DeleteFile deleteFile;
		ChangeSetItem_DeleteFolder deleteFolder;
		ChangeSetItem_Modified modifiedItem;
		ChangeSetItem_Move moveItem;
		ChangeSetItem_Obliterate obliterate;
		ChangeSetItem_Pin pin;
		ChangeSetItem_Rename renameItem;
		ChangeSetItem_Rollback rollbackItem;
		ChangeSetItem_Share shareItem;
		ChangeSetItem_ShareBranch shareBranch;
		ChangeSetItem_Snapshot snapShot;
		ChangeSetItem_Unmodified unmodifiedItem;
		ChangeSetItem_Unpin unPin;
		ChangeSetItem_Undelete undelete;
		VaultClientFile clientVaultFile;
		WorkingFolder workingFolder;

		int itemType = 0;

		ClrInt32 tempInt;

		// tempInt is the loop counter itself: the for statement sets, tests and increments the
		// boxed value. Each item's id child is that value's text, so the first item gets id 0 and
		// the fifth gets id 4.
		tempInt = Boxer.Box(index);

		// The wrapper's start and end are guarded by the same two tests, so they are always
		// written as a pair. With bXmlBeginEnd false, items go directly into whatever element is
		// currently open.
		if (bXmlBeginEnd == true)
			if (xml != null) {
				xml.WriteStartElement("changeset");
			}

		try {
			// A null or empty collection writes no items; with the wrapper on, the result is an
			// empty changeset element.
			if ((csic != null) && (csic.get_Count() > 0))
				for (tempInt.setValue((index = 0)); tempInt.getValue() < csic
					.get_Count(); tempInt.setValue(index = tempInt.getValue() + 1)) {
					csi = csic
						.get_Item$LFenvaNex_ChangeSetItem$$$ChangeSetItemColl$I$(
							index);

					// Each case casts to the subclass that matches its type code. If an object
					// does not match its code, the cast throws, and the finally block below still
					// closes the wrapper.
					switch ((itemType = csi.get_Type())) {
						case 0 :
							modifiedItem = (ChangeSetItem_Modified) csi;

							xml.WriteStartElement("ModifyFile");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("repospath", modifiedItem
								.get_DisplayRepositoryPath());
							xml.WriteElementString("localpath", modifiedItem
								.get_DiskFile());

							// The lookup is enclosed so that any exception only drops the
							// modifiedstatus child. The catch swallows it, and the item's end
							// element below is still written.
							if (bShowModifiedItemStatus)
								try {
									strStatus = StringStaticWrapper.Empty;

									// A file needing a merge is reported as needs merge with no
									// lookup. Otherwise the file is searched for recursively from
									// the cached repository root by its display path. If it is not
									// found, the status stays empty; if it is found, its working
									// folder supplies the status code, which GetStatusString turns
									// into text, where code 0 gives an empty element.
									if (modifiedItem.get_NeedsMerge() == false) {
										clientVaultFile = ServerOperations.client
											.get_ClientInstance().get_TreeCache()
											.get_Repository().get_Root()
											.FindFileRecursive(modifiedItem
												.get_DisplayRepositoryPath());

										if (clientVaultFile != null) {
											workingFolder = ServerOperations.client
												.get_ClientInstance()
												.GetWorkingFolder(clientVaultFile);
											strStatus = GetStatusString(workingFolder
												.GetStatus(clientVaultFile));
										}
									} else
										strStatus = "needs merge";

									xml.WriteElementString("modifiedstatus", strStatus);
								} catch (Throwable err) {

									// We can't just exit here because must write ending element below

								}

							xml.WriteEndElement();
							break;

						case 1 :
							unmodifiedItem = (ChangeSetItem_Unmodified) csi;

							// Unmodified files are written with the same id numbering and path
							// pair as modified files, but they never get a status lookup.
							xml.WriteStartElement("UnmodifiedFile");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("respospath", unmodifiedItem
								.get_DisplayRepositoryPath());
							xml.WriteElementString("localpath", unmodifiedItem
								.get_DiskFile());
							xml.WriteEndElement();
							break;

						case 2 :
							createFolder = (ChangeSetItem_CreateFolder) csi;

							xml.WriteStartElement("CreateFolder");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("repospath", createFolder
								.get_DisplayRepositoryPath());
							xml.WriteEndElement();
							break;

						case 3 :
							addFile = (ChangeSetItem_AddFile) csi;

							xml.WriteStartElement("AddFile");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("repospath", addFile
								.get_DisplayRepositoryPath());
							xml.WriteElementString("localpath", addFile.get_DiskFile());
							xml.WriteEndElement();
							break;

						case 4 :
							deleteFile = (ChangeSetItem_DeleteFile) csi;

							xml.WriteStartElement("DeleteFile");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("repospath", deleteFile
								.get_DisplayRepositoryPath());
							xml.WriteEndElement();
							break;

						case 5 :
							addFolder = (ChangeSetItem_AddFolder) csi;

							// The folder cases name their children reposfolder and localfolder and
							// fill localfolder from get_DiskFolder instead of get_DiskFile.
							xml.WriteStartElement("AddFolder");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("reposfolder", addFolder
								.get_DisplayRepositoryPath());
							xml.WriteElementString("localfolder", addFolder
								.get_DiskFolder());
							xml.WriteEndElement();
							break;

						case 6 :
							addPartialFolder = (ChangeSetItem_AddPartialFolder) csi;

							xml.WriteStartElement("AddAddPartialFolder");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("reposfolder", addPartialFolder
								.get_DisplayRepositoryPath());
							xml.WriteElementString("localfolder", addPartialFolder
								.get_DiskFolder());
							xml.WriteEndElement();
							break;

						case 7 :
							deleteFolder = (ChangeSetItem_DeleteFolder) csi;

							xml.WriteStartElement("DeleteFolder");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("repospath", deleteFolder
								.get_DisplayRepositoryPath());
							xml.WriteEndElement();
							break;

						case 8 :
							// Branch-type items write a second child, branchpath, next to the
							// repository path.
							copyBranch = (ChangeSetItem_CopyBranch) csi;

							xml.WriteStartElement("CopyBranch");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("repospath", copyBranch
								.get_DisplayRepositoryPath());
							xml.WriteElementString("branchpath", copyBranch
								.get_BranchPath());
							xml.WriteEndElement();
							break;

						case 9 :
							// Share and Undelete take repospath from get_RepositoryPath, whereas
							// most other cases use get_DisplayRepositoryPath.
							shareItem = (ChangeSetItem_Share) csi;

							xml.WriteStartElement("Share");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("repospath", shareItem
								.get_RepositoryPath());
							xml.WriteElementString("sharepath", shareItem
								.get_NewSharePath());
							xml.WriteEndElement();
							break;

						case 10 :
							// Move and Rename write the item's old repository path as repospath;
							// the destination owner path or the new name goes in a second child.
							moveItem = (ChangeSetItem_Move) csi;

							xml.WriteStartElement("Move");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("repospath", moveItem
								.get_OldRepositoryPath());
							xml.WriteElementString("newpath", moveItem.get_NewOwnerPath());
							xml.WriteEndElement();
							break;

						case 11 :
							renameItem = (ChangeSetItem_Rename) csi;

							xml.WriteStartElement("Rename");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("repospath", renameItem
								.get_OldRepositoryPath());
							xml.WriteElementString("newname", renameItem.get_NewName());
							xml.WriteEndElement();
							break;

						case 12 :
							pin = (ChangeSetItem_Pin) csi;

							xml.WriteStartElement("Pin");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("repospath", pin
								.get_DisplayRepositoryPath());
							xml.WriteEndElement();
							break;

						case 13 :
							unPin = (ChangeSetItem_Unpin) csi;

							xml.WriteStartElement("Unpin");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("repospath", unPin
								.get_DisplayRepositoryPath());
							xml.WriteEndElement();
							break;

						case 14 :
							undelete = (ChangeSetItem_Undelete) csi;

							xml.WriteStartElement("Undelete");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("repospath", undelete
								.get_RepositoryPath());
							xml.WriteEndElement();
							break;

						case 15 :
							changeFileProps = (ChangeSetItem_ChangeFileProperties) csi;

							xml.WriteStartElement("ChangeFileProperties");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("repospath", changeFileProps
								.get_DisplayRepositoryPath());
							xml.WriteEndElement();
							break;

						case 16 :
							rollbackItem = (ChangeSetItem_Rollback) csi;

							xml.WriteStartElement("Rollback");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("repospath", rollbackItem
								.get_DisplayRepositoryPath());
							xml.WriteEndElement();
							break;

						case 17 :
							changeExtProps = (ChangeSetItem_ChangeExtProperties) csi;

							xml.WriteStartElement("ChangeExtProperties");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("repospath", changeExtProps
								.get_DisplayRepositoryPath());
							xml.WriteEndElement();
							break;

						case 18 :
							checkedOutMissing = (ChangeSetItem_CheckedOutMissing) csi;

							xml.WriteStartElement("CheckedOutMissing");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("respospath", checkedOutMissing
								.get_DisplayRepositoryPath());
							xml.WriteEndElement();
							break;

						case 19 :
							// parentpath is filled from the snapshot path itself, not from any
							// parent lookup.
							snapShot = (ChangeSetItem_Snapshot) csi;

							xml.WriteStartElement("Snapshot");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("respospath", snapShot
								.get_RepositoryPath());
							xml.WriteElementString("parentpath", snapShot
								.get_SnapshotPath());
							xml.WriteEndElement();
							break;

						case 20 :
							shareBranch = (ChangeSetItem_ShareBranch) csi;

							xml.WriteStartElement("ShareBranch");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("repospath", shareBranch
								.get_DisplayRepositoryPath());
							xml.WriteElementString("branchpath", shareBranch
								.get_BranchPath());
							xml.WriteEndElement();
							break;

						case 21 :
							obliterate = (ChangeSetItem_Obliterate) csi;

							xml.WriteStartElement("Obliterate");
							xml.WriteElementString("id", tempInt.toString());
							xml.WriteElementString("repospath", obliterate
								.get_DisplayRepositoryPath());
							xml.WriteEndElement();
							break;

						// Any type code outside 0 to 21 stops the whole output with an exception
						// whose message ends with the item's type string. Items already written
						// stay in the writer, and the finally block still closes the wrapper.
						default :
							throw sneakyThrow(ExceptionStaticWrapper.ExceptionCtor(
								StringStaticWrapper.Concat(
									"There is a ChangeSet item we don't recognize.  "
										+ "Please contact Northwind Tools support.  Type:  ", csi
										.get_TypeString())));
					}
				}
		} finally {
			// Runs both on normal exit and on exceptions, so the changeset wrapper opened above is
			// closed in either case.
			if (bXmlBeginEnd == true)
				if (xml != null) {
					xml.WriteEndElement();
				}
		}
	}

	/**
	 * Writes a listworkingfolders element with one empty workingfolder element per entry, using
	 * attributes instead of children. Each key is written as reposfolder and the value stored
	 * under it as localfolder. Keys come out in the SortedList's sorted key order, and both keys
	 * and values are cast to String.
	 */
	public static void XmlOutput(XmlWriter xml, SortedList list) {
		IEnumerator it = null;
		String kk;

		xml.WriteStartElement("listworkingfolders");

		it = IEnumerableStaticWrapper.GetEnumerator(list.get_Keys());

		try {
			while (it.MoveNext()) {
				kk = (String) it.get_Current();

				xml.WriteStartElement("workingfolder");
				xml.WriteAttributeString("reposfolder", kk);
				// The value is fetched again by key instead of iterating pairs, which costs one
				// extra SortedList lookup per entry.
				xml.WriteAttributeString("localfolder", (String) list.get_Item(kk));
				xml.WriteEndElement();
			}
		} finally {
			IDisposable disposable = (it instanceof IDisposable)
				? (IDisposable) it
				: null;

			if (disposable != null) {
				disposable.Dispose();
			}
		}

		xml.WriteEndElement();
	}

	/**
	 * Writes a folder element for vcfolder holding one file element per file, followed by a full
	 * folder element for each subfolder through a recursive call, so the XML nesting follows the
	 * depth of the tree. The working folder is looked up once per call and reused for every file's
	 * status; each recursive call looks up its own.
	 */
	public static void XmlOutput(XmlWriter xml, VaultClientFolder vcfolder) {
		WorkingFolder wf;
		VaultClientFile clientFileItem;

		int st = 0;
		String strStatus;
		WorkingFolderFileStatus status;

		IEnumerator enumerator = null;
		VaultClientFolder clientFolderItem = null;

		long version = 0, len = 0, objectId = 0, objverId = 0;

		String coout;

		ClrInt64 tempLong, tempLong2, tempLong3, tempLong4;

		tempLong = Boxer.Box(version);
		tempLong2 = Boxer.Box(len);
		tempLong3 = Boxer.Box(objectId);
		tempLong4 = Boxer.Box(objverId);

		wf = ServerOperations.client.get_ClientInstance().GetWorkingFolder(
			vcfolder);

		xml.WriteStartElement("folder");
		xml.WriteAttributeString("name", vcfolder.get_FullPath());

		// With no working folder, the workingfolder attribute is left out and no file in this
		// folder gets a status attribute.
		if (wf != null) {
			xml.WriteAttributeString("workingfolder", wf.GetLocalFolderPath());
		}

		enumerator = vcfolder.get_Files().GetEnumerator();

		try {
			while (enumerator.MoveNext()) {
				clientFileItem = (VaultClientFile) enumerator.get_Current();

				xml.WriteStartElement("file");
				xml.WriteAttributeString("name", clientFileItem.get_Name());

				// All of a file's data goes into attributes of the file element, so the element
				// itself has no children.
				tempLong.setValue(version = clientFileItem.get_Version());
				xml.WriteAttributeString("version", tempLong.toString());

				tempLong2.setValue((len = clientFileItem.get_FileLength()));
				xml.WriteAttributeString("length", tempLong2.toString());

				tempLong3.setValue((objectId = clientFileItem.get_ID()));
				xml.WriteAttributeString("objectid", tempLong3.toString());

				tempLong4.setValue((objverId = clientFileItem.get_ObjVerID()));
				xml.WriteAttributeString("objectversionid", tempLong4.toString());

				// The checkouts attribute is written only when the text is non-null and non-empty,
				// so files nobody has checked out have none.
				coout = ServerOperations.client.get_ClientInstance()
					.GetCheckOuts(clientFileItem);

				if ((coout != null) && (StringStaticWrapper.get_Length(coout) > 0)) {
					xml.WriteAttributeString("checkouts", coout);
				}

				// Status code 0 adds no status attribute. Any other code is written as the text
				// form of a WorkingFolderFileStatus that holds that code.
				if (wf != null) {
					st = wf.GetStatus(clientFileItem);

					if (st != 0) {
						if (st == 0) {
							strStatus = StringStaticWrapper.Empty;
						} else {
							status = new WorkingFolderFileStatus();
							status.value__ = st;
							strStatus = status.toString();
						}

						xml.WriteAttributeString("status", strStatus);
					}
				}

				xml.WriteEndElement();
			}
		} finally {
			IDisposable disposable = (enumerator instanceof IDisposable)
				? (IDisposable) enumerator
				: null;

			if (disposable != null) {
				disposable.Dispose();
			}
		}

		// Subfolders are written after all files. The enumerator variable is reused here, after
		// the file enumerator has already been disposed in the finally block above.
		enumerator = vcfolder.get_Folders().GetEnumerator();

		try {
			while (enumerator.MoveNext()) {
				clientFolderItem = (VaultClientFolder) enumerator.get_Current();
				// Recursion goes one level per subfolder, and each nested call writes its own
				// balanced folder element inside this one.
				XmlOutput(xml, clientFolderItem);
			}
		} finally {
			IDisposable disposable = (enumerator instanceof IDisposable)
				? (IDisposable) enumerator
				: null;

			if (disposable != null) {
				disposable.Dispose();
			}
		}

		xml.WriteEndElement();
	}

	/**
	 * Writes a history element with one attribute-only item element per entry. After it, as a
	 * following sibling, comes a bugsreferenced element listing item ids found in the comments.
	 * Each non-empty comment is also appended, followed by a space, to allComments, which the two
	 * regex passes scan once the loop is done.
	 */
	public static void XmlOutput(XmlWriter xml, VaultHistoryItem histitems[]) {
		String allComments = "", bugIds = "";

		Regex itemregex;
		MatchCollection mc;
		Match m;
		IEnumerator matchEnumerator = null;

		VaultHistoryItem thisItem;

		VaultHistoryItem hh[] = null;
		int h = 0;

		long version = 0, objverid = 0, txid = 0;

		ClrInt64 tempLong, tempLong2, tempLong3;

		tempLong = Boxer.Box(txid);
		tempLong2 = Boxer.Box(version);
		tempLong3 = Boxer.Box(objverid);

		allComments = "";

		xml.WriteStartElement("history");

		hh = histitems;

		for (h = 0; h < hh.length; h++) {
			thisItem = hh[h];

			xml.WriteStartElement("item");
			tempLong.setValue(txid = thisItem.get_TxID());
			xml.WriteAttributeString("txid", tempLong.toString());
			xml.WriteAttributeString("date", thisItem.get_TxDate().toString());
			xml.WriteAttributeString("name", thisItem.get_Name());
			// type is the numeric history type code as decimal text, and typeName is the name
			// VaultHistoryType gives for the same code.
			xml.WriteAttributeString("type", GetHistItemTypeString(thisItem
				.get_HistItemType()));
			xml.WriteAttributeString("typeName", VaultHistoryType
				.GetHistoryTypeName(thisItem.get_HistItemType()));
			tempLong2.setValue(version = thisItem.get_Version());
			xml.WriteAttributeString("version", tempLong2.toString());
			tempLong3.setValue(objverid = thisItem.get_ObjVerID());
			xml.WriteAttributeString("objverid", tempLong3.toString());
			xml.WriteAttributeString("user", thisItem.get_UserLogin());

			// A null or empty comment adds no comment attribute and contributes nothing to the
			// text that is scanned for ids.
			if ((thisItem.get_Comment() != null)
				&& (StringStaticWrapper.get_Length(thisItem.get_Comment()) > 0)) {
				xml.WriteAttributeString("comment", thisItem.get_Comment());

				allComments = StringStaticWrapper.Concat(allComments, thisItem
					.get_Comment(), " ");
			}

			xml.WriteAttributeString("actionString", thisItem.GetActionString());

			xml.WriteEndElement();
		}

		// The history element closes before the id scan, so bugsreferenced ends up outside it.
		xml.WriteEndElement();

		// bugIds collects the digits from both passes, each followed by a comma, and the trailing
		// comma is trimmed at the end.
		bugIds = "";

		// option 1 is IgnoreCase
		itemregex = createRegex("\\b((item|bug):(?<itemid>[0-9]+))\\b", 1);
		// The first pass needs the word item or bug, then a colon and digits, bounded by word
		// breaks. Bug:42 matches, but debug:42 and bug:42x do not; the itemid group holds just the
		// digits.
		mc = itemregex.Matches(allComments);

		matchEnumerator = mc.GetEnumerator();

		try {
			while (matchEnumerator.MoveNext()) {
				m = (Match) matchEnumerator.get_Current();

				if (m.get_Success()) {
					bugIds = StringStaticWrapper.Concat(bugIds, m.get_Groups()
						.get_Item("itemid").get_Value(), ",");
				}
			}
		} finally {
			IDisposable disposable = (matchEnumerator instanceof IDisposable)
				? (IDisposable) matchEnumerator
				: null;

			if (disposable != null) {
				disposable.Dispose();
			}
		}

		// The second pass takes the same words followed by exactly one whitespace character and
		// digits, such as item 7. Its ids are appended after every id from the first pass, so the
		// list is grouped by pattern rather than by position in the text.
		itemregex = createRegex("\\b((item|bug)\\s(?<itemid>[0-9]+))\\b", 1);
		mc = itemregex.Matches(allComments);

		matchEnumerator = mc.GetEnumerator();

		try {
			while (matchEnumerator.MoveNext()) {
				m = (Match) matchEnumerator.get_Current();

				if (m.get_Success()) {
					bugIds = StringStaticWrapper.Concat(bugIds, m.get_Groups()
						.get_Item("itemid").get_Value(), ",");
				}
			}
		} finally {
			IDisposable disposable = (matchEnumerator instanceof IDisposable)
				? (IDisposable) matchEnumerator
				: null;

			if (disposable != null) {
				disposable.Dispose();
			}
		}

		// Trims the one trailing comma. For the comments fixes bug:12 and see Item 7, the scanned
		// text is fixes bug:12 see Item 7 with a trailing space; the passes yield 12 and then 7,
		// and the result is 12,7. Repeats are kept, so bug:5 in two comments gives 5,5, and no
		// match leaves bugsreferenced empty.
		if ((StringStaticWrapper.get_Length(bugIds) > 0)
			&& StringStaticWrapper.EndsWith(bugIds, ",")) {
			bugIds = StringStaticWrapper.Substring(bugIds, 0,
				StringStaticWrapper.get_Length(bugIds) - 1);
		}

		xml.WriteElementString("bugsreferenced", bugIds);
	}

	/**
	 * Formats the history type code as plain decimal text through a boxed ClrInt32; it does not
	 * map the code to a name.
	 */
	private static String GetHistItemTypeString(int x) {
		String result = null;

		ClrInt32 tempInt;

		tempInt = Boxer.Box(x);
		result = tempInt.toString();

		return result;
	}

	/**
	 * Writes a listrepositories element with one repository element per entry, holding the name,
	 * file count, folder count and database size. An empty array gives an empty listrepositories
	 * element.
	 */
	public static void XmlOutput(XmlWriter xml, VaultRepositoryInfo repositories[]) {
		VaultRepositoryInfo r;
		VaultRepositoryInfo rr[] = null;
		int i = 0;

		int fileCount = 0, folderCount = 0;
		long dbSize = 0;

		ClrInt32 tempInt, tempInt2;
		ClrInt64 tempLong;

		tempInt = Boxer.Box(fileCount);
		tempInt2 = Boxer.Box(folderCount);
		tempLong = Boxer.Box(dbSize);

		xml.WriteStartElement("listrepositories");

		rr = repositories;

		for (i = 0; i < rr.length; i++) {
			r = rr[i];
			xml.WriteStartElement("repository");

			xml.WriteElementString("name", r.get_RepName());
			tempInt.setValue((fileCount = r.get_FileCount()));
			xml.WriteElementString("files", tempInt.toString());

			tempInt2.setValue((folderCount = r.get_FolderCount()));
			xml.WriteElementString("folders", tempInt2.toString());

			tempLong.setValue((dbSize = r.get_DbSize()));
			xml.WriteElementString("dbsize", tempLong.toString());

			xml.WriteEndElement();
		}

		xml.WriteEndElement();
	}

	/**
	 * Writes transaction-level history with the same history and item element names as the
	 * VaultHistoryItem overload. Here each item carries version, date, user, an optional comment,
	 * objverid and txid, and no bugsreferenced element follows.
	 */
	public static void XmlOutput(XmlWriter xml, VaultTxHistoryItem histitems[]) {
		VaultTxHistoryItem thisItem;
		VaultTxHistoryItem hh[] = null;
		int h = 0;

		long version = 0, objverid = 0, txid = 0;

		ClrInt64 tempLong, tempLong2, tempLong3;

		tempLong = Boxer.Box(version);
		tempLong2 = Boxer.Box(objverid);
		tempLong3 = Boxer.Box(txid);

		xml.WriteStartElement("history");

		hh = histitems;

		for (h = 0; h < hh.length; h++) {
			thisItem = hh[h];
			xml.WriteStartElement("item");
			tempLong.setValue(version = thisItem.get_Version());
			xml.WriteAttributeString("version", tempLong.toString());
			xml.WriteAttributeString("date", thisItem.get_TxDate().toString());
			xml.WriteAttributeString("user", thisItem.get_UserLogin());

			// As in the other history overload, a null or empty comment leaves out the comment
			// attribute entirely instead of writing an empty one.
			if ((thisItem.get_Comment() != null)
				&& (StringStaticWrapper.get_Length(thisItem.get_Comment()) > 0)) {
				xml.WriteAttributeString("comment", thisItem.get_Comment());
			}

			tempLong2.setValue(objverid = thisItem.get_ObjVerID());
			xml.WriteAttributeString("objverid", tempLong2.toString());

			tempLong3.setValue(txid = thisItem.get_TxID());
			xml.WriteAttributeString("txid", tempLong3.toString());

			xml.WriteEndElement();
		}

		xml.WriteEndElement();

	}

	/**
	 * Writes a txinfo element with the login and changeset comment, then one child element per
	 * detail item holding its name and numeric id. info.items is read with no null check, so it
	 * must be an array, even if empty.
	 */
	public static void XmlOutput(XmlWriter xml, TxInfo info) {
		VaultTxDetailHistoryItem item;
		VaultTxDetailHistoryItem items[] = null;
		int i = 0;

		long id = 0;

		ClrInt64 tempLong;

		tempLong = Boxer.Box(id);

		xml.WriteStartElement("txinfo");
		xml.WriteElementString("login", info.userlogin);
		xml.WriteElementString("changeset comment", info.changesetComment);

		items = info.items;

		for (i = 0; i < items.length; i++) {
			item = items[i];
			xml.WriteStartElement("txdetail history item");
			xml.WriteElementString("name", item.get_Name());
			tempLong.setValue(id = item.get_ID());
			xml.WriteElementString("id", tempLong.toString());
			xml.WriteEndElement();
		}

		xml.WriteEndElement();
	}

	/**
	 * Writes one project element per entry, with name and description. It opens no enclosing
	 * element of its own, so the projects land directly inside whatever element the caller has
	 * open.
	 */
	public static void XmlOutput(XmlWriter xml, MantisProject projects[]) {
		MantisProject p;
		MantisProject pp[] = null;
		int j = 0;

		pp = projects;

		for (j = 0; j < pp.length; j++) {
			p = pp[j];
			xml.WriteStartElement("project");

			xml.WriteElementString("name", p.get_Name());
			xml.WriteElementString("description", p.get_Description());

			xml.WriteEndElement();
		}
	}

	/**
	 * Writes the category list with each entry's label and developer name as children of its
	 * category element.
	 */
	public static void XmlOutput(XmlWriter xml, MantisCategory categories[]) {
		MantisCategory c;
		MantisCategory cc[] = null;
		int i = 0;

		xml.WriteStartElement("work item categories");

		cc = categories;

		for (i = 0; i < cc.length; i++) {
			c = cc[i];
			xml.WriteStartElement("category");

			xml.WriteElementString("label", c.get_Label());
			xml.WriteElementString("developer", c.get_DeveloperName());
			xml.WriteEndElement();
		}

		xml.WriteEndElement();
	}

	/**
	 * Writes each milestone's name, description and goal date. The new DateTime() first placed in
	 * dd is overwritten on every pass and is never written.
	 */
	public static void XmlOutput(XmlWriter xml, MantisMilestone milestones[]) {
		MantisMilestone m;
		MantisMilestone mm[] = null;
		int i = 0;
		DateTime dd = new DateTime();

		xml.WriteStartElement("work item milestones");

		mm = milestones;

		for (i = 0; i < mm.length; i++) {
			m = mm[i];
			xml.WriteStartElement("milestone");

			xml.WriteElementString("name", m.get_Name());
			xml.WriteElementString("description", m.get_Description());
			dd = m.get_GoalDate();
			xml.WriteElementString("goal date", dd.toString());

			xml.WriteEndElement();
		}

		xml.WriteEndElement();
	}

	/**
	 * Follows the same shape as the priority, status, time-estimate, custom-label and type lists
	 * below: a wrapper element with one child per entry that holds only its label.
	 */
	public static void XmlOutput(XmlWriter xml, MantisPlatform platforms[]) {
		MantisPlatform p;
		MantisPlatform pp[] = null;
		int i = 0;

		xml.WriteStartElement("work item platforms");

		pp = platforms;

		for (i = 0; i < pp.length; i++) {
			p = pp[i];
			xml.WriteStartElement("platform");

			xml.WriteElementString("label", p.get_Label());
			xml.WriteEndElement();
		}

		xml.WriteEndElement();
	}

	public static void XmlOutput(XmlWriter xml, MantisPriority priorities[]) {
		MantisPriority p;
		MantisPriority pp[] = null;
		int i = 0;

		xml.WriteStartElement("work item priorities");

		pp = priorities;

		for (i = 0; i < pp.length; i++) {
			p = pp[i];
			xml.WriteStartElement("priority");

			xml.WriteElementString("label", p.get_Label());
			xml.WriteEndElement();
		}

		xml.WriteEndElement();
	}

	public static void XmlOutput(XmlWriter xml, MantisStatus statuses[]) {
		MantisStatus s;
		MantisStatus ss[] = null;
		int i = 0;

		xml.WriteStartElement("work item statuses");

		ss = statuses;

		for (i = 0; i < ss.length; i++) {
			s = ss[i];
			xml.WriteStartElement("status");

			xml.WriteElementString("label", s.get_Label());
			xml.WriteEndElement();
		}

		xml.WriteEndElement();
	}

	public static void XmlOutput(XmlWriter xml, MantisTimeEstimate timeEstimates[]) {
		MantisTimeEstimate t;
		MantisTimeEstimate tt[] = null;
		int i = 0;

		xml.WriteStartElement("work item time estimates");

		tt = timeEstimates;

		for (i = 0; i < tt.length; i++) {
			t = tt[i];
			xml.WriteStartElement("time estimate");

			xml.WriteElementString("label", t.get_Label());
			xml.WriteEndElement();
		}

		xml.WriteEndElement();
	}

	/**
	 * Writes each user's name, login and numeric id. One boxed holder is reset per user, so the
	 * starting id of 0 never appears.
	 */
	public static void XmlOutput(XmlWriter xml, MantisUser users[]) {
		MantisUser u;
		MantisUser uu[] = null;
		int i = 0;

		int id = 0;
		ClrInt32 tempInt;

		tempInt = Boxer.Box(id);

		xml.WriteStartElement("vault pro users");

		uu = users;

		for (i = 0; i < uu.length; i++) {
			u = uu[i];
			xml.WriteStartElement("user");

			xml.WriteElementString("name", u.get_Name());
			xml.WriteElementString("login", u.get_Login());

			tempInt.setValue(id = u.get_ID());
			xml.WriteElementString("id", tempInt.toString());

			xml.WriteEndElement();
		}

		xml.WriteEndElement();
	}

	public static void XmlOutput(XmlWriter xml, MantisCustomLabel labels[]) {
		MantisCustomLabel l;
		MantisCustomLabel ll[] = null;
		int i = 0;

		xml.WriteStartElement("work item custom labels");

		ll = labels;

		for (i = 0; i < ll.length; i++) {
			l = ll[i];
			xml.WriteStartElement("custom label");

			xml.WriteElementString("label", l.get_Label());
			xml.WriteEndElement();
		}

		xml.WriteEndElement();
	}

	public static void XmlOutput(XmlWriter xml, MantisItemType types[]) {
		MantisItemType t;
		MantisItemType tt[] = null;
		int i = 0;

		xml.WriteStartElement("work item types");

		tt = types;

		for (i = 0; i < tt.length; i++) {
			t = tt[i];
			xml.WriteStartElement("type");

			xml.WriteElementString("label", t.get_Label());
			xml.WriteEndElement();
		}

		xml.WriteEndElement();
	}

	/**
	 * Reads FortressItemExpanded's public fields directly instead of calling getters. Unlike the
	 * MantisItemExpanded overload, it writes no id, dates, milestone, category, resolver, reporter
	 * or custom fields.
	 */
	public static void XmlOutput(XmlWriter xml,
		FortressItemExpanded item) {
		xml.WriteStartElement("work item");

		xml.WriteElementString("description", item.Description);
		xml.WriteElementString("details", item.Details);

		xml.WriteElementString("status", item.Status);
		xml.WriteElementString("priority", item.Priority);
		xml.WriteElementString("platform", item.Platform);

		xml.WriteElementString("assignee", item.Assignee);

		xml.WriteElementString("time estimate", item.TimeEstimate);
		xml.WriteElementString("version", item.VersionStr);

		xml.WriteElementString("item type", item.ItemType);

		xml.WriteElementString("project name", item.ProjectName);

		xml.WriteEndElement();
	}

	/**
	 * Writes the full work item with the id as decimal text. created uses DateTime's default
	 * string form, while modified uses the item's own preformatted string, so the two dates may
	 * differ in format.
	 */
	public static void XmlOutput(XmlWriter xml, MantisItemExpanded item) {
		int id = 0;
		DateTime d = new DateTime();

		ClrInt32 tempInt;

		tempInt = Boxer.Box(id);

		xml.WriteStartElement("work item");

		tempInt.setValue(id = item.get_ID());
		xml.WriteElementString("id", tempInt.toString());

		xml.WriteElementString("description", item.get_Description());
		xml.WriteElementString("details", item.get_Details());

		xml.WriteElementString("status", item.get_Status());

		d = item.get_Created();
		xml.WriteElementString("created", d.toString());
		xml.WriteElementString("modified", item.get_LastModifiedString());

		xml.WriteElementString("project", item.get_Project());

		xml.WriteElementString("type", item.get_Type());
		xml.WriteElementString("milestone", item.get_Milestone());
		xml.WriteElementString("category", item.get_Category());
		xml.WriteElementString("priority", item.get_Priority());

		xml.WriteElementString("time estimate", item.get_TimeEstimate());
		xml.WriteElementString("platform", item.get_Platform());

		xml.WriteElementString("assignee", item.get_Assignee());
		xml.WriteElementString("resolver", item.get_Resolver());
		xml.WriteElementString("reporter", item.get_Reporter());

		xml.WriteElementString("version", item.get_Version());
		xml.WriteElementString("custom1", item.get_Custom1());
		xml.WriteElementString("custom2", item.get_Custom2());

		xml.WriteEndElement();
	}

	/**
	 * Wraps the items in a work items element and writes each through the single-item overload, so
	 * every entry has the same fields as a lone MantisItemExpanded.
	 */
	public static void XmlOutput(XmlWriter xml, MantisItemExpanded items[]) {
		MantisItemExpanded item;
		MantisItemExpanded ii[] = null;
		int i = 0;

		xml.WriteStartElement("work items");

		ii = items;

		for (i = 0; i < ii.length; i++) {
			item = ii[i];
			XmlOutput(xml, item);
		}

		xml.WriteEndElement();
	}

	/**
	 * Short form of a work item, holding only id, description and details, under the same work
	 * item element name as the expanded forms.
	 */
	public static void XmlOutput(XmlWriter xml, MantisItem item) {
		int id = 0;

		ClrInt32 tempInt;

		tempInt = Boxer.Box(id);

		xml.WriteStartElement("work item");

		tempInt.setValue(id = item.get_ID());
		xml.WriteElementString("id", tempInt.toString());
		xml.WriteElementString("description", item.get_Description());
		xml.WriteElementString("details", item.get_Details());

		xml.WriteEndElement();
	}

	public static void XmlOutput(XmlWriter xml,
		MantisItemFullDetail item) {
		// The explicit cast makes overload resolution pick the MantisItemExpanded writer instead
		// of calling this method again. A full-detail item is therefore written with the expanded
		// fields only.
		XmlOutput(xml, (MantisItemExpanded) item);
	}

	/**
	 * Writes one summary element per milestone, with its name, the hours remaining as a long, and
	 * eight item counts. Each count has its own boxed holder. After the name, the children are
	 * written in alphabetical order of their element names, not in the order the holders were
	 * created.
	 */
	public static void XmlOutput(XmlWriter xml, MilestoneAaG aag[]) {
		MilestoneAaG m;
		MilestoneAaG am[] = null;
		int i = 0;

		long hoursRemaining = 0;
		int openItems = 0;
		int myOpenItems = 0;
		int unassignedAssignee = 0;
		int unresolvedItems = 0;
		int myUnresolvedItems = 0;
		int unassignedResolver = 0;
		int notEstimated = 0;
		int urgent = 0;

		ClrInt64 tempLong;
		ClrInt32 tempInt, tempInt2, tempInt3, tempInt4;
		ClrInt32 tempInt5, tempInt6, tempInt7, tempInt8;

		tempLong = Boxer.Box(hoursRemaining);
		tempInt = Boxer.Box(openItems);
		tempInt2 = Boxer.Box(myOpenItems);
		tempInt3 = Boxer.Box(unassignedAssignee);
		tempInt4 = Boxer.Box(unresolvedItems);
		tempInt5 = Boxer.Box(myUnresolvedItems);
		tempInt6 = Boxer.Box(unassignedResolver);
		tempInt7 = Boxer.Box(notEstimated);
		tempInt8 = Boxer.Box(urgent);

		xml.WriteStartElement("at-a-glance (by milestone)");

		am = aag;

		for (i = 0; i < am.length; i++) {
			m = am[i];
			xml.WriteStartElement("milestone at-a-glance");

			xml.WriteElementString("milestone", m.get_Milestone());

			tempLong.setValue(hoursRemaining = m.get_HoursRemaining());
			xml.WriteElementString("hours remaining", tempLong.toString());

			tempInt2.setValue(myOpenItems = m.get_MyOpenItems());
			xml.WriteElementString("my open items", tempInt2.toString());

			tempInt5.setValue(myUnresolvedItems = m.get_MyUnresolvedItems());
			xml.WriteElementString("my unresolved items", tempInt5.toString());

			tempInt7.setValue(notEstimated = m.get_NotEstimated());
			xml.WriteElementString("not estimated", tempInt7.toString());

			tempInt.setValue(openItems = m.get_OpenItems());
			xml.WriteElementString("open items", tempInt.toString());

			tempInt3.setValue(unassignedAssignee = m.get_UnassignedAssignee());
			xml.WriteElementString("unassigned assignee", tempInt3.toString());

			tempInt6.setValue(unassignedResolver = m.get_UnassignedResolver());
			xml.WriteElementString("unassigned resolver", tempInt6.toString());

			tempInt4.setValue(unresolvedItems = m.get_UnresolvedItems());
			xml.WriteElementString("unresolved items", tempInt4.toString());

			tempInt8.setValue(urgent = m.get_Urgent());
			xml.WriteElementString("urgent", tempInt8.toString());

			xml.WriteEndElement();
		}

		xml.WriteEndElement();
	}

	/**
	 * Writes a saved query's name and numeric id; the array overload below reuses it for every
	 * entry.
	 */
	public static void XmlOutput(XmlWriter xml, SavedQuery sq) {
		int queryId = 0;

		ClrInt32 tempInt;

		tempInt = Boxer.Box(queryId);

		xml.WriteStartElement("saved query");

		xml.WriteElementString("name", sq.get_Name());

		tempInt.setValue(queryId = sq.get_QueryID());
		xml.WriteElementString("id", tempInt.toString());
		xml.WriteEndElement();
	}

	/**
	 * Wraps the queries in one element and delegates each entry, so single and listed queries have
	 * the same shape.
	 */
	public static void XmlOutput(XmlWriter xml, SavedQuery queries[]) {
		SavedQuery sq;
		SavedQuery qq[] = null;
		int i = 0;

		xml.WriteStartElement("saved queries");

		qq = queries;

		for (i = 0; i < qq.length; i++) {
			sq = qq[i];
			XmlOutput(xml, sq);
		}

		xml.WriteEndElement();
	}

	/**
	 * Writes an attachment's file name, local path, attachment id, message id and description,
	 * with both ids as decimal text.
	 */
	public static void XmlOutput(XmlWriter xml,
		MantisItemAttachmentFullDetail att) {
		int attId = 0, msgId = 0;
		ClrInt32 tempInt, tempInt2;

		tempInt = Boxer.Box(attId);
		tempInt2 = Boxer.Box(msgId);

		xml.WriteStartElement("attachment full detail");

		xml.WriteElementString("filename", att.get_FileName());
		xml.WriteElementString("local path", att.get_LocalPath());

		tempInt.setValue(attId = att.get_AttID());
		xml.WriteElementString("attID", tempInt.toString());

		tempInt2.setValue(msgId = att.get_MsgID());
		xml.WriteElementString("msgID", tempInt2.toString());

		xml.WriteElementString("description", att.get_Description());

		xml.WriteEndElement();
	}

	/**
	 * Wraps a single string in a string element with one value child.
	 */
	public static void XmlOutput(XmlWriter xml, String str) {
		xml.WriteStartElement("string");
		xml.WriteElementString("value", str);
		xml.WriteEndElement();
	}

	/**
	 * Wraps a single int, as decimal text from a boxed ClrInt32, in an int element with one value
	 * child.
	 */
	public static void XmlOutput(XmlWriter xml, int i) {
		ClrInt32 tempInt;

		tempInt = Boxer.Box(i);

		xml.WriteStartElement("int");
		xml.WriteElementString("value", tempInt.toString());
		xml.WriteEndElement();
	}

	/**
	 * Returns the shared XmlHelperAttrib metadata only when this object's runtime class is exactly
	 * XmlHelper; an instance of a subclass gets null. The lookup by class name runs once and is
	 * cached in thisClass, and Class.forName throws ClassNotFoundException if the name cannot be
	 * resolved.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null) {
			thisClass = Class.forName("VelveVex.XmlHelper");
		}

		return (thisClass != this.getClass())
			? null
			: XmlHelperAttrib._INSTANCE;
	}

	public XmlHelper(ITypeable A_1) {
		super(A_1);
	}

	/**
	 * A thin factory over the Regex constructor: the options value goes through unchanged as the
	 * raw option bits.
	 */
	public static Regex createRegex(String pattern, int options) {
		return new Regex(pattern, options);
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original Throwable propagates unchanged.
		// The RuntimeException return type only lets callers write throw sneakyThrow(...) so the
		// compiler treats the branch as finished; no value is ever returned.
		throw (T) thrown;
	}

	/**
	 * A ClrInt64 subclass that stores no number of its own. getValue and setValue read and write
	 * the OriginatingVersion field of the wrapped blame response, so setValue changes the response
	 * itself.
	 */
	public static class OriginatingVersionRef extends ClrInt64 implements Cloneable {

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		private VaultBlameRegionResponse response;

		public long getValue() {
			return response.OriginatingVersion;
		}

		public void setValue(long value) {
			response.OriginatingVersion = value;
		}

		public OriginatingVersionRef(VaultBlameRegionResponse response) {
			this.response = response;
		}

	}

	/**
	 * Runtime type description for XmlHelper. Its create...Data callbacks register the type, its
	 * constructor and each method with parameter descriptors, and _GetType hands out the single
	 * _INSTANCE.
	 */
	public static class XmlHelperAttrib extends TypeInfo implements Cloneable {

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Built through createInstance when this nested class is initialised, so every _GetType
		 * call on a plain XmlHelper returns this same object.
		 */
		public static final XmlHelperAttrib _INSTANCE = createInstance();

		public XmlHelperAttrib() {
		}

		/**
		 * Registers one entry per method, in the order they are declared above. Slot 0 of each
		 * parameter array describes the return type and is filled only for the two private String
		 * helpers. The void XmlOutput entries leave slot 0 null and start at slot 1, with each
		 * index argument matching its slot. A new or changed overload gets listed here only if a
		 * matching entry is added by hand.
		 */
		public void createMethodData() {
			ParameterInfo[] ptypes = null;

			ptypes = new ParameterInfo[2];
			{
				ptypes[0] = createParameterInfo(null,
					"System.String", 0, 0);
				ptypes[1] = createParameterInfo("st",
					"FenvaNex.WorkingFolderFileStatus", 1, 0);
			}
			addMethodData(
				"GetStatusString",
				null,
				145, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("vbrr",
					"BrataZa.VaultBlameRegionResponse", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("treeObject",
					"FenvaNex.VaultClientTreeObject", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("checkOuts",
					"FenvaNex.VaultClientCheckOutList", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("csic",
					"FenvaNex.ChangeSetItemColl", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			// The four-argument changeset overload needs a five-slot array: return slot 0, plus
			// xml, csic and the two boolean flags in slots 1 to 4.
			ptypes = new ParameterInfo[5];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("csic",
					"FenvaNex.ChangeSetItemColl", 2, 0);
				ptypes[3] = createParameterInfo("bXmlBeginEnd",
					"System.Boolean", 3, 0);
				ptypes[4] = createParameterInfo(
					"bShowModifiedItemStatus", "System.Boolean", 4, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("list",
					"System.Collections.SortedList", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("vcfolder",
					"FenvaNex.VaultClientFolder", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("histitems",
					"BrataZa.VaultHistoryItem[]", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[2];
			{
				ptypes[0] = createParameterInfo(null,
					"System.String", 0, 0);
				ptypes[1] = createParameterInfo("x",
					"System.Int32", 1, 0);
			}
			addMethodData(
				"GetHistItemTypeString",
				null,
				145, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("repositories",
					"BrataZa.VaultRepositoryInfo[]", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("histitems",
					"BrataZa.VaultTxHistoryItem[]", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("info",
					"VelveVex.TxInfo", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("projects",
					"FenveVio.MantisProject[]", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("categories",
					"FenveVio.MantisCategory[]", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("milestones",
					"FenveVio.MantisMilestone[]", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("platforms",
					"FenveVio.MantisPlatform[]", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("priorities",
					"FenveVio.MantisPriority[]", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("statuses",
					"FenveVio.MantisStatus[]", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("timeEstimates",
					"FenveVio.MantisTimeEstimate[]", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("users",
					"FenveVio.MantisUser[]", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("labels",
					"FenveVio.MantisCustomLabel[]", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("types",
					"FenveVio.MantisItemType[]", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("item",
					"VelveVex.FortressItemExpanded", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("item",
					"FenveVio.MantisItemExpanded", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("items",
					"FenveVio.MantisItemExpanded[]", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("item",
					"FenveVio.MantisItem", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("item",
					"FenveVio.MantisItemFullDetail", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("aag",
					"FenveVio.MilestoneAaG[]", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("sq",
					"FenveVio.SavedQuery", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("queries",
					"FenveVio.SavedQuery[]", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("att",
					"FenveVio.MantisItemAttachmentFullDetail", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("str",
					"System.String", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
			ptypes = new ParameterInfo[3];
			{
				ptypes[1] = createParameterInfo("xml",
					"System.Xml.XmlWriter", 1, 0);
				ptypes[2] = createParameterInfo("i",
					"System.Int32", 2, 0);
			}
			addMethodData(
				"XmlOutput",
				null,
				150, 0, null, null, ptypes);
		}

		/**
		 * Registers a single constructor entry whose one-slot parameter array is left unfilled.
		 */
		public void createConstructorData() {
			ParameterInfo[] ptypes = null;

			ptypes = new ParameterInfo[1];
			addConstructorData(
				".ctor",
				6273, 0, null, null, ptypes);
		}

		/**
		 * No properties, events or fields are described; this callback and the next two register
		 * nothing.
		 */
		public void createPropertyData() {
		}

		public void createEventData() {
		}

		public void createFieldData() {
		}

		/**
		 * Registers the type's full name and namespace; the flags value is passed through as it
		 * is.
		 */
		public void createTypeData() {
			addTypeData(
				"VelveVex.XmlHelper",
				"VelveVex", 1048577, null);
		}

		public XmlHelperAttrib(ITypeable A_1) {
			super(A_1);
		}

		/**
		 * Factory behind _INSTANCE. Each call builds a separate XmlHelperAttrib, so callers
		 * wanting the shared one should use _INSTANCE.
		 */
		public static XmlHelperAttrib createInstance() {
			return new XmlHelperAttrib();
		}

	}

}
