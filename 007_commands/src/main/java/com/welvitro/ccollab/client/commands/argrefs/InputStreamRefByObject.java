package com.welvitro.ccollab.client.commands.argrefs;

import java.io.InputStream;

/**
 * An input that is already open; the name describes it in messages.
 */
public class InputStreamRefByObject implements IInputStreamRef {
    private final InputStream input;
    private final String name;

    /**
     * The name is used only by toString, to describe the input in messages.
     */
    public InputStreamRefByObject(InputStream input, String name) {
        this.input = input;
        this.name = name;
    }

    /**
     * Every call returns the same stream, so its content can be read only once in all.
     */
    public InputStream getInputStream() {
        return input;
    }

    @Override
    public String toString() {
        return name;
    }
}
