/*
 * Runs "git lfs ls-files --all" through the stream-command machinery and keeps the whole standard
 * output as one string. The caller reads that text back with getLfsFileList once the command has
 * run, because the Boolean result is TRUE in every case.
 */
package com.welvitro.scm.impl.git.lfs;

import com.google.common.base.Charsets;
import com.google.common.collect.ImmutableList;
import com.google.common.io.CharStreams;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.cmd.impl.IScmStreamCmd;
import com.welvitro.scm.impl.git.GitStreamCmdExtended;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Lists all files stored in Git Large File Storage.
 */
public class GitLFSVerifyFileCmd extends GitStreamCmdExtended<Boolean>
    implements IScmStreamCmd<Boolean>
{
    private String cmdResults;

    @Override
    public List<String> getCommand()
    {
        return ImmutableList.<String>builder()
            .add( getGitKeyword(), "lfs", "ls-files", "--all" )
            .build();
    }

    @Override
    public void handleStdOut( InputStream stdout ) throws IOException, ScmCommunicationException
    {
        // Decodes the output as UTF-8 and replaces any earlier value. The field stays null until
        // stdout has been handled.
        cmdResults = CharStreams.toString( new InputStreamReader( stdout, Charsets.UTF_8 ) );
    }

    @Override
    public Boolean result() throws ScmCommunicationException
    {
        return Boolean.TRUE;
    }

    public String getLfsFileList()
    {
        return cmdResults;
    }
}
