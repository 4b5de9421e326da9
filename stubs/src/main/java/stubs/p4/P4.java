package stubs.p4;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import stubs.p4.P4Depot.Change;
import stubs.p4.P4Depot.Client;
import stubs.p4.P4Depot.Open;
import stubs.p4.P4Depot.P4Exception;
import stubs.p4.P4Depot.Rev;

/**
 * Stand-in for the Perforce command-line client {@code p4} (and the server behind it), which can't
 * be had: runs the sub-commands the Perforce layer of the SCM code issues, plus the few a person
 * needs to fill a depot and a workspace, over a depot kept in a local folder (P4PORT names the
 * folder, see {@link P4Depot}). The connection comes from the environment (P4PORT, P4USER, P4PASSWD,
 * P4CLIENT, P4CHARSET) and the global option -P (the depot is not a unicode one, so a charset
 * other than "none" is refused); -G answers with marshalled
 * dictionaries, a failure with a record of code "error", otherwise failures go to stderr; a failed
 * command exits with 1. A user with a password (set with "p4 passwd -P") must log in ("p4 login
 * -p") and pass the ticket with -P or P4PASSWD.
 */
public final class P4 {
	private static final String VERSION = "2023.1/2468153 (2023/06/12)";
	private static final String NEED_LOGIN = "Perforce password (P4PASSWD) invalid or unset.";
	private static final String DEPOT = "//depot/";

	private final Path cwd;
	private final InputStream stdin;
	private final PrintStream out;
	private final PrintStream err;
	private String port;
	private String user;
	private String clientName;
	private String password;
	private String charset;
	private boolean tagged;
	private Client client;

	P4(Map<String, String> env, Path cwd, InputStream stdin, PrintStream out, PrintStream err) {
		this.cwd = cwd;
		this.stdin = stdin;
		this.out = out;
		this.err = err;
		port = env.get("P4PORT");
		user = blankTo(env.get("P4USER"), System.getProperty("user.name"));
		clientName = blankTo(env.get("P4CLIENT"), host());
		password = env.get("P4PASSWD");
		charset = env.get("P4CHARSET");
	}

	public static void main(String[] args) {
		int exitCode = new P4(System.getenv(), Paths.get("").toAbsolutePath(), System.in, System.out, System.err).run(args);
		System.out.flush();
		System.exit(exitCode);
	}

	int run(String[] args) {
		int i = 0;
		// Only -G, -V and -P are taken before the command here; the real p4 also takes global
		// options such as -p, -u and -c, which this stub refuses as invalid.
		for (; i < args.length && args[i].startsWith("-"); i++) {
			switch (args[i]) {
				case "-G": tagged = true; break;
				case "-V": // read by P4VersionCmd: the "Rev. " line
					out.println("Perforce - The Fast Software Configuration Management System.");
					out.println("Rev. P4/STUB/" + VERSION + ".");
					return 0;
				case "-P": password = args[++i]; break;
				default: return fail(new P4Exception("Invalid option: " + args[i] + "."));
			}
		}
		if (i == args.length) {
			err.println("Usage: p4 [-G] [-P ticket] command [args]");
			return 1;
		}
		String command = args[i];
		Args rest = new Args(command, Arrays.copyOfRange(args, i + 1, args.length));
		try {
			if (command.equals("set")) { // read by P4SetCmd: NAME=value lines
				// Only these four variables, and only from the process environment, are listed;
				// the real p4 set also reports values that come from config and enviro files.
				for (String name : Arrays.asList("P4PORT", "P4USER", "P4CLIENT", "P4CHARSET")) {
					if (System.getenv(name) != null)
						out.println(name + "=" + System.getenv(name));
				}
				return 0;
			}
			if (port == null || port.isEmpty())
				throw new P4Exception("Perforce client error:\n\tConnect to server failed; check $P4PORT.");
			if (charset != null && !charset.trim().isEmpty() && !charset.equals("none"))
				throw new P4Exception("Unicode clients require a unicode enabled server.");
			boolean readOnly = Arrays.asList("info", "changes", "describe", "opened", "fstat", "filelog", "resolved", "diff2",
					"counters", "counter", "print").contains(command) || command.equals("client") && rest.has("-o");
			P4Depot.with(Paths.get(port), !readOnly, depot -> {
				client = depot.clients.get(clientName);
				if (!command.equals("info") && !command.equals("login"))
					authenticate(depot);
				dispatch(depot, command, rest);
				return null;
			});
			return 0;
		} catch (P4Exception e) {
			return fail(e);
		} catch (IOException | RuntimeException e) {
			return fail(new P4Exception("Perforce client error: " + e));
		}
	}

	private int fail(P4Exception e) {
		if (tagged)
			record("code", "error", "data", e.getMessage() + "\n", "severity", "3", "generic", "1");
		else
			err.println(e.getMessage());
		out.flush();
		return 1;
	}

	private void authenticate(P4Depot depot) throws P4Exception {
		if (depot.passwords.containsKey(user) && !user.equals(depot.tickets.get(password)))
			throw new P4Exception(NEED_LOGIN);
	}

