/*
 * Gathers the fixed texts and limits for subscription forms. These cover validation and outcome
 * messages, field titles, button captions and tooltips. Each of the three group subscription kinds
 * (by author, by file pattern, by template) also gets a tab, its own token strings and a tutorial
 * made of ordered paragraphs. Every token constant holds a value equal to its own name, which
 * keeps the tokens distinct from one another. Only the two quantity limits are numeric; everything
 * else is display text, and one tutorial entry contains HTML markup.
 */
package com.welvitro.subscription;

public class SubscriptionConsts {
    /**
     * Raised for a username that matches no known user; SUBSCRIPTION_UNKNOWN_GROUP_MESSAGE and
     * SUBSCRIPTION_UNKNOWN_TEMPLATE_MESSAGE are the counterparts for groups and templates.
     */
    public static final String SUBSCRIPTION_UNKNOWN_USER_MESSAGE = "Unknown Collaborator username was specified.";
    /**
     * Disabled and read-only are separate notices: the first says existing subscriptions won't
     * take effect, the second says they cannot be edited at all.
     */
    public static final String SUBSCRIPTIONS_ARE_DISABLED = "Subscriptions are currently disabled and won't take effect";
    public static final String SUBSCRIPTIONS_ARE_READONLY = "Subscriptions are currently read-only and cannot be edited";
    /**
     * A single set of create, update and delete captions exists, not one set per subscription
     * kind.
     */
    public static final String SUBSCRIPTION_BUTTON_CREATE_TITLE = "Create New";
    public static final String SUBSCRIPTION_BUTTON_UPDATE_TITLE = "Update";
    public static final String SUBSCRIPTION_BUTTON_DELETE_TITLE = "Delete";
    /**
     * A file pattern must be an Ant-style expression, the same syntax the file tutorial below
     * explains with "*" within a directory and "**" across directories.
     */
    public static final String SUBSCRIPTION_INVALID_PATTERN_MESSAGE = "You must specify a valid Ant-style expression as files pattern.";
    public static final String SUBSCRIPTION_UNKNOWN_TEMPLATE_MESSAGE = "Unknown template was specified.";
    public static final String REVIEW_SUBSCRIPTION_INPUT_AUTHOR_TITLE = "Review Author";
    public static final String FILE_SUBSCRIPTION_INPUT_FILE_TITLE = "File Pattern";
    public static final String TEMPLATE_SUBSCRIPTION_INPUT_TEMPLATE_TITLE = "Review Template";
    public static final String GROUP_SUBSCRIPTION_INPUT_GROUP_TITLE = "Group";
    /**
     * The four CANNOT_RETRIEVE texts split along two axes, user versus group (review pool) and
     * author versus added files, so pick the one matching both.
     */
    public static final String CANNOT_RETRIEVE_USER_AUTHOR_SUBSCRIPTION_FROM_CLIENT = "Cannot retrieve author subscriptions from a client";
    public static final String CANNOT_RETRIEVE_GROUP_AUTHOR_SUBSCRIPTION_FROM_CLIENT = "Cannot retrieve review pool author subscriptions from a client";
    public static final String CANNOT_RETRIEVE_USER_FILE_SUBSCRIPTION_FROM_CLIENT = "Cannot retrieve added files subscriptions from a client";
    public static final String CANNOT_RETRIEVE_GROUP_FILE_SUBSCRIPTION_FROM_CLIENT = "Cannot retrieve review pool added files subscriptions from a client";

    /**
     * Failure texts don't say who owns the subscription, while the success texts come in a user
     * ("Your") variant here and a group variant further down.
     */
    public static final String SUBSCRIPTION_CREATED_FAIL = "Subscription was not created.";
    public static final String SUBSCRIPTION_EDITED_FAIL = "Subscription was not updated.";
    public static final String SUBSCRIPTION_DELETED_FAIL = "Subscription was not deleted.";
    public static final String USER_SUBSCRIPTION_CREATED_MESSAGE = "Your subscription was created.";
    public static final String USER_SUBSCRIPTION_UPDATED_MESSAGE = "Your subscription was updated.";
    public static final String USER_SUBSCRIPTION_DELETED_MESSAGE = "Your subscription was deleted.";

    // Group subscription

