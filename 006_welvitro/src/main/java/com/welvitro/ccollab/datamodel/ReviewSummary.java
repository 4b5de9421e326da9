package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.PublishState;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalFileHistory;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalVersion;
import com.welvitro.linecount.ITextLinesCounter;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Snapshot of a review's metrics, computed once in the constructor. Counts are kept twice: "all"
 * groups cover every version, "current" groups cover only the most recent version of each file.
 */
public class ReviewSummary {

	/**
	 * Decides whether a comment's publish state counts: sent comments are counted and redacted
	 * ones are not.
	 */
	private static final PublishState.IPublishStateVisitor<Boolean> IS_COUNTED_FOR_METRICS = new PublishState.IPublishStateVisitor<Boolean>() {
		@Override
		public Boolean visitSent() {
			return true;
		}

		@Override
		public Boolean visitRedacted() {
			return false;
		}
	};

	/**
	 * Loads everything from the review up front. Later calls read these stored values, so the
	 * summary does not track later changes to the review.
	 */
	public ReviewSummary(Review review) {
		List<Assignment> assignments = review.getDistinctUserAssignments();
		List<Defect> defects = review.getDefects();
		List<Changelist> changelists = review.getChangelists();
        List<Version> mostRecentVersions = review.getMostRecentVersions();
        List<Version> allVersions = review.getAllVersions();

		List<Activity> activity = review.getActivity();

		Activity.Summary act = Activity.getSummary(activity);
		List<RemoteSystemReviewRelation> remoteSystemItems = review.getRemoteSystemItems();

		this.review = review;
		this.defects = defects;
		this.activity = activity.toArray(Activity.EMPTY_ARRAY);
		this.assignments = assignments.toArray(Assignment.EMPTY_ARRAY);

		// Seconds are widened to long before multiplying so the millisecond total cannot overflow
		// int. For example, 3600 + 1800 + 600 seconds gives 6,000,000 ms.
		totalActivityMs = ( act.secondsForAuthor + act.secondsForReview + act.secondsForPassive ) * (long)1000;
		totalReviewerMs = act.secondsForReview * (long)1000;
		// Must run after totalActivityMs is set, because computeWallClockDurationMs reads it.
		wallClockDurationMs = computeWallClockDurationMs(act);
		numCurrentChangelists = changelists.size();
        // The current pass runs first and the all-versions pass second. Each pass writes only its
        // own groups, so the order does not change the result.
        setVersionCounts(mostRecentVersions, false);
        setVersionCounts(allVersions, true);
        setDefectCounts(defects);

		firstActivityDate = act.startDate;
		lastActivityDate = act.endDate;
		this.remoteSystemItems = remoteSystemItems.toArray(new RemoteSystemReviewRelation[0]);
		// Compute metrics
        setDenominatorMetricsLatestVersions(mostRecentVersions);
        setDenominatorMetricsAllVersions(allVersions);
        // Indexed in parallel with the assignments array, so entry i holds the time for
        // assignments[i].
        manMsByAssignment = new long[assignments.size()];

        for (Activity activityItem : activity) {
            User currUser = activityItem.getUser();

            // An activity is credited to the first assignment with the same user. The list holds
            // distinct user assignments, so no time is counted twice. Activity by users with no
            // assignment is dropped.
            for (int assignIdx = 0; assignIdx < assignments.size(); assignIdx++) {
                if (assignments.get(assignIdx).getUser().equals(currUser)) {
                    manMsByAssignment[assignIdx] += activityItem.getDurationSeconds() * 1000L;
                    break;
                }
            }

        }

        // count the comments that are counted in metrics and have been sent
        for (Comment comment : review.getComments()) {
            // A comment counts only if its type is counted in the metrics summary and it has been
            // sent. Redacted comments never count.
            if (comment.getType().isCountedInMetricsSummary() &&
                    comment.getPublishState().accept(IS_COUNTED_FOR_METRICS)) {
                numComments++;
            }
        }

	}

