/*
 * Represents a custom field whose choices are paths of levels joined by '|', such as "A|B|C",
 * together with the node tree built from those paths and an optional default path. The depth that
 * counts as a full selection is taken from the first item when the field is constructed.
 * getErrorMessage validates a chosen path: it must be one of the items and must have exactly that
 * depth, and an empty choice fails only when the phase makes the field mandatory or the required
 * check applies. The nested node class holds one level name with its children and prints the
 * subtree with indentation.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.ICustomField;
import com.welvitro.ccollab.datamodel.client.ICustomFieldTreeSelection;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("serial")
@Convertible
public class DMCustomFieldTreeSelection extends DMCustomField implements ICustomFieldTreeSelection, IsSerializable {

    /**
     * The factory compares against this type when building the shared field data for a tree
     * selection.
     */
    static final DMCustomFieldType TYPE = DMCustomFieldType.TREE_SELECTION;

    static final String ERROR_MUST_SELECT_FULL_SERIES_OR_LEAVE_EMPTY = "Must select full series or leave empty";
    static final String ERROR_MUST_SELECT_FULL_SERIES = "Must select full series";
    /**
     * Appended after the rejected value, giving for example "X|Y is no longer a valid selection."
     */
    static final String ERROR_VALUE_IS_NO_LONGER_A_VALID_SELECTION = " is no longer a valid selection.";

    @Convert
    private String defaultValue;

    @Convert
    private ArrayList<String> items;

    @Convert(since = 8002)
    private DMCustomFieldTreeSelectionNode root;

    /**
     * Number of levels in the first item, for example 3 for "A|B|C"; stays 0 when there are no
     * items.
     */
    private int levelCount = 0;

    public DMCustomFieldTreeSelection(DMCustomField.InitData superInitData, String defaultValue, ArrayList<String> items, DMCustomFieldTreeSelectionNode root) {
        super(superInitData);
        this.defaultValue = defaultValue;
        this.items = items;
        this.root = root;
        // Only the first item is measured, so every item is expected to have the same depth as it.
        if (items != null && items.size() > 0) {
            String sequence = items.get(0);
            this.levelCount = getLevelCount(sequence);
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    private DMCustomFieldTreeSelection() {
    }

    /**
     * Counts '|'-separated parts: "A|B" gives 2 and "A" gives 1; Splitter keeps empty parts, so
     * "A||B" gives 3, while null or "" gives 0.
     */
    private int getLevelCount(String concatValues) {
        if (Strings.isNullOrEmpty(concatValues)) {
            return 0;
        }
        Splitter splitter = Splitter.on('|');
        List<String> values = splitter.splitToList(concatValues);
        return values.size();
    }

    @Override
    public String getDefaultValue() {
        return defaultValue;
    }

    @Override
    public ArrayList<String> getItems() {
        return items;
    }

    @Override
    public DMCustomFieldTreeSelectionNode getRoot() {
        return root;
    }

    @Override
    public String getErrorMessage(Set<String> values, boolean isPhaseMandatory, boolean shouldCheckRequired) {
        // Throws if more than one value is given. An empty selection is treated as empty whether or
        // not a default exists.
        String selectedValues = Iterables.getOnlyElement(values, null);
        boolean isValueEmpty = Strings.isNullOrEmpty(selectedValues);
        if (isValueEmpty) {
            if (isPhaseMandatory) {
                return "A value is required for this phase";
            } else if (shouldCheckRequired && isRequired()) {
                return ERROR_MUST_SELECT_FULL_SERIES;
            }
        } else {
            // Containment is exact string matching against the full stored paths, so a partial
            // path such as "A" is accepted here only if it is itself an item.
            if (!items.contains(selectedValues)) {
                return selectedValues + ERROR_VALUE_IS_NO_LONGER_A_VALID_SELECTION;
            }
            int selectedValuesCount = this.getLevelCount(selectedValues);
            // With a depth of 3, a stored item "A|B" passes the containment check but has 2
            // levels, so it fails here.
            boolean isFullSeriesSelected = this.levelCount == selectedValuesCount;
            if (!isFullSeriesSelected) {
                // A partial path is an error either way; the message only says whether leaving the
                // field empty would have been allowed.
                if (isPhaseMandatory || (shouldCheckRequired && isRequired())) {
                    return ERROR_MUST_SELECT_FULL_SERIES;
                } else {
                    return ERROR_MUST_SELECT_FULL_SERIES_OR_LEAVE_EMPTY;
                }
            }
        }
        // Null means the selection is valid, including an empty one when neither the mandatory nor
        // the required check applies.
        return null;
    }

    public <T> T accept(ICustomField.ICustomFieldVisitor<T> visitor) {
        return visitor.visit(this);
    }

    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("super()", super.toString());
        builder.append("defaultValue", defaultValue);
        builder.append("items", items);
        builder.append("root", root);
        return builder.toString();
    }

    /**
     * One tree node: value is the level name, null for the root, and children holds the nodes for
     * the next level.
     */
    @Convertible
    static class DMCustomFieldTreeSelectionNode implements ICustomFieldTreeSelection.ICustomFieldTreeSelectionNode, IsSerializable {
        @Convert
        private String value;
        @Convert
        private ArrayList<DMCustomFieldTreeSelectionNode> children;

        DMCustomFieldTreeSelectionNode(String value, ArrayList<DMCustomFieldTreeSelectionNode> children) {
            this.value = value;
            this.children = children;
        }

        /**
         * No-argument constructor needed by GWT serialization.
         */
        @SuppressWarnings("UnusedDeclaration")
        private DMCustomFieldTreeSelectionNode() {
        }

        /**
         * Writes each node on its own line, indented three spaces per depth; String.valueOf prints
         * the root's null value as "null".
         */
        private static void appendToString(int indent, StringBuilder builder, DMCustomFieldTreeSelectionNode node) {
            builder.append(Strings.repeat("   ", indent)).append(String.valueOf(node.value).trim()).append('\n');
            // A null child list is treated as a leaf.
            if (node.children != null) {
                for (DMCustomFieldTreeSelectionNode child : node.children) {
                    appendToString(indent + 1, builder, child);
                }
            }
        }

        @Override
        public String getValue() {
            return value;
        }

        @Override
        public ArrayList<DMCustomFieldTreeSelectionNode> getChildren() {
            return children;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            appendToString(0, builder, this);
            return builder.toString();
        }
    }
}
