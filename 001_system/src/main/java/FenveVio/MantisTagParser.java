/*
 * Turns a free-text tags string into tags. The input is trimmed and split on whitespace runs. A
 * word that starts with a double or single quote is joined, with single spaces, to the words up to
 * the next word ending in that same quote. Each token is then either wrapped in a UserTagEntry or
 * normalized, which drops stripped characters, lower-cases the rest and caps the length at 64,
 * with empty results dropped. ConvertToString joins an array back into one string. Element types
 * for the array conversions are resolved once and kept in static fields.
 */
package FenveVio;

import clr.System.StringStaticWrapper;
import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ClrChar;
import system.Collections.ArrayList;
import system.Reflection.ParameterInfo;
import system.Type;

public class MantisTagParser extends system.Object
		implements Cloneable, ITypeableImplementable {
	/**
	 * Returns true for the characters Normalize drops: double and single quotes, whitespace,
	 * underscore, hyphen and comma. For any other character the result is whatever Compare.cmp
	 * gives for c and 59.
	 */
	private static boolean IsStrippedCharacter(char c) {
		if ((c != '"') && (c != '\'') && !ClrChar.IsWhiteSpace(c)
				&& (c != '_') && (c != '-') && (c != ',')) {
			return Compare.cmp(c, 59);
		} else
			return true;
	}

	/**
	 * Copies each kept character, lower-cased, in order; null input gives null. For example, a
	 * 70-character kept result is cut to its first 64 characters, and an input made only of
	 * stripped characters such as "--" gives null so ParseAndNormalize can drop it.
	 */
	public static String Normalize(String tag) {
		if (tag == null) {
			return null;
		}
		system.Text.StringBuilder output = createStringBuilder();
		String source = tag;
		for (int i = 0; i < StringStaticWrapper.get_Length(source); ++i) {
			char c = StringStaticWrapper.get_Chars(source, i);
			if (!IsStrippedCharacter(c)) {
				output.Append(ClrChar.ToLower(c));
			}
		}
		// The cap is checked after stripping, so it counts kept characters only, not the raw input
		// length.
		if (output.get_Length() > 64) {
			return StringStaticWrapper.Substring(output.toString(), 0, 64);
		} else if (output.get_Length() == 0) {
			return null;
		} else {
			return output.toString();
		}
	}

	/**
	 * Trims s, then alternates between scanning one word up to the next whitespace and skipping
	 * the whitespace run after it, so runs of spaces never yield empty entries. For example, "  a
	 * bc " gives ["a", "bc"], and an all-whitespace string gives an empty array. Any failure
	 * propagates unchanged through rethrow.
	 */
	private static String[] SplitOnWhitespace(String s) {
		try {
			s = StringStaticWrapper.Trim(s);
			ArrayList list = createArrayList();
			int iWordStart = 0;
			while (iWordStart < StringStaticWrapper.get_Length(s)) {
				int iEnd;

				// The loop body is empty on purpose: the condition alone moves iEnd to the first
				// whitespace or to the end.
				for (iEnd = iWordStart; (iEnd < StringStaticWrapper.get_Length(s))
						&& !ClrChar.IsWhiteSpace(StringStaticWrapper.get_Chars(s,
								iEnd)); ++iEnd) {
				}
				list.Add(StringStaticWrapper.Substring(s, iWordStart, iEnd
						- iWordStart));
				iWordStart = iEnd;
				// Skips the whitespace run so the next outer pass starts on a word character, or
				// ends the loop at the end of the string.
				for (iWordStart = iEnd; (iWordStart < StringStaticWrapper
						.get_Length(s))
						&& ClrChar.IsWhiteSpace(StringStaticWrapper.get_Chars(s,
								iWordStart)); ++iWordStart) {
				}
			}
			// The System.String Type is looked up on the first call only and cached for ToArray in
			// later calls.
			if (MantisTagParser.stringType == null)
				MantisTagParser.stringType = Type.GetTypeFromHandle(Class
						.forName(TypeUtils.getJavaClassName("System.String")));
			return (String[]) list.ToArray((Type.GetTypeFromHandle(MantisTagParser.stringType)));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Rebuilds quoted phrases that SplitOnWhitespace broke apart, keeping the quote characters for
	 * Normalize to strip later. For example, ["\"big", "bug\"", "x"] gives ["\"big bug\"", "x"],
	 * and a self-closed word such as "\"a\"" stays a single token, because k equals i and nothing
	 * is appended.
	 */
	private static String[] ParseWithoutNormalizing(String tagsString) {
		try {
			String[] inArray = SplitOnWhitespace(tagsString);
			ArrayList al = createArrayList();

			int i = 0;
			while (i < inArray.length) {
				String current = inArray[i];

				if (StringStaticWrapper.StartsWith(current, "\"")) {
					int k = i;
					// A word that is only the quote character also ends with it, so the search for
					// the closing word starts at the next word instead.
					if (StringStaticWrapper.get_Length(current) == 1) {
						k++;
					}
					while ((k < inArray.length)
							&& !StringStaticWrapper.EndsWith(inArray[k], "\"")) {
						k++;
					}
					// With no closing quote, the opening word is kept alone and the words after it
					// are handled one by one; for example, ["\"big", "bug"] stays two tokens.
					if (k < inArray.length) {
						// Appends the words from i+1 through k and leaves i at k+1, so the next
						// outer pass resumes after the closing word.
						for (i++; i <= k; i++) {
							current = StringStaticWrapper.Concat(current, " ", inArray[i]);
						}
					} else
						i++;
				} else if (StringStaticWrapper.StartsWith(current, "'")) {
					int k = i;
					if (StringStaticWrapper.get_Length(current) == 1) {
						k++;
					}
					while ((k < inArray.length)
							&& !StringStaticWrapper.EndsWith(inArray[k], "'")) {
						k++;
					}
					if (k < inArray.length) {
						for (i++; i <= k; i++) {
							current = StringStaticWrapper.Concat(current, " ", inArray[i]);
						}
					} else
						i++;
				} else
					i++;

				// Each outer pass adds exactly one token, either a lone word or a rejoined phrase.
				al.Add(current);
			}
			if (MantisTagParser.stringType == null)
				MantisTagParser.stringType = Type.GetTypeFromHandle(Class
						.forName(TypeUtils.getJavaClassName("System.String")));
			return (String[]) al.ToArray((Type.GetTypeFromHandle(MantisTagParser.stringType)));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Wraps each token without normalizing it, quotes included, in a UserTagEntry, in input order.
	 */
	public static UserTagEntry[] ParseKeepingOriginals(String tagsString) {
		try {
			String[] inArray = ParseWithoutNormalizing(tagsString);
			ArrayList list = createArrayList();
			for (String str : inArray) {
				list.Add( createUserTagEntry(str));
			}
			if (MantisTagParser.userTagEntryType == null)
				MantisTagParser.userTagEntryType = Type.GetTypeFromHandle(Class
						.forName(TypeUtils.getJavaClassName("FenveVio.UserTagEntry")));
			return (UserTagEntry[]) list.ToArray((Type.GetTypeFromHandle(MantisTagParser.userTagEntryType)));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Normalizes in place and counts the tokens that became null; only when that count is positive
	 * is a smaller array built from the survivors, in order. For example, ["A", "--", "B"] gives a
	 * count of 1 and a two-element result. When nothing was dropped, the same array is returned.
	 */
	public static String[] ParseAndNormalize(String tagsString) {
		String[] tagsArray = ParseWithoutNormalizing(tagsString);
		int iCount = 0;
		for (int i = 0; i < tagsArray.length; ++i) {
			tagsArray[i] = Normalize(tagsArray[i]);
			if (tagsArray[i] == null) {
				++iCount;
			}
		}
		if (iCount > 0) {
			String[] tags = new String[tagsArray.length - iCount];
			int targetIndex = 0;
			for (String str : tagsArray) {
				if (str != null) {
					tags[targetIndex] = str;
					targetIndex++;
				}
			}
			return tags;
		} else
			return tagsArray;
	}

	/**
	 * Appends each tag followed by a space, then trims the end. For example, ["a", "b"] gives "a
	 * b", an empty array gives an empty string, and a null array throws NullPointerException in
	 * the loop.
	 */
	public static String ConvertToString(String[] tagarray) {
		String sOut = StringStaticWrapper.Empty;
		for (String tag : tagarray) {
			sOut = StringStaticWrapper.Concat(sOut, tag, " ");
		}
		return StringStaticWrapper.Trim(sOut);
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Holds the Class used by the exact-type check in _GetType.
	 */
	private static Class thisClass;
	/**
	 * Cached element types handed to ArrayList.ToArray so the casts to String[] and UserTagEntry[]
	 * match.
	 */
	private static Type stringType;
	private static Type userTagEntryType;

	/**
	 * Returns the shared metadata instance only when the runtime class is exactly MantisTagParser;
	 * for a subclass it returns null.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = Class.forName("FenveVio.MantisTagParser");
		return ((thisClass != this.getClass() ? false : true)) ? (Type) MantisTagParserAttrib._INSTANCE
				: null;
	}

	// Constructors

	public MantisTagParser(ITypeable outer) {
		super(outer);
	}

	public MantisTagParser() {
	}

	/**
	 * Describes the parser's methods and type to the TypeInfo metadata. In each parameter array,
	 * slot 0 holds the return type with a null name and the later slots hold the named parameters
	 * by position.
	 */
	public static class MantisTagParserAttrib extends TypeInfo implements
			Cloneable {
		// Constructors

		public MantisTagParserAttrib(ITypeable outer) {
			super(outer);
		}

		public MantisTagParserAttrib() {
		}

		public void createMethodData() {
			ParameterInfo[] pars;

			pars = new ParameterInfo[2];
			pars[0] = createParameterInfo(null, "System.Boolean", 0, 0);
			pars[1] = createParameterInfo("c", "System.Char", 1, 0);
			this.addMethodData("IsStrippedCharacter", null, 145, 0, null,
					null, pars);

			pars = new ParameterInfo[2];
			pars[0] = createParameterInfo(null, "System.String", 0, 0);
			pars[1] = createParameterInfo("tag", "System.String", 1, 0);
			this.addMethodData("Normalize", null, 150, 0, null, null, pars);

			pars = new ParameterInfo[2];
			pars[0] = createParameterInfo(null, "System.String[]", 0, 0);
			pars[1] = createParameterInfo("s", "System.String", 1, 0);
			this.addMethodData("SplitOnWhitespace", null, 145, 0, null, null,
					pars);

			pars = new ParameterInfo[2];
			pars[0] = createParameterInfo(null, "System.String[]", 0, 0);
			pars[1] = createParameterInfo("tagsString", "System.String", 1, 0);
			this.addMethodData("ParseWithoutNormalizing", null, 145, 0, null,
					null, pars);

			pars = new ParameterInfo[2];
			pars[0] = createParameterInfo(null,
					"FenveVio.UserTagEntry[]", 0, 0);
			pars[1] = createParameterInfo("tagsString", "System.String", 1, 0);
			this.addMethodData("ParseKeepingOriginals", null, 150, 0, null,
					null, pars);

			pars = new ParameterInfo[2];
			pars[0] = createParameterInfo(null, "System.String[]", 0, 0);
			pars[1] = createParameterInfo("tagsString", "System.String", 1, 0);
			this.addMethodData("ParseAndNormalize", null, 150, 0, null, null,
					pars);

			pars = new ParameterInfo[2];
			pars[0] = createParameterInfo(null, "System.String", 0, 0);
			pars[1] = createParameterInfo("tagarray", "System.String[]", 1, 0);
			this.addMethodData("ConvertToString", null, 150, 0, null, null, pars);
		}

		/**
		 * Describes the no-argument constructor; its one-slot array leaves the return slot empty.
		 */
		public void createConstructorData() {
			this.addConstructorData(".ctor", 6278, 0, null, null,
					new ParameterInfo[1]);
		}

		public void createPropertyData() {
		}

		public void createEventData() {
		}

		public void createFieldData() {
		}

		public void createTypeData() {
			this.addTypeData("FenveVio.MantisTagParser", "DragnetLib",
					1048577, null);
		}

		// Utilities

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Shared instance that _GetType returns.
		 */
		public static final MantisTagParserAttrib _INSTANCE = createAttrib();

		public static MantisTagParserAttrib createAttrib() {
			return new MantisTagParserAttrib();
		}
	}

	/**
	 * Small factory used by Normalize instead of a direct constructor call.
	 */
	public static system.Text.StringBuilder createStringBuilder() {
		return new system.Text.StringBuilder();
	}

	public static ArrayList createArrayList() {
		return new ArrayList();
	}

	public static UserTagEntry createUserTagEntry(String tag) {
		return new UserTagEntry(tag);
	}

	// Rethrows any throwable without wrapping it or declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked, so the original throwable propagates as it is. The
		// RuntimeException return type lets callers write "throw rethrow(...)" to end the branch.
		throw (T) thrown;
	}

}
