package com.welvitro.collaborator.json.interfaces.review.response;

import java.util.List;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ScmMaterials {

    String getToken();

    void setToken(String token);

    String getDisplayName();

    void setDisplayName(String displayName);

    List<Integer> getConsolidatedChangelistIds();

    void setConsolidatedChangelistIds(List<Integer> consolidatedChangelistIds);

    /**
     * The consolidation method is a free string; no enum limits its values.
     */
    String getDefaultConsolidationMethod();

    void setDefaultConsolidationMethod(String defaultConsolidationMethod);

    List<ReviewSummaryChangelist> getReviewSummaryChangelists();

    void setReviewSummaryChangelists(List<ReviewSummaryChangelist> reviewSummaryChangelists);

    ReviewSummaryChangelist getConsolidatedChangelist();

    void setConsolidatedChangelist(ReviewSummaryChangelist consolidatedChangelist);

    /**
     * This id is a String, while ReviewRemoteSystem and RoleSettings use Integer ids.
     */
    String getId();

    void setId(String id);
}
