package com.welvitro.scm.impl.perforce;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * How the p4 command-line client is run: the executable and the global options for the server,
 * user, password, client and charset; options left blank come from the environment.
 */
class CommandLineClientOptions {
    final File p4Exe;
    final String port;
    final String user;
    final String password;
    final String client;
    final String charset;

    CommandLineClientOptions(File p4Exe, String port, String user, String password, String client, String charset) {
        this.p4Exe = p4Exe;
        this.port = port;
        this.user = user;
        this.password = password;
        this.client = client;
        this.charset = charset;
    }

    String getExe() {
        // When no executable is given, "p4" is run by name.
        return p4Exe == null ? "p4" : p4Exe.getPath();
    }

    void appendGlobalOptions(List<String> args) {
        add(args, "-p", port);
        add(args, "-u", user);
        add(args, "-P", password);
        add(args, "-c", client);
        add(args, "-C", charset);
    }

    /**
     * A null or blank value adds neither the option nor its value, so p4 takes that setting from
     * its environment.
     */
    private static void add(List<String> args, String option, String value) {
        if (StringUtils.isNotBlank(value)) {
            args.add(option);
            args.add(value);
        }
    }
}