	/**
	 * Returns 0 when the total activity is negative. Otherwise it uses the span from first to last
	 * activity when that span is positive, and falls back to the longest single category. For
	 * example, with no span and author 120 s, review 300 s and passive 60 s, the result is 300,000
	 * ms.
	 */
	private long computeWallClockDurationMs(Activity.Summary activitySummary) {
		if (totalActivityMs < 0) {
			return 0;
		}

		// use the span between the first and last activity when it is positive
		if (activitySummary.endDate.getTime() - activitySummary.startDate.getTime() > 0) {
			return activitySummary.endDate.getTime() - activitySummary.startDate.getTime();
		}

		// otherwise, choose the maximum of the activity durations
		return getMaxTimeValue(activitySummary);
	}

	private long getMaxTimeValue(Activity.Summary activitySummary) {
		return Math.max(Math.max(activitySummary.secondsForAuthor, activitySummary.secondsForReview),
							 activitySummary.secondsForPassive) * 1000L;
	}

    /**
     * Fills both the "current" group and the "all" group's changedDenominator. Versions without
     * metrics are skipped entirely.
     */
    private void setDenominatorMetricsLatestVersions(List<Version> versions) {
        for (Version version : versions) {
            FileMetrics metrics = version.getMetrics();
            if (metrics != null) {
                // metricsGroup is the all-versions group for this file type. In this method only
                // its changedDenominator is updated.
                MetricsGroup metricsGroup = getFiletypeMetricsForVersion(version, true);
                MetricsGroup currentVersionMetrics = getFiletypeMetricsForVersion(version, false);

                if (version.isDocument()) {
                    // Documents contribute page counts, not lines.
                    currentVersionMetrics.denominator += metrics.getPages();
                } else if (version.isBinary() || version.isImage() || version.isRemoteUrl()) {
                    // Binary, image and URL versions each count as one unit.
                    currentVersionMetrics.denominator++;
                } else {
                    // The "all" changed count always uses the stored lines-affected figure,
                    // whatever the previous version is.
                    metricsGroup.changedDenominator += metrics.getLinesAffected();
                    currentVersionMetrics.denominator += metrics.getLines();

                    LogicalFileHistory fileHistory = review.getCanonicalLogicalFileHistory(version);
                    LogicalVersion logicalVersion = fileHistory.getLogicalVersion(version);
                    Version previous = logicalVersion.getPrevious() == null ? null : logicalVersion.getPrevious().getRealVersion();

                    // With no earlier real version, the whole affected-lines figure counts as
                    // changed. Otherwise the change is measured against the previous version.
                    if (previous == null) {
                        currentVersionMetrics.changedDenominator += metrics.getLinesAffected();
                    } else {
                        ITextLinesCounter textLinesCounter = version.getEngine().getTextLinesCounter();
                        ITextLinesCounter.Counts counts = textLinesCounter.count(version.asContentSource(), previous.asContentSource());
                        // Added, modified and removed lines are summed. For example, 10 added, 4
                        // modified and 3 removed gives 17.
                        currentVersionMetrics.changedDenominator += counts.linesAdded + counts.linesModified + counts.linesRemoved;
                    }

                }
            }
        }
    }

	/**
	 * Adds only to the "all" groups' denominators. Versions without metrics are skipped.
	 */
	public void setDenominatorMetricsAllVersions(List<Version> versions) {
		for (Version version : versions) {
			FileMetrics metrics = version.getMetrics();
			if (metrics != null) {
				MetricsGroup metricsGroup = getFiletypeMetricsForVersion(version, true);

				if (version.isDocument()) {
					metricsGroup.denominator += metrics.getPages();
				} else if (version.isBinary() || version.isImage() || version.isRemoteUrl()) {
					metricsGroup.denominator++;
				} else {
					metricsGroup.denominator += metrics.getLines();
				}
			}
		}
	}

	/**
	 * Sets the overall count from the list size, then counts per file type. The overall total
	 * therefore equals the sum of the type counts.
	 */
	private void setVersionCounts(List<Version> versions, boolean allVersions) {
        int numVersions = versions.size();
	    if (allVersions) {
            allVersionsMetrics.versions =  numVersions;
        } else {
            currentVersionsMetrics.versions = numVersions;
        }
       for (Version version : versions) {
           getFiletypeMetricsForVersion(version, allVersions).versions++;
       }
    }

