/*
 * Describes the columns of a project action-item table by display title, whether each is shown by
 * default and whether users may hide it. The static helpers filter values() in declaration order
 * and return the matching titles.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public enum ProjectActionItemColumn
{
    PROJECT("Project", true, false),
    CREATOR("Creator", true, true),
    CREATION_DATE("Creation Date", false, true),
    ROLE("My Role", true, true),
    STATUS("Phase", true, true);

    private final String title;
    private final boolean isDefault;
    private final boolean canBeHidden;

    ProjectActionItemColumn(String title, boolean isDefault, boolean canBeHidden)
    {
        this.title = title;
        this.isDefault = isDefault;
        this.canBeHidden = canBeHidden;
    }

    public String getTitle()
    {
        return title;
    }

    public boolean isDefault()
    {
        return isDefault;
    }

    public boolean isCanBeHidden()
    {
        return canBeHidden;
    }

    /**
     * Project is left out because it cannot be hidden.
     */
    public static List<String> getConfigurableColumns()
    {
        return Stream.of(values())
                .filter(ProjectActionItemColumn::isCanBeHidden)
                .map(ProjectActionItemColumn::getTitle)
                .collect(Collectors.toList());
    }

    public static List<String> getDefaultColumns()
    {
        return Stream.of(values())
                .filter(ProjectActionItemColumn::isDefault)
                .map(ProjectActionItemColumn::getTitle)
                .collect(Collectors.toList());
    }

    /**
     * Both filters must hold: PROJECT is default but not hideable, and CREATION_DATE is hideable
     * but not default, so the result is Creator, My Role, Phase.
     */
    public static List<String> getDefaultConfigurableColumns()
    {
        return Stream.of(values())
                .filter(ProjectActionItemColumn::isDefault)
                .filter(ProjectActionItemColumn::isCanBeHidden)
                .map(ProjectActionItemColumn::getTitle)
                .collect(Collectors.toList());
    }

    /**
     * Matches the display title exactly and case-sensitively, so "Phase" gives STATUS; an unknown
     * or null title gives null.
     */
    public static ProjectActionItemColumn getColumnByTitle(String title)
    {
        return Stream.of(values())
                .filter(actionItemColumn -> actionItemColumn.getTitle().equals(title))
                .findFirst()
                .orElse(null);
    }
}
