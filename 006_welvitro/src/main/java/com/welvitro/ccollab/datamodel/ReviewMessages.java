/*
 * Holds the fixed English messages that the review utilities in this package report when they
 * refuse access to a review or a change to it. Changes covered include the review itself, its
 * participants, its checklist, its general information and its remote system links. Each constant
 * is package-private, so only code in this package can read it. Constants containing %s are format
 * templates that need one value filled in before display, and the rest are shown as they stand.
 */
package com.welvitro.ccollab.datamodel;

/**
 * A holder for all static messages used by the review object utilities
 */
public class ReviewMessages {

	// REVIEW ACCESS
	final static String CANNOT_ACCESS_THE_REVIEW = "Cannot access the review";

	// REVIEW MODIFICATION MESSAGES
	final static String REVIEW_NOT_ALLOWED_TO_MODIFY_BY_ROLE = "Your role, %s, is not allowed to modify the review.";
	/**
	 * In role-based refusals like this one, %s takes the role name, e.g. a role named Observer
	 * gives "Your role, Observer, is not allowed to modify the review checklist."
	 */
	final static String CHECKLIST_NOT_ALLOWED_TO_MODIFY_BY_ROLE = "Your role, %s, is not allowed to modify the review checklist.";
	final static String PARTICIPANTS_NOT_ALLOWED_TO_MODIFY_BY_ROLE = "Your role, %s, is not allowed to modify review participants.";
	final static String PARTICIPANTS_NOT_ALLOWED_TO_MODIFY_BY_NON_PARTICIPANT = "Cannot modify the review participants because you are not a participant of the review.";
	final static String REVIEW_NOT_ALLOWED_TO_MODIFY_BY_ANONYMOUS_USER = "Cannot modify a review if you are anonymous.";
	final static String PARTICIPANTS_NOT_ALLOWED_TO_MODIFY_BY_ANONYMOUS_USER = "Cannot modify review participants if you are anonymous.";
	final static String REVIEW_NOT_ALLOWED_TO_MODIFY_COMPLETED = "Cannot modify review after it has been completed.";
	final static String PARTICIPANTS_NOT_ALLOWED_TO_MODIFY_COMPLETED_REVIEW = "Cannot modify review participants after it has been completed.";
	/**
	 * Here %s completes the phrase after "has been", so it needs a past-tense phase word, e.g.
	 * "cancelled" gives "Cannot modify review after it has been cancelled."
	 */
	final static String REVIEW_NOT_ALLOWED_TO_MODIFY_WRONG_PHASE = "Cannot modify review after it has been %s.";
	final static String PARTICIPANTS_NOT_ALLOWED_TO_MODIFY_WRONG_PHASE = "Cannot modify review participants after it has been %s.";
	final static String CHECKLIST_NOT_ALLOWED_TO_MODIFY_BY_NOT_PARTICIPANT = "Cannot modify the review checklist because you are not a participant of that review.";
	final static String GENERAL_INFO_NOT_ALLOWED_TO_MODIFY_BY_NOT_PARTICIPANT = "Cannot modify the review general information because you are not a participant of that review.";
	final static String REVIEW_NOT_ALLOWED_TO_MODIFY_BY_SECURITY_SETTINGS = "Cannot modify review due to security settings.";
	final static String REVIEW_NOT_ALLOWED_TO_MODIFY_BY_GROUP_SECURITY = "Cannot modify review unless you are a participant, an author, a member of the associated group, or an administrator.";

	/**
	 * The remote system link messages follow the same pattern as the participant ones. They cover
	 * an anonymous user, a completed review, a role via %s, a non-participant and a phase via %s.
	 */
	final static String REMOTE_SYSTEM_LINKS_NOT_ALLOWED_TO_MODIFY_BY_ANONYMOUS_USER = "Cannot modify review remote system links if you are anonymous.";
	final static String REMOTE_SYSTEM_LINKS_NOT_ALLOWED_TO_MODIFY_COMPLETED_REVIEW = "Cannot modify review remote system links after it has been completed.";
	final static String REMOTE_SYSTEM_LINKS_NOT_ALLOWED_TO_MODIFY_BY_ROLE = "Your role, %s, is not allowed to modify review remote system links.";
	final static String REMOTE_SYSTEM_LINKS_NOT_ALLOWED_TO_MODIFY_BY_NON_PARTICIPANT = "Cannot modify the review review system links because you are not a participant of the review.";
	final static String REMOTE_SYSTEM_LINKS_NOT_ALLOWED_TO_MODIFY_WRONG_PHASE = "Cannot modify review participants after it has been %s.";

}