    /**
     * The overall defect totals include defects with no version. The per-type counts include only
     * defects tied to a version, so the type counts may sum to less than the total.
     */
    private void setDefectCounts(List<Defect> defects) {
        allVersionsMetrics.defects = defects.size();
        currentVersionsMetrics.defects = defects.size();
        for (Defect defect : defects) {
            Version version = defect.getVersion();
            if (version != null) {
                // A defect is counted in both the all and current groups of its type, even if its
                // version is not the latest.
                MetricsGroup allVersions = getFiletypeMetricsForVersion(version, true);
                allVersions.defects++;
                MetricsGroup currVersions = getFiletypeMetricsForVersion(version, false);
                currVersions.defects++;
            }
        }
    }

    /**
     * Order matters: image is checked first, then URL, document and binary, and code is the
     * fallback. A version matching several tests lands in the first group that matches.
     */
    private MetricsGroup getFiletypeMetricsForVersion(Version version, boolean allVersions) {
        if (allVersions) {
            if (version.isImage()) {
                return allImagesMetrics;
            } else if (version.isRemoteUrl()) {
                return allUrlMetrics;
            } else if (version.isDocument()) {
                return allDocumentMetrics;
            } else if (version.isBinary()) {
                return allBinaryMetrics;
            } else {
                return allCodeMetrics;
            }
        } else {
            if (version.isImage()) {
                return currentImagesMetrics;
            } else if (version.isRemoteUrl()) {
                return currentUrlMetrics;
            } else if (version.isDocument()) {
                return currentDocumentMetrics;
            } else if (version.isBinary()) {
                return currentBinaryMetrics;
            } else {
                return currentCodeMetrics;
            }
        }
    }


	public Review getReview() {
		return review;
	}

	public int getNumDefects() {
		return defects.size();
	}

	/**
	 * Return all defects associated with the source
	 */
	public List<Defect> getDefects() {
		return Collections.unmodifiableList(defects);
	}

	/**
	 * Return all remote system items associated with the source
	 */
	public RemoteSystemReviewRelation[] getRemoteSystemItems() {
		// Returns a copy, so callers cannot change the stored array.
		return this.remoteSystemItems == null ? null : this.remoteSystemItems.clone();
	}


	/**
	 * Return an array of all the Assignments that must complete the review.
	 *
	 * @return array of assignments
	 */
	public Assignment[] getAssignments() {
		return assignments == null ? null : assignments.clone();
	}

	/**
	 * Return an array of Activities relevant to the Review
	 *
	 * @return array of activities
	 */
	public Activity[] getActivity() {
		return activity == null ? null : activity.clone();
	}

	/**
	 * Return the date of the earliest activity on the Review
	 *
	 * @return first activity date. Can be null if no activity exists
	 */
	public Date getFirstActivityDate() {
		return firstActivityDate == null ? null : (Date) firstActivityDate.clone();
	}

	/**
	 * Return the date of the latest activity on the Review
	 *
	 * @return last activity date. Can be null if no activity exists
	 */
	public Date getLastActivityDate() {
		return lastActivityDate == null ? null : (Date) lastActivityDate.clone();
	}

	/**
	 * Return the amount of time spent by each assignment recorded by activity
	 */
	public long[] getManMsByAssignment() {
		return manMsByAssignment == null ? null : manMsByAssignment.clone();
	}

	/**
	 * Return the total number of lines of code (in the latest revision of the file considered as a single object; can be source file or a common base version of a delta)
	 * @param allVersions - If we only count latest versions or all versions
	 * @return The total lines of code
	 */
	public int getLocTotal(boolean allVersions) {
        return allVersions ? allCodeMetrics.denominator : currentCodeMetrics.denominator;
	}

	public int getPages(boolean allVersions) {
        return allVersions ? allDocumentMetrics.denominator : currentDocumentMetrics.denominator;
	}

	/**
	 * Return the total number of lines that changed (between the source and delta; deltas are treated as whole file objects)
	 * @param allVersions - If we only count changes over current versions or also over all versions
	 * @return The lines changed
	 */
	public int getLocChanged(boolean allVersions) {
        return allVersions ? allCodeMetrics.changedDenominator : currentCodeMetrics.changedDenominator;
	}

