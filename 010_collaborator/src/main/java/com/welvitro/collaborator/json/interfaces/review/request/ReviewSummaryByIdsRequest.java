/*
 * Batch form of ReviewSummaryRequest: the same update token, active flag and two string-keyed
 * maps, but for several review ids, plus client build and client guid data from its parent
 * interfaces.
 */
package com.welvitro.collaborator.json.interfaces.review.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewIds;
import com.welvitro.collaborator.json.interfaces.review.materials.ConsolidationMethod;
import com.welvitro.collaborator.json.interfaces.review.materials.DisplayFileMode;
import com.welvitro.collaborator.json.interfaces.session.request.ClientBuildRequest;
import com.welvitro.collaborator.json.interfaces.user.request.ClientGuidRequest;

import java.util.Map;

public interface ReviewSummaryByIdsRequest extends  HasReviewIds, ClientBuildRequest, ClientGuidRequest {

    String getUpdateToken();

    void setUpdateToken(String aUpdateToken);

    Boolean getActive();

    void setActive(Boolean aActive);

    /**
     * Map keys are strings, which suits JSON object keys; the setter parameter calls them version
     * ids, each mapped to a ConsolidationMethod.
     */
    Map<String, ConsolidationMethod> getConsolidationMethods();

    void setConsolidationMethods(Map<String, ConsolidationMethod> aVersionIdToConsolidationMethod);

    Map<String, DisplayFileMode> getDisplayFileModes();

    void setDisplayFileModes(Map<String, DisplayFileMode> aDisplayFileModes);
}
