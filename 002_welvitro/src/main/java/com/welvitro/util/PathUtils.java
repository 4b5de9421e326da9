package com.welvitro.util;

import com.welvitro.io.MultiEncodingReader;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;

/**
 * Contains functions that take some action on Java File objects, and other utility functions that
 * operate on and return path strings.
 *
 */
public final class PathUtils {
  /** Name of the file that contains settings for the JVM, such as JVM heap. */
  public static final String COLLAB_VM_OPTIONS = "ccollab-server.vmoptions";

  /**
   * Given a string that contains a couple of instances of path separators, derive what the path
   * separator for this string is. In the absence of a reasonable separator, returns the supplied
   * default.
   * 
   * @param path A string that potentially contains path separators.
   * @param defaultSeparator Best guess for what the default separator should be on this platform.
   *          E.g., this might be { '\' } on Windows, { '/' } on Unix.
   * @return The derived separator string.
   */
  public static char getSeparator(String path, char defaultSeparator) {
    if (path == null || path.length() <= 0) {
      return defaultSeparator;
    }

    int end = path.length();
    // Only the first 256 characters are scanned, so detection cost is bounded on very long paths;
    // a separator that first appears beyond that point never influences the result.
    if (end > 256) {
      end = 256;
    }

    int sep1 = 0;
    int sep2 = 0;
    for (int i = 0; i < end; i++) {
      char sep = path.charAt(i);

      if (sep == '/') {
        sep1++;

        // Stops early once one kind leads the other by more than three, e.g. "a/b/c/d/e" stops at
        // the fourth '/', while counts still 4 to 0.
        if ((sep1 - sep2) > 3) {
          break;
        }
      } else if (sep == '\\') {
        sep2++;

        if ((sep2 - sep1) > 3) {
          break;
        }
      }
    }

    // A tie, including no separators at all, falls through to the default, so a mixed path like
    // "a/b\c" returns defaultSeparator.
    if (sep1 > sep2) {
      return '/';
    }

    if (sep2 > sep1) {
      return '\\';
    }

    return defaultSeparator;
  }

  /**
   * Joins two paths, ensuring that the result uses consistently the same path separator
   * character(s) throughout.
   * 
   * @param path1 A path.
   * @param path2 Another path.
   * @param defaultSeparator The default path separator to use if auto-detection fails, or if the
   *          caller gets carried away and tries joining <code>path1</code> and <code>path2</code>
   *          when both contain separators.
   * @return The joined path.
   * @see #getSeparator(String, char)
   */
  public static String joinPaths(String path1, String path2, char defaultSeparator) {
    if (path1 == null) {
      return path2;
    }
    if (path2 == null) {
      return path1;
    }
    if (path1.length() == 0) {
      return path2;
    }
    if (path2.length() == 0) {
      return path1;
    }

    char sep1 = path1.charAt(path1.length() - 1);
    char sep2 = path2.charAt(0);

    boolean isSep1 = isPathSeparator(sep1);
    boolean isSep2 = isPathSeparator(sep2);

    // When only one side has a separator at the join point, plain concatenation gives exactly one;
    // when both do, the leading one of path2 is dropped, so "a/" + "/b" gives "a/b".
    if (isSep1 || isSep2) {
      if (isSep1 != isSep2) {
        return path1 + path2;
      }

      // Only one character is removed, so "a/" + "//b" still yields "a//b".
      return path1 + path2.substring(1);
    }

    // Both paths do not contain a separator character at the position that path1 will join
    // path2.

    sep1 = getSeparator(path1, '!');
    sep2 = getSeparator(path2, '!');
    char separator;
    if (sep1 != '!') {
      separator = sep1;
    } else if (sep2 != '!') {
      separator = sep2;
    } else {
      separator = defaultSeparator;
    }
    return path1 + separator + path2;
  }

  /**
   * Gets the parent string of a full filename as defined by a path.
   * <p>
   * This method will handle a file in either Unix or Windows format. The text before the last path
   * separator is returned. If there is no path separator, an empty string is returned. If the only
   * path separator is at the start of the filename (e.g., "/filename"), then "/" is returned.
   * 
   * @param path the path e.g. {@code /a/b/c.txt} or {@code c:\a\b\c.txt}
   * @return The parent path, or empty string if none. Returns null if the path was
   *         <code>null</code>.
   */
  public static String getParentPath(String path) {
    if (path == null) {
      return null;
    }
    int lastSeparator = StringUtils.lastIndexOfAny(path, PATH_SEPARATOR_STRINGS);
    if (lastSeparator < 0) {
      return "";
    }
    // A path whose only separator is its first character keeps that separator as the parent, so
    // "/file" gives "/" rather than "".
    if (lastSeparator == 0) {
      return path.substring(0, 1);
    }
    return path.substring(0, lastSeparator);
  }

