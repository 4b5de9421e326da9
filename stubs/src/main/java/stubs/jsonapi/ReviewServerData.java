package stubs.jsonapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The in-memory data of the JSON API stand-in ({@link JsonApiServer}) and the commands that work
 * on it: sessions with password check and issued login tickets, server information, users, groups,
 * reviews with their uploaded files, participants and defects, projects, remote systems, and the
 * built-in review template. Commands are named
 * "ServiceInterface.method" as the client sends them.
 */
public class ReviewServerData {

	/** A command failure, answered as {"errors": [{"code", "message"}]}. */
	public static class ApiException extends Exception {
		private static final long serialVersionUID = 1L;
		final String code;

		ApiException(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** The state of one batch: the user its session commands logged in, and its attachments. */
	public static class Session {
		private String login;
		private final Map<String, byte[]> files;

		Session(Map<String, byte[]> files) {
			this.files = files;
		}
	}

	private interface Handler {
		JsonNode run(JsonNode args, Session session) throws ApiException;
	}

	private static final JsonNodeFactory NODES = JsonNodeFactory.instance;
	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final Properties settings;
	final SecureRandom random = new SecureRandom();
	private final Map<String, Handler> handlers = new HashMap<>();
	private final Set<String> withoutLogin = new HashSet<>();

	final Map<String, ObjectNode> users = new LinkedHashMap<>();
	final Map<String, String> passwordHashes = new HashMap<>();
	final Map<String, String> tickets = new HashMap<>();
	final Map<String, ObjectNode> groups = new LinkedHashMap<>();
	final Map<Integer, ObjectNode> reviews = new LinkedHashMap<>();
	/** Group memberships by group GUID. */
	private final Map<String, Membership> memberships = new HashMap<>();
	final Map<Integer, ObjectNode> defects = new LinkedHashMap<>();
	private final Map<Integer, ObjectNode> projects = new LinkedHashMap<>();
	final Map<Integer, ObjectNode> remoteSystems = new LinkedHashMap<>();
	private final Map<Integer, ObjectNode> autoPullings = new LinkedHashMap<>();
	private final Map<String, ObjectNode> permissions = new HashMap<>();
	/** Review templates by id; the first is used by reviews that name none. */
	final Map<Integer, ObjectNode> templates = new LinkedHashMap<>();
	private int nextUserId = 1;
	private int nextReviewId = 1;
	int nextId = 1;
	/** File contents by MD5, as the zips uploaded with the files carry them */
	final Map<String, byte[]> contents = new HashMap<>();

	/** The members of a group: users, administrators, groups, and the all-users/all-admins flags. */
	private static class Membership {
		final Set<String> users = new java.util.LinkedHashSet<>();
		final Set<String> admins = new java.util.LinkedHashSet<>();
		final Set<String> groups = new java.util.LinkedHashSet<>();
		boolean allUsers;
		boolean allAdmins;
	}

	/** The roles a participant can take. */
	private static final Set<String> ROLES = new HashSet<>(java.util.Arrays.asList("AUTHOR", "REVIEWER", "MODERATOR", "OBSERVER"));

	private static final String[] PERMISSIONS = { "createChildGroups", "editTemplates", "editCustomFields", "editChecklists",
			"editRoles", "editAutomaticLinks", "createRemoteSystems", "editCompletedReviews", "createProjects", "reopenReviews" };

	public ReviewServerData(Properties settings) {
		this.settings = settings;
		String adminLogin = settings.getProperty("admin.login", "admin");
		String adminPassword = settings.getProperty("admin.password");
		if (adminPassword == null || adminPassword.isEmpty()) {
			throw new IllegalArgumentException("The setting admin.password (the first administrator's password) is required");
		}
		ObjectNode admin = newUser(adminLogin);
		admin.put("fullName", settings.getProperty("admin.fullName", "Administrator"));
		admin.put("admin", true);
		admin.put("remoteSystemAdmin", true);
		users.put(adminLogin, admin);
		passwordHashes.put(adminLogin, newHash(adminPassword));
		templates.put(1, defaultTemplate());
		registerHandlers();
		registerIdeClientCalls();
	}

	/**
	 * The built-in template: defects carry a required Severity (Major or Minor) and an optional
	 * Type.
	 */
	private static ObjectNode defaultTemplate() {
		ObjectNode template = NODES.objectNode();
		template.put("id", 1);
		ArrayNode roles = template.putArray("roles");
		int roleId = 1;
		for (String role : new String[] { "AUTHOR", "REVIEWER", "MODERATOR", "OBSERVER" }) {
			roles.addObject().put("id", roleId++).put("systemName", role).put("name", role.charAt(0) + role.substring(1).toLowerCase());
		}
		template.put("name", "Default");
		template.put("active", true);
		template.put("usedByDefault", true);
		template.putArray("reviewCustomFields");
		template.putArray("participantCustomFields");
		ArrayNode defectFields = template.putArray("defectCustomFields");
		ObjectNode severity = defectFields.addObject().put("title", "Severity").put("required", true).put("customFieldType", "SELECTION");
		severity.putArray("items").add("Major").add("Minor");
		defectFields.addObject().put("title", "Type").put("required", false).put("customFieldType", "STRING");
		return template;
	}

	Session newSession(Map<String, byte[]> files) {
		return new Session(files);
	}

	synchronized JsonNode run(String command, JsonNode args, Session session) throws ApiException {
		Handler handler = handlers.get(command);
		if (handler == null) {
			throw new ApiException("UnknownCommand", "Unknown command: " + command);
		}
		if (!withoutLogin.contains(command) && session.login == null) {
			throw new ApiException("NotAuthenticated", "Command " + command + " needs a logged-in user (SessionService.authenticate or getLoginTicket first)");
		}
		return handler.run(args == null || args.isNull() ? NODES.objectNode() : args, session);
	}

	private void register(String command, boolean needsLogin, Handler handler) {
		handlers.put(command, handler);
		if (!needsLogin) {
			withoutLogin.add(command);
		}
	}

	private void registerHandlers() {
		// session
		register("SessionService.setMetadata", false, (args, s) -> null);
		register("SessionService.getLoginTicket", false, this::getLoginTicket);
		register("SessionService.authenticate", false, this::authenticate);

		// server information
		register("ServerInfoService.getVersion", false, (args, s) -> object("version", settings.getProperty("version", "14.2.14200")));
		register("ServerInfoService.getServerBuild", false, (args, s) -> object("serverBuild", Integer.parseInt(settings.getProperty("server.build", "14200"))));
		register("ServerInfoService.getMinimumJavaClientBuild", false, (args, s) -> object("minimumJavaClientBuild", Integer.parseInt(settings.getProperty("minimum.client.build", "0"))));
		register("ServerInfoService.getEdition", false, (args, s) -> object("edition", settings.getProperty("edition", "ENTERPRISE")));
		register("ServerInfoService.getSystemGlobalValues", false, this::getSystemGlobalValues);
		register("UserService.getClientSystemGlobalValues", true, this::getSystemGlobalValues);
		register("AdminSsoService.isSSOEnabled", false, (args, s) -> object("ssoEnabled", Boolean.parseBoolean(settings.getProperty("sso.enabled", "false"))));
		// The restricted and binary file patterns are the configured strings, empty by default,
		// instead of patterns an administrator keeps on a real server.
		register("SystemAdminService.getRestrictedFilePatternsResponse", true, (args, s) -> object("restrictedFilePatterns", settings.getProperty("restricted.file.patterns", "")));
		register("SystemAdminService.getBinaryFilePatternsResponse", true, (args, s) -> object("binaryFilePatterns", settings.getProperty("binary.file.patterns", "")));

		// users
		register("UserService.findUserByLogin", false, (args, s) -> requireUser(text(args, "login")).deepCopy());
		register("UserService.create", true, this::createUser);
		register("UserService.edit", true, this::editUser);
		register("UserService.dismissCommitTodo", true, this::dismissCommitTodo);

		// groups
		register("GroupService.create", true, this::createGroup);
		register("GroupService.getGroups", true, (args, s) -> {
			ObjectNode result = NODES.objectNode();
			ArrayNode list = result.putArray("groupList");
			groups.values().forEach(list::add);
			return result;
		});
		register("GroupService.findGroupByGuid", true, (args, s) -> requireGroup(text(args, "guid")).deepCopy());

		// reviews, materials, participants
		register("ReviewService.createReview", true, (args, s) -> object("reviewId", createReview(args, s)));
		register("ReviewService.editReview", true, this::editReview);
		register("ReviewService.findReviewById", true, (args, s) -> requireReview(args).deepCopy());
		register("ReviewService.addFiles", true, this::addFiles);
		register("ReviewService.getParticipants", true, (args, s) -> {
			ObjectNode result = NODES.objectNode();
			result.set("assignments", requireReview(args).get("assignments").deepCopy());
			return result;
		});
		register("ReviewService.setAssignments", true, (args, s) -> assign(args, s, false, false));
		register("ReviewService.updateAssignments", true, (args, s) -> assign(args, s, args.path("isReset").asBoolean(false), false));
		register("ReviewService.removeAssignments", true, (args, s) -> assign(args, s, false, true));
		register("ReviewService.getInactiveParticipants", true, (args, s) -> {
			ObjectNode result = NODES.objectNode();
			ArrayNode inactive = result.putArray("assignments");
			for (ObjectNode review : reviewsOf(args)) {
				for (JsonNode assignment : review.get("assignments")) {
					if (!isActive(review, assignment)) {
						inactive.add(assignment);
					}
				}
			}
			return result;
		});
		register("ReviewService.deleteInactiveParticipants", true, (args, s) -> {
			for (ObjectNode review : reviewsOf(args)) {
				requireCreatorOrAdmin(review, s);
				Iterator<JsonNode> it = review.get("assignments").elements();
				while (it.hasNext()) {
					if (!isActive(review, it.next())) {
						it.remove();
					}
				}
			}
			return null;
		});
		register("ReviewService.addUrls", true, this::addUrls);
		register("ReviewService.addSimulinkFiles", true, this::addSimulinkFiles);
		register("ReviewService.getReviewTemplate", true, (args, s) -> {
			return templateOf(requireReview(args)).deepCopy();
		});
		register("ReviewService.getVersions", true, (args, s) -> {
			ObjectNode result = NODES.objectNode();
			result.set("changelists", requireReview(args).get("changelists").deepCopy());
			return result;
		});
		register("ReviewService.getLocalFiles", true, this::getLocalFiles);

		// defects
		for (String create : new String[] { "createReviewDefect", "createOverallDefect", "createLineDefect", "createCoordinateDefect",
				"createCellDefect", "createLabelDefect", "createDefectAtConversation" }) {
			register("ReviewService." + create, true, this::createDefect);
		}
		register("ReviewService.editDefect", true, (args, s) -> {
			ObjectNode defect = requireDefect(args);
			checkDefectCustomFields(requireReview(defect), args);
			if (args.hasNonNull("comment")) {
				defect.set("comment", args.get("comment").deepCopy());
			}
			// the given custom fields replace the ones of the same name; the others stay
			Map<String, JsonNode> fields = new LinkedHashMap<>();
			for (JsonNode field : defect.path("customFields")) {
				fields.put(field.path("name").asText(), field);
			}
			for (JsonNode field : args.path("customFields")) {
				fields.put(field.path("name").asText(), field.deepCopy());
			}
			ArrayNode merged = defect.putArray("customFields");
			fields.values().forEach(merged::add);
			return null;
		});
		register("ReviewService.markDefect", true, (args, s) -> {
			ObjectNode defect = requireDefect(args);
			String mark = text(args, "defectMarkType");
			if (!"FIXED".equals(mark) && !"REJECT".equals(mark) && !"OPEN".equals(mark)) {
				throw new ApiException("InvalidInput", "Unknown defect mark " + mark + " (FIXED, REJECT or OPEN)");
			}
			defect.put("state", "REJECT".equals(mark) ? "REJECTED" : mark);
			return null;
		});
		register("ReviewService.getDefects", true, (args, s) -> {
			int reviewId = requireReview(args).get("reviewId").asInt();
			ObjectNode result = NODES.objectNode();
			ArrayNode list = result.putArray("defects");
			defects.values().stream().filter(d -> d.get("reviewId").asInt() == reviewId).forEach(list::add);
			return result;
		});

		// group members
		register("GroupService.addUser", true, (args, s) -> member(args, s, m -> m.users, "memberLogin", true));
		register("GroupService.removeUser", true, (args, s) -> member(args, s, m -> m.users, "memberLogin", false));
		register("GroupService.addAdmin", true, (args, s) -> member(args, s, m -> m.admins, "memberLogin", true));
		register("GroupService.removeAdmin", true, (args, s) -> member(args, s, m -> m.admins, "memberLogin", false));
		register("GroupService.addGroup", true, (args, s) -> member(args, s, m -> m.groups, "memberGuid", true));
		register("GroupService.removeGroup", true, (args, s) -> member(args, s, m -> m.groups, "memberGuid", false));
		register("GroupService.addAllUsersGroup", true, (args, s) -> allMembers(args, s, true, true));
		register("GroupService.removeAllUsersGroup", true, (args, s) -> allMembers(args, s, true, false));
		register("GroupService.addAllAdminsGroup", true, (args, s) -> allMembers(args, s, false, true));
		register("GroupService.removeAllAdminsGroup", true, (args, s) -> allMembers(args, s, false, false));
		register("GroupService.getMembers", true, this::getMembers);

		// user permissions
		register("UserService.getPermissions", true, (args, s) -> {
			String login = requireUser(text(args, "login")).get("login").asText();
			if (!login.equals(s.login)) {
				requireAdmin(s, "see another user's permissions");
			}
			return permissionsOf(login).deepCopy();
		});
		register("UserService.editPermissions", true, (args, s) -> {
			requireAdmin(s, "edit user permissions");
			ObjectNode stored = permissionsOf(requireUser(text(args, "login")).get("login").asText());
			for (String permission : PERMISSIONS) {
				if (args.hasNonNull(permission)) {
					stored.put(permission, args.get(permission).asBoolean());
				}
			}
			return null;
		});

		// projects
		register("ProjectService.createProject", true, (args, s) -> {
			String title = text(args, "title");
			if (title == null || title.trim().isEmpty()) {
				throw new ApiException("InvalidInput", "A title is required to create a project");
			}
			ObjectNode project = ((ObjectNode) args).deepCopy();
			project.put("id", nextId++);
			project.putArray("reviewIds");
			projects.put(project.get("id").asInt(), project);
			return project.deepCopy();
		});
		register("ProjectService.getProject", true, (args, s) -> requireProject(args).deepCopy());
		register("ProjectService.addReviews", true, (args, s) -> projectReviews(args, true));
		register("ProjectService.removeReviews", true, (args, s) -> projectReviews(args, false));

		// remote systems
		register("AdminRemoteSystemService.createIntegration", true, (args, s) -> {
			requireRemoteSystemAdmin(s);
			if (text(args, "token") == null || text(args, "title") == null) {
				throw new ApiException("InvalidInput", "A remote system integration needs a token and a title");
			}
			ObjectNode integration = ((ObjectNode) args).deepCopy();
			integration.put("id", nextId++);
			remoteSystems.put(integration.get("id").asInt(), integration);
			return object("id", integration.get("id").asInt());
		});
		register("AdminRemoteSystemService.editIntegration", true, (args, s) -> {
			requireRemoteSystemAdmin(s);
			ObjectNode integration = requireById(remoteSystems, args.get("id"), "remote system integration");
			for (String field : new String[] { "title", "config", "reviewTemplateId" }) {
				if (args.hasNonNull(field)) {
					integration.set(field, args.get(field));
				}
			}
			return null;
		});
		register("AdminRemoteSystemService.deleteIntegration", true, (args, s) -> {
			requireRemoteSystemAdmin(s);
			remoteSystems.remove(requireById(remoteSystems, args.get("id"), "remote system integration").get("id").asInt());
			return null;
		});
		register("AdminRemoteSystemService.getIntegrations", true, (args, s) -> {
			requireRemoteSystemAdmin(s);
			String token = text(args, "token");
			Set<String> ids = new HashSet<>();
			if (text(args, "ids") != null) {
				for (String id : text(args, "ids").split("[,\\s]+")) {
					if (!id.isEmpty()) {
						ids.add(id);
					}
				}
			}
			ObjectNode result = NODES.objectNode();
			ArrayNode list = result.putArray("remoteSystemIntegrations");
			for (ObjectNode integration : remoteSystems.values()) {
				if ((token == null || token.equalsIgnoreCase(integration.path("token").asText()))
						&& (ids.isEmpty() || ids.contains(integration.get("id").asText()))) {
					list.add(integration);
				}
			}
			return result;
		});
		register("AdminRemoteSystemAutoPullingService.create", true, (args, s) -> {
			requireRemoteSystemAdmin(s);
			ObjectNode pulling = ((ObjectNode) args).deepCopy();
			pulling.put("id", nextId++);
			autoPullings.put(pulling.get("id").asInt(), pulling);
			return withoutPassword(pulling);
		});
		register("AdminRemoteSystemAutoPullingService.update", true, (args, s) -> {
			requireRemoteSystemAdmin(s);
			ObjectNode pulling = requireById(autoPullings, args.get("id"), "auto pulling configuration");
			for (String field : new String[] { "serverUri", "username", "password", "scope" }) {
				if (args.hasNonNull(field)) {
					pulling.set(field, args.get(field));
				}
			}
			return withoutPassword(pulling);
		});
		register("AdminRemoteSystemAutoPullingService.get", true, (args, s) -> {
			requireRemoteSystemAdmin(s);
			ObjectNode result = NODES.objectNode();
			ArrayNode list = result.putArray("autoPullingConfigurations");
			if (args.path("ids").size() == 0) {
				autoPullings.values().forEach(p -> list.add(withoutPassword(p)));
			} else {
				for (JsonNode id : args.get("ids")) {
					list.add(withoutPassword(requireById(autoPullings, id, "auto pulling configuration")));
				}
			}
			return result;
		});
		register("AdminRemoteSystemAutoPullingService.delete", true, (args, s) -> {
			requireRemoteSystemAdmin(s);
			for (JsonNode id : args.path("ids")) {
				autoPullings.remove(requireById(autoPullings, id, "auto pulling configuration").get("id").asInt());
			}
			return null;
		});

		// SCM
		register("ScmService.updatechangelistid", true, (args, s) -> {
			String oldId = text(args, "oldId");
			String newId = text(args, "newId");
			if (oldId == null || newId == null) {
				throw new ApiException("InvalidInput", "Both the old and the new changelist id are required");
			}
			for (ObjectNode review : reviews.values()) {
				for (JsonNode changelist : review.get("changelists")) {
					JsonNode commitInfo = changelist.get("commitInfo");
					if (commitInfo instanceof ObjectNode && oldId.equals(commitInfo.path("scmId").asText(null))) {
						((ObjectNode) commitInfo).put("scmId", newId);
					}
				}
			}
			return null;
		});
	}

	// ---- session

	private JsonNode getLoginTicket(JsonNode args, Session session) throws ApiException {
		String login = text(args, "login");
		String password = text(args, "password");
		ObjectNode user = login == null ? null : users.get(login);
		if (user == null || password == null || !user.path("enabled").asBoolean(true)
				|| !matches(password, passwordHashes.get(login))) {
			throw new ApiException("AuthenticationFailed", "Login failed for user '" + login + "': wrong login or password");
		}
		byte[] bytes = new byte[20];
		random.nextBytes(bytes);
		String ticket = hex(bytes);
		tickets.put(ticket, login);
		session.login = login;
		return object("loginTicket", ticket);
	}

	private JsonNode authenticate(JsonNode args, Session session) throws ApiException {
		String login = text(args, "login");
		String ticket = text(args, "ticket");
		ObjectNode user = login == null ? null : users.get(login);
		if (ticket == null || login == null || !login.equals(tickets.get(ticket)) || user == null
				|| !user.path("enabled").asBoolean(true)) {
			throw new ApiException("AuthenticationFailed", "Your ticket is invalid or has expired; log in with your password");
		}
		session.login = login;
		return null;
	}

	/**
	 * Only names set as "global.NAME" settings are answered; any other requested name is left out
	 * of the result rather than given a server-side value.
	 */
	private JsonNode getSystemGlobalValues(JsonNode args, Session session) {
		ObjectNode result = NODES.objectNode();
		ObjectNode values = result.putObject("systemGlobalValues");
		for (JsonNode name : args.path("systemGlobalValuesNames")) {
			String value = settings.getProperty("global." + name.asText());
			if (value != null) {
				values.put(name.asText(), value);
			}
		}
		return result;
	}

	// ---- users

	private ObjectNode newUser(String login) {
		ObjectNode user = NODES.objectNode();
		user.put("id", nextUserId++);
		user.put("login", login);
		user.put("guid", UUID.randomUUID().toString());
		user.put("enabled", true);
		user.put("admin", false);
		user.put("remoteSystemAdmin", false);
		return user;
	}

	private static final String[] USER_FIELDS = { "fullName", "firstName", "lastName", "email", "phone",
			"notificationLevel", "notificationWaitLevel", "notificationSendToLevel" };

	private JsonNode createUser(JsonNode args, Session session) throws ApiException {
		requireAdmin(session, "create users");
		String login = text(args, "login");
		if (login == null || login.trim().isEmpty()) {
			throw new ApiException("InvalidInput", "A login is required to create a user");
		}
		if (users.containsKey(login)) {
			throw new ApiException("InvalidInput", "User '" + login + "' already exists");
		}
		ObjectNode user = newUser(login);
		copyUserFields(args, user);
		users.put(login, user);
		if (text(args, "password") != null) {
			passwordHashes.put(login, newHash(text(args, "password")));
		}
		return null;
	}

	private JsonNode editUser(JsonNode args, Session session) throws ApiException {
		String login = text(args, "login");
		ObjectNode user = requireUser(login);
		boolean admin = isAdmin(session);
		if (!admin) {
			if (!login.equals(session.login)) {
				throw new ApiException("NotAuthorized", "Only an administrator may edit another user");
			}
			if (args.hasNonNull("admin") || args.hasNonNull("remoteSystemAdmin") || args.hasNonNull("enabled") || args.hasNonNull("newLogin")) {
				throw new ApiException("NotAuthorized", "Only an administrator may change administrator status, enablement or login");
			}
		}
		String newLogin = text(args, "newLogin");
		if (newLogin != null && !newLogin.equals(login) && users.containsKey(newLogin)) {
			throw new ApiException("InvalidInput", "User '" + newLogin + "' already exists");
		}
		copyUserFields(args, user);
		if (text(args, "password") != null) {
			passwordHashes.put(login, newHash(text(args, "password")));
		}
		if (newLogin != null && !newLogin.equals(login)) {
			users.remove(login);
			user.put("login", newLogin);
			users.put(newLogin, user);
			String hash = passwordHashes.remove(login);
			if (hash != null) {
				passwordHashes.put(newLogin, hash);
			}
			tickets.values().removeIf(login::equals);
		}
		return null;
	}

	private static void copyUserFields(JsonNode args, ObjectNode user) {
		for (String field : USER_FIELDS) {
			if (args.hasNonNull(field)) {
				user.set(field, args.get(field));
			}
		}
		if (args.hasNonNull("enabled")) {
			user.put("enabled", args.get("enabled").asBoolean());
		}
		if (args.hasNonNull("admin")) {
			user.put("admin", args.get("admin").asBoolean());
		}
		if (args.hasNonNull("remoteSystemAdmin")) {
			user.put("remoteSystemAdmin", args.get("remoteSystemAdmin").asBoolean());
		}
	}

	private ObjectNode requireUser(String login) throws ApiException {
		ObjectNode user = login == null ? null : users.get(login);
		if (user == null) {
			throw new ApiException("InvalidUser", "Wrong user login specified: " + login);
		}
		return user;
	}

	private boolean isAdmin(Session session) {
		ObjectNode user = users.get(session.login);
		return user != null && user.path("admin").asBoolean();
	}

	private void requireAdmin(Session session, String what) throws ApiException {
		if (!isAdmin(session)) {
			throw new ApiException("NotAuthorized", "Only an administrator may " + what);
		}
	}

	// ---- groups

	private JsonNode createGroup(JsonNode args, Session session) throws ApiException {
		requireAdmin(session, "create groups");
		String title = text(args, "title");
		if (title == null || title.trim().isEmpty()) {
			throw new ApiException("InvalidInput", "A title is required to create a group");
		}
		ObjectNode group = NODES.objectNode();
		String guid = args.hasNonNull("guid") ? args.get("guid").asText() : UUID.randomUUID().toString();
		if (groups.containsKey(guid)) {
			throw new ApiException("InvalidInput", "Group '" + guid + "' already exists");
		}
		group.put("guid", guid);
		group.put("title", title);
		if (args.hasNonNull("description")) {
			group.put("description", args.get("description").asText());
		}
		group.put("builtIn", false);
		group.put("enabled", args.path("enabled").asBoolean(true));
		group.put("reviewPool", args.path("reviewPool").asBoolean(false));
		group.put("allowAssociateWithReviews", args.path("allowAssociateWithReviews").asBoolean(true));
		groups.put(guid, group);
		return group.deepCopy();
	}

	private ObjectNode requireGroup(String guid) throws ApiException {
		ObjectNode group = guid == null ? null : groups.get(guid);
		if (group == null) {
			throw new ApiException("InvalidGroup", "No group with GUID " + guid);
		}
		return group;
	}

	// ---- reviews

	private static final String[] REVIEW_FIELDS = { "title", "templateId", "templateName", "groupGuid", "deadline",
			"restrictAccess", "customFields", "participantCustomFields", "checklistItemCustomFields", "internalCustomFields" };

	private int createReview(JsonNode args, Session session) throws ApiException {
		String creatorLogin = args.hasNonNull("creator") ? args.get("creator").asText() : session.login;
		ObjectNode creator = requireUser(creatorLogin);
		if (args.hasNonNull("groupGuid")) {
			requireGroup(args.get("groupGuid").asText());
		}
		ObjectNode template = args.hasNonNull("templateId") ? requireById(templates, args.get("templateId"), "review template") : null;
		if (args.hasNonNull("templateName")) {
			template = templates.values().stream().filter(t -> t.get("name").asText().equals(args.get("templateName").asText())).findFirst()
					.orElseThrow(() -> new ApiException("InvalidInput", "No review template named '" + args.get("templateName").asText() + "'"));
		}
		int reviewId = nextReviewId++;
		ObjectNode review = NODES.objectNode();
		review.put("reviewId", reviewId);
		review.put("title", "");
		review.set("creator", creator.deepCopy());
		review.put("creationDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date()));
		review.put("reviewPhase", "PLANNING");
		copyReviewFields(args, review);
		if (template != null) {
			review.put("templateId", template.get("id").asInt());
		}
		review.putArray("changelists");
		review.putArray("assignments");
		reviews.put(reviewId, review);
		return reviewId;
	}

	private JsonNode editReview(JsonNode args, Session session) throws ApiException {
		ObjectNode review = requireReview(args);
		requireCreatorOrAdmin(review, session);
		if (args.hasNonNull("groupGuid")) {
			requireGroup(args.get("groupGuid").asText());
		}
		copyReviewFields(args, review);
		return object("reviewId", review.get("reviewId").asInt());
	}

	private static void copyReviewFields(JsonNode args, ObjectNode review) {
		for (String field : REVIEW_FIELDS) {
			if (args.hasNonNull(field)) {
				review.set(field, args.get(field).deepCopy());
			}
		}
	}

	ObjectNode requireReview(JsonNode args) throws ApiException {
		JsonNode id = args.get("reviewId");
		ObjectNode review = id == null || !id.canConvertToInt() ? null : reviews.get(id.asInt());
		if (review == null) {
			throw new ApiException("InvalidReview", "No review with id " + (id == null ? null : id.asText()));
		}
		return review;
	}

	ObjectNode templateOf(ObjectNode review) throws ApiException {
		JsonNode templateId = review.get("templateId");
		return requireById(templates, templateId == null ? NODES.numberNode(1) : templateId, "review template");
	}

	/** An assignment is active while its role id is one of the roles of the review's template. */
	private boolean isActive(ObjectNode review, JsonNode assignment) throws ApiException {
		for (JsonNode role : templateOf(review).get("roles")) {
			if (role.get("id").asInt() == assignment.path("roleId").asInt()) {
				return true;
			}
		}
		return false;
	}

	/** The review named by reviewId, or all reviews for a missing id or 0. */
	private Iterable<ObjectNode> reviewsOf(JsonNode args) throws ApiException {
		return args.path("reviewId").asInt(0) == 0 ? new java.util.ArrayList<>(reviews.values()) : java.util.List.of(requireReview(args));
	}

	private void requireCreatorOrAdmin(ObjectNode review, Session session) throws ApiException {
		if (!isAdmin(session) && !review.path("creator").path("login").asText().equals(session.login)) {
			throw new ApiException("NotAuthorized", "Only the review's creator or an administrator may change review " + review.get("reviewId").asInt());
		}
	}

	/**
	 * Dismisses the review's commit to-do, which it has while changelists uploaded from a working
	 * copy are not committed: they are recorded as committed.
	 */
	private JsonNode dismissCommitTodo(JsonNode args, Session session) throws ApiException {
		ObjectNode review = requireReview(args);
		boolean todo = false;
		for (JsonNode changelist : review.get("changelists")) {
			if (changelist.path("commitInfo").path("local").asBoolean(false)) {
				((ObjectNode) changelist.get("commitInfo")).put("local", false);
				todo = true;
			}
		}
		if (!todo) {
			throw new ApiException("CommitTodoNotFound", "Review " + review.get("reviewId").asInt() + " has no commit to-do");
		}
		return null;
	}

	/**
	 * Adds the changelists to the review (a new one when no review id is given); each changelist
	 * names the attached zip holding its file contents, which are kept for the content download.
	 */
	private JsonNode addFiles(JsonNode args, Session session) throws ApiException {
		if (args.hasNonNull("reviewId")) {
			requireReview(args);
		}
		JsonNode changelists = args.path("changelists");
		if (!changelists.isArray() || changelists.size() == 0) {
			throw new ApiException("InvalidInput", "No changelists given");
		}
		for (JsonNode changelist : changelists) {
			String zipName = text(changelist, "zipName");
			if (zipName != null) {
				byte[] zip = session.files.get(zipName);
				if (zip == null) {
					throw new ApiException("InvalidInput", "Attachment '" + zipName + "' named by a changelist was not sent");
				}
				contents.putAll(unzip(zipName, zip));
			}
		}
		int reviewId = args.hasNonNull("reviewId") ? args.get("reviewId").asInt() : createReview(NODES.objectNode(), session);
		ObjectNode review = reviews.get(reviewId);
		for (JsonNode changelist : changelists) {
			if (args.path("skipIfExists").asBoolean(false) && findChangelist(review, changelist) != null) {
				continue;
			}
			ObjectNode stored = ((ObjectNode) changelist).deepCopy();
			stored.put("id", nextId++);
			for (JsonNode version : stored.path("versions")) {
				((ObjectNode) version).put("id", nextId++);
			}
			((ArrayNode) review.get("changelists")).add(stored);
		}
		return object("reviewId", reviewId);
	}

	/**
	 * The changelist of the review uploaded from the same SCM commit (SCM token and id) as the
	 * given one, or null.
	 */
	private static JsonNode findChangelist(ObjectNode review, JsonNode changelist) {
		String scmId = changelist.path("commitInfo").path("scmId").asText(null);
		for (JsonNode existing : review.get("changelists")) {
			if (scmId != null && scmId.equals(existing.path("commitInfo").path("scmId").asText(null))
					&& changelist.path("scmToken").asText("").equals(existing.path("scmToken").asText(""))) {
				return existing;
			}
		}
		return null;
	}

	private static Map<String, byte[]> unzip(String zipName, byte[] zip) throws ApiException {
		if (zip.length < 4 || zip[0] != 'P' || zip[1] != 'K') {
			throw new ApiException("InvalidInput", "Attachment '" + zipName + "' is not a zip archive");
		}
		Map<String, byte[]> entries = new LinkedHashMap<>();
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				in.transferTo(out);
				entries.put(entry.getName(), out.toByteArray());
			}
		} catch (IOException e) {
			throw new ApiException("InvalidInput", "Attachment '" + zipName + "' is not a readable zip: " + e.getMessage());
		}
		return entries;
	}

