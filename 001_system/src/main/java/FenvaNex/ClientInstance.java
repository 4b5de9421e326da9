package FenvaNex;

import BrataZa.VaultFolderDelta;
import BrataZa.VaultRepositoryInfo;
import BrataZa.VaultRequestGetFile;
import BrataZa.VaultResponseGetFile;

import MelsaTro.VaultConnection;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import system.ObjectRefWrapper;
import system.Text.RegularExpressions.Regex;

/**
 * One client session: the connection to the server, the active repository and its tree
 * (TreeCache), the working folder associations and the options, and the get operations that
 * bring file versions to disk.
 *
 * Merge values of working-folder gets: 0 overwrites locally modified working files, any other
 * value leaves them as they are. Make-writable values: 1 writable, 2 read-only, 0 as written.
 * File-time values: 0 current time, 1 the file's modification date, 2 its check-in date.
 *
 * When Refresh finds that the server moved, renamed or deleted items whose working copies exist,
 * the matching disk changes are kept as pending until PerformPendingServerNamespaceChanges and
 * PerformPendingLocalDeletions apply them.
 */
public class ClientInstance extends system.Object {
    private VaultConnection _connection;
    /**
     * -1 means no repository is active; Logout puts it back to this value.
     */
    private int _activeRepositoryID = -1;
    private final TreeCache _treeCache = new TreeCache();
    private final WorkingFolderOptions _workingFolderOptions = new WorkingFolderOptions(false, 0, 1, false, true, 1, false, 0);
    private final UserOptionsCollection _userOptions = new UserOptionsCollection();
    /** Pending disk moves: {new repository path, old disk path, new disk path}. */
    private final List<String[]> _pendingNamespaceChanges = new ArrayList<String[]>();
    /** Pending deletions of working copies whose item left the tree. */
    private final List<Object[]> _pendingLocalDeletions = new ArrayList<Object[]>();

    public ClientInstance() {
        _userOptions.SetOption("Merge", "3");
        _userOptions.SetOption("Recursive", "True");
        _userOptions.SetOption("MakeWritable", "0");
        _userOptions.SetOption("FileTime", "0");
        _userOptions.SetOption("DeleteLocally", "2");
    }

    /**
     * The field is set only after Login returns, so a failed login leaves any earlier connection
     * in place.
     */
    public void Login(String serviceUrl, String userLogin, String password) {
        VaultConnection connection = new VaultConnection(serviceUrl);
        connection.Login(userLogin, password);
        _connection = connection;
    }

    public void Logout() {
        // Does nothing when not logged in. The finally clears the session even when the server
        // logout throws.
        if (_connection != null) {
            try {
                _connection.Logout();
            } finally {
                _connection = null;
                _activeRepositoryID = -1;
                _treeCache.set_Repository(null);
            }
        }
    }

    public VaultConnection get_Connection() {
        return _connection;
    }

    public int get_ActiveRepositoryID() {
        return _activeRepositoryID;
    }

    public VaultClientRepository get_Repository() {
        return _treeCache.get_Repository();
    }

    public TreeCache get_TreeCache() {
        return _treeCache;
    }

    public WorkingFolderOptions get_WorkingFolderOptions() {
        return _workingFolderOptions;
    }

    public UserOptionsCollection get_UserOptions() {
        return _userOptions;
    }

    /** Makes the repository with that ID active and reads its tree. */
    public void SetActiveRepositoryID(int repositoryID) {
        // Requires a login, since _connection is dereferenced here. The ID must be one the server
        // lists; otherwise ArgumentException is thrown.
        for (VaultRepositoryInfo info : _connection.ListRepositories()) {
            if (info.get_RepID() == repositoryID) {
                ObjectRefWrapper root = new ObjectRefWrapper(null);
                // The structure is read before any state changes, so a failure here leaves the
                // previous repository active.
                long revision = _connection.GetRepositoryStructure(repositoryID, root);
                _activeRepositoryID = repositoryID;
                // Pending entries hold paths of the previous repository and would otherwise be
                // applied to the wrong tree.
                _pendingNamespaceChanges.clear();
                _pendingLocalDeletions.clear();
                _treeCache.set_Repository(new VaultClientRepository(repositoryID, info.get_RepName(), revision, RootOf((VaultFolderDelta) root.getValue())));
                return;
            }
        }
        throw new system.ArgumentException("There is no repository with ID " + repositoryID);
    }

