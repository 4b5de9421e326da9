package com.welvitro.ccollab.client.commands.diffs;

import com.welvitro.ccollab.client.CollabClientCorruptInstallationException;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.util.PathUtils;
import com.welvitro.util.ShutdownHooks;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.Strings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;

/**
 * Communication support for "smartbear-diff-shim" application, which collects the content of the two files being
 * diffed into a content output file.<br/>
 * <br/>
 * Note that for both development and testing purposes, this class also acts as the command line application.<br/>
 * <br/>
 * For the format of the content output file, see {@link #visitShimOutput(InputStream, IShimVisitor)}.
 */
public final class SmartBearDiffShim {
	/**
	 * <tt>true</tt> only when this application is run from the development script.
	 */
	public static final boolean RUN_SHIM_FROM_DEVELOPMENT = SmartBearUtils.isRunningFromDevelopmentScript();

	/** Parameter switch naming the content output file. */
	public static final String CONTENT_FILE_PATH_OPTION =
		"--smartbear-content-path";

	/**
	 * Marker printed to standard output once the content output file has been written.
	 */
	public static final String SHIM_DATA_STANDARD_OUTPUT_MARKER =
		"SMART BEAR SHIM DATA MARKER - 2a9bc38994b49339925ac0761b70cb9e";

	/**
	 * Contains the name of the shim executable file.
	 * It is joined with the installation directory.
	 */
	private static final String SHIM_UNIX_EXECUTABLE_NAME = "smartbear-diff-shim";
	private static final String SHIM_WINDOWS_EXECUTABLE_NAME = SHIM_UNIX_EXECUTABLE_NAME + ".exe";
	private static final String SHIM_MACOSX_EXECUTABLE_NAME = SHIM_UNIX_EXECUTABLE_NAME;

	/**
	 * Maximum length of a path label.
	 */
	private static final int MAX_PATH_LENGTH = 1000;

	/**
	 * Visitor to interpret the content output file written by a ccollab shim process.
	 */
	public interface IShimVisitor {
		/**
		 * Visit the header of the content loaded for the shim.
		 * @param lengthFile0 length in bytes of content
		 * @param lengthFile1 length in bytes of content
		 * @param title0 label for the prior/starting file, may be empty
		 * @param title1 label for the ending file, may be empty
		 * @throws CollabClientException any ccollab error that might occur
		 */
		void visitHeader(long lengthFile0, long lengthFile1,
			String title0, String title1) throws CollabClientException;

		/**
		 * Visit content loaded for the shim.
		 * @param fileIndex which file is being visited [0..1].
		 * @param size the size of {@code file}
		 * @param title label for the file, may be empty
		 * @param fileStream content stream for the file
		 * @throws IOException any read error
		 * @throws CollabClientException any ccollab error that might occur
		 */
		void visitFile(int fileIndex, long size, String title, InputStream fileStream) throws IOException, CollabClientException;
	}

	/**
	 * Exit status stays 1 unless run() returns normally, so any thrown error still ends the
	 * process with a failure code.
	 */
	public static void main(String[] args) {
		int exitStatus = 1;
		try {
			exitStatus = new SmartBearDiffShim().run(args, System.out, System.err);
		} catch (Throwable t) {
			t.printStackTrace(System.err);
		}
		// Shutdown hooks run before System.exit, and also when status is 0, where the JVM is left
		// to end on its own.
		ShutdownHooks.runAll();
		if (0 != exitStatus) {
			System.exit(exitStatus);
		}
	}

	/**
	 * Get the path to the diff shim application.
	 * @return {@code executable} path name to an existing file
	 * @throws CollabClientCorruptInstallationException if the shim application is missing
	 */
	public static File getShimExe() {
		File exe;
		// In development the shim is launched through the bash script, so the script path stands
		// in for the native executable.
		if (RUN_SHIM_FROM_DEVELOPMENT) {
			exe = new File(SmartBearUtils.getDevelopmentScriptBashShellPath());
		} else {
			File installDir = SmartBearUtils.getCollabInstallDir();
			if (installDir == null) {
				throw new CollabClientCorruptInstallationException("Cannot identify our installation directory");
			}
			if (SystemUtils.IS_OS_WINDOWS) {
				exe = new File(installDir, SHIM_WINDOWS_EXECUTABLE_NAME);
			} else if (SystemUtils.IS_OS_MAC_OSX) {
				exe = new File(installDir, SHIM_MACOSX_EXECUTABLE_NAME);
			} else {
				exe = new File(installDir, SHIM_UNIX_EXECUTABLE_NAME);
			}
		}
		// Every branch ends here, so a missing script or binary is reported the same way as a
		// corrupt install.
		if (!exe.isFile()) {
			throw new CollabClientCorruptInstallationException("Diff shim application is not installed; expected here: " + exe);
		}
		return exe;
	}

