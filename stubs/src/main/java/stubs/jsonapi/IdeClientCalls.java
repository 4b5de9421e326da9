package stubs.jsonapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the JSON API stand-in ({@link ReviewServerData}): the calls the IDE client core
 * (009_collaborator) sends besides those of ccollab, answered from the stand-in's data as the
 * 010 service interfaces document them: the current user and the user's action items, review
 * summaries (with their files, participants and defects) and review files, review templates, the groups a review can be associated with,
 * remote systems and a review's links to them. It also serves the file content download the
 * plug-in's content cache uses (GET data/server?versionid=V&amp;reviewid=R, with the login ticket
 * header or after a form login at j_security_check), from the contents that ReviewService.addFiles
 * received.
 */
class IdeClientCalls {

	/** A command of this class: the arguments and the login of the batch's user. */
	interface Call {
		JsonNode run(JsonNode args, String login) throws ReviewServerData.ApiException;
	}

	private static final JsonNodeFactory NODES = JsonNodeFactory.instance;
	/** The phases in which a review waits for its participants */
	private static final List<String> OPEN_PHASES = List.of("PLANNING", "ANNOTATING", "INSPECTING", "REWORK");
	/** Seconds after which the client asks for a review or file again */
	private static final int REFRESH_INTERVAL = 30;

	private final ReviewServerData data;

	/** Links of reviews to remote systems by review id */
	private final Map<Integer, List<ObjectNode>> remoteLinks = new HashMap<>();
	/** Logins by the session cookie of a form login */
	private final Map<String, String> formSessions = new HashMap<>();

	IdeClientCalls(ReviewServerData data) {
		this.data = data;
	}

	/** The commands of this class by name */
	Map<String, Call> calls() {
		Map<String, Call> calls = new LinkedHashMap<>();
		calls.put("UserService.getSelfUser", (args, login) -> data.users.get(login).deepCopy());
		calls.put("UserService.getActionItems", this::getActionItems);
		calls.put("ReviewService.getReviewSummary", this::getReviewSummary);
		calls.put("ReviewService.getReviewFile", this::getReviewFile);
		calls.put("ReviewService.getReviewTemplates", (args, login) -> {
			ObjectNode result = NODES.objectNode();
			ArrayNode list = result.putArray("reviewTemplates");
			for (ObjectNode template : data.templates.values()) {
				if (template.path("active").asBoolean(true)) {
					list.add(reviewTemplate(template));
				}
			}
			return result;
		});
		calls.put("GroupService.getGroupList", (args, login) -> {
			data.requireReview(args);
			ObjectNode result = NODES.objectNode();
			ArrayNode list = result.putArray("groupList");
			for (ObjectNode group : data.groups.values()) {
				if (group.path("enabled").asBoolean(true) && group.path("allowAssociateWithReviews").asBoolean(true)) {
					list.add(group.deepCopy());
				}
			}
			return result;
		});
		calls.put("ReviewService.getRemoteSystems", (args, login) -> {
			ObjectNode result = NODES.objectNode();
			ArrayNode list = result.putArray("remoteSystems");
			data.remoteSystems.values().forEach(system -> list.add(remoteSystem(system)));
			return result;
		});
		calls.put("ReviewService.addRemoteSystemLink", (args, login) -> {
			ObjectNode review = data.requireReview(args);
			JsonNode systemId = args.get("remoteSystemId");
			ObjectNode system = systemId == null ? null : data.remoteSystems.get(systemId.asInt());
			String ref = ReviewServerData.text(args, "ref");
			if (system == null || ref == null || ref.isBlank()) {
				throw new ReviewServerData.ApiException("InvalidInput", "A link needs an existing remote system and a reference");
			}
			ObjectNode link = NODES.objectNode();
			link.put("id", data.nextId++);
			link.put("reviewId", review.get("reviewId").asInt());
			link.put("title", ref);
			link.put("status", "LINKED");
			link.set("remoteSystem", remoteSystem(system));
			remoteLinks.computeIfAbsent(review.get("reviewId").asInt(), id -> new ArrayList<>()).add(link);
			return null;
		});
		calls.put("ReviewService.removeRemoteSystemLink", (args, login) -> {
			ObjectNode link = remoteLink(args);
			remoteLinks.get(link.get("reviewId").asInt()).remove(link);
			return null;
		});
		calls.put("ReviewService.refreshRemoteSystemLink", (args, login) -> {
			ObjectNode link = remoteLink(args);
			// the link is checked against the remote system as it is configured now
			ObjectNode system = data.remoteSystems.get(link.path("remoteSystem").path("id").asInt());
			link.put("status", system == null ? "REMOTE_SYSTEM_REMOVED" : "LINKED");
			return null;
		});
		return calls;
	}

