/*
 * Checks that TfsChange.getState maps an undelete to REVERTED and a change that carries both the
 * edit and delete flags to DELETING.
 */
package com.welvitro.scm.impl.tfs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.ChangeType;
import com.welvitro.scm.IScmCommitInfo;

import org.junit.jupiter.api.Test;

class TfsChangeTest
{
	@Test
	void mapsAnUndeleteToRevertedAndAnyDeleteToDeleting()
	{
		assertEquals(IScmCommitInfo.State.REVERTED, TfsChange.getState(ChangeType.UNDELETE));
		// The two flags are OR-ed into one ChangeType, and the delete bit decides the state.
		assertEquals(IScmCommitInfo.State.DELETING,
				TfsChange.getState(new ChangeType(ChangeType.EDIT.toIntFlags() | ChangeType.DELETE.toIntFlags())));
	}
}
