/*
 * Holds one custom field value given as a key=value spec. create parses the spec with
 * CUSTOM_FIELD_SPEC; the key becomes the title and the rest the raw value, which is split on '|'
 * only when asked for multi-selection values. Equality and hashing use both key and raw value.
 */
package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.ccollab.datamodel.MetaDataDescription;
import com.welvitro.util.Strings;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class CustomFieldRefBySpec implements ICustomFieldRef {

    /**
     * The key is everything before the first '=' and must be non-empty; the value is the rest, may
     * be empty, and may hold further '=' signs or line breaks. For a=b=c the key is a and the
     * value is b=c, while =x fails.
     */
    public static CustomFieldRefBySpec create(String spec) throws ConversionException {
        final Matcher matcher = CUSTOM_FIELD_SPEC.matcher(spec);
        if (!matcher.matches()) throw new ConversionException("Could not parse Custom Field.  Expected 'key=value'");
        return new CustomFieldRefBySpec(matcher.group(1), matcher.group(2));
    }

    private String key;
    private String rawValue;

    public CustomFieldRefBySpec(String key, String rawValue) {
        this.key = key;
        this.rawValue = rawValue;
    }

    public String getTitle() {
        return key;
    }

    public Set<String> getRawValues() {
        final Set<String> values = new HashSet<String>();
        values.add(rawValue);
        return values;
    }

    /**
     * Multi-selection fields split the raw value; every other type keeps it whole as a single
     * immutable value.
     */
    public Set<String> getValues(MetaDataDescription.Type type) {
        if (type == MetaDataDescription.Type.MULTI_SELECTION) return getValues();
        else return Collections.singleton(rawValue);
    }

    /**
     * A spec carries no user or checklist item, so both of these getters return null.
     */
    public String getUser() {
        return null;
    }

    /**
     * A LinkedHashSet keeps the first-seen order of the '|'-separated entries and collapses
     * repeated ones.
     */
    public Set<String> getValues() {
        final Set<String> values = new LinkedHashSet<String>();
        Strings.fillCollectionByToken(values, rawValue, "|");
        return values;
    }

    public Integer getChecklistItemId() {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof CustomFieldRefBySpec) &&
                new EqualsBuilder().append(key, ((CustomFieldRefBySpec) obj).key).
                        append(rawValue, ((CustomFieldRefBySpec) obj).rawValue).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(key).append(rawValue).toHashCode();
    }

    private static final Pattern CUSTOM_FIELD_SPEC = Pattern.compile("([^=]+)=(.*)", Pattern.DOTALL);
}
