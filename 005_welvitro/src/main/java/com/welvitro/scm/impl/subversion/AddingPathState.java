package com.welvitro.scm.impl.subversion;

import com.welvitro.scm.IScmCommitInfo;

/**
 * A path state that counts as an addition: an unversioned path that will be added automatically.
 */
class AddingPathState implements IPathState
{
	private final IPathState pathState;

	AddingPathState(IPathState pathState)
	{
		this.pathState = pathState;
	}

	@Override
	public String getRelativeUrl()
	{
		return pathState.getRelativeUrl();
	}

	@Override
	public IScmCommitInfo.State getState()
	{
		// Always ADDING, whatever the wrapped state says; the URL and the copy flag still come
		// from the wrapped state.
		return IScmCommitInfo.State.ADDING;
	}

	@Override
	public boolean isAdditionWithHistory()
	{
		return pathState.isAdditionWithHistory();
	}
}
