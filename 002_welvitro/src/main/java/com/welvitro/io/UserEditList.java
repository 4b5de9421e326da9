package com.welvitro.io;

import com.welvitro.util.Strings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lines of input the user gives for a command, one entry per line, read from standard input or
 * handed over from the command line.
 */
public class UserEditList {

	private List<String> lines = new ArrayList<String>();

	/**
	 * Reads the lines of standard input up to its end; standard input stays open.
	 */
	public void readStdin() {
		final List<String> read = new ArrayList<String>();
		final BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
		try {
			String line;
			// Reads until end of input; the reader is never closed, so System.in stays usable
			// afterwards.
			while ((line = reader.readLine()) != null) {
				read.add(line);
			}
		} catch (IOException e) {
			throw new UncheckedIOException("Error reading standard input", e);
		}
		// The lines are replaced only after a full read, so a read error leaves the previous lines
		// in place.
		lines = read;
	}

	public void setLines(List<String> lines) {
		// A copy, so later changes to the caller's list do not reach this one.
		this.lines = new ArrayList<String>(lines);
	}

	/**
	 * @return each line split at whitespace; a double-quoted part is one token, without its
	 *         quotes. A blank line gives an empty array.
	 */
	public List<String[]> getLinesAsTokens() {
		// One array per line in order, blank lines included, so index i always matches line i.
		final List<String[]> tokens = new ArrayList<String[]>(lines.size());
		for (String line : lines) {
			tokens.add(Strings.parseStringTokens(line));
		}
		return tokens;
	}
}
