package com.welvitro.ccollab.datamodel.client.listener.adapter;

import com.welvitro.ccollab.datamodel.client.ICustomField;
import com.welvitro.ccollab.datamodel.client.ICustomFieldTarget;
import com.welvitro.ccollab.datamodel.client.listener.ICustomFieldListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * No-op custom field listener, so a subclass overrides only what it needs; init replays the
 * current values into any listener.
 */
public class CustomFieldAdapter implements ICustomFieldListener {
  public void customFieldValueChanged(ICustomFieldTarget target, ICustomField customField, Set<String> values) {}

  /**
   * Tells the listener the field's current values, as if they had just been set; no values are
   * passed as an empty set.
   */
  public static void init(ICustomFieldTarget target, ICustomField customField, ICustomFieldListener listener) {
    HashSet<String> values = target.getCustomFieldValue(customField);
    // The empty set cannot be changed, so a listener must not add to the set it receives.
    listener.customFieldValueChanged(target, customField, values == null ? Collections.<String>emptySet() : values);
  }
}
