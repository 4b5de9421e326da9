package com.welvitro.ccollab.client.commands.argrefs;

import java.io.IOException;
import java.io.InputStream;

/**
 * Refers to an input: a file, or "-" for the standard input.
 */
public interface IInputStreamRef {
    InputStream getInputStream() throws IOException;
}