	/**
	 * Sets or removes the review's participant assignments ({user, role} elements): an assignment
	 * replaces the one of its participant, the other participants keep theirs unless reset clears
	 * them all first; every user must exist.
	 */
	private JsonNode assign(JsonNode args, Session session, boolean reset, boolean remove) throws ApiException {
		ObjectNode review = requireReview(args);
		requireCreatorOrAdmin(review, session);
		Map<String, JsonNode> byUser = new LinkedHashMap<>();
		if (!reset) {
			for (JsonNode assignment : review.get("assignments")) {
				byUser.put(assignment.path("user").asText(), assignment);
			}
		}
		for (JsonNode assignment : args.path("assignments")) {
			ObjectNode user = requireUser(text(assignment, "user"));
			String login = user.get("login").asText();
			if (remove) {
				byUser.remove(login);
			} else {
				ObjectNode stored = ((ObjectNode) assignment).deepCopy();
				String role = text(assignment, "role");
				if (!ROLES.contains(role)) {
					throw new ApiException("InvalidInput", "Unknown role " + role);
				}
				if (!stored.hasNonNull("roleId")) {
					for (JsonNode templateRole : templateOf(review).get("roles")) {
						if (role.equals(templateRole.get("systemName").asText())) {
							stored.put("roleId", templateRole.get("id").asInt());
						}
					}
				}
				stored.put("reviewId", review.get("reviewId").asInt());
				stored.put("userId", user.get("id").asInt());
				byUser.put(login, stored);
			}
		}
		ArrayNode assignments = review.putArray("assignments");
		for (Iterator<JsonNode> it = byUser.values().iterator(); it.hasNext(); ) {
			assignments.add(it.next());
		}
		return null;
	}