    /** Reads the tree again when the repository changed on the server since it was read. */
    public void Refresh() {
        VaultClientRepository old = _treeCache.get_Repository();
        ObjectRefWrapper root = new ObjectRefWrapper(null);
        long revision = _connection.GetRepositoryStructure(_activeRepositoryID, root);
        // An unchanged revision keeps the current tree objects and records nothing pending.
        if (old != null && old.get_RevID() == revision) {
            return;
        }
        VaultClientRepository current = new VaultClientRepository(_activeRepositoryID, old != null ? old.get_RepName() : null, revision, RootOf((VaultFolderDelta) root.getValue()));
        if (old != null) {
            // Runs while the cache still holds the old tree; only afterwards is the new one
            // installed.
            FindPendingChanges(old, current);
        }
        _treeCache.set_Repository(current);
    }

    public WorkingFolder GetWorkingFolder(VaultClientFolder folder) {
        String path = _treeCache.GetBestWorkingFolder(folder);
        // Null when the cache finds no working folder for the folder.
        return path == null ? null : new WorkingFolder(this, path, _workingFolderOptions.get_MakeBackups());
    }

    public WorkingFolder GetWorkingFolder(VaultClientFile file) {
        return GetWorkingFolder(file.get_Parent());
    }

    public void PerformPendingServerNamespaceChanges(String path) {
        String repPath = ToRepositoryPath(path);
        // path may be a repository path starting with $ or a disk path; both are turned into a
        // repository path.
        for (Iterator<String[]> it = _pendingNamespaceChanges.iterator(); it.hasNext(); ) {
            String[] change = it.next();
            if (IsAtOrBelow(change[0], repPath)) {
                File from = new File(change[1]);
                File to = new File(change[2]);
                // An entry is dropped even when the move is skipped because the source is gone or
                // the target exists, so it is never retried. A failed rename throws and leaves
                // this entry and later ones queued.
                if (from.exists() && !to.exists()) {
                    // renameTo does not create missing parent folders.
                    to.getParentFile().mkdirs();
                    if (!from.renameTo(to)) {
                        throw new system.IO.IOException("Could not move " + from + " to " + to);
                    }
                }
                it.remove();
            }
        }
    }

    /** performDeletions: 0 keeps the working copies, 1 deletes them, 2 deletes the unmodified ones. */
    public void PerformPendingLocalDeletions(String path, int performDeletions) {
        String repPath = ToRepositoryPath(path);
        for (Iterator<Object[]> it = _pendingLocalDeletions.iterator(); it.hasNext(); ) {
            Object[] deletion = it.next();
            if (IsAtOrBelow((String) deletion[0], repPath)) {
                WorkingFolder wf = (WorkingFolder) deletion[1];
                VaultClientFile file = (VaultClientFile) deletion[2];
                if (performDeletions == 1 || (performDeletions == 2 && !wf.IsModified(file))) {
                    new File(wf.GetWorkingFilename(file)).delete();
                }
                // Entries are dropped under every mode, including 0, so a kept copy is not offered
                // for deletion again.
                it.remove();
            }
        }
    }

    public VaultGetResponse[] Get(VaultClientFolder folder, boolean recursive, boolean getLatest, int makeWritable, int setFileTime, int merge, OverwritePrompt prompt) {
        List<VaultGetResponse> responses = new ArrayList<VaultGetResponse>();
        // One response per file, in FilesOf order: a folder's own files, then each subfolder depth
        // first.
        for (VaultClientFile file : FilesOf(folder, recursive)) {
            // getLatest swaps in the object at the same path in the current tree. A path not found
            // there keeps the given object.
            responses.add(GetToWorkingFolder(getLatest ? Latest(file) : file, makeWritable, setFileTime, merge));
        }
        return responses.toArray(new VaultGetResponse[responses.size()]);
    }

