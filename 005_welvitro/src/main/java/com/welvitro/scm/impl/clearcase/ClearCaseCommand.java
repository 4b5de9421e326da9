package com.welvitro.scm.impl.clearcase;

import com.welvitro.scm.impl.common.ExeCommand;

import java.io.File;

/**
 * One run of cleartool; any error output fails it.
 */
class ClearCaseCommand extends ExeCommand {
    ClearCaseCommand(ClearCaseClientConfiguration config, File cleartoolExe, File workingDir, String... args) {
        // The configuration may be null. Without a configured executable, the bare name cleartool
        // is run.
        super(config, cleartoolExe == null ? "cleartool" : cleartoolExe.getPath(), workingDir, args);
    }
}
