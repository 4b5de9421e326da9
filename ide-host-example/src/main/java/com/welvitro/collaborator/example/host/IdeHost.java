package com.welvitro.collaborator.example.host;

import com.welvitro.beans.ScmOptions;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryChangelist;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryFile;
import com.welvitro.ccollab.datamodel.client.IScmMaterials;
import com.welvitro.ccollab.datamodel.client.IVersion;
import com.welvitro.ccollab.datamodel.client.impl.DMActionItem;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewFile;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewSummary;
import com.welvitro.collaborator.Collaborator;
import com.welvitro.collaborator.JsonAPIHandler;
import com.welvitro.collaborator.jobs.AbstractActionItemsRefreshJob;
import com.welvitro.collaborator.jobs.AddToNewOrExistingReviewJob;
import com.welvitro.collaborator.jobs.FileRefreshJob;
import com.welvitro.collaborator.jobs.ReviewRefreshJob;
import com.welvitro.collaborator.json.interfaces.user.response.UserInfo;
import com.welvitro.collaborator.preferences.PreferenceConstants;
import com.welvitro.collaborator.preferences.PrefsHelper;
import com.welvitro.collaborator.scm.ScmChangeAdapter;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.ScmUtils;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;

/**
 * What the IDE does with the plug-in, inside the framework: it configures the server connection,
 * registers its action items job and runs the plug-in's jobs. The launcher outside the framework
 * calls these methods; they take and return plain Java values.
 */
public final class IdeHost {

	/** Data model changes are applied on the thread that ran the refresh. */
	private static final Executor UPDATE_EXECUTOR = Runnable::run;

	/**
	 * This is set by configure. refreshActionItems needs it, and a later configure replaces it.
	 */
	private static ActionItemsRefreshJob actionItemsJob;
	/**
	 * This is set by login. addFiles and addCommit pass it to their jobs, so login must be called
	 * before them.
	 */
	private static UserInfo user;
	/** The reviews opened in this host, with the jobs that keep them up to date. */
	private static final Map<Integer, ReviewRefreshJob> reviewJobs = new HashMap<Integer, ReviewRefreshJob>();
	private static final Map<Integer, DMReviewSummary> reviews = new HashMap<Integer, DMReviewSummary>();
	/** The review files opened in this host by review and version id, with their refresh jobs */
	private static final Map<String, FileRefreshJob> fileJobs = new HashMap<String, FileRefreshJob>();
	private static final Map<String, DMReviewFile> files = new HashMap<String, DMReviewFile>();

	private IdeHost() {
	}

	/**
	 * The host's part before any job: the server connection in the instance preferences, and the
	 * action items job that the plug-in's model changes schedule.
	 */
	public static void configure(String url, String login, String password) {
		IEclipsePreferences prefs = PrefsHelper.getEclipsePrefsNode();
		prefs.put(PreferenceConstants.P_URL, url);
		prefs.put(PreferenceConstants.P_USER, login);
		prefs.put(PreferenceConstants.P_PASSWORD, password);
		actionItemsJob = new ActionItemsRefreshJob();
	}

	/** @return the class of the client interface the plug-in uses */
	public static String clientInterface() {
		return Collaborator.getClientInterface().getClass().getName();
	}

	/** @return the login of the user logged in */
	public static String login() {
		user = Collaborator.jsonLogin();
		return user.getLogin();
	}

	/**
	 * Adds the files to the review (a new review for null) as supporting documents.
	 * @return the id of the review
	 */
	public static int addFiles(Integer reviewId, List<String> paths) throws Exception {
		List<File> documents = new ArrayList<File>();
		for (String path : paths) {
			documents.add(new File(path).getAbsoluteFile());
		}
		AddToNewOrExistingReviewJob job = new AddToNewOrExistingReviewJob(user, reviewId,
				new ScmChangeAdapter(new IScmChangelist[0], "files", null), documents);
		runOnce(job);
		// runOnce has already thrown if the job failed, so the review info is read from a
		// finished, successful run.
		return job.getReviewInfo().getReviewId();
	}

	/**
	 * Adds a commit of the working copy's repository to the review (a new review for null).
	 * @return the id of the review
	 */
	public static int addCommit(Integer reviewId, String workingCopy, String revision) throws Exception {
		ScmOptions options = new ScmOptions();
		IScmClientConfiguration config = ScmUtils.requireScm(new File(workingCopy), options, null, new NullProgressMonitor(), ScmUtils.SCMS);
		IScmChangelist commit = config.getChangelist(revision, new NullProgressMonitor());
		AddToNewOrExistingReviewJob job = new AddToNewOrExistingReviewJob(user, reviewId,
				new ScmChangeAdapter(new IScmChangelist[] {commit}, revision, options), new ArrayList<File>());
		runOnce(job);
		return job.getReviewInfo().getReviewId();
	}