    public VaultGetResponse[] Get(VaultClientFile file, boolean getLatest, int makeWritable, int setFileTime, int merge, OverwritePrompt prompt) {
        return new VaultGetResponse[] { GetToWorkingFolder(getLatest ? Latest(file) : file, makeWritable, setFileTime, merge) };
    }

    /** Gets the version the file object carries into its working folder. */
    public VaultGetResponse[] GetByDisplayVersion(VaultClientFile file, int makeWritable, int setFileTime, int merge, OverwritePrompt prompt) {
        return new VaultGetResponse[] { GetToWorkingFolder(file, makeWritable, setFileTime, merge) };
    }

    public VaultGetResponse[] GetToNonWorkingFolder(VaultClientFolder folder, boolean recursive, boolean getLatest, boolean overwrite, int makeWritable, int setFileTime, String destPath, OverwritePrompt prompt) {
        List<VaultGetResponse> responses = new ArrayList<VaultGetResponse>();
        for (VaultClientFile file : FilesOf(folder, recursive)) {
            VaultClientFile f = getLatest ? Latest(file) : file;
            // Non-working-folder gets pass no WorkingFolder, so no baseline is recorded, and merge
            // is 0.
            responses.add(Download(f, RelativeDir(destPath, folder.get_FullPath(), f), null, overwrite, makeWritable, setFileTime, 0));
        }
        return responses.toArray(new VaultGetResponse[responses.size()]);
    }

    /** Files go below destPath at their place relative to commonParentPath. */
    public VaultGetResponse[] GetToNonWorkingFolder(VaultClientFile[] files, boolean getLatest, boolean overwrite, int makeWritable, int setFileTime, String commonParentPath, String destPath, OverwritePrompt prompt) {
        List<VaultGetResponse> responses = new ArrayList<VaultGetResponse>();
        for (VaultClientFile file : files) {
            VaultClientFile f = getLatest ? Latest(file) : file;
            responses.add(Download(f, RelativeDir(destPath, commonParentPath, f), null, overwrite, makeWritable, setFileTime, 0));
        }
        return responses.toArray(new VaultGetResponse[responses.size()]);
    }

    public VaultGetResponse[] GetByDisplayVersionToNonWorkingFolder(VaultClientFolder folder, boolean recursive, int makeWritable, int setFileTime, String destPath, OverwritePrompt prompt) {
        // Display version means no swap to the latest, and existing disk files are always
        // overwritten.
        return GetToNonWorkingFolder(folder, recursive, false, true, makeWritable, setFileTime, destPath, prompt);
    }

    public VaultGetResponse[] GetByDisplayVersionToNonWorkingFolder(VaultClientFile file, int makeWritable, int setFileTime, String parentPath, String destPath, OverwritePrompt prompt) {
        return GetToNonWorkingFolder(new VaultClientFile[] { file }, false, true, makeWritable, setFileTime, parentPath, destPath, prompt);
    }

    /** The files (and, separately, the folders) below folder whose names match one of the regexes. */
    public void GetFileAndFolderListsByRegex(VaultClientFolder folder, system.Collections.ArrayList regexes, boolean recursive, ObjectRefWrapper files, ObjectRefWrapper folders) {
        // Only names are tested, not paths. The start folder itself is never tested, and when
        // recursive a folder is searched whether or not it matched. An empty regex list matches
        // nothing.
        VaultClientFileColl matchedFiles = new VaultClientFileColl();
        VaultClientFolderColl matchedFolders = new VaultClientFolderColl();
        CollectByRegex(folder, regexes, recursive, matchedFiles, matchedFolders);
        files.setValue(matchedFiles);
        folders.setValue(matchedFolders);
    }