	/**
	 * Adds the attached Simulink archive (a zip) named by zipName to the review (a new one when no
	 * review id is given) as a changelist listing the archive's entries.
	 */
	private JsonNode addSimulinkFiles(JsonNode args, Session session) throws ApiException {
		if (args.hasNonNull("reviewId")) {
			requireReview(args);
		}
		String zipName = text(args, "zipName");
		byte[] zip = zipName == null ? null : session.files.get(zipName);
		if (zip == null) {
			throw new ApiException("InvalidInput", "Archive '" + zipName + "' was not sent");
		}
		Map<String, byte[]> entries = unzip(zipName, zip);
		int reviewId = args.hasNonNull("reviewId") ? args.get("reviewId").asInt() : createReview(NODES.objectNode(), session);
		ObjectNode changelist = NODES.objectNode();
		changelist.put("id", nextId++);
		changelist.set("commitInfo", uploadedCommitInfo(session));
		changelist.put("simulinkArchive", zipName);
		ArrayNode files = changelist.putArray("files");
		entries.keySet().forEach(files::add);
		((ArrayNode) reviews.get(reviewId).get("changelists")).add(changelist);
		return object("reviewId", reviewId);
	}

	/** The commit information of material uploaded to the server, which has nothing to check in. */
	private static ObjectNode uploadedCommitInfo(Session session) {
		ObjectNode commitInfo = NODES.objectNode();
		commitInfo.put("local", false);
		commitInfo.put("author", session.login);
		commitInfo.put("date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date()));
		return commitInfo;
	}

	private JsonNode addUrls(JsonNode args, Session session) throws ApiException {
		if (args.path("urls").size() == 0) {
			throw new ApiException("InvalidInput", "No URLs given");
		}
		if (args.hasNonNull("reviewId")) {
			requireReview(args);
		}
		int reviewId = args.hasNonNull("reviewId") ? args.get("reviewId").asInt() : createReview(NODES.objectNode(), session);
		ObjectNode changelist = NODES.objectNode();
		changelist.put("id", nextId++);
		changelist.set("commitInfo", uploadedCommitInfo(session));
		if (args.hasNonNull("comment")) {
			changelist.put("comment", args.get("comment").asText());
		}
		changelist.set("urls", args.get("urls").deepCopy());
		((ArrayNode) reviews.get(reviewId).get("changelists")).add(changelist);
		return object("reviewId", reviewId);
	}

	/** The local paths of the review's files uploaded from the given host. */
	private JsonNode getLocalFiles(JsonNode args, Session session) throws ApiException {
		String hostGuid = text(args, "hostGuid");
		ObjectNode result = NODES.objectNode();
		ArrayNode paths = result.putArray("paths");
		for (JsonNode changelist : requireReview(args).get("changelists")) {
			if (hostGuid == null || hostGuid.equals(changelist.path("commitInfo").path("hostGuid").asText(null))) {
				for (JsonNode version : changelist.path("versions")) {
					if (version.hasNonNull("localPath")) {
						paths.add(version.get("localPath").asText());
					}
				}
			}
		}
		return result;
	}

	/**
	 * Creates the defect; a selection field's values must be among the template's items, and a
	 * version or file it names must be one of the review.
	 */
	private JsonNode createDefect(JsonNode args, Session session) throws ApiException {
		ObjectNode review = requireReview(args);
		checkDefectCustomFields(review, args);
		JsonNode version = args.hasNonNull("versionId") || args.hasNonNull("path") ? requireVersion(review, args) : null;
		ObjectNode defect = ((ObjectNode) args).deepCopy();
		if (version != null) {
			defect.put("versionId", version.get("id").asInt());
		}
		int defectId = nextId++;
		defect.put("defectId", defectId);
		defect.put("reviewId", review.get("reviewId").asInt());
		defect.put("creator", session.login);
		defect.put("state", "OPEN");
		defects.put(defectId, defect);
		return object("defectId", defectId);
	}

	/** A selection field's values must be among the items of the review template's field. */
	private void checkDefectCustomFields(ObjectNode review, JsonNode args) throws ApiException {
		for (JsonNode field : args.path("customFields")) {
			for (JsonNode setting : templateOf(review).get("defectCustomFields")) {
				if (setting.path("title").asText().equals(field.path("name").asText()) && "SELECTION".equals(setting.path("customFieldType").asText())) {
					for (JsonNode value : field.path("value")) {
						if (!java.util.stream.StreamSupport.stream(setting.path("items").spliterator(), false).anyMatch(value::equals)) {
							throw new ApiException("InvalidInput", "'" + value.asText() + "' is not a value of custom field '" + setting.get("title").asText() + "' " + setting.get("items"));
						}
					}
				}
			}
		}
	}

	/** The version of the review named by versionId, or by path (the whole path or its end). */
	private static JsonNode requireVersion(ObjectNode review, JsonNode args) throws ApiException {
		String path = text(args, "path");
		for (JsonNode changelist : review.get("changelists")) {
			for (JsonNode version : changelist.path("versions")) {
				if (args.hasNonNull("versionId") ? version.path("id").asInt() == args.get("versionId").asInt()
						: version.path("scmPath").asText().equals(path) || version.path("scmPath").asText().endsWith("/" + path)
						|| version.path("localPath").asText().equals(path)) {
					return version;
				}
			}
		}
		throw new ApiException("InvalidInput", "Review " + review.get("reviewId").asInt() + " has no "
				+ (path == null ? "version " + args.get("versionId").asText() : "file '" + path + "'"));
	}

	private ObjectNode requireDefect(JsonNode args) throws ApiException {
		JsonNode id = args.get("defectId");
		ObjectNode defect = id == null ? null : defects.get(id.asInt());
		if (defect == null) {
			throw new ApiException("InvalidDefect", "No defect with id " + (id == null ? null : id.asText()));
		}
		return defect;
	}

	private interface MemberSet {
		Set<String> of(Membership membership);
	}

	private JsonNode member(JsonNode args, Session session, MemberSet set, String field, boolean add) throws ApiException {
		requireAdmin(session, "change group members");
		String guid = requireGroup(text(args, "guid")).get("guid").asText();
		String member = text(args, field);
		if ("memberGuid".equals(field)) {
			requireGroup(member);
			if (member.equals(guid)) {
				throw new ApiException("InvalidInput", "A group can't be a member of itself");
			}
		} else {
			member = requireUser(member).get("login").asText();
		}
		Membership membership = memberships.computeIfAbsent(guid, g -> new Membership());
		if (add) {
			set.of(membership).add(member);
		} else {
			set.of(membership).remove(member);
		}
		return null;
	}

	private JsonNode allMembers(JsonNode args, Session session, boolean users, boolean add) throws ApiException {
		requireAdmin(session, "change group members");
		Membership membership = memberships.computeIfAbsent(requireGroup(text(args, "guid")).get("guid").asText(), g -> new Membership());
		if (users) {
			membership.allUsers = add;
		} else {
			membership.allAdmins = add;
		}
		return null;
	}

	private JsonNode getMembers(JsonNode args, Session session) throws ApiException {
		Membership membership = memberships.getOrDefault(requireGroup(text(args, "guid")).get("guid").asText(), new Membership());
		ObjectNode result = NODES.objectNode();
		ArrayNode list = result.putArray("groupMemberList");
		for (String login : membership.users) {
			list.add(groupMember(users.get(login).get("guid").asText(), login, "USER"));
		}
		for (String login : membership.admins) {
			list.add(groupMember(users.get(login).get("guid").asText(), login, "ADMIN"));
		}
		for (String guid : membership.groups) {
			if (groups.containsKey(guid)) {
				list.add(groupMember(guid, groups.get(guid).get("title").asText(), "GROUP"));
			}
		}
		if (membership.allUsers) {
			list.add(groupMember(null, "All Users", "ALL_USERS"));
		}
		if (membership.allAdmins) {
			list.add(groupMember(null, "All Administrators", "ALL_ADMINS"));
		}
		return result;
	}

	private static ObjectNode groupMember(String guid, String name, String type) {
		ObjectNode member = NODES.objectNode();
		if (guid != null) {
			member.put("guid", guid);
		}
		member.put("name", name);
		member.put("type", type);
		return member;
	}

	private ObjectNode permissionsOf(String login) {
		return permissions.computeIfAbsent(login, l -> {
			ObjectNode stored = NODES.objectNode();
			stored.put("login", l);
			for (String permission : PERMISSIONS) {
				stored.put(permission, false);
			}
			return stored;
		});
	}

	private ObjectNode requireProject(JsonNode args) throws ApiException {
		return requireById(projects, args.get("projectId"), "project");
	}

	private JsonNode projectReviews(JsonNode args, boolean add) throws ApiException {
		ObjectNode project = requireProject(args);
		Set<Integer> ids = new java.util.LinkedHashSet<>();
		for (JsonNode id : project.get("reviewIds")) {
			ids.add(id.asInt());
		}
		for (JsonNode id : args.path("reviewIds")) {
			if (!reviews.containsKey(id.asInt())) {
				throw new ApiException("InvalidReview", "No review with id " + id.asText());
			}
			if (add) {
				ids.add(id.asInt());
			} else {
				ids.remove(id.asInt());
			}
		}
		ArrayNode list = project.putArray("reviewIds");
		ids.forEach(list::add);
		return null;
	}

	private void requireRemoteSystemAdmin(Session session) throws ApiException {
		ObjectNode user = users.get(session.login);
		if (user == null || !user.path("remoteSystemAdmin").asBoolean()) {
			throw new ApiException("NotAuthorized", "Only a remote system administrator may manage remote systems");
		}
	}

	private static ObjectNode requireById(Map<Integer, ObjectNode> map, JsonNode id, String what) throws ApiException {
		ObjectNode found = id != null && id.asText().matches("\\d+") ? map.get(Integer.valueOf(id.asText())) : null;
		if (found == null) {
			throw new ApiException("InvalidInput", "No " + what + " with id " + (id == null ? null : id.asText()));
		}
		return found;
	}

	private static ObjectNode withoutPassword(ObjectNode node) {
		ObjectNode copy = node.deepCopy();
		copy.remove("password");
		return copy;
	}

	// ---- the calls of the IDE client core

	/** The calls the IDE client core sends besides ccollab's, and the content download */
	final IdeClientCalls ideClientCalls = new IdeClientCalls(this);

	/** Joins the calls of {@link IdeClientCalls}. */
	private void registerIdeClientCalls() {
		ideClientCalls.calls().forEach((command, call) -> register(command, true, (args, s) -> call.run(args, s.login)));
	}

	// ---- utilities

	static String text(JsonNode node, String field) {
		JsonNode value = node == null ? null : node.get(field);
		return value == null || value.isNull() ? null : value.asText();
	}

	private static ObjectNode object(String field, Object value) {
		ObjectNode node = NODES.objectNode();
		node.set(field, MAPPER.valueToTree(value));
		return node;
	}

	/** A stored password: "salt:hash" with a fresh random salt. */
	private String newHash(String password) {
		byte[] saltBytes = new byte[8];
		random.nextBytes(saltBytes);
		String salt = hex(saltBytes);
		return salt + ":" + hash(salt, password);
	}

	static boolean matches(String password, String stored) {
		if (stored == null) {
			return false;
		}
		String salt = stored.substring(0, stored.indexOf(':'));
		return stored.equals(salt + ":" + hash(salt, password));
	}

	private static String hash(String salt, String password) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			return hex(digest.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static String hex(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
