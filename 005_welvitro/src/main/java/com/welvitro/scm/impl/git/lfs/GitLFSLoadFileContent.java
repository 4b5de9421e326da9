package com.welvitro.scm.impl.git.lfs;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.impl.git.GitStreamCmdExtended;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.output.NullOutputStream;

/**
 * Fetches the Git Large File Storage objects of a commit on a branch from the "origin" remote into
 * the local store.
 */
class GitLFSLoadFileContent extends GitStreamCmdExtended<Boolean>
{
    private final String branch;
    private final String commitHash;

    GitLFSLoadFileContent(String branch, String commitHash)
    {
        this.branch = branch;
        this.commitHash = commitHash;
    }

    @Override
    public List<String> getCommand()
    {
        // Both the branch and the commit are passed to the fetch, so only the objects for that
        // commit are fetched from "origin".
        return Arrays.asList(getGitKeyword(), "lfs", "fetch", "origin", branch, commitHash);
    }

    @Override
    public void handleStdOut(InputStream stdout) throws IOException, ScmCommunicationException
    {
        // Output is read and discarded to its end, so the process can run to completion.
        IOUtils.copy(stdout, NullOutputStream.NULL_OUTPUT_STREAM);
    }

    @Override
    public Boolean result()
    {
        // This is always TRUE; the value carries no information of its own.
        return Boolean.TRUE;
    }
}
