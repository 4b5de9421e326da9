/*
 * Reads values from the Windows registry by running reg.exe query as an external command and
 * scanning the text it prints. Each public lookup builds a RegCmd with escaped arguments and runs
 * it through CommandLine. It then asks the same RegCmd to pull a string, a hex DWORD or a list of
 * key/value pairs out of the stdout lines it captured. Every lookup returns null when not on
 * Windows or when running or parsing throws any exception.
 */
package com.welvitro.scm.impl.common;

import com.welvitro.cmdline.CommandLine;
import com.welvitro.cmdline.ICommandLineText;
import com.welvitro.collections.Pair;
import com.welvitro.util.ColumnedFields;
import com.welvitro.util.commons.ArrayUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.SystemUtils;
import org.eclipse.core.runtime.IProgressMonitor;

public class WindowsRegistry {

    public static final String HKCU_SOFTWARE_MICROSOFT_VISUAL_STUDIO_8_0_TEAM_FOUNDATION_SERVERS =
        "HKCU\\Software\\Microsoft\\VisualStudio\\8.0\\TeamFoundation\\Servers";

    public static final String HKLM_SOFTWARE_MICROSOFT_VISUAL_STUDIO_8_0 = "HKLM\\Software\\Microsoft\\VisualStudio\\8.0";
    public static final String HKLM_SOFTWARE_MICROSOFT_VISUAL_STUDIO_9_0 = "HKLM\\Software\\Microsoft\\VisualStudio\\9.0";
    public static final String HKLM_SOFTWARE_MICROSOFT_VISUAL_STUDIO_10_0 = "HKLM\\Software\\Microsoft\\VisualStudio\\10.0";
    public static final String HKLM_SOFTWARE_MICROSOFT_VISUAL_STUDIO_11_0 = "HKLM\\Software\\Microsoft\\VisualStudio\\11.0";

    public static final String HKLM_SOFTWARE_MICROSOFT_SOURCESAFE = "HKLM\\Software\\Microsoft\\SourceSafe";

    /*
     * Strips enclosing quotes and escapes every inner double quote that is
     * preceded by an even number of backslashes with one more backslash.
     */
    static String escapeQuotes(String s)
    {
        if (s == null) {
            // Null becomes an empty string, so the command never receives a null argument.
            return "";
        }
        // Strip off enclosing quotes.
        if (s.length() > 1 && s.charAt(0) == '"' && s.charAt(s.length() - 1) == '"') {
             // Only a string of two or more characters with a quote at each end is unwrapped. A
             // lone " is kept and later escaped to \".
             s = s.substring(1, s.length() - 1);
        }
        if (s.indexOf('"') < 0) {
            return s;
        }
        StringBuilder ss = new StringBuilder(s.length() + 10);
        int numSlashes = 0;
        for (int i = 0; i < s.length(); ++i) {
            char ch = s.charAt(i);
            if (ch == '\\') {
                ++numSlashes;
            } else if (ch == '"') {
                // An even backslash count, including zero, means the quote is not escaped yet. So
                // a"b becomes a\"b and a\\"b becomes a\\\"b, while a\"b, with one backslash, is
                // left as it is.
                if (numSlashes % 2 == 0) {  // quote not yet escaped: add a backslash
                    ss.append('\\');
                }
                numSlashes = 0;
            } else {
                numSlashes = 0;
            }
            ss.append(ch);
        }
        return ss.toString();
    }

    @Deprecated
	public static Integer getDword(String registryKey, String value, IProgressMonitor monitor)
    {
        if (!SystemUtils.IS_OS_WINDOWS) {
            return null;
        }

        // Runs reg.exe query with /v, which asks for the single named value under the key.
        RegCmd cmd = new RegCmd("query", escapeQuotes(registryKey), "/v", escapeQuotes(value));
        try {
            CommandLine.executeCommandLine(cmd, monitor, 0L);
            return cmd.getDwordValue();
        } catch (Exception ex) {
            return null;
        }
    }

