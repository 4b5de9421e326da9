package com.welvitro.scm.impl.common;

import com.welvitro.cmdline.ICommandLineBinary;

/**
 * An SCM command line whose output is read as bytes.
 */
public interface IScmCommandLineBinary extends IScmCommandLine, ICommandLineBinary {
}
