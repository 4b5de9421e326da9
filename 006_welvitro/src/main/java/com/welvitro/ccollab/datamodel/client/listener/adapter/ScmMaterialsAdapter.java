package com.welvitro.ccollab.datamodel.client.listener.adapter;

import com.welvitro.ccollab.datamodel.client.IReviewSummaryChangelist;
import com.welvitro.ccollab.datamodel.client.IScmMaterials;
import com.welvitro.ccollab.datamodel.client.ScmConsolidationMethod;
import com.welvitro.ccollab.datamodel.client.listener.IScmMaterialsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * No-op materials listener; init replays the current state of the materials into a listener and
 * deInit tells it that all the changelists are gone.
 */
public class ScmMaterialsAdapter implements IScmMaterialsListener
{
	public void defaultConsolidationMethodChanged(IScmMaterials materials, ScmConsolidationMethod defaultConsolidationMethod)
	{
	}

	public void changelistsAdded(IScmMaterials materials, List<? extends IReviewSummaryChangelist> changelists)
	{
	}

	public void changelistsDeleted(IScmMaterials materials, List<? extends IReviewSummaryChangelist> changelists)
	{
	}

	public static void init(IScmMaterials materials, IScmMaterialsListener listener)
	{
		// The consolidation method is always reported, even with no changelists, so the listener
		// learns it before any changelist.
		listener.defaultConsolidationMethodChanged(materials, materials.getDefaultConsolidationMethod());
		// Empty materials produce no changelistsAdded call, so init never passes an empty list.
		if (!materials.getChangelists().isEmpty())
		{
			// A copy is passed, not the materials' own list.
			listener.changelistsAdded(materials, new ArrayList<IReviewSummaryChangelist>(materials.getChangelists()));
		}
	}

	public static void deInit(IScmMaterials materials, IScmMaterialsListener listener)
	{
		// Only the changelists are reported as gone; the consolidation method is not reported
		// again.
		if (!materials.getChangelists().isEmpty())
		{
			listener.changelistsDeleted(materials, new ArrayList<IReviewSummaryChangelist>(materials.getChangelists()));
		}
	}
}
