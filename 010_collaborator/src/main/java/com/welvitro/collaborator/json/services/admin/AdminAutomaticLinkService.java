/*
 * Declares create, read, update and delete operations on automatic links. Lookups and deletion
 * need only an object that carries an id.
 */
package com.welvitro.collaborator.json.services.admin;

import com.welvitro.collaborator.json.interfaces.HasId;
import com.welvitro.collaborator.json.interfaces.automaticlink.response.AdminAutomaticLink;
import com.welvitro.collaborator.json.interfaces.automaticlink.response.AdminAutomaticLinks;
import com.welvitro.collaborator.json.interfaces.review.AutomaticLink;

/**
 * CRUD for Automatic Links
 */
public interface AdminAutomaticLinkService {

    AdminAutomaticLink get(HasId automaticLinkRequest);

    AdminAutomaticLinks getAll();

    /**
     * Create takes the review-side AutomaticLink type, while update takes the AdminAutomaticLink
     * form that get and create return.
     */
    AdminAutomaticLink create(AutomaticLink automaticLinkRequest);

    AdminAutomaticLink update(AdminAutomaticLink automaticLinkRequest);

    void delete(HasId automaticLinkRequest);
}
