package stubs.cleartool;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for IBM Rational ClearCase's command-line client `cleartool`, which can't be had. It
 * runs the sub-commands that the ClearCase integration issues and parses, over one VOB kept in a
 * local folder (see {@link Vob}), and those a person needs to fill the VOB and make a change:
 *
 * <pre>
 *   mkview [-snapshot] -tag TAG DIR                    a snapshot view at DIR (and its stream TAG) on the VOB of the settings
 *   mkactivity [-headline TITLE] NAME                  an activity of the view's stream, set as current
 *   mkelem [-nc | -c COMMENT] PATH...                  elements of view-private files (checked out) or directories
 *   checkout | checkin [-nc | -c COMMENT] PATH...
 *   pwv -short, hostinfo -long, describe -fmt FORMAT | -short PATH[@@VERSION],
 *   lscheckout -cview [-recurse] -fmt FORMAT [DIR], lsactivity [-cview] -long [NAME...],
 *   ls -short -vob_only [DIR[@@VERSION]], get -to DEST PATH@@VERSION
 * </pre>
 *
 * FORMAT takes %u, %Nd, %o, %Nc, %Vn, %PVn, %n and \n. The VOB folder is the setting
 * cleartool.vob (a system property) or CLEARTOOL_VOB (an environment variable); only mkview reads
 * it, a view's view.dat names its VOB from then on. Errors go to stderr with exit code 1.
 */
public class Cleartool {
	static final String VIEW_FILE = "view.dat";
	private static final String USER = System.getProperty("user.name");
	private static final String MAIN = "/main/";
	private static final String CHECKEDOUT = "CHECKEDOUT";

	private final Path cwd;
	private final PrintStream out;

	private Path root;
	private String tag;
	private Path vobFolder;
	private Vob vob;
	private Vob.View view;

	Cleartool(Path cwd, PrintStream out) {
		this.cwd = cwd;
		this.out = out;
	}

	public static void main(String[] args) {
		try {
			new Cleartool(Paths.get("").toAbsolutePath(), System.out).run(new ArrayList<>(Arrays.asList(args)));
		} catch (Failure | IOException e) {
			System.err.println("cleartool: Error: " + e.getMessage());
			System.exit(1);
		}
	}

	/** A refused command. */
	static final class Failure extends RuntimeException {
		private static final long serialVersionUID = 1L;

		Failure(String message) {
			super(message);
		}
	}

	/** A version of an element as a command names it; checkout is set for the checked-out version. */
	private static final class Target {
		Path path;
		String rel;
		Vob.Element element;
		Vob.Checkout checkout;
		int ordinal;

		String versionName() {
			return checkout != null ? MAIN + CHECKEDOUT : MAIN + ordinal;
		}

		String predecessor() {
			if (checkout != null)
				return MAIN + checkout.from;
			return ordinal > 0 ? MAIN + (ordinal - 1) : "";
		}

		Vob.Version version() {
			return checkout != null ? null : element.versions.get(ordinal);
		}
	}

	void run(List<String> args) throws IOException {
		if (args.isEmpty())
			throw new Failure("Usage: cleartool COMMAND [OPTIONS] [ARGUMENTS]");
		String command = args.remove(0);
		switch (command) {
		case "pwv":
			// -short is ignored here and the short form is always printed; cleartool pwv without
			// -short prints a longer report.
			flag(args, "-short");
			out.println(findRoot(cwd) == null ? "** NONE **" : openView(cwd).tag);
			break;
		case "hostinfo":
			// Only two lines are printed; cleartool hostinfo -long also reports the product,
			// operating system and hardware.
			flag(args, "-long");
			hostinfo();
			break;
		case "describe":
			describe(args);
			break;
		case "lscheckout":
			lscheckout(args);
			break;
		case "lsactivity":
			lsactivity(args);
			break;
		case "ls":
			ls(args);
			break;
		case "get":
			get(args);
			break;
		case "mkview":
			mkview(args);
			break;
		case "mkactivity":
			mkactivity(args);
			break;
		case "mkelem":
			mkelem(args);
			break;
		case "checkout":
			checkout(args);
			break;
		case "checkin":
			checkin(args);
			break;
		default:
			throw new Failure("Unrecognized command: \"" + command + "\"");
		}
	}

