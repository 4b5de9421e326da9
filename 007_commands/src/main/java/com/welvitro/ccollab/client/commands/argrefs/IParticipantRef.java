package com.welvitro.ccollab.client.commands.argrefs;

/**
 * Refers to a review participant: a user and the role they take.
 */
public interface IParticipantRef {
    /**
     * In ParticipantRefBySpec both parts come from one spec, split at the first '='.
     */
    IUserRef getUser();

    /**
     * The role is kept only as a name here; nothing checks it against the server's roles.
     */
    IRoleRef getRole();
}
