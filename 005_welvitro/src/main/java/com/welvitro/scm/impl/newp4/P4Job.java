package com.welvitro.scm.impl.newp4;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A Perforce job with all its fields.
 */
public class P4Job
{
	public String job;
	public String status;
	public String user;
	public String description;
	public Date date;
	/**
	 * Never null and starts empty, alongside the named fields above.
	 */
	public final Map<String, String> fields = new HashMap<String, String>();
}