    public static List<Pair<String, String>> getKeyValuePairs(String registryKey, IProgressMonitor monitor)
    {
        if (!SystemUtils.IS_OS_WINDOWS) {
            return null;
        }

        // /s makes reg.exe list the values of the key and of all its subkeys, so the output can
        // span many lines.
        RegCmd cmd = new RegCmd("query", escapeQuotes(registryKey), "/s");
        try {
            CommandLine.executeCommandLine(cmd, monitor, 0L);
            return cmd.getStringKeys();
        } catch (Exception ex) {
            return null;
        }
    }

    public static String getString(String registryKey, String value, IProgressMonitor monitor)
    {
        if (!SystemUtils.IS_OS_WINDOWS) {
            return null;
        }

        RegCmd cmd = new RegCmd("query", escapeQuotes(registryKey), "/v", escapeQuotes(value));
        try {
            CommandLine.executeCommandLine(cmd, monitor, 0L);
            return cmd.getStringValue();
        } catch (Exception ex) {
            return null;
        }
    }

    static final class RegCmd implements ICommandLineText {
        private static final String REGSTR_TOKEN  = "REG_SZ";
        private static final String REGDWORD_TOKEN = "REG_DWORD";

        private String[] args;
        /**
         * Set by processStdout once the command has run. The getters read it, so they are only
         * meaningful after execution.
         */
        public String[] output;

        public RegCmd(String ... args) {
            this.args = args;
        }

        public String getExe() {
            return "reg.exe";
        }

        @Override
        public List<String> getArgs() {
            ArrayList<String> list = new ArrayList<String>();
            // Builds a new list on each call, so a caller can change it without touching args.
            list.addAll(Arrays.asList(args));
            return list;
        }

        public File getWorkingDirectory() {
            return null;
        }

        public String getStdin() {
            return null;
        }

        public Charset getIOCharset() {
            return null;
        }

        public Map<String, String> getAdditionalEnvironmentVariables() {
            return null;
        }

        public void processStdout(String[] output, IProgressMonitor monitor) throws IOException {
            this.output = output;
        }

        public void processStderr(String[] error) throws IOException {
            if (error.length > 0) {
                // Any stderr output at all raises an IOException, using only the first line as its
                // message.
                throw new IOException(error[0]);
            }
        }

        public List<Pair<String, String>> getStringKeys() {
            List<Pair<String, String>> result = new ArrayList<Pair<String, String>>();
            if (!ArrayUtils.isEmpty(output)) {
                for (String line : output) {
                    // Lines for which parseStringPair returns null are skipped. Output with no
                    // lines gives an empty list, not null.
                    Pair<String, String> pair = ColumnedFields.parseStringPair(REGSTR_TOKEN, line);
                    if (pair != null) {
                        result.add(pair);
                    }
                }
            }
            return result;
        }

        public String getStringValue() {
            for (String line : output) {
                int i = line.indexOf(REGSTR_TOKEN);
                if (i >= 0) {
                    // Returns the trimmed text after the first REG_SZ token. For example, "
                    // Path    REG_SZ    C:\Tools" gives "C:\Tools".
                    return line.substring(i + REGSTR_TOKEN.length()).trim();
                }
            }
            return null;
        }

        public Integer getDwordValue() {
            if (!ArrayUtils.isEmpty(output)) {
                for (String line : output) {
                    int i = line.indexOf(REGDWORD_TOKEN);
                    if (i >= 0) {
                        // Looks for 0x only after the REG_DWORD token, so a 0x inside the value
                        // name is not taken as the number.
                        i = line.indexOf("0x", i + REGDWORD_TOKEN.length());
                        if (i >= 0) {
                            String value = line.substring(i + 2).trim();
                            try {
                                // The digits after 0x are read as base 16, so "Ver    REG_DWORD
                                // 0x1a" gives 26. A value above 0x7fffffff, such as 0xffffffff,
                                // throws NumberFormatException here. That line is then skipped and
                                // the scan continues with the next one.
                                return Integer.valueOf(value, 16);
                            } catch (NumberFormatException nfe) {
                                // no-op
                            }
                        }
                    }
                }
            }
            return null;
        }
    }
}
