/*
 * Adds SCM activities to a review by turning each activity into a changelist and handing those to
 * the inherited add-changelist execution. Execution first resolves the activity names against the
 * view and stores the results in changelistRefs, and only then runs the superclass's executeJson.
 * The name "all" merges every activity in the view into one changelist. The diffintegration option
 * fetches the view's full activity list and attaches it to each changelist.
 */
package com.welvitro.ccollab.client.commands;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.argrefs.ChangelistRefById;
import com.welvitro.ccollab.client.commands.argrefs.ChangelistRefByObject;
import com.welvitro.ccollab.client.commands.argrefs.IChangelistRef;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.impl.clearcase.ClearCaseActivity;
import com.welvitro.scm.impl.clearcase.ClearCaseActivityRequest;
import com.welvitro.scm.impl.clearcase.ClearCaseChangelist;
import com.welvitro.scm.impl.clearcase.ClearCaseClientConfiguration;
import com.welvitro.scm.impl.clearcase.ClearCaseSystem;
import com.welvitro.util.commons.ArrayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class CommandAddActivity extends AbstractAddChangelistCommand
{
	public static final ICommandDescriptor DESCRIPTOR= new SimpleCommandDescriptor(CommandAddActivity.class, 
			"addactivity", //$NON-NLS-1$
			"Attaches file versions in a ClearCase activity to a review", //$NON-NLS-1$
            "Attaches file versions from one or more activities to a review.  For each file in the activity, the latest " +
				"version in the activity and the predecessor of the earliest version in the activity are uploaded to the " +
				"review.  You can specify multiple activity names on the command line.  You can also use the word 'all' " +
				"as the activity name to include all activities in the current view.  If multiple activities are given, " +
				"the changeset uploaded is the union of all changes in each of the activities.\n\n" +
				"You can use the --diffintegration option to include the default integration stream in determining version " +
				"content for review.  For the most recent version, this option will scan the versions of each file in the " +
				"given activity as well as the versions of those files in any associated rebase activities, to determine " +
				"the most recent version.  For the previous version for each file in the activity, this option will use the " +
				"LATEST version in the default integration branch (if available) as the previous version.", 
			ClearCaseSystem.INSTANCE);

    @Argument
	@Ordering(2)
	@Description( "Specify one or more ClearCase activities by name, or use 'all' to include all activities in the current view") //$NON-NLS-1$
	@Token("activity-name")
	public void setActivityNames(String[] activityNames)
	{
		this.activityNames = activityNames;
	}

	public String[] getActivityNames()
	{
		return activityNames;
	}
	
	@Token("diffintegration") //$NON-NLS-1$
    @Optional
	@Description("Use LATEST version from default integration stream, if available, as the predecessor version") //$NON-NLS-1$
	public void setDiffIntegration( Boolean useLatest )
	{
		this.diffIntegration = useLatest;
	}

	public Boolean isDiffIntegration() {
		return diffIntegration;
	}

    private String[] activityNames;
	/**
	 * Defaults to false, so the flag is off unless the option is given.
	 */
	private Boolean diffIntegration = false;
	
	private static final String DEFAULT_UPLOAD_COMMENT="Local changes"; //$NON-NLS-1$
	
	private String uploadComment;
	/**
	 * Filled lazily by getChangelists with id-based references, and overwritten by initActivities
	 * with references to resolved changelist objects.
	 */
	private IChangelistRef[] changelistRefs;
    private ClearCaseClientConfiguration clientConfig;

	@Optional
	@Description( "Comment used to upload files (default is \"" + DEFAULT_UPLOAD_COMMENT + "\")")
	public void setUploadComment(String uploadComment)
	{
		this.uploadComment = uploadComment;
	}
	
	public String getUploadComment() 
	{
		return uploadComment;
	}

	/**
	 * On the first call, builds one ChangelistRefById per activity name and caches the array. Here
	 * "all" is passed through as an ordinary id; only initActivities gives it meaning.
	 */
	@Override
	public IChangelistRef[] getChangelists()
	{
		if(changelistRefs == null)
		{
            List<IChangelistRef> changeRefs = new ArrayList<IChangelistRef>(getActivityNames().length);
            for (String activityName : getActivityNames())
            {
                changeRefs.add(new ChangelistRefById(activityName));
            }
            changelistRefs = changeRefs.toArray(new IChangelistRef[changeRefs.size()]);
        }
        return changelistRefs;
    }

    /**
     * Supplies empty include and exclude patterns to the superclass.
     */
    @Override
    public String getInclude()
    {
        return "";
    }

    @Override
    public String getExclude()
    {
        return "";
    }

    @Override
    public void validate() throws ValidationException
    {
        // Rejects an empty name list before the inherited validation runs.
        if(ArrayUtils.isEmpty(getActivityNames()))
            throw new ValidationException("Specify one or more activities to upload."); //$NON-NLS-1$

        super.validate();
    }

    /**
     * Caches the configuration from the first call; later calls ignore their monitor and return
     * the same object.
     */
    @Override
    protected ClearCaseClientConfiguration getClientConfiguration(IProgressMonitor monitor) throws ScmConfigurationException
    {
        if(clientConfig == null)
            clientConfig = (ClearCaseClientConfiguration)requireScm(ClearCaseSystem.INSTANCE, monitor);
        return clientConfig;
    }

    /**
     * Of 10 progress units, 2 go to resolving activities and 8 to the inherited upload.
     * initActivities must run first so changelistRefs already holds resolved objects, not id-based
     * references, when super.executeJson runs.
     */
    @Override
	protected int executeJson(Integer reviewId, IProgressMonitor monitor) throws CollabClientException {
        monitor.beginTask("Adding activities to review", 10);

        // Init activities
		initActivities(new SubProgressMonitor( monitor, 2 ));

        int result = super.executeJson(reviewId, new SubProgressMonitor(monitor, 8));

        monitor.done();

        return result;
    }
    private void initActivities(IProgressMonitor monitor) throws CollabClientException
	{
        // An exact, case-sensitive "all" anywhere in the list wins, and the other names are then
        // ignored.
        boolean doAll = false;
        for(String activityName : activityNames)
        {
            if(StringUtils.equals("all", activityName))   //$NON-NLS-1$
            {
                doAll = true;
                break;
            }
        }

        ClearCaseClientConfiguration clientConfig = getClientConfiguration(new SubProgressMonitor(monitor, 1));
        ClearCaseActivityRequest diffIntegrationRequest = null;

        List<ClearCaseActivity> activities;
        // Both "all" and diffintegration need the view's full activity list, which is fetched once
        // into a ClearCaseActivityRequest; without either, only the named activities are looked
        // up. With "all" that list collapses into a single activity, so exactly one changelist
        // results.
        if(doAll || diffIntegration)
        {
            ClearCaseActivityRequest request = new ClearCaseActivityRequest(clientConfig.getAllActivities(new SubProgressMonitor(monitor, 1)));
            if(doAll)
                activities = Collections.singletonList(request.getAllActivitesAsOne());
            else
                activities = request.getNamedActivities(Arrays.asList(getActivityNames()));
            if(diffIntegration)
                diffIntegrationRequest = request;
        }
        else
        {
            activities = clientConfig.getActivities(Arrays.asList(getActivityNames()), new SubProgressMonitor(monitor, 1));
        }

        List<IChangelistRef> changelists = new ArrayList<IChangelistRef>(activities.size());
        for(ClearCaseActivity act : activities)
        {
            ClearCaseChangelist changelist = new ClearCaseChangelist(clientConfig, act);
            // The full request is attached only when diffintegration is on, which gives each
            // changelist access to every activity in the view.
            if(diffIntegrationRequest != null)
                changelist.setActivityRequest(diffIntegrationRequest);

            changelists.add(new ChangelistRefByObject(changelist));
        }
        // Replaces any id-based array that getChangelists may already have cached.
        changelistRefs = changelists.toArray(new IChangelistRef[changelists.size()]);
	}
}