    public VaultGetResponse[] GetByRegex(VaultClientFolder folder, system.Collections.ArrayList regexes, boolean recursive, boolean getLatest, int makeWritable, int setFileTime, int merge, OverwritePrompt prompt) {
        VaultClientFileColl files = new VaultClientFileColl();
        CollectByRegex(folder, regexes, recursive, files, new VaultClientFolderColl());
        List<VaultGetResponse> responses = new ArrayList<VaultGetResponse>();
        for (int i = 0; i < files.get_Count(); i++) {
            responses.add(GetToWorkingFolder(getLatest ? Latest(files.get_Item(i)) : files.get_Item(i), makeWritable, setFileTime, merge));
        }
        return responses.toArray(new VaultGetResponse[responses.size()]);
    }

    public VaultGetResponse[] GetByRegexToNonWorkingFolder(VaultClientFolder folder, system.Collections.ArrayList regexes, boolean recursive, boolean getLatest, boolean overwrite, int makeWritable, int setFileTime, String destPath, OverwritePrompt prompt) {
        VaultClientFileColl files = new VaultClientFileColl();
        CollectByRegex(folder, regexes, recursive, files, new VaultClientFolderColl());
        List<VaultGetResponse> responses = new ArrayList<VaultGetResponse>();
        for (int i = 0; i < files.get_Count(); i++) {
            VaultClientFile f = getLatest ? Latest(files.get_Item(i)) : files.get_Item(i);
            responses.add(Download(f, RelativeDir(destPath, folder.get_FullPath(), f), null, overwrite, makeWritable, setFileTime, 0));
        }
        return responses.toArray(new VaultGetResponse[responses.size()]);
    }

    /**
     * Reads the structure of the label named label at itemPath (or above it). The structure's
     * root carries the labeled item's repository path as its name, so paths inside it are
     * repository paths. discoveredPaths lists where the item occurs in the label; with several
     * places and no labelSubItem naming one, the result is false. With labelSubItem the structure
     * given back is the object at that path.
     */
    public boolean GetByLabel_GetStructure(String itemPath, String label, system.ClrInt64 labelID, String labelSubItem, ObjectRefWrapper discoveredPaths, ObjectRefWrapper labelStructure, system.ClrInt64 rootID) {
        ObjectRefWrapper labelPath = new ObjectRefWrapper(null);
        ObjectRefWrapper delta = new ObjectRefWrapper(null);
        _connection.GetLabelStructure(_activeRepositoryID, itemPath, label, labelID, rootID, labelPath, delta);
        VaultClientTreeObject structure;
        if (delta.getValue() instanceof VaultFolderDelta) {
            structure = new VaultClientFolder((VaultFolderDelta) delta.getValue(), null);
        } else {
            structure = new VaultClientFile((BrataZa.VaultFileDelta) delta.getValue(), null);
        }
        // Naming the root after the labeled path makes every FullPath inside the structure a
        // repository path.
        structure.set_Name((String) labelPath.getValue());
        if (labelSubItem != null) {
            // For a file label the structure itself is taken, whatever labelSubItem names.
            VaultClientTreeObject sub = structure instanceof VaultClientFolder ? ((VaultClientFolder) structure).FindTreeObjectRecursive(labelSubItem) : structure;
            // The recursive lookup is checked by full path, ignoring case, before it is accepted
            // as the named item.
            if (sub == null || (sub != structure && !sub.get_FullPath().equalsIgnoreCase(labelSubItem))) {
                throw new system.ArgumentException(labelSubItem + " is not in label " + label);
            }
            labelStructure.setValue(sub);
            discoveredPaths.setValue(new String[] { sub.get_FullPath() });
            return true;
        }
        labelStructure.setValue(structure);
        // The item's ID is taken from the current tree, or from the label when the path is no
        // longer there. itemPath must be found in one of them.
        VaultClientTreeObject item = _treeCache.get_Repository().get_Root().FindTreeObjectRecursive(itemPath);
        List<String> paths = new ArrayList<String>();
        if (structure instanceof VaultClientFolder) {
            VaultClientTreeObjectColl found = new VaultClientTreeObjectColl();
            if (item == null) {
                item = ((VaultClientFolder) structure).FindTreeObjectRecursive(itemPath);
            }
            ((VaultClientFolder) structure).FindTreeObjectsRecursive(item.get_ID(), new ObjectRefWrapper((Object) found));
            for (int i = 0; i < found.get_Count(); i++) {
                paths.add(found.get_Item$LFenvaNex_VaultClientTreeObject$$$VaultClientTreeObjectColl$I$(i).get_FullPath());
            }
        } else {
            paths.add(structure.get_FullPath());
        }
        discoveredPaths.setValue(paths.toArray(new String[paths.size()]));
        // True for one place, and also for none.
        return paths.size() <= 1;
    }