	/**
	 * Get the command-line arguments for the shim.
	 * In development, that includes the path to the run script and the internal class name.
	 * @param shimResultTempFile writable file used to output result data from the shim
	 * @return ordered list of arguments, never {@code null}
	 */
	public static List<String> getShimArgs(File shimResultTempFile) {
		List<String> args = new ArrayList<String>();
		if (RUN_SHIM_FROM_DEVELOPMENT) {
			// Development mode runs this class through the command-line run script, so the script
			// path, its -nocompile flag and this class name come before the shim options.
			args.add(PathUtils.canonicalize(new File(PathUtils.getDevelopmentProjectDirectory(), "../ccollab-cmdline/run.sh")));
			args.add("-nocompile");
			args.add(SmartBearDiffShim.class.getName());
		}

		// Add in the file output options for the shim:
		args.add(CONTENT_FILE_PATH_OPTION);
		// The output path is canonicalized because the shim process may start in a different
		// working directory.
		args.add(PathUtils.canonicalize(shimResultTempFile));
		return args;
	}

	/**
	 * Read the output from the shim process.
	 * @param dataFile the read may be destructive to this input stream
	 * @param visitor results parser
	 * @throws IOException file read error
	 * @throws CollabClientException ccollab error
	 */
	public static void visitShimOutput(InputStream dataFile, IShimVisitor visitor) throws IOException, CollabClientException {
		// The header must be read in the order run() writes it: two longs, then two UTF labels,
		// then both file bodies back to back.
		ObjectInputStream input = new ObjectInputStream(dataFile);
		long prevLength = input.readLong();
		// A negative length cannot come from File.length(), so it means the stream is not shim
		// output.
		if (prevLength < 0) {
			throw new IOException("Invalid header: expected file #1 length");
		}
		long currLength = input.readLong();
		if (currLength < 0) {
			throw new IOException("Invalid header: expected file #2 length");
		}
		String prevName = input.readUTF();
		String currName = input.readUTF();

		visitor.visitHeader(prevLength, currLength, prevName, currName);
		// Both files share one stream; the visitor must consume exactly the given size of file 0
		// before file 1 starts, or file 1 will be read from the wrong offset.
		visitor.visitFile(0, prevLength, prevName, input);
		visitor.visitFile(1, currLength, currName, input);
	}

	/**
	 * Output file being written to.
	 */
	File outputDataFile;

	/**
	 * File 'previous'. This is mandatory.
	 * The content may be empty, but it must be a real file.
	 */
	File prevFile;

	/**
	 * Previous (old) file path. This is a label only, and is not guaranteed to resolve to an existing file.
	 * Note that there is no requirement for the path to be absolute, or normalized, etc.
	 * It will be used as-is with minimal changes:  such as path length truncation and line break removal.
	 * This can be {@code null}.
	 */
	String prevPath;

	/**
	 * File 'current'. This is mandatory.
	 * The content may be empty, but it must be a real file.
	 */
	File currFile;

	/**
	 * Current (new) file path. This is a label only, and is not guaranteed to resolve to an existing file.
	 * Note that there is no requirement for the path to be absolute, or normalized, etc.
	 * It will be used as-is with minimal changes:  such as path length truncation and line break removal.
	 * This can be {@code null}.
	 */
	String currPath;


	public SmartBearDiffShim() {
	}

