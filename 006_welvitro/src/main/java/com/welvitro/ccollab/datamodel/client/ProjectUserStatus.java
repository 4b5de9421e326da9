package com.welvitro.ccollab.datamodel.client;

/**
 * The part a user has in a project.
 */
public enum ProjectUserStatus {
    CREATOR,
    PARTICIPANT
}
