package stubs.cleartool;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in for IBM Rational ClearCase's `cleartool` (see {@link Cleartool}): one VOB
 * and the views on it, kept as vob.json in the VOB folder. Elements are named by their path below
 * the view root ("" is the root directory); every element has one branch, /main, whose version N
 * is entry N of its versions. A view records its checkouts and its current UCM activity; an
 * activity records the versions checked in under it.
 */
public class Vob {
	private static final ObjectMapper MAPPER = new ObjectMapper().enable(SerializationFeature.INDENT_OUTPUT);
	static final String FILE_NAME = "vob.json";

	public Map<String, Element> elements = new TreeMap<>();
	public Map<String, Activity> activities = new TreeMap<>();
	public Map<String, View> views = new TreeMap<>();

	/** A file or directory under version control. */
	public static class Element {
		public boolean directory;
		/** The version of the parent directory that first lists the element. */
		public int parentVersion;
		/**
		 * Only /main exists in this stub; ClearCase elements can also have other branches.
		 */
		public List<Version> versions = new ArrayList<>();
	}

	/** A version on /main: the ordinal is its index in the element's versions. */
	public static class Version {
		public String user;
		public long date;
		/** "mkelem" for /main/0, else "checkin". */
		public String operation;
		public String comment;
		public byte[] content;
	}

	/** A UCM activity of a stream, with the versions of its change set ("path@@/main/N"). */
	public static class Activity {
		public String title;
		public String owner;
		public long date;
		public String stream;
		public List<String> changeSet = new ArrayList<>();
	}

	/** A snapshot view: its root folder, stream, current activity and checkouts by element. */
	public static class View {
		public String root;
		public String stream;
		public String activity;
		public Map<String, Checkout> checkouts = new TreeMap<>();
	}

	/** A checkout in a view: the version it came from, its activity and comment. */
	public static class Checkout {
		public int from;
		public String activity;
		public String comment;
	}

	static Vob load(Path folder) throws IOException {
		Path file = folder.resolve(FILE_NAME);
		return Files.exists(file) ? MAPPER.readValue(file.toFile(), Vob.class) : new Vob();
	}

	void save(Path folder) throws IOException {
		Files.createDirectories(folder);
		MAPPER.writeValue(folder.resolve(FILE_NAME).toFile(), this);
	}
}