	private void dispatch(P4Depot depot, String command, Args args) throws P4Exception, IOException {
		switch (command) {
			case "info": info(); break;
			case "login": login(depot); break;
			case "passwd": passwd(depot, args); break;
			case "client": client(depot, args); break;
			case "change": change(depot, args); break;
			case "changes": changes(depot, args); break;
			case "describe": describe(depot, args); break;
			case "opened": opened(depot, args); break;
			case "fstat": fstat(depot, args); break;
			case "filelog": filelog(depot, args); break;
			case "resolved": break; // P4ResolvedCmd: nothing is integrated here, so no file has a resolve record
			case "diff2": diff2(depot, args); break;
			case "submit": submit(depot, args); break;
			case "counters": // read by P4CountersCmd
				// Only the change counter is listed, while a real server lists every counter it
				// keeps.
				record("counter", "change", "value", String.valueOf(depot.lastChange));
				break;
			case "counter":
				String name = args.files().get(0);
				record("counter", name, "value", name.equals("change") ? String.valueOf(depot.lastChange) : "0");
				break;
			case "print": print(depot, args); break;
			case "add": case "edit": case "delete": open(depot, command, args); break;
			case "shelve": shelve(depot, args); break;
			default: throw new P4Exception("Unknown command.  Try 'p4 help' for info.");
		}
	}

	// ---- connection

	/** "p4 info", read by P4InfoCmd: "Name: value" lines. */
	private void info() {
		out.println("User name: " + user);
		out.println("Client name: " + clientName);
		out.println("Client host: " + host());
		if (client == null)
			out.println("Client unknown.");
		else
			out.println("Client root: " + client.root);
		out.println("Current directory: " + cwd);
		out.println("Server address: " + port);
		// The real p4 info reports the server's own root directory here; this stub repeats P4PORT,
		// which names the depot folder.
		out.println("Server root: " + port);
		out.println("Server version: P4D/STUB/" + VERSION);
		out.println("Case handling: sensitive");
	}

	/** "p4 login -p", read by P4LoginCmd: the password on stdin, the ticket as the last line. */
	private void login(P4Depot depot) throws P4Exception, IOException {
		String expected = depot.passwords.get(user);
		if (expected == null) {
			out.println("'login' not necessary, no password set for this user.");
			return;
		}
		out.println("Enter password: ");
		String given = new BufferedReader(new InputStreamReader(stdin, StandardCharsets.UTF_8)).readLine();
		if (!expected.equals(given))
			throw new P4Exception("Password invalid.");
		byte[] bytes = new byte[16];
		new SecureRandom().nextBytes(bytes);
		StringBuilder ticket = new StringBuilder();
		for (byte b : bytes)
			ticket.append(String.format("%02X", b));
		depot.tickets.put(ticket.toString(), user);
		out.println(ticket);
	}

	/** "p4 passwd -P NEW": sets the user's password; it ends the user's tickets. */
	private void passwd(P4Depot depot, Args args) throws P4Exception {
		// This stub never checks the old password (-O) and ignores a user argument, unlike the
		// real p4 passwd, which asks for the old password when one is set.
		String newPassword = args.value("-P");
		if (newPassword == null)
			throw new P4Exception("Usage: passwd -P new-password");
		depot.passwords.put(user, newPassword);
		depot.tickets.values().removeIf(user::equals);
		out.println("Password updated.");
	}

	// ---- specs

	/** "p4 [-G] client -o [NAME]" (read by P4ClientDashO) and "p4 client -i". */
	private void client(P4Depot depot, Args args) throws P4Exception, IOException {
		if (args.has("-i")) {
			Map<String, List<String>> spec = readSpec();
			Client c = new Client();
			c.name = blankTo(first(spec, "Client"), clientName);
			c.owner = blankTo(first(spec, "Owner"), user);
			c.host = first(spec, "Host");
			c.root = first(spec, "Root");
			if (c.root == null)
				throw new P4Exception("Error in client specification.\nMissing required field 'Root'.");
			if (first(spec, "Options") != null)
				c.options = first(spec, "Options");
			c.view.addAll(spec.getOrDefault("View", defaultClient(c.name).view));
			depot.clients.put(c.name, c);
			out.println("Client " + c.name + " saved.");
			return;
		}
		String name = args.files().isEmpty() ? clientName : args.files().get(0);
		Client c = depot.clients.getOrDefault(name, defaultClient(name));
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("Client", c.name);
		fields.put("Owner", c.owner);
		if (c.host != null)
			fields.put("Host", c.host);
		// Description, SubmitOptions and LineEnd are always these fixed values, whatever "client
		// -i" was given, whereas a real server keeps the values of the saved spec.
		fields.put("Description", "Created by " + c.owner + ".");
		fields.put("Root", c.root);
		fields.put("Options", c.options);
		fields.put("SubmitOptions", "submitunchanged");
		fields.put("LineEnd", "local");
		for (int i = 0; i < c.view.size(); i++)
			fields.put("View" + i, c.view.get(i));
		record(fields);
	}

	private Client defaultClient(String name) {
		Client c = new Client();
		c.name = name;
		c.owner = user;
		c.host = host();
		c.root = cwd.toString();
		c.view.add("//depot/... //" + name + "/...");
		return c;
	}