	/**
	 * Return the total number of kLoc (in the latest revision of the file considered as a single object; can be source file or a common base version of a delta)
	 * @return The total kLoc
	 */
	public double getKLocTotal(boolean allVersions) {
		// Uses a double divisor to avoid integer division. For example, 2500 lines gives 2.5 kLoc.
		return getLocTotal(allVersions) / 1000.0;
	}

	/**
	 * Return the total number of pages (for the latest revision of the document considered as a single object)
	 *
	 * @return The total pages
	 */
    public int getPagesTotal(boolean allVersions) {
		if (allVersions) {
			return allDocumentMetrics.denominator;
		} else {
			return currentDocumentMetrics.denominator;
		}
	}

	/**
	 * Return the total number of kLoc that changed (between the source and delta; deltas are treated as whole file objects)
	 *
	 * @return The kLoc changed
	 */
	public double getKLocChanged(boolean allVersions) {
		return getLocChanged(allVersions) / 1000.0;
	}

	/**
	 * Return the total number of reviewer hours--the total time spent on the review by all reviewers (Activity \"for Review\")
	 *
	 * @return The manhours
	 */
	public double getManHours() {
		// There are 3,600,000 ms in an hour. For example, 5,400,000 ms gives 1.5 hours.
		return getReviewerActivityMs() / 3600000.0;
	}

	/**
	 * Return the total time spent on the review by all participants
	 *
	 * @return The total activity time in ms
	 */
	public long getTotalActivityMs() {
		return totalActivityMs;
	}

	/**
	 * Return the total time spent on the review by all reviewers
	 *
	 * @return The reviewer activity time in ms
	 */
	public long getReviewerActivityMs() {
		return totalReviewerMs;
	}

	/**
	 * Return the wall clock time of the review: the span from the earliest to the latest activity date,
	 * or the longest activity duration if that span is not positive
	 * @return the calendar time in ms for this review
	 */
	public long getWallClockDurationMs() {
		return wallClockDurationMs;
	}

	/**
	 * Return the number of changelists in this review
	 *
	 * @return The number of changelists
	 */
	public int getNumCurrentChangelists() {
		return numCurrentChangelists;
	}

	/**
	 * Return the number of most current versions in this review
	 *
	 * @return The number of most current versions. This excludes old versions of File Versions.
	 */
	public int getNumCurrentVersions() {
		return currentVersionsMetrics.versions;
	}

	/**
	 * Return the number of total versions in this review
	 *
	 * @return The number of all versions
	 */
	public int getNumTotalVersions() {
        return allVersionsMetrics.versions;
	}

    /**
	 * Return the number of code versions in this review
	 * @return The number of code versions
	 */
	public int getNumCodeVersions() {
		return allCodeMetrics.versions;
	}

    /**
             * Return the number of current code versions in this review
             * @return The number of code versions
             */
    public int getNumCurrentCodeVersions() {
        return currentCodeMetrics.versions;
    }

    /**
	 * Return the number of URL versions in this review
	 * @return The number of URL versions
	 */
	public int getNumUrlVersions() {
		return allUrlMetrics.versions;
	}

    /**
     * Return the number of current URL versions in this review
     * @return The number of URL versions
     */
    public int getNumCurrentUrlVersions() {
        return currentUrlMetrics.versions;
    }


	/**
	 * Return the number of image versions in this review
	 * @return The number of image versions
	 */
	public int getNumImageVersions() { return allImagesMetrics.versions; }

    /**
     * Return the number of currently latest image versions in this review
     * @return The number of currently latest image versions
     */
    public int getNumCurrentImageVersions() { return currentImagesMetrics.versions; }

	/**
	 * Return the number of document versions in this review
	 * @return The number of document versions
	 */
	public int getNumDocumentVersions() { return allDocumentMetrics.versions; }

