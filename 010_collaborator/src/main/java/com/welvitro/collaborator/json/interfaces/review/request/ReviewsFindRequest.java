/*
 * Search criteria for reviews: login, role and phase from the parent interfaces, a full info flag,
 * a creator flag and a date range.
 */
package com.welvitro.collaborator.json.interfaces.review.request;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.welvitro.collaborator.json.interfaces.HasLogin;
import com.welvitro.collaborator.json.interfaces.review.HasReviewPhase;
import com.welvitro.collaborator.json.interfaces.review.HasReviewRole;

import java.util.Date;

public interface ReviewsFindRequest extends HasLogin, HasReviewRole, HasReviewPhase {

    Boolean getFullInfo();

    void setFullInfo(Boolean aFullInfo);

    Boolean getCreator();

    void setCreator(Boolean isCreator);

    Date getFromDate();

    /**
     * Jackson parses this date as a four-digit year, a two-digit month and a two-digit day joined
     * by hyphens, with no time part; the same format applies to the end date.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    void setFromDate(Date aFromDate);

    Date getToDate();

    @JsonFormat(pattern = "yyyy-MM-dd")
    void setToDate(Date aToDate);
}