	/**
	 * "p4 change -i [-f]" (the form P4ChangeDashICmd writes): creates a pending change ("Change:
	 * new") or rewrites one; the listed files are moved into it, its other files back to the
	 * default change. A submitted change is changed with -f only.
	 */
	private void change(P4Depot depot, Args args) throws P4Exception, IOException {
		requireClient();
		Map<String, List<String>> spec = readSpec();
		String id = first(spec, "Change");
		List<String> description = spec.get("Description");
		if (description == null || description.isEmpty() || description.get(0).startsWith("<enter description"))
			throw new P4Exception("Error in change specification.\nChange description missing.  You must enter one.");
		Change change;
		boolean created = id == null || id.equals("new");
		if (created) {
			change = new Change();
			change.number = ++depot.lastChange;
			change.client = clientName;
			change.user = user;
			change.time = now();
			depot.changes.put(change.number, change);
		} else {
			change = requireChange(depot, id);
			if (!change.status.equals("pending") && !args.has("-f"))
				throw new P4Exception("Can't update submitted change " + id + " without -f.");
		}
		change.desc = String.join("\n", description) + "\n";
		change.jobs.clear();
		change.jobs.addAll(spec.getOrDefault("Jobs", Collections.<String>emptyList()));
		int moved = 0;
		if (change.status.equals("pending") && spec.containsKey("Files")) {
			List<String> listed = new ArrayList<String>();
			for (String file : spec.get("Files"))
				listed.add(file.replaceAll("\\s*#.*$", "").trim());
			for (Map.Entry<String, Open> open : depot.opened(change.client).entrySet()) {
				if (listed.contains(open.getKey())) {
					open.getValue().change = String.valueOf(change.number);
					moved++;
				} else if (open.getValue().change.equals(String.valueOf(change.number))) {
					open.getValue().change = "default";
				}
			}
		}
		out.println(created ? "Change " + change.number + " created" + (moved > 0 ? " with " + moved + " open file(s)." : ".")
				: "Change " + change.number + " updated.");
	}

	/** Reads a spec from stdin: "Field:" lines followed by tab-indented values, "#" comments. */
	private Map<String, List<String>> readSpec() throws IOException {
		Map<String, List<String>> spec = new LinkedHashMap<String, List<String>>();
		List<String> values = null;
		BufferedReader reader = new BufferedReader(new InputStreamReader(stdin, StandardCharsets.UTF_8));
		String line;
		while ((line = reader.readLine()) != null) {
			if (line.startsWith("#"))
				continue;
			if (!line.isEmpty() && !Character.isWhitespace(line.charAt(0)) && line.indexOf(':') > 0) {
				values = new ArrayList<String>();
				spec.put(line.substring(0, line.indexOf(':')).trim(), values);
				String value = line.substring(line.indexOf(':') + 1).trim();
				if (!value.isEmpty())
					values.add(value);
			} else if (values != null && !line.trim().isEmpty()) {
				values.add(line.trim());
			}
		}
		return spec;
	}

	private static String first(Map<String, List<String>> spec, String field) {
		List<String> values = spec.get(field);
		return values == null || values.isEmpty() ? null : values.get(0);
	}

	// ---- changes

	/**
	 * "p4 [-G] changes [-l] [-m N] [-c CLIENT] [-u USER] [-s pending|shelved|submitted] [[FILES]@A,B]",
	 * read by P4ChangesCmd: newest first.
	 */
	private void changes(P4Depot depot, Args args) throws P4Exception {
		int max = args.value("-m") == null ? Integer.MAX_VALUE : Integer.parseInt(args.value("-m"));
		String status = args.value("-s");
		String byClient = args.value("-c");
		String byUser = args.value("-u");
		long from = Long.MIN_VALUE;
		long to = Long.MAX_VALUE;
		FileSpec files = null;
		boolean byDate = false;
		if (!args.files().isEmpty()) {
			files = spec(args.files().get(0));
			if (files.rev != null) {
				String[] range = files.rev.substring(1).split(",", 2);
				byDate = files.rev.contains("/");
				from = bound(depot, range[0], Long.MIN_VALUE);
				to = bound(depot, range.length > 1 ? range[1] : range[0], Long.MAX_VALUE);
			}
		}
		List<Change> list = new ArrayList<Change>(depot.changes.values());
		Collections.reverse(list);
		int shown = 0;
		for (Change change : list) {
			boolean shelved = !change.shelved.isEmpty();
			if (status != null && !(status.equals("shelved") ? shelved : status.equals(change.status)))
				continue;
			if (byClient != null && !byClient.equals(change.client) || byUser != null && !byUser.equals(change.user))
				continue;
			long key = byDate ? change.time : change.number;
			if (key < from || key > to || files != null && !touches(depot, change, files))
				continue;
			if (shown++ == max)
				break;
			String desc = args.has("-l") || change.desc.length() <= 31 ? change.desc : change.desc.substring(0, 31);
			if (tagged) {
				Map<String, String> r = fields("change", String.valueOf(change.number), "time", String.valueOf(change.time), "user", change.user,
						"client", change.client, "status", change.status, "changeType", "public", "desc", desc);
				if (shelved)
					r.put("shelved", "");
				record(r);
			} else {
				out.println("Change " + change.number + " on " + date(change.time) + " by " + change.user + "@" + change.client
						+ (change.status.equals("pending") ? " *pending*" : "") + " '" + desc.trim().replace('\n', ' ') + "'");
			}
		}
	}

	/** A change number, "#head"/"now", or a date "yyyy/MM/dd[ HH:mm[:ss]]" as seconds. */
	private static long bound(P4Depot depot, String value, long open) throws P4Exception {
		if (value.isEmpty() || value.equals("#head") || value.equals("now"))
			return value.isEmpty() ? open : depot.lastChange;
		if (value.matches("\\d+"))
			return Long.parseLong(value);
		for (String format : Arrays.asList("yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd", "yyyy/MM/dd:HH:mm:ss")) {
			try {
				return new SimpleDateFormat(format).parse(value).getTime() / 1000L;
			} catch (ParseException e) {
				// the next format
			}
		}
		throw new P4Exception("Invalid changelist/client/label/date '@" + value + "'.");
	}

