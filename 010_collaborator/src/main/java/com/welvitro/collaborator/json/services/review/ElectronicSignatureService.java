package com.welvitro.collaborator.json.services.review;

import com.welvitro.collaborator.json.interfaces.electronicsignature.request.ElectronicSignatureDeclineRequest;
import com.welvitro.collaborator.json.interfaces.electronicsignature.request.ElectronicSignatureRequest;
import com.welvitro.collaborator.json.interfaces.electronicsignature.response.ElectronicSignaturePromptsResponse;

/**
 * Electronic signature methods of review service.
 */
public interface ElectronicSignatureService {

  /**
   * Signs the specified review
   *
   * @param request data that is needed to sign a review
   */
  void electronicSignatureSignReview(ElectronicSignatureRequest request);

  /**
   * Rejects the specified review
   *
   * @param request data that is needed to reject a review
   */
  void electronicSignatureDeclineReview(ElectronicSignatureDeclineRequest request);

  /**
   * Returns the specific output for electronic signature prompts.
   * If an electronic signature dialog is already open after resful request, no prompts are
   * returned, and SDK will throw an exception indicating the electronic signature is already
   * prompting.
   *
   * @return prompts
   */
  @Deprecated
  ElectronicSignaturePromptsResponse getElectronicSignaturePrompts();

}
