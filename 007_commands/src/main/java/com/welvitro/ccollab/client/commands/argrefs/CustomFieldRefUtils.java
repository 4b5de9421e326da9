package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.ccollab.datamodel.MetaDataDescription;
import com.welvitro.ccollab.datamodel.MetaDataObject;
import com.welvitro.ccollab.datamodel.MetaDataUtilities;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Applies custom field values given on the command line to a data model object.
 */
public final class CustomFieldRefUtils {

    private CustomFieldRefUtils() {
    }

    /**
     * Sets the field named by the ref to its values: selections by item title, multi-selections as
     * the set of item ids, integers parsed, text checked against the field's limits.
     */
    public static void setData(ICustomFieldRef customField, MetaDataObject data) throws CollabClientInvalidInputException {
        MetaDataDescription field = data.getField(customField.getTitle());
        if (field == null) {
            throw new CollabClientInvalidInputException("No such custom field: " + customField.getTitle());
        }
        Set<String> values = customField.getValues(field.getType());
        switch (field.getType()) {
            case MULTI_SELECTION:
                Set<Integer> ids = new LinkedHashSet<Integer>();
                for (String value : values) {
                    ids.add(dropDownId(field, value));
                }
                data.setObject(field.getTitle(), ids);
                break;
            case SELECTION:
            case TREE_SELECTION:
                data.setObject(field.getTitle(), dropDownId(field, single(field, values)));
                break;
            case INTEGER:
                String number = single(field, values);
                try {
                    data.setObject(field.getTitle(), Integer.valueOf(number.trim()));
                } catch (NumberFormatException e) {
                    throw new CollabClientInvalidInputException("Custom field '" + field.getTitle() + "' needs a whole number, not '" + number + "'");
                }
                break;
            case STRING:
            case STRINGBIG:
                String text = single(field, values);
                String error = field.validateInput(text);
                if (error != null) {
                    throw new CollabClientInvalidInputException("Custom field '" + field.getTitle() + "': " + error);
                }
                data.setObject(field.getTitle(), text);
                break;
            default:
                throw new CollabClientInvalidInputException("Custom field '" + field.getTitle() + "' of type " + field.getType()
                        + " can't be set from the command line");
        }
    }

    private static String single(MetaDataDescription field, Set<String> values) throws CollabClientInvalidInputException {
        if (values.size() != 1) {
            throw new CollabClientInvalidInputException("Custom field '" + field.getTitle() + "' takes one value");
        }
        return values.iterator().next();
    }

    private static Integer dropDownId(MetaDataDescription field, String title) throws CollabClientInvalidInputException {
        IDropDownItem item = MetaDataUtilities.convertTitleToDropDownItem(title, field.getDropDownItems(true));
        if (item == null) {
            throw new CollabClientInvalidInputException("'" + title + "' is not a choice of custom field '" + field.getTitle() + "'");
        }
        return MetaDataObject.getDropDownValueAsId(item);
    }
}
