/*
 * Combines a GUID, a login and a role into one group subscription request and declares no members
 * itself.
 */
package com.welvitro.collaborator.json.interfaces.user.request;

import com.welvitro.collaborator.json.interfaces.HasGuid;
import com.welvitro.collaborator.json.interfaces.HasLogin;
import com.welvitro.collaborator.json.interfaces.subscription.HasRole;

public interface GroupSubscriptionRequest  extends HasGuid, HasLogin, HasRole {
}
