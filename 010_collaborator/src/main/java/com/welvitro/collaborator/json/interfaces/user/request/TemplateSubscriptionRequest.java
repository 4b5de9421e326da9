/*
 * Combines the template subscription request with a login and declares no members of its own.
 */
package com.welvitro.collaborator.json.interfaces.user.request;

import com.welvitro.collaborator.json.interfaces.HasLogin;
import com.welvitro.collaborator.json.interfaces.subscription.request.TemplateRequest;

public interface TemplateSubscriptionRequest extends TemplateRequest, HasLogin {
}
