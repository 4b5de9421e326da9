/*
 * Narrows HasLogin into a distinct request type for lookup by login.
 */
package com.welvitro.collaborator.json.interfaces.user.request;

import com.welvitro.collaborator.json.interfaces.HasLogin;

public interface UserFindByLoginRequest extends HasLogin {
}
