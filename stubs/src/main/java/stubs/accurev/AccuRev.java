package stubs.accurev;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Stand-in for the AccuRev command-line client `accurev`, which can't be had. It keeps depots,
 * streams, workspaces, elements with their versions and the transactions that made them in a
 * local folder named by the environment variable ACCUREV_REPOSITORY (accurev.json and one file
 * per version's content), and answers the sub-commands the AccuRev integration runs: info, the -fx
 * XML forms of show wspaces, stat [-R] [-p], hist -p -t [-s], translist [-s], anc -1|-2|-j, and cat.
 * To fill a repository and make changes it takes login, mkdepot, mkstream, mkws, add, keep and
 * promote, which work in the workspace holding the current directory. Errors go to stderr with
 * exit code 1.
 */
public final class AccuRev {
	private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	/** Everything the repository folder holds besides the contents. */
	public static class Repository {
		public String principal;
		public int nextStream = 1;
		public int nextElement = 1;
		public int nextTransaction = 1;
		public List<Stream> streams = new ArrayList<>();
		public List<Element> elements = new ArrayList<>();
		public List<Version> versions = new ArrayList<>();
		public List<Transaction> transactions = new ArrayList<>();
	}

	/** A depot's root stream (no basis), a stream, or a workspace (with storage and host). */
	public static class Stream {
		public String name;
		public int number;
		public String depot;
		public String basis;
		public String storage;
		public String host;
		public String user;
		/** Element id to what the stream holds itself, not yet promoted to its basis. */
		public Map<Integer, Member> members = new LinkedHashMap<>();
	}

	public static class Member {
		public String real;
		public int transaction;
	}

	public static class Element {
		public int id;
		public String depot;
		/** Depot path, such as "/./dir/f.txt". */
		public String path;
	}

	public static class Version {
		public int element;
		/** STREAM/VERSION, such as "3/2". */
		public String real;
		public String ancestor;
		/** What the basis stream held when this version was made. */
		public String basis;
	}

	public static class Entry {
		public int element;
		public String path;
		public String real;
		public String virtual;
		public String ancestor;
	}

	public static class Transaction {
		public int id;
		public String type;
		public long time;
		public String user;
		public String depot;
		public String stream;
		public String comment;
		public List<Entry> versions = new ArrayList<>();
	}

	private final File folder;
	private final Repository repo;
	private final PrintStream out;
	private final File cwd;

	private AccuRev(File folder, PrintStream out) throws IOException {
		this.folder = folder;
		File state = new File(folder, "accurev.json");
		this.repo = state.isFile() ? MAPPER.readValue(state, Repository.class) : new Repository();
		this.out = out;
		this.cwd = new File(System.getProperty("user.dir")).getAbsoluteFile();
	}

	public static void main(String[] args) throws IOException {
		String folder = System.getenv("ACCUREV_REPOSITORY");
		PrintStream out = new PrintStream(System.out, false, "UTF-8");
		try {
			if (folder == null || folder.isEmpty())
				throw new Failure("ACCUREV_REPOSITORY names no repository folder");
			if (args.length == 0)
				throw new Failure("Usage: accurev <command> [options]");
			AccuRev accurev = new AccuRev(new File(folder), out);
			accurev.run(args[0], new ArrayList<>(Arrays.asList(args).subList(1, args.length)));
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

	/**
	 * -fx is dropped and XML is printed either way, while accurev without -fx prints plain text.
	 */
	private void run(String command, List<String> args) throws IOException {
		args.remove("-fx");
		switch (command) {
			case "login":
				// The name is stored with no password check, unlike accurev login, which
				// authenticates against the server.
				repo.principal = arg(args, 0, "user name");
				save();
				break;
			case "info":
				info();
				break;
			case "mkdepot":
				newStream(option(args, "-p", true), null, null);
				save();
				break;
			case "mkstream":
				newStream(option(args, "-s", true), stream(option(args, "-b", true)), null);
				save();
				break;
			case "mkws":
				mkws(option(args, "-w", true), stream(option(args, "-b", true)), new File(option(args, "-l", true)).getAbsoluteFile());
				save();
				break;
			case "add":
			case "keep":
				keep(command, option(args, "-c", false), args);
				save();
				break;
			case "promote":
				promote(option(args, "-c", false), args);
				save();
				break;
			case "show":
				show(args);
				break;
			case "stat":
				stat(args.remove("-R"), args.remove("-p"), args);
				break;
			case "hist":
				hist(option(args, "-p", true), option(args, "-t", true), option(args, "-s", false));
				break;
			case "translist":
				translist(option(args, "-s", false));
				break;
			case "anc":
				anc(args.remove("-j"), option(args, "-p", true), option(args, "-e", true), option(args, "-v", true));
				break;
			case "cat":
				// The depot given with -p is read and ignored here, while accurev uses it to find
				// the element.
				option(args, "-p", true);
				cat(Integer.parseInt(option(args, "-e", true)), option(args, "-v", true));
				break;
			default:
				throw new Failure("Unknown command: " + command);
		}
	}

	private static String arg(List<String> args, int i, String what) {
		if (args.size() <= i)
			throw new Failure("Missing " + what);
		return args.get(i);
	}

	/** Takes "-x VALUE" out of the arguments. */
	private static String option(List<String> args, String name, boolean required) {
		int i = args.indexOf(name);
		if (i < 0 || i + 1 >= args.size()) {
			if (required)
				throw new Failure("Missing option " + name);
			return null;
		}
		args.remove(i);
		return args.remove(i);
	}

	private void save() throws IOException {
		folder.mkdirs();
		MAPPER.writerWithDefaultPrettyPrinter().writeValue(new File(folder, "accurev.json"), repo);
	}

	private String principal() {
		if (repo.principal == null)
			throw new Failure("Not authenticated; log in with \"accurev login\"");
		return repo.principal;
	}

	private static String host() throws IOException {
		return InetAddress.getLocalHost().getHostName();
	}

	// ---- streams and workspaces

	private Stream stream(String name) {
		for (Stream s : repo.streams) {
			if (s.name.equals(name) || String.valueOf(s.number).equals(name))
				return s;
		}
		throw new Failure("Unknown stream or workspace: " + name);
	}

	private Stream streamByNumber(int number) {
		return stream(String.valueOf(number));
	}

	private Stream newStream(String name, Stream basis, File storage) throws IOException {
		principal();
		for (Stream s : repo.streams) {
			if (s.name.equals(name))
				throw new Failure("Name already exists: " + name);
		}
		Stream s = new Stream();
		s.name = name;
		s.number = repo.nextStream++;
		s.depot = basis == null ? name : basis.depot;
		s.basis = basis == null ? null : basis.name;
		if (storage != null) {
			s.storage = storage.getPath();
			s.host = host();
			s.user = principal();
		}
		repo.streams.add(s);
		return s;
	}

	/** A workspace, filled with what its basis holds. */
	private void mkws(String name, Stream basis, File storage) throws IOException {
		Stream ws = newStream(name, basis, storage);
		storage.mkdirs();
		for (Element e : repo.elements) {
			Version v = visible(ws, e.id);
			if (v != null) {
				File file = localFile(ws, e.path);
				file.getParentFile().mkdirs();
				Files.write(file.toPath(), content(v));
			}
		}
	}

	/** The workspace whose storage holds the current directory. */
	private Stream workspace() {
		for (Stream s : repo.streams) {
			if (s.storage != null && (cwd.getPath() + File.separator).startsWith(s.storage + File.separator))
				return s;
		}
		return null;
	}

	private Stream requireWorkspace() {
		Stream ws = workspace();
		if (ws == null)
			throw new Failure("You are not in a directory associated with a workspace");
		return ws;
	}

	/** The version the stream holds for the element, itself or through its basis. */
	private Version visible(Stream s, int element) {
		for (; s != null; s = s.basis == null ? null : stream(s.basis)) {
			Member m = s.members.get(element);
			if (m != null)
				return version(element, m.real);
		}
		return null;
	}

	// ---- elements, versions and contents

	private Element element(int id) {
		for (Element e : repo.elements) {
			if (e.id == id)
				return e;
		}
		throw new Failure("Unknown element id " + id);
	}

	private Element elementAt(String depot, String path) {
		for (Element e : repo.elements) {
			if (e.depot.equals(depot) && e.path.equals(path))
				return e;
		}
		return null;
	}

	private Version version(int element, String real) {
		for (Version v : repo.versions) {
			if (v.element == element && v.real.equals(real))
				return v;
		}
		throw new Failure("No version " + real + " of element " + element);
	}

	private File contentFile(Version v) {
		return new File(folder, "content/" + v.element + "_" + v.real.replace('/', '_'));
	}

	private byte[] content(Version v) throws IOException {
		return Files.readAllBytes(contentFile(v).toPath());
	}

	private String depotPath(Stream ws, File file) {
		String relative = new File(ws.storage).toURI().relativize(file.getAbsoluteFile().toURI()).getPath();
		if (relative.startsWith("/") || relative.startsWith(".."))
			throw new Failure(file + " is outside the workspace " + ws.name);
		if (relative.endsWith("/"))
			relative = relative.substring(0, relative.length() - 1);
		return relative.isEmpty() ? "/." : "/./" + relative;
	}

	private File localFile(Stream ws, String depotPath) {
		return new File(ws.storage, depotPath.substring(3));
	}

	private File resolve(String path) {
		File f = new File(path);
		return (f.isAbsolute() ? f : new File(cwd, path)).toPath().normalize().toFile();
	}

	private Transaction transaction(String type, Stream stream, String comment) throws IOException {
		Transaction t = new Transaction();
		t.id = repo.nextTransaction++;
		t.type = type;
		t.time = System.currentTimeMillis() / 1000;
		t.user = principal();
		t.depot = stream.depot;
		t.stream = stream.name;
		t.comment = comment;
		repo.transactions.add(t);
		return t;
	}

	private static Entry entry(Element e, Version v, Stream s) {
		Entry entry = new Entry();
		entry.element = e.id;
		entry.path = e.path;
		entry.real = v.real;
		entry.virtual = s.number + "/" + v.real.substring(v.real.indexOf('/') + 1);
		entry.ancestor = v.ancestor;
		return entry;
	}

	/** add: new elements; keep: new versions of changed files; both held by the workspace. */
	private void keep(String type, String comment, List<String> paths) throws IOException {
		Stream ws = requireWorkspace();
		if (paths.isEmpty())
			throw new Failure("No elements selected");
		Transaction t = transaction(type, ws, comment);
		for (String path : paths) {
			File file = resolve(path);
			if (!file.isFile())
				throw new Failure("No such file: " + path);
			String depotPath = depotPath(ws, file);
			Element e = elementAt(ws.depot, depotPath);
			Version previous = e == null ? null : visible(ws, e.id);
			if ("add".equals(type) && e != null)
				throw new Failure("Element already exists: " + depotPath);
			if ("keep".equals(type) && e == null)
				throw new Failure("Element is not under version control: " + depotPath);
			if (e == null) {
				e = new Element();
				e.id = repo.nextElement++;
				e.depot = ws.depot;
				e.path = depotPath;
				repo.elements.add(e);
			}
			int number = 0;
			for (Version v : repo.versions) {
				if (v.real.startsWith(ws.number + "/"))
					number = Math.max(number, Integer.parseInt(v.real.substring(v.real.indexOf('/') + 1)));
			}
			Version v = new Version();
			v.element = e.id;
			v.real = ws.number + "/" + (number + 1);
			v.ancestor = previous == null ? null : previous.real;
			Version basis = visible(stream(ws.basis), e.id);
			v.basis = basis == null ? null : basis.real;
			repo.versions.add(v);
			contentFile(v).getParentFile().mkdirs();
			Files.copy(file.toPath(), contentFile(v).toPath());
			Member m = new Member();
			m.real = v.real;
			m.transaction = t.id;
			ws.members.put(e.id, m);
			t.versions.add(entry(e, v, ws));
			out.println((type.equals("add") ? "Added and kept element " : "Validating element ") + depotPath);
		}
	}

	/** Moves what the workspace holds for the files to its basis stream. */
	private void promote(String comment, List<String> paths) throws IOException {
		Stream ws = requireWorkspace();
		Stream target = stream(ws.basis);
		if (paths.isEmpty())
			throw new Failure("No elements selected");
		Transaction t = transaction("promote", target, comment);
		for (String path : paths) {
			String depotPath = depotPath(ws, resolve(path));
			Element e = elementAt(ws.depot, depotPath);
			Member m = e == null ? null : ws.members.remove(e.id);
			if (m == null)
				throw new Failure("Element has no kept changes to promote: " + depotPath);
			Member promoted = new Member();
			promoted.real = m.real;
			promoted.transaction = t.id;
			target.members.put(e.id, promoted);
			t.versions.add(entry(e, version(e.id, m.real), target));
			out.println("Promoting element " + depotPath);
		}
	}

	// ---- the queries the integration runs

	private void info() throws IOException {
		out.println("Principal:\t" + (repo.principal == null ? "(not logged in)" : repo.principal));
		out.println("Host:\t\t" + host());
		// Always localhost here, while accurev prints the server it is connected to.
		out.println("Server name:\tlocalhost");
		Stream ws = workspace();
		if (ws != null) {
			out.println("Depot:\t\t" + ws.depot);
			out.println("Workspace/ref:\t" + ws.name);
			out.println("Basis:\t\t" + ws.basis);
			out.println("Top:\t\t" + ws.storage);
		}
	}

	/** The user's workspaces. */
	private void show(List<String> args) throws IOException {
		if (!arg(args, 0, "what to show").equals("wspaces"))
			throw new Failure("Unknown show command: " + args.get(0));
		out.println("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<AcResponse Command=\"show wspaces\">");
		for (Stream s : repo.streams) {
			if (s.storage != null && s.user.equals(principal()))
				out.println("  <Element Name=" + q(s.name) + " Stream=" + q(String.valueOf(s.number)) + " depot=" + q(s.depot)
						+ " Basis=" + q(s.basis) + " Storage=" + q(s.storage) + " Host=" + q(s.host) + " user_name=" + q(s.user) + "/>");
		}
		out.println("</AcResponse>");
	}

	private void stat(boolean recursive, boolean pendingOnly, List<String> paths) throws IOException {
		Stream ws = requireWorkspace();
		if (paths.isEmpty())
			paths.add(".");
		TreeSet<String> selected = new TreeSet<>();
		for (String path : paths) {
			File file = resolve(path);
			String depotPath = depotPath(ws, file);
			for (Element e : repo.elements) {
				if (e.depot.equals(ws.depot) && (e.path.equals(depotPath)
						|| recursive && (depotPath.equals("/.") || e.path.startsWith(depotPath + "/"))))
					selected.add(e.path);
			}
		}
		out.println("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<AcResponse Command=\"stat\">");
		for (String path : selected) {
			Element e = elementAt(ws.depot, path);
			Version v = visible(ws, e.id);
			if (v == null)
				continue;
			File local = localFile(ws, path);
			boolean member = ws.members.containsKey(e.id);
			boolean modified = !local.isFile() || !Arrays.equals(content(v), Files.readAllBytes(local.toPath()));
			if (pendingOnly && !member && !modified)
				continue;
			String status = (member ? "(kept)" : "(backed)") + (modified ? "(modified)" : "")
					+ (member ? "(member)" : "");
			// Every element is reported as a text file, never a directory, while accurev also
			// reports directories and other element types.
			out.println("  <element location=" + q(path) + " dir=\"no\" id=" + q(String.valueOf(e.id)) + " elemType=\"text\""
					+ " Virtual=" + q(ws.number + v.real.substring(v.real.indexOf('/'))) + " Real=" + q(v.real)
					+ " status=" + q(status) + "/>");
		}
		out.println("</AcResponse>");
	}

	/** -t TRANSACTION[.COUNT]: that transaction and the ones before it, newest first. */
	private void hist(String depot, String time, String streamName) {
		// Only a transaction number is accepted, while accurev hist -t also takes dates and
		// keywords such as now.
		String[] spec = time.split("\\.");
		int last = Integer.parseInt(spec[0]);
		int count = spec.length > 1 ? Integer.parseInt(spec[1]) : Integer.MAX_VALUE;
		out.println("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<AcResponse Command=\"hist\">");
		for (int i = repo.transactions.size() - 1; i >= 0 && count > 0; i--) {
			Transaction t = repo.transactions.get(i);
			if (t.id > last || !t.depot.equals(depot) || streamName != null && !t.stream.equals(streamName))
				continue;
			count--;
			out.println("  <transaction id=" + q(String.valueOf(t.id)) + " type=" + q(t.type) + " time=" + q(String.valueOf(t.time))
					+ " user=" + q(t.user) + " streamName=" + q(t.stream) + " streamNumber=" + q(String.valueOf(stream(t.stream).number)) + ">");
			if (t.comment != null)
				out.println("    <comment>" + x(t.comment) + "</comment>");
			for (Entry e : t.versions) {
				out.println("    <version path=" + q(e.path) + " eid=" + q(String.valueOf(e.element)) + " virtual=" + q(e.virtual)
						+ " real=" + q(e.real) + (e.ancestor == null ? "" : " ancestor=" + q(e.ancestor)) + " elem_type=\"text\"/>");
			}
			out.println("  </transaction>");
		}
		out.println("</AcResponse>");
	}

	/** The transactions whose changes the stream (or the current workspace) holds, not yet promoted. */
	private void translist(String streamName) {
		Stream s = streamName == null ? requireWorkspace() : stream(streamName);
		TreeSet<Integer> ids = new TreeSet<>();
		for (Member m : s.members.values())
			ids.add(m.transaction);
		out.println("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<AcResponse Command=\"translist\">");
		for (int id : ids)
			out.println("  <transaction id=" + q(String.valueOf(id)) + "/>");
		out.println("</AcResponse>");
	}

	/**
	 * -1: the direct predecessor; -2: what the stream held before, which for the versions a
	 * workspace makes is that same predecessor; -j: what the basis stream held when the version
	 * was made.
	 */
	private void anc(boolean basis, String depot, String eid, String real) {
		Element e = element(Integer.parseInt(eid));
		if (!e.depot.equals(depot))
			throw new Failure("Element " + eid + " is not in depot " + depot);
		Version v = version(e.id, real);
		String ancestor = basis ? v.basis : v.ancestor;
		out.println("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<AcResponse Command=\"anc\">");
		if (ancestor != null) {
			Stream s = streamByNumber(Integer.parseInt(ancestor.substring(0, ancestor.indexOf('/'))));
			out.println("  <element location=" + q(e.path) + " dir=\"no\" id=" + q(eid) + " elemType=\"text\" stream=" + q(s.name)
					+ " Real=" + q(ancestor) + "/>");
		}
		out.println("</AcResponse>");
	}

	private void cat(int eid, String real) throws IOException {
		out.write(content(version(element(eid).id, real)));
	}

	private static String q(String value) {
		return "\"" + x(value) + "\"";
	}

	private static String x(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
