/*
 * Rewrites text files by converting line endings to a chosen form and, optionally, replacing
 * "$Name: value$" keyword fields with freshly expanded values. The result goes to a new file, and
 * any byte-order mark is kept. ChangeEOL and TransformFile both read the source one character at a
 * time through a StreamReader that detects the encoding. They gather ordinary characters in a
 * 256-char buffer through SaveToCharBufferWithOverflow and flush it through
 * WriteCharBufferToStreamAndReset whenever a line break or a keyword replacement must be written;
 * the buffer and its fill counter travel in boxes so the helpers update the caller's state.
 * DetectFileBOM runs before any text is written so the mark can be copied raw ahead of the encoded
 * text. File streams and readers come from factory methods that may return a remoting proxy
 * instead of a plain object.
 */
package FenvaNex;

import BrataZa.KeywordFile;
import BrataZa.SimpleLogger;
import BrataZa.VaultEOLForm;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ArraysOps;
import clr.compiler.Boxer;
import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ClrInt32;
import system.ClrUInt8Array;
import system.Collections.ArrayList;
import system.Collections.IEnumerator;
import system.Environment;
import system.IDisposable;
import system.IO.FileAccess;
import system.IO.FileMode;
import system.IO.FileStream;
import system.IO.Path;
import system.IO.Stream;
import system.IO.StreamReader;
import system.ObjectRefWrapper;
import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Text.Encoding;
import system.Type;

/**
 * All working methods are static; instances exist only so the runtime type system can ask for
 * their metadata through _GetType.
 */
public class OperationsMisc extends system.Object implements Cloneable, ITypeableImplementable {
  public OperationsMisc(final ITypeable typeable) {
    super(typeable);
  }

  @Override
  public Type _GetType() throws ClassNotFoundException {
    if (thisClass == null) {
      thisClass = Class.forName("FenvaNex.OperationsMisc");
    }
    // Loads the class once and caches it, then returns the metadata singleton only when the
    // runtime class is exactly OperationsMisc; a subclass instance gets null.
    return (thisClass == getClass()) ? OperationsMiscAttrib._INSTANCE : null;
  }

  public static final long serialVersionUID = 13303790L;

  public static final long versionSignature = 1355918497L;

  public OperationsMisc() {
  }

  /**
   * Lazily filled by _GetType and shared by all instances; it is never cleared.
   */
  private static Class thisClass;

  ///<summary>
  ///Gets the native EOL for this machine and logs it.
  ///</summary>
  public static final int GetNativeEOL() {
    // Maps the platform newline to an integer form that the rest of this file also uses: 5 for
    // "\r\n", 4 for "\n", 3 for "\r", and 1 for a null or unrecognised value.
    String eol = Environment.get_NewLine();
    int eolForm;
    if (eol != null) {
      // compared by reference against the interned literals
      String interned = StringStaticWrapper.IsInterned(eol);
      if (interned == "\r\n") {
        eolForm = 5;
      } else if (interned == "\n") {
        eolForm = 4;
      } else if (interned == "\r") {
        eolForm = 3;
      } else {
        eolForm = 1;
      }
    } else {
      eolForm = 1;
    }
    // Escapes the carriage return and line feed characters so the logged line shows them as
    // visible "\r" and "\n" text instead of breaking the log entry.
    SimpleLogger.get_Log().WriteLine("eol", StringStaticWrapper.Concat("Native EOL is ", StringStaticWrapper.Replace(StringStaticWrapper.Replace(eol, "\r", "\\r"), "\n", "\\n"), ", which Vault thinks is ", VaultEOLForm.GetEOLName(eolForm)));
    return eolForm;
  }

  ///<summary>
  ///Saves a given caracter to an internal char buffer. If the buffer gets filled,
  ///it is written to the character to bytes stream.
  ///</summary>
  private static final void SaveToCharBufferWithOverflow(final Encoding encoder, final Stream sOut, char ch, final ObjectRefWrapper chars, final ClrInt32 currBufferPos) {
    // A negative position makes the call a no-op, so the character is silently dropped rather than
    // written.
    if (currBufferPos.getValue() < 0) {
      return;
    }

    // When the buffer is full, all of it is encoded and written, and the position is reset before
    // the new character is stored. With a 256-char buffer at position 256, the 256 chars are
    // written, the character lands at index 0, and the position becomes 1.
    if (currBufferPos.getValue() >= ((char[]) chars.getValue()).length) {
      ClrUInt8Array bytes = encoder.GetBytes((char[]) chars.getValue(), 0, ((char[]) chars.getValue()).length);
      sOut.Write(bytes, 0, bytes.getLength());
      currBufferPos.setValue(0);
    }

    // The array is read back from the box after any flush; because the position is updated through
    // the ClrInt32 box, the caller sees the new fill count.
    char[] buffer = (char[]) chars.getValue();
    int pos = currBufferPos.getValue();
    currBufferPos.setValue(pos + 1);
    buffer[pos] = ch;
  }

