package com.welvitro.ccollab.binary;

import com.welvitro.collections.UnmodifiableFastFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Supported zoom levels
 */
public enum ZoomScale {
    /**
     * Integer division truncates, so 75 DPI at 10% gives 7.
     */
    TEN_PERCENT("10") {
        public int scaleDPI(int baseDPI) {
            return baseDPI / 10;
        }
    },
    TWENTYFIVE_PERCENT("25") {
        public int scaleDPI(int baseDPI) {
            return baseDPI / 4;
        }
    },
    FIFTY_PERCENT("50") {
        public int scaleDPI(int baseDPI) {
            return baseDPI / 2;
        }
    },
    SEVENTY_FIVE_PERCENT("75") {
        public int scaleDPI(int baseDPI) {
            // Multiplies before dividing to keep precision: 150 * 3 / 4 = 112, where 150 / 4 * 3
            // would give 111.
            return baseDPI * 3 / 4;
        }
    },
    ONEHUNDRED_PERCENT("100") {
        public int scaleDPI(int baseDPI) {
            return baseDPI;
        }
    },
    ONEHUNDRED_FIFTY_PERCENT("150") {
        public int scaleDPI(int baseDPI) {
            return baseDPI * 3 / 2;
        }
    },
    TWOHUNDRED_PERCENT("200") {
        public int scaleDPI(int baseDPI) {
            return baseDPI * 2;
        }
    },
    FIVEHUNDRED_PERCENT("500") {
        public int scaleDPI(int baseDPI) {
            return baseDPI * 5;
        }
    },
    ONETHOUSAND_PERCENT("1000") {
        public int scaleDPI(int baseDPI) {
            return baseDPI * 10;
        }
    };

    /**
     * Labels are unique and double as lookup keys and page file name suffixes.
     */
    private String label;

    private ZoomScale(String label) {
        this.label = label;
    }

    /**
     * Returns the label to be used for "pretty" descriptions
     */
    public String getLabel() {
        return label;
    }

    /**
     * Returns the DPI to use for this scale given the base DPI
     */
    abstract public int scaleDPI(int baseDPI);


    /**
     * Built during static init, after all constants exist, so values() is complete at that point.
     */
    private static final Map<String, ZoomScale> SCALES_BY_LABEL = initializeTypesByCodeMap();

    /**
     * Returns the zoom by label
     *
     * @param label to find zoom by
     * @return ZoomScale with exact label match or ONEHUNDRED_PERCENT if none found
     */
    public static ZoomScale getByLabel(String label) {
        // An unknown or null label quietly falls back to 100% instead of failing.
        ZoomScale result = SCALES_BY_LABEL.get(label);
        if (result == null) {
            result = ONEHUNDRED_PERCENT;
        }

        return result;
    }

    private static Map<String, ZoomScale> initializeTypesByCodeMap() {
        HashMap<String, ZoomScale> result =
                new HashMap<String, ZoomScale>();

        for (ZoomScale type : values()) {
            result.put(type.getLabel(), type);
        }
        return UnmodifiableFastFactory.unmodifiableMap(result);
    }

}
