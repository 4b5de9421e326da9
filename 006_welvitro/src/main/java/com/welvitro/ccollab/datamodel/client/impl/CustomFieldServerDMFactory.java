/*
 * Turns stored custom field descriptions into client data-model field objects and reads a field's
 * current values out of a metadata object as sets of display strings. The client build number
 * given at construction is checked on every type lookup: for a client build below the
 * tree-selection threshold, tree selections are reported as plain selections. Both reading values
 * and building fields map the description's type through toDMCustomFieldType and then dispatch
 * through a visitor with one branch per field kind. Selection kinds collect item titles, sort them
 * by the field's configured ordering and resolve the default item's title, and tree selections
 * also split each title on '|' to build a node tree through toTree and toDMNode.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Ordering;
import com.google.common.collect.Sets;
import com.welvitro.ccollab.datamodel.MetaDataDescription;
import com.welvitro.ccollab.datamodel.MetaDataObject;
import com.welvitro.ccollab.datamodel.MetaDataSelectItem;
import com.welvitro.ccollab.datamodel.MetaDataUtilities;
import com.welvitro.ccollab.datamodel.ReviewCustomFieldProperties;
import com.welvitro.ccollab.datamodel.SelectCustomFieldProperties;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.client.CustomFieldModifyRole;
import com.welvitro.ccollab.datamodel.client.CustomFieldOrderingType;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.customfields.MandatoryPhasesManager;
import com.welvitro.util.HashSets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomFieldServerDMFactory {

    public static final Log LOG = LogFactory.getLog(CustomFieldServerDMFactory.class);

    /**
     * Build number of the client the fields are produced for; it decides whether tree selections
     * are downgraded.
     */
    private final int clientBuild;

    public CustomFieldServerDMFactory(int clientBuild) {
        this.clientBuild = clientBuild;
    }

    /**
     * Throws IllegalArgumentException for any description type that has no data-model counterpart.
     */
    private DMCustomFieldType toDMCustomFieldType(MetaDataDescription.Type type) throws IllegalArgumentException {
        // A client older than the tree-selection build gets a tree selection as an ordinary
        // SELECTION, so every branch below that uses this mapping builds or reads a plain
        // selection for it.
        if(clientBuild < MetaDataDescription.BUILD_NUMBER_ADDED_TREE_SELECTION && MetaDataDescription.Type.TREE_SELECTION.equals(type)){
            type = MetaDataDescription.Type.SELECTION;
        }
        switch (type) {
            case STRING:
                return DMCustomFieldType.STRING;
            case STRINGBIG:
                return DMCustomFieldType.STRINGBIG;
            case SELECTION:
                return DMCustomFieldType.SELECTION;
            case TREE_SELECTION:
                return DMCustomFieldType.TREE_SELECTION;
            case MULTI_SELECTION:
                return DMCustomFieldType.MULTI_SELECTION;
            default:
                throw new IllegalArgumentException("No corresponding type: " + type);
        }
    }

    /**
     * Results are keyed by field title, so when two descriptions share a title the one iterated
     * later replaces the earlier entry.
     */
    public HashMap<String, HashSet<String>> getValues(Iterable<MetaDataDescription> fields, final MetaDataObject metaData, final User user) {
        HashMap<String, HashSet<String>> values = Maps.newHashMap();
        for (MetaDataDescription field : fields) {
            values.put(field.getTitle(), getValues(field, metaData, user));
        }
        return values;
    }

    /**
     * With a null user the field-level value is read; otherwise the value stored for that user is
     * read.
     */
    private HashSet<String> getValues(final MetaDataDescription field, final MetaDataObject metaData, final User user) {
        return toDMCustomFieldType(field.getType()).accept(new DMCustomFieldType.IDMCustomFieldTypeVisitor<HashSet<String>>() {
            @Override
            public HashSet<String> visitString() {
                // defaultString turns a null string into "", so an unset string field gives a
                // one-element set holding "" rather than an empty set.
                return HashSets.singletonHashSet(StringUtils.defaultString(user == null ? metaData.getString(field.getTitle()) : metaData.getString(user, field.getTitle())));
            }

            @Override
            public HashSet<String> visitStringBig() {
                return HashSets.singletonHashSet(StringUtils.defaultString(user == null ? metaData.getString(field.getTitle()) : metaData.getString(user, field.getTitle())));
            }

            @Override
            public HashSet<String> visitSelection() {
                IDropDownItem selectItem = user == null ? metaData.getSelectItem(field.getTitle()) : metaData.getSelectItem(user, field.getTitle());
                // An unset selection gives an empty set; a set selection gives just the item's
                // display name.
                return selectItem == null ? HashSets.<String>emptyHashSet() : HashSets.singletonHashSet(selectItem.getDisplayName());
            }

            @Override
            public HashSet<String> visitTreeSelection() {
                IDropDownItem selectItem = user == null ? metaData.getSelectItem(field.getTitle()) : metaData.getSelectItem(user, field.getTitle());
                return selectItem == null ? HashSets.<String>emptyHashSet() : HashSets.singletonHashSet(selectItem.getDisplayName());
            }

            @Override
            public HashSet<String> visitMultiSelection() {
                // Item titles go into a HashSet, so duplicates collapse and the original order is
                // lost.
                return Sets.newHashSet(user == null ? MetaDataUtilities.convertDropDownItemsToTitles(metaData.getMultiSelectItems(field.getTitle())) : MetaDataUtilities
                        .convertDropDownItemsToTitles(metaData.getMultiSelectItems(user, field.getTitle())));
            }
        });
    }

    DMCustomField create(final User currentUser, final MetaDataDescription mdd) {
        return toDMCustomFieldType(mdd.getType()).accept(new DMCustomFieldType.IDMCustomFieldTypeVisitor<DMCustomField>() {
            // The type is computed again here and must match the one the visitor branch expects;
            // Validate.isTrue throws IllegalArgumentException when they differ.
            private DMCustomField.InitData getCommonInitData(MetaDataDescription mdd, DMCustomFieldType expectedType) {
                DMCustomFieldType type = toDMCustomFieldType(mdd.getType());
                Validate.isTrue(type.equals(expectedType), "Invalid custom field type");
                String title = mdd.getTitle();
                String description = mdd.getDescription();
                ReviewCustomFieldProperties properties = new ReviewCustomFieldProperties(mdd);
                Set<Phase> visiblePhases = properties.getVisiblePhasesManager().getLogicalWorkingPhases();
                MandatoryPhasesManager mandatoryPhasesManager = properties.getMandatoryPhasesManager();
                Set<Phase> mandatoryPhases = mandatoryPhasesManager.getMandatoryPhases();
                CustomFieldModifyRole modifyRole = properties.getModifyRoleManager().getModifyRole();
                Boolean required = mdd.isRequired();
                // Visible and mandatory phases are copied into new HashSets before being handed to
                // the field.
                return new DMCustomField.InitData(type, title, description, Sets.newHashSet(visiblePhases), required, Sets.newHashSet(mandatoryPhases), mandatoryPhasesManager.isAnyPhaseIncluded(),
                        mandatoryPhasesManager.isReworkAllowed(), modifyRole);
            }

            // Sorts the given list in place by the ordering stored in the field's select
            // properties; with no ordering the items keep the order the description returned them
            // in.
            private void sortItems(MetaDataDescription mdd, final List<String> items) {
                final CustomFieldOrderingType.CustomFieldOrderingVisitor<Void> visitor = new CustomFieldOrderingType.CustomFieldOrderingVisitor<Void>() {
                    @Override
                    public Void visitNoOrder() {
                        return null;
                    }

                    @Override
                    public Void visitAscending() {
                        Collections.sort(items, Ordering.<String>natural());
                        return null;
                    }

                    @Override
                    public Void visitDescending() {
                        Collections.sort(items, Ordering.<String>natural().reverse());
                        return null;
                    }
                };
                final SelectCustomFieldProperties selectProperties = new SelectCustomFieldProperties(mdd);
                selectProperties.getOrdering().accept(visitor);
            }

            @Override
            public DMCustomField visitString() {
                // A metadata object built from this one description supplies the field's starting
                // value, read back by title.
                MetaDataObject defaultMetaData = MetaDataObject.createFromFields(mdd.getEngine(), Collections.singletonList(mdd), null);
                // A blank validator text means no pattern; any other text is compiled, and
                // Pattern.compile throws PatternSyntaxException if it is not a valid regular
                // expression.
                return new DMCustomFieldString(getCommonInitData(mdd, DMCustomFieldString.TYPE), defaultMetaData.getObjectAsString(mdd.getTitle()), mdd.getMinimum(), mdd.getMaximum(),
                        StringUtils.isBlank(mdd.getValidatorText()) ? null : Pattern.compile(mdd.getValidatorText()));
            }

            @Override
            public DMCustomField visitStringBig() {
                MetaDataObject defaultMetaData = MetaDataObject.createFromFields(mdd.getEngine(), Collections.singletonList(mdd), null);
                return new DMCustomFieldStringBig(getCommonInitData(mdd, DMCustomFieldStringBig.TYPE), defaultMetaData.getObjectAsString(mdd.getTitle()), mdd.getMinimum(), mdd.getMaximum());
            }

            @Override
            public DMCustomField visitSelection() {
                MetaDataObject defaultMetaData = MetaDataObject.createFromFields(mdd.getEngine(), Collections.singletonList(mdd), null);
                // The stored integer key of the default item; zero or less is treated as no
                // default.
                int defaultValueKey = defaultMetaData.getInt(mdd.getTitle());
                String defaultValueTitle = null;
                List<MetaDataSelectItem> mddItems = mdd.getDropDownMetaItems(true);
                ArrayList<String> items = new ArrayList<String>(mddItems.size());
                for (MetaDataSelectItem mddItem : mddItems) {
                    items.add(mddItem.getTitle());
                    // The key is compared with each item's value as a decimal string, so key 3
                    // matches the item whose value is "3".
                    if (defaultValueKey > 0 && mddItem.getValue().equals(Integer.toString(defaultValueKey))) {
                        defaultValueTitle = mddItem.getTitle();
                    }
                }
                // Sorting happens after the default is matched, so the default title does not
                // depend on the configured ordering.
                sortItems(mdd, items);
                // A positive key with no matching item is only logged; the field is still built,
                // with a null default.
                if (defaultValueKey > 0 && defaultValueTitle == null) {
                    LOG.error("Could not find default value for Custom Field " + mdd.getTitle());
                }
                return new DMCustomFieldSelection(getCommonInitData(mdd, DMCustomFieldSelection.TYPE), defaultValueTitle, items);
            }

            @Override
            public DMCustomField visitTreeSelection() {
                MetaDataObject defaultMetaData = MetaDataObject.createFromFields(mdd.getEngine(), Collections.singletonList(mdd), null);
                // Same default lookup as a plain selection: the key must be positive and match an
                // item value written in decimal.
                int defaultValueKey = defaultMetaData.getInt(mdd.getTitle());
                String defaultValueTitle = null;
                List<MetaDataSelectItem> mddItems = mdd.getDropDownMetaItems(true);
                ArrayList<String> items = new ArrayList<String>(mddItems.size());
                for (MetaDataSelectItem mddItem : mddItems) {
                    items.add(mddItem.getTitle());
                    if (defaultValueKey > 0 && mddItem.getValue().equals(Integer.toString(defaultValueKey))) {
                        defaultValueTitle = mddItem.getTitle();
                    }
                }
                sortItems(mdd, items);
                if (defaultValueKey > 0 && defaultValueTitle == null) {
                    LOG.error("Could not find default value for custom field " + mdd.getTitle());
                }
                // The tree is built from the sorted titles, so siblings appear in the order their
                // first path is met in the sorted list.
                DMCustomFieldTreeSelection.DMCustomFieldTreeSelectionNode root = toTree(items);
                return new DMCustomFieldTreeSelection(getCommonInitData(mdd, DMCustomFieldTreeSelection.TYPE), defaultValueTitle, items, root);
            }

            @Override
            public DMCustomField visitMultiSelection() {
                // Multi-selections carry no default value, only the sorted list of item titles.
                List<MetaDataSelectItem> mddItems = mdd.getDropDownMetaItems(true);
                ArrayList<String> items = new ArrayList<String>(mddItems.size());
                for (MetaDataSelectItem mddItem : mddItems) {
                    items.add(mddItem.getTitle());
                }
                sortItems(mdd, items);
                return new DMCustomFieldMultiSelection(getCommonInitData(mdd, DMCustomFieldMultiSelection.TYPE), items);
            }
        });
    }

    ArrayList<DMCustomField> create(final User currentUser, Iterable<MetaDataDescription> descs) {
        // Iterables.size walks the descriptions once for the capacity and the loop walks them
        // again, so the iterable must support more than one pass.
        ArrayList<DMCustomField> defectCustomFields = Lists.newArrayListWithCapacity(Iterables.size(descs));
        for (MetaDataDescription desc : descs) {
            defectCustomFields.add(create(currentUser, desc));
        }
        return defectCustomFields;
    }

    /**
     * Builds a prefix tree from '|'-separated paths; for items "A|B", "A|C" and "D" the root has
     * children A (with children B and C) and D, and repeated paths merge into one branch.
     */
    static DMCustomFieldTreeSelection.DMCustomFieldTreeSelectionNode toTree(List<String> treeSelectionItems) {
        Splitter splitter = Splitter.on('|');
        // LinkedHashMap keeps insertion order, so the tree's children follow the order of the item
        // list.
        LinkedHashMap<String, Object> rootMap = Maps.newLinkedHashMap();
        for (String item : treeSelectionItems) {
            Map<String, Object> node = rootMap;
            Iterable<String> levelItems = splitter.split(item);
            for (String levelItem : levelItems) {
                // Each level map holds only LinkedHashMaps as values, which is why the unchecked
                // cast holds here and in toDMNode.
                Map<String, Object> childNode = (Map<String, Object>) node.get(levelItem);
                if (childNode == null) {
                    childNode = Maps.newLinkedHashMap();
                    node.put(levelItem, childNode);
                }
                node = childNode;
            }
        }
        // The root node has a null value; only its descendants carry level names.
        return toDMNode(null, rootMap);
    }

    @SuppressWarnings("unchecked")
    private static DMCustomFieldTreeSelection.DMCustomFieldTreeSelectionNode toDMNode(String value, LinkedHashMap<String, Object> nodeMap) {
        ArrayList<DMCustomFieldTreeSelection.DMCustomFieldTreeSelectionNode> children = Lists.newArrayList();
        if (!nodeMap.isEmpty()) {
            for (Map.Entry<String, Object> entry : nodeMap.entrySet()) {
                children.add(toDMNode(entry.getKey(), (LinkedHashMap<String, Object>) entry.getValue()));
            }
        }
        return new DMCustomFieldTreeSelection.DMCustomFieldTreeSelectionNode(value, children);
    }
}
