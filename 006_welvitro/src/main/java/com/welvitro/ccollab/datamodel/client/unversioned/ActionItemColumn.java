/*
 * Defines the columns of the action item table, each with a display title and two flags: whether
 * it is shown by default and whether the user may hide it. The static helpers filter the constants
 * in declaration order and return titles, so every list follows the order declared here.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public enum ActionItemColumn {
    /**
     * The only column that can't be hidden; it is also one of the defaults.
     */
    REVIEW      ("Review",     true,    false),
    PROGRESS    ("Progress",   true,    true),
    AUTHOR      ("Author",     true,    true),
    ROLE        ("My Role",    true,    true),
    CREATION_DATE("Creation Date", false, true),
    PHASE       ("Phase",      true,    true),
    DEADLINE    ("Deadline",   false,   true),
    LAST_ACTIVITY("Last Activity",  false, true),
    GROUP       ("Group",      false,   true),
    PROJECT     ("Project",    false,   true),
    ;

    private final String title;
    private final boolean isDefault;
    private final boolean canBeHidden;

    ActionItemColumn(String title, boolean isDefault, boolean canBeHidden) {
        this.title = title;
        this.isDefault = isDefault;
        this.canBeHidden = canBeHidden;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isCanBeHidden() {
        return canBeHidden;
    }

    /**
     * Gives the titles of columns that may be hidden, nine in all, from "Progress" to "Project",
     * leaving out only "Review".
     */
    public static List<String> getConfigurableColumns() {
        return Stream.of(ActionItemColumn.values()).filter(ActionItemColumn::isCanBeHidden).map(ActionItemColumn::getTitle)
                .collect(Collectors.toList());
    }

    /**
     * Gives five titles: Review, Progress, Author, My Role and Phase.
     */
    public static List<String> getDefaultColumns() {
        return Stream.of(ActionItemColumn.values()).filter(ActionItemColumn::isDefault).map(ActionItemColumn::getTitle)
                .collect(Collectors.toList());
    }

    /**
     * Applies both filters, so of the five defaults "Review" drops out and four titles remain.
     */
    public static List<String> getDefaultConfigurableColumns() {
        return Stream.of(ActionItemColumn.values())
                .filter(ActionItemColumn::isDefault)
                .filter(ActionItemColumn::isCanBeHidden)
                .map(ActionItemColumn::getTitle)
                .collect(Collectors.toList());
    }

    /**
     * Matches the exact, case-sensitive title: "My Role" gives ROLE, while "Role" or a null title
     * gives null.
     */
    public static ActionItemColumn getColumnByTitle(String title) {
        return Stream.of(ActionItemColumn.values()).filter(actionItemColumn -> actionItemColumn.getTitle().equals(title)).findFirst()
                .orElse(null);
    }
}
