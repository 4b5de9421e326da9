package com.welvitro.ccollab.client.commands.argrefs;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An output given by file path, or "-" for the standard output.
 */
public class OutputStreamRefByText implements IOutputStreamRef {
    private final String text;

    public OutputStreamRefByText(String text) {
        this.text = text;
    }

    public OutputStream getOutputStream() throws IOException {
        // Each call creates or truncates the file; for "-" the result is System.out, and closing
        // it ends standard output.
        return "-".equals(text) ? System.out : new FileOutputStream(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