	/**
	 * Run the application, will write the content of both files to the content output file.
	 * @param args command-line arguments
	 * @param out standard output stream for the process
	 * @param err standard error stream for the process
	 * @return application return value
	 * @throws IOException I/O error
	 */
	public int run(String[] args, PrintStream out, PrintStream err) throws IOException {
		processCommandLine(args);

		// Both files and the output path are required; labels are optional and default to empty
		// strings when written.
		boolean haveTwoFiles = (prevFile != null) && (currFile != null);
		boolean haveOutputFile = (outputDataFile != null);
		boolean haveError = !haveTwoFiles || !haveOutputFile;

		if (haveError) {
			if (!haveTwoFiles) {
				err.println("Couldn't identify the two local files to diff.");
			}
			if (!haveOutputFile) {
				err.println("Couldn't identify the content output file.");
			}
			err.println("Arguments:");
			// The raw arguments are echoed so a failed invocation by an external diff tool can be
			// diagnosed.
			err.println(Strings.getDebugString(args));
			return 1;
		}

		// The file is opened in append mode, so a file that already holds data ends up with a
		// second stream header and record after it.
		try (FileOutputStream fileStream = new FileOutputStream(outputDataFile, true)) {
			try (ObjectOutputStream objOut = new ObjectOutputStream(fileStream)) {
				// Lengths are taken before copying; if a file changes in between, the header size
				// and the copied bytes differ and the reader loses its place.
				objOut.writeLong(prevFile.length());
				objOut.writeLong(currFile.length());
				// writeUTF rejects null, hence the empty default; labels are capped at
				// MAX_PATH_LENGTH characters in setPathLabel.
				objOut.writeUTF(StringUtils.defaultString(prevPath));
				objOut.writeUTF(StringUtils.defaultString(currPath));
				copyFileToStream(objOut, prevFile);
				copyFileToStream(objOut, currFile);
			}
		}

		// The marker is printed only after the output streams close successfully, so its presence
		// tells the caller the content file is complete.
		out.println(SHIM_DATA_STANDARD_OUTPUT_MARKER);
		return 0;
	}

	/**
	 * Read the full command line. Picks up the path labels ({@code -L}), the content output file, and guesses the file
	 * arguments; anything else is ignored.<br/>
	 * <br/>
	 * <small>We assume that all real "disk-paths" would not exactly match common command-line switches.</small>
	 * @param args command-line arguments
	 */
	void processCommandLine(String[] args) {
		for (int i = 0; i < args.length; ++i) {
			String arg = args[i];
			boolean isLastArg = ((i + 1) == args.length);
			// A trailing -L or content option with no value falls through and is tried as a file
			// path.
			if ("-L".equals(arg) && !isLastArg) {
				setPathLabel(args[++i]);
			} else if (CONTENT_FILE_PATH_OPTION.equals(arg) && !isLastArg) {
				outputDataFile = new File(args[++i]);
			} else {
				// Any argument naming an existing regular file is taken as a diff input, first as
				// prev then as curr; extra files beyond two are ignored.
				if (tryFile(arg)) {
					continue;
				}
				// Ignore an unknown argument.
				continue;
			}
		}
	}

	/**
	 * Convert command-line file argument and record the local file.
	 * @param path input file argument
	 * @return {@code true} if the path was actually used
	 */
	private boolean tryFile(String path) {
		if (StringUtils.isEmpty(path)) {
			return false;
		}
		// Cygwin-style paths are converted first so files passed by Cygwin tools resolve on
		// Windows.
		File file = new File(PathUtils.convertCygwinToWindowsPath(path));
		if (file.exists() && file.isFile()) {
			if (null == prevFile) {
				prevFile = file;
				return true;
			}
			if (null == currFile) {
				currFile = file;
				return true;
			}
		}
		return false;
	}

	private void setPathLabel(String path) {
		// If the label argument has multiple tab-delimited values, keep only the first one.
		int tabIndex = path.indexOf('\t');
		if (tabIndex >= 0) {
			path = path.substring(0, tabIndex);
		}
		// Line breaks become spaces so a label cannot split across lines.
		path = StringUtils.replaceChars(path, "\r\n", "  ");
		path = PathUtils.limitPathToLength(path, MAX_PATH_LENGTH);
		// The first -L labels the previous file and the second the current file; further labels
		// are ignored.
		if (null == prevPath) {
			prevPath = path;
		} else if (null == currPath) {
			currPath = path;
		}
	}

	/**
	 * Utility to append a file to a (non-{@code null}) output stream.
	 * @param output must be non-{@code null}
	 * @param srcFile must be non-{@code null}
	 * @throws IOException file open or copy error
	 */
	private static void copyFileToStream(OutputStream output, File srcFile) throws IOException {
		FileInputStream input = null;
		try {
			// Only the input is closed here; the caller owns and closes the output stream.
			input = new FileInputStream(srcFile);
			IOUtils.copy(input, output);
		} finally {
			IOUtils.closeQuietly(input);
		}
	}

}
