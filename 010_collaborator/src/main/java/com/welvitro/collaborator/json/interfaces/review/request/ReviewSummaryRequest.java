/*
 * Asks for the summary of one review, with an update token, an active flag, client build and guid
 * data, and two string-keyed maps choosing a ConsolidationMethod and a DisplayFileMode per key.
 */
package com.welvitro.collaborator.json.interfaces.review.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;
import com.welvitro.collaborator.json.interfaces.review.materials.ConsolidationMethod;
import com.welvitro.collaborator.json.interfaces.review.materials.DisplayFileMode;
import com.welvitro.collaborator.json.interfaces.session.request.ClientBuildRequest;
import com.welvitro.collaborator.json.interfaces.user.request.ClientGuidRequest;

import java.util.Map;

public interface ReviewSummaryRequest extends   HasReviewId, ClientBuildRequest, ClientGuidRequest {

    String getUpdateToken();

    void setUpdateToken(String aUpdateToken);

    Boolean getActive();

    void setActive(Boolean aActive);

    /**
     * JSON object keys are always strings, hence the String keys here; the setter parameter names
     * them version ids.
     */
    Map<String, ConsolidationMethod> getConsolidationMethods();

    void setConsolidationMethods(Map<String, ConsolidationMethod> aVersionIdToConsolidationMethod);

    Map<String, DisplayFileMode> getDisplayFileModes();

    void setDisplayFileModes(Map<String, DisplayFileMode> aDisplayFileModes);
}
