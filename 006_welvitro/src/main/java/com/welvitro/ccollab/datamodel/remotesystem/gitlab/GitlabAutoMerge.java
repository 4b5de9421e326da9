/*
 * Lists the actions taken on a GitLab merge request when a review completes. Each constant's
 * display text is also its JSON form, so @JsonValue and the forValue lookup round-trip through the
 * same strings. The names map is filled by the static block after the constants exist. A null or
 * unknown string maps to null. The predicates tell callers whether to merge, whether to delete the
 * branch, and which MergeType to default to.
 */
package com.welvitro.ccollab.datamodel.remotesystem.gitlab;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;

import java.util.HashMap;
import java.util.Map;

public enum GitlabAutoMerge implements IDropDownItem
{
	IGNORE("Do nothing"),
	MERGE("Merge the Merge Request"),
	MERGE_DELETE_BRANCH("Merge the Merge Request, Delete Branch");

	private String value;

	GitlabAutoMerge(String value)
	{
		this.value = value;
	}

	@JsonValue
	@Override
	public String getValue()
	{
		return value;
	}

	@Override
	public String getDisplayName()
	{
		return value;
	}

	@Override
	public String getHelpText()
	{
		return null;
	}

	private static Map<String, GitlabAutoMerge> names = new HashMap<String, GitlabAutoMerge>(3);

	@JsonCreator
	public static GitlabAutoMerge forValue(String value)
	{
		return names.get(value);
	}

	@Override
	public String toString()
	{
		return getValue();
	}

	static
	{
		names.put(IGNORE.getDisplayName(), IGNORE);
		names.put(MERGE.getDisplayName(), MERGE);
		names.put(MERGE_DELETE_BRANCH.getDisplayName(), MERGE_DELETE_BRANCH);
	}

	public boolean isMerge()
	{
		// True for both MERGE and MERGE_DELETE_BRANCH.
		return !equals(IGNORE);
	}

	public boolean deleteBranchNeeded()
	{
		return equals(MERGE_DELETE_BRANCH);
	}

	public MergeType getDefaultMergeType()
	{
		switch (this)
		{
			// Both merging constants map to the same GitLab merge type; they differ only in
			// deleteBranchNeeded.
			case MERGE: return MergeType.GITLAB_MERGE;
			case MERGE_DELETE_BRANCH: return MergeType.GITLAB_MERGE;
			case IGNORE: return MergeType.NO_MERGE;
			default: return null;
		}
	}

}