	// ---- action items

	/**
	 * One item per review in progress that the user created or takes part in; the creator acts
	 * while the review is planned, the participants while it is inspected or reworked.
	 */
	private JsonNode getActionItems(JsonNode args, String login) {
		ObjectNode result = NODES.objectNode();
		ArrayNode items = result.putArray("actionItems");
		for (ObjectNode review : data.reviews.values()) {
			String phase = review.path("reviewPhase").asText();
			String role = roleOf(review, login);
			if (!OPEN_PHASES.contains(phase) || role == null) {
				continue;
			}
			int id = review.get("reviewId").asInt();
			ObjectNode item = items.addObject();
			item.put("reviewId", id);
			item.put("reviewText", "Review #" + id + ": \"" + review.path("title").asText() + "\"");
			item.put("roleText", role);
			item.put("relativeUrl", "ui#review:id=" + id);
			boolean planning = "PLANNING".equals(phase);
			item.put("requiresUserAction", !planning || "Creator".equals(role));
			item.put("nextActionText", planning ? "Planning: add materials and participants, then begin the review" : "In " + phase.toLowerCase());
			item.put("reviewNeedsCommit", commitTodo(review));
		}
		return result;
	}

	/** A review has a commit to-do while changelists uploaded from a working copy are not committed. */
	private static boolean commitTodo(ObjectNode review) {
		for (JsonNode changelist : review.path("changelists")) {
			if (changelist.path("commitInfo").path("local").asBoolean(false)) {
				return true;
			}
		}
		return false;
	}

	/** The role name of the user in the review, "Creator" for its creator, or null. */
	private String roleOf(ObjectNode review, String login) {
		for (JsonNode assignment : review.path("assignments")) {
			if (login.equals(assignment.path("user").asText())) {
				String role = assignment.path("role").asText();
				return role.charAt(0) + role.substring(1).toLowerCase();
			}
		}
		return login.equals(review.path("creator").path("login").asText()) ? "Creator" : null;
	}

	// ---- review summary and review files