    public VaultGetResponse[] GetByLabelToNonWorkingFolder_GetData(VaultClientFolder labelStructure, boolean recursive, boolean overwrite, int makeWritable, int setFileTime, String destPath, OverwritePrompt prompt, long labelID, String itemPath, String labelSubItem) {
        // A sub-item that is a file does not narrow the get; the whole label folder is fetched.
        VaultClientFolder top = LabelItem(labelStructure, labelSubItem) instanceof VaultClientFolder ? (VaultClientFolder) LabelItem(labelStructure, labelSubItem) : labelStructure;
        return GetToNonWorkingFolder(top, recursive, false, overwrite, makeWritable, setFileTime, destPath, prompt);
    }

    public VaultGetResponse[] GetByLabelToNonWorkingFolder_GetData(VaultClientFile file, boolean overwrite, int makeWritable, int setFileTime, String destPath, OverwritePrompt prompt, long labelID, String itemPath, String labelSubItem) {
        return new VaultGetResponse[] { Download(file, destPath, null, overwrite, makeWritable, setFileTime, 0) };
    }

    /** Gets the label's files into the working folder registered for the labeled item (SetLabelWorkingFolder). */
    public VaultGetResponse[] GetByLabel_GetData(VaultClientFolder labelStructure, boolean recursive, int makeWritable, int setFileTime, int merge, OverwritePrompt prompt, long labelID, String itemPath, String labelSubItem) {
        VaultClientTreeObject item = LabelItem(labelStructure, labelSubItem);
        VaultClientFolder top = item instanceof VaultClientFolder ? (VaultClientFolder) item : labelStructure;
        String disk = _treeCache.GetLabelWorkingFolder(top.get_FullPath());
        if (disk == null) {
            throw new system.InvalidOperationException("No working folder was set for label item " + top.get_FullPath());
        }
        // merge 0 overwrites existing disk files; any other value keeps them. No baseline is
        // recorded here.
        return GetToNonWorkingFolder(top, recursive, false, merge == 0, makeWritable, setFileTime, disk, prompt);
    }

    public VaultGetResponse[] GetByLabel_GetData(VaultClientFile file, int makeWritable, int setFileTime, int merge, OverwritePrompt prompt, long labelID, String itemPath, String labelSubItem) {
        // A detached file uses the text before its last '/'. For example, $/a/b.txt gives $/a, and
        // a name without '/' gives the empty string.
        String disk = _treeCache.GetLabelWorkingFolder(file.get_Parent() != null ? file.get_Parent().get_FullPath()
                : file.get_FullPath().substring(0, Math.max(0, file.get_FullPath().lastIndexOf('/'))));
        if (disk == null) {
            throw new system.InvalidOperationException("No working folder was set for label item " + file.get_FullPath());
        }
        return new VaultGetResponse[] { Download(file, disk, null, merge == 0, makeWritable, setFileTime, merge) };
    }

    private static VaultClientTreeObject LabelItem(VaultClientFolder labelStructure, String labelSubItem) {
        // Falls back to the whole structure when no sub-item is named or it is not found.
        VaultClientTreeObject item = labelSubItem != null ? labelStructure.FindTreeObjectRecursive(labelSubItem) : null;
        return item != null ? item : labelStructure;
    }

    /** Adds a tracked item; the reference receives the stored item with its new ID. */
    public void AddItem(ObjectRefWrapper item) {
        _connection.AddItem(item);
    }