  /**
   * Encodes the whole string with the given encoder and writes it straight to the stream,
   * bypassing the character buffer, so the caller must flush that buffer first to keep the output
   * in order.
   */
  private static final void WriteStringToStream(final Encoding encoder, final Stream sOut, final String str) {
    ClrUInt8Array bytes = encoder.GetBytes(str);
    sOut.Write(bytes, 0, bytes.getLength());
  }

  ///<summary>
  ///Writes the current buffer holding the currently processed characters
  ///to the byte stream. If the eolString is not null, then the actual
  ///string that has been detected is appended. Optionally can specify
  ///only the number of characters that should be copied to the byte stream 
  ///</summary>
  private static final void WriteCharBufferToStreamAndReset(final Encoding encoder, final Stream sOut, final char[] chars, final String eolString, final ClrInt32 currBufferLen) {
    ClrUInt8Array bytes = null;
    // Only the first currBufferLen characters are encoded, so stale characters beyond the fill
    // count are never written; an empty buffer writes nothing here.
    if (currBufferLen.getValue() > 0) {
      bytes = encoder.GetBytes(chars, 0, currBufferLen.getValue());
      sOut.Write(bytes, 0, bytes.getLength());
    }

    // The line ending goes after the buffered text, so the text of a line always precedes its
    // terminator; with an empty buffer only the terminator is written.
    if (eolString != null) {
      bytes = encoder.GetBytes(eolString);
      sOut.Write(bytes, 0, bytes.getLength());
    }

    // Resetting the count is what empties the buffer; the array contents are left in place and
    // overwritten by later saves.
    currBufferLen.setValue(0);
  }

  ///<summary>
  ///Writes the current buffer holding the currently processed characters
  ///to the byte stream.
  ///</summary>
  private static final void WriteCharBufferToStreamAndReset(final Encoding encoder, final Stream sOut, final char[] chars, final ClrInt32 currBufferLen) {
    // Passing a null line ending makes the general overload write only the buffered characters.
    WriteCharBufferToStreamAndReset(encoder, sOut, chars, null, currBufferLen);
  }

  ///<summary>
  ///Detects the presence of a UTF-16 BE/LE, UTF-32 BE/LE, UTF-7, UTF-8 BOM at 
  ///the start of the file passed in.
  ///</summary> 
  ///<param name="fileNameIn">The file name of the file to check</param> 
  ///<return>The Byte Order Mark if one is detected, otherwise an empty array.</return> 
  public static final ClrUInt8Array DetectFileBOM(final String fileNameIn) {
    // Starts as an empty array, so any failure or unmatched signature yields a zero-length result
    // that callers test with getLength() > 0.
    ClrUInt8Array bom = ArraysOps.CreateUInt8Array(0);
    try {
      ClrUInt8Array test = ArraysOps.CreateUInt8Array(4);
      // Opens the file for reading through the factory, which may return a remoting proxy; the
      // integers are passed as the FileMode and FileAccess constructor arguments.
      FileStream fs = createFileStream(fileNameIn, 3, 1);
      try {
        // A stream that cannot seek is not inspected at all and reports no BOM.
        if (fs.get_CanSeek()) {
          fs.Read(test, 0, 4);
          ClrUInt8Array local;
          // Signatures are checked from most specific to least: the four-byte pattern beginning
          // 255, 254 must be tested before the two-byte 255, 254 pattern, or it would be reported
          // as only two bytes.
          if (test.getValue(0) == 239 && test.getValue(1) == 187 && test.getValue(2) == 191) {
            local = ArraysOps.CreateUInt8Array(3);
            local.setValue(0, test.getValue(0));
            local.setValue(1, test.getValue(1));
            local.setValue(2, test.getValue(2));
            bom = local;
          } else if ((test.getValue(0) == 0 && test.getValue(1) == 0 && test.getValue(2) == 254 && test.getValue(3) == 255) || (test.getValue(0) == 255 && test.getValue(1) == 254 && test.getValue(2) == 0 && test.getValue(3) == 0)) {
            local = ArraysOps.CreateUInt8Array(4);
            local.setValue(0, test.getValue(0));
            local.setValue(1, test.getValue(1));
            local.setValue(2, test.getValue(2));
            local.setValue(3, test.getValue(3));
            bom = local;
          } else if ((test.getValue(0) == 255 && test.getValue(1) == 254) || (test.getValue(0) == 254 && test.getValue(1) == 255)) {
            local = ArraysOps.CreateUInt8Array(2);
            local.setValue(0, test.getValue(0));
            local.setValue(1, test.getValue(1));
            bom = local;
          } else if (test.getValue(0) == 43 && test.getValue(1) == 47 && test.getValue(2) == 118 && (test.getValue(3) == 56 || test.getValue(3) == 57 || test.getValue(3) == 43 || test.getValue(3) == 45 || test.getValue(3) == 47)) {
            local = ArraysOps.CreateUInt8Array(4);
            local.setValue(0, test.getValue(0));
            local.setValue(1, test.getValue(1));
            local.setValue(2, test.getValue(2));
            local.setValue(3, test.getValue(3));
            bom = local;
          }
        }
      } finally {
        // The stream is disposed whether or not the read succeeds, before the outer catch discards
        // any exception.
        if (fs != null) {
          fs.Dispose();
        }
      }
    } catch (final Throwable ignored) {
      // a file that cannot be read is treated as having no BOM
    }

    return bom;
  }