	private JsonNode getReviewSummary(JsonNode args, String login) throws ReviewServerData.ApiException {
		ObjectNode review = data.requireReview(args);
		int reviewId = review.get("reviewId").asInt();
		ObjectNode summary = conversationProvider(review);
		summary.put("name", "Review #" + reviewId);
		summary.put("commitTodo", commitTodo(review));
		// In this stub, a defect log is never reported as in progress.
		summary.put("defectLogInProgress", false);
		summary.put("openDefects", false);

		ObjectNode info = summary.putObject("generalInfo");
		info.put("title", review.path("title").asText());
		info.put("creationDate", review.path("creationDate").asText());
		info.set("reviewTemplate", reviewTemplate(data.templateOf(review)));
		if (review.hasNonNull("groupGuid") && data.groups.containsKey(review.get("groupGuid").asText())) {
			info.set("group", data.groups.get(review.get("groupGuid").asText()).deepCopy());
		}
		String access = review.path("restrictAccess").asText("ANYONE");
		info.put("reviewAccess", "GROUP_AND_PARTICIPANTS".equals(access) ? "GROUP_PARTICIPANTS" : access);
		info.set("customFieldValue", customFieldValues(review.path("customFields")));

		ArrayNode participants = summary.putArray("reviewParticipants");
		for (JsonNode assignment : review.path("assignments")) {
			ObjectNode user = data.users.get(assignment.path("user").asText());
			if (user == null) {
				continue;
			}
			ObjectNode participant = participants.addObject();
			participant.set("user", user.deepCopy());
			participant.set("role", roleSettings(roleOfTemplate(review, assignment.path("roleId").asInt())));
			// Every participant is always NEW and UNSIGNED in this stub, whatever the phase or
			// what the participant has done; the server reports each participant's own assignment
			// state and signature.
			participant.put("assignmentState", "NEW");
			participant.put("signatureStatus", "UNSIGNED");
			participant.set("customFieldValue", customFieldValues(assignment.path("customFields")));
		}
		ArrayNode defectLog = summary.putArray("defectLogEntrys");
		for (ObjectNode defect : data.defects.values()) {
			if (defect.path("reviewId").asInt() == reviewId) {
				defectLog.add(defectLogEntry(review, defect));
				if ("OPEN".equals(defect.path("state").asText())) {
					summary.put("openDefects", true);
				}
			}
		}

		ArrayNode materials = summary.putArray("scmMaterials");
		Map<String, ObjectNode> byScm = new LinkedHashMap<>();
		for (JsonNode changelist : review.path("changelists")) {
			String token = changelist.path("scmToken").asText("NONE");
			ObjectNode scm = byScm.computeIfAbsent(token, t -> {
				ObjectNode m = materials.addObject();
				m.put("id", t);
				m.put("token", t);
				m.put("displayName", t);
				m.put("defaultConsolidationMethod", "CONSOLIDATE_NONE");
				m.putArray("consolidatedChangelistIds");
				m.putArray("reviewSummaryChangelists");
				return m;
			});
			((ArrayNode) scm.get("reviewSummaryChangelists")).add(summaryChangelist(changelist));
		}

		ObjectNode movingOn = summary.putObject("reviewMovingOn");
		String phase = review.path("reviewPhase").asText("PLANNING");
		movingOn.put("phase", phase);
		movingOn.put("explanation", "The review is in " + phase.toLowerCase());
		movingOn.putObject("whyNotAllowedToWait");
		movingOn.putObject("whyNotAllowedToFinish");
		boolean author = "Creator".equals(roleOf(review, login)) || "Author".equals(roleOf(review, login));
		movingOn.put("authorRole", author);
		movingOn.put("authorRoleName", "Author");
		movingOn.put("needsSignatures", false);
		movingOn.put("signatureStatus", "UNSIGNED");

		summary.putArray("templateChecklists");
		summary.putArray("reviewChecklists");
		ArrayNode links = summary.putArray("remoteSystemItems");
		remoteLinks.getOrDefault(reviewId, List.of()).forEach(link -> links.add(link.deepCopy()));
		return summary;
	}

	/** A defect of the review: on a line or overall of a version, or on the review */
	private ObjectNode defectLogEntry(ObjectNode review, ObjectNode defect) {
		ObjectNode entry = NODES.objectNode();
		entry.set("defectSummary", defectSummary(defect));
		entry.set("locator", locator(defect));
		int versionId = defect.path("versionId").asInt(0);
		entry.put("fileVersionId", versionId);
		entry.put("originalFileVersionId", versionId);
		entry.put("filePath", "");
		for (JsonNode changelist : review.path("changelists")) {
			for (JsonNode version : changelist.path("versions")) {
				if (version.path("id").asInt() == versionId) {
					entry.put("filePath", pathOf(version));
				}
			}
		}
		return entry;
	}

	private ObjectNode defectSummary(ObjectNode defect) {
		ObjectNode summary = NODES.objectNode();
		summary.put("defectId", defect.get("defectId").asInt());
		ObjectNode creator = data.users.get(defect.path("creator").asText());
		if (creator != null) {
			summary.put("creatorId", creator.get("id").asInt());
		}
		summary.put("text", defect.path("comment").asText(""));
		String state = defect.path("state").asText("OPEN");
		summary.put("state", "REJECTED".equals(state) ? "REJECT" : state);
		summary.put("outdated", false);
		summary.set("customFieldValue", customFieldValues(defect.path("customFields")));
		return summary;
	}

	/** The place of a defect in its version: its line, or the version as a whole */
	private static ObjectNode locator(ObjectNode defect) {
		ObjectNode locator = NODES.objectNode();
		if (defect.hasNonNull("lineNumber")) {
			locator.put("type", "LINE");
			locator.put("lineNumber", defect.get("lineNumber").asInt());
		} else {
			locator.put("type", "OVERALL");
		}
		return locator;
	}

