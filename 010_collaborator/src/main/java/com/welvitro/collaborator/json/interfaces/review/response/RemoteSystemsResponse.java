package com.welvitro.collaborator.json.interfaces.review.response;

import java.util.List;

/**
 * Result of a JSON API command.
 */
public interface RemoteSystemsResponse {

    List<ReviewRemoteSystem> getRemoteSystems();

    void setRemoteSystems(List<ReviewRemoteSystem> remoteSystems);
}
