package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.ICustomField;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;

import java.util.Set;
import java.util.regex.Pattern;

/**
 * Custom field holding one line of text, with a length range and optionally a pattern the text
 * must match.
 */
@SuppressWarnings("serial")
@Convertible
public class DMCustomFieldString extends DMCustomFieldStringBig implements IsSerializable {

    static final DMCustomFieldType TYPE = DMCustomFieldType.STRING;

    @Convert
    private Pattern validator;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private DMCustomFieldString() {
    }

    /**
     * @param validator pattern a value must match as a whole; null for none
     */
    public DMCustomFieldString(DMCustomField.InitData superInitData, String defaultValue, Integer minimumLength, Integer maximumLength,
                               Pattern validator) {
        super(superInitData, defaultValue, minimumLength, maximumLength);
        this.validator = validator;
    }

    public Pattern getValidator() {
        return validator;
    }

    @Override
    public String getErrorMessage(Set<String> values, boolean isPhaseMandatory, boolean shouldCheckRequired) {
        // The inherited checks run first, and their error wins. The pattern is tried only on a
        // value that passed them.
        String error = super.getErrorMessage(values, isPhaseMandatory, shouldCheckRequired);
        if (error != null) {
            return error;
        }
        String value = singleValue(values);
        // matches() needs the whole value to fit, so with pattern [0-9]+ the value "12" passes but
        // "12a" fails. An empty value is never tested against the pattern.
        if (value != null && validator != null && !validator.matcher(value).matches()) {
            return "'" + value + "' does not have the required format";
        }
        return null;
    }

    @Override
    public <T> T accept(ICustomField.ICustomFieldVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
