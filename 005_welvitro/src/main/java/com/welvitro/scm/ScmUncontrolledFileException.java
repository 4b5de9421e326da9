package com.welvitro.scm;

import com.welvitro.cmdline.ScmCommunicationException;

import java.io.File;

/**
 * A file is not under the control of the version control system.
 */
public class ScmUncontrolledFileException extends ScmCommunicationException
{
	private static final long serialVersionUID = 1L;

	public ScmUncontrolledFileException(IScmSystem scmSystem, File file)
	{
		// Example message: "File is not controlled by X: /work/a.txt", always with the absolute
		// path.
		super("File is not controlled by " + scmSystem.getName() + ": " + file.getAbsolutePath());
	}
}
