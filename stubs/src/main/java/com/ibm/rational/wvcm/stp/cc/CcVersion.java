package com.ibm.rational.wvcm.stp.cc;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import javax.wvcm.PropertyRequestItem;
import javax.wvcm.Resource;
import javax.wvcm.WvcmException;

/**
 * Stand-in for CcVersion of the IBM Rational ClearCase remote client (CCRC) SDK: a version of an
 * element with the properties read for it.
 */
public class CcVersion implements Resource
{
	public static final PropertyRequestItem VERSION_NAME = new PropertyRequestItem("version-name");
	public static final PropertyRequestItem COMMENT = new PropertyRequestItem("comment");
	public static final PropertyRequestItem CREATOR_LOGIN_NAME = new PropertyRequestItem("creator-login-name");
	public static final PropertyRequestItem PREDECESSOR = new PropertyRequestItem("predecessor");
	public static final PropertyRequestItem CONTENT_IDENTIFIER = new PropertyRequestItem("content-identifier");

	private final String versionName;
	private final String comment;
	private final String creatorLoginName;
	private final Date creationDate;
	private final CcVersion predecessor;
	private final byte[] content;

	public CcVersion(String versionName, String comment, String creatorLoginName, Date creationDate, CcVersion predecessor, byte[] content)
	{
		this.versionName = versionName;
		this.comment = comment;
		this.creatorLoginName = creatorLoginName;
		this.creationDate = creationDate;
		this.predecessor = predecessor;
		this.content = content;
	}

	/** The version with the requested properties read. */
	public Resource doReadProperties(PropertyRequestItem.PropertyRequest request) throws WvcmException
	{
		// The request is ignored and every property can always be read. In the CCRC SDK, a
		// property not named in the request cannot be read from the returned proxy.
		return this;
	}

	public String getVersionName()
	{
		return versionName;
	}

	public String getComment()
	{
		return comment;
	}

	public String getCreatorLoginName()
	{
		return creatorLoginName;
	}

	public Date getCreationDate()
	{
		return creationDate;
	}

	/** The predecessor version, or null for the first version. */
	public CcVersion getPredecessor()
	{
		return predecessor;
	}

	public void doReadContent(OutputStream out) throws WvcmException
	{
		try
		{
			out.write(content == null ? new byte[0] : content);
		}
		catch (IOException e)
		{
			throw new WvcmException(e.getMessage(), WvcmException.ReasonCode.CONFLICT);
		}
	}
}
