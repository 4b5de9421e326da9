package stubs.vault;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Stand-in for the repository database of a Vault server: users, repositories of versioned
 * folders and files, their history and labels, kept in memory. Every transaction leaves an
 * immutable snapshot of the tree, so any earlier folder version or label can be read back.
 * Folder and file versions follow the server's rule: a file's version grows with each check-in,
 * a folder's version with every change at or below it.
 */
public class VaultRepositoryStore {
    /** .NET ticks of 1970-01-01. */
    static final long EPOCH_TICKS = 621355968000000000L;

    /** One object of a tree snapshot. */
    static final class Node {
        final long id;
        final String name;
        final boolean folder;
        long version = 1;
        long objVerID;
        long modifiedTicks;
        long txTicks;
        long length;
        long crc;
        final Map<String, Node> children = new LinkedHashMap<>();

        Node(long id, String name, boolean folder) {
            this.id = id;
            this.name = name;
            this.folder = folder;
        }

        Node copy() {
            Node c = new Node(id, name, folder);
            c.version = version;
            c.objVerID = objVerID;
            c.modifiedTicks = modifiedTicks;
            c.txTicks = txTicks;
            c.length = length;
            c.crc = crc;
            for (Map.Entry<String, Node> e : children.entrySet()) {
                c.children.put(e.getKey(), e.getValue().copy());
            }
            return c;
        }
    }

    /** One history entry of an object. */
    static final class HistoryEntry {
        long objID, version, objVerID, txID, txTicks;
        String name, comment, user, misc1, misc2;
        int type;
    }

    static final class Label {
        long id;
        String name;
        long itemID;
        Node snapshot;
    }

    static final class Repository {
        final int id;
        final String name;
        final List<Node> revisions = new ArrayList<>();
        final List<HistoryEntry> history = new ArrayList<>();
        final List<Label> labels = new ArrayList<>();

        Repository(int id, String name) {
            this.id = id;
            this.name = name;
        }

        Node latest() {
            return revisions.get(revisions.size() - 1);
        }
    }

    private final Map<String, String> _passwords = new HashMap<>();
    private final Map<Integer, Repository> _repositories = new LinkedHashMap<>();
    private final Map<Long, byte[]> _contents = new HashMap<>();
    private long _nextID = 1;
    private long _nextObjVerID = 1;
    private long _nextTxID = 1;
    private long _nextLabelID = 1;

    public synchronized void addUser(String login, String password) {
        _passwords.put(login.toLowerCase(), password);
    }

    /** null when the user is unknown. */
    synchronized String password(String login) {
        return _passwords.get(login.toLowerCase());
    }

    /** Creates an empty repository (its root "$" at version 1) and returns its ID. */
    public synchronized int createRepository(String name) {
        int id = _repositories.size() + 1;
        Repository r = new Repository(id, name);
        Node root = new Node(_nextID++, "$", true);
        root.objVerID = _nextObjVerID++;
        root.modifiedTicks = root.txTicks = nowTicks();
        r.revisions.add(root);
        _repositories.put(id, r);
        return id;
    }

    /** Adds a folder (and any missing parents). */
    public synchronized void addFolder(int repID, String path, String user) {
        Repository r = repository(repID);
        Node tree = r.latest().copy();
        long tx = _nextTxID++;
        long ticks = nowTicks();
        Node created = ensureFolder(r, tree, split(path), user, tx, ticks);
        if (created == null) {
            throw new IllegalArgumentException(path + " already exists");
        }
        r.revisions.add(tree);
    }

    /** Adds a new file with its first version, or checks in a new version of an existing one. */
    public synchronized void checkIn(int repID, String path, byte[] content, String user, String comment) {
        Repository r = repository(repID);
        Node tree = r.latest().copy();
        List<String> parts = split(path);
        long tx = _nextTxID++;
        long ticks = nowTicks();
        List<String> parentParts = parts.subList(0, parts.size() - 1);
        ensureFolder(r, tree, parentParts, user, tx, ticks);
        Node parent = find(tree, parentParts);
        String name = parts.get(parts.size() - 1);
        Node file = parent.children.get(name.toLowerCase());
        boolean added = file == null;
        if (added) {
            file = new Node(_nextID++, name, false);
            parent.children.put(name.toLowerCase(), file);
        } else {
            file.version++;
        }
        file.objVerID = _nextObjVerID++;
        file.modifiedTicks = file.txTicks = ticks;
        file.length = content.length;
        CRC32 crc = new CRC32();
        crc.update(content);
        file.crc = crc.getValue();
        _contents.put(file.objVerID, content.clone());
        record(r, file, tx, ticks, user, comment, added ? 70 : 60, null);
        bumpFolders(r, tree, parentParts, user, comment, tx, ticks, added ? 10 : 60, added ? name : null);
        r.revisions.add(tree);
    }