  /**
   * Determines whether the given path is a root path.
   *
   * @param path The path to check.
   * @return true if it is.
   */
  public static boolean isRoot(final String path) {
    if (StringUtils.isEmpty(path))
      return false;

    // Determine whether there is a Windows drive specifier.
    final String drive = getWindowsDrive(path);
    // Check if the first character after the drive (or start of
    // the string if there is no drive) is a path separator.
    final int index = drive == null ? 0 : 2;
    // The bounds check makes a bare drive such as "C:" not a root; "C:\" and "/" are roots,
    // "C:foo" is not.
    return index < path.length() && isPathSeparator(path.charAt(index));
  }

  /**
   * Determine whether the given character is a path separator.
   *
   * @param ch The character to check.
   * @return true if it is.
   */
  private static boolean isPathSeparator(final char ch) {
    return ch == '/' || ch == '\\';
  }

  /**
   * Gets the parent File of this file. Null will be returned only if the given file is null.
   * 
   * @return The parent file.
   */
  public static File getParentFile(File file) {
    if (file == null) {
      return null;
    }
    String path = file.getPath();

    int lastSeparator = StringUtils.lastIndexOfAny(path, PATH_SEPARATOR_STRINGS);
    // A bare name such as "x.txt" has no parent in its own path, so the parent is taken from the
    // absolute path instead, which means the result depends on the current directory.
    if (lastSeparator < 0) {
      // No separator, go to absolute path
      return new File(getParentPath(file.getAbsolutePath()));
    }
    if (lastSeparator == 0) {
      return new File(path.substring(0, 1));
    }
    return new File(path.substring(0, lastSeparator));
  }

  /**
   * @param parent If this argument is null, or the empty string, it is treated as the parent of all possible paths, and the function will
   *          return true only if {@code path} is also empty.
   */
  public static boolean isParentPathIgnoreDriveCase(String parent, String path) {
    // An empty parent matches only an empty path, regardless of what path holds.
    if (StringUtils.isEmpty(parent))
      return StringUtils.isEmpty(path);

    // Are we being compared to Windows paths? Does either path specify a drive?
    String parentDrive = getWindowsDrive(parent);
    if (StringUtils.isNotEmpty(parentDrive)) {
      // Only continue if the drive letters themselves compare the same.
      if (!StringUtils.equalsIgnoreCase(parentDrive, getWindowsDrive(path)))
        return false;

      // Remove the drive letter prefix, so that its case does not matter.
      parent = StringUtils.substring(parent, 2);
      path = StringUtils.substring(path, 2);
    }
    // Use the non-File-based isParentPath() to avoid expensive canonicalize() calls.
    return isParentPath(parent, path, true);
  }

  /**
   * @param inclusive If true, consider {@code parent} and {@code path} strings the same to be a parent, e.g. isParentPath("x/y","x/y",true) would be
   *          <code>true</code>.
   */
  public static boolean isParentPath(String parent, String path, boolean inclusive) {
    // Trailing separators are stripped from parent only, so "x/y/" is treated as "x/y" and the
    // separator check below still sees the '/' after it in path.
    parent = stripTrailingPathSeparators(parent);

    // This length check runs before normalize trims whitespace, so it compares the untrimmed path
    // length.
    if (parent.length() > path.length())
      return false; // right side must contain the entirety of the left side, and then some, or else it can't possibly be a parent

    // Linux and other platforms are case-sensitive, and we should match their overall behavior, but
    // for the sake of Windows, we convert backslashes to forward slashes.
    parent = normalize(parent, false);
    path = normalize(path, false);

    if (!path.startsWith(parent))
      return false;

    // At this point we know that "path" contains the "parent" string as a prefix. If "parent" is shorter than "path", then we still need to check
    // the next character to see if it is a slash or not (we don't want "parent/two" to be treated as a parent of "parent/two-and-a-half").
    if (path.length() == parent.length())
      return inclusive; // string matches

    // A prefix match alone is not enough: "parent/two" must not count as a parent of
    // "parent/two-and-a-half", so the next character must be a separator.
    final char nextChar = path.charAt(parent.length());
    // Make sure the next char is a slash
    return isPathSeparator(nextChar);
  }

  public static boolean isParentPath(File parent, File path, boolean inclusive) {
    return isParentPath(parent, path, inclusive, true); // resolve symlinks by default
  }

  public static boolean isParentPath(File parent, File path, boolean inclusive, boolean resolveSymlinks) {
    // Both sides are canonicalized the same way so that relative references and, optionally,
    // symlinks cannot make an inside path look outside or the reverse.
    return isParentPath(PathUtils.canonicalize(parent, resolveSymlinks), PathUtils.canonicalize(path, resolveSymlinks), inclusive);
  }

  static String stripTrailingPathSeparators(String path) {
    return StringUtils.stripEnd(path, ALL_PATH_SEPARATORS);
  }