	/**
	 * The review's defects as conversations by "version id:line number": one per line or overall of
	 * a version, and the review's overall conversation ("0:") with the defects on no version.
	 */
	private Map<String, ObjectNode> conversations(ObjectNode review) {
		Map<String, ObjectNode> conversations = new LinkedHashMap<>();
		conversations.put("0:", conversation(0, 0, locator(NODES.objectNode())));
		for (ObjectNode defect : data.defects.values()) {
			if (defect.path("reviewId").asInt() == review.get("reviewId").asInt()) {
				int versionId = defect.path("versionId").asInt(0);
				ObjectNode conversation = conversations.computeIfAbsent(versionId + ":" + defect.path("lineNumber").asText(""),
						key -> conversation(defect.get("defectId").asInt(), versionId, locator(defect)));
				ObjectNode summary = defectSummary(defect);
				((ArrayNode) conversation.get("defects")).add(summary);
				conversation.put("userThreadState", "DEFECT_" + summary.get("state").asText());
			}
		}
		return conversations;
	}

	private static ObjectNode conversation(int id, int versionId, ObjectNode locator) {
		ObjectNode conversation = NODES.objectNode();
		conversation.put("conversationId", id);
		conversation.put("originVersionId", versionId);
		conversation.set("originLocator", locator);
		conversation.set("locator", locator);
		ArrayNode locators = conversation.putArray("locators");
		if (versionId != 0) {
			locators.addObject().put("versionId", versionId).set("locator", locator);
		}
		conversation.putArray("comments");
		conversation.putArray("defects");
		conversation.put("userThreadState", "NO_COMMENT");
		return conversation;
	}

	private ObjectNode summaryChangelist(JsonNode changelist) {
		ObjectNode summary = NODES.objectNode();
		JsonNode commitInfo = changelist.path("commitInfo");
		summary.put("changlistId", changelist.path("id").asInt());
		summary.put("scmId", commitInfo.path("scmId").asText(changelist.path("id").asText()));
		// uploaded files are the changelist without a name
		summary.put("name", commitInfo.path("local").asBoolean() ? "" : commitInfo.path("scmId").asText(""));
		summary.putArray("authors").add(commitInfo.path("author").asText(""));
		summary.put("date", commitInfo.path("date").asText(null));
		summary.put("description", commitInfo.path("comment").asText(""));
		ObjectNode change = summary.putArray("changes").addObject();
		change.put("id", changelist.path("id").asInt());
		change.put("author", commitInfo.path("author").asText(""));
		change.put("hash", commitInfo.path("scmId").asText(""));
		change.put("date", commitInfo.path("date").asText(null));
		change.put("comment", commitInfo.path("comment").asText(""));
		change.put("status", "");
		change.put("visible", true);
		ArrayNode files = summary.putArray("reviewSummaryFiles");
		for (JsonNode version : changelist.path("versions")) {
			ObjectNode file = files.addObject();
			file.put("latestVersionId", version.path("id").asInt());
			file.put("path", version.path("scmPath").asText(version.path("localPath").asText()));
			file.put("localFilePath", version.path("localPath").asText(null));
			file.put("changeType", changeType(version));
			file.put("fileSource", version.path("source").asText("UNKNOWN"));
			file.put("annotation", "");
			// Line counts are always 0 in this stub; the server reports the lines that the file's
			// change added, modified and deleted.
			file.put("linesAdded", 0);
			file.put("linesModified", 0);
			file.put("linesDeleted", 0);
			file.put("statusText", "");
			file.put("numReworks", 0);
			file.putArray("conversationSummarys");
			file.put("hidden", false);
		}
		return summary;
	}

