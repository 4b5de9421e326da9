package com.welvitro.cmdline;

/**
 * The command line holds an unknown, ambiguous or malformed option.
 */
public class CommandLineException extends Exception {

    /**
     * Checked, so every caller of the parser must handle a bad command line.
     */
    public CommandLineException(String message) {
        super(message);
    }
}
