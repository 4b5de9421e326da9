package com.welvitro.cmdline;

import java.util.List;
import java.util.Map;

/**
 * A command that gives the debug log a safe form of its arguments and environment (secrets
 * masked) in place of the real ones.
 */
public interface IDebugArgsProvider {

    /** The exe and arguments as they may appear in a log. */
    List<String> getDebugArgs();

    /** The environment overrides as they may appear in a log. */
    Map<String, String> getDebugEnvironmentVariables();
}
