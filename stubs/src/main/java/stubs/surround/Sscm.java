package stubs.surround;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Stand-in for the Surround SCM command-line client `sscm`, which can't be had. It keeps the
 * server's data, mainlines with the files of their repositories, every file's versions and
 * checkouts, and changelists, in a local folder named by the environment variable
 * SSCM_REPOSITORY (sscm.json and one file per version's content). A working directory holds a
 * .MySCMServerInfo file naming its repository, as Surround keeps one there; its sub-folders are the
 * working directories of the sub-repositories. It answers the
 * sub-commands the Surround integration runs (property, lscheckout -r -e, cldetail, history -v,
 * get) and, to fill the server and make changes, mkmainline, workdir, add, checkout, checkin [-x],
 * mkchangelist and commitchangelist. Options are glued to their values (-cComment); -yUSER:PASSWORD
 * names the user (otherwise the login name), -zSERVER:PORT is taken and not needed.
 */
public final class Sscm {
	private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	private static final String WORKDIR_FILE = ".MySCMServerInfo";

	public static class Server {
		public List<String> mainlines = new ArrayList<>();
		/** Repository to the working directory set for it; its sub-repositories are below it. */
		public TreeMap<String, String> workdirs = new TreeMap<>();
		/** Full path "Mainline/repo/file" to the file's history. */
		public TreeMap<String, Item> items = new TreeMap<>();
		public List<Changelist> changelists = new ArrayList<>();
		public int nextContent = 1;
	}

	public static class Item {
		public List<Version> versions = new ArrayList<>();
		public List<Checkout> checkouts = new ArrayList<>();
	}

	public static class Version {
		public int number;
		public String action;
		public String user;
		public long time;
		public String comment;
		public String changelist;
		public String content;
	}

	public static class Checkout {
		public String user;
		public int version;
		public String directory;
		public String comment;
	}

	public static class Changelist {
		public int id;
		public String name;
		public String owner;
		public long time;
		public String description;
		public boolean committed;
		/** Checked in to the changelist and not yet committed, or the versions it committed. */
		public List<Change> changes = new ArrayList<>();
	}

	public static class Change {
		public String path;
		public int version;
		public String comment;
		public String content;
	}

	private final File folder;
	private final Server server;
	private final PrintStream out;
	private final File cwd = new File(System.getProperty("user.dir")).getAbsoluteFile();
	private String user = System.getProperty("user.name");
	private final List<String> items = new ArrayList<>();
	private final TreeMap<Character, String> options = new TreeMap<>();

	private Sscm(File folder, PrintStream out) throws IOException {
		this.folder = folder;
		File state = new File(folder, "sscm.json");
		this.server = state.isFile() ? MAPPER.readValue(state, Server.class) : new Server();
		this.out = out;
	}

	public static void main(String[] args) throws IOException {
		String folder = System.getenv("SSCM_REPOSITORY");
		PrintStream out = new PrintStream(System.out, false, "UTF-8");
		try {
			if (folder == null || folder.isEmpty())
				throw new Failure("SSCM_REPOSITORY names no server folder");
			if (args.length == 0)
				throw new Failure("Usage: sscm <command> [items] [options]");
			Sscm sscm = new Sscm(new File(folder), out);
			for (int i = 1; i < args.length; i++) {
				if (args[i].startsWith("-") && args[i].length() > 1)
					sscm.options.put(args[i].charAt(1), args[i].substring(2));
				else
					sscm.items.add(args[i]);
			}
			String login = sscm.options.get('y');
			if (login != null && !login.equals("+"))
				sscm.user = login.split(":", 2)[0];
			sscm.run(args[0]);
			out.flush();
		} catch (Failure e) {
			out.flush();
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}

	static final class Failure extends RuntimeException {
		Failure(String message) {
			super(message);
		}
	}

	private void run(String command) throws IOException {
		switch (command) {
			case "mkmainline":
				if (server.mainlines.contains(item()))
					throw new Failure("Mainline " + item() + " already exists");
				server.mainlines.add(item());
				save();
				break;
			case "workdir":
				workdir(new File(items.get(0)).getAbsoluteFile(), items.get(1));
				break;
			case "add":
				for (String name : items)
					add(name);
				save();
				break;
			case "checkout":
				for (String name : items)
					checkout(name);
				save();
				break;
			case "checkin":
				for (String name : items)
					checkin(name);
				save();
				break;
			case "mkchangelist":
				mkchangelist(item());
				save();
				break;
			case "commitchangelist":
				commit(changelist(item()));
				save();
				break;
			case "property":
				property(item());
				break;
			case "lscheckout":
				lscheckout();
				break;
			case "cldetail":
				cldetail(changelist(item()));
				break;
			case "history":
				history(item());
				break;
			case "get":
				get(item());
				break;
			default:
				throw new Failure("Unknown command: " + command);
		}
	}

	private String item() {
		if (items.isEmpty())
			throw new Failure("Missing item");
		return items.get(0);
	}

	private void save() throws IOException {
		folder.mkdirs();
		MAPPER.writerWithDefaultPrettyPrinter().writeValue(new File(folder, "sscm.json"), server);
	}

	private static String date(long time) {
		return new SimpleDateFormat("M/d/yyyy h:mm:ss a", Locale.US).format(new Date(time));
	}

	// ---- working directories and items

	private void workdir(File dir, String repository) throws IOException {
		if (!server.mainlines.contains(repository.split("/")[0]))
			throw new Failure("No mainline " + repository.split("/")[0]);
		dir.mkdirs();
		server.workdirs.put(repository, dir.getPath());
		save();
		Properties p = new Properties();
		p.setProperty("repository", repository);
		try (OutputStream o = new FileOutputStream(new File(dir, WORKDIR_FILE))) {
			p.store(o, "Surround SCM working directory");
		}
		out.println("Working directory for " + repository + " set to " + dir);
	}

	/** The repository whose working directory the folder is, or a folder below it. */
	private static String repositoryOf(File dir) throws IOException {
		String below = "";
		for (File d = dir; d != null; below = "/" + d.getName() + below, d = d.getParentFile()) {
			File info = new File(d, WORKDIR_FILE);
			if (info.isFile()) {
				Properties p = new Properties();
				try (InputStream in = new FileInputStream(info)) {
					p.load(in);
				}
				return p.getProperty("repository") + below;
			}
		}
		throw new Failure(dir + " is not a working directory");
	}

	/** The working directory of the item's repository: given with -p, the one set for it, else the item's folder. */
	private String workingDirectory(String name) {
		String repository = options.get('p');
		if (repository == null)
			return localFile(name).getParentFile().getPath();
		for (String r = repository; !r.isEmpty(); r = r.contains("/") ? r.substring(0, r.lastIndexOf('/')) : "") {
			String dir = server.workdirs.get(r);
			if (dir != null)
				return new File(dir, repository.substring(r.length())).getPath();
		}
		return "";
	}

	/** The full path of the item, in the repository given with -p or of the working directory. */
	private String fullPath(String name) throws IOException {
		File local = new File(name);
		String repository = options.get('p');
		if (repository == null)
			repository = repositoryOf((local.isAbsolute() ? local : new File(cwd, name)).getAbsoluteFile().getParentFile());
		return repository + "/" + local.getName();
	}

	private File localFile(String name) {
		File local = new File(name);
		return local.isAbsolute() ? local : new File(cwd, name);
	}

	private Item existing(String path) {
		Item item = server.items.get(path);
		if (item == null)
			throw new Failure(path + " does not exist");
		return item;
	}

	private Version version(Item item, int number) {
		for (Version v : item.versions) {
			if (v.number == number)
				return v;
		}
		throw new Failure("No version " + number);
	}

	private Checkout checkoutOf(Item item) {
		for (Checkout c : item.checkouts) {
			if (c.user.equals(user))
				return c;
		}
		return null;
	}

	private String store(File file) throws IOException {
		String name = "content/" + server.nextContent++;
		new File(folder, "content").mkdirs();
		Files.copy(file.toPath(), new File(folder, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
		return name;
	}

	private Version newVersion(Item item, String action, String comment, String changelist, String content) {
		Version v = new Version();
		v.number = item.versions.size() + 1;
		v.action = action;
		v.user = user;
		v.time = System.currentTimeMillis();
		v.comment = comment;
		v.changelist = changelist;
		v.content = content;
		item.versions.add(v);
		return v;
	}

	private void add(String name) throws IOException {
		String path = fullPath(name);
		if (server.items.containsKey(path))
			throw new Failure(path + " already exists");
		File file = localFile(name);
		if (!file.isFile())
			throw new Failure("No file " + file);
		Item item = new Item();
		server.items.put(path, item);
		newVersion(item, "add", options.get('c'), null, store(file));
		out.println(path + " added");
	}

	private void checkout(String name) throws IOException {
		Item item = existing(fullPath(name));
		if (checkoutOf(item) != null)
			throw new Failure(name + " is already checked out");
		Checkout c = new Checkout();
		c.user = user;
		c.version = item.versions.size();
		c.directory = localFile(name).getParentFile().getPath();
		c.comment = options.get('c');
		item.checkouts.add(c);
		out.println(name + " checked out");
	}

	/** Checks in the local file; with -xCHANGELIST into that changelist, to be committed with it. */
	private void checkin(String name) throws IOException {
		String path = fullPath(name);
		Item item = existing(path);
		Checkout c = checkoutOf(item);
		if (c == null)
			throw new Failure(name + " is not checked out by " + user);
		String comment = options.containsKey('c') ? options.get('c') : c.comment;
		String content = store(localFile(name));
		item.checkouts.remove(c);
		String changelistName = options.get('x');
		if (changelistName == null) {
			newVersion(item, "checkin", comment, null, content);
			out.println(name + " checked in");
			return;
		}
		Changelist changelist = changelist(changelistName);
		if (changelist.committed)
			throw new Failure("Changelist " + changelist.name + " is already committed");
		Change change = new Change();
		change.path = path;
		change.comment = comment;
		change.content = content;
		changelist.changes.add(change);
		out.println(name + " checked in to changelist " + changelist.name);
	}

	private void mkchangelist(String name) {
		Changelist changelist = new Changelist();
		changelist.id = server.changelists.size() + 1;
		changelist.name = name;
		changelist.owner = user;
		changelist.time = System.currentTimeMillis();
		changelist.description = options.get('c');
		server.changelists.add(changelist);
		out.println("Changelist " + name + " created with id " + changelist.id);
	}

	/** The changelist with the name, or the number. */
	private Changelist changelist(String nameOrId) {
		for (Changelist c : server.changelists) {
			if (c.name.equals(nameOrId) || String.valueOf(c.id).equals(nameOrId))
				return c;
		}
		throw new Failure("No changelist " + nameOrId);
	}

	private void commit(Changelist changelist) {
		if (changelist.committed)
			throw new Failure("Changelist " + changelist.name + " is already committed");
		for (Change change : changelist.changes)
			change.version = newVersion(existing(change.path), "checkin", change.comment, changelist.name, change.content).number;
		changelist.committed = true;
		changelist.time = System.currentTimeMillis();
		out.println("Changelist " + changelist.name + " committed");
	}

	// ---- the queries the integration runs

	private void property(String name) throws IOException {
		String path = fullPath(name);
		Item item = existing(path);
		Version latest = item.versions.get(item.versions.size() - 1);
		out.println("File name with path: " + path);
		out.println("Branch: " + path.split("/")[0]);
		out.println("Working directory: " + workingDirectory(name));
		// Every file is reported as text here, unlike Surround, which reports a binary file as
		// binary.
		out.println("Type: Text");
		out.println("Latest version: " + latest.number);
		out.println("Last File Modified Date: " + date(latest.time));
		for (Checkout c : item.checkouts) {
			out.println("Checkout user: " + c.user);
			out.println("Version: " + c.version);
			out.println("Comments: " + (c.comment == null ? "" : c.comment));
			out.println("Checkout directory: " + c.directory);
		}
	}

	/** The files below the working directory that the user (-eUSER) has checked out. */
	private void lscheckout() throws IOException {
		String repository = repositoryOf(cwd);
		String user = options.getOrDefault('e', this.user);
		boolean recursive = options.containsKey('r');
		for (java.util.Map.Entry<String, Item> e : server.items.entrySet()) {
			String path = e.getKey();
			if (!path.startsWith(repository + "/") || !recursive && path.indexOf('/', repository.length() + 1) >= 0)
				continue;
			for (Checkout c : e.getValue().checkouts) {
				if (c.user.equalsIgnoreCase(user))
					out.println(new File(cwd, path.substring(repository.length() + 1)).getPath());
			}
		}
	}

	private void cldetail(Changelist changelist) {
		out.println("Name: " + changelist.name);
		out.println("Owner: " + changelist.owner);
		out.println("Date: " + date(changelist.time));
		out.println("Status: " + (changelist.committed ? "Committed" : "Pending"));
		out.println("Description: " + (changelist.description == null ? "" : changelist.description));
		out.println();
		for (Change change : changelist.changes)
			out.println(change.path + (changelist.committed ? " version " + change.version : " pending"));
	}

	/** The versions -vFROM:TO (all without it), oldest first. */
	private void history(String name) throws IOException {
		String path = fullPath(name);
		Item item = existing(path);
		int from = 1;
		int to = item.versions.size();
		String range = options.get('v');
		if (range != null) {
			String[] r = range.split(":");
			from = Integer.parseInt(r[0]);
			to = Math.min(to, Integer.parseInt(r[r.length - 1]));
		}
		out.println("File name: " + new File(name).getName());
		out.println("Full file path: " + path);
		out.println("Working directory: " + workingDirectory(name));
		out.println();
		out.println(String.format("%-24s%-16s%-10s%s", "Action", "User", "Version", "Date"));
		out.println("------------------------------------------------------------------");
		for (Version v : item.versions) {
			if (v.number < from || v.number > to)
				continue;
			out.println(String.format("%-22s  %-14s  %-8s  %s", v.action, v.user, v.number, date(v.time)));
			if (v.comment != null && !v.comment.isEmpty())
				out.println(" Comments - " + v.comment);
			if (v.changelist != null)
				out.println(" Changelist - " + v.changelist);
		}
	}

	/** Writes the version (-vN, the latest without it) into the directory given with -d or the working directory. */
	private void get(String name) throws IOException {
		String path = fullPath(name);
		Item item = existing(path);
		Version v = options.containsKey('v') ? version(item, Integer.parseInt(options.get('v'))) : item.versions.get(item.versions.size() - 1);
		File dir = options.containsKey('d') ? new File(options.get('d')) : localFile(name).getParentFile();
		dir.mkdirs();
		File target = new File(dir, new File(name).getName());
		Files.copy(new File(folder, v.content).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		if (!options.containsKey('q'))
			out.println(target + " version " + v.number + " retrieved");
	}
}