    /**
     * Return the number of current document versions in this review
     * @return The number of current document versions
     */
    public int getNumCurrentDocumentVersions() { return currentDocumentMetrics.versions; }
    /**
     * Return the number of binary versions in this review
     * @return The number of binary versions
     */
    public int getNumBinaryVersions() { return allBinaryMetrics.versions; }

    /**
     * Return the number of current binary versions in this review
     * @return The number of current binary versions
     */
    public int getNumCurrentBinaryVersions() { return currentBinaryMetrics.versions; }

	/**
	 * Return the total number of defects associated with code versions in this review
	 * @return The number of defects associated with code versions
	 */
	public int getNumCodeDefects() {
		return allCodeMetrics.defects;
	}

	/**
	 * Return the number of defects associated with document versions in this review
	 * @return The number of defects associated with document versions
	 */
	public int getNumDocumentDefects() {
		return allDocumentMetrics.defects;
	}

	/**
	 * Return the number of defects associated with URL versions in this review
	 * @return The number of defects associated with URL versions
	 */
	public int getNumUrlDefects() {
		return allUrlMetrics.defects;
	}

	/**
	 * Return the number of defects associated with image versions in this review
	 * @return The number of defects associated with image versions
	 */
	public int getNumImageDefects() { return allImagesMetrics.defects; }

    /**
     * Return the number of defects associated with binary versions in this review
     * @return The number of defects associated with binary versions
     */
    public int getNumBinaryDefects() { return allBinaryMetrics.defects; }

	/**
	 * Return the number of defects found per manhour
	 * @return The number of defects per manhour
	 */
	public double getDefectsPerManHour() {
		// Uses the overall defect count, including defects with no version. Zero reviewer time
		// gives Infinity or NaN, not an exception.
		return allVersionsMetrics.defects / getManHours();
	}

	/**
	 * Return the number of defects associated with code versions divided by the total kLoc of these code versions
	 * @return The total number of defects associated with code versions divided by the total kLoc of these code versions
	 */
	public double getDefectsPerKLocTotal(boolean allVersions) {
		// Floating division, so zero kLoc gives Infinity or NaN rather than an exception.
		return getNumCodeDefects() / getKLocTotal(allVersions);
	}


	/**
	 * Return the number of defects associated with document versions divided by the number of pages of all document versions
	 * @return The number of defects associated with document versions divided by the number of pages of all document versions
	 */
	public double getDefectsPerDocumentPage(boolean allVersions) {
		return (double) getNumDocumentDefects() / getPagesTotal(allVersions);
	}

	/**
	 * Return the number of defects associated with image versions divided by the number of image versions
	 * @return The number of defects associated with image versions divided by the number of image versions
	 */
	public double getDefectsPerImage(boolean allVersions) {
		int version = allVersions ? getNumImageVersions() : getNumCurrentImageVersions();
		// Always divides the all-versions image defect count, even when allVersions is false.
		return (double) allImagesMetrics.defects / version;
	}

	/**
	 * Return the number of defects associated with url versions divided by the number of url versions
	 * @return The number of defects associated with url versions divided by the number of url versions
	 */
	public double getDefectsPerURL(boolean allVersions) {
		int version = allVersions ? getNumUrlVersions() : getNumCurrentUrlVersions();
		return (double) getNumUrlDefects() / version;
	}

    /**
     * Return the number of defects associated with binary versions divided by the number of binary versions
     *
     * @return The number of defects associated with binary versions divided by the number of binary versions
     */
    public double getDefectsPerBinaryFile(boolean allVersions) {
        int version = allVersions ? getNumBinaryVersions() : getNumCurrentBinaryVersions();
        // Always divides the all-versions binary defect count, even when allVersions is false.
        return (double) allBinaryMetrics.defects / version;
    }

	/**
	 * Return the number of defects associated with code versions divided by the total kLoc changed
	 * @param allVersions - whether to use common base delta sizes or all deltas in the denominator
	 * @return The number of defects associated with code versions divided by the total kLoc changed
	 */
	public double getDefectsPerKLocChanged(boolean allVersions) {
		return getNumCodeDefects() / getKLocChanged(allVersions);
	}

