package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Progress of converting a document for display: pages converted so far and pages in total. While
 * a number is not known yet, it holds a negative {@link Status} value instead.
 */
@SuppressWarnings("serial")
public class ConvertProgress implements IsSerializable {

    /**
     * Values that stand in for a page number; negative so they are never mistaken for one.
     */
    public enum Status {
        /** the conversion has started but the number is not known yet */
        STARTED(-1),
        /** the conversion is done */
        FINISHED(-2);

        private final int value;

        Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Holds a page count, a Status value from getValue(), or null while never set.
     */
    private Integer currentPage;
    private Integer totalPage;

    /**
     * Takes the raw number. A Status is passed as its getValue(), for example -2 for FINISHED.
     */
    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }
}
