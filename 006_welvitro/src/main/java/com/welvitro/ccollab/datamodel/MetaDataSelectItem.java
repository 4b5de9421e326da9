/*
 * One option of a drop-down custom field, backed by MetaDataSelectItemData, whose fieldId links it
 * to the parent MetaDataDescription. Through IDropDownItem it shows its title and description to
 * the user and uses its id, as text, as its value. Disabling keeps the row but clears the enabled
 * flag and moves it to sequence 99999. Items sort by parent field, then sequence, then the base
 * comparison.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;
import com.welvitro.util.CompareUtils;

import org.apache.commons.lang.StringUtils;

public class MetaDataSelectItem
    extends EngineObjectBase<MetaDataSelectItem,MetaDataSelectItemData>
    implements IDropDownItem
{
  public static final int MAX_NUM_ITEMS_IN_SINGLE_FIELD = 10000;

  public MetaDataSelectItem(Engine engine, MetaDataSelectItemData data) {
    super(engine, data);
  }

  @Override
  public String getDisplayName() {
    return getTitle();
  }

  @Override
  public String getHelpText() {
    return getDescription();
  }

  @Override
  public String getValue() {
    // The id as decimal text; MetaDataUtilities matches selected values against this string and
    // parses it back into an id.
    return getId().toString();
  }

  public MetaDataDescription getParentField() {
    // Loads the parent description through the engine on every call.
    return getEngine().loadEngineObjectById(MetaDataDescription.class, data.fieldId);
  }

  public int getSequenceNumber() {
    return data.seq;
  }

  public void setSequenceNumber(int seq) {
    data.seq = seq;
  }

  public boolean isEnabled() {
    // Only a stored CHAR_Y counts as enabled; any other value reads as disabled.
    return Engine.CHAR_Y.equals(data.enabled);
  }

  public void setEnabled(boolean enabled) {
    data.enabled = enabled ? Engine.CHAR_Y : Engine.CHAR_N;
  }

  public void disable() {
    setEnabled(false);
    // The large sequence number makes compareTo place disabled items after enabled ones, which
    // recomputeDropDownItems numbers from 1 upward.
    setSequenceNumber(99999);
  }
  public String getTitle() {
    return data.title;
  }

  public void setTitle(String title) {
    // A null or empty title is ignored and the current title is kept.
    title = StringUtils.defaultString(title);
    if (title.length() > 0) data.title = title;
  }

  public String getDescription() {
    return data.description;
  }

  public void setDescription(String desc) {
    // A null description is stored as "".
    data.description = StringUtils.defaultString(desc);
  }

  @Override
  public int compareTo(MetaDataSelectItem x) {
    // compareObjects is used for fieldId because it is an object value, while the sequence numbers
    // are compared as ints.
    int cmp = CompareUtils.compareObjects(data.fieldId, x.data.fieldId);
    if (cmp == 0) cmp = CompareUtils.compare(getSequenceNumber(), x.getSequenceNumber());
    if (cmp == 0) cmp = super.compareTo(x);
    return cmp;
  }

  @Override
  public AuditLogBuilder getAuditLogBuilder() {
    // Loads the parent field to name it in the audit entry.
    return new AuditLogBuilder("custom field", getParentField().toAuditLogName()).
        append("id", getId()).
        append("title", getTitle()).
        append("description", getDescription()).
        append("enabled", data.enabled).
        append("seq", getSequenceNumber());
  }

}
