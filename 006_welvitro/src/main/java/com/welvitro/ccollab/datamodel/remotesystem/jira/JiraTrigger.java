/*
 * Forwards review events to JiraLegacyService: a phase change passes the new phase, and a role
 * change asks for the participants to be updated.
 */
package com.welvitro.ccollab.datamodel.remotesystem.jira;

import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.Role;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.remotesystem.jira.service.JiraLegacyService;
import com.welvitro.ccollab.datamodel.triggers.TriggersAdapter;

public class JiraTrigger extends TriggersAdapter {
	private JiraLegacyService jiraService;

	public JiraTrigger(JiraLegacyService jiraService) {
		this.jiraService = jiraService;
	}

	@Override
	public void reviewPhaseChanged(Review review, Phase oldPhase, Phase newPhase, User actor) {
		jiraService.updateReviewPhase(review, newPhase);
	}

	@Override
	public void roleChanged(Review review, User user, Role role, User actor) {
		jiraService.updateParticipants(review);
	}
}