  ///<summary>
  ///Transforms a text file changing it's EOL to a specific type
  ///</summary>
  public static final void ChangeEOL(final String fileNameIn, final String fileNameOut, final int eolOut) {
    try {
      // The counter and the buffer are boxed so that the static helpers can advance and reset them
      // for this method.
      ClrInt32 currBufferLen = Boxer.Box(0);
      ObjectRefWrapper chars = Boxer.Box((Object) null);
      SimpleLogger.get_Log().WriteLine("eol", StringStaticWrapper.Concat(new String[] { "Converting ", fileNameIn, " to ", fileNameOut, " and changing EOL to ", VaultEOLForm.GetEOLName(eolOut) }));
      // The target form is validated before any file is opened, so an invalid value throws without
      // creating or truncating the output file.
      String eolString = StringStaticWrapper.Empty;
      if (eolOut == 5) {
        eolString = "\r\n";
      } else if (eolOut == 3) {
        eolString = "\r";
      } else {
        if (eolOut != 4) {
          throw ExceptionStaticWrapper.ExceptionCtor("invalid EOL specified!");
        }

        eolString = "\n";
      }

      // The BOM is read from the raw bytes separately, because the StreamReader consumes the mark
      // while detecting the encoding and would otherwise leave it out of the output.
      ClrUInt8Array bom = DetectFileBOM(fileNameIn);
      // Encoding.Default is only the fallback; because detection is on, a BOM in the file can
      // switch the reader to the matching encoding, and get_CurrentEncoding() below then reports
      // what was chosen.
      StreamReader sIn = createStreamReader(fileNameIn, Encoding.get_Default(), true);

      try {
        // Output is opened through the factory with the mode and access values passed as FileMode
        // and FileAccess; the raw BOM is written before any encoded text.
        FileStream sOut = createFileStream(fileNameOut, 2, 2);

        try {
          if (bom.getLength() > 0) {
            sOut.Write(bom, 0, bom.getLength());
          }

          char[] ca = new char[1];
          currBufferLen.setValue(0);
          chars.setValue(new char[256]);

          // Reads a single character per call until ReadBlock returns 0 at end of input; every
          // lone "\n", lone "\r" or "\r\n" pair becomes exactly one eolString.
          while (sIn.ReadBlock(ca, 0, 1) != 0) {
            char ch = ca[0];
            if (ch == '\n') {
              // The buffered line is written in the reader's current encoding, followed by the new
              // terminator; the original terminator character is not kept.
              WriteCharBufferToStreamAndReset(sIn.get_CurrentEncoding(), sOut, (char[]) chars.getValue(), eolString, currBufferLen);
            } else if (ch == '\r') {
              WriteCharBufferToStreamAndReset(sIn.get_CurrentEncoding(), sOut, (char[]) chars.getValue(), eolString, currBufferLen);
              // "\r\n" counts as a single line break
              if (sIn.Peek() == 10) {
                sIn.Read();
              }
            } else {
              // Ordinary characters are only buffered, so they reach the file when the buffer
              // fills, at a line end, or in the final flush.
              SaveToCharBufferWithOverflow(sIn.get_CurrentEncoding(), sOut, ca[0], chars, currBufferLen);
            }
          }

          // Writes a last line that has no terminator, with no line ending added.
          if (currBufferLen.getValue() > 0) {
            WriteCharBufferToStreamAndReset(sIn.get_CurrentEncoding(), sOut, (char[]) chars.getValue(), currBufferLen);
          }
        } finally {
          if (sOut != null) {
            sOut.Dispose();
          }
        }
      } finally {
        if (sIn != null) {
          sIn.Dispose();
        }
      }
    } catch (final Throwable thrown) {
      // The checked exception escapes unchanged through rethrow; both streams have already been
      // disposed by the finally blocks.
      throw rethrow(thrown);
    }
  }