	/**
	 * Opens the review on its first call; each call runs its refresh job once.
	 * @return the latest version ids of the review's files by their paths
	 */
	public static Map<String, Integer> refreshReview(int reviewId) throws Exception {
		// The first call fetches the summary and creates its job. Later calls reuse both, and the
		// job updates that same summary through UPDATE_EXECUTOR.
		if (!reviews.containsKey(reviewId)) {
			DMReviewSummary summary = JsonAPIHandler.getReviewSummary(reviewId);
			reviews.put(reviewId, summary);
			reviewJobs.put(reviewId, new ReviewRefreshJob(summary, JsonAPIHandler.getClientSystemGlobals(), UPDATE_EXECUTOR));
		}
		runOnce(reviewJobs.get(reviewId));
		// A TreeMap keeps the paths sorted, which decides the entry the launcher takes first.
		Map<String, Integer> latest = new TreeMap<String, Integer>();
		for (IScmMaterials materials : reviews.get(reviewId).getMaterials()) {
			for (IReviewSummaryChangelist changelist : materials.getChangelists()) {
				// A path found in two changelists with latest ids 12 and 15 maps to 15.
				for (IReviewSummaryFile file : changelist.getFiles()) {
					// the changelists come in the data model's map order, not by age: the highest version id is the newest
					latest.merge(file.getPath(), file.getLatestVersionId(), Math::max);
				}
			}
		}
		return latest;
	}

	/**
	 * Opens the review's file of the version on its first call; each call runs its refresh job once.
	 * @return the ids of the file's versions
	 */
	public static List<Integer> refreshFile(int reviewId, int versionId) throws Exception {
		// For example, review 7 and version 15 give "7/15". Another version of the same file gets
		// its own entry and its own job.
		String key = reviewId + "/" + versionId;
		if (!files.containsKey(key)) {
			DMReviewFile file = JsonAPIHandler.getReviewFile(reviewId, versionId);
			files.put(key, file);
			fileJobs.put(key, new FileRefreshJob(file, UPDATE_EXECUTOR));
		}
		runOnce(fileJobs.get(key));
		List<Integer> versionIds = new ArrayList<Integer>();
		for (IVersion version : files.get(key).getVersions()) {
			versionIds.add(version.getId());
		}
		return versionIds;
	}

	/** @return the review ids of the current user's action items */
	public static List<Integer> refreshActionItems() throws Exception {
		// The plug-in schedules this job, not runOnce, so the listener is added first to catch the
		// end of its run.
		final CountDownLatch done = new CountDownLatch(1);
		JobChangeAdapter listener = new JobChangeAdapter() {
			@Override
			public void done(IJobChangeEvent event) {
				done.countDown();
			}
		};
		actionItemsJob.addJobChangeListener(listener);
		try {
			AbstractActionItemsRefreshJob.refreshActionItems();
			// If the wait times out, the result checked below is that of an earlier run, or null
			// if the job has never run.
			done.await(60, TimeUnit.SECONDS);
		} finally {
			actionItemsJob.removeJobChangeListener(listener);
		}
		check(actionItemsJob.getResult());
		List<Integer> reviewIds = new ArrayList<Integer>();
		for (DMActionItem item : actionItemsJob.getActionItems()) {
			reviewIds.add(item.getReviewId());
		}
		return reviewIds;
	}

	/** @return the content of a version of the review's file, through the plug-in's content cache */
	public static String content(int reviewId, int versionId) throws Exception {
		// The file is fetched anew on every call, not taken from the files map.
		IVersion version = JsonAPIHandler.getReviewFile(reviewId, versionId).getVersion(versionId);
		try (InputStream in = Collaborator.getContentManager().getContent(version, new NullProgressMonitor()).getContent()) {
			// The content is decoded as UTF-8, and the stream is closed by the try block.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Changes a preference of the plug-in for this run, as its preference page does. */
	public static void setPreference(String key, String value) {
		PrefsHelper.getEclipsePrefsNode().put(key, value);
	}

	/**
	 * Schedules the job, waits for its run to end and stops a refresh job from running again.
	 */
	private static void runOnce(Job job) throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		// An array lets the anonymous listener store the result. countDown before await makes that
		// write visible here.
		final IStatus[] result = new IStatus[1];
		JobChangeAdapter listener = new JobChangeAdapter() {
			@Override
			public void done(IJobChangeEvent event) {
				result[0] = event.getResult();
				done.countDown();
			}
		};
		// The listener is added before scheduling, so the done event of a quick run is not missed.
		job.addJobChangeListener(listener);
		try {
			job.schedule();
			if (!done.await(120, TimeUnit.SECONDS)) {
				// Even on a timeout, the finally block below still removes the listener and
				// cancels the job.
				throw new IllegalStateException(job.getName() + " did not finish");
			}
		} finally {
			job.removeJobChangeListener(listener);
			// Cancelling stops a refresh job that has scheduled itself again, so it runs only when
			// the next call schedules it.
			job.cancel();
		}
		check(result[0]);
	}

	/**
	 * Fails with the messages of a status that is not OK or INFO, its first exception as the cause.
	 */
	private static void check(IStatus status) {
		// A null result means no done event arrived for the run that was waited on.
		if (status == null) {
			throw new IllegalStateException("The job has no result");
		}
		// WARNING, ERROR and CANCEL fail; OK and INFO pass.
		if (status.getSeverity() >= IStatus.WARNING) {
			StringBuilder message = new StringBuilder(status.getMessage());
			Throwable cause = status.getException();
			// Child messages are appended after ": ". The cause is the status's own exception, or
			// else the first one found among the children.
			for (IStatus child : status.getChildren()) {
				message.append(": ").append(child.getMessage());
				cause = cause != null ? cause : child.getException();
			}
			throw new IllegalStateException(message.toString(), cause);
		}
	}
}
