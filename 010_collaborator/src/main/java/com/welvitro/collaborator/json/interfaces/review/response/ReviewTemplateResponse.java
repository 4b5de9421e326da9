package com.welvitro.collaborator.json.interfaces.review.response;

import java.util.List;

/**
 * Result of a JSON API command.
 */
public interface ReviewTemplateResponse {

    /**
     * Templates as the server lists them, in reply order.
     */
    List<ReviewTemplate> getReviewTemplates();

    void setReviewTemplates(List<ReviewTemplate> reviewTemplates);
}
