/*
 * Declares turning electronic signatures on or off through one settings request, and reading the
 * prompts, a read that takes no input.
 */
package com.welvitro.collaborator.json.services.admin;

import com.welvitro.collaborator.json.interfaces.electronicsignature.request.ElectronicSignatureSettingsRequest;
import com.welvitro.collaborator.json.interfaces.electronicsignature.response.ElectronicSignaturePromptsResponse;

/**
 * Enable/disable the Electronic Signature service
 */
public interface AdminElectronicSignatureService {

    void enable(ElectronicSignatureSettingsRequest request);

    ElectronicSignaturePromptsResponse getPrompts();
}
