package com.welvitro.cmdline;

/**
 * The executable of a command could not be started because it was not found.
 */
public class CommandLineExeMissingException extends ScmCommunicationException {

    public CommandLineExeMissingException(String exePath, String message) {
        // Example: exe "tool" and message "no such file" give "Executable not found: tool: no such
        // file".
        super("Executable not found: " + exePath + ": " + message);
    }
}