  ///<summary>
  ///Writes a copy of the text file to a temporary file with its EOL changed
  ///and/or the Vault keywords expanded.
  ///fileNameOut receives the name of the temporary file.
  ///</summary>
  ///<remarks>
  ///The calling party is responsible for removing the temporary file once it's already processed.
  ///Returns true if the EOL was changed or a keyword was expanded.
  ///</remarks>
  public static final boolean TransformFile(final ClientInstance ci, final ChangeSetItem csi, final boolean doCheckforEOL, final String fileNameIn, final ObjectRefWrapper fileNameOut, final int EOLin, final int EOLout, boolean ExpandKeywords) {
    // Returns false without creating a temp file when neither EOL conversion nor keyword expansion
    // applies; fileNameOut is then left unset. Otherwise fileNameOut receives a temp file path,
    // and the result is true if a keyword was expanded, else the changeEOL flag.
    try {
      ClrInt32 currBufferLen = Boxer.Box(0);
      ObjectRefWrapper chars = Boxer.Box((Object) null);
      ObjectRefWrapper expandedValue = Boxer.Box((Object) null);
      // Filled by KeywordExpander.Expand with extra lines that are written after the current
      // source line, each wrapped in the comment prefix and suffix.
      ObjectRefWrapper keywordLines = Boxer.Box((Object) null);
      boolean changeEOL = false;
      boolean keywordExpanded = false;
      String linePrefix = StringStaticWrapper.Empty;
      String lineSufix = StringStaticWrapper.Empty;
      String closeComment = "-->";
      String openComment = "<!--";

      // Repository options override the caller: expansion is off whenever the repository disables
      // it, even if the argument asked for it.
      if (!ci.get_TreeCache().get_RepositoryOptions().get_ExpandKeywords()) {
        ExpandKeywords = false;
      }

      // An input form of 1, or doCheckforEOL set to false, leaves changeEOL false, so only keyword
      // expansion can trigger a rewrite.
      if (EOLin != 1 && doCheckforEOL) {
        int nativeEOL = ci.get_NativeEOL();
        // With EOLin 2 the native form is compared to EOLout; any other input form is compared
        // directly. For example, EOLin 4 with EOLout 5 converts. With EOLin 2, native 5 and EOLout
        // 5, the result comes from whether the working-folder OverrideNativeEOL value is greater
        // than 1.
        changeEOL = EOLin == 2 && nativeEOL != EOLout || EOLin != 2 && EOLin != EOLout ? true : EOLin == 2 ? Compare.cmpGT(ci.get_WorkingFolderOptions().get_OverrideNativeEOL(), 1) : false;
      }

      VaultClientFile foundFile = ci.get_TreeCache().get_Repository().get_Root().FindFileRecursive(csi.get_DisplayRepositoryPath());
      // A file that the tree cache reports as not mergeable is never rewritten; a path that is not
      // found in the repository tree skips this check.
      if (foundFile != null && !ci.get_TreeCache().IsMergeable(foundFile)) {
        changeEOL = false;
        ExpandKeywords = false;
      }

      if (ExpandKeywords) {
        // Expansion needs a file extension, which is matched case-insensitively against each
        // configured KeywordFile; the first match supplies the comment start and end used to wrap
        // extra keyword lines.
        String fname = Path.GetExtension(csi.get_DisplayRepositoryPath());
        if (fname == null || StringStaticWrapper.get_Length(fname) < 1) {
          ExpandKeywords = false;
        }

        if (ExpandKeywords) {
          boolean commentFound = false;
          KeywordFile[] keywords = ci.get_TreeCache().get_RepositoryOptions().get_KeywordExpansionInfo();
          for (int i = 0; i < keywords.length; ++i) {
            KeywordFile kw = keywords[i];
            if (StringStaticWrapper.Compare(fname, kw.Extension, true) == 0) {
              linePrefix = kw.CommentStart;
              lineSufix = kw.CommentEnd;
              commentFound = true;
              break;
            }
          }

          // An extension with no configured comment style disables expansion, because the extra
          // keyword lines could not be wrapped.
          if (!commentFound) {
            ExpandKeywords = false;
          }
        }
      }

      if (!changeEOL && !ExpandKeywords) {
        return false;
      }

      // Null comment markers from the configuration become empty strings so the Concat calls for
      // extra lines never see null.
      if (linePrefix == null) {
        linePrefix = StringStaticWrapper.Empty;
      }

      if (lineSufix == null) {
        lineSufix = StringStaticWrapper.Empty;
      }

      // Validated after the early return, so an invalid EOLout throws only when a rewrite would
      // actually happen, and before the temp file is created.
      String eolString = StringStaticWrapper.Empty;
      if (EOLout == 5) {
        eolString = "\r\n";
      } else if (EOLout == 3) {
        eolString = "\r";
      } else {
        if (EOLout != 4) {
          throw ExceptionStaticWrapper.ExceptionCtor("invalid EOL specified!");
        }

        eolString = "\n";
      }

      // The temp file name is handed to the caller before reading starts, so if processing later
      // fails, the caller can still find and delete the partly written file.
      fileNameOut.setValue(Path.GetTempFileName());
      ClrUInt8Array bom = DetectFileBOM(fileNameIn);
      StreamReader sIn = createStreamReader(fileNameIn, Encoding.get_Default(), true);

      try {
        FileStream sOut = createFileStream((String) fileNameOut.getValue(), 4, 2);

        try {
          if (bom.getLength() > 0) {
            sOut.Write(bom, 0, bom.getLength());
          }

          // Same single-character loop and 256-char buffer as ChangeEOL, with a keyword state
          // machine added; the old value of a recognised keyword is held in keywordValue instead
          // of the buffer so it can be dropped or restored.
          char[] ca = new char[1];
          currBufferLen.setValue(0);
          chars.setValue(new char[256]);
          // a '$' has been read and the keyword name is being collected
          boolean keywordStarted = false;
          // a keyword name followed by ':' has been read, its old value is being collected
          boolean inKeyword = false;
          // "$$" wraps the expanded value in "-->" ... "<!--"
          boolean wrapInComment = false;
          // "::" keeps the expanded value padded to the width of the old value
          boolean fixedWidth = false;
          // Counts the characters of the old value, including any ':' inside it, but only in
          // fixed-width mode; this count sets the padding of the replacement.
          int totalLen = 0;
          system.Text.StringBuilder keywordName = createStringBuilder(StringStaticWrapper.Empty);
          system.Text.StringBuilder keywordValue = createStringBuilder(StringStaticWrapper.Empty);
          // The list is shared through a box with KeywordExpander.Expand, which may add lines to
          // it; it is emptied after each line end that writes them.
          keywordLines.setValue(createArrayList());

          while (sIn.ReadBlock(ca, 0, 1) != 0) {
            char ch = ca[0];
            if (ch == '\n') {
              // A line ended inside a keyword that had no closing '$', so the old value is
              // restored verbatim after the buffered text and no expansion happens.
              if (inKeyword) {
                WriteCharBufferToStreamAndReset(sIn.get_CurrentEncoding(), sOut, (char[]) chars.getValue(), currBufferLen);
                WriteStringToStream(sIn.get_CurrentEncoding(), sOut, keywordValue.toString());
                keywordValue.set_Length(0);
              }

              keywordStarted = false;
              inKeyword = false;
              // Without conversion, the original '\n' stays in the buffer; with conversion, the
              // buffer is written followed by eolString.
              if (!changeEOL) {
                SaveToCharBufferWithOverflow(sIn.get_CurrentEncoding(), sOut, ca[0], chars, currBufferLen);
              } else {
                WriteCharBufferToStreamAndReset(sIn.get_CurrentEncoding(), sOut, (char[]) chars.getValue(), eolString, currBufferLen);
              }

              // Extra lines from the expander go right after the line that held the keyword. They
              // always end with eolString, even when the file's own line endings are left
              // unchanged.
              if (ExpandKeywords && ((ArrayList) keywordLines.getValue()).get_Count() > 0) {
                WriteCharBufferToStreamAndReset(sIn.get_CurrentEncoding(), sOut, (char[]) chars.getValue(), currBufferLen);
                IEnumerator lines = ((ArrayList) keywordLines.getValue()).GetEnumerator();
                try {
                  while (lines.MoveNext()) {
                    String line = StringStaticWrapper.StringCastClass(lines.get_Current());
                    WriteStringToStream(sIn.get_CurrentEncoding(), sOut, StringStaticWrapper.Concat(linePrefix, line, lineSufix, eolString));
                  }
                } finally {
                  IDisposable tmpDisp = (lines instanceof IDisposable) ? (IDisposable) lines : null;
                  if (tmpDisp != null) {
                    tmpDisp.Dispose();
                  }
                }
                ((ArrayList) keywordLines.getValue()).Clear();
              }
              continue;
            }

            // Mirrors the '\n' branch; when converting, a following '\n' is consumed so that
            // "\r\n" produces one eolString.
            if (ch == '\r') {
              if (inKeyword) {
                WriteCharBufferToStreamAndReset(sIn.get_CurrentEncoding(), sOut, (char[]) chars.getValue(), currBufferLen);
                WriteStringToStream(sIn.get_CurrentEncoding(), sOut, keywordValue.toString());
                keywordValue.set_Length(0);
              }

              keywordStarted = false;
              inKeyword = false;
              if (!changeEOL) {
                SaveToCharBufferWithOverflow(sIn.get_CurrentEncoding(), sOut, ca[0], chars, currBufferLen);
              } else {
                WriteCharBufferToStreamAndReset(sIn.get_CurrentEncoding(), sOut, (char[]) chars.getValue(), eolString, currBufferLen);
                if (sIn.Peek() == 10) {
                  sIn.Read();
                }
              }

              if (ExpandKeywords && ((ArrayList) keywordLines.getValue()).get_Count() > 0) {
                // When endings are kept and a "\r\n" pair follows, the '\n' is buffered and
                // consumed first, so the extra keyword lines do not split the pair.
                if (!changeEOL && sIn.Peek() == 10) {
                  SaveToCharBufferWithOverflow(sIn.get_CurrentEncoding(), sOut, '\n', chars, currBufferLen);
                  sIn.Read();
                }

                WriteCharBufferToStreamAndReset(sIn.get_CurrentEncoding(), sOut, (char[]) chars.getValue(), currBufferLen);
                IEnumerator lines = ((ArrayList) keywordLines.getValue()).GetEnumerator();
                try {
                  while (lines.MoveNext()) {
                    String line = StringStaticWrapper.StringCastClass(lines.get_Current());
                    WriteStringToStream(sIn.get_CurrentEncoding(), sOut, StringStaticWrapper.Concat(linePrefix, line, lineSufix, eolString));
                  }
                } finally {
                  IDisposable etmpDisp = (lines instanceof IDisposable) ? (IDisposable) lines : null;
                  if (etmpDisp != null) {
                    etmpDisp.Dispose();
                  }
                }
                ((ArrayList) keywordLines.getValue()).Clear();
              }
              continue;
            }

            // A '$' either closes a recognised keyword, or starts collecting a new keyword name;
            // when expansion is off it is copied like any other character.
            if (ch == '$') {
              if (!ExpandKeywords) {
                SaveToCharBufferWithOverflow(sIn.get_CurrentEncoding(), sOut, ca[0], chars, currBufferLen);
                continue;
              }

              if (inKeyword) {
                // closing '$': replace the old value with the expanded one
                expandedValue.setValue(null);
                // The expander's return value replaces ExpandKeywords, so a false result turns
                // expansion off for the rest of the file, and later '$' and ':' are copied
                // unchanged.
                ExpandKeywords = KeywordExpander.Expand(keywordName.toString(), ci, csi, expandedValue, keywordLines);
                // Any '$' in the expanded value becomes '_', so the written field has no extra
                // delimiter that would end the keyword early the next time the file is expanded.
                if ((String) expandedValue.getValue() != null) {
                  expandedValue.setValue(StringStaticWrapper.Replace((String) expandedValue.getValue(), "$", "_"));
                }

                String tempStrRepl;
                // In fixed-width mode the value is right-padded so that the two surrounding spaces
                // plus the value fill totalLen. For example, a 10-char old value pads the new
                // value to 8; with comment wrapping the 3- and 4-char markers are also subtracted,
                // leaving 1. Math.max stops the width going negative, and longer values are not
                // truncated.
                if (fixedWidth) {
                  if (wrapInComment) {
                    tempStrRepl = StringStaticWrapper.Format(" {0}{1}{2} ", closeComment, StringStaticWrapper.PadRight((String) expandedValue.getValue(), Math.max(0, totalLen - 2 - StringStaticWrapper.get_Length(closeComment) - StringStaticWrapper.get_Length(openComment))), openComment);
                  } else if ((String) expandedValue.getValue() != null) {
                    tempStrRepl = StringStaticWrapper.Format(" {0} ", StringStaticWrapper.PadRight((String) expandedValue.getValue(), Math.max(0, totalLen - 2)));
                  } else {
                    tempStrRepl = StringStaticWrapper.Format(" {0} ", StringStaticWrapper.PadRight(StringStaticWrapper.Empty, Math.max(0, totalLen - 2)));
                  }
                } else if (wrapInComment) {
                  tempStrRepl = StringStaticWrapper.Format(" {0}{1}{2} ", closeComment, (String) expandedValue.getValue(), openComment);
                } else {
                  tempStrRepl = StringStaticWrapper.Format(" {0} ", (String) expandedValue.getValue());
                }

                // The old value in keywordValue is discarded here rather than written; it is
                // cleared at the next opening '$' or line end.
                inKeyword = false;
                keywordStarted = false;
                keywordExpanded = true;
                // Order matters: the buffer, which ends with the keyword name and its ':' markers,
                // is written first, then the replacement, then the closing '$' is buffered.
                WriteCharBufferToStreamAndReset(sIn.get_CurrentEncoding(), sOut, (char[]) chars.getValue(), currBufferLen);
                WriteStringToStream(sIn.get_CurrentEncoding(), sOut, tempStrRepl);
                SaveToCharBufferWithOverflow(sIn.get_CurrentEncoding(), sOut, ca[0], chars, currBufferLen);
                continue;
              }

              // A second '$' that arrives right after an opening '$', with no name between them,
              // marks the "$$" form described above.
              if (keywordStarted && keywordName.get_Length() == 0) {
                wrapInComment = true;
              } else {
                wrapInComment = false;
              }

              // Each opening '$' resets the name, the width tracking and the old value, so a new
              // field starts from a clean state.
              keywordName.set_Length(0);
              keywordStarted = true;
              fixedWidth = false;
              totalLen = 0;
              keywordValue.set_Length(0);
              SaveToCharBufferWithOverflow(sIn.get_CurrentEncoding(), sOut, ca[0], chars, currBufferLen);
              continue;
            }

            // A ':' inside a value is part of that value; a ':' after a started name decides
            // whether the name is a keyword; any other ':' is copied through.
            if (ch == ':') {
              if (!ExpandKeywords) {
                SaveToCharBufferWithOverflow(sIn.get_CurrentEncoding(), sOut, ca[0], chars, currBufferLen);
                continue;
              }

              if (inKeyword) {
                keywordValue.Append(ca);
                if (fixedWidth) {
                  ++totalLen;
                }
                continue;
              }

              // Only a name that KeywordExpander.IsKeyword accepts begins value collection; any
              // other name abandons the field, and the text is copied unchanged.
              if (keywordStarted) {
                if (KeywordExpander.IsKeyword(keywordName.toString())) {
                  inKeyword = true;
                  // A second ':' right after the first selects fixed width; it is consumed and
                  // copied to the output ahead of the first ':', which is buffered below.
                  if (sIn.Peek() == 58) {
                    fixedWidth = true;
                    SaveToCharBufferWithOverflow(sIn.get_CurrentEncoding(), sOut, ':', chars, currBufferLen);
                    sIn.Read();
                  }
                } else {
                  inKeyword = false;
                  keywordStarted = false;
                }

                SaveToCharBufferWithOverflow(sIn.get_CurrentEncoding(), sOut, ca[0], chars, currBufferLen);
                continue;
              }

              SaveToCharBufferWithOverflow(sIn.get_CurrentEncoding(), sOut, ca[0], chars, currBufferLen);
              continue;
            }

            // Characters of an old keyword value are held back from the output; only the
            // replacement, or a restore at line end or end of file, writes them.
            if (inKeyword) {
              keywordValue.Append(ca);
              if (fixedWidth) {
                ++totalLen;
              }
              continue;
            }

            if (keywordStarted) {
              keywordName.Append(ca);
              // A name longer than 10 characters ends keyword detection for this '$', so stray
              // dollar signs in ordinary text do not start a field.
              if (keywordName.get_Length() > 10) {
                keywordStarted = false;
              }

              SaveToCharBufferWithOverflow(sIn.get_CurrentEncoding(), sOut, ca[0], chars, currBufferLen);
              continue;
            }

            SaveToCharBufferWithOverflow(sIn.get_CurrentEncoding(), sOut, ca[0], chars, currBufferLen);
          }

          // Writes the buffered tail before any pending keyword value, so the value follows its
          // "Name:" text just as a line end would restore it.
          if (currBufferLen.getValue() > 0) {
            WriteCharBufferToStreamAndReset(sIn.get_CurrentEncoding(), sOut, (char[]) chars.getValue(), currBufferLen);
          }

          // The file ended inside a keyword, so the unmatched old value is written back unchanged.
          if (inKeyword) {
            WriteStringToStream(sIn.get_CurrentEncoding(), sOut, keywordValue.toString());
          }
        } finally {
          if (sOut != null) {
            sOut.Dispose();
          }
        }
      } finally {
        if (sIn != null) {
          sIn.Dispose();
        }
      }

      // A rewrite caused only by keyword expansion still reports true even when line endings were
      // not converted.
      if (!keywordExpanded) {
        return changeEOL;
      }

      return true;
    } catch (final Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  ///<summary>
  ///Same as the overload above, always checking the EOL.
  ///</summary>
  public static final boolean TransformFile(final ClientInstance ci, final ChangeSetItem csi, final String fileNameIn, final ObjectRefWrapper fileNameOut, final int EOLin, final int EOLout, final boolean ExpandKeywords) {
    // Passes doCheckforEOL as true, so the EOL comparison always runs unless EOLin is 1.
    return TransformFile(ci, csi, true, fileNameIn, fileNameOut, EOLin, EOLout, ExpandKeywords);
  }
  
  /**
   * Matches the 256-char buffers that ChangeEOL and TransformFile allocate directly; it is also
   * registered in the field metadata below.
   */
  private static final int _BUFSIZE = 256;
  
  /**
   * Runtime Type objects are looked up once by name and cached for all later factory calls.
   */
  private static Type fileStreamType;
  private static Type streamReaderType;

  /**
   * Builds a FileStream, either directly or as a transparent remoting proxy when proxy activation
   * is enabled for the FileStream type. The integers are boxed and passed as the FileMode and
   * FileAccess constructor arguments.
   */
  public static final FileStream createFileStream(String path, int mode, int access) {
      try {
          if( fileStreamType == null){
              fileStreamType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName("System.IO.FileStream")));
          }
          if( RemotingHelper.IsProxyActivationEnabled( fileStreamType)){
              Object[] args = new Object[3];
              args[0] = path;
              args[1] = Boxer.Box(mode);
              args[2] = Boxer.Box(access);
              if( fileStreamType == null){
                  fileStreamType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName("System.IO.FileStream")));
              }
              // The constructor is chosen by its signature string, so the argument array must keep
              // the path, mode and access order.
              ConstructorInfo constInfo = ConstructorInfo.CreateConstructorInfo( ".ctor(System.String;System.IO.FileMode;System.IO.FileAccess;)", fileStreamType);
              return (FileStream) RemotingHelper.CreateTransparentProxy( constInfo, args);
          }
          else{
              return new FileStream( path, mode, access);
          }
      } catch (final Throwable thrown) {
          throw rethrow(thrown);
      }
  }

  /**
   * Same proxy-or-direct choice as createFileStream, for a StreamReader built from a path, a
   * fallback encoding and a flag that turns on encoding detection.
   */
  public static final StreamReader createStreamReader(String path, Encoding encoding, boolean detectEncoding) {
      try {
          if( streamReaderType == null){
              streamReaderType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName("System.IO.StreamReader")));
          }
          if( RemotingHelper.IsProxyActivationEnabled( streamReaderType)){
              Object[] args = new Object[3];
              args[0] = path;
              args[1] = encoding;
              args[2] = Boxer.Box( detectEncoding);
              if( streamReaderType == null){
                  streamReaderType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName("System.IO.StreamReader")));
              }
              ConstructorInfo constInfo = ConstructorInfo.CreateConstructorInfo( ".ctor(System.String;System.Text.Encoding;System.Boolean;)", streamReaderType);
              return (StreamReader) RemotingHelper.CreateTransparentProxy( constInfo, args);
          }
          else{
              return new StreamReader( path, encoding, detectEncoding);
          }
      } catch (final Throwable thrown) {
          throw rethrow(thrown);
      }
  }

  /**
   * Factories for the keyword name and value builders and the keyword-line list used by
   * TransformFile.
   */
  public static final system.Text.StringBuilder createStringBuilder(java.lang.String value) {
      return new system.Text.StringBuilder( value);
  }
  
  public static final system.Collections.ArrayList createArrayList(){
      return new system.Collections.ArrayList();    
  }

  // rethrows any exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
      // The unchecked cast is erased, so the original Throwable is thrown unchanged; callers write
      // "throw rethrow(x)" only to satisfy definite-return checks, since this never returns.
      throw (T) thrown;
  }
  
  /**
   * Metadata for OperationsMisc, exposed through one shared instance that _GetType returns.
   */
  public static class OperationsMiscAttrib extends TypeInfo implements Cloneable {
    public static final OperationsMiscAttrib _INSTANCE = createInstance();

    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    public OperationsMiscAttrib() {
    }

    public void createMethodData() {
        // Each parameter array puts the return type at index 0, which is null for void methods,
        // followed by the named parameters in declaration order; the private helpers and both
        // TransformFile overloads are listed too.
        addMethodData("GetNativeEOL", null, 150, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "System.Int32", 0, 0) } );
        addMethodData("SaveToCharBufferWithOverflow", null, 145, 0, null, null, new ParameterInfo[] { null, createParameterInfo("encoder", "System.Text.Encoding", 1, 0), createParameterInfo("sOut", "System.IO.Stream", 2, 0), createParameterInfo("ch", "System.Char", 3, 0), createParameterInfo("chars", "System.Char[]", 4, 32768), createParameterInfo("currBufferPos", "System.Int32", 5, 32768) } );
        addMethodData("WriteStringToStream", null, 145, 0, null, null, new ParameterInfo[] { null, createParameterInfo("encoder", "System.Text.Encoding", 1, 0), createParameterInfo("sOut", "System.IO.Stream", 2, 0), createParameterInfo("str", "System.String", 3, 0) } );
        addMethodData("WriteCharBufferToStreamAndReset", null, 145, 0, null, null, new ParameterInfo[] { null, createParameterInfo("encoder", "System.Text.Encoding", 1, 0), createParameterInfo("sOut", "System.IO.Stream", 2, 0), createParameterInfo("chars", "System.Char[]", 3, 0), createParameterInfo("eolString", "System.String", 4, 0), createParameterInfo("currBufferLen", "System.Int32", 5, 32768) } );
        addMethodData("WriteCharBufferToStreamAndReset", null, 145, 0, null, null, new ParameterInfo[] { null, createParameterInfo("encoder", "System.Text.Encoding", 1, 0), createParameterInfo("sOut", "System.IO.Stream", 2, 0), createParameterInfo("chars", "System.Char[]", 3, 0), createParameterInfo("currBufferLen", "System.Int32", 4, 32768) } );
        addMethodData("DetectFileBOM", null, 150, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "System.Byte[]", 0, 0), createParameterInfo("fileNameIn", "System.String", 1, 0) } );
        addMethodData("ChangeEOL", null, 150, 0, null, null, new ParameterInfo[] { null, createParameterInfo("fileNameIn", "System.String", 1, 0), createParameterInfo("fileNameOut", "System.String", 2, 0), createParameterInfo("EOLout", "System.Int32", 3, 0) } );
        addMethodData("TransformFile", null, 150, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "System.Boolean", 0, 0), createParameterInfo("ci", "FenvaNex.ClientInstance", 1, 0), createParameterInfo("csi", "FenvaNex.ChangeSetItem", 2, 0), createParameterInfo("doCheckforEOL", "System.Boolean", 3, 0), createParameterInfo("fileNameIn", "System.String", 4, 0), createParameterInfo("fileNameOut", "System.String", 5, 32768), createParameterInfo("EOLin", "System.Int32", 6, 0), createParameterInfo("EOLout", "System.Int32", 7, 0), createParameterInfo("ExpandKeywords", "System.Boolean", 8, 0) } );
        addMethodData("TransformFile", null, 150, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "System.Boolean", 0, 0), createParameterInfo("ci", "FenvaNex.ClientInstance", 1, 0), createParameterInfo("csi", "FenvaNex.ChangeSetItem", 2, 0), createParameterInfo("fileNameIn", "System.String", 3, 0), createParameterInfo("fileNameOut", "System.String", 4, 32768), createParameterInfo("EOLin", "System.Int32", 5, 0), createParameterInfo("EOLout", "System.Int32", 6, 0), createParameterInfo("ExpandKeywords", "System.Boolean", 7, 0) } );
    }

    public void createConstructorData() {
        addConstructorData( ".ctor", 6278, 0, null, null, new ParameterInfo[1] );
    }

    public void createPropertyData() {
    }

    public void createEventData() {
    }

    public void createFieldData() {
      addFieldData("_BUFSIZE", "System.Int32", 32849, null );
    }

    public void createTypeData() {
        addTypeData( "FenvaNex.OperationsMisc", "FenvaNex", 1048577, null );
    }

    public OperationsMiscAttrib(final ITypeable typeable) {
      super(typeable);
    }

    public static final OperationsMiscAttrib createInstance() {
        return new OperationsMiscAttrib();
    }
  }
}
