package com.welvitro.ccollab.datamodel.remotesystem.azure.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.payload.AzureGitPullRequestCommentedPayload;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.payload.AzureGitPullRequestPayload;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.payload.AzureGitPushPayload;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.payload.AzurePayload;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.payload.AzureWorkItemPayload;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.webhooks.AzureGitWebHookEventType;
import com.welvitro.ccollab.datamodel.remotesystem.utils.RemoteSystemUtil;

import java.io.IOException;

/**
 * Reads Azure DevOps service hook bodies.
 */
public class AzureGitUtil {

	/**
	 * The payload of the body's event type: a push, pull request, pull request comment or work
	 * item payload.
	 *
	 * @throws IOException when the body is not JSON or names an event Collaborator does not handle
	 */
	public static AzurePayload createPayload(String json) throws IOException {
		// A body that is not JSON makes readTree throw, and that exception is an IOException.
		JsonNode root = RemoteSystemUtil.MAPPER.readTree(json);
		// A body with no eventType matches no type, so it is rejected like an unknown event.
		String eventType = root.path("eventType").asText();
		AzureGitWebHookEventType type = AzureGitWebHookEventType.byValue(eventType);
		if (type == null) {
			throw new IOException("Unsupported Azure DevOps event: " + eventType);
		}
		switch (type) {
			case PUSH:
				return RemoteSystemUtil.MAPPER.treeToValue(root, AzureGitPushPayload.class);
			case PR_COMMENTED:
				return RemoteSystemUtil.MAPPER.treeToValue(root, AzureGitPullRequestCommentedPayload.class);
			case WORK_ITEM_UPDATED:
			case WORK_ITEM_DELETED:
				return RemoteSystemUtil.MAPPER.treeToValue(root, AzureWorkItemPayload.class);
			// The created, updated and merged events all land here as pull request payloads. Any
			// new enum constant would also land here unless it gets its own case.
			default:
				return RemoteSystemUtil.MAPPER.treeToValue(root, AzureGitPullRequestPayload.class);
		}
	}
}
