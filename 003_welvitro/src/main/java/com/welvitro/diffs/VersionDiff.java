/*
 * Rebuilds file text from lines keyed by line number, putting a placeholder for each missing
 * number between 1 and the highest key, and also carries a free-form file status string.
 */
package com.welvitro.diffs;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class VersionDiff {
	
	protected static final String unknownLineMarker = "*** unspecified line placeholder ***\n";

	/**
	 * Null after the no-argument constructor; getContent then stores the default marker here.
	 */
	private String unknowLinePlaceholder; 
	
	public VersionDiff(String unknowLinePlaceholder) {
        this.unknowLinePlaceholder = unknowLinePlaceholder;
	}
	
	public VersionDiff() {		
	}
	
	private Map<Integer, String> lines = new HashMap<>();
	private String fileStatus;

    public String getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }

    public void addLine(Integer lineNumber, String line) {
		if (line == null || lineNumber == null)
			return;
		lines.put(lineNumber, line);
	}

	public String getContent() {
		if (lines.size() == 0)
			return "";
		
		StringBuilder builder = new StringBuilder();
		Optional<Integer> max = lines.keySet().stream().max(Comparator.naturalOrder());
		int maxLineNumber = 0;
		if (max.isPresent())
			maxLineNumber = max.get();
		if (unknowLinePlaceholder == null)
		    unknowLinePlaceholder = unknownLineMarker;
		for (int i = 1; i <= maxLineNumber; i++) {
			if (lines.containsKey(i)) {
				builder.append(lines.get(i));
			} else {
				builder.append(unknowLinePlaceholder);
			}
		}
		return builder.toString();
	}
	
	public byte[] getContentBytes() {
		return getContent().getBytes(StandardCharsets.UTF_8);
	}
}
