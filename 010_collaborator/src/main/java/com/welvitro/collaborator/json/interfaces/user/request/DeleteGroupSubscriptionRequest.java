/*
 * Pairs a GUID with a login; unlike the create request, it carries no role.
 */
package com.welvitro.collaborator.json.interfaces.user.request;

import com.welvitro.collaborator.json.interfaces.HasGuid;
import com.welvitro.collaborator.json.interfaces.HasLogin;

public interface DeleteGroupSubscriptionRequest extends HasGuid, HasLogin {
}
