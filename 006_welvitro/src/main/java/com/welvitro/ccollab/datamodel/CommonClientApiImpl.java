/*
 * Serves client requests for one user: the identity given at construction is used to load reviews,
 * versions and projects through that user's engine, check access to them, and build client
 * data-model objects tagged with the client's guid and build number. Review, file and project
 * lookups follow a fixed order, existence first, then access, then the license check, with user
 * activity recorded only when the caller passes true. Participant and template queries skip the
 * license step and only convert engine results into DM objects.
 */
package com.welvitro.ccollab.datamodel;

import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.client.IReviewTemplate;
import com.welvitro.ccollab.datamodel.client.NoLicenseAvailableException;
import com.welvitro.ccollab.datamodel.client.ReviewAccessException;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewFile;
import com.welvitro.ccollab.datamodel.client.impl.DMUser;
import com.welvitro.ccollab.datamodel.client.impl.ReviewFileServerPlainTextCommentsDMFactory;
import com.welvitro.ccollab.datamodel.client.impl.ServerDMFactory;
import com.welvitro.ccollab.datamodel.client.unversioned.ProjectAccessException;
import com.welvitro.ccollab.datamodel.client.unversioned.ProjectDoesNotExistException;
import com.welvitro.ccollab.datamodel.client.unversioned.ReviewDoesNotExistException;
import com.welvitro.ccollab.datamodel.client.unversioned.ReviewFileDoesNotExistException;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalFileHistory;
import com.welvitro.util.commons.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class CommonClientApiImpl
{
	/**
	 * Supplies the engine for every lookup and is the subject of every access check, license check
	 * and recorded activity.
	 */
	private final User currentUser;
	private final String clientGuid;
	/**
	 * clientGuid and clientBuild are only passed along to the DM factories.
	 */
	private final int clientBuild;

	public CommonClientApiImpl(User currentUser, String clientGuid, int clientBuild)
	{
		this.currentUser = currentUser;
		this.clientGuid = clientGuid;
		this.clientBuild = clientBuild;
	}

	/**
	 * The license is asserted before any activity is registered, so a failed check throws and
	 * records nothing.
	 */
	public void handleLicenseAndActivity(EngineObjectBase objectBase, String source, boolean registerActivity) throws NoLicenseAvailableException {
		assertLicensed();
		if (registerActivity)
			registerActivity(objectBase, source);
	}

	protected void registerActivity(EngineObjectBase objectBase, String source)
	{
		Workflow.registerUserActivity(currentUser, objectBase, source);
	}

	protected void assertLicensed() throws NoLicenseAvailableException
	{
		// A null message means the user is licensed; any other message becomes the exception text.
		String licenseErrorMsg = LicenseManager.checkLicenseForUserLogin(currentUser);
		if (licenseErrorMsg != null)
			throw new NoLicenseAvailableException(licenseErrorMsg);
	}

	public DMReviewFile getReviewFile(int reviewId, int versionId, String updateToken, boolean active)
			throws ReviewDoesNotExistException, ReviewFileDoesNotExistException, ReviewAccessException, NoLicenseAvailableException
	{
		// A missing review is reported before access is checked, and access is checked before the
		// version is even loaded.
		Review review = currentUser.getEngine().loadEngineObjectById(Review.class, reviewId);
		if (review == null)
			throw new ReviewDoesNotExistException(reviewId);
		if (!review.canAccessContent(currentUser))
			throw new ReviewAccessException(review.whyIsNotAllowedToAccessContent(currentUser));

		Version version = currentUser.getEngine().loadEngineObjectById(Version.class, versionId);
		if (version == null)
			throw new ReviewFileDoesNotExistException("No file with Version ID " + versionId + " exists", reviewId, versionId);

		LogicalFileHistory history;
		try
		{
			// An IllegalArgumentException here becomes ReviewFileDoesNotExistException, whose
			// message names only the last path segment of the file.
			history = review.getCanonicalLogicalFileHistory(version);
		}
		catch (IllegalArgumentException e)
		{
			// Version not in logical file
			throw new ReviewFileDoesNotExistException(FilenameUtils.getName(version.getFilePath()) + " does not exist in " + review.getDisplayText(false), reviewId, versionId);
		}

		// Runs only after review, version and history all resolved, so a failed lookup is never
		// recorded as activity.
		handleLicenseAndActivity(review, "Review File", active);
		return new ReviewFileServerPlainTextCommentsDMFactory(currentUser, review, version, history, clientGuid, clientBuild, updateToken, null, null)
				.build();
	}

	public ArrayList<DMUser> getPossibleParticipantUsers(String query, String groupGuid, int maxResults)
	{
		// Null or whitespace-only queries become "", while a non-blank query is passed on
		// untrimmed.
		if(null == query || query.trim().isEmpty())
			query = "";

		Engine engine = currentUser.getEngine();
		GroupDescription group = groupGuid == null ? null : engine.groupByGuid(groupGuid);
		Object[][] users = engine.getParticipantDropdownData(query, group, maxResults);
		ArrayList<DMUser> serialized = Lists.newArrayListWithCapacity(users.length);
		// Each row must hold an Integer at index 0 and a String at index 1; the casts throw
		// ClassCastException otherwise.
		for (Object[] user : users)
			serialized.add(ServerDMFactory.newUser((Integer) user[0], (String) user[1]));

		return serialized;
	}

	/**
	 * Delegates with a null query, which becomes "", and 10000 as maxResults.
	 */
	@Deprecated
	public ArrayList<DMUser> getPossibleParticipantUsers(String groupGuid)
	{
		//return a compatible list
		return getPossibleParticipantUsers(null, groupGuid, 10000);
	}

	public List<IReviewTemplate> getReviewTemplates()
	{
		List<ReviewTemplate> templates;
		// Without multiple-workflow support the list holds only the engine's default template;
		// otherwise it holds active templates, with 1000 passed as the limit argument.
		if (!Product.getFeatures().supportsMultipleWorkflows())
			templates = Collections.singletonList(currentUser.getEngine().reviewTemplateGetDefault());
		else
			templates = currentUser.getEngine().getReviewTemplatesList(Engine.ReviewTemplateActiveState.onlyActive, 1000);

		ReviewTemplate defaultTemplate = currentUser.getDefaultTemplate();
		List<IReviewTemplate> result = Lists.newArrayListWithCapacity(templates.size());
		for (ReviewTemplate template : templates)
			result.add(ServerDMFactory.newReviewTemplate(currentUser, template, ObjectUtils.equals(template, defaultTemplate), clientBuild));
		return result;
	}

	public List<IReviewTemplate> getReviewTemplates(String guid, int reviewId)
	{
		GroupDescription group = currentUser.getEngine().groupByGuid(guid);
		List<ReviewTemplate> templates;

		// An unknown guid or a group set to all templates gets the active template list; any other
		// group gets only its own templates.
		if(group == null || group.isAllTemplates())
			templates = currentUser.getEngine().getReviewTemplatesList(Engine.ReviewTemplateActiveState.onlyActive, 1000);
		else
			templates = currentUser.getEngine().templatesByGroup(group);

		ReviewTemplate defaultTemplate = null;
		if (group != null)
			defaultTemplate = group.getDefaultReviewTemplate();

		// Falls back to the user's default when there is no group or the group defines none.
		if (defaultTemplate == null)
			defaultTemplate = currentUser.getDefaultTemplate();

		List<IReviewTemplate> result = Lists.newArrayListWithCapacity(templates.size());
		for (ReviewTemplate template : templates)
			result.add(ServerDMFactory.newReviewTemplate(currentUser, template, ObjectUtils.equals(template, defaultTemplate), clientBuild));
		return result;
	}

	/**
	 * Same order as getReviewFile: existence, access, then license and optional activity under the
	 * source "Review Summary".
	 */
	public Review assertReviewSummary(int reviewId, boolean active) throws ReviewDoesNotExistException, ReviewAccessException, NoLicenseAvailableException
	{
		Review review = currentUser.getEngine().loadEngineObjectById(Review.class, reviewId);
		if (review == null)
			throw new ReviewDoesNotExistException(reviewId);
		if (!review.canAccessContent(currentUser))
			throw new ReviewAccessException(review.whyIsNotAllowedToAccessContent(currentUser));

		handleLicenseAndActivity(review, "Review Summary", active);
		return review;
	}

	/**
	 * Mirrors assertReviewSummary for projects, throwing the project variants of the existence and
	 * access exceptions.
	 */
	public Project assertProjectSummary(int projectId, boolean active) throws ProjectDoesNotExistException, NoLicenseAvailableException, ProjectAccessException
	{
		Project project = currentUser.getEngine().loadEngineObjectById(Project.class, projectId);
		if (project == null)
			throw new ProjectDoesNotExistException(projectId);
		if (!project.canAccessContent(currentUser))
			throw new ProjectAccessException(project.whyIsNotAllowedToAccessContent(currentUser));

		handleLicenseAndActivity(project, "Project Summary", active);
		return project;
	}
}