	private void hostinfo() {
		String host;
		try {
			host = InetAddress.getLocalHost().getHostName();
		} catch (IOException e) {
			host = "localhost";
		}
		out.println("Client: " + host);
		out.println("  Registry host: " + host);
	}

	private void describe(List<String> args) {
		boolean shortForm = flag(args, "-short");
		String format = option(args, "-fmt");
		if (!shortForm && format == null)
			throw new Failure("describe takes -short or -fmt");
		operand(args, 0);
		for (String arg : args) {
			Target target = target(arg);
			String name = target.path + "@@" + target.versionName();
			out.print(shortForm ? name + "\n" : format(format, target, name));
		}
	}

	private void lscheckout(List<String> args) {
		// -cview is ignored here and only this view's checkouts are ever listed; cleartool without
		// -cview lists the checkouts of all views.
		flag(args, "-cview");
		boolean recurse = flag(args, "-recurse");
		String format = option(args, "-fmt");
		Path dir = args.isEmpty() ? cwd : resolve(args.get(0));
		openView(dir);
		String base = rel(dir);
		for (String rel : view.checkouts.keySet()) {
			boolean below = base.isEmpty() || rel.startsWith(base + "/");
			if (below && (recurse || parentOf(rel).equals(base))) {
				Target target = target(root.resolve(rel), null);
				out.print(format == null ? target.path + "\n" : format(format, target, target.path.toString()));
			}
		}
	}

