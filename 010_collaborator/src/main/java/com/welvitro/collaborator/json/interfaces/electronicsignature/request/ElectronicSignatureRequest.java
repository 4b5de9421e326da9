/*
 * Joins a review id with a login ticket, giving the base request for signing or declining a
 * review.
 */
package com.welvitro.collaborator.json.interfaces.electronicsignature.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;
import com.welvitro.collaborator.json.interfaces.session.request.LoginTicketRequest;

public interface ElectronicSignatureRequest extends HasReviewId, LoginTicketRequest {}