	/**
	 * Return the number of kLoc reviewed (total) per reviewer man hour
	 * @return The number of kLoc reviewed (total) per reviewer man hour
	 */
	public double getKLocTotalPerManHour(boolean allVersions) {
		return getKLocTotal(allVersions) / getManHours();
	}

	/**
	 * Return the number of kLoc reviewed (changed) per reviewer man hour
	 * @return The number of kLoc reviewed (changed) per reviewer man hour
	 */
	public double getKLocChangedPerManHour(boolean allVersions) {
		return getKLocChanged(allVersions) / getManHours();
	}

	/**
	 * Return the number of lines of code (in the latest revision of the file considered as a single object; can be source file or a common base version of a delta) reviewed per manhour
	 * @return The number of Loc reviewed per manhour
	 */
	public long getLocTotalPerManHour(boolean allVersions) {
        // The double result is cast to long. A fraction is cut off, and Infinity becomes
        // Long.MAX_VALUE.
        return (long) (getLocTotal(allVersions) / getManHours());
    }

	/**
	 * Return the number of lines of code that changed (between the source and delta; deltas are treated as whole file objects) reviewed per manhour
	 * @return The number of changed Loc reviewed per manhour
	 */
	public long getLocChangedPerManHour(boolean allVersions) {
        return (long) (getLocChanged(allVersions) / getManHours());
    }


    /**
	 * Return the number of pages reviewed per manhour
	 * @return The number of pages reviewed per manhour
	 */
	public double getPagesPerManHour(boolean allVersions) {
		return getPages(allVersions) / getManHours();
	}

	/**
	 * Return the number of images reviewed per manhour
	 * @return The number of images reviewed per manhour
	 */
	public double getImagesPerManHour(boolean allVersions) {
		int version = allVersions ? getNumImageVersions() : getNumCurrentImageVersions();
		return version / getManHours();
	}

	/**
	 * Return the number of URLs reviewed per manhour
	 * @return The number of URLs reviewed per manhour
	 */
	public double getUrlsPerManHour(boolean allVersions) {
		int version = allVersions ? getNumUrlVersions() : getNumCurrentUrlVersions();
		return version / getManHours();
	}

	/**
	 * Return the number of binary file versions reviewed per manhour
	 * @return The number of binary versions reviewed per manhour
	 */
	public double getBinariesPerManHour(boolean allVersions) {
		int version = allVersions ? getNumBinaryVersions() : getNumCurrentBinaryVersions();
		return version / getManHours();
	}

    /**
     * Returns total number of comments for the review not including private and those
     * that are not sent out
     */
    public int getNumComments() {
        return numComments;
    }

    /**
     * Default is 0 and is incremented only in the constructor.
     */
    int numComments;

    int numCurrentChangelists = 0;
	/**
	 * Holds the counters for one file type and scope. denominator is lines, pages or item count,
	 * depending on the type.
	 */
	private static class MetricsGroup {
		int versions = 0;
		int denominator = 0;
		int changedDenominator = 0;
		int defects = 0;
	}

	long totalActivityMs;
	long totalReviewerMs;
	long wallClockDurationMs;
	Date firstActivityDate;
	Date lastActivityDate;

	Review review;
	List<Defect> defects;
	Activity[] activity;
	Assignment[] assignments;
	long[] manMsByAssignment;
	RemoteSystemReviewRelation[] remoteSystemItems;
    private MetricsGroup allVersionsMetrics = new MetricsGroup();
    private MetricsGroup currentVersionsMetrics = new MetricsGroup();
    private MetricsGroup allBinaryMetrics = new MetricsGroup();
    private MetricsGroup currentBinaryMetrics = new MetricsGroup();
    private MetricsGroup allCodeMetrics = new MetricsGroup();
    private MetricsGroup currentCodeMetrics = new MetricsGroup();
    private MetricsGroup allDocumentMetrics = new MetricsGroup();
    private MetricsGroup currentDocumentMetrics = new MetricsGroup();
    private MetricsGroup allImagesMetrics = new MetricsGroup();
    private MetricsGroup currentImagesMetrics = new MetricsGroup();
    private MetricsGroup allUrlMetrics = new MetricsGroup();
    private MetricsGroup currentUrlMetrics = new MetricsGroup();
}
