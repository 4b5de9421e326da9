package com.welvitro.ccollab.client.commands.argrefs;

/**
 * Refers to a comment by its id.
 */
public interface ICommentRef {
    int getId();
}