  /**
   * @param parent If this argument is <code>null</code> or the empty string, the {@code path} argument is returned unchanged.
   * @param path If this argument is <code>null</code> or empty, the empty string is returned. If {@code path} doesn't start with {@code parent}
   *          (after normalization), then {@code path} is returned unchanged; otherwise it is returned with {@code parent} and the following path
   *          separator stripped.
   * @return The (portion of the) {@code path} argument which is relative to the {@code parent} argument.
   */
  public static String getRelativePath(String parent, String path) {
    return getRelativePath(parent, path, true);
  }

  public static String getRelativePath(String parent, String path, boolean caseSensitive) {
    if (parent == null || parent.length() == 0)
      return path;
    if (path == null || path.length() == 0)
      return ""; // path is assumed to represent a path that is relative to parent. If path is null or empty, then it should refer to the parent
                 // path, which should result in an empty portion relative to it.
    final String normPath = normalize(path, !caseSensitive);
    final String normParent = normalize(parent, !caseSensitive);
    // Besides the prefix, isParentPath's separator test applies, so "a/b" does not contain "a/bc".
    if (!normPath.startsWith(normParent) || !isParentPath(normParent, normPath, true))
      return path; // Path is not within parent, return path unchanged
    if (normPath.equals(normParent))
      return ""; // paths are identical; return empty relative path
    // Trim off the trailing separator, if any
    parent = StringUtils.stripEnd(parent, ALL_PATH_SEPARATORS);
    // Skips the parent plus one separator, e.g. parent "C:\a\" and path "C:\a\b\c" give "b\c"; the
    // cut relies on path having the same length prefix as the unstripped-at-end parent.
    return path.substring(parent.length() + 1);
  }

  public static String getRelativePath(File parent, File path) {
    return getRelativePath(parent, path, true);
  }

  public static String getRelativePath(File parent, File path, boolean resolveSymlinks) {
    return getRelativePath(canonicalize(parent, resolveSymlinks), canonicalize(path, resolveSymlinks));
  }

  /**
   * Performs platform-independent string normalization to avoid problems like case-sensitivity, separator differences, etc.
   * 
   * @param path path to normalize
   * @param caseInsensitive <code>true</code> if the operation should be performed on a case-insensitive file systems, e.g. on Windows
   * @param trimPathSeparators If <code>true</code> then path separators (e.g. <code>/</code>, <code>\</code>) will be ignored at the beginning of the path and trailing
   *          file separators will be removed
   * @return normalized path
   */
  public static String normalize(String path, boolean caseInsensitive, boolean trimPathSeparators) {
    if (path == null)
      return null;
    path = path.trim();
    if (trimPathSeparators) {
      // Trailing separators are stripped first, then leading ones, so "/a/b/" becomes "a/b".
      path = StringUtils.stripStart(stripTrailingPathSeparators(path), ALL_PATH_SEPARATORS);
    }
    if (caseInsensitive)
      path = path.toLowerCase();
    // Separators are unified to '/' last, after any lowercasing, so the output always uses '/'.
    return StringUtils.replaceChars(path, '\\', '/');
  }

  /**
   * This method is equivalent to {@link #normalize(String, boolean, boolean)} with third argument {@code false}. For each call to this method
   * where {@code trimPathSeparators} argument is {@code false} consider using {@link #normalize(String, boolean, boolean)} that allows to switch
   * this behaviour.
   * 
   * @param path
   * @param caseInsensitive
   * @return normalized path
   */
  public static String normalize(String path, boolean caseInsensitive) {
    return normalize(path, caseInsensitive, false);
  }

  /**
   * Return the canonical path for a given file, by following symlinks and resolving relative path references ("foo/../bar").
   *
   * @param path Path to canonicalize
   * @return Canonical path.
   */
  public static String canonicalize(File path) {
    return canonicalize(path, true); // by default resolve symlinks
  }

  public static String canonicalize(File path, boolean resolveSymlinks) {
    if (path == null)
      return null;
    String result;
    // If symlink resolution is disabled and we are not on Windows, the "." and ".." references are resolved on the absolute path instead of
    // calling java.io.File#getCanonicalPath().
    if (resolveSymlinks || SystemUtils.IS_OS_WINDOWS) {
      try {
        result = path.getCanonicalPath();
      } catch (IOException ioe) {
        // Just use absolute path
        result = path.getAbsolutePath();
      }
    } else {
      result = resolvePathDots(path.getAbsolutePath());
    }
    // Maps a null result to "", so callers of this overload see null only for a null input.
    if (result == null) {
      return "";
    }
    return result;
  }

  public static File getCanonicalFile(File path, boolean resolveSymlinks) {
    String result = canonicalize(path, resolveSymlinks);
    if (result == null)
      return null;
    return new File(result);
  }

