package BrataZa;

import clr.System.StringStaticWrapper;

/**
 * One entry of an item's history: the common history fields plus two free texts whose meaning
 * depends on the history type (the added or deleted name, old and new names of a rename, the
 * label name, ...).
 */
public class VaultHistoryItem extends VaultHistoryItemBase {
    public static final long serialVersionUID = 13303790L;
    protected String _strMisc1;
    protected String _strMisc2;

    public VaultHistoryItem() {
        super();
    }

    public int get_HistItemType() {
        // The same value as get_Type.
        return get_Type();
    }

    public String get_Misc1() {
        return _strMisc1;
    }

    public void set_Misc1(String value) {
        _strMisc1 = value;
    }

    public String get_Misc2() {
        return _strMisc2;
    }

    public void set_Misc2(String value) {
        _strMisc2 = value;
    }

    /** A short description of what the history entry did, for display. */
    public String GetActionString() {
        // Null texts read as empty, so the formatted strings never show "null".
        String m1 = _strMisc1 != null ? _strMisc1 : "";
        String m2 = _strMisc2 != null ? _strMisc2 : "";
        switch (get_HistItemType()) {
            case 10: return StringStaticWrapper.Format("Added {0}", m1);
            case 60: return "Checked in";
            case 70: return "Created";
            case 80: return StringStaticWrapper.Format("Deleted {0}", m1);
            case 90: return StringStaticWrapper.Format("Labeled {0}", m1);
            case 120: return StringStaticWrapper.Format("Moved from {0}", m1);
            case 130: return StringStaticWrapper.Format("Moved to {0}", m1);
            // The only type here that uses Misc2.
            case 170: return StringStaticWrapper.Format("Renamed {0} to {1}", m1, m2);
            case 190: return StringStaticWrapper.Format("Shared to {0}", m1);
            case 210: return StringStaticWrapper.Format("Undeleted {0}", m1);
            // Codes without a phrase of their own fall back to the type's name.
            default: return VaultHistoryType.GetHistoryTypeName(get_HistItemType());
        }
    }
}
