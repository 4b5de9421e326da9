package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Objects;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.ActionItemType;
import com.welvitro.ccollab.datamodel.client.IActionItem;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

import java.net.URL;

/**
 * An action item as sent to clients. Items order by kind, then by review.
 */
@SuppressWarnings("serial")
@Convertible
public class DMActionItem implements IActionItem, IsSerializable {

    /**
     * Bundles the constructor arguments. It holds a URL object, which the item itself keeps as
     * text.
     */
    public static class InitData {
        private final ActionItemType type;
        private final URL url;
        private final String relativeUrl;
        private final Integer reviewId;
        private final String reviewText;
        private final String nextActionText;
        private final String roleText;

        /**
         * @param url absolute link to the place of the action; null when not known
         */
        public InitData(ActionItemType type, URL url, String relativeUrl, Integer reviewId, String reviewText, String nextActionText,
                        String roleText) {
            this.type = type;
            this.url = url;
            this.relativeUrl = relativeUrl;
            this.reviewId = reviewId;
            this.reviewText = reviewText;
            this.nextActionText = nextActionText;
            this.roleText = roleText;
        }
    }

    @Convert
    private ActionItemType type;
    @Convert
    private String url;
    @Convert
    private String relativeUrl;
    @Convert
    private Integer reviewId;
    @Convert
    private String reviewText;
    @Convert
    private String nextActionText;
    @Convert
    private String roleText;

    /**
     * For serialization.
     */
    protected DMActionItem() {
    }

    public DMActionItem(InitData initData) {
        this.type = initData.type;
        // Kept as its external string form. A null URL stays null.
        this.url = initData.url == null ? null : initData.url.toExternalForm();
        this.relativeUrl = initData.relativeUrl;
        this.reviewId = initData.reviewId;
        this.reviewText = initData.reviewText;
        this.nextActionText = initData.nextActionText;
        this.roleText = initData.roleText;
    }

    @Override
    public ActionItemType getType() {
        return type;
    }

    /** absolute link to the place of the action; null when not known */
    public String getUrl() {
        return url;
    }

    @Override
    public String getRelativeUrl() {
        return relativeUrl;
    }

    @Override
    public Integer getReviewId() {
        return reviewId;
    }

    @Override
    public String getReviewText() {
        return reviewText;
    }

    @Override
    public String getNextActionText() {
        return nextActionText;
    }

    @Override
    public String getRoleText() {
        return roleText;
    }

    @Override
    public int compareTo(IActionItem o) {
        // Orders by type with null types last, then by review id with null ids first. For example,
        // two items of the same type with ids null and 5 sort null first. No other field takes
        // part.
        return ComparisonChain.start()
                .compare(type, o.getType(), Ordering.natural().nullsLast())
                .compare(reviewId, o.getReviewId(), Ordering.natural().nullsFirst())
                .result();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match, so a DMClientActionItem never equals a plain DMActionItem with the
        // same fields.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        DMActionItem other = (DMActionItem) obj;
        // url and reviewText take no part in equality.
        return type == other.type && Objects.equal(reviewId, other.reviewId) && Objects.equal(relativeUrl, other.relativeUrl)
                && Objects.equal(nextActionText, other.nextActionText) && Objects.equal(roleText, other.roleText);
    }

    @Override
    public int hashCode() {
        // Uses only fields that equals also compares, so equal items always hash alike.
        return Objects.hashCode(type, reviewId, relativeUrl);
    }

    @Override
    public String toString() {
        // Only the identifying fields are printed, not the texts or the url.
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("type", type);
        builder.append("reviewId", reviewId);
        builder.append("relativeUrl", relativeUrl);
        return builder.toString();
    }
}
