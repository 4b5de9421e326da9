/*
 * Turns a file-name wildcard pattern into an anchored regular-expression string. ToRegex walks the
 * stored pattern one character at a time, mapping * to .* and ? to ., escaping dots and a fixed
 * set of regex symbols, and optionally turning ASCII letters into two-case sets. A backslash in
 * the pattern makes a following *, ? or backslash literal. The nested attribute class registers
 * CLR-style metadata for the constructor, ToRegex, the field and the type.
 */
package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.ClrChar;
import system.Reflection.ParameterInfo;

public class Wildcard extends system.Object implements  Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;

	public static final long versionSignature = 1355918497L;
	
	// Fields
	private String strWildcard = null;

	/**
	 * Stores the pattern as given; a null pattern makes ToRegex return an empty string.
	 */
	public Wildcard(String str)
	{
		strWildcard = str;
	}

	/**
	 * Builds the result in one pass and wraps it in ^ and $. For example, "*.TXT" with
	 * case-insensitivity on gives ^.*\.[Tt][Xx][Tt]$, and "a?c" with it off gives ^a.c$. If the
	 * pattern is null, neither anchor is added and the result is empty.
	 */
	public String ToRegex(boolean bCaseInsensitve)
	{
		String strReturn = null;
		int i = 0;
		ClrChar _char = Boxer.Box((char) 0);
		ClrChar _charToCompare = Boxer.Box((char) 0);

		// Build regex string
		system.Text.StringBuilder sbReturn = new system.Text.StringBuilder();
		// ^ start of string
		// [] any one of this set of characters
		// $ end of string

		if (strWildcard != null)
		{
			// True right after an unpaired backslash; the branch for the next character decides
			// whether that character is matched literally and clears the flag.
			boolean bSlash = false;

			sbReturn.Append("^");

			for (i = 0; i < StringStaticWrapper.get_Length(strWildcard); i++)
			{
				_char.setValue(StringStaticWrapper.get_Chars(strWildcard,i));

				switch (_char.getValue())
				{
                    // Two backslashes in a row give an escaped backslash in the regex. A single
                    // one appends nothing and only sets the flag, so a backslash before a letter
                    // or digit disappears ("a\b" gives ^ab$), and one at the end of the pattern is
                    // dropped.
                    case '\\':
                        {
                            if (bSlash)
                            {
                                sbReturn.Append("\\\\");
                                bSlash = false;
                            }
                            else
                            {
                                bSlash = true;
                            }
                        }
                        break;

                    // A dot is always escaped, with or without a preceding backslash, so it
                    // matches only a literal dot.
                    case '.':
                        {
                            sbReturn.Append("\\.");
                            bSlash = false;
                        }
                        break;

                    // After a backslash the star becomes a literal \*; otherwise it becomes .*,
                    // which matches any run of characters, including none.
                    case '*':
                        {
                            if (bSlash)
                            {
                                sbReturn.Append("\\*");
                                bSlash = false;
                            }
                            else
                            {
                                sbReturn.Append(".*");
                            }
                        }
                        break;

                    // After a backslash the question mark becomes a literal \?; otherwise it
                    // becomes ., which matches exactly one character.
                    case '?':
                        {
                            if (bSlash)
                            {
                                sbReturn.Append("\\?");
                                bSlash = false;
                            }
                            else
                            {
                                sbReturn.Append('.');
                            }
                        }
                        break;

                    default:
                        {
                            // letters become a two-case set when case-insensitive; other characters are copied
                            _charToCompare.setValue(_char.getValue());

                            boolean b = false;

                            // Only ASCII a to z and A to Z count as letters here, and the other
                            // case comes from upper- or lower-casing a one-character string.
                            // Characters outside those ranges, accented letters included, fall to
                            // the copy branch.
                            if (_char.CompareTo(Boxer.Box('a')) >= 0 && _char.CompareTo(Boxer.Box('z')) <= 0)
                            {
                                b = true;
                                _charToCompare.setValue(StringStaticWrapper.get_Chars(StringStaticWrapper.ToUpper(_charToCompare.toString()),0));
                            }
                            else if (_char.CompareTo(Boxer.Box('A')) >= 0 && _char.CompareTo(Boxer.Box('Z')) <= 0)
                            {
                                b = true;
                                _charToCompare.setValue(StringStaticWrapper.get_Chars(StringStaticWrapper.ToLower(_charToCompare.toString()),0));
                            }
                            if (b)
                            {
                                if (bCaseInsensitve)
                                {
                                    // With case-insensitivity the letter and its other case form a
                                    // set, so 'T' becomes [Tt] and 't' becomes [tT]; otherwise the
                                    // letter is copied as is.
                                    sbReturn.AppendFormat("[{0}{1}]", _char, _charToCompare);
                                }
                                else
                                {
                                    sbReturn.Append((char)_char.getValue());
                                }
                            }
                            else {
                                // Non-letter characters are copied; regex symbols such as '+',
                                // '(' or '[' are escaped so they match literally.
                                if ("^$|+()[]{}".indexOf((char)_char.getValue()) >= 0)
                                {
                                    sbReturn.Append('\\');
                                }
                                sbReturn.AppendFormat("{0}", _char);
                            }

                            // Clears the flag so an escape only ever applies to the single
                            // character right after the backslash.
                            bSlash = false;
                        }
                        break;
                }
			}

			sbReturn.Append("$");
		}

		strReturn = sbReturn.toString();

		return strReturn;
	}


	public system.Type _GetType() throws ClassNotFoundException {
		if (Wildcard.thisClass == null) {
			Wildcard.thisClass = Class.forName("BrataZa.Wildcard");
		}
		if (Wildcard.thisClass != this.getClass()) return null;
		return WildcardAttrib._INSTANCE;
	}

	public static class WildcardAttrib extends clr.compiler.TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public static final WildcardAttrib _INSTANCE = WildcardAttrib.createAttrib();

		public WildcardAttrib() { }

		public void createMethodData() {
			{
				String[] async_exceptions = null;
				ParameterInfo[] params = new ParameterInfo[] {
					clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0x0, 0x0),
					clr.compiler.TypeInfo.createParameterInfo("bCaseInsensitve", "System.Boolean", 0x1, 0x0),
				};
				this.addMethodData("ToRegex", null, 0x86, 0x0, null, async_exceptions, params);
			}
		}

		public void createConstructorData() {
			{
				String[] async_exceptions = null;
				ParameterInfo[] params = new ParameterInfo[] {
					null,
					clr.compiler.TypeInfo.createParameterInfo("str", "System.String", 0x1, 0x0),
				};
				this.addConstructorData(".ctor", 0x1886, 0x0, null, async_exceptions, params);
			}
		}

		public void createPropertyData() { }

		public void createEventData() { }

		public void createFieldData() {
			{
				this.addFieldData("strWildcard", "System.String", 0x1, null);
			}
		}

		public void createTypeData() {
			this.addTypeData("BrataZa.Wildcard", "BrataZa", 0x100001, null);
		}

		// create the typeinfo object
		public WildcardAttrib(ITypeable handle) {
			super(handle);
		}

		public static WildcardAttrib createAttrib() {
			return new WildcardAttrib();
		}
	}

	private static Class thisClass = null;

	

	/**
	 * Leaves strWildcard null, so ToRegex on an object built this way returns an empty string.
	 */
	public Wildcard(ITypeable handle) {
		super(handle);
	}
}
