/*
 * Serializable holder for defect log entries keyed by integer, plus an inProgress flag; callers
 * read and replace both through plain getters and setters.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IDefectLogAccumulator;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;

import java.util.Map;

@Convertible
public class DMDefectLogAccumulator implements IsSerializable, IDefectLogAccumulator
{
	@Convert
	Map<Integer, DMDefectLogEntry> entries;

	@Convert
	Boolean inProgress = false;

	/**
	 * Leaves entries null until serialization or setEntries fills it.
	 */
	private DMDefectLogAccumulator()
	{

	}

	public DMDefectLogAccumulator(Map<Integer, DMDefectLogEntry> anEntries)
	{
		// Keeps the caller's map by reference.
		entries = anEntries;
	}

	@Override
	public Map<Integer, DMDefectLogEntry> getEntries()
	{
		return entries;
	}

	public void setEntries(final Map<Integer, DMDefectLogEntry> anEntries)
	{
		entries = anEntries;
	}

	@Override
	public Boolean getInProgress()
	{
		return inProgress;
	}

	public void setInProgress(Boolean aProgress)
	{
		inProgress = aProgress;
	}
}
