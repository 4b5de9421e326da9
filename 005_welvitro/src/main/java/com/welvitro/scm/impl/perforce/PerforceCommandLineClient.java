package com.welvitro.scm.impl.perforce;

import com.welvitro.cmdline.CommandLine;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.impl.common.CommandLineBase;
import com.welvitro.scm.impl.common.IScmCommandLineBinary;
import com.welvitro.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The Perforce operations, run with the p4 command-line client and its -ztag output.
 */
class PerforceCommandLineClient implements IPerforceClient {
    private final CommandLineClientOptions options;
    private final boolean changeContentTrigger;
    private final boolean ignoreIntegrationHistory;

    PerforceCommandLineClient(CommandLineClientOptions options, boolean changeContentTrigger, boolean ignoreIntegrationHistory) {
        this.options = options;
        this.changeContentTrigger = changeContentTrigger;
        this.ignoreIntegrationHistory = ignoreIntegrationHistory;
    }

    /**
     * A -ztag command whose records are kept as maps.
     */
    private final class ZtagCmd extends PerforceCommandZtagBase {
        private final String command;
        private final List<String> arguments;
        private final String newRecordKey;
        private final Collection<String> keys;
        private final List<Map<String, String>> records = new ArrayList<Map<String, String>>();

        ZtagCmd(String command, List<String> arguments, String newRecordKey, String... keys) {
            super(options);
            this.command = command;
            this.arguments = arguments;
            this.newRecordKey = newRecordKey;
            this.keys = Arrays.asList(keys);
        }

        @Override
        public String getCommand() {
            return command;
        }

        @Override
        public List<String> getCommandArguments() {
            return arguments;
        }

        @Override
        protected Collection<String> getKeys() {
            return keys;
        }

        @Override
        protected String getNewRecordKey() {
            return newRecordKey;
        }

        @Override
        protected void addZtagRecord(Map<String, String> record) {
            records.add(record);
        }

        /**
         * Returns the records collected by this run; running the same instance again would append
         * to the same list.
         */
        List<Map<String, String>> run(IProgressMonitor monitor) throws ScmCommunicationException {
            execute(monitor);
            return records;
        }
    }

    /**
     * "p4 -ztag filelog": its records carry numbered fields (rev0, change0, ... for each revision).
     */
    private final class FilelogCmd extends PerforceCommandBase {
        private final List<String> arguments;
        private final List<Map<String, String>> files = new ArrayList<Map<String, String>>();

        FilelogCmd(List<String> arguments) {
            super(options);
            this.arguments = arguments;
        }

        @Override
        public String getCommand() {
            return "filelog";
        }

        @Override
        public List<String> getCommandArguments() {
            return arguments;
        }

        /**
         * -ztag is added directly here because this class keeps every key, not a fixed set as
         * PerforceCommandZtagBase does.
         */
        @Override
        protected List<String> getExtraGlobalOptions() {
            return new ArrayList<String>(Arrays.asList("-ztag"));
        }

        @Override
        protected void processChunks(List<CommandChunk> chunks, IProgressMonitor monitor) throws ScmCommunicationException {
            Map<String, String> file = null;
            for (CommandChunk chunk : chunks) {
                if (chunk.getType() == CommandChunk.ERROR)
                    throw new ScmCommunicationException("p4 filelog: " + chunk.getData());
                if (chunk.getType() != CommandChunk.INFO)
                    continue;
                // A line "... rev0 3" gives the key "rev0" and the value "3"; a line with no space
                // gives an empty value.
                String line = StringUtils.removeStart(chunk.getData(), "... ");
                String key = StringUtils.substringBefore(line, " ");
                // Each depotFile line starts a new file; keys that come before the first one are
                // dropped.
                if ("depotFile".equals(key)) {
                    file = new HashMap<String, String>();
                    files.add(file);
                }
                if (file != null)
                    file.put(key, StringUtils.substringAfter(line, " "));
            }
        }
    }

    @Override
    public List<IFileLog> filelog(String fileSpec, int maxRevisions, IProgressMonitor monitor) throws ScmCommunicationException {
        // At least one revision is asked for: a count of 0 or less becomes "-m 1".
        FilelogCmd cmd = new FilelogCmd(Arrays.asList("-m", Integer.toString(Math.max(1, maxRevisions)), fileSpec));
        cmd.execute(monitor);
        List<IFileLog> logs = new ArrayList<IFileLog>();
        for (final Map<String, String> file : cmd.files) {
            // Revisions are read from rev0 upward and stop at the first missing index, so a gap
            // ends the list for that file.
            for (int i = 0; file.containsKey("rev" + i); i++) {
                final int n = i;
                logs.add(new IFileLog() {
                    @Override
                    public String getRootDepotPath() {
                        return file.get("depotFile");
                    }

                    @Override
                    public int getFileVersion() {
                        // A missing or unparsable revision gives 0.
                        return NumberUtils.parseInteger(file.get("rev" + n), 0);
                    }

                    @Override
                    public String getChangeId() {
                        return file.get("change" + n);
                    }

                    @Override
                    public String getChangeType() {
                        return file.get("action" + n);
                    }

                    @Override
                    public String getAuthor() {
                        return file.get("user" + n);
                    }

                    @Override
                    public Date getDate() {
                        // time is in seconds, so 60 becomes 60000 ms; a missing or unparsable
                        // value gives null.
                        long seconds = NumberUtils.parseLong(file.get("time" + n), -1);
                        return seconds < 0 ? null : new Date(seconds * 1000L);
                    }

                    @Override
                    public String getDescription() {
                        return file.get("desc" + n);
                    }
                });
            }
        }
        return logs;
    }

