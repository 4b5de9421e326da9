/*
 * Defines a fixed set of ways to start the Collaborator GUI executable, each pairing a subcommand
 * with optional extra arguments. launch puts the subcommand first, chooses the platform-specific
 * executable path, and starts it from the install directory without waiting for it to finish.
 */
package com.welvitro.ccollab.client;

import com.welvitro.cmdline.CommandLine;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.commons.ArrayUtils;

import java.io.IOException;

import org.apache.commons.lang.SystemUtils;

public final class GuiLauncher {
    public static final GuiLauncher ExternalDiffConfigPrompt =
            new GuiLauncher("external-diff-config-prompt", null);
    public static final GuiLauncher ShowExternalDiffConfigPrefs =
            new GuiLauncher("prefs",
                    new String[]{"--page-id", "com.welvitro.collaborator.ui.standalone.preferences.ExternalDiffPreferencePage"});
    public static final GuiLauncher MAIN_GUI_APP = new GuiLauncher("gui", null);

    private final String command;
    private final String[] args;

    private GuiLauncher(String command, String[] args) {
        this.command = command;
        this.args = args;
    }

    public void launch() throws IOException {
        // The subcommand is always the first argument. For example, ShowExternalDiffConfigPrefs
        // produces prefs, --page-id and then the preference page class name.
        String[] allArgs = ArrayUtils.addAll(new String[]{command}, args);
        String exe;
        // On macOS the path leads into the application bundle's stub launcher, relative to the
        // install directory.
        if (SystemUtils.IS_OS_MAC) {
            exe = "ccollabgui.app/Contents/MacOS/JavaApplicationStub";
        } else {
            exe = "ccollabgui";
        }
        CommandLine.fireAndForgetCommandLine(SmartBearUtils.getCollabInstallDir(), exe, allArgs);
    }
}
