/*
 * Carries the two prompt texts, one shown for declining and one for signing.
 */
package com.welvitro.collaborator.json.interfaces.electronicsignature.response;

public interface ElectronicSignaturePromptsResponse {

    String getDeclinePrompt();

    void setDeclinePrompt(String declinePrompt);

    String getSignPrompt();

    void setSignPrompt(String signPrompt);

}
