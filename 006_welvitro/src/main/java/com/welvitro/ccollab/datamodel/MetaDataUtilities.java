/*
 * Static helpers for custom field metadata. recomputeDropDownItems brings a field's drop-down
 * items in line with a list of titles by creating, renaming, renumbering, re-enabling or disabling
 * them. Other methods convert between item collections and their newline-joined id strings, id
 * sets or display titles. Two methods map a target class to its simple name and back. Guava
 * predicates pick out hidden, reject-reason and external-task fields by category and title.
 */
package com.welvitro.ccollab.datamodel;

import com.google.common.base.Predicate;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class MetaDataUtilities {
  /**
   * Used by fromTargetTypeString to report class names that cannot be loaded.
   */
  private static final Log log = LogFactory.getLog(MetaDataUtilities.class);

  private MetaDataUtilities() {
    // Throws even if the constructor is reached through reflection.
    throw new AssertionError("cannot instantiate " + MetaDataUtilities.class);
  }

  /**
   * Updates the MetaDataDescription specified with the titles specified.
   * Existing items matching a title (ignoring case) are re-enabled and renumbered as needed.
   * Enabled items with titles that are not found in the specified title list are disabled.
   * New titles are created with an empty description.
   * @return <code>true</code> if the contents of <code>dropDown</code> were changed, <code>false</code> otherwise
   */
  public static boolean recomputeDropDownItems(String[] titles, MetaDataDescription dropDown) {
    Engine engine = dropDown.getEngine();
    boolean needsUpdate = false;
    List<MetaDataSelectItem> existingItems = dropDown.getDropDownMetaItems(false);
    HashSet<MetaDataSelectItem> itemsInUse = new HashSet<>();

    // Advances only for titles that are kept, so kept items are numbered 1 to n in input order.
    // Example: existing items "Red" (1) and "Blue" (2) with titles {"blue", "", "Green"} give
    // "blue" as 1, a new "Green" as 2, and "Red" disabled, and the method returns true.
    int nextSeqNo = 1;
    for (int k = 0 ; k < titles.length ; ++k) {
      String title = StringUtils.defaultString(titles[k]).trim();
      // A blank entry makes the result true even when no item changes.
      if (title.length() == 0) {
        needsUpdate = true;
        continue;
      }

      MetaDataSelectItem item = null;
      for (MetaDataSelectItem existingItem : existingItems) {
        // The first match that ignores case wins.
        if (existingItem.getTitle().equalsIgnoreCase(title)) {
          item = existingItem;
          break;
        }
      }

      // Duplicate entries after the first are skipped.
      if (item != null && itemsInUse.contains(item)) {
        needsUpdate = true;
        continue;
      }

      if (item == null) {
        // The new item is not added to existingItems, so later titles are matched only against
        // items that existed before this call.
        item = engine.metaDataSelectItemCreate(dropDown, title, "", nextSeqNo);
        needsUpdate = true;
      } else if (!item.isEnabled() || !item.getTitle().equals(title) || item.getSequenceNumber() != nextSeqNo) {
        item.setSequenceNumber(nextSeqNo);
        item.setTitle(title);
        item.setEnabled(true);
        needsUpdate = true;
      }
      itemsInUse.add(item);
      ++nextSeqNo;
    }

    for (MetaDataSelectItem existingItem : existingItems) {
      // Items that are already disabled are left alone and do not count as a change.
      if (!itemsInUse.contains(existingItem) && existingItem.isEnabled()) {
        existingItem.disable();
        needsUpdate = true;
      }
    }

    return needsUpdate;
  }

  public static String convertDropdownsToString(MetaDataDescription description){
    StringBuilder buffer = new StringBuilder(300);
    List<MetaDataSelectItem> items = description.getDropDownMetaItems(true);
    for (MetaDataSelectItem item : items){
      // One title per line, each line ending in a newline; no items gives "".
      buffer.append(item.getTitle()).append('\n');
    }
    return buffer.toString();
  }

  public static int getMaxSequenceNumber(List<MetaDataDescription> items){
    // An empty list returns Integer.MIN_VALUE, so callers must treat that value as "no items".
    int maxSequence = Integer.MIN_VALUE;
    for (MetaDataDescription item : items){
      maxSequence = Math.max(item.getSequenceNumber(), maxSequence);
    }
    return maxSequence;
  }

  /**
   * Keeps only the simple class name, e.g. "com.welvitro.ccollab.datamodel.Review" becomes
   * "Review". fromTargetTypeString expects this form.
   */
  static String toTargetTypeString(Class<?extends EngineObjectBase<?,?>> targetClass) {
    // A null class gives null, and a name with no dot gives "", since substringAfterLast finds no
    // separator.
    if (targetClass == null) return null;
    String targetTypeString = targetClass.getName();
    targetTypeString = StringUtils.substringAfterLast(targetTypeString, ".");
    return targetTypeString;
  }

  @SuppressWarnings("unchecked")
  static Class<?extends EngineObjectBase<?,?>> fromTargetTypeString(String targetTypeString) {
    // A blank name returns null without logging.
    if (StringUtils.isBlank(targetTypeString)) return null;
    try {
      // Looks only in com.welvitro.ccollab.datamodel, the package that toTargetTypeString strips.
      // The cast below is unchecked, so a class that does not extend EngineObjectBase is not
      // rejected here.
      Class<?> targetType = Class.forName("com.welvitro.ccollab.datamodel." + targetTypeString);
      Class<?extends EngineObjectBase<?,?>> castTargetType = (Class<?extends EngineObjectBase<?,?>>) targetType;
      return castTargetType;
    } catch (ClassNotFoundException e) {
      // A class that cannot be found is logged and null is returned instead of an exception.
      log.error("Could not load target type: '" + targetTypeString + "'", e);
      return null;
    }
  }

  public static String convertItemSetToStringValue(Collection<? extends IDropDownItem> items) {

    if (SmartBearUtils.isEmpty(items)) return "";

    ArrayList<String> values = new ArrayList<>(items.size());
    for (IDropDownItem item : items) {
      values.add(item.getValue());
    }
    // Sorting makes the same set give the same string in any iteration order; ids sort as text, so
    // "10" comes before "9".
    Collections.sort(values);
    return StringUtils.join(values, '\n');
  }

  public static <I extends IDropDownItem> Set<I> convertStringValueToItemSet(String valueList, Iterable<I> items) {

    if (StringUtils.isEmpty(valueList)) return Collections.emptySet();

    // Each line of the stored string is handled as one value.
    return convertStringValuesToItemSet(Arrays.asList(Strings.breakIntoLines(valueList)), items);
  }

  public static <I extends IDropDownItem> Set<I> convertStringValuesToItemSet(List<String> valueList, Iterable<I> items) {

    if (SmartBearUtils.isEmpty(valueList)) return Collections.emptySet();

    Set<I> selected = new HashSet<>(valueList.size() * 2);
    for (String value : valueList) {
      // Values are trimmed before matching. Values that match no item are dropped, and every item
      // with an equal value is added.
      final String targetValue = value.trim();
      for (I item : items) {
        if (item.getValue().equals(targetValue)) {
          selected.add(item);
        }
      }
    }
    return selected;
  }

  public static Set<Integer> convertMetaDataItemsToItemIds(Set<? extends IDropDownItem> items) {
    if (SmartBearUtils.isEmpty(items)) {
      return Collections.emptySet();
    }

    Set<Integer> result = new HashSet<>(items.size() * 2);
    for (IDropDownItem item : items) {
      // Values that do not parse fall back to 0 and, like any value that is not positive, are
      // skipped.
      int id = NumberUtils.parseInteger(item.getValue(), 0);
      if (id > 0) {
        result.add(id);
      }
    }
    return result;
  }

  public static List<String> convertDropDownItemsToTitles(Collection<? extends IDropDownItem> items) {
    if (SmartBearUtils.isEmpty(items)) {
      return Collections.emptyList();
    }

    List<String> result = new ArrayList<>(items.size());
    for (IDropDownItem item : items) {
      result.add(item.getDisplayName());
    }

    return result;
  }

  public static List<IDropDownItem> convertTitlesToDropDownItems(Collection<String> itemTitles,
                                                                 Collection<? extends IDropDownItem> allItems) {
    if (SmartBearUtils.isEmpty(itemTitles) || SmartBearUtils.isEmpty(allItems)) {
      return Collections.emptyList();
    }

    List<IDropDownItem> result = new ArrayList<>(itemTitles.size());
    for (String title : itemTitles) {
      for (IDropDownItem item : allItems) {
        // Matches display names without regard to case and takes the first match per title. Titles
        // with no match are skipped, so the result can be shorter than itemTitles, and repeated
        // titles add the item again.
        if (item.getDisplayName().equalsIgnoreCase(title)) {
          result.add(item);
          break;
        }
      }
    }
    return result;
  }

  public static IDropDownItem convertTitleToDropDownItem(String itemTitle,
                                                         Collection<? extends IDropDownItem> allItems) {
    // Returns null when either input is empty or nothing matches; a null title never matches
    // because equalsIgnoreCase(null) is false.
    List<IDropDownItem> result = convertTitlesToDropDownItems(Collections.singleton(itemTitle), allItems);
    if (result.size() == 0) {
      return null;
    }

    return result.get(0);
  }

  public static boolean isHiddenCustomField(MetaDataDescription desc) {
    // At present only the review reject reasons field is hidden.
    return isReviewRejectReasons(desc);
  }

  public static boolean isReviewRejectReasons(MetaDataDescription desc) {
    // Both the category and the title must match exactly, including case.
    return "AdminReviewFields".equals(desc.getCategory()) && "Review Reject Reasons".equals(desc.getTitle());
  }


  public static final Predicate<MetaDataDescription> REVIEW_REJECT_REASONS_PREDICATE =
      new Predicate<MetaDataDescription>() {
        @Override
        public boolean apply(@Nonnull MetaDataDescription customField) {
          return isReviewRejectReasons(customField);
        }
      };

  public static final Predicate<MetaDataDescription> USER_VISIBLE_PREDICATE =
      new Predicate<MetaDataDescription>() {
        @Override
        public boolean apply(@Nonnull MetaDataDescription customField) {
          return !isHiddenCustomField(customField);
        }
      };

  public static final Predicate<MetaDataDescription> REVIEW_EXTERNAL_PREDICATE =
      new Predicate<MetaDataDescription>() {
        @Override
        public boolean apply(@Nonnull MetaDataDescription customField) {
          // Matches the two external-id fields in the ReviewInternalFields category.
          return "ReviewInternalFields".equals(customField.getCategory()) &&
              ("ExternalTaskId".equals(customField.getTitle()) || "JiraIssueId".equals(customField.getTitle()));
        }
      };
}