    public static final String SUBSCRIPTION_UNKNOWN_GROUP_MESSAGE = "Unknown group was specified.";
    /**
     * Paired int limits for the participant count a group subscription adds for a role, matching
     * the quantity input described by GROUP_SUBSCRIPTION_INPUT_QUANTITY_TOOLTIP; the minimum is 1,
     * so a count of zero lies below the range.
     */
    public static final int GROUP_SUBSCRIPTION_MIN_QUANTITY = 1;
    public static final int GROUP_SUBSCRIPTION_MAX_QUANTITY = 999;
    public static final String GROUP_SUBSCRIPTION_CREATED_MESSAGE = "Group subscription was created.";
    public static final String GROUP_SUBSCRIPTION_UPDATED_MESSAGE = "Group subscription was updated.";
    public static final String GROUP_SUBSCRIPTION_DELETED_MESSAGE = "Group subscription was deleted.";
    /**
     * Used when a group would get a subscription although it already has one.
     */
    public static final String GROUP_SUBSCRIPTION_MULTIPLE_MESSAGE = "This group already has a subscription.";

    /**
     * All three group subscription kinds share these role and quantity titles and tooltips, while
     * each kind has its own ROLE and QUANTITY tokens below.
     */
    public static final String GROUP_SUBSCRIPTION_INPUT_ROLE_TITLE = "Group Role";
    public static final String GROUP_SUBSCRIPTION_INPUT_ROLE_TOOLTIP = "Select the role to be added as when the review is created";
    public static final String GROUP_SUBSCRIPTION_INPUT_QUANTITY_TITLE = "Number of assignments";
    public static final String GROUP_SUBSCRIPTION_INPUT_QUANTITY_TOOLTIP = "Specify how many participants with this role to add.";

    // Review Group Subscriptions

    public static final String REVIEW_GROUP_SUBSCRIPTION_TAB_TOKEN = "REVIEW_GROUP_SUBSCRIPTION_TAB_TOKEN";
    public static final String REVIEW_GROUP_SUBSCRIPTION_TAB_TITLE = "Review Subscriptions";
    public static final String REVIEW_GROUP_SUBSCRIPTION_TAB_TOOLTIP = "Allows to subscribe groups to the reviews of particular authors.";

    public static final String REVIEW_GROUP_SUBSCRIPTION_INPUT_AUTHOR_TOKEN = "REVIEW_GROUP_SUBSCRIPTION_INPUT_AUTHOR_TOKEN";
    public static final String REVIEW_GROUP_SUBSCRIPTION_INPUT_AUTHOR_TOOLTIP =
            "Enter the login name of the user to whose reviews you want to subscribe";
    public static final String REVIEW_GROUP_SUBSCRIPTION_INPUT_ROLE_TOKEN = "REVIEW_GROUP_SUBSCRIPTION_INPUT_ROLE_TOKEN";
    public static final String REVIEW_GROUP_SUBSCRIPTION_INPUT_QUANTITY_TOKEN = "REVIEW_GROUP_SUBSCRIPTION_INPUT_QUANTITY_TOKEN";
    public static final String REVIEW_GROUP_SUBSCRIPTION_BUTTON_DELETE_TOKEN = "REVIEW_GROUP_SUBSCRIPTION_BUTTON_DELETE_TOKEN";
    /**
     * Paragraphs are in display order; the last one states that a review with no authors falls
     * back to the name of its creator.
     */
    public static final String[] REVIEW_GROUP_SUBSCRIPTION_TUTORIAL = {
            "Author-based review pool subscriptions allow group to be automatically included in reviews where a given user is an author." ,
            "Select the login name of the user to whose reviews group would be subscribed." ,
            "Select the role type to be added as when the review is created and specify how many participants with this role type to add. Keep in mind that actual role names may vary depending on role configuration.",
            "If no authors are selected for a given review, the subscription will use the name of the review creator instead."
    };

    // File Group Subscriptions
    public static final String FILE_GROUP_SUBSCRIPTION_TAB_TOKEN = "FILE_GROUP_SUBSCRIPTION_TAB_TOKEN";
    public static final String FILE_GROUP_SUBSCRIPTION_TAB_TITLE = "File Subscriptions";
    public static final String FILE_GROUP_SUBSCRIPTION_TAB_TOOLTIP = "Allows to subscribe groups to the reviews where particular files are under review.";

