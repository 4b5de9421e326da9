package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.client.ICustomField;
import com.welvitro.ccollab.datamodel.client.ICustomFieldTarget;
import com.welvitro.ccollab.datamodel.client.listener.ICustomFieldListener;
import com.welvitro.util.ListenerMultiMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the custom field listeners of a target and tells them about changed values. Values are
 * keyed by field title.
 */
class CustomFieldTargetHelper {
    private final ICustomFieldTarget target;
    private final ListenerMultiMap<ICustomField, ICustomFieldListener> listeners = ListenerMultiMap.create();

    CustomFieldTargetHelper(ICustomFieldTarget target) {
        this.target = target;
    }

    void addCustomFieldListener(ICustomField customField, ICustomFieldListener listener) {
        listeners.put(customField, listener);
    }

    void removeCustomFieldListener(ICustomField customField, ICustomFieldListener listener) {
        listeners.remove(customField, listener);
    }

    /**
     * Makes values equal to otherValues (the complete new state): changed and new fields are
     * stored, fields missing from otherValues are removed.
     * @return one notification per changed field; a removed field is reported with no values
     */
    ArrayList<IUpdate> update(HashMap<String, HashSet<String>> values, HashMap<String, HashSet<String>> otherValues) {
        ArrayList<IUpdate> updates = Lists.newArrayList();
        // The union of both key sets, so titles present on only one side are visited too.
        Set<String> titles = new HashSet<String>(values.keySet());
        titles.addAll(otherValues.keySet());
        for (final String title : titles) {
            final HashSet<String> newValues = otherValues.get(title);
            // Handles a title missing on either side. Sets with equal contents count as unchanged
            // and give no update.
            if (Objects.equal(values.get(title), newValues)) {
                continue;
            }
            if (newValues == null) {
                values.remove(title);
            } else {
                // Stores otherValues' own set, not a copy, so both maps share the same set object.
                values.put(title, newValues);
            }
            // The change to values is applied now, but listeners are told only when the caller
            // runs the update. They are looked up at that time, not now.
            updates.add(new IUpdate() {
                @Override
                public void run() {
                    // A removed field is reported as an empty set, never null.
                    Set<String> reported = newValues == null ? Collections.<String>emptySet() : newValues;
                    for (Map.Entry<ICustomField, List<ICustomFieldListener>> entry : listeners.getListeners().entrySet()) {
                        // Listeners are matched by field title, so every registered field with
                        // this title is notified.
                        if (title.equals(entry.getKey().getTitle())) {
                            for (ICustomFieldListener listener : entry.getValue()) {
                                listener.customFieldValueChanged(target, entry.getKey(), reported);
                            }
                        }
                    }
                }
            });
        }
        return updates;
    }
}
