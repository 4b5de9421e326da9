package com.welvitro.cmdline;

/**
 * One "--name" option a {@link CommandLineParser} recognizes; after parsing it tells whether it
 * was given and, for an option taking an argument, its value.
 */
public final class Option {

    private final String longName;
    private final boolean takesArgument;
    private final String description;

    /** Set by {@link CommandLineParser#parse}. */
    boolean _isPresent = false;
    /**
     * Null both when the option is absent and when it takes no argument, so only isPresent tells
     * whether it was given.
     */
    String _value = null;

    public Option(String longName, boolean takesArgument, String description) {
        this.longName = longName;
        this.takesArgument = takesArgument;
        this.description = description;
    }

    public String getLongName() {
        return longName;
    }

    public boolean takesArgument() {
        return takesArgument;
    }

    public String getDescription() {
        return description;
    }

    public boolean isPresent() {
        return _isPresent;
    }

    /** The argument given with the option, or null if it was not given or takes none. */
    public String get() {
        return _value;
    }
}