  /**
   * If a path uses Cygwin paths, converts them to Windows paths.
   * 
   * @param path The path to convert.
   * @return The converted path, if necessary; unchanged if no conversion was needed.
   */
  public static String convertCygwinToWindowsPath(String path) {
    final Matcher matcher = PATTERN_CYGDRIVE.matcher(StringUtils.defaultString(path));
    if (matcher.find()) {
      // The captured drive letter replaces the "/cygdrive/x" prefix, e.g. "/cygdrive/c/tmp"
      // becomes "c:/tmp"; the rest keeps its forward slashes.
      return matcher.group(1) + ":" + path.substring(matcher.end());
    }
    return path;
  }

  /**
   * If a path uses Cygwin paths, converts them to Windows paths. Changes the File object if a conversion was needed.
   * 
   * @param file The file object to convert.
   * @return The converted file, if necessary; unchanged if no conversion was needed.
   */
  public static File convertCygwinToWindowsFile(File file) {
    final String input = file.getPath();
    final String result = convertCygwinToWindowsPath(input);
    if (input.equals(result)) {
      return file;
    } else {
      return new File(result);
    }
  }

  /**
   * The word boundary stops a longer segment like "/cygdrive/cd" from being read as drive "c".
   */
  private final static Pattern PATTERN_CYGDRIVE = Pattern.compile("^[\\\\/]?cygdrive[\\\\/]([a-zA-Z])\\b");

  /**
   * Expands wildcards ('*' and '?') in the given paths and returns the sorted, distinct results.
   */
  public static String[] expandPaths(String[] paths, boolean includeDirectories) {
    if (paths == null || paths.length == 0) {
      return new String[0];
    }

    // A set removes duplicate results produced by overlapping patterns; sorting afterwards gives a
    // stable order.
    HashSet<String> results = new HashSet<String>(paths.length * 2);
    for (int p = 0; p < paths.length; p++) {
      expandPath(results, paths[p], includeDirectories, false);
    }

    String[] resultList = results.toArray(new String[results.size()]);
    Arrays.sort(resultList);
    return resultList;
  }

  private static void expandPath(HashSet<String> results, String path, boolean includeDirectories, boolean isRecursive) {
    if (StringUtils.isBlank(path)) {
      return;
    }

    final int indexOfFirstWildcard = StringUtils.indexOfAny(path, WILDCARD_PATH_CHARS);
    if (indexOfFirstWildcard < 0) {
      // Directories are dropped only when reached through wildcard expansion and
      // includeDirectories is false; a literal path passed in directly is always kept.
      if (includeDirectories || !isRecursive || !new File(path).isDirectory())
        results.add(path);
      return;
    }

    // Canonicalize the part before the separator preceding the first wildcard, then the whole path.
    int sepIdx = FilenameUtils.indexOfLastSeparator(StringUtils.substring(path, 0, indexOfFirstWildcard + 1));
    if (sepIdx > 0) {
      File nonWildcardPart = new File(path.substring(0, sepIdx));
      path = canonicalize(nonWildcardPart) + path.substring(sepIdx);
    }

    path = canonicalize(new File(path));

    // Find the first path segment containing a wildcard, and recurse for each matching child of the directory before it.
    int offset = 0;
    // Walks one segment at a time; the loop always ends because either a wildcard segment is found
    // or the final segment (sep set to path length) is processed, after which returning is
    // expected since the whole path had a wildcard.
    for (;;) {
      int sep = indexOfPathSeparator(path, offset);
      if (sep < 0) {
        sep = path.length();
      }
      String part = path.substring(offset, sep);

      if (StringUtils.indexOfAny(part, WILDCARD_PATH_CHARS) >= 0) {
        String pathWithoutExpansion = path.substring(0, offset);
        String expansionPart = part;
        String pathSuffix = Strings.substringClamped(path, sep + 1);
        // list() returns null when the directory does not exist or cannot be read, in which case
        // the pattern expands to nothing.
        String[] children = new File(pathWithoutExpansion).list();
        if (children != null) {
          for (int c = 0; c < children.length; c++) {
            if (FilenameUtils.wildcardMatchOnSystem(children[c], expansionPart)) {
              // Each match is rebuilt with '/' and expanded again, so later wildcard segments are
              // handled by recursion with isRecursive set.
              expandPath(results, joinPaths(pathWithoutExpansion, (joinPaths(children[c], pathSuffix, '/')), '/'), includeDirectories, true);
            }
          }
        }
        return;
      }
      offset = sep + 1;
      continue;
    }
  }

  /**
   * Assemble a set of path parts.
   * 
   * @param pathParts A set of path parts.
   * @param pathSep Path separator.
   * @return Assemble path parts.
   */
  public static String joinPaths(String[] pathParts, String pathSep) {
    StringBuffer result = new StringBuffer(pathParts.length * 50);

    int numEmitted = 0;
    for (int k = 0; k < pathParts.length; k++) {
      // Null parts are skipped without emitting a separator, which is how resolvePathDots removes
      // segments; empty strings still emit one, keeping a leading "" as a root separator.
      if (pathParts[k] == null) {
        continue;
      }

      if (numEmitted++ > 0) {
        result.append(pathSep);
      }
      result.append(pathParts[k]);
    }

    return result.toString();
  }

