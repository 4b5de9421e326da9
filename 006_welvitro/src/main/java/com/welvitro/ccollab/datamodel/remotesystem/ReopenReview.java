package com.welvitro.ccollab.datamodel.remotesystem;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.EnumSet;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Which events reopen a review. Stored as text of the form
 * "comment:false;pr update:true;commit comment:false", one "name:flag" pair per trigger.
 */
public class ReopenReview {

    private final Set<ReviewReopenTrigger> triggers;

    public ReopenReview(Set<ReviewReopenTrigger> triggers) {
        // EnumSet.copyOf throws on an empty collection that is not an EnumSet, hence the separate
        // empty case. The copy keeps later changes to the caller's set out of this setting.
        this.triggers = triggers.isEmpty() ? EnumSet.noneOf(ReviewReopenTrigger.class) : EnumSet.copyOf(triggers);
    }

    /**
     * Triggers not named in the text, and unknown names, are off.
     */
    @JsonCreator
    public static ReopenReview forValue(String value) {
        Set<ReviewReopenTrigger> triggers = EnumSet.noneOf(ReviewReopenTrigger.class);
        // Null text gives no pairs, and split drops empty parts, so ";;" is harmless.
        for (String pair : StringUtils.split(StringUtils.defaultString(value), ';')) {
            // A pair without a colon is read as off: the name is then the whole pair and the flag
            // text is empty.
            String name = StringUtils.substringBeforeLast(pair, ":").trim();
            // Only "true" in any case turns a trigger on; "yes", "1" or empty mean off.
            boolean on = Boolean.parseBoolean(StringUtils.substringAfterLast(pair, ":").trim());
            // Names compare case-insensitively. A later "name:false" does not undo an earlier
            // "name:true" for the same trigger.
            for (ReviewReopenTrigger trigger : ReviewReopenTrigger.values()) {
                if (on && trigger.getName().equalsIgnoreCase(name)) {
                    triggers.add(trigger);
                }
            }
        }
        return new ReopenReview(triggers);
    }

    public boolean reopenBy(ReviewReopenTrigger trigger) {
        return triggers.contains(trigger);
    }

    /**
     * A copy; changing it does not change this setting.
     */
    public Set<ReviewReopenTrigger> reopenBy() {
        return triggers.isEmpty() ? EnumSet.noneOf(ReviewReopenTrigger.class) : EnumSet.copyOf(triggers);
    }

    @JsonValue
    @Override
    public String toString() {
        // Every trigger is written in declaration order with its flag, off ones included.
        StringBuilder value = new StringBuilder();
        for (ReviewReopenTrigger trigger : ReviewReopenTrigger.values()) {
            if (value.length() > 0) {
                value.append(';');
            }
            value.append(trigger.getName()).append(':').append(triggers.contains(trigger));
        }
        return value.toString();
    }
}
