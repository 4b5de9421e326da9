/*
 * Maps each caption item of the diff viewer's review summary to one bit, a form name and a label,
 * and converts between names, stored bit masks and item lists. getBitsValueByName turns a name
 * into its bit, callers can OR such bits into one int, and itemsByBits decodes that int back into
 * items in declaration order.
 */
package com.welvitro.ccollab.html.diffviewer;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Item to display for reviews and version in Review Summary for the diff viewer
 */
public enum DiffViewerCaptionItem {

    PROVIDER(0x02, "provider", " Provider - Display provider type, like 'git', 'mercurial', 'none', 'local changes', and so on"),
    CREATION_TIME(0x04, "creation_time", " Creation Time - Display item creation time."),
    ITEM_ID(0x08, "item_id", " Item ID - Display unique item identifier. For example, commit ID."),
    DESCRIPTION(0x10, "description", " Description - Display item description. For example, commit message.");

    private int databaseBitsValue;
    private String htmlName;
    private String description;

    DiffViewerCaptionItem(int databaseBitsValue, String htmlName, String description){
        this.databaseBitsValue = databaseBitsValue;
        this.htmlName = htmlName;
        this.description = description;
    }

    public int getDatabaseBitsValue() {
        return databaseBitsValue;
    }

    public String getHtmlName() {
        return htmlName;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns 0 when no item has this name, null included, so an unknown name adds no bit when
     * ORed into a mask.
     */
    public static int getBitsValueByName(String name) {
        for(DiffViewerCaptionItem item: DiffViewerCaptionItem.values()){
            if(item.getHtmlName().equals(name)){
                return item.getDatabaseBitsValue();
            }
        }
        return 0;
    }

    /**
     * Each constant holds a single bit, so this tests one flag; for 0x14 it is true for
     * CREATION_TIME and DESCRIPTION only.
     */
    public static boolean bitsContainItem(int bitsValue, DiffViewerCaptionItem item) {
        return ((bitsValue & item.getDatabaseBitsValue()) != 0);
    }

    /**
     * For 0x0A the list is PROVIDER then ITEM_ID; for 0 it is empty.
     */
    public static List<DiffViewerCaptionItem> itemsByBits(int bitsValue) {
        return Arrays.stream(DiffViewerCaptionItem.values())
                .filter(item -> bitsContainItem(bitsValue, item))
                .collect(Collectors.toList());
    }
}
