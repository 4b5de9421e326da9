package com.welvitro.scm.impl.newp4;

/**
 * A resolve record of an opened file, as "p4 -G resolved" lists it.
 */
public class P4ResolvedFile
{
	public String path;
	public String toFile;
	public String fromFile;
	/**
	 * The from revisions are strings, and both are null until set.
	 */
	public String startFromRev;
	public String endFromRev;
	public String how;
}