  /**
   * Resolve "." and ".." path references in the given path string.
   * 
   * @param path Path string.
   * @return Fully resolved path string.
   */
  public static String resolvePathDots(String path) {
    if (path == null) {
      return null;
    }
    if (path.length() == 0) {
      return ".";
    }

    // The output uses the separator that dominates the input, with '/' for a tie.
    String pathSep = String.valueOf(getSeparator(path, '/'));

    String[] parts = splitPath(path);

    for (int k = 0; k < parts.length; k++) {
      // Empty segments in the middle come from doubled separators and are dropped; a first empty
      // segment keeps the leading root and a last one keeps the trailing separator.
      if ("".equals(parts[k]) && k > 0 && k < parts.length - 1) {
        parts[k] = null;
        continue;
      }

      if (".".equals(parts[k])) {
        parts[k] = null;
        continue;
      }

      // ".." cancels the nearest earlier real segment; if there is none, e.g. "../a", it is kept,
      // so leading ".." segments survive.
      if ("..".equals(parts[k])) {
        for (int j = k - 1; j >= 0; j--) {
          if (isRealPathSegment(parts[j])) {
            // We matched the "..".
            parts[j] = null;
            parts[k] = null;
            break;
          }
        }
      }
    }
    path = joinPaths(parts, pathSep);

    // Everything cancelled, e.g. "a/..", yields "." rather than an empty path.
    if (path.length() == 0) {
      path = ".";
    }

    return path;
  }

  private static boolean isRealPathSegment(String segment) {
    return StringUtils.isNotEmpty(segment) && !"..".equals(segment);
  }

  public static String[] splitPath(String path) {
    // The capacity is only a size hint; the path must be non-null, as length() is called on it.
    ArrayList<String> paths = new ArrayList<String>(path.length() / 5);
    int offset = 0;
    while (offset < path.length()) {
      int sep = indexOfPathSeparator(path, offset);
      if (sep < 0) {
        sep = path.length();
      }
      String part = path.substring(offset, sep);

      paths.add(part);
      offset = sep + 1;

      // A trailing separator produces an extra "" segment, so "a/b/" splits to ["a","b",""]; a
      // leading one gives a first "" from substring(0,0).
      if (sep == path.length() - 1) {
        // Path ends with separator, so add an empty string segment at the end for clarity.
        paths.add("");
      }
    }

    return paths.toArray(new String[paths.size()]);
  }

  /**
   * Returns the part of the path after its last separator. If there is no separator, or the only one is the first character, returns the path
   * unchanged. Eg: "foo/bar/file.txt" -> "file.txt", "file.txt" -> "file.txt".
   */
  public static String stripParent(String target) {
    int lastSlash = FilenameUtils.indexOfLastSeparator(target);
    // A separator at index 0 leaves the input unchanged, so "/file" stays "/file".
    return lastSlash > 0 ? target.substring(lastSlash + 1) : target;
  }

  /**
   * Return the index of the leftmost occurrence of any path separator, starting at the given offset.
   * 
   * @param target Target string to be searched.
   * @param offset Starting offset for the search.
   * @return The index of the path separator, or -1 if no separator was found.
   */
  public static int indexOfPathSeparator(String target, int offset) {
    int best = -1;
    for (int k = 0; k < PATH_SEPARATOR_STRINGS.length; k++) {
      int pos = target.indexOf(PATH_SEPARATOR_STRINGS[k], offset);
      if (pos >= 0 && (best == -1 || pos < best)) {
        best = pos;
      }
    }
    return best;
  }

  /**
   * Return the index of the leftmost occurrence of any path separator, starting at the beginning of {@code target}.
   *
   * @param target Target string to be searched.
   * @return The index of the path separator, or -1 if no separator was found.
   */
  public static int indexOfPathSeparator(String target) {
    return indexOfPathSeparator(target, 0);
  }

  /**
   * Reduces a path to a given length.
   *
   * @param path The path to reduce
   * @param length Length to limit the path to
   * @return the truncated path
   */
  public static String limitPathToLength(String path, int length) {
    return GWTPathUtils.limitPathToLength(path, length);
  }

  /** Remove potentially insecure characters from a path for use in a zip file */
  public static String cleanPathForZip(String path) {
    String cleanPath = path;
    // A double leading separator returns immediately, skipping the prefix stripping below.
    if (cleanPath.startsWith("\\\\") || cleanPath.startsWith("//")) {
      // UNC path
      return cleanPath.substring(2);
    } else if (cleanPath.startsWith("$")) {
      cleanPath = cleanPath.substring(1);
    } else {
      try {
        // Url is used only to pull the path out of URL-shaped input; anything it cannot parse is
        // handled as a plain path.
        Url url = new Url(cleanPath);
        cleanPath = url.getPath();
      } catch (MalformedURLException e) {
        // pass through... URL not well formed, so just do what we can
      }
    }

    // strip off the prefix, if any
    // this mostly relevant for local files with drive letters
    int prefixLength = FilenameUtils.getPrefixLength(cleanPath);
    if (prefixLength >= cleanPath.length())
      return "";
    cleanPath = cleanPath.substring(prefixLength);
    return cleanPath;
  }

