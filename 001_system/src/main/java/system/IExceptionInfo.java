/*
 * Declares exception accessors: help link, inner exception, source and HResult can be read and
 * written, while message, stack trace and target site can only be read.
 */
package system;

import system.Reflection.MethodBase;

public interface IExceptionInfo {
	
	public String get_HelpLink();
	public void set_HelpLink(String value);
	public Throwable get_InnerException();
	public void set_InnerException(Throwable value);
	public String get_Message();
	public String get_Source();
	public void set_Source(String value);
	public String get_StackTrace();
	public MethodBase get_TargetSite();
	public Throwable GetBaseException();
	public void set_HResult(int value);
	public int get_HResult();	
	public String ToString();
	
}
