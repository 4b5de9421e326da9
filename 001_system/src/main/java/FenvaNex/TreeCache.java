package FenvaNex;

import BrataZa.Misc;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the client knows of the active repository: its tree and the working folders associated
 * with repository folders. A folder without its own association inherits its parent's working
 * folder plus its own name.
 */
public class TreeCache extends system.Object {
    private VaultClientRepository _repository;
    /**
     * Keys are lower-cased repository paths and values are normalized disk paths. Insertion order
     * is kept, and it decides between equally long matches in GetCorrespondingRepositoryPath.
     */
    private final Map<String, String> _workingFolders = new LinkedHashMap<String, String>();
    private final Map<String, String> _labelWorkingFolders = new LinkedHashMap<String, String>();

    public VaultClientRepository get_Repository() {
        return _repository;
    }

    public void set_Repository(VaultClientRepository value) {
        _repository = value;
    }

    /** Associates a repository folder path with a disk folder. */
    public void SetWorkingFolder(String repositoryPath, String diskPath) {
        // The key is lower-cased so lookups ignore case, as the tree does when it compares names.
        _workingFolders.put(repositoryPath.toLowerCase(), Misc.NormalizeDiskPath(diskPath));
    }

    /** Associates the root of a label structure (by its path in that structure) with a disk folder. */
    public void SetLabelWorkingFolder(String labelRootPath, String diskPath) {
        _labelWorkingFolders.put(labelRootPath.toLowerCase(), Misc.NormalizeDiskPath(diskPath));
    }

    public String GetLabelWorkingFolder(String labelRootPath) {
        return _labelWorkingFolders.get(labelRootPath.toLowerCase());
    }

    /** The disk folder of a repository folder, own or inherited; null when none applies. */
    public String GetBestWorkingFolder(VaultClientFolder folder) {
        String own = _workingFolders.get(folder.get_FullPath().toLowerCase());
        if (own != null) {
            return own;
        }
        // If the walk reaches a node with no parent and finds no association on the way, no
        // working folder applies.
        if (folder.get_Parent() == null) {
            return null;
        }
        String parent = GetBestWorkingFolder(folder.get_Parent());
        // Each unassociated level adds its own name. For example, with $/a at /w, the folder
        // $/a/b/c resolves to /w/b/c.
        return parent == null ? null : new File(parent, folder.get_Name()).getPath();
    }

    /** The repository path that a disk path lies at under the associated working folders, or null. */
    public String GetCorrespondingRepositoryPath(String localPath) {
        String path = Misc.NormalizeDiskPath(localPath);
        String best = null;
        String bestDisk = null;
        for (Map.Entry<String, String> e : _workingFolders.entrySet()) {
            String disk = e.getValue();
            // Matching against the disk folder plus a separator keeps /w/ab from counting as under
            // /w/a. The comparison ignores case.
            boolean under = path.equalsIgnoreCase(disk) || path.toLowerCase().startsWith((disk + File.separator).toLowerCase());
            // The longest matching disk folder wins, so the deepest association decides; when
            // lengths are equal, the entry inserted first is kept.
            if (under && (bestDisk == null || disk.length() > bestDisk.length())) {
                bestDisk = disk;
                best = e.getKey();
            }
        }
        if (best == null) {
            return null;
        }
        // Looking the lower-cased key up in the tree restores the repository's own casing. Without
        // a repository or a matching folder, the lower-cased key itself is used.
        VaultClientFolder folder = _repository != null ? _repository.get_Root().FindFolderRecursive(best) : null;
        String repPath = folder != null ? folder.get_FullPath() : best;
        // The rest keeps its leading separator: /w/b/c under /w gives "/b/c", which becomes "/b/c"
        // in repository form.
        String rest = path.substring(bestDisk.length()).replace(File.separatorChar, '/');
        if (rest.isEmpty()) {
            return repPath;
        }
        // When the repository path already ends in "/", the rest's leading "/" is dropped so no
        // slash is doubled.
        return repPath.endsWith("/") ? repPath + rest.substring(1) : repPath + rest;
    }

    private VaultClientRepositoryOptions _repositoryOptions = new VaultClientRepositoryOptions();

    /** The active repository's options (defaults until the server's are known). */
    public VaultClientRepositoryOptions get_RepositoryOptions() {
        return _repositoryOptions;
    }

    /**
     * Whether the file's content can be merged: its own setting when it has one, else whether its
     * extension is among the repository's mergeable file extensions (entries like "*.txt" or
     * ".txt").
     */
    public boolean IsMergeable(VaultClientFile file) {
        // A file's own mergeable setting overrides the repository's extension list.
        if (file.get_Mergable() != BrataZa.VaultMergeable.UseSystemDefault) {
            return file.get_Mergable() == BrataZa.VaultMergeable.Mergeable;
        }
        String name = file.get_Name().toLowerCase();
        for (String extension : _repositoryOptions.get_MergeableFileExtensions()) {
            String e = extension.toLowerCase();
            // Stripping "*" and adding a missing dot makes "*.txt", ".txt" and "txt" all match
            // names ending in ".txt". An empty entry, or a bare "*", never matches.
            if (e.startsWith("*")) {
                e = e.substring(1);
            }
            if (e.length() > 0 && name.endsWith(e.startsWith(".") ? e : "." + e)) {
                return true;
            }
        }
        return false;
    }
}
