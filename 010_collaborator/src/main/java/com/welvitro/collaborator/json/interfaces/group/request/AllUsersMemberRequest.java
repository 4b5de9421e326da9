package com.welvitro.collaborator.json.interfaces.group.request;

import com.welvitro.collaborator.json.interfaces.HasGuid;

/**
 * Arguments of a JSON API command.
 */
public interface AllUsersMemberRequest extends HasGuid {
}
