/*
 * Builds the default text stored for system-generated comments and defect events, acting as a
 * CommentType visitor with one visit method per comment type. Most visit methods read context from
 * the fields (actor, review, version, defect, checklist item, paths, changelist, remote relation)
 * and pass plain values to a static doVisit method, which formats the message with MessageFormat
 * or String.format and, for most types, HTML-escapes it. The user comment, file annotation,
 * checklist change, remote system comment, document conversion, rebase squash and comment delete
 * visits return the caller's comment unchanged. Which constructor was used decides which visits
 * have the context they read.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.gwt.safehtml.ExtendedSafeHtmlUtils;
import com.welvitro.util.PathUtils;
import com.welvitro.util.Strings;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * It provides default text for comments and defect change events.
 * </p>
 */
public class CommentTextFactory implements CommentType.ICommentTypeVisitor<String> {

	public static final String CHEKLIST_ADDED_COMMENT = "** Checklist '%s' was added to review **";
	public static final String CHEKLIST_REMOVED_COMMENT = "** Checklist '%s' was deleted from review **";
	/**
	 * A null actor makes every message that names the actor show "Someone" instead.
	 */
	private final User actor;
	/**
	 * comment is what the pass-through visits and visitAccept's siblings return as-is; commentText
	 * is read only by visitDeclinedToSign, as the decline reason.
	 */
	private String comment, commentText;
	private Review review;
	private Version version;
	private Defect defect;
    private ReviewChecklistItem reviewChecklistItem;
    private List<String> pathList;
	private Changelist changelist;
	/**
	 * Set only by the ten-argument constructor, and dereferenced by visitPullRequestAdded and
	 * visitPullRequestRemoved, so those visits need an instance built that way.
	 */
	private RemoteSystemReviewRelation reviewRelation;

	/**
	 * <p>
	 * Params can be null if they are not used.
	 * </p>
	 */
	public CommentTextFactory(User actor, String comment, Review review, Version version, Defect defect,
	    ReviewChecklistItem reviewChecklistItem, List<String> pathList, Changelist changelist) {
		// Leaves commentText and reviewRelation null, so a decline message built from this
		// instance never has a reason part.
		this.actor = actor;
		this.comment = comment;
		this.review = review;
		this.version = version;
		this.defect = defect;
        this.reviewChecklistItem = reviewChecklistItem;
        this.pathList = pathList;
		this.changelist = changelist;
	}

	public CommentTextFactory(
		User actor, String comment,
		Review review, Version version,
		Defect defect, ReviewChecklistItem reviewChecklistItem,
		List<String> pathList, Changelist changelist, String commentText, RemoteSystemReviewRelation reviewRelation) {

		this.actor = actor;
		this.comment = comment;
		this.review = review;
		this.version = version;
		this.defect = defect;
		this.reviewChecklistItem = reviewChecklistItem;
		this.pathList = pathList;
		this.changelist = changelist;
		this.commentText = commentText;
		this.reviewRelation = reviewRelation;
	}
    /**
     * Sets only actor and commentText; comment, review, defect and the rest stay null, so the
     * pass-through visits return null and visits that read the other context need one of the
     * longer constructors.
     */
    public CommentTextFactory(
	    User actor, String comment
	    ) {

	    this.actor = actor;
		this.commentText = comment;
	}
	
    /**
     * Only doVisitFilesRemoved uses this: the paths go through
     * PathUtils.truncateToSmallestUniquePaths and are joined with ", ".
     */
    private static String getPathsText(List<String> pathList)
    {
    	return StringUtils.join(PathUtils.truncateToSmallestUniquePaths(pathList), ", ");
    }
    
    private String getActorName()
    {
        return (null == actor) ? "Someone" : actor.getDisplayName();
    }

    private String getCommentText() {
    	return commentText;
    }

    /**
     * Returns "" without a defect. With an assignee the summary becomes "displayName (login) /
     * summary"; tag brackets are then removed from that combined string but not from
     * getHTMLText(), which is prepended with no separator.
     */
    private String getDefectText()
    {
        if (defect == null)
            return "";
        String userDefinedFieldsString = defect.getUserDefinedFieldsSummary();
        User assignee = defect.getAssignee();
        if ( Objects.nonNull( assignee ) )
        {
        	userDefinedFieldsString =
        		assignee.getDisplayName() + " "
        			+ "(" + assignee.getLogin() + ") "
        			+ "/ "+ userDefinedFieldsString;
        }
        // strip tag brackets from the field summary
        if (!StringUtils.isEmpty(userDefinedFieldsString))
	        userDefinedFieldsString = ExtendedSafeHtmlUtils.removeTagBrackets(userDefinedFieldsString);
        
        return defect.getHTMLText() + userDefinedFieldsString;
    }
    
