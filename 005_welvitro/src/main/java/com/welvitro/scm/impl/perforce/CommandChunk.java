package com.welvitro.scm.impl.perforce;

/**
 * One line of "p4 -s" output: its kind and its text.
 */
class CommandChunk {
    /**
     * These are the tags of the -s output; a line with no recognized tag is read as INFO.
     */
    static final int INFO = 1;
    static final int ERROR = 2;
    static final int TEXT = 3;
    static final int EXIT = 4;
    static final int WARNING = 5;

    private final int type;
    private final String data;

    CommandChunk(int type, String data) {
        this.type = type;
        this.data = data;
    }

    /** INFO, ERROR, TEXT, EXIT or WARNING. */
    int getType() {
        return type;
    }

    String getData() {
        return data;
    }
}
