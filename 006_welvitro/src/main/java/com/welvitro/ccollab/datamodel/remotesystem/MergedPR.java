/*
 * Value object naming a merged pull request by remote system id, destination branch and commit
 * message. equals and hashCode cover all three fields, so instances work as set or map keys.
 */
package com.welvitro.ccollab.datamodel.remotesystem;

import com.welvitro.util.Strings;

import java.util.Objects;

public class MergedPR
{
	private int remoteSystemId;
	private String destinationBranch;
	private String commitMessage;

	public MergedPR( int remoteSystemId, String destinationBranch, String commitMessage )
	{
		this.remoteSystemId = remoteSystemId;
		this.destinationBranch = destinationBranch;
		// Newlines are trimmed with Strings.trim before storing, so equals and hashCode compare
		// the trimmed message.
		this.commitMessage = Strings.trim( commitMessage, "\n" );

	}

	public int getRemoteSystemId()
	{
		return remoteSystemId;
	}

	public String getDestinationBranch()
	{
		return destinationBranch;
	}

	public String getCommitMessage()
	{
		return commitMessage;
	}

	@Override
	public boolean equals( Object o )
	{
		if ( this == o )
		{
			return true;
		}
		if ( o == null || getClass() != o.getClass() )
		{
			return false;
		}
		MergedPR mergedPR = ( MergedPR ) o;
		// Through Objects.equals, a null branch or message matches only null.
		return remoteSystemId == mergedPR.remoteSystemId &&
				Objects.equals( destinationBranch, mergedPR.destinationBranch ) &&
				Objects.equals( commitMessage, mergedPR.commitMessage );
	}

	@Override
	public int hashCode()
	{
		return Objects.hash( remoteSystemId, destinationBranch, commitMessage );
	}
}
