package stubs.github;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for GitHub's REST API as a GitHub Enterprise server offers it (below /api/v3), which a
 * local run or a test of the review server's GitHub integration can't reach. It listens on
 * localhost and keeps repositories in memory, each with its branches, pull requests and their
 * comments, commit statuses and the events these make. It serves:
 * <ul>
 * <li>GET /api/v3/repos/{owner}/{repo}: the repository</li>
 * <li>GET /api/v3/repos/{owner}/{repo}/events: its events, newest first</li>
 * <li>POST /api/v3/repos/{owner}/{repo}/git/refs {"ref": "refs/heads/B", "sha": S}: branch B
 * points at commit S</li>
 * <li>POST /api/v3/repos/{owner}/{repo}/pulls {"title", "head": B, "base"}: opens a pull request
 * of branch B (a PullRequestEvent)</li>
 * <li>GET /api/v3/repos/{owner}/{repo}/pulls/{number}: a pull request</li>
 * <li>GET /api/v3/repos/{owner}/{repo}/pulls/{number}/commits: its commits, here its head commit
 * with the pull request's title as message (as GitHub titles a pull request of one commit)</li>
 * <li>POST /api/v3/repos/{owner}/{repo}/issues/{number}/comments {"body"}: comments on the pull
 * request; GET lists its comments</li>
 * <li>POST /api/v3/repos/{owner}/{repo}/statuses/{sha} {"state", "context", "description",
 * "target_url"}: sets the status of that context on the commit (a StatusEvent)</li>
 * <li>GET /api/v3/repos/{owner}/{repo}/commits/{sha}/status: the commit's combined status</li>
 * </ul>
 * Run it with {@code java -cp stubs/target/classes:JACKSON stubs.github.GitHubServer --port=N
 * --repository=owner/name ...}.
 */
public class GitHubServer {
	public static final String API_PATH = "/api/v3";

	private static final ObjectMapper MAPPER = new ObjectMapper();
	private static final Pattern REPO_PATH = Pattern.compile(API_PATH + "/repos/([^/]+/[^/]+)(/.*)?");

	private final HttpServer http;
	private final Map<String, Repository> repositories = new LinkedHashMap<>();
	private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
	private long nextId = 1000;

	/** A repository: its branch heads, pull requests, statuses by commit and context, and events. */
	private static final class Repository {
		final long id;
		final String fullName;
		final Map<String, String> branches = new LinkedHashMap<>();
		final Map<Integer, ObjectNode> pulls = new LinkedHashMap<>();
		final Map<Integer, List<ObjectNode>> comments = new LinkedHashMap<>();
		final Map<String, Map<String, ObjectNode>> statuses = new LinkedHashMap<>();
		final List<ObjectNode> events = new ArrayList<>();

		Repository(long id, String fullName) {
			this.id = id;
			this.fullName = fullName;
		}
	}

