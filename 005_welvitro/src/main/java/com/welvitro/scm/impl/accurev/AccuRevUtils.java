package com.welvitro.scm.impl.accurev;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.util.NumberUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utilities for AccuRev paths, times and the XML that "accurev -fx" prints.
 */
final class AccuRevUtils
{
	/** Depot paths start with this prefix, which stands for the workspace top. */
	static final String DEPOT_PATH_PREFIX = "/./";

	private AccuRevUtils()
	{
	}

	static Date getDateFromSeconds(String seconds)
	{
		long s = NumberUtils.parseLong(seconds, -1);
		// The input is seconds since the epoch, so "60" gives a Date of 60000 ms. Negative or
		// unparsable input gives null.
		return s < 0 ? null : new Date(s * 1000L);
	}

	/** "/./dir/file" for a file below the workspace top. */
	static String getDepotPathFromLocalFile(String top, String localFile)
	{
		// The URI path comes back decoded, and a directory's path ends in "/". For example, top
		// "/ws" and file "/ws/dir/file" give "/./dir/file".
		String relative = new File(top).toURI().relativize(new File(localFile).getAbsoluteFile().toURI()).getPath();
		return DEPOT_PATH_PREFIX + StringUtils.removeEnd(relative, "/");
	}

	/** The local file of a depot path "/./dir/file" in the workspace with the given top. */
	static String getLocalFileFromDepotPath(String top, String depotPath)
	{
		// Both prefixes are stripped, so "/./dir/file" and "/dir/file" both map to "/ws/dir/file"
		// when top is "/ws".
		String relative = StringUtils.removeStart(StringUtils.removeStart(depotPath, DEPOT_PATH_PREFIX), "/");
		return new File(top, FilenameUtils.separatorsToSystem(relative)).getPath();
	}

	/** The root element of the XML that accurev printed. */
	static Element readXml(byte[] bytes) throws ScmCommunicationException
	{
		try
		{
			// Any parse failure, including empty output, surfaces as ScmCommunicationException.
			// The default factory is not namespace-aware, so tag names are compared as written.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(bytes)).getDocumentElement();
		}
		catch (Exception e)
		{
			throw new ScmCommunicationException("Could not read the output of accurev: " + e.getMessage(), e);
		}
	}

	/** The child elements with the given name, in document order. */
	static List<Element> children(Element parent, String name)
	{
		List<Element> result = new ArrayList<Element>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node n = nodes.item(i);
			// Only direct children are checked; text nodes and deeper descendants are skipped.
			if (n instanceof Element && name.equals(((Element) n).getTagName()))
				result.add((Element) n);
		}
		return result;
	}

	/** The attribute, or null when it is missing. */
	static String attr(Element element, String name)
	{
		// getAttribute alone would return "" here, making a missing attribute look the same as an
		// empty one.
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}
}
