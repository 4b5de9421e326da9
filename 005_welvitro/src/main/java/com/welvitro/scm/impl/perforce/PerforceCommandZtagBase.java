package com.welvitro.scm.impl.perforce;

import com.welvitro.cmdline.ScmCommunicationException;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A p4 command run with -ztag, whose "... key value" lines form records; a record starts at its
 * first key, and only the subclass's keys are kept.
 */
abstract class PerforceCommandZtagBase extends PerforceCommandBase {
    PerforceCommandZtagBase(CommandLineClientOptions options) {
        super(options);
    }

    protected abstract Collection<String> getKeys();

    /** The key that starts a record. */
    protected abstract String getNewRecordKey();

    protected abstract void addZtagRecord(Map<String, String> record) throws ScmCommunicationException;

    @Override
    protected List<String> getExtraGlobalOptions() {
        // This appends to the list from the superclass, so any extra global options from there
        // stay ahead of -ztag.
        List<String> options = super.getExtraGlobalOptions();
        options.add("-ztag");
        return options;
    }

    @Override
    protected void processChunks(List<CommandChunk> chunks, IProgressMonitor monitor) throws ScmCommunicationException {
        Collection<String> keys = getKeys();
        Map<String, String> record = null;
        for (CommandChunk chunk : chunks) {
            if (chunk.getType() == CommandChunk.ERROR)
                throw new ScmCommunicationException("p4 " + getCommand() + ": " + chunk.getData());
            if (chunk.getType() != CommandChunk.INFO)
                continue;
            // The "... " prefix is optional; a line without it is still read as "key value".
            String line = chunk.getData().startsWith("... ") ? chunk.getData().substring(4) : chunk.getData();
            int space = line.indexOf(' ');
            String key = space < 0 ? line : line.substring(0, space);
            String value = space < 0 ? "" : line.substring(space + 1);
            // A repeat of the start key closes the current record; lines that come before the
            // first start key are dropped.
            if (key.equals(getNewRecordKey())) {
                if (record != null)
                    addZtagRecord(record);
                record = new HashMap<String, String>();
            }
            // Keys outside getKeys are ignored, and a key repeated within one record keeps its
            // last value.
            if (record != null && keys.contains(key))
                record.put(key, value);
        }
        // The last record has no following start key, so it is added here; if no start key was
        // ever seen, nothing is added.
        if (record != null)
            addZtagRecord(record);
    }
}