    /**
     * -1 marks a missing defect, so the message then reads "D-1".
     */
    private int getDefectId()
    {
        return defect == null ? -1 : defect.getId();
    }

	private String getChecklistItemTitle() {
		return null == this.reviewChecklistItem ? "" : this.reviewChecklistItem.getTitle();
	}

	private String getChecklistTitle() {
		return null == this.reviewChecklistItem || this.reviewChecklistItem.getChecklist() == null ?
            "" : this.reviewChecklistItem.getChecklist().getTitle();
    }

    @Override
    public String visitFileRename() {
		return doVisitFileRename(getActorName(), this.version);
    }
    
	@SuppressWarnings({"HardCodedStringLiteral", "MethodReturnAlwaysConstant"})
	static String doVisitFileRename(String actorName, Version version) {
		String message = MessageFormat.format(
			"** New version of {0} was uploaded by {1}, file was renamed to {2}",
			version.getPreviousVersion().getFilePath(), actorName,
			version.getFilePath());
		return StringEscapeUtils.escapeHtml(message);
	}

	/**
	 * Requires review to be set; every defect visit except visitDefectMarkExternal and
	 * visitDefectMarkNotExternal reads it.
	 */
	private String getDefectLabelSingular() {
	    return review.getEngine().getSystemGlobals().getDefectLabelSingular();
    }
    
	@SuppressWarnings("HardCodedStringLiteral")
	static String doVisitUserComment(String commentText) {
		return commentText;
	}

	@Override
	public String visitUserComment() {
		return doVisitUserComment(comment);
	}

	static String doVisitFileAnnotation(String commentText) {
		return commentText;
	}

	@Override
	public String visitFileAnnotation() {
		return doVisitFileAnnotation(comment);
	}

	private static final String ACCEPTED_COMMENT = "** Accepted ** %s";

	@SuppressWarnings({"HardCodedStringLiteral", "MethodReturnAlwaysConstant"})
	static String doVisitAccept(String comment) {
		return comment;
	}

	/**
	 * Without a version or changelist the identifier is "", leaving "** Accepted ** " with a
	 * trailing space; this text is not HTML-escaped.
	 */
	@Override
	public String visitAccept() {
		String comment =
				String.format(
						ACCEPTED_COMMENT,
						(version != null && version.getChangelist() != null) ? version.getChangelist().getFormattedIdentifier()
								: "");

		return doVisitAccept(comment);
	}

	static String doVisitMarkRead() {
		// The returned text carries a backslash before each asterisk, unlike the other fixed
		// messages.
		return "\\*\\* marked as read \\*\\*";
	}

	@Override
	public String visitMarkRead() {
		return doVisitMarkRead();
	}

	/**
	 * A non-blank versionInfo wins and gives a one-line message that is not HTML-escaped; only a
	 * null or blank one leads to the per-file list, which then needs pathList and changelist to be
	 * non-null.
	 */
	static String doVisitFileUpload(String actorName, String versionInfo, List<String> pathList, Changelist changelist) {
		if (StringUtils.isNotBlank(versionInfo))
			return MessageFormat.format("** New version uploaded: {0} **", versionInfo);
		else
			return createFilesUploadComment(actorName, pathList, changelist);
	}

	private static String createFilesUploadComment(String actorName, List<String> pathList, Changelist changelist) {
		// Example: a blank actor, an empty SCM identifier, changelist id 42 and three paths give
		// "** New versions uploaded (42): Someone uploaded 3 files: **" followed by the paths
		// joined with ",\n"; one path gives "1 file". The whole message, paths included, is then
		// HTML-escaped.
		actorName = StringUtils.isBlank(actorName) ? "Someone" : actorName;
		String uploadIdentifier = StringUtils.isEmpty(changelist.getScmIdentifier())
		                              ? changelist.getId().toString()
		                              : changelist.getScmIdentifier();
		String message = MessageFormat.format(
				"** New versions uploaded ({0}): {1} uploaded {2} {2,choice,1#file|1<files}: **\n{3}",
				uploadIdentifier, actorName, pathList.size(), StringUtils.join(pathList, ",\n"));
		return StringEscapeUtils.escapeHtml(message);
	}

	@Override
	public String visitFileUpload() { // TODO: check if pathlist has only directories, report according to it?
		// versionInfo stays null unless both review and version are set, which sends
		// doVisitFileUpload to the file-list form. For a local version with two related versions
		// returned, versionNum is 3 and the text is the ordinal text for 3 plus " upload"; other
		// versions use the formatted SCM version.
		String versionInfo = null;
		if (review != null && version != null) {
			if (version.isLocalVersion()) {
				int versionNum = review.getReviewableRelatedVersions(version, false).length + 1;
				versionInfo = Strings.getOrdinalText(versionNum) + " upload";
			} else {
				versionInfo = version.getFormattedScmVersion();
			}
		}

		return doVisitFileUpload(getActorName(), versionInfo, pathList, changelist);
	}