  /**
   * Remove any potentially insecure characters from a path. (Be aware: This method is called multiple times for the same path; it should be
   * idempotent.)
   *
   * @param path The path to check.
   * @return The "cleaned" path.
   */
  public static String cleanPathForOS(final String path) {
    String result = FilenameUtils.separatorsToSystem(path);

    if (SystemUtils.IS_OS_WINDOWS) {
      result = cleanPathForWindows(result);
    }
    return result;
  }

  static String cleanPathForWindows(String path) {
    // If the path has no invalid characters and no segment ending with '.' or ' ', it is returned unchanged.
    if (StringUtils.containsNone(path, WINDOWS_INVALID_PATH_CHARS) && !path.contains(".\\") && !path.contains(" \\") && !path.endsWith(".") && !path.endsWith(" ")) {
      return path;
    }
    // Split the path, remove invalid characters and trailing dots and spaces from each part, then join the non-empty parts again,
    // keeping a leading and trailing '\'.
    String[] pathParts = StringUtils.split(path, '\\');
    List<String> cleanParts = new ArrayList<String>(pathParts.length);
    for (String p : pathParts) {
      String part = StringUtils.replaceChars(p, WINDOWS_INVALID_PATH_CHARS_STRING, null);
      // Dots are stripped before spaces, so a part like "a ." becomes "a " and then "a", but "a. "
      // loses only the space and keeps "a.".
      part = StringUtils.stripEnd(part, ".");
      part = StringUtils.stripEnd(part, " ");
      if (part.length() != 0)
        cleanParts.add(part);
    }

    StringBuilder buffer = new StringBuilder(StringUtils.join(cleanParts, '\\'));
    // Only a single leading separator is restored, so a UNC prefix "\\server" comes back as
    // "\server".
    if (path.startsWith(WINDOWS_PATH_SEPARATOR_STRING))
      buffer.insert(0, '\\');
    if (path.endsWith(WINDOWS_PATH_SEPARATOR_STRING))
      buffer.append('\\');

    return buffer.toString();
  }

  private static final char WINDOWS_PATH_SEPARATOR_CHAR = '\\';
  private static final char UNIX_PATH_SEPARATOR_CHAR = '/';
  private static final String WINDOWS_PATH_SEPARATOR_STRING = new String(new char[] {WINDOWS_PATH_SEPARATOR_CHAR});
  private static final String UNIX_PATH_SEPARATOR_STRING = new String(new char[] {UNIX_PATH_SEPARATOR_CHAR});
  private static final char[] PATH_SEPARATOR_CHARS = new char[] {WINDOWS_PATH_SEPARATOR_CHAR, UNIX_PATH_SEPARATOR_CHAR};
  private static final String[] PATH_SEPARATOR_STRINGS = new String[] {WINDOWS_PATH_SEPARATOR_STRING, UNIX_PATH_SEPARATOR_STRING};
  private static final String ALL_PATH_SEPARATORS = StringUtils.join(PATH_SEPARATOR_STRINGS);

  // Characters that are removed from Windows path segments.
  private static final char[] WINDOWS_INVALID_PATH_CHARS = new char[] {'<', '>', '"', '|', '?', '*'};
  private static final String WINDOWS_INVALID_PATH_CHARS_STRING = new String(WINDOWS_INVALID_PATH_CHARS);

  /**
   * Gets the drive identifier of the supplied path.
   *
   * @param path A path.
   * @return The drive identifier (eg "C:"), or null if the given path is not a Windows path, or if the path specifies no drive.
   */
  public static String getWindowsDrive(final String path) {
    final Matcher matcher = windowsDrivePattern.matcher(path);
    return matcher.matches() ? matcher.group(1) : null;
  }

  // The "drive" includes the colon, so that we don't accidentally consume the
  // first path element instead, for relative Windows paths.
  private static Pattern windowsDrivePattern = Pattern.compile("([A-Za-z]:).*");

  private static final char[] WILDCARD_PATH_CHARS = new char[] {'*', '?'};

  /**
   * Gets the project directory: the "build.project.root" system property, or else the default working directory.
   * 
   * @return the directory reference.
   */
  public static File getDevelopmentProjectDirectory() {
    String projectRoot = System.getProperty("build.project.root");
    if (projectRoot == null) {
      projectRoot = getDefaultWorkingDirectory().getAbsolutePath();
    }

    File dir = new File(projectRoot);
    // A missing directory is only reported, not rejected; the returned File may not exist.
    if (!dir.exists() || !dir.isDirectory()) {
      System.err.println("Project directory not found: " + dir.getAbsolutePath());
    }

    return dir;
  }

