package com.welvitro.collaborator.json.interfaces.review.conversation.request;

import com.welvitro.collaborator.json.interfaces.review.materials.HasVersionId;

/**
 * Arguments of a JSON API command.
 */
public interface VersionDefectRequest extends ReviewDefectRequest, HasVersionId {
}