	/**
	 * @param port the port to listen on, 0 for a free one
	 */
	public GitHubServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext(API_PATH + "/", this::handle);
	}

	public static void main(String[] args) throws IOException {
		int port = 0;
		List<String> names = new ArrayList<>();
		for (String arg : args) {
			if (arg.startsWith("--port=")) {
				port = Integer.parseInt(arg.substring("--port=".length()));
			} else if (arg.startsWith("--repository=")) {
				names.add(arg.substring("--repository=".length()));
			} else {
				System.err.println("Usage: GitHubServer --port=N --repository=owner/name ...");
				System.exit(2);
			}
		}
		GitHubServer server = new GitHubServer(port);
		for (String name : names) {
			server.addRepository(name);
		}
		server.start();
		System.out.println("GitHub API stand-in at " + server.getApiUrl());
	}

	public void start() {
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** The API's URL, as GitHub Enterprise's: http://localhost:PORT/api/v3 */
	public String getApiUrl() {
		return "http://localhost:" + getPort() + API_PATH;
	}

	/** The requests served so far, each as "METHOD path". */
	public List<String> getRequests() {
		synchronized (requests) {
			return new ArrayList<>(requests);
		}
	}

	public synchronized void addRepository(String fullName) {
		repositories.put(fullName, new Repository(nextId++, fullName));
	}

	/** Points the branch at the commit. */
	public synchronized void setBranch(String fullName, String branch, String sha) {
		repository(fullName).branches.put(branch, sha);
	}

	/**
	 * Opens a pull request of the branch into the base branch.
	 *
	 * @return its number
	 */
	public synchronized int openPullRequest(String fullName, String title, String head, String base) {
		Repository repository = repository(fullName);
		String sha = repository.branches.get(head);
		if (sha == null) {
			throw new IllegalArgumentException("No branch " + head + " in " + fullName);
		}
		// Numbers count this repository's pull requests only; on GitHub, pull requests and issues
		// share one numbering.
		int number = repository.pulls.size() + 1;
		ObjectNode pull = MAPPER.createObjectNode();
		pull.put("id", nextId++);
		pull.put("number", number);
		pull.put("state", "open");
		pull.put("title", title);
		pull.put("html_url", "http://localhost:" + getPort() + "/" + fullName + "/pull/" + number);
		pull.set("head", MAPPER.createObjectNode().put("ref", head).put("sha", sha));
		pull.set("base", MAPPER.createObjectNode().put("ref", base).put("sha", repository.branches.get(base)));
		repository.pulls.put(number, pull);
		ObjectNode payload = MAPPER.createObjectNode().put("action", "opened").put("number", number);
		payload.set("pull_request", pull);
		addEvent(repository, "PullRequestEvent", payload);
		return number;
	}

	/** Sets the status of the context on the commit. */
	public synchronized ObjectNode setStatus(String fullName, String sha, String state, String context, String description, String targetUrl) {
		Repository repository = repository(fullName);
		ObjectNode status = MAPPER.createObjectNode();
		status.put("id", nextId++);
		status.put("state", state);
		status.put("context", context);
		status.put("description", description);
		status.put("target_url", targetUrl);
		repository.statuses.computeIfAbsent(sha, s -> new LinkedHashMap<>()).put(context, status);
		ObjectNode payload = status.deepCopy().put("sha", sha);
		ArrayNode branches = payload.putArray("branches");
		repository.branches.forEach((branch, head) -> {
			if (head.equals(sha)) {
				branches.addObject().put("name", branch).set("commit", MAPPER.createObjectNode().put("sha", sha));
			}
		});
		addEvent(repository, "StatusEvent", payload);
		return status;
	}

	private void addEvent(Repository repository, String type, ObjectNode payload) {
		ObjectNode event = MAPPER.createObjectNode();
		event.put("id", String.valueOf(nextId++));
		event.put("type", type);
		event.set("actor", MAPPER.createObjectNode().put("id", 1).put("login", "octocat"));
		event.set("repo", MAPPER.createObjectNode().put("id", repository.id).put("name", repository.fullName)
				.put("url", getApiUrl() + "/repos/" + repository.fullName));
		event.set("payload", payload);
		event.put("public", true);
		event.put("created_at", now());
		repository.events.add(0, event);
	}

	private Repository repository(String fullName) {
		Repository repository = repositories.get(fullName);
		if (repository == null) {
			throw new IllegalArgumentException("No repository " + fullName);
		}
		return repository;
	}

	private JsonNode repositoryJson(Repository repository) {
		String[] ownerAndName = repository.fullName.split("/");
		ObjectNode json = MAPPER.createObjectNode();
		json.put("id", repository.id);
		json.put("name", ownerAndName[1]);
		json.put("full_name", repository.fullName);
		json.put("html_url", "http://localhost:" + getPort() + "/" + repository.fullName);
		json.put("url", getApiUrl() + "/repos/" + repository.fullName);
		json.set("owner", MAPPER.createObjectNode().put("id", 1).put("login", ownerAndName[0]));
		json.put("default_branch", "main");
		return json;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath();
		requests.add(method + " " + path);
		// No Authorization header is checked; GitHub answers 401 to a write request without
		// credentials.
		try {
			Matcher matcher = REPO_PATH.matcher(path);
			JsonNode answer = null;
			int code = "POST".equals(method) ? 201 : 200;
			if (matcher.matches()) {
				JsonNode body = "POST".equals(method) ? MAPPER.readTree(exchange.getRequestBody()) : null;
				answer = answer(method, matcher.group(1), matcher.group(2) == null ? "" : matcher.group(2), body);
			}
			if (answer == null) {
				code = 404;
				answer = MAPPER.createObjectNode().put("message", "Not Found");
			}
			reply(exchange, code, answer);
		} catch (IllegalArgumentException e) {
			reply(exchange, 422, MAPPER.createObjectNode().put("message", e.getMessage()));
		}
	}

	/**
	 * @return the answer to the request on the repository, null when there is nothing there
	 */
	private synchronized JsonNode answer(String method, String fullName, String rest, JsonNode body) {
		Repository repository = repositories.get(fullName);
		if (repository == null) {
			return null;
		}
		String[] parts = rest.split("/");
		if ("GET".equals(method)) {
			if (rest.isEmpty() || rest.equals("/")) {
				return repositoryJson(repository);
			}
			if (rest.equals("/events")) {
				// All events are returned at once; GitHub pages this list, 30 events per page by
				// default.
				return MAPPER.valueToTree(repository.events);
			}
			if (parts.length == 3 && parts[1].equals("pulls")) {
				return repository.pulls.get(Integer.valueOf(parts[2]));
			}
			if (parts.length == 4 && parts[1].equals("pulls") && parts[3].equals("commits")) {
				return pullCommits(repository, repository.pulls.get(Integer.valueOf(parts[2])));
			}
			if (parts.length == 4 && parts[1].equals("issues") && parts[3].equals("comments")
					&& repository.pulls.containsKey(Integer.valueOf(parts[2]))) {
				return MAPPER.valueToTree(repository.comments.getOrDefault(Integer.valueOf(parts[2]), Collections.emptyList()));
			}
			if (parts.length == 4 && parts[1].equals("commits") && parts[3].equals("status")) {
				return combinedStatus(repository, parts[2]);
			}
		} else if ("POST".equals(method)) {
			if (rest.equals("/git/refs")) {
				String ref = body.path("ref").asText();
				// An existing branch is simply moved; GitHub answers 422 when asked to create a
				// reference that already exists.
				setBranch(fullName, ref.replaceFirst("^refs/heads/", ""), body.path("sha").asText());
				return MAPPER.createObjectNode().put("ref", ref).set("object", MAPPER.createObjectNode().put("sha", body.path("sha").asText()));
			}
			if (rest.equals("/pulls")) {
				int number = openPullRequest(fullName, body.path("title").asText(), body.path("head").asText(), body.path("base").asText());
				return repository.pulls.get(number);
			}
			if (parts.length == 4 && parts[1].equals("issues") && parts[3].equals("comments")
					&& repository.pulls.containsKey(Integer.valueOf(parts[2]))) {
				ObjectNode comment = MAPPER.createObjectNode().put("id", nextId++).put("body", body.path("body").asText())
						.put("created_at", now());
				repository.comments.computeIfAbsent(Integer.valueOf(parts[2]), n -> new ArrayList<>()).add(comment);
				return comment;
			}
			if (parts.length == 3 && parts[1].equals("statuses")) {
				// Any state is stored as given; GitHub accepts only error, failure, pending and
				// success and answers 422 otherwise.
				return setStatus(fullName, parts[2], body.path("state").asText(), body.path("context").asText("default"),
						body.path("description").asText(null), body.path("target_url").asText(null));
			}
		}
		return null;
	}

	/** The pull request's commits: its head commit, with the pull request's title as message. */
	private JsonNode pullCommits(Repository repository, ObjectNode pull) {
		if (pull == null) {
			return null;
		}
		String sha = pull.path("head").path("sha").asText();
		String now = now();
		ObjectNode commit = MAPPER.createObjectNode().put("sha", sha)
				.put("html_url", "http://localhost:" + getPort() + "/" + repository.fullName + "/commit/" + sha);
		commit.putObject("commit").put("message", pull.path("title").asText())
				.<ObjectNode>set("author", MAPPER.createObjectNode().put("date", now))
				.set("committer", MAPPER.createObjectNode().put("date", now));
		commit.putArray("parents");
		return MAPPER.createArrayNode().add(commit);
	}

	/** The current time as GitHub writes it, to the second. */
	private static String now() {
		return Instant.now().toString().replaceAll("\\.\\d+Z$", "Z");
	}

	private JsonNode combinedStatus(Repository repository, String sha) {
		List<ObjectNode> statuses = new ArrayList<>(repository.statuses.getOrDefault(sha, Collections.emptyMap()).values());
		String state = statuses.isEmpty() ? "pending" : "success";
		for (ObjectNode status : statuses) {
			String each = status.path("state").asText();
			if (each.equals("failure") || each.equals("error")) {
				state = "failure";
			} else if (each.equals("pending") && state.equals("success")) {
				state = "pending";
			}
		}
		ObjectNode json = MAPPER.createObjectNode().put("state", state).put("sha", sha).put("total_count", statuses.size());
		json.set("statuses", MAPPER.valueToTree(statuses));
		return json;
	}

	private static void reply(HttpExchange exchange, int code, JsonNode json) throws IOException {
		byte[] bytes = MAPPER.writeValueAsBytes(json);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
