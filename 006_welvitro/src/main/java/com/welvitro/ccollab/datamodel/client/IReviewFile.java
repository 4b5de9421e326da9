/*
 * Makes a reviewed file itself a review conversation provider and adds its versions: all,
 * upstream, changed, by id, and the default pair. It also exposes path-to-version ids, automatic
 * links, SCM, change type and per-user version states.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.listener.IReviewFileListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IReviewFile extends IReviewConversationProvider {
    ArrayList<? extends IVersion> getVersions();

    List<? extends IVersion> getUpstreamVersions();

    IVersion getVersion(int versionId);

    ArrayList<? extends IVersion> getChangedVersions();

    IVersion getDefaultVersion();

    IVersion getDefaultPrevVersion();

    /**
     * Returned as a HashMap from String keys to Integer version ids.
     */
    HashMap<String, Integer> getReviewPathVersionIds();

    ArrayList<? extends IAutomaticLink> getAutomaticLinks();

    IScm getScm();

    ChangeType getChangeType();

    IFileChangeInformation getFileChangeInformation();

    void addReviewFileListener(IReviewFileListener reviewFileListener);

    void removeReviewFileListener(IReviewFileListener reviewFileListener);

    Map<String, VersionState> getUserVersionStates();
}
