package com.welvitro.ccollab.client.commands.argrefs;

/**
 * A comment given by its id.
 */
public class CommentRefById implements ICommentRef {
    private final int id;

    public CommentRefById(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
