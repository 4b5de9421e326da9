package com.welvitro.collaborator.json.interfaces.review.response;

import com.welvitro.collaborator.json.interfaces.review.ReviewPhase;

import java.util.Map;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ReviewMovingOn {

    String getExplanation();

    void setExplanation(String explanation);

    ReviewPhase getPhase();

    void setPhase(ReviewPhase phase);

    /**
     * Maps of reasons from the server; keys and values come as plain strings.
     */
    Map<String, String> getWhyNotAllowedToWait();

    void setWhyNotAllowedToWait(Map<String, String> whyNotAllowedToWait);

    Map<String, String> getWhyNotAllowedToFinish();

    void setWhyNotAllowedToFinish(Map<String, String> whyNotAllowedToFinish);

    String getWhyNotAllowedToAnnotate();

    void setWhyNotAllowedToAnnotate(String whyNotAllowedToAnnotate);

    /**
     * Boxed Boolean: null when the value is unset, so unboxing it directly can throw.
     */
    Boolean isAuthorRole();

    void setAuthorRole(Boolean authorRole);

    String getAuthorRoleName();

    void setAuthorRoleName(String authorRoleName);

    Boolean isNeedsSignatures();

    void setNeedsSignatures(Boolean needsSignatures);

    String getSignatureStatus();

    void setSignatureStatus(String signatureStatus);
}
