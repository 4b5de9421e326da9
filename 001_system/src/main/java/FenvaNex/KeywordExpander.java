/*
 * Expands a named source-control keyword into text for one change-set item, and reports whether a
 * name is a recognized keyword. Expand looks the keyword up in a lazily built shared name-to-index
 * table and switches on the index. Most cases write one string into the expand holder. History and
 * Log also append lines to the ArrayList held by extra, including the check-in comment wrapped at
 * 76 characters. KeywordExpanderAttrib supplies the reflection metadata returned by _GetType.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ClrInt64;
import system.Collections.ArrayList;
import system.Collections.Hashtable;
import system.DateTime;
import system.IClrInt;
import system.IO.File;
import system.IO.Path;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;

import unnamed.PrivateImplementationDetails__FenvaNex__;

public class KeywordExpander extends system.Object implements Cloneable, ITypeableImplementable {

  public KeywordExpander() {
  }

  /**
   * Returns false only for NoKeywords and true otherwise, including a null or unknown kw, in which
   * case expand is left null. Callers must put an ArrayList into extra before asking for History
   * or Log, because those cases cast and append to it. Paths, versions, logins and comments come
   * from csi and from ci's connection and tree cache.
   */
  public static boolean Expand(String kw, ClientInstance ci, ChangeSetItem csi, ObjectRefWrapper expand, ObjectRefWrapper extra) {
    new DateTime();
    // Boxed counters used by Header and Revision; their toString gives the decimal text written
    // into the output.
    ClrInt64 headerVersion = Boxer.Box(0L);
    ClrInt64 revision = Boxer.Box(0L);
    // Built once on first use and then reused by later calls; Logfile shares the Archive branch
    // below.
    if (PrivateImplementationDetails__FenvaNex__.$$method0x6000597_1 == null) {
      Hashtable table = createHashtable(28, 0.5F);
      table.Add("Archive", Boxer.Box(0));
      table.Add("Logfile", Boxer.Box(1));
      table.Add("Author", Boxer.Box(2));
      table.Add("Date", Boxer.Box(3));
      table.Add("Header", Boxer.Box(4));
      table.Add("History", Boxer.Box(5));
      table.Add("JustDate", Boxer.Box(6));
      table.Add("Log", Boxer.Box(7));
      table.Add("Modtime", Boxer.Box(8));
      table.Add("Revision", Boxer.Box(9));
      table.Add("UTCDate", Boxer.Box(10));
      table.Add("UTCModtime", Boxer.Box(11));
      table.Add("Workfile", Boxer.Box(12));
      table.Add("NoKeywords", Boxer.Box(13));
      PrivateImplementationDetails__FenvaNex__.$$method0x6000597_1 = table;
    }
    boolean ok;
    ok = true;
    // Cleared first so unmatched keywords, and NoKeywords, leave no stale value behind.
    expand.setValue(null);
    if (kw != null) {
      // Hashtable keys are matched exactly, so a keyword spelled with different case finds no
      // index and falls through to return true.
      Object index = PrivateImplementationDetails__FenvaNex__.$$method0x6000597_1.get_Item(kw);
      if (index != null) {
        switch(((IClrInt)index).getValue()) {
          case 0:
          case 1:
            // Drops a leading '$' from the repository path, so "$/src/a.c" expands as "/src/a.c".
            if (StringStaticWrapper.get_Chars(csi.get_DisplayRepositoryPath(), 0) == '$') {
              expand.setValue(StringStaticWrapper.Substring(csi.get_DisplayRepositoryPath(), 1));
            } else {
              expand.setValue(StringStaticWrapper.Copy(csi.get_DisplayRepositoryPath()));
            }
            break;
          case 2:
            expand.setValue(StringStaticWrapper.Copy(ci.get_Connection().get_UserLogin()));
            break;
          case 3:
            // Local time with its UTC offset appended by zzz; the backslashes make the dash and
            // colon literal characters.
            expand.setValue(StringStaticWrapper.Copy(DateTime.get_Now().ToString("yyyy\\-MM\\-dd HH\\:mm\\:sszzz")));
            break;
          // Builds "path   version   local time   login" with three spaces between fields, for
          // example "/src/a.c   5   <now>   <login>".
          case 4: {
            system.Text.StringBuilder builder = createStringBuilder();
            if (StringStaticWrapper.get_Chars(csi.get_DisplayRepositoryPath(), 0) == '$') {
              builder.Append(StringStaticWrapper.Substring(csi.get_DisplayRepositoryPath(), 1));
            } else {
              builder.Append(csi.get_DisplayRepositoryPath());
            }
            builder.Append("   ");
            // Defaults to 1 when the file is not yet in the tree cache; otherwise it is the cached
            // version plus one, so cached version 4 gives 5.
            headerVersion.setValue(1);
            VaultClientTreeObject treeObject = ci.get_TreeCache().get_Repository().get_Root().FindFileRecursive(csi.get_DisplayRepositoryPath());
            if (treeObject != null) {
              headerVersion.setValue(treeObject.get_Version() + 1);
            }
            builder.Append(headerVersion.toString());
            builder.Append("   ");
            builder.Append(DateTime.get_Now().ToString("yyyy\\-MM\\-dd HH\\:mm\\:sszzz"));
            builder.Append("   ");
            builder.Append(ci.get_Connection().get_UserLogin());
            expand.setValue(StringStaticWrapper.Copy(builder.toString()));
            break;
          }
          // Sets expand to the path and appends a blank line, a version banner, a user/date/time
          // line, an "Updated in" folder line and the wrapped comment to extra.
          case 5: {
            if (StringStaticWrapper.get_Chars(csi.get_DisplayRepositoryPath(), 0) == '$') {
              expand.setValue(StringStaticWrapper.Substring(csi.get_DisplayRepositoryPath(), 1));
            } else {
              expand.setValue(StringStaticWrapper.Copy(csi.get_DisplayRepositoryPath()));
            }
            long version = 1;
            VaultClientTreeObject treeObject = ci.get_TreeCache().get_Repository().get_Root().FindFileRecursive(csi.get_DisplayRepositoryPath());
            if (treeObject != null) {
              version = treeObject.get_Version() + 1;
            }
            ((ArrayList) extra.getValue()).Add(" ");
            ((ArrayList) extra.getValue()).Add(StringStaticWrapper.Format(" ****************** Version {0} ****************** ", Boxer.Box(version)));
            ((ArrayList) extra.getValue()).Add(StringStaticWrapper.Format(" User: {0}   Date: {1}   Time: {2} ", ci.get_Connection().get_UserLogin(), DateTime.get_Now().ToString("yyyy\\-MM\\-dd"), DateTime.get_Now().ToString("HH\\:mm\\:sszzz")));
            // Without a cached tree object the folder comes from the expanded path, with
            // backslashes from Path.GetDirectoryName turned into forward slashes.
            if (treeObject == null) {
              ((ArrayList) extra.getValue()).Add(StringStaticWrapper.Format(" Updated in: {0} ", StringStaticWrapper.Replace(Path.GetDirectoryName((String) expand.getValue()), '\\', '/')));
            } else if (StringStaticWrapper.get_Chars(treeObject.get_Parent().get_FullPath(), 0) == '$') {
              ((ArrayList) extra.getValue()).Add(StringStaticWrapper.Format(" Updated in: {0} ", StringStaticWrapper.Substring(treeObject.get_Parent().get_FullPath(), 1)));
            } else {
              ((ArrayList) extra.getValue()).Add(StringStaticWrapper.Format(" Updated in: {0} ", treeObject.get_Parent().get_FullPath()));
            }
            // Uses the item's own comment if it is non-empty, else the change set's comment,
            // trimmed; if both are empty no comment lines are added.
            String comment = StringStaticWrapper.Empty;
            if (csi.get_Comment() != null && StringStaticWrapper.get_Length(csi.get_Comment()) > 0) {
              comment = StringStaticWrapper.Copy(StringStaticWrapper.Trim(csi.get_Comment()));
            } else if (ci.InternalChangeSet_GetComment() != null && StringStaticWrapper.get_Length(ci.InternalChangeSet_GetComment()) > 0) {
              comment = StringStaticWrapper.Copy(StringStaticWrapper.Trim(ci.InternalChangeSet_GetComment()));
            }
            // wrap the comment into lines of at most 76 characters
            for (int start = 0; start < StringStaticWrapper.get_Length(comment); ) {
              char[] newlineChars = new char[2];
              newlineChars[0] = '\r';
              newlineChars[1] = '\n';
              int count;
              // count is the smaller of 76 and the characters left, so the newline search never
              // runs past the string.
              if (start <= StringStaticWrapper.get_Length(comment) - 76) {
                count = 76;
              } else {
                count = StringStaticWrapper.get_Length(comment) - start;
              }
              // A CR or LF within the current window ends the line early, before any width-based
              // split.
              int lineEnd = StringStaticWrapper.IndexOfAny(comment, newlineChars, start, count);
              if (lineEnd == -1) {
                // cannot find newline
                if (start > StringStaticWrapper.get_Length(comment) - 76) {
                  // remainder is less than max line length
                  ((ArrayList) extra.getValue()).Add(StringStaticWrapper.Format(" {0} ", StringStaticWrapper.Substring(comment, start)));
                  // Setting start to the length ends the loop after the short tail is added.
                  start = StringStaticWrapper.get_Length(comment);
                } else {
                  // remainder is more than max line length
                  int space = StringStaticWrapper.LastIndexOf(comment, ' ', start + 76 - 1, 76);
                  // When no space exists the branch is reached only with at least 76 characters
                  // left, so the line is a hard 76-character cut.
                  if (space == -1) {
                    // cannot find space
                    if (start <= StringStaticWrapper.get_Length(comment) - 76) {
                      count = 76;
                    } else {
                      count = StringStaticWrapper.get_Length(comment) - start;
                    }
                    ((ArrayList) extra.getValue()).Add(StringStaticWrapper.Format(" {0} ", StringStaticWrapper.Substring(comment, start, count)));
                    start += 76;
                  } else {
                    ((ArrayList) extra.getValue()).Add(StringStaticWrapper.Format(" {0} ", StringStaticWrapper.TrimEnd(StringStaticWrapper.Substring(comment, start, space - start + 1), new char[0])));
                    start = space + 1;
                  }
                }
              } else {
                // found newline characters
                ((ArrayList) extra.getValue()).Add(StringStaticWrapper.Format(" {0} ", StringStaticWrapper.TrimEnd(StringStaticWrapper.Substring(comment, start, lineEnd - start + 1), new char[0])));
                // A CR followed by LF is consumed as one break so no blank line appears between
                // them; for "ab\r\ncd" start moves from 0 to 4.
                if (StringStaticWrapper.get_Chars(comment, lineEnd) == '\r' && StringStaticWrapper.get_Chars(comment, lineEnd + 1) == '\n') {
                  start = lineEnd + 2;
                } else {
                  start = lineEnd + 1;
                }
              }
            }
            break;
          }
          case 6:
            expand.setValue(StringStaticWrapper.Copy(DateTime.get_Now().ToString("yyyy\\-MM\\-dd")));
            break;
          // Like History but emits one header line with the next revision, the current UTC time
          // ending in Z and the login, and no "Updated in" line.
          case 7: {
            if (StringStaticWrapper.get_Chars(csi.get_DisplayRepositoryPath(), 0) == '$') {
              expand.setValue(StringStaticWrapper.Substring(csi.get_DisplayRepositoryPath(), 1));
            } else {
              expand.setValue(StringStaticWrapper.Copy(csi.get_DisplayRepositoryPath()));
            }
            long version = 1;
            VaultClientTreeObject treeObject = ci.get_TreeCache().get_Repository().get_Root().FindFileRecursive(csi.get_DisplayRepositoryPath());
            if (treeObject != null) {
              version = treeObject.get_Version() + 1;
            }
            ((ArrayList) extra.getValue()).Add(" ");
            ((ArrayList) extra.getValue()).Add(StringStaticWrapper.Format(" Revision: {0}   Date: {1}   User: {2} ", Boxer.Box(version), DateTime.get_Now().ToUniversalTime().ToString("yyyy\\-MM\\-dd HH\\:mm\\:ss\\Z"), ci.get_Connection().get_UserLogin()));
            String comment = StringStaticWrapper.Empty;
            if (csi.get_Comment() != null && StringStaticWrapper.get_Length(csi.get_Comment()) > 0) {
              comment = StringStaticWrapper.Copy(StringStaticWrapper.Trim(csi.get_Comment()));
            } else if (ci.InternalChangeSet_GetComment() != null && StringStaticWrapper.get_Length(ci.InternalChangeSet_GetComment()) > 0) {
              comment = StringStaticWrapper.Copy(StringStaticWrapper.Trim(ci.InternalChangeSet_GetComment()));
            }
            // wrap the comment into lines of at most 76 characters
            for (int start = 0; start < StringStaticWrapper.get_Length(comment); ) {
              char[] newlineChars = new char[2];
              newlineChars[0] = '\r';
              newlineChars[1] = '\n';
              int count;
              if (start <= StringStaticWrapper.get_Length(comment) - 76) {
                count = 76;
              } else {
                count = StringStaticWrapper.get_Length(comment) - start;
              }
              int lineEnd = StringStaticWrapper.IndexOfAny(comment, newlineChars, start, count);
              if (lineEnd == -1) {
                // cannot find newline
                if (start > StringStaticWrapper.get_Length(comment) - 76) {
                  // remainder is less than max line length
                  ((ArrayList) extra.getValue()).Add(StringStaticWrapper.Format(" {0} ", StringStaticWrapper.Substring(comment, start)));
                  start = StringStaticWrapper.get_Length(comment);
                } else {
                  // remainder is more than max line length
                  int space = StringStaticWrapper.LastIndexOf(comment, ' ', start + 76 - 1, 76);
                  if (space == -1) {
                    // cannot find space
                    if (start <= StringStaticWrapper.get_Length(comment) - 76) {
                      count = 76;
                    } else {
                      count = StringStaticWrapper.get_Length(comment) - start;
                    }
                    ((ArrayList) extra.getValue()).Add(StringStaticWrapper.Format(" {0} ", StringStaticWrapper.Substring(comment, start, count)));
                    start += 76;
                  } else {
                    ((ArrayList) extra.getValue()).Add(StringStaticWrapper.Format(" {0} ", StringStaticWrapper.TrimEnd(StringStaticWrapper.Substring(comment, start, space - start + 1), new char[0])));
                    start = space + 1;
                  }
                }
              } else {
                // found newline characters
                ((ArrayList) extra.getValue()).Add(StringStaticWrapper.Format(" {0} ", StringStaticWrapper.TrimEnd(StringStaticWrapper.Substring(comment, start, lineEnd - start + 1), new char[0])));
                if (StringStaticWrapper.get_Chars(comment, lineEnd) == '\r' && StringStaticWrapper.get_Chars(comment, lineEnd + 1) == '\n') {
                  start = lineEnd + 2;
                } else {
                  start = lineEnd + 1;
                }
              }
            }
            break;
          }
          // Prefers the working copy's last write time; whenever the file is not cached, has no
          // working folder or has no working file name, it falls back to the change-set item's
          // time.
          case 8: {
            VaultClientFile file = ci.get_TreeCache().get_Repository().get_Root().FindFileRecursive(csi.get_DisplayRepositoryPath());
            if (file == null) {
              expand.setValue(StringStaticWrapper.Copy(csi.get_Time().ToString("yyyy\\-MM\\-dd HH\\:mm\\:sszzz")));
            } else {
              WorkingFolder folder = ci.GetWorkingFolder(file);
              if (folder == null) {
                expand.setValue(StringStaticWrapper.Copy(csi.get_Time().ToString("yyyy\\-MM\\-dd HH\\:mm\\:sszzz")));
              } else {
                String workingFile = folder.GetWorkingFilename(file);
                if (workingFile == null || StringStaticWrapper.get_Length(workingFile) <= 0) {
                  expand.setValue(StringStaticWrapper.Copy(csi.get_Time().ToString("yyyy\\-MM\\-dd HH\\:mm\\:sszzz")));
                } else {
                  expand.setValue(File.GetLastWriteTime(workingFile).ToString("yyyy\\-MM\\-dd HH\\:mm\\:sszzz"));
                }
              }
            }
            break;
          }
          // Expands to the next version number: 1 if the file is not cached, else its cached
          // version plus one.
          case 9: {
            revision.setValue(1);
            VaultClientTreeObject treeObject = ci.get_TreeCache().get_Repository().get_Root().FindFileRecursive(csi.get_DisplayRepositoryPath());
            if (treeObject != null) {
              revision.setValue(treeObject.get_Version() + 1);
            }
            expand.setValue(StringStaticWrapper.Copy(revision.toString()));
            break;
          }
          case 10:
            // Current time converted to UTC; the literal Z marks it as UTC instead of an offset.
            expand.setValue(StringStaticWrapper.Copy(DateTime.get_Now().ToUniversalTime().ToString("yyyy\\-MM\\-dd HH\\:mm\\:ss\\Z")));
            break;
          // Same fallback chain as Modtime, with both the file time and the item time converted to
          // UTC.
          case 11: {
            VaultClientFile file = ci.get_TreeCache().get_Repository().get_Root().FindFileRecursive(csi.get_DisplayRepositoryPath());
            if (file == null) {
              expand.setValue(StringStaticWrapper.Copy(csi.get_Time().ToUniversalTime().ToString("yyyy\\-MM\\-dd HH\\:mm\\:ss\\Z")));
            } else {
              WorkingFolder folder = ci.GetWorkingFolder(file);
              if (folder == null) {
                expand.setValue(StringStaticWrapper.Copy(csi.get_Time().ToUniversalTime().ToString("yyyy\\-MM\\-dd HH\\:mm\\:ss\\Z")));
              } else {
                String workingFile = folder.GetWorkingFilename(file);
                if (workingFile == null || StringStaticWrapper.get_Length(workingFile) <= 0) {
                  expand.setValue(StringStaticWrapper.Copy(csi.get_Time().ToUniversalTime().ToString("yyyy\\-MM\\-dd HH\\:mm\\:ss\\Z")));
                } else {
                  expand.setValue(File.GetLastWriteTime(workingFile).ToUniversalTime().ToString("yyyy\\-MM\\-dd HH\\:mm\\:ss\\Z"));
                }
              }
            }
            break;
          }
          case 12:
            // Only the file name part of the display name, without any folders.
            expand.setValue(StringStaticWrapper.Copy(Path.GetFileName(csi.get_DisplayName())));
            break;
          case 13:
            // The only case that makes Expand return false.
            ok = false;
            break;
          default:
            break;
        }
      }
    }
    return ok;
  }

  /**
   * Returns true for exactly the fourteen names in its table, NoKeywords included, and false for
   * null or any other string.
   */
  public static boolean IsKeyword(String kw) {
    // A separate table from Expand's with its own ordering; only the presence of a key matters
    // here, since every index 0 to 13 returns true.
    if (PrivateImplementationDetails__FenvaNex__.$$method0x6000598_1 == null) {
      Hashtable table = createHashtable(30, 0.5F);
      table.Add("Archive", Boxer.Box(0));
      table.Add("Author", Boxer.Box(1));
      table.Add("Date", Boxer.Box(2));
      table.Add("Header", Boxer.Box(3));
      table.Add("History", Boxer.Box(4));
      table.Add("JustDate", Boxer.Box(5));
      table.Add("Log", Boxer.Box(6));
      table.Add("Logfile", Boxer.Box(7));
      table.Add("Modtime", Boxer.Box(8));
      table.Add("Revision", Boxer.Box(9));
      table.Add("UTCDate", Boxer.Box(10));
      table.Add("UTCModtime", Boxer.Box(11));
      table.Add("Workfile", Boxer.Box(12));
      table.Add("NoKeywords", Boxer.Box(13));
      PrivateImplementationDetails__FenvaNex__.$$method0x6000598_1 = table;
    }
    if (kw != null) {
      Object index = PrivateImplementationDetails__FenvaNex__.$$method0x6000598_1.get_Item(kw);
      if (index != null) {
        switch(((IClrInt)index).getValue()) {
          case 0:
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
          case 8:
          case 9:
          case 10:
          case 11:
          case 12:
          case 13:
            return true;
          default:
            break;
        }
      }
    }
    return false;
  }

  /**
   * Public names matching the keys of both lookup tables, so callers can refer to a keyword
   * without repeating the literal.
   */
  public static final String Archive = "Archive";
  public static final String Author = "Author";
  public static final String Date = "Date";
  public static final String Header = "Header";
  public static final String History = "History";
  public static final String JustDate = "JustDate";
  public static final String Log = "Log";
  public static final String Logfile = "Logfile";
  public static final String Modtime = "Modtime";
  public static final String Revision = "Revision";
  public static final String Workfile = "Workfile";
  public static final String UTCDate = "UTCDate";
  public static final String UTCModtime = "UTCModtime";
  public static final String NoKeywords = "NoKeywords";
  public static final int MaxLength = 10;

  /**
   * Factory used by both methods to build their lookup tables.
   */
  public static Hashtable createHashtable(int capacity, float loadFactor) {
    return new Hashtable(capacity, loadFactor);
  }

  public static system.Text.StringBuilder createStringBuilder() {
    return new system.Text.StringBuilder();
  }

  /**
   * CLR Full Name: "FenvaNex.KeywordExpander"
   */
  private static Class thisClass;

  /**
   * Returns the type information for this object, or null for subclasses.
   *
   * @return Type
   * @throws ClassNotFoundException
   */
  public Type _GetType() throws ClassNotFoundException {
    // Resolves and caches the class once so later calls skip the lookup.
    if (thisClass == null) {
      thisClass = Class.forName("FenvaNex.KeywordExpander");
    }
    // Subclasses get null, so the shared metadata describes only this exact class.
    if (thisClass != getClass()) {
      return null;
    }
    return KeywordExpanderAttrib._INSTANCE;
  }

  /**
   * Reflection metadata for KeywordExpander.
   */
  public static class KeywordExpanderAttrib extends TypeInfo implements Cloneable {

  	/**
  	 * Single shared metadata object, created in the static block below and returned by _GetType.
  	 */
  	public static final KeywordExpanderAttrib _INSTANCE;

	public KeywordExpanderAttrib(ITypeable type) {
		super(type);
	}

  	public KeywordExpanderAttrib() {
  		super();
  	}

  	static {
  		_INSTANCE = createInstance();
	}

  	public static KeywordExpanderAttrib createInstance() {
  		return new KeywordExpanderAttrib();
  	}

  /**
   * Describes both public static methods; entry 0 is the Boolean return, and expand and extra
   * carry a flag value the other parameters do not, matching their role as output holders in
   * Expand.
   */
  public void createMethodData() {
    ParameterInfo[] parms;
    parms = new ParameterInfo[6];
    parms[0] = createParameterInfo(null, "System.Boolean", 0, 0);
    parms[1] = createParameterInfo("kw", "System.String", 1, 0);
    parms[2] = createParameterInfo("ci", "FenvaNex.ClientInstance", 2, 0);
    parms[3] = createParameterInfo("csi", "FenvaNex.ChangeSetItem", 3, 0);
    parms[4] = createParameterInfo("expand", "System.String", 4, 32768);
    parms[5] = createParameterInfo("extra", "System.Collections.ArrayList", 5, 32768);
    // Both methods are registered with the same attribute value, consistent with both being public
    // and static.
    addMethodData("Expand", null, 150, 0, null, null, parms);

    parms = new ParameterInfo[2];
    parms[0] = createParameterInfo(null, "System.Boolean", 0, 0);
    parms[1] = createParameterInfo("kw", "System.String", 1, 0);
    addMethodData("IsKeyword", null, 150, 0, null, null, parms);
  }

  /**
   * Registers the public no-argument constructor.
   */
  public void createConstructorData() {
    ParameterInfo[] parms;
    parms = new ParameterInfo[1];
    addConstructorData(".ctor", 6278, 0, null, null, parms);
  }

  public void createPropertyData() {
  }

  public void createEventData() {
  }

  /**
   * Registers the fifteen public constants, fourteen strings and the Int32 MaxLength, all with the
   * same attribute value.
   */
  public void createFieldData() {
    addFieldData("Archive", "System.String", 32854, null);
    addFieldData("Author", "System.String", 32854, null);
    addFieldData("Date", "System.String", 32854, null);
    addFieldData("Header", "System.String", 32854, null);
    addFieldData("History", "System.String", 32854, null);
    addFieldData("JustDate", "System.String", 32854, null);
    addFieldData("Log", "System.String", 32854, null);
    addFieldData("Logfile", "System.String", 32854, null);
    addFieldData("Modtime", "System.String", 32854, null);
    addFieldData("Revision", "System.String", 32854, null);
    addFieldData("Workfile", "System.String", 32854, null);
    addFieldData("UTCDate", "System.String", 32854, null);
    addFieldData("UTCModtime", "System.String", 32854, null);
    addFieldData("NoKeywords", "System.String", 32854, null);
    addFieldData("MaxLength", "System.Int32", 32854, null);
  }

  public void createTypeData() {
    // Registers the type's full name and namespace.
    addTypeData("FenvaNex.KeywordExpander", "FenvaNex", 1048577, null);
  }

     /**
      * Version identifiers for the nested metadata class; the outer class declares the same pair
      * below.
      */
     public static final long serialVersionUID = 13303790L;
     public static final long versionSignature = 1355918497L;
    }
    /**
     * Passes type information to the base object instead of using the no-argument constructor.
     */
    public KeywordExpander(ITypeable typeInfo) {
      super(typeInfo);
    }

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

}
