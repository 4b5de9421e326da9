package stubs.p4;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Perforce server's database (p4d), kept in a local folder: the depot's file
 * revisions with their content, changelists (pending, shelved, submitted), client workspaces,
 * their have and opened files, the change counter, user passwords and login tickets. {@link P4} reads it
 * from {@code FOLDER/depot.ser} under a lock and writes it back after a command that changed it.
 */
final class P4Depot implements Serializable {
	private static final long serialVersionUID = 1L;

	/** One submitted revision of a depot file; content is null for a delete. */
	static final class Rev implements Serializable {
		private static final long serialVersionUID = 1L;
		int rev;
		int change;
		String action;
		String type = "text";
		long time;
		byte[] content;
	}

	/** A file opened in a client workspace, or a shelved copy of one (then content is set). */
	static final class Open implements Serializable {
		private static final long serialVersionUID = 1L;
		String action;
		/** "default" or the number of a pending change. */
		String change;
		int haveRev;
		String type = "text";
		String user;
		byte[] content;
	}

	static final class Change implements Serializable {
		private static final long serialVersionUID = 1L;
		int number;
		String client;
		String user;
		/** pending or submitted */
		String status = "pending";
		String desc = "";
		long time;
		final List<String> jobs = new ArrayList<String>();
		/** Shelved files by depot path. */
		final Map<String, Open> shelved = new TreeMap<String, Open>();
	}

	static final class Client implements Serializable {
		private static final long serialVersionUID = 1L;
		String name;
		String owner;
		String host;
		String root;
		String options = "noallwrite noclobber nocompress unlocked nomodtime normdir";
		final List<String> view = new ArrayList<String>();
	}

	int lastChange;
	final Map<String, List<Rev>> files = new TreeMap<String, List<Rev>>();
	final Map<Integer, Change> changes = new TreeMap<Integer, Change>();
	final Map<String, Client> clients = new TreeMap<String, Client>();
	/** client -> depot file -> have revision */
	final Map<String, Map<String, Integer>> have = new TreeMap<String, Map<String, Integer>>();
	/** client -> depot file -> opened file */
	final Map<String, Map<String, Open>> opened = new TreeMap<String, Map<String, Open>>();
	final Map<String, String> passwords = new TreeMap<String, String>();
	/** ticket -> user */
	final Map<String, String> tickets = new LinkedHashMap<String, String>();

	Map<String, Integer> have(String client) {
		return have.computeIfAbsent(client, c -> new TreeMap<String, Integer>());
	}

	Map<String, Open> opened(String client) {
		return opened.computeIfAbsent(client, c -> new TreeMap<String, Open>());
	}

	/** The newest revision of a file, or null for a file never submitted. */
	Rev head(String depotFile) {
		List<Rev> revs = files.get(depotFile);
		return revs == null || revs.isEmpty() ? null : revs.get(revs.size() - 1);
	}

	/** The state of a depot folder, read and changed under its lock. */
	interface Work<R> {
		R run(P4Depot depot) throws P4Exception, IOException;
	}

	/**
	 * Runs the work on the depot of the folder under the folder's lock and saves the depot when
	 * the work changed it (that is, when it ended without an error and save is true).
	 */
	static <R> R with(Path folder, boolean save, Work<R> work) throws IOException, P4Exception {
		if (!Files.isDirectory(folder))
			throw new P4Exception("Connect to server failed; check $P4PORT.\nNo depot folder " + folder);
		try (FileChannel lockChannel = FileChannel.open(folder.resolve("depot.lock"), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
				FileLock lock = lockChannel.lock()) {
			Path file = folder.resolve("depot.ser");
			P4Depot depot;
			if (Files.exists(file)) {
				try (InputStream in = Files.newInputStream(file); ObjectInputStream objects = new ObjectInputStream(in)) {
					depot = (P4Depot) objects.readObject();
				} catch (ClassNotFoundException e) {
					throw new IOException("Unreadable depot " + file, e);
				}
			} else {
				depot = new P4Depot();
			}
			R result = work.run(depot);
			if (save) {
				Path temp = folder.resolve("depot.ser.new");
				try (OutputStream out = Files.newOutputStream(temp); ObjectOutputStream objects = new ObjectOutputStream(out)) {
					objects.writeObject(depot);
				}
				Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
			}
			return result;
		}
	}

	/** A failure that p4 reports to its user. */
	static final class P4Exception extends Exception {
		private static final long serialVersionUID = 1L;

		P4Exception(String message) {
			super(message);
		}
	}
}