	private void lsactivity(List<String> args) {
		boolean cview = flag(args, "-cview");
		// -long is ignored and the long form is always printed; cleartool without -long prints one
		// line per activity.
		flag(args, "-long");
		openView(cwd);
		List<String> names = new ArrayList<>();
		if (cview) {
			for (Map.Entry<String, Vob.Activity> entry : vob.activities.entrySet())
				if (entry.getValue().stream.equals(view.stream))
					names.add(entry.getKey());
		} else {
			operand(args, 0);
			for (String name : args)
				names.add(name.contains("@") ? name.substring(0, name.indexOf('@')) : name);
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yy.HH:mm:ss", Locale.US);
		for (String name : names) {
			Vob.Activity activity = activity(name);
			out.println("activity \"" + name + "\"");
			out.println("  " + dateFormat.format(new Date(activity.date)) + " by " + activity.owner);
			out.println("  owner: " + activity.owner);
			out.println("  stream: " + activity.stream + "@/" + vobFolder.getFileName());
			out.println("  title: " + activity.title);
			out.println("  change set versions:");
			for (String version : activity.changeSet)
				out.println("    " + root.resolve(version.substring(0, version.indexOf("@@"))) + version.substring(version.indexOf("@@")));
			for (Vob.View other : vob.views.values())
				for (Map.Entry<String, Vob.Checkout> checkout : other.checkouts.entrySet())
					if (name.equals(checkout.getValue().activity))
						out.println("    " + Paths.get(other.root).resolve(checkout.getKey()) + "@@" + MAIN + CHECKEDOUT);
		}
	}

	private void ls(List<String> args) {
		flag(args, "-short");
		flag(args, "-vob_only");
		Target dir = target(args.isEmpty() ? cwd.toString() : args.get(0));
		if (!dir.element.directory)
			throw new Failure("Not a directory: \"" + dir.path + "\"");
		boolean versioned = !args.isEmpty() && args.get(0).contains("@@");
		for (Map.Entry<String, Vob.Element> entry : vob.elements.entrySet()) {
			String rel = entry.getKey();
			if (!rel.isEmpty() && parentOf(rel).equals(dir.rel) && (!versioned || entry.getValue().parentVersion <= dir.ordinal)) {
				Target element = target(root.resolve(rel), null);
				out.println(element.path + "@@" + element.versionName());
			}
		}
	}

	private void get(List<String> args) throws IOException {
		Path to = resolve(option(args, "-to"));
		Target target = target(operand(args, 0));
		if (Files.exists(to))
			throw new Failure("\"" + to + "\" already exists");
		Files.write(to, content(target));
	}

	private void mkview(List<String> args) throws IOException {
		// -snapshot is ignored, so every view is a snapshot view; cleartool mkview without
		// -snapshot makes a dynamic view.
		flag(args, "-snapshot");
		String newTag = option(args, "-tag");
		Path dir = resolve(operand(args, 0));
		String setting = System.getProperty("cleartool.vob", System.getenv("CLEARTOOL_VOB"));
		if (newTag == null || setting == null)
			throw new Failure("mkview needs -tag and the VOB folder in CLEARTOOL_VOB (or -Dcleartool.vob)");
		vobFolder = resolve(setting);
		vob = Vob.load(vobFolder);
		if (vob.views.containsKey(newTag) || findRoot(dir) != null)
			throw new Failure("View \"" + newTag + "\" or a view at \"" + dir + "\" already exists");
		Files.createDirectories(dir);
		view = new Vob.View();
		view.root = dir.toString();
		view.stream = newTag;
		vob.views.put(newTag, view);
		if (!vob.elements.containsKey("")) {
			Vob.Element top = new Vob.Element();
			top.directory = true;
			top.versions.add(version("mkelem", "", null));
			vob.elements.put("", top);
		}
		Properties viewDat = new Properties();
		viewDat.setProperty("tag", newTag);
		viewDat.setProperty("vob", vobFolder.toString());
		try (OutputStream file = Files.newOutputStream(dir.resolve(VIEW_FILE))) {
			viewDat.store(file, "ClearCase stand-in snapshot view");
		}
		vob.save(vobFolder);
		out.println("Created view \"" + newTag + "\" at \"" + dir + "\".");
	}

	private void mkactivity(List<String> args) throws IOException {
		String title = option(args, "-headline");
		String name = operand(args, 0);
		openView(cwd);
		if (vob.activities.containsKey(name))
			throw new Failure("Activity \"" + name + "\" already exists");
		Vob.Activity activity = new Vob.Activity();
		activity.title = title != null ? title : name;
		activity.owner = USER;
		activity.date = System.currentTimeMillis();
		activity.stream = view.stream;
		vob.activities.put(name, activity);
		view.activity = name;
		vob.save(vobFolder);
		out.println("Created activity \"" + name + "\".");
		out.println("Set activity \"" + name + "\" in view \"" + tag + "\".");
	}

	private void mkelem(List<String> args) throws IOException {
		String comment = comment(args);
		operand(args, 0);
		for (String arg : args) {
			Path path = resolve(arg);
			openView(path);
			String rel = rel(path);
			Vob.Element parent = vob.elements.get(parentOf(rel));
			if (vob.elements.containsKey(rel) || !Files.exists(path) || parent == null)
				throw new Failure("Can't create element \"" + path + "\": it is one already, is missing or its directory is no element");
			// The parent directory gets a new version without being checked out; cleartool mkelem
			// refuses when the parent directory is not checked out.
			parent.versions.add(version("checkin", "Added element \"" + path.getFileName() + "\".", null));
			Vob.Element element = new Vob.Element();
			element.directory = Files.isDirectory(path);
			element.parentVersion = parent.versions.size() - 1;
			element.versions.add(version("mkelem", comment, new byte[0]));
			vob.elements.put(rel, element);
			out.println("Created element \"" + arg + "\" (type \"" + (element.directory ? "directory" : "text_file") + "\").");
			if (!element.directory)
				checkout(rel, arg, comment);
		}
		vob.save(vobFolder);
	}

	private void checkout(List<String> args) throws IOException {
		String comment = comment(args);
		operand(args, 0);
		for (String arg : args) {
			Target target = target(arg);
			if (target.checkout != null || target.element.directory)
				throw new Failure("\"" + arg + "\" is checked out already or a directory");
			checkout(target.rel, arg, comment);
		}
		vob.save(vobFolder);
	}

	private void checkout(String rel, String name, String comment) {
		Vob.Checkout checkout = new Vob.Checkout();
		checkout.from = vob.elements.get(rel).versions.size() - 1;
		checkout.activity = view.activity;
		checkout.comment = comment;
		view.checkouts.put(rel, checkout);
		out.println("Checked out \"" + name + "\" from version \"" + MAIN + checkout.from + "\".");
	}

	private void checkin(List<String> args) throws IOException {
		String comment = comment(args);
		operand(args, 0);
		for (String arg : args) {
			Target target = target(arg);
			if (target.checkout == null)
				throw new Failure("\"" + arg + "\" is not checked out in view \"" + tag + "\"");
			List<Vob.Version> versions = target.element.versions;
			// A version is made even when the content equals its predecessor's; cleartool checkin
			// refuses that unless -identical is given.
			versions.add(version("checkin", comment != null ? comment : target.checkout.comment, content(target)));
			String name = MAIN + (versions.size() - 1);
			if (target.checkout.activity != null)
				activity(target.checkout.activity).changeSet.add(target.rel + "@@" + name);
			view.checkouts.remove(target.rel);
			out.println("Checked in \"" + arg + "\" version \"" + name + "\".");
		}
		vob.save(vobFolder);
	}

	private static Vob.Version version(String operation, String comment, byte[] content) {
		Vob.Version version = new Vob.Version();
		version.user = USER;
		version.date = System.currentTimeMillis();
		version.operation = operation;
		version.comment = comment == null ? "" : comment;
		version.content = content;
		return version;
	}

	private Vob.Activity activity(String name) {
		Vob.Activity activity = vob.activities.get(name);
		if (activity == null)
			throw new Failure("Activity not found: \"" + name + "\"");
		return activity;
	}

	private byte[] content(Target target) throws IOException {
		if (target.checkout != null)
			return Files.readAllBytes(target.path);
		byte[] content = target.version().content;
		return content == null ? new byte[0] : content;
	}

	/** The element version PATH[@@VERSION] names; without a version, the one the view selects. */
	private Target target(String arg) {
		int at = arg.indexOf("@@");
		return target(resolve(at < 0 ? arg : arg.substring(0, at)), at < 0 ? null : arg.substring(at + 2).replace('\\', '/'));
	}

	private Target target(Path path, String version) {
		openView(path);
		Target target = new Target();
		target.path = path;
		target.rel = rel(path);
		target.element = vob.elements.get(target.rel);
		if (target.element == null)
			throw new Failure("Not a vob object: \"" + path + "\"");
		Vob.Checkout checkout = view.checkouts.get(target.rel);
		int latest = target.element.versions.size() - 1;
		if (version == null || version.startsWith(MAIN + CHECKEDOUT)) {
			target.checkout = checkout;
			target.ordinal = checkout != null ? checkout.from : latest;
			if (version != null && checkout == null)
				throw new Failure("\"" + path + "\" is not checked out in view \"" + tag + "\"");
		} else if (version.equals(MAIN + "LATEST")) {
			target.ordinal = latest;
		} else if (version.matches("/main/\\d+") && Integer.parseInt(version.substring(MAIN.length())) <= latest) {
			target.ordinal = Integer.parseInt(version.substring(MAIN.length()));
		} else {
			throw new Failure("Version not found: \"" + path + "@@" + version + "\"");
		}
		return target;
	}

	private String format(String format, Target target, String name) {
		Vob.Version version = target.version();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < format.length(); i++) {
			char c = format.charAt(i);
			String rest = format.substring(i + 1);
			if (c == '\\' && !rest.isEmpty()) {
				text.append(rest.charAt(0) == 'n' ? '\n' : rest.charAt(0) == 't' ? '\t' : rest.charAt(0));
				i++;
				continue;
			} else if (c != '%') {
				text.append(c);
				continue;
			}
			String field = null;
			for (String f : new String[] {"PVn", "Vn", "Nd", "Nc", "u", "o", "n", "%"})
				if (rest.startsWith(f))
					field = f;
			// Only the directives named in the class comment are known here; cleartool -fmt
			// accepts many more.
			if (field == null)
				throw new Failure("Unsupported format: %" + rest);
			i += field.length();
			long date = version != null ? version.date : System.currentTimeMillis();
			switch (field) {
			case "PVn":
				text.append(target.predecessor());
				break;
			case "Vn":
				text.append(target.versionName());
				break;
			case "Nd":
				text.append(new SimpleDateFormat("yyyyMMdd.HHmmss", Locale.US).format(new Date(date)));
				break;
			case "Nc":
				String comment = version != null ? version.comment : target.checkout.comment;
				text.append(comment == null ? "" : comment);
				break;
			case "u":
				text.append(version != null ? version.user : USER);
				break;
			case "o":
				text.append(version != null ? version.operation : "checkout");
				break;
			case "n":
				text.append(name);
				break;
			default:
				text.append('%');
			}
		}
		return text.toString();
	}