  public static File createTempDir(final String prefix, final String suffix, final File parentDir) throws IOException {
    // A unique name is reserved by creating a file, which is then replaced by a directory of the
    // same name; the file is also registered for deletion on exit.
    final File tempDir = createTempFile(prefix, suffix, parentDir);
    Files.delete(tempDir.toPath());
    Files.createDirectory(tempDir.toPath());
    return tempDir;
  }

  /**
   * Gets the directory for temporary test output, creating it if needed.
   * 
   * @return The directory.
   * @throws IOException if an intermediate directory could not be created due to e.g. permissions problems.
   * @see #getDevelopmentProjectDirectory()
   */
  public static File getJUnitTempDir() throws IOException {
    String sysvar = System.getProperty("results.dir");
    File tempParent = new File(getDevelopmentProjectDirectory(), "build/test-results");
    if (StringUtils.isNotBlank(sysvar)) {
      tempParent = new File(sysvar);
    }
    // Creates all missing parent directories; an existing directory is not an error.
    Files.createDirectories(tempParent.toPath());
    return tempParent;
  }

  public static File createTempFilePdf() throws IOException {
    return createTempFile("aspdf-", ".pdf");
  }

  /**
   * Creates a temporary file in the system temporary directory that is deleted when the JVM exits.
   * 
   * @param prefix The prefix to be used to generate the temporary file name.
   * @param suffix The suffix to be used to generate the temporary file name.
   * @return A new {@link File} instance representing an abstract pathname denoting an empty file with a name generated using the specified prefix and suffix.
   * @throws IOException If a file could not be created.
   */
  public static File createTempFile(final String prefix, final String suffix) throws IOException {
    return createTempFile(prefix, suffix, null);
  }

  public static File createTempFile(final String prefix, final String suffix, final File parentDir) throws IOException {
    return createTempFile(prefix, suffix, parentDir, true);
  }

  public static File createTempFile(final String prefix, final String suffix, File parentDir, final boolean deleteOnExit)
      throws IOException {
    if (parentDir == null) {
      parentDir = SystemUtils.getJavaIoTmpDir();
    }
    // A missing or non-directory temp location falls back to the current directory instead of
    // failing.
    if (!parentDir.exists() || !parentDir.isDirectory()) {
      // fall back to the current directory
      parentDir = new File(".");
    }

    final File tempFile = File.createTempFile(prefix, suffix, parentDir);
    if (deleteOnExit) {
      tempFile.deleteOnExit();
    }

    return tempFile;
  }

  /**
   * Gets the base directory used during unit tests which need to access data.
   * 
   * @return the directory reference.
   * @see #getDevelopmentProjectDirectory()
   */
  public static File getJUnitDataDirectory() {
    return new File(getDevelopmentProjectDirectory(), "src/test/resources");
  }

