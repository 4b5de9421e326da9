/*
 * Each run handles one command: it loads ccm.json from the session's folder into a Database, acts
 * on it, and writes it back after the commands that change it (start, stop, create, create_task,
 * checkout and task -checkin). start has to run first, because every other command looks up its
 * user through the session number in CCM_ADDR. create_task must come before create or checkout,
 * since each new object version is added to the user's default task. A new version has status
 * working and is read straight from its work-area file until task -checkin copies that file to
 * content/N and sets its status to integrate. checkout refuses a member that is still working. A
 * query keeps the tasks or object versions whose attribute maps pass every "and"-joined condition,
 * and print fills each -f format from those maps, numbering the lines unless -u is given.
 */
package stubs.synergy;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the IBM Rational Synergy command-line client `ccm`, which can't be had. The
 * database is a local folder, named by "ccm start -d FOLDER" (ccm.json and one file per object
 * version's content); start prints the session's address (HOST:SESSION:FOLDER) on its last line,
 * and the other sub-commands run in the session named by the environment variable CCM_ADDR. It
 * answers what the Synergy integration runs (delimiter, query of tasks and predecessors with
 * -f formats, stop, task -show objects, properties, cat, finduse -all_projects) and, to fill the
 * database and make changes, create -t project, create_task, create, checkout and task -checkin.
 * Objects are named NAME~VERSION:TYPE:INSTANCE.
 */
public final class Ccm {
	private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	private static final char DELIMITER = '~';
	private static final Pattern FIELD = Pattern.compile("%(\\w+)");
	private static final Pattern CONDITION = Pattern.compile("\\s*(?:(\\w+)\\s*=\\s*'([^']*)'|is_predecessor_of\\s*\\(\\s*'([^']*)'\\s*\\))\\s*");

	public static class Database {
		public int nextSession = 1;
		public int nextTask = 1;
		public int nextContent = 1;
		/** Session number to its user. */
		public Map<String, String> sessions = new TreeMap<>();
		/** User to their default task. */
		public Map<String, String> defaultTasks = new TreeMap<>();
		public List<Project> projects = new ArrayList<>();
		public List<Task> tasks = new ArrayList<>();
		public List<ObjectVersion> objects = new ArrayList<>();
	}

	public static class Project {
		public String name;
		public String workArea;
		/** Path in the project to the object version used there. */
		public Map<String, String> members = new TreeMap<>();
	}

	public static class Task {
		public String number;
		public String synopsis;
		public String resolver;
		public long created;
		public String status;
		public List<String> objects = new ArrayList<>();
	}

	public static class ObjectVersion {
		public String name;
		public String version;
		public String type;
		public String instance = "1";
		public String owner;
		public String status;
		public long modified;
		public String project;
		public String path;
		public List<String> predecessors = new ArrayList<>();
		public String content;

		String objectName() {
			return name + DELIMITER + version + ":" + type + ":" + instance;
		}
	}

	private File folder;
	private Database db;
	private String user;
	private final PrintStream out;
	private final File cwd = new File(System.getProperty("user.dir")).getAbsoluteFile();

	private Ccm(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws IOException {
		PrintStream out = new PrintStream(System.out, false, "UTF-8");
		try {
			if (args.length == 0)
				throw new Failure("Usage: ccm <command> [options]");
			new Ccm(out).run(args[0], new ArrayList<>(Arrays.asList(args).subList(1, args.length)));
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

	private void run(String command, List<String> args) throws IOException {
		if (command.equals("start")) {
			start(args);
			return;
		}
		session();
		boolean unnumbered = args.remove("-u");
		String format = option(args, "-f");
		switch (command) {
			case "delimiter":
				out.println(DELIMITER);
				break;
			case "stop":
				db.sessions.remove(System.getenv("CCM_ADDR").split(":", 3)[1]);
				save();
				break;
			case "create_task":
				createTask(option(args, "-synopsis"));
				save();
				break;
			case "create":
				if ("project".equals(option(args, "-t")))
					createProject(arg(args));
				else
					for (String file : args)
						createObject(file);
				save();
				break;
			case "checkout":
				for (String file : args)
					checkout(file);
				save();
				break;
			case "task":
				task(args, format, unnumbered);
				break;
			case "query":
				print(query(option(args, "-t"), arg(args)), format, unnumbered);
				break;
			case "properties":
				args.remove("-nf");
				print(Arrays.asList(attributes(object(arg(args)))), format, true);
				break;
			case "cat":
				out.write(content(object(arg(args))));
				break;
			case "finduse":
				args.remove("-all_projects");
				finduse(object(arg(args)));
				break;
			default:
				throw new Failure("Unknown command: " + command);
		}
	}

	private static String arg(List<String> args) {
		if (args.isEmpty())
			throw new Failure("Missing argument");
		return args.get(0);
	}

	/** Takes "-x VALUE" out of the arguments. */
	private static String option(List<String> args, String name) {
		int i = args.indexOf(name);
		if (i < 0 || i + 1 >= args.size())
			return null;
		args.remove(i);
		return args.remove(i);
	}

	private void load(File folder) throws IOException {
		this.folder = folder.getAbsoluteFile();
		File state = new File(this.folder, "ccm.json");
		db = state.isFile() ? MAPPER.readValue(state, Database.class) : new Database();
	}

	private void save() throws IOException {
		folder.mkdirs();
		MAPPER.writerWithDefaultPrettyPrinter().writeValue(new File(folder, "ccm.json"), db);
	}

	/** Opens the database with -d FOLDER for the user -n (the login name without it). */
	private void start(List<String> args) throws IOException {
		String database = option(args, "-d");
		if (database == null)
			throw new Failure("Missing database path (-d)");
		load(new File(database));
		String name = option(args, "-n");
		user = name == null ? System.getProperty("user.name") : name;
		String session = String.valueOf(db.nextSession++);
		db.sessions.put(session, user);
		save();
		if (!args.contains("-q"))
			out.println("Starting Synergy session for " + user + " on " + folder);
		out.println(InetAddress.getLocalHost().getHostName() + ":" + session + ":" + folder);
	}

	private void session() throws IOException {
		String addr = System.getenv("CCM_ADDR");
		String[] parts = addr == null ? new String[0] : addr.split(":", 3);
		if (parts.length != 3)
			throw new Failure("No Synergy session: start one with \"ccm start -d DATABASE\" and set CCM_ADDR to its address");
		load(new File(parts[2]));
		user = db.sessions.get(parts[1]);
		if (user == null)
			throw new Failure("Session " + addr + " is not running");
	}

	private static String date(long time) {
		return new SimpleDateFormat("EEE MMM d HH:mm:ss yyyy", Locale.US).format(new Date(time));
	}

	// ---- projects, tasks and objects

	private void createProject(String name) {
		Project p = new Project();
		p.name = name + DELIMITER + "1";
		p.workArea = new File(cwd, name).getAbsolutePath();
		new File(p.workArea).mkdirs();
		db.projects.add(p);
		out.println("Created project " + p.name + " with work area " + p.workArea);
	}

	private void createTask(String synopsis) {
		Task t = new Task();
		t.number = String.valueOf(db.nextTask++);
		t.synopsis = synopsis == null ? "" : synopsis;
		t.resolver = user;
		t.created = System.currentTimeMillis();
		t.status = "task_assigned";
		db.tasks.add(t);
		db.defaultTasks.put(user, t.number);
		out.println("Task " + t.number + " created.");
		out.println("Default task is " + t.number + ".");
	}

	private Task task(String number) {
		if ("default".equals(number))
			number = db.defaultTasks.get(user);
		for (Task t : db.tasks) {
			if (t.number.equals(number))
				return t;
		}
		throw new Failure("No task " + number);
	}

	private Task defaultTask() {
		if (db.defaultTasks.get(user) == null)
			throw new Failure("No default task is set");
		return task("default");
	}

	private ObjectVersion object(String objectName) {
		for (ObjectVersion o : db.objects) {
			if (o.objectName().equals(objectName))
				return o;
		}
		throw new Failure("Object version " + objectName + " does not exist");
	}

	/** The project whose work area holds the file, and the file's path in it. */
	private String[] projectPath(String file) {
		File f = new File(file);
		String local = (f.isAbsolute() ? f : new File(cwd, file)).toPath().normalize().toString();
		for (Project p : db.projects) {
			if (local.startsWith(p.workArea + File.separator))
				return new String[] {p.name, local.substring(p.workArea.length() + 1).replace(File.separatorChar, '/')};
		}
		throw new Failure(file + " is not in a project's work area");
	}

	private Project project(String name) {
		for (Project p : db.projects) {
			if (p.name.equals(name))
				return p;
		}
		throw new Failure("No project " + name);
	}

	private ObjectVersion member(String file) {
		String[] pp = projectPath(file);
		String objectName = project(pp[0]).members.get(pp[1]);
		if (objectName == null)
			throw new Failure(file + " is not a member of " + pp[0]);
		return object(objectName);
	}

	private File workFile(ObjectVersion o) {
		return new File(project(o.project).workArea, o.path);
	}

	private ObjectVersion newVersion(String project, String path, String version, String type) {
		ObjectVersion o = new ObjectVersion();
		o.name = path.substring(path.lastIndexOf('/') + 1);
		o.version = version;
		o.type = type;
		o.owner = user;
		o.status = "working";
		o.modified = System.currentTimeMillis();
		o.project = project;
		o.path = path;
		Task t = defaultTask();
		db.objects.add(o);
		t.objects.add(o.objectName());
		project(project).members.put(path, o.objectName());
		return o;
	}

	private void createObject(String file) throws IOException {
		String[] pp = projectPath(file);
		if (project(pp[0]).members.containsKey(pp[1]))
			throw new Failure(file + " is already a member of " + pp[0]);
		ObjectVersion o = newVersion(pp[0], pp[1], "1", file.endsWith(".c") || file.endsWith(".h") ? "csrc" : "ascii");
		o.content = store(workFile(o));
		out.println("Member " + o.objectName() + " added to project " + pp[0]);
	}

	private void checkout(String file) {
		ObjectVersion current = member(file);
		if (current.status.equals("working"))
			throw new Failure(current.objectName() + " is already checked out");
		ObjectVersion o = newVersion(current.project, current.path, String.valueOf(maxVersion(current) + 1), current.type);
		o.predecessors.add(current.objectName());
		o.content = current.content;
		out.println("Checked out " + o.objectName() + " from " + current.objectName() + " for task " + defaultTask().number);
	}

	private int maxVersion(ObjectVersion of) {
		int max = 0;
		for (ObjectVersion o : db.objects) {
			if (o.project.equals(of.project) && o.path.equals(of.path) && o.type.equals(of.type))
				max = Math.max(max, Integer.parseInt(o.version));
		}
		return max;
	}

	private void checkin(ObjectVersion o) throws IOException {
		if (!o.status.equals("working"))
			throw new Failure(o.objectName() + " is not checked out");
		o.content = store(workFile(o));
		o.status = "integrate";
		o.modified = System.currentTimeMillis();
		out.println("Checked in " + o.objectName());
	}

	private String store(File file) throws IOException {
		if (!file.isFile())
			throw new Failure("No file " + file);
		String name = "content/" + db.nextContent++;
		new File(folder, "content").mkdirs();
		Files.copy(file.toPath(), new File(folder, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
		return name;
	}

	private byte[] content(ObjectVersion o) throws IOException {
		return Files.readAllBytes((o.status.equals("working") ? workFile(o) : new File(folder, o.content)).toPath());
	}

	/** task -show objects N | -checkin N: the task's objects, or completing it. */
	private void task(List<String> args, String format, boolean unnumbered) throws IOException {
		if ("objects".equals(option(args, "-show"))) {
			List<Map<String, String>> records = new ArrayList<>();
			for (String objectName : task(arg(args)).objects)
				records.add(attributes(object(objectName)));
			print(records, format, unnumbered);
			return;
		}
		String number = option(args, "-checkin");
		if (number == null)
			throw new Failure("Usage: ccm task -show objects|-checkin TASK");
		Task t = task(number);
		for (String objectName : t.objects) {
			ObjectVersion o = object(objectName);
			if (o.status.equals("working"))
				checkin(o);
		}
		t.status = "completed";
		save();
		out.println("Task " + t.number + " completed.");
	}

	// ---- queries

	private Map<String, String> attributes(ObjectVersion o) {
		Map<String, String> a = new LinkedHashMap<>();
		a.put("objectname", o.objectName());
		a.put("name", o.name);
		a.put("version", o.version);
		a.put("type", o.type);
		a.put("instance", o.instance);
		a.put("owner", o.owner);
		a.put("status", o.status);
		a.put("modify_time", date(o.modified));
		return a;
	}

	private static Map<String, String> attributes(Task t) {
		Map<String, String> a = new LinkedHashMap<>();
		a.put("objectname", "task" + t.number + DELIMITER + "1:task:probtrac");
		a.put("task_number", t.number);
		a.put("task_synopsis", t.synopsis);
		a.put("resolver", t.resolver);
		a.put("create_time", date(t.created));
		a.put("status", t.status);
		a.put("type", "task");
		return a;
	}

	/** The records of the type (tasks or objects) that meet every condition joined by "and". */
	private List<Map<String, String>> query(String type, String expression) {
		List<Map<String, String>> candidates = new ArrayList<>();
		if ("task".equals(type)) {
			for (Task t : db.tasks)
				candidates.add(attributes(t));
		} else {
			for (ObjectVersion o : db.objects) {
				if (type == null || type.equals(o.type))
					candidates.add(attributes(o));
			}
		}
		List<Map<String, String>> result = new ArrayList<>();
		for (Map<String, String> record : candidates) {
			boolean matches = true;
			for (String condition : expression.split("\\s+and\\s+")) {
				Matcher m = CONDITION.matcher(condition);
				if (!m.matches())
					throw new Failure("Cannot read the query condition: " + condition);
				if (m.group(1) != null)
					matches &= m.group(2).equals(record.get(m.group(1)));
				else
					matches &= object(m.group(3)).predecessors.contains(record.get("objectname"));
			}
			if (matches)
				result.add(record);
		}
		return result;
	}

	private void print(List<Map<String, String>> records, String format, boolean unnumbered) {
		int n = 0;
		for (Map<String, String> record : records) {
			StringBuffer line = new StringBuffer();
			Matcher m = FIELD.matcher(format == null ? "%objectname" : format);
			while (m.find())
				m.appendReplacement(line, Matcher.quoteReplacement(record.getOrDefault(m.group(1), "<void>")));
			m.appendTail(line);
			out.println((unnumbered ? "" : ++n + ") ") + line);
		}
	}

	/** Where the object version is used: PATH~VERSION@PROJECT. */
	private void finduse(ObjectVersion o) {
		out.println(o.objectName() + " " + o.status + " " + o.owner + " " + o.type);
		out.println("\t" + o.path + DELIMITER + o.version + "@" + o.project);
	}
}
