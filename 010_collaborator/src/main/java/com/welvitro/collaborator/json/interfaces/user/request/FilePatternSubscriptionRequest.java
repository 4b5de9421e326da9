/*
 * Combines the file pattern subscription request with a login and declares nothing further.
 */
package com.welvitro.collaborator.json.interfaces.user.request;

import com.welvitro.collaborator.json.interfaces.HasLogin;
import com.welvitro.collaborator.json.interfaces.subscription.request.FilePatternRequest;

public interface FilePatternSubscriptionRequest extends FilePatternRequest, HasLogin {
}
