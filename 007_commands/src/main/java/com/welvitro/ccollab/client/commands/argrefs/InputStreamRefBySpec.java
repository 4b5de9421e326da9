package com.welvitro.ccollab.client.commands.argrefs;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input given by file path, or "-" for the standard input.
 */
public class InputStreamRefBySpec implements IInputStreamRef {
    private final String spec;

    public InputStreamRefBySpec(String spec) {
        this.spec = spec;
    }

    public InputStream getInputStream() throws IOException {
        // Each call opens a new stream; only the exact text "-" means standard input, so " -" is a
        // file name.
        return "-".equals(spec) ? System.in : new FileInputStream(spec);
    }

    @Override
    public String toString() {
        return spec;
    }
}
