/*
 * Describes a checklist: items as a list and as an Integer-keyed map, custom fields, and a
 * mandatory flag.
 */
package com.welvitro.ccollab.datamodel.client;

import java.util.List;
import java.util.Map;

public interface IReviewChecklist {
    Integer getId();

    String getTitle();

    List<? extends IChecklistItem> getChecklistItems();

    Map<Integer, ? extends IChecklistItem> getChecklistItemsMap();

    List<? extends ICustomField> getChecklistCustomFields();

    boolean isMandatory();
}
