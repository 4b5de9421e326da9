/*
 * Base for Surround command-line commands: it holds the Surround client configuration and an
 * optional working directory, and gives subclasses helpers to build arguments and clean output.
 * Subclasses add their own arguments and call addServerOptions to append login and server-address
 * options taken from the configuration.
 */
package com.welvitro.scm.impl.surround;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.impl.common.CommandLineBase;
import com.welvitro.util.Strings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public abstract class SurroundCommand extends CommandLineBase {
    private final File workingDir;

    public SurroundCommand(SurroundClientConfiguration clientConfig, String workingDir) {
        super(clientConfig);
        // A null or empty directory string leaves the working directory null.
        this.workingDir = StringUtils.isEmpty(workingDir) ? null : new File(workingDir);
    }

    public SurroundCommand(SurroundClientConfiguration clientConfig) {
        super(clientConfig);
        this.workingDir = null;
    }

    public SurroundClientConfiguration getClientConfiguration() {
        return (SurroundClientConfiguration) super.getClientConfiguration();
    }

    public File getWorkingDirectory() throws ScmCommunicationException {
        return workingDir;
    }

    public String getExe() {
        return getClientConfiguration().getExe();
    }

    /**
     * Single sign-on takes precedence and adds "-y+", so a login spec is then ignored; the server
     * address is added independently, e.g. formatOption("z", "host:4900") gives "-zhost:4900",
     * quoted only when Strings.conditionalQuote decides to.
     */
    protected void addServerOptions(List<String> args) {
        if (getClientConfiguration().isSingleSignOn()) {
            args.add("-y+");
        } else if (getClientConfiguration().useLoginSpec && StringUtils.isNotEmpty(getClientConfiguration().getLoginSpec())) {
            args.add(formatOption("y", getClientConfiguration().getLoginSpec()));
        }
        if (getClientConfiguration().useServerAddress && StringUtils.isNotEmpty(getClientConfiguration().getServerAddress())) {
            args.add(formatOption("z", getClientConfiguration().getServerAddress()));
        }
    }

    protected static void addItemSpec(List<String> args, String itemSpec) {
        args.add(Strings.conditionalQuote(itemSpec));
    }

    protected static String formatOption(String option, String arg) {
        return new StringBuilder().append('-').append(option).append(Strings.conditionalQuote(arg)).toString();
    }

    /**
     * Drops null and empty lines while keeping their order; lines holding only whitespace are
     * kept.
     */
    protected static String[] fixupLines(String[] output) {
        List<String> fixup = new ArrayList<String>(output.length);
        for (String line : output) {
            if (StringUtils.isNotEmpty(line))
                fixup.add(line);
        }
        return fixup.toArray(new String[fixup.size()]);
    }
}