	/** Opens the view holding the path, once per command. */
	private Cleartool openView(Path path) {
		if (vob != null)
			return this;
		root = findRoot(path);
		if (root == null)
			throw new Failure("Not in a view: \"" + path + "\"");
		Properties viewDat = new Properties();
		try (InputStream in = Files.newInputStream(root.resolve(VIEW_FILE))) {
			viewDat.load(in);
			tag = viewDat.getProperty("tag");
			vobFolder = Paths.get(viewDat.getProperty("vob"));
			vob = Vob.load(vobFolder);
		} catch (IOException e) {
			throw new Failure("Can't read the view at \"" + root + "\": " + e.getMessage());
		}
		view = vob.views.get(tag);
		if (view == null)
			throw new Failure("No view \"" + tag + "\" in the VOB at \"" + vobFolder + "\"");
		return this;
	}

	private static Path findRoot(Path path) {
		for (Path dir = path; dir != null; dir = dir.getParent())
			if (Files.isRegularFile(dir.resolve(VIEW_FILE)))
				return dir;
		return null;
	}

	private Path resolve(String arg) {
		if (arg == null)
			throw new Failure("Missing argument");
		return cwd.resolve(arg).toAbsolutePath().normalize();
	}

	/** The element name of a path of the view: its path below the view root. */
	private String rel(Path path) {
		Path rel = root.relativize(path);
		if (rel.startsWith(".."))
			throw new Failure("\"" + path + "\" is not in view \"" + tag + "\"");
		return rel.toString().replace(File.separatorChar, '/');
	}

	private static String parentOf(String rel) {
		return rel.contains("/") ? rel.substring(0, rel.lastIndexOf('/')) : "";
	}

	private static String operand(List<String> args, int index) {
		if (args.size() <= index)
			throw new Failure("Missing argument");
		return args.get(index);
	}

	private static boolean flag(List<String> args, String name) {
		return args.remove(name);
	}

	private static String option(List<String> args, String name) {
		int i = args.indexOf(name);
		if (i < 0)
			return null;
		if (i + 1 >= args.size())
			throw new Failure("Option " + name + " needs a value");
		args.remove(i);
		return args.remove(i);
	}

	private static String comment(List<String> args) {
		String comment = option(args, "-c");
		return flag(args, "-nc") ? "" : comment;
	}
}
