package com.welvitro.scm.impl.common;

import com.welvitro.cmdline.ICommandLineText;

/**
 * An SCM command line whose output is read as lines of text.
 */
public interface IScmCommandLineText extends IScmCommandLine, ICommandLineText {
}
