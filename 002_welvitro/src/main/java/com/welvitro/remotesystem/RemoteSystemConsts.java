/*
 * Holds the fixed error texts for remote system links, items and pull requests. Some are plain
 * messages; those with %d or %s placeholders are templates for String.format.
 */
package com.welvitro.remotesystem;

public class RemoteSystemConsts {
    public static final String ERROR_REMOTE_SYSTEM_LINK_NOT_PROVIDED = "Remote system link ID was not provided.";
    public static final String ERROR_REMOTE_SYSTEM_NOT_PROVIDED = "Remote system ID was not provided.";
    public static final String ERROR_REF_NOT_PROVIDED = "Reference was not provided.";
    public static final String ERROR_REMOTE_SYSTEM_ITEM_ID_NOT_EXIST_FORMAT = "Remote system item with ID %d does not exist.";
    public static final String ERROR_REMOTE_SYSTEM_ID_NOT_EXIST_FORMAT = "Remote system with ID %d does not exist.";
    public static final String ERROR_REMOTE_SYSTEM_ID_NOT_EXIST_IN_DB_FORMAT = "Remote system with ID %d does not exist in database.";
    /**
     * Contains a %d placeholder even though its name lacks the FORMAT suffix, so it needs
     * String.format with an integer ID before it reads correctly.
     */
    public static final String ERROR_REMOTE_SYSTEM_ID_NOT_ENABLED_IN_REVIEW_TEMPLATE = "Remote system with ID %d is not enabled in review template.";
    public static final String ERROR_REMOTE_SYSTEM_ITEM_ID_REMOVE_FAIL_FORMAT = "Failed to remove a work item or a remote system item with ID %d.";
    /**
     * The numeric ID comes first and the review name second, so String.format(msg, 7L, "Alpha")
     * gives "...with ID 7, because review 'Alpha' is already completed."; a non-integer passed for
     * %d throws IllegalFormatConversionException.
     */
    public static final String ERROR_REVIEW_COMPLETED_CANNOT_REMOVE_REMOTE_SYSTEM = "Cannot remove remote system with ID %d, because review '%s' is already completed.";
    public static final String ERROR_COMMIT_LINKS_CANNOT_BE_REMOVED = "Commit links cannot be removed from reviews.";
    /**
     * Arguments go reference (%s) first, then remote system ID (%d), which is the reverse of the
     * completed-review message above.
     */
    public static final String ERROR_REMOTE_SYSTEM_ITEM_EXIST_FORMAT = "Remote system item with reference '%s' and remote system ID %d already exists.";
    public static final String ERROR_REMOTE_SYSTEM_ITEM_NOT_FOUND = "Remote system item with reference '%s' was not found";
    public static final String ERROR_PULL_REQUEST_EXIST_FORMAT = "Pull request #%s for remote system ID %d already linked to review.";
    public static final String ERROR_PULL_REQUEST_WRONG_FORMAT = "Pull request id should be a number.";
    public static final String ERROR_AZURE_IS_NOT_SUPPORTED = "Azure Pull requests can be added using pull request command only";
}