    @Override
    public byte[] print(final String fileSpec, int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException {
        // A one-element array lets the inner command hand its bytes back; the element stays null
        // if stdout never arrives.
        final byte[][] content = new byte[1][];
        IScmCommandLineBinary cmd = new PrintCmd(fileSpec, content);
        // A non-zero exit code fails the print before any content is used.
        if (CommandLine.executeCommandLine(cmd, monitor) != 0)
            throw new ScmCommunicationException("p4 print " + fileSpec + " failed");
        byte[] bytes = content[0] == null ? new byte[0] : content[0];
        // The content is cut only when a positive limit is exceeded: 10 bytes with limit 4 keep
        // the first 4, and with limit 0 all 10 are kept.
        return maxContentSize > 0 && bytes.length > maxContentSize ? Arrays.copyOf(bytes, maxContentSize) : bytes;
    }

    /** "p4 print -q FILE": the content on stdout. */
    private final class PrintCmd extends CommandLineBase implements IScmCommandLineBinary {
        private final String fileSpec;
        private final byte[][] content;

        PrintCmd(String fileSpec, byte[][] content) {
            super(null);
            this.fileSpec = fileSpec;
            this.content = content;
        }

        @Override
        public String getExe() {
            return options.getExe();
        }

        @Override
        public List<String> getArgs() {
            List<String> args = new ArrayList<String>();
            options.appendGlobalOptions(args);
            // -q leaves out the header line, so stdout holds only the file content.
            args.addAll(Arrays.asList("print", "-q", fileSpec));
            return args;
        }

        @Override
        public void processStdout(byte[] output, IProgressMonitor monitor) {
            content[0] = output;
        }
    }

    @Override
    public IWhere where(String fileSpec, IProgressMonitor monitor) throws ScmCommunicationException {
        // A record starts at depotFile; only depotFile, clientFile and path are kept, and only the
        // first record is used.
        List<Map<String, String>> records = new ZtagCmd("where", Arrays.asList(fileSpec), "depotFile", "depotFile", "clientFile", "path").run(monitor);
        if (records.isEmpty())
            throw new ScmCommunicationException("p4 where: " + fileSpec + " is not mapped");
        final Map<String, String> record = records.get(0);
        return new IWhere() {
            @Override
            public String getClientPath() {
                return record.get("clientFile");
            }

            @Override
            public String getMachinePath() {
                return record.get("path");
            }
        };
    }

    @Override
    public List<IResolved> resolved(String clientPath, IProgressMonitor monitor) throws ScmCommunicationException {
        List<IResolved> resolved = new ArrayList<IResolved>();
        for (final Map<String, String> record : new ZtagCmd("resolved", Arrays.asList("-o", clientPath), "path", "path", "fromFile",
                "endFromRev").run(monitor)) {
            resolved.add(new IResolved() {
                @Override
                public String getFromFile() {
                    return record.get("fromFile");
                }

                @Override
                public int getEndFromRev() {
                    // endFromRev comes as "#5"; the '#' is removed so it parses to 5, and an
                    // unparsable value gives 0.
                    return NumberUtils.parseInteger(StringUtils.removeStart(record.get("endFromRev"), "#"), 0);
                }
            });
        }
        return resolved;
    }

    @Override
    public List<IFstat> fstat(String fileSpec, boolean openedOnly, IProgressMonitor monitor) throws ScmCommunicationException {
        List<String> arguments = new ArrayList<String>();
        if (openedOnly)
            arguments.add("-Ro");
        arguments.add(fileSpec);
        List<IFstat> fstats = new ArrayList<IFstat>();
        // Both type and headType are kept so that a file which is not opened still has a type.
        for (final Map<String, String> record : new ZtagCmd("fstat", arguments, "depotFile", "depotFile", "clientFile", "action", "haveRev",
                "headRev", "type", "headType").run(monitor)) {
            fstats.add(new IFstat() {
                @Override
                public String getDepotPath() {
                    return record.get("depotFile");
                }

                @Override
                public String getLocalPath() {
                    return record.get("clientFile");
                }

                @Override
                public String getAction() {
                    return record.get("action");
                }

                @Override
                public int getHaveRev() {
                    return NumberUtils.parseInteger(record.get("haveRev"), 0);
                }

                @Override
                public int getHeadRev() {
                    return NumberUtils.parseInteger(record.get("headRev"), 0);
                }

                @Override
                public String getType() {
                    // The open type wins when present; headType is the fallback.
                    return record.containsKey("type") ? record.get("type") : record.get("headType");
                }
            });
        }
        return fstats;
    }

    @Override
    public boolean isChangeContentTrigger() {
        return changeContentTrigger;
    }

    @Override
    public boolean ignoreIntegrationHistory() {
        return ignoreIntegrationHistory;
    }
}
