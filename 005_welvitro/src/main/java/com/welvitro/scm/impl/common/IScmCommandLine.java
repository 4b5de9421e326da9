package com.welvitro.scm.impl.common;

import com.welvitro.cmdline.ICommandLine;
import com.welvitro.scm.IScmClientConfiguration;

/**
 * A command line run for a client configuration.
 */
public interface IScmCommandLine extends ICommandLine {
    /**
     * Every SCM command line is tied to the client configuration it runs for.
     */
    public IScmClientConfiguration getClientConfiguration();
}
