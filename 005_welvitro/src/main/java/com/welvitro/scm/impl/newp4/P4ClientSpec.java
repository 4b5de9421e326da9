package com.welvitro.scm.impl.newp4;

import java.util.ArrayList;
import java.util.List;

/**
 * A client workspace spec as "p4 client -o" prints it.
 */
public class P4ClientSpec
{
	public String client;
	public String root;
	public String host;
	public String owner;
	public String options;
	/**
	 * view is never null and starts empty. The other fields start null.
	 */
	public final List<String> view = new ArrayList<String>();
}
