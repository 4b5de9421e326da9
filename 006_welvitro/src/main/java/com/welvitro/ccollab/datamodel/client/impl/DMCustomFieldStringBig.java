package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.ICustomField;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;

import java.util.Set;

/**
 * Custom field holding text of several lines, with a length range.
 */
@SuppressWarnings("serial")
@Convertible
public class DMCustomFieldStringBig extends DMCustomField implements IsSerializable {

    /**
     * The kind this class stands for among the DMCustomFieldType values.
     */
    static final DMCustomFieldType TYPE = DMCustomFieldType.STRINGBIG;

    @Convert
    private String defaultValue;
    @Convert
    private Integer minimumLength;
    @Convert
    private Integer maximumLength;

    /**
     * For serialization.
     */
    protected DMCustomFieldStringBig() {
    }

    /**
     * @param minimumLength shortest allowed value; null for no limit
     * @param maximumLength longest allowed value; null for no limit
     */
    public DMCustomFieldStringBig(DMCustomField.InitData superInitData, String defaultValue, Integer minimumLength, Integer maximumLength) {
        super(superInitData);
        this.defaultValue = defaultValue;
        this.minimumLength = minimumLength;
        this.maximumLength = maximumLength;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public Integer getMinimumLength() {
        return minimumLength;
    }

    public Integer getMaximumLength() {
        return maximumLength;
    }

    /**
     * An empty value is judged by the phase and the required flag; any other value must fit the
     * length range.
     */
    @Override
    public String getErrorMessage(Set<String> values, boolean isPhaseMandatory, boolean shouldCheckRequired) {
        // A null value takes the empty-value rules, so the length checks below never see null.
        String value = singleValue(values);
        if (value == null) {
            return getEmptyValueError(isPhaseMandatory, shouldCheckRequired);
        }
        // Both bounds are inclusive, and a null bound skips its check. With minimumLength 3, "ab"
        // (length 2) fails and "abc" passes.
        if (minimumLength != null && value.length() < minimumLength) {
            return "Must be at least " + minimumLength + " characters long";
        }
        // The minimum is checked first, so only one message comes back even if both bounds are
        // broken.
        if (maximumLength != null && value.length() > maximumLength) {
            return "Must be at most " + maximumLength + " characters long";
        }
        // Null means the value is acceptable.
        return null;
    }

    @Override
    public <T> T accept(ICustomField.ICustomFieldVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
