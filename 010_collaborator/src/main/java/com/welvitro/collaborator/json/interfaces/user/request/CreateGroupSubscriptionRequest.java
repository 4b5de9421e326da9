/*
 * Reuses the group subscription request unchanged as a distinct creation type.
 */
package com.welvitro.collaborator.json.interfaces.user.request;

public interface CreateGroupSubscriptionRequest extends GroupSubscriptionRequest {
}
