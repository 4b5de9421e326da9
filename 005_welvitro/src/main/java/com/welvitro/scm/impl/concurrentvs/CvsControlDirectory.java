/*
 * Reads a CVS working directory's control data: the Root and Repository text and the lines of
 * Entries. These come either from the CVS subfolder of a directory or from values passed in. Each
 * constructor parses the entries right away and keeps only each file's name and revision. Entry is
 * an inner class, so it builds its paths from the enclosing root, repository and parent directory.
 * getLocalPathFromRcsPath goes the other way, turning a server-side RCS file path back into a
 * local File under the parent directory.
 */
package com.welvitro.scm.impl.concurrentvs;

import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.util.PathUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

public class CvsControlDirectory
{
	private String root;
	private String repository;
	private Entry[] entries;
	private File parentPath;

	public CvsControlDirectory(File parentPath, String root, String repository, String entries) throws IOException
	{
		this.parentPath = parentPath;
		this.root = root;
		this.repository = repository;
		processEntries(new BufferedReader(new StringReader(entries)));
	}

	public CvsControlDirectory(File parentPath, String root, String repository, BufferedReader entries) throws IOException
	{
		this.parentPath = parentPath;
		this.root = root;
		this.repository = repository;
		processEntries(entries);
	}

	public CvsControlDirectory(File path) throws IOException
	{
		parentPath = path;
		// trim drops the trailing newline that control files usually end with, so root and
		// repository can be joined straight into paths.
		root = FileUtils.readFileToString(new File(path, "CVS/Root"), "utf8").trim();
		repository = FileUtils.readFileToString(new File(path, "CVS/Repository"), "utf8").trim();
		processEntries(new BufferedReader(new InputStreamReader(new FileInputStream(new File(path, "CVS/Entries")), StandardCharsets.UTF_8)));
	}

	/**
	 * Keeps only lines that match the whole pattern: a leading slash, a non-empty name and four
	 * more slash-separated fields. For example "/Main.java/1.4/x//" gives name "Main.java" and
	 * revision "1.4". Lines starting with any other character are skipped silently. The reader is
	 * closed here, so callers must not reuse it.
	 */
	private void processEntries(BufferedReader entries) throws IOException
	{
		ArrayList<Entry> list = new ArrayList<Entry>();
		String line;
		while ((line = entries.readLine()) != null)
		{
			Entry entry = new Entry();
			Matcher matcher = patternEntryNormal.matcher(line);
			if (matcher.matches())
			{
				entry.fileName = matcher.group(1);
				entry.revision = matcher.group(2);
				list.add(entry);
			}
		}
		entries.close();

		this.entries = list.toArray(new Entry[list.size()]);
	}

	public File getParent()
	{
		return parentPath;
	}

	public CvsClientConfiguration createClientConfiguration(File cvsExe) throws ScmConfigurationException
	{
		return new CvsClientConfiguration(getRootSpec(), cvsExe);
	}

	/**
	 * Linear, case-sensitive scan that returns the first entry with that exact name, or null if
	 * there is none.
	 */
	public Entry getEntryByName(String filename)
	{
		for (int k = 0; k < entries.length; k++)
		{
			if (entries[k].getFileName().equals(filename))
			{
				return entries[k];
			}
		}
		return null;
	}

	public File getLocalPathFromRcsPath(String rcsPath) throws ScmConfigurationException
	{
		// Null and one-character paths give null instead of a File.
		if (rcsPath == null || rcsPath.length() == 1)
			return null;

		if (rcsPath.endsWith(",v"))
			rcsPath = rcsPath.substring(0, rcsPath.length() - 2);

		// A root that CvsRootSpec cannot parse raises ScmConfigurationException here, unlike
		// getRootSpec, which swallows it.
		String rootPath = new CvsRootSpec(root).getPath() + "/" + repository;

		String normalizedRcsPath = PathUtils.normalize(rcsPath, true);
		String normalizedRootPath = PathUtils.normalize(rootPath, true);

		// Example: root path "/cvs" and repository "proj/src" with "/cvs/proj/src/A.java,v" gives
		// "/cvs/proj/src/A.java". Removing the 13 characters of the prefix leaves "/A.java", which
		// resolves under parentPath. Paths outside the prefix give null.
		if (normalizedRcsPath.startsWith(normalizedRootPath))
		{
			return new File(parentPath, rcsPath.substring(rootPath.length()));
		}
		else
		{
			return null;
		}
	}

	/**
	 * Non-static, so each entry reads the enclosing directory's root, repository and parent path.
	 */
	public class Entry
	{
		private String fileName;
		private String revision;

		public String getFileName()
		{
			return fileName;
		}

		public String getRcsPath()
		{
			return PathUtils.resolvePathDots(PathUtils.joinPaths(repository, fileName, '/'));
		}

		public File getLocalPath()
		{
			return new File(parentPath.getAbsolutePath() + "/" + fileName);
		}

		public String getRoot()
		{
			return root;
		}

		/**
		 * Revision "-1.3" (removed) gives "1.3". A revision with no dot, such as "0" (added),
		 * gives null because there is no synced revision yet.
		 */
		public String getSynchedRevision()
		{
			if (isDeletion())
			{
				return revision.substring(1);
			}
			else if (isAddition())
			{
				return null;
			}
			else
			{
				return revision;
			}
		}

		public boolean isDeletion()
		{
			return revision.startsWith("-");
		}

		public boolean isAddition()
		{
			// Any revision without a dot counts as an addition, including an empty one. Callers
			// test isDeletion first.
			return revision.indexOf('.') < 0;
		}

		public IScmCommitInfo.State getState()
		{
			if (isDeletion())
			{
				return IScmCommitInfo.State.DELETING;
			}
			else if (isAddition())
			{
				return IScmCommitInfo.State.ADDING;
			}
			else
			{
				return IScmCommitInfo.State.CONTROLLED;
			}
		}

	}

	/**
	 * Returns null when the root cannot be parsed, so createClientConfiguration then receives a
	 * null spec.
	 */
	public CvsRootSpec getRootSpec()
	{
		try
		{
			return new CvsRootSpec(root);
		}
		catch (ScmConfigurationException e)
		{
			return null;
		}
	}

	public String getRepository()
	{
		return repository;
	}

	private static Pattern patternEntryNormal = Pattern.compile("/([^/]+)/([^/]*)/([^/]*)/([^/]*)/([^/]*)");
}
