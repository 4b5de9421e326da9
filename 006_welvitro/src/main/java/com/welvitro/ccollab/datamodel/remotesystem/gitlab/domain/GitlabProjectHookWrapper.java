package com.welvitro.ccollab.datamodel.remotesystem.gitlab.domain;

import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemWebhook;

import org.gitlab.api.models.GitlabProjectHook;

/**
 * A GitLab project hook seen as a remote system webhook.
 */
public class GitlabProjectHookWrapper implements RemoteSystemWebhook {

    private final GitlabProjectHook hook;

    public GitlabProjectHookWrapper(GitlabProjectHook hook) {
        this.hook = hook;
    }

    /**
     * GitLab hooks have no on/off switch; a hook delivers when it is subscribed to push, merge
     * request or comment events.
     */
    @Override
    public boolean isActive() {
        // A hook subscribed only to other kinds of events counts as inactive.
        return hook.getPushEvents() || hook.isMergeRequestsEvents() || hook.isNoteEvents();
    }
}