  /**
   * Reads the bytes from a unit test data file.
   * 
   * @param path Path to a file within the unit test data directory.
   * @return The loaded data content.
   * @see #getJUnitDataDirectory()
   */
  public static byte[] getJUnitDataBytes(String path) {
    try {
      return FileUtils.readFileToByteArray(new File(getJUnitDataDirectory(), path));
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * @see #getJUnitDataLines(String)
   */
  public static String getJUnitDataString(final String path) {
    return MultiEncodingReader.convertToString(getJUnitDataBytes(path));
  }

  /**
   * @see #getJUnitDataDirectory()
   */
  public static String[] getJUnitDataLines(final String path) throws IOException {
    return Strings.breakIntoLines(getJUnitDataString(path));
  }

  /**
   * Gets the directory where the application is installed.
   * 
   * @return The directory where the application is installed, or the user's home directory if unknown.
   */
  public static File getInstallationDirectory() {
    String appDir = System.getProperty("install4j.appDir");
    if (appDir == null) {
      appDir = System.getProperty("user.home");
    }
    return new File(appDir);
  }

  /**
   * Given a set of paths, returns the longest path prefix that is shared by all of them, ending with a separator. If there is no common prefix,
   * or fewer than two paths are given, returns empty string.
   * 
   * @param paths Paths to analyze.
   * @return Common path prefix.
   */
  public static String getCommonPathPrefix(String[] paths) {
    // Fewer than two paths always give "", even when a single path has a parent.
    if (paths.length < 2)
      return "";

    String result = paths[0];
    for (int k = 1; k < paths.length; k++) {
      // Compute intersection with current result.
      int commonPos = longestCommonStart(paths[k], result);
      // Returns as soon as any pair shares nothing, without checking the remaining paths.
      if (commonPos == 0) {
        return "";
      }

      result = result.substring(0, commonPos);
    }

    // The shared prefix may end in the middle of a path segment, so cut it back to
    // the last separator. Things like "c:/" should not be truncated.
    int lastSlash = FilenameUtils.indexOfLastSeparator(result);
    // A separator at index 0 or 1 gives "", so "/a" and "/b" share no prefix; "c:/" with its
    // separator at index 2 is kept.
    if (lastSlash < 2) {
      return "";
    }

    return result.substring(0, lastSlash + 1);
  }

  /**
   * Given a list of file paths, generates a list of truncated paths that are unique. This is done by steadily increasing the number of "real" path
   * parts that are retained for each item. If the paths are unique to begin with, then the truncated list will be unique as well.
   */
  public static List<String> truncateToSmallestUniquePaths(List<String> paths) {
    if (paths == null || paths.isEmpty())
      return Collections.emptyList();

    // Tries 1 to 99 trailing parts; the first count that truncates nothing or leaves no duplicates
    // wins.
    for (int numParts = 1; numParts < 100; numParts++) {
      ArrayList<String> result = new ArrayList<String>(paths);
      // When nothing was truncated, the result is returned even if it has duplicates, since adding
      // parts cannot change it.
      if (0 == truncateToNumPathParts(result, numParts))
        return result;
      if (!containsDuplicates(result))
        return result;
    }
    // Returned unchanged, with original separators, unlike the normalized results above.
    return paths; // inconclusive, give back the original set
  }

  static <T> boolean containsDuplicates(Collection<T> c) {
    if (c == null || c.isEmpty())
      return false;

    HashSet<T> items = new HashSet<T>(c.size() * 2);
    boolean hasNullItem = false;
    for (T obj : c) {
      // Null counts as an item, so two nulls are duplicates; HashSet would not report the second
      // add of null otherwise as separate from other items.
      if (obj == null) {
        if (hasNullItem)
          return true;
        hasNullItem = true;
        continue;
      }
      if (!items.add(obj))
        return true;
    }

    return false;
  }

  /**
   * Given a sequence of path strings, truncate the beginning of each string, so that each string consists of at most numParts path
   * parts; return value is the number of paths that were actually truncated (i.e., returns 0 when nothing actually happened). Leading and
   * trailing separators are removed and the returned paths use '/' as separator.
   */
  private static int truncateToNumPathParts(List<String> paths, int numParts) {
    int countTruncations = 0;

    for (ListIterator<String> iter = paths.listIterator(); iter.hasNext();) {
      // Leading and trailing separators are stripped first so that splitPath yields no empty edge
      // segments that would count as parts.
      String path = StringUtils.strip(iter.next(), ALL_PATH_SEPARATORS);
      String[] parts = splitPath(path);

      if (parts.length > numParts) {
        countTruncations++;
        // Keeps only the last numParts segments, e.g. "a/b/c" with 2 gives "b/c".
        iter.set(StringUtils.join(parts, '/', parts.length - numParts, parts.length));
      } else {
        iter.set(StringUtils.replaceChars(path, '\\', '/'));
      }
    }
    return countTruncations;
  }

  /**
   * Gets the default working directory; initially this is the directory where the java application was started.
   * 
   * @return the directory
   * @see #setDefaultWorkingDirectory(File)
   * @see #getVMOptionsFile()
   */
  public static synchronized File getDefaultWorkingDirectory() {
    return defaultWorkingDir;
  }

  /**
   * Gets the vm options file. This file is located under the parent directory of the working directory.
   * 
   * @return the vm options file location.
   * @see #getDefaultWorkingDirectory()
   */
  public static synchronized File getVMOptionsFile() {
    // getParentFile is null for a working directory without a parent, and the options file then
    // resolves relative to the current directory.
    return new File(getDefaultWorkingDirectory().getParentFile(), COLLAB_VM_OPTIONS);
  }

  /**
   * Sets the default working directory; for desktop applications, this should normally not be changed (otherwise data files may be accidentally
   * created in unexpected places). For server applications the working directory should always be set so that data can be stored in well-known
   * directories.
   * 
   * @param directory the new directory; if <code>null</code>, the user's working directory is used.
   * @throws IllegalArgumentException if the supplied directory is not an existing directory.
   * @see #getDefaultWorkingDirectory()
   */
  public static synchronized void setDefaultWorkingDirectory(File directory) throws IllegalArgumentException {
    if (directory == null) {
      directory = SystemUtils.getUserDir();
    } else if (!directory.isDirectory()) {
      throw new IllegalArgumentException("Default working directory must be a directory");
    }

    defaultWorkingDir = directory;
  }

  /**
   * Holds the value read under synchronization in the getters and setters.
   */
  private static File defaultWorkingDir = SystemUtils.getUserDir();

  private static int longestCommonStart(String first, String second) {
    int k;

    // Returns the length of the shared prefix, which is at most the shorter string's length.
    for (k = 0; k < first.length() && k < second.length(); k++) {
      if (first.charAt(k) != second.charAt(k)) {
        return k;
      }
    }

    return k;
  }

  public static String[] getPathSeparatorStrings() {
    // copy the array to avoid possible later changes in data
    return PATH_SEPARATOR_STRINGS.clone();
  }

}
