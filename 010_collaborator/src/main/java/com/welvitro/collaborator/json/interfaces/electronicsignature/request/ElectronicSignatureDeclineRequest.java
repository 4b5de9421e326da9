/*
 * Adds a free-text decline comment to the electronic signature request.
 */
package com.welvitro.collaborator.json.interfaces.electronicsignature.request;

public interface ElectronicSignatureDeclineRequest extends ElectronicSignatureRequest {

    String getDeclineComment();

    void setDeclineComment(String declineComment);
}
