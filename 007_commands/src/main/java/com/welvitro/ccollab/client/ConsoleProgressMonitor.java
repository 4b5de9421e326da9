package com.welvitro.ccollab.client;

import java.io.PrintStream;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Progress monitor of the `ccollab` command line: prints each sub-task text (the commands report
 * their steps and results that way), skipping a text equal to the one just printed.
 */
public class ConsoleProgressMonitor implements IProgressMonitor
{
	private final PrintStream out;
	private String lastPrinted;
	/**
	 * Volatile, so a cancel set from another thread is seen by the thread that checks it.
	 */
	private volatile boolean canceled;

	public ConsoleProgressMonitor(PrintStream out)
	{
		this.out = out;
	}

	public void subTask(String name)
	{
		// Null and blank texts are skipped. Only a repeat of the text just before is suppressed:
		// "A", "B", "A" prints all three.
		if (name != null && !name.trim().isEmpty() && !name.equals(lastPrinted))
		{
			out.println(name);
			lastPrinted = name;
		}
	}

	public void beginTask(String name, int totalWork)
	{
	}

	public void setTaskName(String name)
	{
	}

	public void worked(int work)
	{
	}

	public void internalWorked(double work)
	{
	}

	public void done()
	{
	}

	public boolean isCanceled()
	{
		return canceled;
	}

	public void setCanceled(boolean value)
	{
		canceled = value;
	}
}