	@SuppressWarnings({"HardCodedStringLiteral", "MethodReturnAlwaysConstant"})
	static String doVisitFilesRemoved(String actorName, List<String> pathList) {
		// The count comes from the full list while the names come from getPathsText; two paths
		// give "removed a version of 2 files:".
		String message = MessageFormat.format("** File versions removed: {0} removed a version of "
			+ "{1} {1,choice,1#file|1<files}: {2} **",
			actorName, pathList.size(), getPathsText(pathList));
		return StringEscapeUtils.escapeHtml(message);
	}

	@Override
	public String visitFilesRemoved() { // TODO: check if pathlist has only directories, report according to it?
		return doVisitFilesRemoved(getActorName(), pathList);
	}

	@SuppressWarnings({"MethodReturnAlwaysConstant", "HardCodedStringLiteral"})
	static String doVisitDefectNew(String defectLabelSingular, int defectId, String defectText) {
		// The "#" pattern prints the id without grouping, so 12345 appears as "D12345" rather than
		// "D12,345"; unlike the mark messages, this text is not HTML-escaped.
		return MessageFormat.format("Created {0} D{1,number,#}: {2}", defectLabelSingular, defectId, defectText);
	}

	@Override
	public String visitDefectNew() {
		return doVisitDefectNew(getDefectLabelSingular(), getDefectId(), getDefectText());
	}

	@SuppressWarnings("HardCodedStringLiteral")
	static String doVisitDefectChange(String defectLabelSingular, int defectId, String defectText) {
		return MessageFormat.format("Updated {0} D{1,number,#}: {2}", defectLabelSingular, defectId, defectText);
	}

	@Override
	public String visitDefectChange() {
		return doVisitDefectChange(getDefectLabelSingular(), getDefectId(), getDefectText());
	}

	@SuppressWarnings({"HardCodedStringLiteral", "MethodReturnAlwaysConstant"})
	static String doVisitDefectDelete(String defectLabelSingular, int defectId) {
		// capitalize upper-cases only the first letter of the label, since it opens the message.
		return MessageFormat.format("** {0} D{1,number,#} deleted **", StringUtils.capitalize(defectLabelSingular),
				defectId);
	}

	@Override
	public String visitDefectDelete() {
		return doVisitDefectDelete(getDefectLabelSingular(), getDefectId());
	}

	@SuppressWarnings({"HardCodedStringLiteral", "MethodReturnAlwaysConstant"})
	static String doVisitDefectMarkFixed(String defectLabelSingular, int defectId) {
		String message = MessageFormat.format("Marked {0} fixed: D{1,number,#}", defectLabelSingular, defectId);
		return StringEscapeUtils.escapeHtml(message);
	}

	@Override
	public String visitDefectMarkFixed() {
		return doVisitDefectMarkFixed(getDefectLabelSingular(), getDefectId());
	}

	@SuppressWarnings({"HardCodedStringLiteral", "MethodReturnAlwaysConstant"})
	static String doVisitDefectMarkReject(String defectLabelSingular, int defectId) {
		String message = MessageFormat.format("Marked {0} rejected: D{1,number,#}", defectLabelSingular, defectId);
		return StringEscapeUtils.escapeHtml(message);
	}

	@Override
	public String visitDefectMarkReject() {
		return doVisitDefectMarkReject(getDefectLabelSingular(), getDefectId());
	}

	@SuppressWarnings({"HardCodedStringLiteral", "MethodReturnAlwaysConstant"})
	static String doVisitDefectMarkOpen(String defectLabelSingular, int defectId) {
		String message = MessageFormat.format("Marked {0} open: D{1,number,#}", defectLabelSingular, defectId);
		return StringEscapeUtils.escapeHtml(message);
	}

	@Override
	public String visitDefectMarkOpen() {
		return doVisitDefectMarkOpen(getDefectLabelSingular(), getDefectId());
	}

	@SuppressWarnings({"HardCodedStringLiteral", "MethodReturnAlwaysConstant"})
	static String doVisitDefectMarkExternal(int defectId, String externalName) {
		String message = MessageFormat.format("Tracked externally: D{0,number,#} as {1}", defectId, externalName);
		return StringEscapeUtils.escapeHtml(message);
	}