    /** Saves a tracked item's changes; the reference receives the item as stored. */
    public void ModifyItem2(ObjectRefWrapper item) {
        _connection.ModifyItem(item);
    }

    private static VaultClientFolder RootOf(VaultFolderDelta delta) {
        return new VaultClientFolder(delta, null);
    }

    private VaultClientFile Latest(VaultClientFile file) {
        // Matched by full path, not ID, so a file renamed since it was read keeps the given
        // object.
        VaultClientFile latest = _treeCache.get_Repository().get_Root().FindFileRecursive(file.get_FullPath());
        return latest != null ? latest : file;
    }

    private static List<VaultClientFile> FilesOf(VaultClientFolder folder, boolean recursive) {
        List<VaultClientFile> files = new ArrayList<VaultClientFile>();
        for (int i = 0; i < folder.get_Files().get_Count(); i++) {
            files.add(folder.get_Files().get_Item(i));
        }
        if (recursive) {
            for (int i = 0; i < folder.get_Folders().get_Count(); i++) {
                files.addAll(FilesOf(folder.get_Folders().get_Item(i), true));
            }
        }
        return files;
    }

    private static void CollectByRegex(VaultClientFolder folder, system.Collections.ArrayList regexes, boolean recursive, VaultClientFileColl files, VaultClientFolderColl folders) {
        for (int i = 0; i < folder.get_Files().get_Count(); i++) {
            if (Matches(regexes, folder.get_Files().get_Item(i).get_Name())) {
                files.Add(folder.get_Files().get_Item(i));
            }
        }
        for (int i = 0; i < folder.get_Folders().get_Count(); i++) {
            VaultClientFolder sub = folder.get_Folders().get_Item(i);
            if (Matches(regexes, sub.get_Name())) {
                folders.Add(sub);
            }
            if (recursive) {
                CollectByRegex(sub, regexes, true, files, folders);
            }
        }
    }

    private static boolean Matches(system.Collections.ArrayList regexes, String name) {
        for (int i = 0; i < regexes.get_Count(); i++) {
            if (((Regex) regexes.get_Item(i)).IsMatch(name)) {
                return true;
            }
        }
        return false;
    }

    /** The disk folder under destPath for a file, keeping its place relative to basePath. */
    private static String RelativeDir(String destPath, String basePath, VaultClientFile file) {
        // Example: basePath $/p, parent $/p/src/x and destPath out give out/src/x with the
        // platform separator. Files directly in basePath, outside it (by a case-insensitive prefix
        // test) or with no basePath land in destPath itself.
        String parent = file.get_Parent() != null ? file.get_Parent().get_FullPath() : basePath;
        String rest = basePath != null && parent.length() > basePath.length() && parent.regionMatches(true, 0, basePath, 0, basePath.length())
                ? parent.substring(basePath.length()) : "";
        return new File(destPath, rest.replace('/', File.separatorChar)).getPath();
    }

    private VaultGetResponse GetToWorkingFolder(VaultClientFile file, int makeWritable, int setFileTime, int merge) {
        WorkingFolder wf = GetWorkingFolder(file);
        if (wf == null) {
            throw new system.InvalidOperationException("There is no working folder for " + file.get_FullPath());
        }
        // Only a merge value of 0 replaces a locally modified file. An unmodified or absent file
        // is always fetched.
        boolean keepLocalChanges = merge != 0 && wf.IsModified(file);
        return Download(file, wf.get_DiskPath(), wf, !keepLocalChanges, makeWritable, setFileTime, merge);
    }

