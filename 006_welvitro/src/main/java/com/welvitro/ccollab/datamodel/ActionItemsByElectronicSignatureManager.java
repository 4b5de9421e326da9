/*
 * Lists action items for reviews awaiting electronic signatures, one per non-null assignment
 * returned for signing. It produces nothing when signatures are disabled globally.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.ActionItemType;

import java.util.ArrayList;
import java.util.List;

public class ActionItemsByElectronicSignatureManager extends BaseActionItemsManager {

	ActionItemsByElectronicSignatureManager(User user) {
		super(user);
	}

	@Override
	protected void initializeActionItems() {
		// The list is reset before the enabled check, so disabling signatures yields an empty list
		// rather than stale items.
		actionItems = new ArrayList<ActionItem>();
		SystemGlobals systemGlobals = engine.getSystemGlobals();
		boolean isEnableElectronicSignature = systemGlobals.getEnableESigs();
		if(!isEnableElectronicSignature) {
			return;
		}
		List<Assignment> assignments = engine.assignmentsFindForSigning(user, Integer.MAX_VALUE);
		for (Assignment assignment : assignments) {
			if (assignment == null) {
				continue;
			}
			// In template-only mode, reviews whose template does not require signatures are
			// skipped.
			if(SystemGlobals.ESigEnableStatus.YES_TEMPLATE.equals(systemGlobals.getESignatureEnableStatus())
					&& !assignment.getReview().getTemplate().requiresSignatures()) {
				continue;
			}
			Review review = assignment.getReview();
			// Whether the assignment's role must sign decides between asking the user to sign and
			// telling them the review is waiting on other signers.
			boolean isRequiredToSign = SystemGlobals.isRequiredToSign(engine, assignment.getRole());

			ActionItem actionItem;
			if (isRequiredToSign) {
				actionItem = ActionItem.create(engine, user, review, null, ActionItemType.REVIEW_NEEDS_SIGNATURE, null);
			} else {
				actionItem = ActionItem.create(engine, user, review, null, ActionItemType.REVIEW_WAITING_SIGNATURES, null);
			}
			addActionItem(actionItem);
		}

	}
}
