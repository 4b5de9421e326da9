package com.welvitro.ccollab.client.commands.argrefs;

/**
 * Refers to a review pool (a group whose members may take a role) and the role.
 */
public interface IReviewPoolParticipantRef {
    /**
     * In ReviewPoolParticipantRefBySpec the group is the text after the first '='.
     */
    IGroupRef getGroup();

    IRoleRef getRole();
}