	/**
	 * The file of the review that the version belongs to: the versions uploaded for its path, the
	 * latest one as the default.
	 */
	private JsonNode getReviewFile(JsonNode args, String login) throws ReviewServerData.ApiException {
		ObjectNode review = data.requireReview(args);
		int versionId = args.path("versionId").asInt();
		JsonNode requested = null;
		String scmToken = null;
		for (JsonNode changelist : review.path("changelists")) {
			for (JsonNode version : changelist.path("versions")) {
				if (version.path("id").asInt() == versionId) {
					requested = version;
					scmToken = changelist.path("scmToken").asText("NONE");
				}
			}
		}
		if (requested == null) {
			throw new ReviewServerData.ApiException("InvalidInput", "Review " + review.get("reviewId").asInt() + " has no version " + versionId);
		}
		String path = pathOf(requested);
		ObjectNode file = conversationProvider(review);
		ArrayNode versions = file.putArray("versions");
		ArrayNode pathVersions = file.putArray("reviewPathVersionIds");
		List<Integer> ids = new ArrayList<>();
		for (JsonNode changelist : review.path("changelists")) {
			for (JsonNode version : changelist.path("versions")) {
				if (path.equals(pathOf(version))) {
					versions.add(version(version, changelist));
					ids.add(version.path("id").asInt());
					ObjectNode pathVersion = pathVersions.addObject();
					pathVersion.put("id", version.path("id").asInt());
					pathVersion.put("scmPath", version.path("scmPath").asText(null));
					pathVersion.put("localPath", version.path("localPath").asText(null));
				}
			}
		}
		file.put("defaultVersionId", ids.get(ids.size() - 1));
		file.put("defaultPrevVersionId", ids.size() > 1 ? ids.get(ids.size() - 2) : 0);
		ArrayNode conversations = file.putArray("conversations");
		conversations(review).values().stream().filter(c -> ids.contains(c.get("originVersionId").asInt())).forEach(conversations::add);
		file.putArray("upstreamVersions");
		file.putArray("automaticLinks");
		file.set("defectCustomFields", reviewTemplate(data.templateOf(review)).get("defectCustomFields"));
		ObjectNode scm = file.putObject("scm");
		scm.put("token", scmToken);
		scm.put("displayName", scmToken);
		file.put("changeType", changeType(requested));
		return file;
	}

	private static String pathOf(JsonNode version) {
		return version.path("scmPath").asText(version.path("localPath").asText());
	}

