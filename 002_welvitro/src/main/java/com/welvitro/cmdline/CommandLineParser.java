package com.welvitro.cmdline;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang.StringUtils;

/**
 * A class that parses a command line from a string array into a set of options declared
 * when the parser is constructed. Not designed for
 * thread safety; construct a parser for every invocation.
 *
 * @see com.welvitro.cmdline.Option
 */
public final class CommandLineParser {
    /**
     * Creates a parser with a predefined set of options.
     *
     * @param options options to recognize when parsing a command line
     */
    public CommandLineParser(Collection<Option> options) {
        // The collection is kept as given; parse() sets state on these Option objects, not on
        // copies.
        _options = options;
    }

    /**
     * Only public fields declared with type Option are collected; fields of a subtype or an
     * interface type are skipped.
     */
    public static Collection<Option> getOptionsFromFields(Object obj) {
        ArrayList<Option> options = new ArrayList<Option>();

        // Use reflection to get options registered as public fields on the
        // given object:
        Field[] fields = obj.getClass().getFields();

        for (int f = 0; f < fields.length; f++) {
            if (fields[f].getType() == Option.class) {
                try {
                    // A null field value is added as null, and parse() would then throw on it.
                    options.add((Option) fields[f].get(obj));
                } catch (IllegalAccessException e) {
                    System.err.println("trying: " + fields[f].getName() + ": " +
                                       fields[f].getType());
                    e.printStackTrace();
                }
            }
        }

        return options;
    }

    /**
     * Parses a list of command line arguments, for use later with {@link Option#get} and
     * {@link Option#isPresent}.
     *
     * @param args the arguments
     * @throws CommandLineException if any option is not recognized or syntax is invalid
     */
    public void parse(String[] args) throws CommandLineException {
        ArrayList<String> nonOptions = new ArrayList<String>();

        for (int k = 0; k < args.length; k++) {
            // Short-circuit processing: once we see the first argument that
            // doesn't start with a '-', treat it and all following args as
            // positional arguments (since we've already processed all the
            // options):
            if (nonOptions.size() == 0 && args[k].length() > 1 &&
                args[k].charAt(0) == '-') {
                // "--" alone gives an empty name and so is handled as a short option.
                boolean isLong = (args[k].length() > 2 && args[k].charAt(1) == '-');
                String optionName = args[k].substring(isLong ? 2 : 1);
                Option currentWinner = null;

                for (Option option : _options) {
                    // Checked inside the loop, so with an empty option set a short option is
                    // reported as not recognized instead.
                    if (!isLong)
                        throw new CommandLineException(
                                "short options are not yet supported: " + args[k]);

                    if (option.getLongName() != null &&
                        option.getLongName().startsWith(optionName)) {
                        if (option.getLongName().equals(optionName)) {
                            // Exact match:
                            currentWinner = option;
                            // An exact match wins even if an earlier option matched only as a
                            // prefix.
                            break;
                        } else {
                            // A second prefix match is ambiguous only if no exact match turns up
                            // earlier in the iteration order.
                            if (currentWinner == null)
                                currentWinner = option;
                            else
                                throw new CommandLineException(
                                        "ambiguous option: " + args[k]);
                        }
                    }
                }

                if (currentWinner == null)
                    throw new CommandLineException("option not recognized: " +
                                                   args[k]);

                // Mark the matched option as present:
                currentWinner._isPresent = true;

                if (currentWinner.takesArgument()) {
                    // The next argument is taken as the value whatever it looks like; when the
                    // option is last, a CommandLineException is thrown.
                    if (k + 1 >= args.length)
                        throw new CommandLineException("option requires a value: " + args[k]);
                    k++;
                    currentWinner._value = args[k];
                }
            } else {
                nonOptions.add(args[k]);
            }
        }

        // Replaces the results of any earlier parse with this call's positional arguments.
        _arguments = nonOptions.toArray(new String[nonOptions.size()]);
    }

    /**
     * Prints usage information about this program, after printing an error (if
     * <code>e</code> is non-null).
     *
     * @param out where to print to
     * @param e   source of error to print (if any)
     */
    public void printUsage(PrintStream out, CommandLineException e) {
        if (e != null) {
            out.println("Error: " + e.getMessage());
            out.println();
        }

        out.println("Usage: " + commandLineString);
        out.println("Options:");

        for (Option option : _options) {
            // Names longer than 10 characters are not cut, so columns only line up for shorter
            // names; a null name is printed as "--null".
            out.println("  --" + StringUtils.rightPad(option.getLongName(), 10) + "  " +
                        option.getDescription());
        }
    }

    public String[] getArguments() {
        return _arguments;
    }

    private String[] _arguments = new String[0];

    private Collection<Option> _options = null;

    private String commandLineString = "";

    public String getCommandLineString() {
        return commandLineString;
    }

    public void setCommandLineString(String commandLineString) {
        this.commandLineString = commandLineString;
    }
}