    /** Brings the version the file object carries to diskDir, recording the baseline in wf if given. */
    private VaultGetResponse Download(VaultClientFile file, String diskDir, WorkingFolder wf, boolean overwrite, int makeWritable, int setFileTime, int merge) {
        File dir = new File(diskDir);
        File target = new File(dir, file.get_Name());
        // An existing file that may not be overwritten is left untouched and the server is not
        // asked. The response is built from the file's own ID and version.
        if (target.exists() && !overwrite) {
            VaultResponseGetFile kept = new VaultResponseGetFile(0);
            kept.set_ID(file.get_ID());
            kept.set_Version(file.get_Version());
            return new VaultGetResponse(file, kept);
        }
        dir.mkdirs();
        VaultRequestGetFile request = new VaultRequestGetFile();
        request.set_ObjID(file.get_ID());
        request.set_Version(file.get_Version());
        try {
            // The download goes to a temporary file in the target folder and replaces the target
            // only once complete, so a failed get leaves the old file. The finally removes the
            // temporary file when the move did not happen.
            File temp = File.createTempFile(".get", ".tmp", dir);
            VaultResponseGetFile response;
            try {
                response = _connection.GetFile(_activeRepositoryID, request, temp.getPath());
                if (target.exists()) {
                    // A read-only copy from an earlier get is made writable before it is replaced.
                    target.setWritable(true);
                }
                Files.move(temp.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } finally {
                temp.delete();
            }
            // setFileTime 0 leaves the time the file was written, which is the current time.
            if (setFileTime == 1) {
                target.setLastModified(response.get_ModifiedDate().ToJavaMillis());
            } else if (setFileTime == 2) {
                target.setLastModified(response.get_TxDate().ToJavaMillis());
            }
            // makeWritable 0 leaves the file as the move left it.
            if (makeWritable == 1) {
                target.setWritable(true);
            } else if (makeWritable == 2) {
                target.setWritable(false);
            }
            // The baseline takes the version and CRC the server sent back, not the values on the
            // file object.
            if (wf != null) {
                wf.SetBaseline(file, response.get_Version(), response.get_FileCRC());
            }
            return new VaultGetResponse(file, response);
        } catch (IOException e) {
            // Rethrown as the system IOException with the original kept as cause.
            throw new system.IO.IOException(e.getMessage(), e);
        }
    }

    private String ToRepositoryPath(String path) {
        // A $ prefix marks a repository path. A disk path is made absolute and mapped through the
        // working folders; an unmapped path is returned unchanged.
        if (path.startsWith("$")) {
            return path;
        }
        String repPath = _treeCache.GetCorrespondingRepositoryPath(new File(path).getAbsolutePath());
        return repPath != null ? repPath : path;
    }

    private static boolean IsAtOrBelow(String path, String top) {
        // The test ignores case and a trailing /. For example, $/a/b is below $/a but $/ab is not,
        // and $/ covers everything.
        String t = top.endsWith("/") ? top.substring(0, top.length() - 1) : top;
        return path.equalsIgnoreCase(t) || path.toLowerCase().startsWith(t.toLowerCase() + "/");
    }

    /** Compares the trees by object ID and records the disk moves and deletions their differences call for. */
    private void FindPendingChanges(VaultClientRepository oldRepository, VaultClientRepository newRepository) {
        Map<Long, VaultClientTreeObject> newObjects = new HashMap<Long, VaultClientTreeObject>();
        Index(newRepository.get_Root(), newObjects);
        Map<Long, VaultClientTreeObject> oldObjects = new HashMap<Long, VaultClientTreeObject>();
        Index(oldRepository.get_Root(), oldObjects);
        for (VaultClientTreeObject before : oldObjects.values()) {
            // Roots have no parent and are never moved or deleted here.
            if (before.get_Parent() == null) {
                continue;
            }
            String oldDisk = DiskPath(before);
            // Only items with an existing working copy are considered.
            if (oldDisk == null || !new File(oldDisk).exists()) {
                continue;
            }
            VaultClientTreeObject after = newObjects.get(before.get_ID());
            if (after == null) {
                // Only files that left the tree are queued; folders are not.
                if (before instanceof VaultClientFile) {
                    _pendingLocalDeletions.add(new Object[] { before.get_FullPath(), GetWorkingFolder((VaultClientFile) before), before });
                }
            } else {
                String newDisk = DiskPath(after);
                // When the parent kept its ID but changed path, moving the parent folder carries
                // this item along, so no separate entry is made.
                boolean parentMoved = oldObjects.containsKey(before.get_Parent().get_ID()) && newObjects.containsKey(before.get_Parent().get_ID())
                        && !before.get_Parent().get_FullPath().equalsIgnoreCase(after.get_Parent().get_FullPath())
                        && before.get_Parent().get_ID() == after.get_Parent().get_ID();
                // newDisk is null when the new place has no working folder, and then nothing is
                // queued. The comparison respects case, so a case-only rename is queued.
                if (newDisk != null && !newDisk.equals(oldDisk) && !parentMoved) {
                    _pendingNamespaceChanges.add(new String[] { after.get_FullPath(), oldDisk, newDisk });
                }
            }
        }
    }

    private String DiskPath(VaultClientTreeObject o) {
        // A folder maps to its own working folder, and a file to its parent's working folder plus
        // its name.
        String dir = _treeCache.GetBestWorkingFolder(o instanceof VaultClientFolder ? (VaultClientFolder) o : o.get_Parent());
        if (dir == null) {
            return null;
        }
        return o instanceof VaultClientFolder ? dir : new File(dir, o.get_Name()).getPath();
    }

    private static void Index(VaultClientFolder folder, Map<Long, VaultClientTreeObject> objects) {
        // putIfAbsent keeps the first object visited for an ID: a folder before its files, and
        // earlier siblings before later ones.
        objects.putIfAbsent(folder.get_ID(), folder);
        for (int i = 0; i < folder.get_Files().get_Count(); i++) {
            objects.putIfAbsent(folder.get_Files().get_Item(i).get_ID(), folder.get_Files().get_Item(i));
        }
        for (int i = 0; i < folder.get_Folders().get_Count(); i++) {
            Index(folder.get_Folders().get_Item(i), objects);
        }
    }

    /** The check-outs of the active repository as last read from the server. */
    private final VaultClientCheckOutList _checkOuts = new VaultClientCheckOutList();

    /** The comment of the pending change set; this client builds no change sets, so it is empty. */
    public String InternalChangeSet_GetComment() {
        return "";
    }

    /** The end-of-line form (FileOfLines EOL_*) of files here: the working folder override, else this machine's. */
    public int get_NativeEOL() {
        int override = _workingFolderOptions.get_OverrideNativeEOL();
        // Values of 1 or less defer to this machine; higher ones are used as they are.
        if (override > 1) {
            return override;
        }
        String eol = System.lineSeparator();
        return "\r\n".equals(eol) ? 5 : "\r".equals(eol) ? 3 : 4;
    }

    /** The users who have the file checked out, separated by commas; empty when nobody has. */
    public String GetCheckOuts(VaultClientFile file) {
        StringBuilder users = new StringBuilder();
        for (VaultClientCheckOutUser user : CheckOutUsers(file)) {
            // Users appear in the order the check-out item lists them.
            users.append(users.length() == 0 ? "" : ", ").append(user.get_Name());
        }
        return users.toString();
    }

    /** Whether the logged-in user has the file checked out from this machine. */
    public boolean IsCheckedOutByMeOnThisMachine(VaultClientFile file) {
        String host;
        try {
            // If the host name cannot be resolved, "localhost" is compared instead.
            host = java.net.InetAddress.getLocalHost().getHostName();
        } catch (java.net.UnknownHostException e) {
            host = "localhost";
        }
        for (VaultClientCheckOutUser user : CheckOutUsers(file)) {
            // The login comparison ignores case; without a connection the result is always false.
            if (_connection != null && user.get_Name().equalsIgnoreCase(_connection.get_UserLogin()) && host.equalsIgnoreCase(user.get_Hostname())) {
                return true;
            }
        }
        return false;
    }

    private VaultClientCheckOutUser[] CheckOutUsers(VaultClientFile file) {
        // The first item with the file's ID wins. No match gives an empty array, never null.
        for (int i = 0; i < _checkOuts.get_Count(); i++) {
            VaultClientCheckOutItem item = (VaultClientCheckOutItem) _checkOuts.get_Item(i);
            if (item.get_FileID() == file.get_ID()) {
                return item.get_CheckOutUsers();
            }
        }
        return new VaultClientCheckOutUser[0];
    }
}