    public static final String FILE_GROUP_SUBSCRIPTION_INPUT_FILE_TOKEN = "FILE_GROUP_SUBSCRIPTION_INPUT_FILE_TOKEN";
    public static final String FILE_GROUP_SUBSCRIPTION_INPUT_FILE_TOOLTIP =
            "Enter a pattern to match the file(s) of interest within the review.";
    public static final String FILE_GROUP_SUBSCRIPTION_INPUT_ROLE_TOKEN = "FILE_GROUP_SUBSCRIPTION_INPUT_ROLE_TOKEN";
    public static final String FILE_GROUP_SUBSCRIPTION_INPUT_QUANTITY_TOKEN = "FILE_GROUP_SUBSCRIPTION_INPUT_QUANTITY_TOKEN";
    public static final String FILE_GROUP_SUBSCRIPTION_BUTTON_DELETE_TOKEN = "FILE_GROUP_SUBSCRIPTION_BUTTON_DELETE_TOKEN";
    /**
     * The second entry embeds an HTML anchor and escaped double quotes, so it reads correctly only
     * where HTML is rendered; the third warns that patterns starting with wildcards slow
     * subscription processing.
     */
    public static final String[] FILE_GROUP_SUBSCRIPTION_TUTORIAL = {
            "File-based review pool subscriptions allow group to be automatically included in reviews where particular files are under review.",
            "Select an <a href='http://ant.apache.org/manual/dirtasks.html#patterns'>Ant-style expression</a> as the pattern to match the file(s) of interest. Ant-style expressions can include \"*\" to match any substring within a given directory, or \"**\" to match any substring of any length, ignoring directory separators." ,
            "If possible, avoid beginning the pattern with wildcard characters as it can significantly decrease the performance of subscription processing.",
            "Select the role type to be added as when the review is created and specify how many participants with this role type to add. Keep in mind that actual role names may vary depending on role configuration."
    };

    // Template Group Subscriptions
    public static final String TEMPLATE_GROUP_SUBSCRIPTION_TAB_TOKEN = "TEMPLATE_GROUP_SUBSCRIPTION_TAB_TOKEN";
    public static final String TEMPLATE_GROUP_SUBSCRIPTION_TAB_TITLE = "Template Subscriptions";
    public static final String TEMPLATE_GROUP_SUBSCRIPTION_TAB_TOOLTIP = "Allows to subscribe groups to the reviews having a particular template.";

    public static final String TEMPLATE_GROUP_SUBSCRIPTION_INPUT_TEMPLATE_TOKEN = "TEMPLATE_GROUP_SUBSCRIPTION_INPUT_TEMPLATE_TOKEN";
    public static final String TEMPLATE_GROUP_SUBSCRIPTION_INPUT_TEMPLATE_TOOLTIP =
            "Select the name of review template to which a group will be subscribed.";
    public static final String TEMPLATE_GROUP_SUBSCRIPTION_INPUT_ROLE_TOKEN = "TEMPLATE_GROUP_SUBSCRIPTION_INPUT_ROLE_TOKEN";
    public static final String TEMPLATE_GROUP_SUBSCRIPTION_INPUT_QUANTITY_TOKEN = "TEMPLATE_GROUP_SUBSCRIPTION_INPUT_QUANTITY_TOKEN";
    public static final String TEMPLATE_GROUP_SUBSCRIPTION_BUTTON_DELETE_TOKEN = "TEMPLATE_GROUP_SUBSCRIPTION_BUTTON_DELETE_TOKEN";
    /**
     * Has three paragraphs, one fewer than the author and file tutorials, and its second repeats
     * TEMPLATE_GROUP_SUBSCRIPTION_INPUT_TEMPLATE_TOOLTIP word for word.
     */
    public static final String[] TEMPLATE_GROUP_SUBSCRIPTION_TUTORIAL = {
            "Template-based review pool subscriptions allow group to be automatically included in reviews having a particular template." ,
            "Select the name of review template to which a group will be subscribed." ,
            "Select the role type to be added as when the review is created and specify how many participants with this role type to add. Keep in mind that actual role names may vary depending on role configuration."
    };
}