	private static boolean touches(P4Depot depot, Change change, FileSpec files) {
		if (files.path.equals("//..."))
			return true;
		for (Map.Entry<String, List<Rev>> file : depot.files.entrySet()) {
			if (files.matches(file.getKey())) {
				for (Rev rev : file.getValue()) {
					if (rev.change == change.number)
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * "p4 -G describe -s [-S] N", read by P4DescribeCmd, P4DescribeShelvedCmd and
	 * P4GetChangelistInfoCmd: the change with its files (submitted revisions, opened files of a
	 * pending change, or with -S its shelved files) as depotFile0, action0, ... and its jobs.
	 */
	private void describe(P4Depot depot, Args args) throws P4Exception {
		String id = args.files().get(0);
		Change change = requireChange(depot, id);
		Map<String, String> r = fields("change", String.valueOf(change.number), "user", change.user, "client", change.client,
				"time", String.valueOf(change.time), "desc", change.desc, "status", change.status, "changeType", "public");
		if (!change.shelved.isEmpty())
			r.put("shelved", "");
		int i = 0;
		if (change.status.equals("submitted")) {
			for (Map.Entry<String, List<Rev>> file : depot.files.entrySet()) {
				for (Rev rev : file.getValue()) {
					if (rev.change == change.number)
						putFile(r, i++, file.getKey(), rev.action, rev.type, String.valueOf(rev.rev));
				}
			}
		} else {
			Map<String, Open> files = args.has("-S") ? change.shelved : openedIn(depot, change);
			for (Map.Entry<String, Open> file : files.entrySet())
				putFile(r, i++, file.getKey(), file.getValue().action, file.getValue().type, String.valueOf(file.getValue().haveRev));
		}
		for (int j = 0; j < change.jobs.size(); j++)
			r.put("job" + j, change.jobs.get(j));
		record(r);
	}

	private static void putFile(Map<String, String> r, int i, String depotFile, String action, String type, String rev) {
		r.put("depotFile" + i, depotFile);
		r.put("action" + i, action);
		r.put("type" + i, type);
		r.put("rev" + i, rev);
	}

	private static Map<String, Open> openedIn(P4Depot depot, Change change) {
		Map<String, Open> files = new TreeMap<String, Open>();
		for (Map.Entry<String, Open> open : depot.opened(change.client).entrySet()) {
			if (open.getValue().change.equals(String.valueOf(change.number)))
				files.put(open.getKey(), open.getValue());
		}
		return files;
	}

	private static Change requireChange(P4Depot depot, String id) throws P4Exception {
		Change change = id.matches("\\d+") ? depot.changes.get(Integer.valueOf(id)) : null;
		if (change == null)
			throw new P4Exception("Change " + id + " unknown.");
		return change;
	}

	/** "p4 [-G] opened [-C CLIENT] [-c N|default] [FILES]", read by P4OpenedCmd. */
	private void opened(P4Depot depot, Args args) throws P4Exception {
		String of = blankTo(args.value("-C"), clientName);
		String change = args.value("-c");
		List<FileSpec> specs = specs(args.files());
		for (Map.Entry<String, Open> entry : depot.opened(of).entrySet()) {
			Open open = entry.getValue();
			if (change != null && !change.equals(open.change) || !specs.isEmpty() && !anyMatches(specs, entry.getKey()))
				continue;
			Client c = depot.clients.get(of);
			String rev = String.valueOf(open.action.equals("add") ? 1 : open.haveRev + 1);
			record("depotFile", entry.getKey(), "clientFile", c == null ? null : clientSyntax(c, entry.getKey()), "rev", rev,
					"haveRev", open.haveRev == 0 ? "none" : String.valueOf(open.haveRev), "action", open.action, "change", open.change,
					"type", open.type, "user", open.user, "client", of);
		}
	}

	// ---- files

	/**
	 * "p4 -G fstat [-Oi] [-Rs -e N] FILE[REV]...", read by P4CmdUtil.parseFstat: the head fields of
	 * the revision the spec names and, for a file named without a revision, its open state in this
	 * client; with -e N the files shelved in
	 * change N, their shelved action as the head action and the revision they were opened at as
	 * haveRev.
	 */
	private void fstat(P4Depot depot, Args args) throws P4Exception {
		String shelvedIn = args.value("-e");
		for (FileSpec spec : specs(args.files())) {
			int found = 0;
			if (shelvedIn != null) {
				Change change = requireChange(depot, shelvedIn);
				for (Map.Entry<String, Open> file : change.shelved.entrySet()) {
					if (!spec.matches(file.getKey()))
						continue;
					Open shelved = file.getValue();
					Map<String, String> r = fields("depotFile", file.getKey(), "clientFile", local(file.getKey()), "headAction", shelved.action,
							"headType", shelved.type, "headTime", String.valueOf(change.time), "headChange", shelvedIn,
							"haveRev", shelved.haveRev == 0 ? "none" : String.valueOf(shelved.haveRev), "action", shelved.action,
							"change", shelvedIn, "type", shelved.type, "actionOwner", shelved.user, "shelved", "");
					if (shelved.haveRev > 0)
						r.put("headRev", String.valueOf(shelved.haveRev));
					record(r);
					found++;
				}
			} else {
				for (String depotFile : candidates(depot, spec)) {
					Rev rev = select(depot, depotFile, spec.rev);
					Open open = depot.opened(clientName).get(depotFile);
					if (rev == null && (open == null || spec.rev != null))
						continue;
					Map<String, String> r = fields("depotFile", depotFile, "clientFile", local(depotFile));
					if (rev != null) {
						r.putAll(fields("headAction", rev.action, "headType", rev.type, "headTime", String.valueOf(rev.time),
								"headRev", String.valueOf(rev.rev), "headChange", String.valueOf(rev.change), "headModTime", String.valueOf(rev.time)));
					}
					Integer have = depot.have(clientName).get(depotFile);
					if (have != null)
						r.put("haveRev", String.valueOf(have));
					if (open != null && spec.rev == null)
						r.putAll(fields("action", open.action, "change", open.change, "type", open.type, "actionOwner", open.user));
					record(r);
					found++;
				}
			}
			if (found == 0)
				throw new P4Exception(spec.arg + " - no such file(s).");
		}
	}

	/** "p4 -G filelog -m N FILE[REV]...", read by P4FilelogCmd: revisions newest first as rev0, change0, ... */
	private void filelog(P4Depot depot, Args args) throws P4Exception {
		int max = args.value("-m") == null ? Integer.MAX_VALUE : Integer.parseInt(args.value("-m"));
		for (FileSpec spec : specs(args.files())) {
			int found = 0;
			for (String depotFile : candidates(depot, spec)) {
				Rev last = select(depot, depotFile, spec.rev);
				if (last == null)
					continue;
				Map<String, String> r = fields("depotFile", depotFile);
				List<Rev> revs = depot.files.get(depotFile);
				int i = 0;
				for (int k = revs.indexOf(last); k >= 0 && i < max; k--, i++) {
					Rev rev = revs.get(k);
					Change change = depot.changes.get(rev.change);
					r.putAll(fields("rev" + i, String.valueOf(rev.rev), "change" + i, String.valueOf(rev.change), "action" + i, rev.action,
							"type" + i, rev.type, "time" + i, String.valueOf(rev.time), "user" + i, change.user, "client" + i, change.client,
							"desc" + i, change.desc));
				}
				record(r);
				found++;
			}
			if (found == 0)
				throw new P4Exception(spec.arg + " - no such file(s).");
		}
	}

	/**
	 * "p4 -G diff2 -q [-Od] [-t] [-dFLAG] LEFT RIGHT", read by P4Diff2Cmd: the files that differ
	 * between the two file sets as "content", "types", "left only" or "right only" records; files
	 * of a "..." set are paired by their path below it.
	 */
	private void diff2(P4Depot depot, Args args) throws P4Exception {
		// The real p4 diff2 can compare through a branch (-b) or a stream (-S); this stub refuses
		// both.
		if (args.has("-b") || args.has("-S"))
			throw new P4Exception("Branch and stream views are not kept by this depot.");
		List<String> files = args.files();
		if (files.size() != 2)
			throw new P4Exception("Usage: diff2 [ -d<flags> -Od -q -t -u ] file file2");
		FileSpec left = spec(files.get(0));
		FileSpec right = spec(files.get(1));
		Map<String, Map.Entry<String, Rev>> lefts = revisions(depot, left);
		Map<String, Map.Entry<String, Rev>> rights = revisions(depot, right);
		if (!left.wildcard && !right.wildcard && !lefts.isEmpty() && !rights.isEmpty()) {
			rights = Collections.singletonMap("", rights.values().iterator().next());
			lefts = Collections.singletonMap("", lefts.values().iterator().next());
		}
		if (lefts.isEmpty() && rights.isEmpty())
			throw new P4Exception(files.get(0) + " - no such file(s).");
		TreeSet<String> keys = new TreeSet<String>(lefts.keySet());
		keys.addAll(rights.keySet());
		for (String key : keys) {
			Map.Entry<String, Rev> l = lefts.get(key);
			Map.Entry<String, Rev> r = rights.get(key);
			String status = l == null ? "right only" : r == null ? "left only"
					: !l.getValue().type.equals(r.getValue().type) ? "types"
					: Arrays.equals(l.getValue().content, r.getValue().content) ? "identical" : "content";
			if (status.equals("identical"))
				continue;
			Map<String, String> record = fields("status", status);
			if (l != null)
				record.putAll(fields("depotFile", l.getKey(), "rev", String.valueOf(l.getValue().rev), "type", l.getValue().type));
			if (r != null)
				record.putAll(fields("depotFile2", r.getKey(), "rev2", String.valueOf(r.getValue().rev), "type2", r.getValue().type));
			record(record);
		}
	}

	/** The existing (not deleted) revisions a spec names, by path below its "..." (or by path). */
	private Map<String, Map.Entry<String, Rev>> revisions(P4Depot depot, FileSpec spec) throws P4Exception {
		Map<String, Map.Entry<String, Rev>> revisions = new TreeMap<String, Map.Entry<String, Rev>>();
		for (String depotFile : candidates(depot, spec)) {
			Rev rev = select(depot, depotFile, spec.rev);
			if (rev != null && rev.content != null)
				revisions.put(spec.wildcard ? depotFile.substring(spec.prefix().length()) : depotFile, Map.entry(depotFile, rev));
		}
		return revisions;
	}

	/**
	 * "p4 print -q FILE[REV]...", used by P4PrintCmd: the raw content of the revisions; "@=N" of a
	 * pending change N prints its shelved file.
	 */
	private void print(P4Depot depot, Args args) throws P4Exception, IOException {
		// Without -q the real p4 print writes a header line before each file, but this stub only
		// ever writes the raw content.
		for (FileSpec spec : specs(args.files())) {
			int found = 0;
			Change shelf = spec.rev != null && spec.rev.startsWith("@=") ? depot.changes.get(Integer.valueOf(spec.rev.substring(2))) : null;
			for (String depotFile : candidates(depot, spec)) {
				byte[] content;
				if (shelf != null && shelf.status.equals("pending")) {
					Open shelved = shelf.shelved.get(depotFile);
					content = shelved == null ? null : shelved.content;
				} else {
					Rev rev = select(depot, depotFile, spec.rev);
					content = rev == null ? null : rev.content == null ? new byte[0] : rev.content;
				}
				if (content == null)
					continue;
				out.write(content);
				found++;
			}
			if (found == 0)
				throw new P4Exception(spec.arg + " - no such file(s).");
		}
	}

	/**
	 * "p4 add|edit|delete [-c N] FILES": opens workspace files; delete removes the
	 * local file.
	 */
	private void open(P4Depot depot, String action, Args args) throws P4Exception, IOException {
		requireClient();
		String change = blankTo(args.value("-c"), "default");
		if (!change.equals("default") && !requireChange(depot, change).status.equals("pending"))
			throw new P4Exception("Change " + change + " is already committed.");
		for (FileSpec spec : specs(args.files())) {
			for (String depotFile : spec.wildcard ? candidates(depot, spec) : Collections.singletonList(spec.path)) {
				Rev head = depot.head(depotFile);
				boolean exists = head != null && head.content != null;
				Path local = Paths.get(local(depotFile));
				if (depot.opened(clientName).containsKey(depotFile)) {
					out.println(depotFile + " - currently opened for " + depot.opened(clientName).get(depotFile).action);
					continue;
				}
				if (action.equals("add") ? exists || !Files.isRegularFile(local) : !exists) {
					out.println(depotFile + (action.equals("add") ? exists ? " - can't add existing file" : " - file(s) not found." : " - file(s) not on client."));
					continue;
				}
				Open open = new Open();
				open.action = action;
				open.change = change;
				open.user = user;
				open.haveRev = action.equals("add") ? 0 : depot.have(clientName).getOrDefault(depotFile, 0);
				if (head != null)
					open.type = head.type;
				depot.opened(clientName).put(depotFile, open);
				if (action.equals("delete"))
					Files.deleteIfExists(local);
				out.println(depotFile + "#" + (action.equals("add") ? 1 : open.haveRev) + " - opened for " + action);
			}
		}
	}

	/**
	 * "p4 [-G] submit -c N" (read by P4SubmitCmd: the record with submittedChange) and "p4 submit
	 * -d DESCRIPTION" for the default change. A change submitted after later changes were made
	 * gets the next number.
	 */
	private void submit(P4Depot depot, Args args) throws P4Exception, IOException {
		requireClient();
		Change change;
		Map<String, Open> files;
		if (args.value("-c") != null) {
			change = requireChange(depot, args.value("-c"));
			if (!change.status.equals("pending"))
				throw new P4Exception("Change " + change.number + " is already committed.");
			if (!change.client.equals(clientName))
				throw new P4Exception("Change " + change.number + " belongs to client " + change.client + ".");
			if (!change.shelved.isEmpty())
				throw new P4Exception("Change " + change.number + " has shelved files -- cannot submit.");
			files = openedIn(depot, change);
		} else {
			String desc = args.value("-d");
			if (desc == null)
				throw new P4Exception("Usage: submit -d description | submit -c changelist#");
			change = new Change();
			change.client = clientName;
			change.user = user;
			change.desc = desc + "\n";
			files = new TreeMap<String, Open>();
			for (Map.Entry<String, Open> open : depot.opened(clientName).entrySet()) {
				if (open.getValue().change.equals("default"))
					files.put(open.getKey(), open.getValue());
			}
		}
		if (files.isEmpty())
			throw new P4Exception("No files to submit.");
		for (Map.Entry<String, Open> file : files.entrySet()) {
			Rev head = depot.head(file.getKey());
			if (head != null && (file.getValue().action.equals("add") ? head.content != null : head.rev != file.getValue().haveRev))
				throw new P4Exception(file.getKey() + " - must sync/resolve #" + head.rev + " before submitting.\nOut of date files must be resolved or reverted.");
		}
		int number = change.number;
		if (number == 0 || number < depot.lastChange) {
			depot.changes.remove(number);
			change.number = ++depot.lastChange;
			depot.changes.put(change.number, change);
		}
		change.status = "submitted";
		change.time = now();
		if (tagged)
			record("change", String.valueOf(number == 0 ? change.number : number), "openFiles", String.valueOf(files.size()), "locked", "0");
		else
			out.println("Submitting change " + (number == 0 ? change.number : number) + ".");
		for (Map.Entry<String, Open> file : files.entrySet()) {
			String depotFile = file.getKey();
			Rev head = depot.head(depotFile);
			Rev rev = new Rev();
			rev.rev = head == null ? 1 : head.rev + 1;
			rev.change = change.number;
			rev.action = file.getValue().action;
			rev.type = file.getValue().type;
			rev.time = change.time;
			rev.content = rev.action.equals("delete") ? null : Files.readAllBytes(Paths.get(local(depotFile)));
			depot.files.computeIfAbsent(depotFile, f -> new ArrayList<Rev>()).add(rev);
			depot.opened(clientName).remove(depotFile);
			if (rev.content == null)
				depot.have(clientName).remove(depotFile);
			else
				depot.have(clientName).put(depotFile, rev.rev);
			if (tagged)
				record("depotFile", depotFile, "rev", String.valueOf(rev.rev), "action", rev.action);
			else
				out.println(rev.action + " " + depotFile + "#" + rev.rev);
		}
		if (!tagged)
			out.println(number != 0 && number != change.number ? "Change " + number + " renamed change " + change.number + " and submitted."
					: "Change " + change.number + " submitted.");
		else if (number != 0 && number != change.number)
			record("renamedChange", String.valueOf(change.number), "submittedChange", String.valueOf(change.number));
		else
			record("submittedChange", String.valueOf(change.number));
	}

	/** "p4 shelve -c N" copies the files opened in pending change N to its shelf, replacing what was shelved. */
	private void shelve(P4Depot depot, Args args) throws P4Exception, IOException {
		requireClient();
		Change change = requireChange(depot, blankTo(args.value("-c"), "default"));
		if (!change.status.equals("pending"))
			throw new P4Exception("Change " + change.number + " is already committed.");
		change.shelved.clear();
		Map<String, Open> files = openedIn(depot, change);
		if (files.isEmpty())
			throw new P4Exception("No files to shelve.");
		out.println("Shelving files for change " + change.number + ".");
		for (Map.Entry<String, Open> file : files.entrySet()) {
			Open shelved = new Open();
			Open open = file.getValue();
			shelved.action = open.action;
			shelved.change = String.valueOf(change.number);
			shelved.haveRev = open.haveRev;
			shelved.type = open.type;
			shelved.user = open.user;
			shelved.content = open.action.equals("delete") ? null : Files.readAllBytes(Paths.get(local(file.getKey())));
			change.shelved.put(file.getKey(), shelved);
			out.println(open.action + " " + file.getKey() + "#" + open.haveRev);
		}
		out.println("Change " + change.number + " files shelved.");
	}

	// ---- file specs

	/** A file argument: a depot path (depot or client syntax) or a local path, "..." at its end, and its revision. */
	private final class FileSpec {
		final String arg;
		final String path;
		final String rev;
		final boolean wildcard;

		FileSpec(String arg, String path, String rev) {
			this.arg = arg;
			this.path = path;
			this.rev = rev;
			this.wildcard = path.endsWith("...");
		}

		String prefix() {
			return path.substring(0, path.length() - 3);
		}

		boolean matches(String depotFile) {
			return wildcard ? depotFile.startsWith(prefix()) : depotFile.equals(path);
		}
	}

	private FileSpec spec(String arg) throws P4Exception {
		int at = arg.length();
		for (char marker : new char[] {'#', '@'}) {
			if (arg.indexOf(marker) >= 0)
				at = Math.min(at, arg.indexOf(marker));
		}
		String path = arg.substring(0, at);
		String rev = at == arg.length() ? null : arg.substring(at);
		if (path.isEmpty() || path.equals("//..."))
			return new FileSpec(arg, "//...", rev);
		if (!path.startsWith("//")) {
			requireClient();
			boolean dots = path.endsWith("...");
			Path local = cwd.resolve(dots ? path.substring(0, path.length() - 3) : path).toAbsolutePath().normalize();
			Path root = Paths.get(client.root).toAbsolutePath().normalize();
			if (!local.startsWith(root))
				throw new P4Exception("Path '" + local + "' is not under client's root '" + root + "'.");
			String relative = root.relativize(local).toString().replace('\\', '/');
			path = "//" + clientName + "/" + relative + (dots ? (relative.isEmpty() || relative.endsWith("/") ? "..." : "/...") : "");
		}
		String clientPrefix = "//" + clientName + "/";
		if (path.startsWith(clientPrefix)) {
			requireClient();
			String mapped = map(path, 1, 0);
			if (mapped == null)
				throw new P4Exception(arg + " - file(s) not in client view.");
			path = mapped;
		} else if (!path.startsWith(DEPOT)) {
			// Only the one depot named "depot" exists in this stub, while a real server may hold
			// several depots, each reachable by its own name.
			throw new P4Exception(arg + " - must refer to client '" + clientName + "' or depot 'depot'.");
		}
		return new FileSpec(arg, path, rev);
	}

	private List<FileSpec> specs(Collection<String> args) throws P4Exception {
		List<FileSpec> specs = new ArrayList<FileSpec>();
		for (String arg : args)
			specs.add(spec(arg));
		return specs;
	}

	private static boolean anyMatches(List<FileSpec> specs, String depotFile) {
		for (FileSpec spec : specs) {
			if (spec.matches(depotFile))
				return true;
		}
		return false;
	}

	/** The depot files a spec may name: submitted ones and the ones opened in this client. */
	private List<String> candidates(P4Depot depot, FileSpec spec) {
		TreeSet<String> files = new TreeSet<String>();
		for (String depotFile : depot.files.keySet()) {
			if (spec.matches(depotFile) || spec.path.equals("//..."))
				files.add(depotFile);
		}
		for (String depotFile : depot.opened(clientName).keySet()) {
			if (spec.matches(depotFile) || spec.path.equals("//..."))
				files.add(depotFile);
		}
		return new ArrayList<String>(files);
	}

	/**
	 * The revision a spec names: none (the head), "#N", "#head", "#have", "#none", "@N" (the
	 * newest at change N), "@=N" (the one submitted in change N) or "@DATE".
	 */
	private Rev select(P4Depot depot, String depotFile, String rev) throws P4Exception {
		List<Rev> revs = depot.files.get(depotFile);
		if (revs == null || revs.isEmpty())
			return null;
		if (rev == null || rev.equals("#head") || rev.equals("@now"))
			return revs.get(revs.size() - 1);
		Integer number = null;
		if (rev.equals("#have"))
			number = depot.have(clientName).get(depotFile);
		else if (rev.matches("#\\d+"))
			number = Integer.valueOf(rev.substring(1));
		if (rev.startsWith("#")) {
			for (Rev r : revs) {
				if (number != null && r.rev == number)
					return r;
			}
			return null;
		}
		boolean exact = rev.startsWith("@=");
		long bound = bound(depot, rev.substring(exact ? 2 : 1), Long.MAX_VALUE);
		boolean byDate = !rev.substring(exact ? 2 : 1).matches("\\d+");
		Rev found = null;
		for (Rev r : revs) {
			long key = byDate ? r.time : r.change;
			if (exact ? key == bound : key <= bound)
				found = r;
		}
		return found;
	}

	/** Maps a path through the client view: from column 0 to column 1 or back. */
	private String map(String path, int from, int to) {
		String result = null;
		for (String line : client.view) {
			String[] columns = line.trim().split("\\s+");
			// Exclusion lines ("-" first) are skipped here rather than unmapping paths, and only
			// "..." is understood as a wildcard; the real p4 also honours exclusions, "*" and
			// "%%n".
			if (columns.length < 2 || columns[0].startsWith("-"))
				continue;
			String source = columns[from].replace("...", "");
			if (columns[from].endsWith("...") ? path.startsWith(source) : path.equals(columns[from]))
				result = columns[to].replace("...", "") + path.substring(source.length());
		}
		return result;
	}

	private String clientSyntax(Client c, String depotFile) {
		Client current = client;
		client = c;
		try {
			return map(depotFile, 0, 1);
		} finally {
			client = current;
		}
	}

	/** The local path of a depot file in this client, or null when its view does not map it. */
	private String local(String depotFile) {
		if (client == null)
			return null;
		String clientPath = map(depotFile, 0, 1);
		if (clientPath == null)
			return null;
		return Paths.get(client.root, clientPath.substring(("//" + clientName + "/").length())).toString();
	}

	private void requireClient() throws P4Exception {
		if (client == null)
			throw new P4Exception("Client '" + clientName + "' unknown - use 'client' command to create it.");
	}

	// ---- output

	private static Map<String, String> fields(String... keysAndValues) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			if (keysAndValues[i + 1] != null)
				map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	private void record(String... keysAndValues) {
		record(fields(keysAndValues));
	}

	/**
	 * One answer: with -G a marshalled dictionary ('{', then each key and value as 's', a 32-bit
	 * little-endian length and UTF-8 bytes, then '0'), read by P4DashGParser; otherwise "key value" lines.
	 */
	private void record(Map<String, String> fields) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (!fields.containsKey("code"))
			map.put("code", "stat");
		map.putAll(fields);
		if (!tagged) {
			for (Map.Entry<String, String> field : map.entrySet()) {
				if (!field.getKey().equals("code"))
					out.println("... " + field.getKey() + " " + field.getValue());
			}
			return;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bytes.write('{');
		for (Map.Entry<String, String> field : map.entrySet()) {
			marshal(bytes, field.getKey());
			marshal(bytes, field.getValue());
		}
		bytes.write('0');
		out.write(bytes.toByteArray(), 0, bytes.size());
	}

	private static void marshal(OutputStream out, String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		try {
			out.write('s');
			for (int shift = 0; shift < 32; shift += 8)
				out.write(bytes.length >>> shift);
			out.write(bytes);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- helpers

	/** The arguments after the command: options with their values, then the files. */
	private static final class Args {
		private static final List<String> WITH_VALUE = Arrays.asList("-m", "-c", "-C", "-u", "-s", "-e", "-d", "-P");
		private final Map<String, String> options = new LinkedHashMap<String, String>();
		private final List<String> files = new ArrayList<String>();

		Args(String command, String[] args) {
			for (int i = 0; i < args.length; i++) {
				String arg = args[i];
				if (files.isEmpty() && arg.startsWith("-") && arg.length() > 1) {
					boolean value = WITH_VALUE.contains(arg) && !(arg.equals("-s") && command.equals("describe")) && i + 1 < args.length;
					options.put(arg, value ? args[++i] : "");
				} else {
					files.add(arg);
				}
			}
		}

		boolean has(String option) {
			return options.containsKey(option);
		}

		String value(String option) {
			String value = options.get(option);
			return value == null || value.isEmpty() ? null : value;
		}

		List<String> files() {
			return files;
		}
	}

	private static String blankTo(String value, String otherwise) {
		return value == null || value.trim().isEmpty() ? otherwise : value;
	}

	private static long now() {
		return System.currentTimeMillis() / 1000L;
	}

	private static String date(long seconds) {
		return new SimpleDateFormat("yyyy/MM/dd").format(seconds * 1000L);
	}

	private static String host() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (IOException e) {
			return "localhost";
		}
	}
}