	private static ObjectNode version(JsonNode version, JsonNode changelist) {
		JsonNode commitInfo = changelist.path("commitInfo");
		String path = pathOf(version);
		ObjectNode result = NODES.objectNode();
		result.put("id", version.path("id").asInt());
		result.put("md5", version.path("md5").asText(null));
		result.put("scmVersionName", version.path("scmVersionName").asText(""));
		result.put("comment", commitInfo.path("comment").asText(""));
		result.put("date", commitInfo.path("date").asText(null));
		result.put("author", commitInfo.path("author").asText(""));
		result.put("path", path);
		result.put("localPath", version.path("localPath").asText(null));
		result.put("name", path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1));
		result.put("fileType", "TEXT");
		result.put("changeType", changeType(version));
		result.put("source", version.path("source").asText("UNKNOWN"));
		result.put("title", path);
		result.put("numPages", 0);
		result.put("versionType", commitInfo.path("local").asBoolean() ? "LOCAL" : "DEFAULT");
		return result;
	}

	/** The change of an uploaded version (its action: ADDED, MODIFIED, DELETED, ...) */
	private static String changeType(JsonNode version) {
		String action = version.path("action").asText("MODIFIED");
		return action.isEmpty() ? "MODIFIED" : action;
	}

	/** What review summaries and review files share: the review, contributors and permissions. */
	private ObjectNode conversationProvider(ObjectNode review) {
		ObjectNode provider = NODES.objectNode();
		provider.put("reviewId", review.get("reviewId").asInt());
		provider.put("refreshInterval", REFRESH_INTERVAL);
		ArrayNode contributors = provider.putArray("contributors");
		List<String> logins = new ArrayList<>();
		logins.add(review.path("creator").path("login").asText());
		review.path("assignments").forEach(a -> logins.add(a.path("user").asText()));
		for (String login : logins.stream().distinct().toList()) {
			ObjectNode user = data.users.get(login);
			if (user != null) {
				String fullName = user.path("fullName").asText(login);
				ObjectNode contributor = contributors.addObject();
				contributor.put("id", user.get("id").asInt());
				contributor.put("fullName", fullName);
				contributor.put("initials", initials(fullName));
			}
		}
		provider.set("overallConversation", conversations(review).get("0:"));
		return provider;
	}

	private static String initials(String fullName) {
		StringBuilder initials = new StringBuilder();
		for (String part : fullName.trim().split("\\s+")) {
			if (!part.isEmpty()) {
				initials.append(Character.toUpperCase(part.charAt(0)));
			}
		}
		return initials.toString();
	}

	// ---- templates, remote systems

	/** A stored template in the shape of the ReviewTemplate the client reads */
	private static ObjectNode reviewTemplate(ObjectNode template) {
		ObjectNode result = NODES.objectNode();
		result.put("id", template.path("id").asInt());
		result.put("name", template.path("name").asText());
		result.put("description", template.path("description").asText(""));
		ArrayNode roles = result.putArray("roles");
		template.path("roles").forEach(role -> roles.add(roleSettings(role)));
		for (String fields : new String[] { "reviewCustomFields", "participantCustomFields", "defectCustomFields" }) {
			ArrayNode list = result.putArray(fields);
			template.path(fields).forEach(field -> list.add(customFieldSettings(field)));
		}
		result.putArray("automaticLinks");
		result.put("active", template.path("active").asBoolean(true));
		result.put("usedByDefault", template.path("usedByDefault").asBoolean(false));
		for (String flag : new String[] { "remoteSystemLinksEnabled", "commentsDuringReworkEnabled", "commentsAfterDeadlineEnabled",
				"reopenReviewIfCommentAdded", "allowToAssignDefects", "removeHeadersAndFooters", "overrideGlobalReviewDeadline",
				"overrideGlobalEnableEditableComments", "enableEditableComments", "overrideGlobalReviewAccessRestriction" }) {
			result.put(flag, template.path(flag).asBoolean(false));
		}
		result.put("reviewDeadlineDays", template.path("reviewDeadlineDays").asInt(0));
		result.put("reviewAccessRestriction", template.path("reviewAccessRestriction").asText("ANYONE"));
		return result;
	}

	private static ObjectNode roleSettings(JsonNode role) {
		ObjectNode result = NODES.objectNode();
		result.put("id", role.path("id").asInt());
		result.put("systemName", role.path("systemName").asText());
		result.put("name", role.path("name").asText());
		result.put("description", role.path("description").asText(""));
		result.put("minimumRequiredInReview", role.path("minimumRequiredInReview").asInt(0));
		result.put("maximumAllowedInReview", role.path("maximumAllowedInReview").asInt(0));
		result.put("requiredToSign", role.path("requiredToSign").asBoolean(false));
		return result;
	}

	/** A custom field of a template: a required field is mandatory in every phase. */
	private static ObjectNode customFieldSettings(JsonNode field) {
		ObjectNode result = ((ObjectNode) field).deepCopy();
		boolean required = field.path("required").asBoolean(false);
		result.put("required", required);
		result.put("description", field.path("description").asText(""));
		ArrayNode visible = result.putArray("visiblePhases");
		OPEN_PHASES.forEach(visible::add);
		ArrayNode mandatory = result.putArray("mandatoryPhases");
		if (required) {
			OPEN_PHASES.forEach(mandatory::add);
		}
		result.put("anyPhaseMandatory", required);
		result.put("allowInspectionReworkMoving", false);
		result.put("customFieldModifyRole", field.path("customFieldModifyRole").asText("ANY"));
		if (!result.has("items")) {
			result.putArray("items");
		}
		return result;
	}

	/** The review's role with the id, or an unnamed role for an id that is no longer there */
	private JsonNode roleOfTemplate(ObjectNode review, int roleId) throws ReviewServerData.ApiException {
		for (JsonNode role : data.templateOf(review).path("roles")) {
			if (role.path("id").asInt() == roleId) {
				return role;
			}
		}
		return NODES.objectNode().put("id", roleId);
	}

	/** Custom field values ({name, value}) as the targets the client reads */
	private static ArrayNode customFieldValues(JsonNode fields) {
		ArrayNode result = NODES.arrayNode();
		for (JsonNode field : fields) {
			ObjectNode target = result.addObject();
			target.put("customFieldTitle", field.path("name").asText());
			ArrayNode values = target.putArray("customFieldValue");
			if (field.path("value").isArray()) {
				field.get("value").forEach(v -> values.add(v.asText()));
			} else if (field.hasNonNull("value")) {
				values.add(field.get("value").asText());
			}
		}
		return result;
	}

	private static ObjectNode remoteSystem(ObjectNode integration) {
		ObjectNode result = NODES.objectNode();
		result.put("id", integration.get("id").asInt());
		result.put("title", integration.path("title").asText());
		result.put("type", integration.path("token").asText().toUpperCase());
		return result;
	}

	private ObjectNode remoteLink(JsonNode args) throws ReviewServerData.ApiException {
		int id = args.path("id").asInt();
		for (ObjectNode link : remoteLinks.getOrDefault(data.requireReview(args).get("reviewId").asInt(), List.of())) {
			if (link.get("id").asInt() == id) {
				return link;
			}
		}
		throw new ReviewServerData.ApiException("InvalidInput", "The review has no remote system link " + id);
	}

	// ---- file contents

	/** Serves the content download and the form login on the stand-in's HTTP server. */
	void serve(HttpServer http) {
		http.createContext("/data/server", exchange -> {
			synchronized (data) {
				download(exchange);
			}
		});
		http.createContext("/j_security_check", exchange -> {
			synchronized (data) {
				formLogin(exchange);
			}
		});
	}

	/** GET data/server?versionid=V&amp;reviewid=R: the content of the version, for a logged-in user. */
	private void download(HttpExchange exchange) throws IOException {
		String login = loginOf(exchange);
		if (login == null) {
			exchange.getResponseHeaders().set("X-Smart-Bear-Not-Logged-In", "true");
			reply(exchange, 401, "text/html", "Not logged in".getBytes(StandardCharsets.UTF_8));
			return;
		}
		Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
		ObjectNode review = data.reviews.get(parseInt(query.get("reviewid")));
		if (review == null) {
			reply(exchange, 404, "text/html", ("No review " + query.get("reviewid")).getBytes(StandardCharsets.UTF_8));
			return;
		}
		int versionId = parseInt(query.get("versionid"));
		for (JsonNode changelist : review.path("changelists")) {
			for (JsonNode version : changelist.path("versions")) {
				byte[] content = data.contents.get(version.path("md5").asText());
				if (version.path("id").asInt() == versionId && content != null) {
					reply(exchange, 200, "application/octet-stream", content);
					return;
				}
			}
		}
		reply(exchange, 404, "text/html", ("Review " + review.get("reviewId").asInt() + " has no content of version " + versionId).getBytes(StandardCharsets.UTF_8));
	}

	/** The user of the request: by the login ticket header or the session cookie of a form login */
	private String loginOf(HttpExchange exchange) {
		String ticket = exchange.getRequestHeaders().getFirst("WWW-authenticate-CodeCollabTicket");
		if (ticket != null && data.tickets.containsKey(ticket)) {
			return data.tickets.get(ticket);
		}
		List<String> cookies = exchange.getRequestHeaders().getOrDefault("Cookie", List.of());
		for (String header : cookies) {
			for (String cookie : header.split(";")) {
				String[] pair = cookie.trim().split("=", 2);
				if (pair.length == 2 && "CollabSession".equals(pair[0]) && formSessions.containsKey(pair[1])) {
					return formSessions.get(pair[1]);
				}
			}
		}
		return null;
	}

	/** POST j_security_check with j_username and j_password: a session cookie for a right password */
	private void formLogin(HttpExchange exchange) throws IOException {
		Map<String, String> form = parameters(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		form.putAll(parameters(exchange.getRequestURI().getRawQuery()));
		String login = form.get("j_username");
		ObjectNode user = login == null ? null : data.users.get(login);
		if (user == null || !user.path("enabled").asBoolean(true) || !ReviewServerData.matches(form.get("j_password"), data.passwordHashes.get(login))) {
			reply(exchange, 403, "text/html", "Login failed: wrong login or password".getBytes(StandardCharsets.UTF_8));
			return;
		}
		byte[] bytes = new byte[16];
		data.random.nextBytes(bytes);
		String session = ReviewServerData.hex(bytes);
		formSessions.put(session, login);
		exchange.getResponseHeaders().add("Set-Cookie", "CollabSession=" + session + "; Path=/");
		reply(exchange, 200, "text/html", "Logged in".getBytes(StandardCharsets.UTF_8));
	}

	private static Map<String, String> parameters(String encoded) {
		Map<String, String> parameters = new HashMap<>();
		if (encoded != null) {
			for (String pair : encoded.split("&")) {
				String[] nameValue = pair.split("=", 2);
				if (nameValue.length == 2) {
					parameters.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8), URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
				}
			}
		}
		return parameters;
	}

	private static int parseInt(String value) {
		return value != null && value.matches("\\d+") ? Integer.parseInt(value) : -1;
	}

	private static void reply(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