	@Override
	public String visitDefectMarkExternal() {
		// A missing defect gives an empty external name together with id -1.
		String externalName = (defect == null) ? "" : defect.getExternalName();
		return doVisitDefectMarkExternal(getDefectId(), externalName);
	}

	@SuppressWarnings({"HardCodedStringLiteral", "MethodReturnAlwaysConstant"})
	static String doVisitDefectMarkNotExternal(int defectId) {
		return MessageFormat.format("No longer tracked externally: D{0,number,#}", defectId);
	}

	@Override
	public String visitDefectMarkNotExternal() {
		return doVisitDefectMarkNotExternal(getDefectId());
	}

	@SuppressWarnings({"HardCodedStringLiteral", "MethodReturnAlwaysConstant"})
    static String doVisitSigned(String actorName, String date) {

        String sigComment =
                "** SIGNED - {0} - {1} **";

        String message = MessageFormat.format(sigComment, actorName, date);
        return StringEscapeUtils.escapeHtml(message);
    }

	@Override
    public String visitSigned() {

        // A new formatter is made on each call, and the stamp uses the default time zone, shown by
        // the z field.
        DateFormat f = new SimpleDateFormat( "yyyy-MM-dd - HH:mm:ss z" );
        Date now = new Date();
        return doVisitSigned(
        		getActorName(), f.format(now));
    }

	@SuppressWarnings({"HardCodedStringLiteral", "MethodReturnAlwaysConstant"})
    static String doVisitDeclinedToSign(String actorName, String date, String commentText) {

		String message = null;

        // A null or empty reason drops the "Reason" part; otherwise the reason is HTML-escaped
        // along with the rest of the message.
        if( StringUtils.isEmpty(commentText) ){

        	 String sigComment =
                     "** DECLINED - {0} - {1}**";

             message = MessageFormat.format(sigComment, actorName, date);
        }else{
        	String sigComment =
                    "** DECLINED - {0} - {1} - Reason: {2} **";

            message = MessageFormat.format(sigComment, actorName, date, commentText);
        }

        return StringEscapeUtils.escapeHtml(message);
    }

	@Override
	public String visitDeclinedToSign() {

        DateFormat f = new SimpleDateFormat( "yyyy-MM-dd - HH:mm:ss z" );
        Date now = new Date();
        return doVisitDeclinedToSign(
        		getActorName(),
        		f.format(now),
        		this.getCommentText());
    }

	@SuppressWarnings({ "HardCodedStringLiteral", "MethodReturnAlwaysConstant" })
	static String doVisitChecklistItemChecked(String testerName, String name, String title) {
		String message = MessageFormat.format (
				"** {0} marked checklist item {1} as done for checklist {2} **", testerName, name, title);
		return StringEscapeUtils.escapeHtml(message);
	}

	@Override
	public String visitChecklistItemChecked() {
		// A missing checklist item or checklist gives empty titles instead of failing.
		return doVisitChecklistItemChecked (getActorName(), getChecklistItemTitle(), getChecklistTitle());
	}

	@Override
	public String visitChecklistChanged() {
		return this.comment;
	}

	@SuppressWarnings({ "HardCodedStringLiteral", "MethodReturnAlwaysConstant" })
	static String doVisitChecklistItemUnhecked(String testerName, String name, String title) {
		String message = MessageFormat.format (
				"** {0} unmarked checklist item {1} for checklist {2} **", testerName, name, title);
		return StringEscapeUtils.escapeHtml(message);
	}

	@Override
	public String visitChecklistItemUnchecked() {
		// Same title lookup as the checked case, so missing checklist data again yields empty
		// titles.
		return doVisitChecklistItemUnhecked (getActorName(), getChecklistItemTitle(), getChecklistTitle());
	}

	static String doVisitCommentMoved() {
		return "** Moved **";
	}

	@Override
	public String visitCommentMoved() {
		return doVisitCommentMoved();
	}

	@Override
	public String visitRemoteSystemComment() {
		return this.comment;
	}

	@Override
	public String visitDocumentConversion(){
		return this.comment;
	}

	@Override
	public String visitRebaseSquashFileComment() {
		return this.comment;
	}

	@Override
	public String visitCommentDelete() {
		return this.comment;
	}

	@Override
	public String visitPullRequestAdded() {
		String message = MessageFormat.format("** {0} added {1} **",
				getActorName(),
				reviewRelation.getPullRequestInfo());
		return StringEscapeUtils.escapeHtml(message);
	}

	@Override
	public String visitPullRequestRemoved() {
		String message = MessageFormat.format("** {0} removed {1} **",
				getActorName(),
				reviewRelation.getPullRequestInfo());
		return StringEscapeUtils.escapeHtml(message);
	}
}
