/*
 * Declares one callback per engine data class, each receiving the Class object of that data class,
 * so an implementation handles each data class in its own method. An implementation must define
 * every method, and adding a data class means adding a method here and in each implementer. Most
 * parameters are raw Class. The login ticket callback and the string and character metadata value
 * callbacks take typed Class parameters.
 */
package com.welvitro.ccollab.datamodel;

public interface IEngineDataClassVisitor
{
	/**
	 * Each callback returns void, so any results must be gathered in the visitor's own state.
	 */
	void visitActivity(Class dataClass);

	void visitAttachment(Class dataClass);

	void visitAppState(Class dataClass);

	void visitAssignment(Class dataClass);

	void visitChangelist(Class dataClass);

	void visitChecklist(Class dataClass);

	void visitChecklistItem(Class dataClass);

	void visitComment(Class dataClass);

	void visitConversation(Class dataClass);

	void visitDefect(Class dataClass);

	void visitDiffEl(Class dataClass);

	void visitDiffPair(Class dataClass);

	void visitExternalLink(Class dataClass);

	void visitFileMetrics(Class dataClass);

	void visitFunFact(Class dataClass);

	void visitHighlighting(Class dataClass);

	void visitGitHubRelation(Class dataClass);

	void visitGroupDescription(Class dataClass);

	void visitGroupGroups(Class dataClass);

	void visitGroupAncestry(Class dataClass);

	void visitGroupTemplates(Class dataClass);

	void visitGroupUsers(Class dataClass);

	void visitGroupAdmins(Class dataClass);

	void visitIgnoredRepository(Class dataClass);

	void visitJiraAssignment(Class dataClass);

	void visitJoinReviewChangelist(Class dataClass);

	void visitLabeledLocation(Class dataClass);

	void visitLexemePattern(Class dataClass);

  void visitLicenseCountReached(Class dataClass);

	/**
	 * Typed to LoginTicketData, so an implementer gets a Class<LoginTicketData> without a cast;
	 * the same holds for the string and character metadata value callbacks.
	 */
	void visitLoginTicket(Class<LoginTicketData> dataClass);

	void visitMetaDataDescription(Class dataClass);

	void visitMetaDataSelectItem(Class dataClass);

	void visitMetaDataValueString(Class<MetaDataValueStringData> dataClass);

	void visitMetaDataValueCharacter(Class<MetaDataValueCharacterData> dataClass);

	/**
	 * The integer, big-string and date metadata value callbacks take raw Class parameters, unlike
	 * the string and character ones above.
	 */
	void visitMetaDataValueInteger(Class dataClass);

	void visitMetaDataValueStringBig(Class dataClass);

	void visitMetaDataValueDate(Class dataClass);

	void visitNotification(Class dataClass);

	void visitNotificationTemplate(Class dataClass);

	void visitPageCoordinate(Class dataClass);

	void visitProject(Class dataClass);

  void visitProjectEvent(Class dataClass);

	void visitProjectParticipant(Class dataClass);

	void visitProjectReview(Class dataClass);

	void visitPullRequestMerge(Class dataClass);

	void visitSpreadsheetCell(Class dataClass);

	void visitRemoteUserMapping(Class dataClass);

	void visitReportCategory(Class dataClass);

	void visitReportFilter(Class dataClass);

	void visitReportTemplate(Class dataClass);

	void visitReview(Class dataClass);

	void visitReviewChecklistItem(Class dataClass);

  void visitReviewChecklistEvent(Class dataClass);

  void visitReviewEvent(Class dataClass);

	void visitReviewTemplate(Class dataClass);

	void visitReviewTemplateChecklists(Class dataClass);

	void visitReviewChecklists(Class dataClass);

	void visitRemoteSystemReviewTemplateRelation(Class dataClass);

	void visitRemoteLoginAccessRestriction(Class dataClass);

	void visitRole(Class dataClass);

	void visitScm(Class dataClass);

	void visitScmConfig(Class dataClass);

	void visitSubscription(Class dataClass);

	void visitTodo(Class dataClass);

	void visitUser(Class dataClass);

	void visitUserNotification(Class dataClass);

	void visitSimulinkLicenseUsage(Class dataClass);

	void visitDoorsDocumentDiff(Class dataClass);

	void visitUserVersionAction(Class dataClass);

	void visitUserVersionState(Class dataClass);

	void visitRemoteSystem(Class dataClass);

	void visitRemoteSystemAutoPulling(Class dataClass);

	void visitVersion(Class dataClass);

	void visitWebUITheme(Class dataClass);

	void visitWebUIThemePart(Class dataClass);

	void visitWebUIThemePartInfo(Class dataClass);
}