    /** Applies a label to the item at path, capturing its current state. */
    public synchronized void applyLabel(int repID, String path, String labelName, String user) {
        Repository r = repository(repID);
        Node item = find(r.latest(), split(path));
        if (item == null) {
            throw new IllegalArgumentException(path + " does not exist");
        }
        Label label = new Label();
        label.id = _nextLabelID++;
        label.name = labelName;
        label.itemID = item.id;
        label.snapshot = item.copy();
        r.labels.add(label);
        long tx = _nextTxID++;
        long ticks = nowTicks();
        HistoryEntry h = entry(item, tx, ticks, user, null, 90);
        h.misc1 = labelName;
        r.history.add(h);
    }

    synchronized Repository repository(int repID) {
        Repository r = _repositories.get(repID);
        if (r == null) {
            throw new VaultFault(1008, "There is no repository with ID " + repID);
        }
        return r;
    }

    synchronized List<Repository> repositories() {
        return new ArrayList<>(_repositories.values());
    }

    /** The content of an object version, or null. */
    synchronized byte[] content(long objVerID) {
        return _contents.get(objVerID);
    }

    /** The object as it was at that version (first snapshot holding it), or null. */
    synchronized Node findVersion(Repository r, long objID, long version) {
        for (Node tree : r.revisions) {
            Node n = findByID(tree, objID);
            if (n != null && n.version == version) {
                return n;
            }
        }
        return null;
    }

    static Node findByID(Node n, long id) {
        if (n.id == id) {
            return n;
        }
        for (Node c : n.children.values()) {
            Node found = findByID(c, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The node at a path ("$", "$/a/b") in a tree, or null. */
    static Node find(Node root, List<String> parts) {
        Node n = root;
        for (String p : parts) {
            n = n.children.get(p.toLowerCase());
            if (n == null) {
                return null;
            }
        }
        return n;
    }

    static List<String> split(String path) {
        String p = path.trim();
        if (!p.startsWith("$")) {
            throw new VaultFault(1012, "Invalid repository path: " + path);
        }
        List<String> parts = new ArrayList<>();
        for (String s : p.substring(1).split("/")) {
            if (!s.isEmpty()) {
                parts.add(s);
            }
        }
        return parts;
    }

    static long nowTicks() {
        return EPOCH_TICKS + System.currentTimeMillis() * 10000L;
    }

    private Node ensureFolder(Repository r, Node tree, List<String> parts, String user, long tx, long ticks) {
        Node n = tree;
        Node created = null;
        for (int i = 0; i < parts.size(); i++) {
            String name = parts.get(i);
            Node child = n.children.get(name.toLowerCase());
            if (child == null) {
                child = new Node(_nextID++, name, true);
                child.objVerID = _nextObjVerID++;
                child.modifiedTicks = child.txTicks = ticks;
                n.children.put(name.toLowerCase(), child);
                record(r, child, tx, ticks, user, null, 70, null);
                bumpFolders(r, tree, parts.subList(0, i), user, null, tx, ticks, 10, name);
                created = child;
            } else if (!child.folder) {
                throw new VaultFault(1008, name + " is a file");
            }
            n = child;
        }
        return created;
    }

    /**
     * Raises the version of the folder at parts and of each folder above it; the folder itself
     * gets an "Added" history entry when an item was added to it.
     */
    private void bumpFolders(Repository r, Node tree, List<String> parts, String user, String comment, long tx, long ticks, int type, String name) {
        for (int i = parts.size(); i >= 0; i--) {
            Node f = find(tree, parts.subList(0, i));
            f.version++;
            f.objVerID = _nextObjVerID++;
            f.txTicks = ticks;
            if (i == parts.size() && type == 10) {
                record(r, f, tx, ticks, user, comment, type, name);
            }
        }
    }

    private void record(Repository r, Node n, long tx, long ticks, String user, String comment, int type, String misc1) {
        HistoryEntry h = entry(n, tx, ticks, user, comment, type);
        h.misc1 = misc1;
        r.history.add(h);
    }

    private static HistoryEntry entry(Node n, long tx, long ticks, String user, String comment, int type) {
        HistoryEntry h = new HistoryEntry();
        h.objID = n.id;
        h.version = n.version;
        h.objVerID = n.objVerID;
        h.txID = tx;
        h.txTicks = ticks;
        h.name = n.name;
        h.comment = comment;
        h.user = user;
        h.type = type;
        return h;
    }

    /** History entries of the objects with these IDs, newest first. */
    synchronized List<HistoryEntry> history(Repository r, java.util.Set<Long> ids, long beginVersion, long endVersion) {
        List<HistoryEntry> list = new ArrayList<>();
        for (HistoryEntry h : r.history) {
            if (ids.contains(h.objID) && (beginVersion <= 0 || h.version >= beginVersion) && (endVersion <= 0 || h.version <= endVersion)) {
                list.add(h);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** Thrown for a request the server refuses; becomes a SOAP fault "status: text". */
    static final class VaultFault extends RuntimeException {
        final int status;

        VaultFault(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
