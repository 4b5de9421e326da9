package BrataZa;

import clr.System.ArgumentNullExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ApplicationException;
import system.ClrChar;
import system.ClrInt32;
import system.IO.Directory;
import system.IO.File;
import system.IO.Path;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 *
 * Helpers for comparing, normalizing and combining disk paths.
 */
public class FilePathUtil extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class cachedClass;

    public FilePathUtil()
    {
    }

    public FilePathUtil(ITypeable o)
    {
        super(o);
    }

    public Type _GetType() throws ClassNotFoundException
    {
        if (cachedClass == null)
            cachedClass = Class.forName("BrataZa.FilePathUtil");

        // Type data is returned only for this exact class; subclasses get null.
        return cachedClass == getClass() ? FilePathUtilAttrib._INSTANCE : null;
    }

    /**
     * Static method. Compares two paths and returns whether they are the same.
     *
     * @param path1 First path
     * @param path2 Second path
     * @return <code>true</code> if both paths are the same, ignoring case.
     */
    public static boolean AreEqual(String path1, String path2)
    {
        // The exact comparison handles two nulls or identical strings before the case-insensitive
        // comparison.
        if (StringStaticWrapper.op_Equality(path1, path2))
            return true;
        else if (StringStaticWrapper.Compare(path1, path2, true) == 0)
            return true;
        else
            return false;
    }

    /**
     * Static method. Returns a lower-cased folder path without a trailing
     * directory separator.
     *
     * @param folder Folder path
     * @return A lower-cased path without an ending directory separator.
     */
    public static String NormalizeFolder(String folder)
    {
        // The separator is boxed so it can be turned into a one-character string for EndsWith.
        ClrChar separator = Boxer.Box('\0');

        if (folder == null)
            return null;

        separator.setValue(Path.DirectorySeparatorChar);

        // Only one trailing separator is removed; "c:\a\\" keeps one, and a bare root such as "\"
        // becomes an empty string.
        if (StringStaticWrapper.EndsWith(folder, separator.toString()))
            return StringStaticWrapper.ToLower(StringStaticWrapper.Substring(folder, 0, StringStaticWrapper.get_Length(folder) - 1));
        else
            return StringStaticWrapper.ToLower(folder);
    }

    /**
     * Static method. Returns a folder path without a trailing directory separator.
     * This method leaves out the ToLower at the end of
     * {@link #NormalizeFolder(String)}
     *
     * @param folder Folder path
     * @return A path without an ending directory separator.
     */
    public static String NormalizeFolderLeaveCase(String folder)
    {
        ClrChar separator = Boxer.Box('\0');

        if (folder == null)
            return null;

        separator.setValue(Path.DirectorySeparatorChar);

        // Same trimming as NormalizeFolder but the original casing is kept, which
        // GetRelativeDiskPath relies on to return item's own casing.
        if (StringStaticWrapper.EndsWith(folder, separator.toString()))
            return StringStaticWrapper.Substring(folder, 0, StringStaticWrapper.get_Length(folder) - 1);
        else
            return folder;
    }

    /**
     * Static method. Returns whether <code>p1</code> is an ancestor of
     * <code>p2</code>, meaning that both paths start with the same part,
     * that <code>p2</code> is longer than <code>p1</code> and that this part
     * is followed by a directory separator in <code>p2</code>.
     *
     * @param p1 A disk path
     * @param p2 A disk path
     * @return <code>true</code> if <code>p1</code> is an ancestor of
     * <code>p2</code>.
     */
    public static boolean IsAncestorOf(String p1, String p2)
    {
        String p1Normed = NormalizeFolder(p1);
        // A null p2 is not guarded here; p1Normed is the lower-cased folder with any single
        // trailing separator removed, so "C:\A\" and "C:\a" give the same prefix.
        if (StringStaticWrapper.get_Length(p2) < StringStaticWrapper.get_Length(p1Normed))
            return false;

        // The prefix comparison ignores case, so the lower-casing done by NormalizeFolder does not
        // cause mismatches against a mixed-case p2.
        if (FilePathUtil.AreEqual(StringStaticWrapper.Substring(p2, 0, StringStaticWrapper.get_Length(p1Normed)), p1Normed))
            if (StringStaticWrapper.get_Length(p2) > StringStaticWrapper.get_Length(p1Normed) && StringStaticWrapper.get_Chars(p2, StringStaticWrapper.get_Length(p1Normed)) == Path.DirectorySeparatorChar)
                return true;

        return false;
    }

    /**
     * An abbreviated overload of GetRelativeDiskPath(folder, item, false).
     */
    public static String GetRelativeDiskPath(String folder, String item)
    {
        // Parent elements are not allowed here, so item must lie at or below folder or an
        // exception is thrown.
        return GetRelativeDiskPath(folder, item, false);
    }

    /**
     * Return the longest relative disk path with which <code>folder</code> can
     * be combined to produce <code>item</code>. This function is the dual of
     * CombineWithParentPaths. A call to
     * CombineWithParentPaths(folder, GetRelativeDiskPath(folder, item))
     * normally returns item.
     *
     * @param folder The folder that item should be related to.
     * @param item The item to be related to folder.
     * @param useParentPaths If <code>true</code>, parent path elements may
     * be used in the returned value. If <code>false</code>,
     * item must be equal to or a descendant of folder.
     * @return A relative path which, when combined with folder, will
     * produce item.
     */
    public static String GetRelativeDiskPath(String folder, String item, boolean useParentPaths)
    {
        // Exceptions
        FilePathUtilException exFilePathUtil;

        // From C#
        system.Text.StringBuilder sb;
        int commonElementCount = 0;
        int overlapParent;

        // Locals
        String[] folderElements;
        String[] itemElements;
        int elementsWanted;

        if (item == null)
            throw ArgumentNullExceptionStaticWrapper.ArgumentNullExceptionCtor("item");

        if (folder == null)
            throw ArgumentNullExceptionStaticWrapper.ArgumentNullExceptionCtor("folder");

        // Break into elements.
        folder = NormalizeFolderLeaveCase(folder);
        // Split keeps empty elements, so a doubled separator yields an empty element that must
        // match on both sides.
        folderElements = StringStaticWrapper.Split(folder, new char[] { Path.DirectorySeparatorChar });
        itemElements = StringStaticWrapper.Split(item, new char[] { Path.DirectorySeparatorChar });

        // Detect common elements.
        elementsWanted = system.Math.Min$I$Math$II$(folderElements.length, itemElements.length);
        for (int i = 0; i < elementsWanted; i++)
        {
            if (StringStaticWrapper.Compare(folderElements[i], itemElements[i], true) != 0)
                break;

            commonElementCount++;
        }

        // With commonElementCount zero the paths share no root, so no relative form exists even
        // with parent steps; without useParentPaths every folder element must match, meaning item
        // is folder itself or below it.
        if ((commonElementCount == 0) || (!useParentPaths && commonElementCount != folderElements.length))
        {
            exFilePathUtil = new FilePathUtilException(StringStaticWrapper.Concat(item, " cannot be expressed relative to ", folder));
            throw exFilePathUtil;
        }

        // Construct the relative path.
        sb = new system.Text.StringBuilder(StringStaticWrapper.get_Length(item));
        // Each unmatched folder element becomes one "..": folder "c:\a\b\c" and item
        // "c:\a\x\y.txt" share 2 elements, giving "..\..\x\y.txt".
        overlapParent = folderElements.length - commonElementCount;

        if (overlapParent != 0)
        {
            for (int i = 0; i < overlapParent; i++)
            {
                sb.Append("..");
                sb.Append(Path.DirectorySeparatorChar);
            }
        }

        // When item equals folder this loop does not run and the result is an empty string.
        for (int i = commonElementCount; i < itemElements.length; i++)
        {
            sb.Append(itemElements[i]);
            // The separator goes only between elements, so the result never ends with one unless
            // item ended with a separator.
            if (i + 1 < itemElements.length)
                sb.Append(Path.DirectorySeparatorChar);
        }

        return sb.toString();
    }

    /**
     * Return the directory name from a path.
     */
    public static String GetDirectoryName(String path)
    {
        int index = 0, fileNameIndex = 0;
        ClrInt32 folderEnd = Boxer.Box(index);

        FindFileNameIndex(path, folderEnd, Boxer.Box(fileNameIndex));

        // The folder end comes from FindFileNameIndex; a path with no separator leaves it at -1,
        // which yields an empty folder.
        if (folderEnd.getValue() < 0)
            return "";
        return StringStaticWrapper.Substring(path, 0, folderEnd.getValue());
    }

    /**
     * Static method. Returns the leading path elements which both paths
     * have in common, compared without regard to case.
     *
     * @param path1 First path
     * @param path2 Second path
     * @return The common leading portion of both paths.
     */
    public static String GetCommonRoot(String path1, String path2)
    {
        // Elements are compared without case but copied from path1, so the result keeps path1's
        // casing.
        String[] tmpPath1 = StringStaticWrapper.Split(path1, new char[] { Path.DirectorySeparatorChar });
        String[] tmpPath2 = StringStaticWrapper.Split(path2, new char[] { Path.DirectorySeparatorChar });
        int elementsWanted;
        system.Text.StringBuilder sb;

        elementsWanted = system.Math.Min$I$Math$II$(tmpPath1.length, tmpPath2.length);
        sb = new system.Text.StringBuilder();

        for (int i = 0; i < elementsWanted; i++)
        {
            if (StringStaticWrapper.Compare(tmpPath1[i], tmpPath2[i], true) != 0)
                break;

            // A separator precedes every element after the first, so the result neither starts nor
            // ends with one unless path1 begins with an empty element.
            if (i > 0)
                sb.Append(Path.DirectorySeparatorChar);

            sb.Append(tmpPath1[i]);
        }

        return sb.toString();
    }

    /**
     * Return the extension from a filename, without the dot, or
     * <code>null</code> if there is none.
     */
    public static String GetExtension(String fileName)
    {
        int index = 0;

        // Only the last dot counts, so "a.tar.gz" yields "gz" and "name." yields an empty string;
        // a dot inside a folder name is not excluded.
        index = StringStaticWrapper.LastIndexOf(fileName, '.');
        if (index < 0)
            return null;

        return StringStaticWrapper.Substring(fileName, index + 1);
    }

    /**
     * Finds where the folder part of a path ends and where its filename starts.
     *
     */
    private static void FindFileNameIndex(String path, ClrInt32 folderEnd, ClrInt32 fileNameStart)
    {
        // LastIndexOf yields -1 when the path has no separator; the later steps then give a folder
        // end of -1 before the share-root check.
        folderEnd.setValue(StringStaticWrapper.LastIndexOf(path, Path.DirectorySeparatorChar));

        // A path that starts with a separator and has no further separator
        // after its first two characters apart from the last one (such as a
        // share root) is treated as a folder in its entirety.
        if (!Misc.stringIsBlank(path) && folderEnd.getValue() > 0 && StringStaticWrapper.get_Chars(path, 0) == Path.DirectorySeparatorChar &&
                StringStaticWrapper.LastIndexOf(path, Path.DirectorySeparatorChar, folderEnd.getValue() - 1) < 2)
        {
            folderEnd.setValue(StringStaticWrapper.get_Length(path));
        }

        // The filename starts one past the last separator but never beyond the path length, so a
        // whole-path folder leaves an empty filename.
        fileNameStart.setValue(system.Math.Min$I$Math$II$(StringStaticWrapper.get_Length(path), folderEnd.getValue() + 1));

        // A special case: if we have a rooted path to a drive, we need to set the folder end to 3.
        if (folderEnd.getValue() == 2 && StringStaticWrapper.get_Chars(path, 1) == Path.VolumeSeparatorChar)
            folderEnd.setValue(3);
    }

    /**
     * Static method. Returns the absolute path combined of
     * folder and item. Leading parent elements ("..") of item
     * are resolved against folder; the result is lower-cased.
     *
     * @param folder The rooted folder path.
     * @param item The relative file path.
     * @return The absolute path.
     */
    public static String CombineWithParentPaths(String folder, String item)
    {
        FilePathUtilException exFilePathUtil;
        String[] folderElements;
        String[] itemElements;
        int parentCount = 0;
        system.Text.StringBuilder sb;

        // The folder must be rooted so that stripping elements for ".." leaves an absolute path.
        if (Misc.stringIsBlank(folder) || !Path.IsPathRooted(folder))
        {
            exFilePathUtil = new FilePathUtilException(StringStaticWrapper.Concat("Invalid disk path: ", folder));
            throw exFilePathUtil;
        }

        // An item starting with a separator would be absolute, so it is rejected rather than
        // appended.
        if (Misc.stringIsBlank(item) || StringStaticWrapper.get_Chars(item, 0) == Path.DirectorySeparatorChar)
        {
            exFilePathUtil = new FilePathUtilException(StringStaticWrapper.Concat("Invalid relative disk path: ", item));
            throw exFilePathUtil;
        }

        // Break into elements.
        folderElements = StringStaticWrapper.Split(FilePathUtil.NormalizeFolder(folder), new char[] { Path.DirectorySeparatorChar });
        itemElements = StringStaticWrapper.Split(FilePathUtil.NormalizeFolder(item), new char[] { Path.DirectorySeparatorChar });

        // Find the number of parents.
        for (int i = 0; i < itemElements.length; i++)
        {
            if (StringStaticWrapper.op_Equality(itemElements[i], ".."))
                parentCount++;
            else
                break;
        }

        // Construct the absolute disk path.
        sb = new system.Text.StringBuilder();

        // Each leading ".." removes one trailing folder element; folder "c:\a\b" with item "..\x"
        // gives "c:\a\x". More ".." than folder elements leaves nothing of the folder.
        for (int i = 0; i < folderElements.length - parentCount; i++)
        {
            if (i > 0)
                sb.Append(Path.DirectorySeparatorChar);

            sb.Append(folderElements[i]);
        }

        for (int i = parentCount; i < itemElements.length; i++)
        {
            // ".." is only honoured at the start of item; one appearing after a normal element is
            // rejected.
            if (StringStaticWrapper.op_Equality(itemElements[i], ".."))
            {
                exFilePathUtil = new FilePathUtilException(StringStaticWrapper.Concat("Invalid relative disk path: ", item));
                throw exFilePathUtil;
            }

            // Every item element is preceded by a separator, matching the folder part built
            // without a trailing one.
            sb.Append(Path.DirectorySeparatorChar);
            sb.Append(itemElements[i]);
        }

        return sb.toString();
    }

    /**
     * Renames the file or folder at a path, if it exists, to a name that is
     * not yet taken.
     * 
     * @param path The path to check
     * @param isFolder Whether it is a folder or not
     */
    public static void RenameIfExists(String path, boolean isFolder)
    {
        int iter = 0;

        if (isFolder)
        {
            String newPath;

            if (!Directory.Exists(path))
                return;

            // Folder candidates are tried as path(1), path(2) and so on until one is free; the
            // check and the move are separate steps, so another process can still take the name in
            // between.
            do
            {
                iter++;
                newPath = StringStaticWrapper.Format("{0}({1})", path, Boxer.BoxU(iter));
            }
            while (Directory.Exists(newPath));

            Directory.Move(path, newPath);
        }
        else
        {
            String dir, name, ext, newPath;

            if (!File.Exists(path))
                return;

            dir = Path.GetDirectoryName(path);
            name = Path.GetFileNameWithoutExtension(path);
            ext = Path.GetExtension(path);
            do
            {
                // The first file candidate carries no counter; later ones add " (1)", " (2)"
                // before the extension, keeping the original extension last.
                if (iter == 0)
                    newPath = Path.Combine(dir, StringStaticWrapper.Format("{0} - Renamed by {1}{2}", name, Brander.get_ProductName(), ext));
                else
                    newPath = Path.Combine(dir, StringStaticWrapper.Format("{0} - Renamed by {1} ({2}){3}", new Object[] { name, Brander.get_ProductName(), Boxer.BoxU(iter), ext }));

                // The counter is raised after the name is built, so the first numbered candidate
                // uses 1.
                iter++;
            }
            while (File.Exists(newPath));

            File.Move(path, newPath);
        }
    }

    public static FilePathUtilException __CreateClass__0x00000000(String s)
    {
        return new FilePathUtilException(s);
    }

    public static system.Text.StringBuilder __CreateClass__0x00000001(int capacity)
    {
        return new system.Text.StringBuilder(capacity);
    }

    public static system.Text.StringBuilder __CreateClass__0x00000002()
    {
        return new system.Text.StringBuilder();
    }

    /**
     * Describes the methods, constructor and type of FilePathUtil through a shared single
     * instance.
     */
    public static class FilePathUtilAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final FilePathUtilAttrib _INSTANCE = __CreateClass__0x00000000();

        public FilePathUtilAttrib()
        {
        }

        public FilePathUtilAttrib(ITypeable o)
        {
            super(o);
        }

        public static FilePathUtilAttrib __CreateClass__0x00000000()
        {
            return new FilePathUtilAttrib();
        }

        public void createMethodData()
        {
            ParameterInfo[] paramInfo;
            int paramInfoCount = 0;

            paramInfoCount = 3;
            paramInfo = new ParameterInfo[paramInfoCount];
            paramInfo[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            paramInfo[1] = createParameterInfo("path1", "System.String", 1, 0);
            paramInfo[2] = createParameterInfo("path2", "System.String", 2, 0);

            addMethodData("AreEqual", null, 150, 0, null, null, paramInfo);

            paramInfoCount = 2;
            paramInfo = new ParameterInfo[paramInfoCount];
            paramInfo[0] = createParameterInfo(null, "System.String", 0, 0);
            paramInfo[1] = createParameterInfo("folder", "System.String", 1, 0);

            addMethodData("NormalizeFolder", null, 150, 0, null, null, paramInfo);

            paramInfoCount = 2;
            paramInfo = new ParameterInfo[paramInfoCount];
            paramInfo[0] = createParameterInfo(null, "System.String", 0, 0);
            paramInfo[1] = createParameterInfo("folder", "System.String", 1, 0);

            addMethodData("NormalizeFolderLeaveCase", null, 150, 0, null, null, paramInfo);

            paramInfoCount = 3;
            paramInfo = new ParameterInfo[paramInfoCount];
            paramInfo[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            paramInfo[1] = createParameterInfo("p1", "System.String", 1, 0);
            paramInfo[2] = createParameterInfo("p2", "System.String", 2, 0);

            addMethodData("IsAncestorOf", null, 150, 0, null, null, paramInfo);

            paramInfoCount = 3;
            paramInfo = new ParameterInfo[paramInfoCount];
            paramInfo[0] = createParameterInfo(null, "System.String", 0, 0);
            paramInfo[1] = createParameterInfo("folder", "System.String", 1, 0);
            paramInfo[2] = createParameterInfo("item", "System.String", 2, 0);

            addMethodData("GetRelativeDiskPath", null, 150, 0, null, null, paramInfo);

            paramInfoCount = 4;
            paramInfo = new ParameterInfo[paramInfoCount];
            paramInfo[0] = createParameterInfo(null, "System.String", 0, 0);
            paramInfo[1] = createParameterInfo("folder", "System.String", 1, 0);
            paramInfo[2] = createParameterInfo("item", "System.String", 2, 0);
            paramInfo[3] = createParameterInfo("useParentPaths", "System.Boolean", 3, 0);

            addMethodData("GetRelativeDiskPath", null, 150, 0, null, null, paramInfo);

            paramInfoCount = 2;
            paramInfo = new ParameterInfo[paramInfoCount];
            paramInfo[0] = createParameterInfo(null, "System.String", 0, 0);
            paramInfo[1] = createParameterInfo("path", "System.String", 1, 0);

            addMethodData("GetDirectoryName", null, 150, 0, null, null, paramInfo);

            paramInfoCount = 3;
            paramInfo = new ParameterInfo[paramInfoCount];
            paramInfo[0] = createParameterInfo(null, "System.String", 0, 0);
            paramInfo[1] = createParameterInfo("path1", "System.String", 1, 0);
            paramInfo[2] = createParameterInfo("path2", "System.String", 2, 0);

            addMethodData("GetCommonRoot", null, 150, 0, null, null, paramInfo);

            paramInfoCount = 2;
            paramInfo = new ParameterInfo[paramInfoCount];
            paramInfo[0] = createParameterInfo(null, "System.String", 0, 0);
            paramInfo[1] = createParameterInfo("fileName", "System.String", 1, 0);

            addMethodData("GetExtension", null, 150, 0, null, null, paramInfo);

            // Slot 0 is left unset, as FindFileNameIndex returns nothing; the two index parameters
            // are marked as passed by reference.
            paramInfoCount = 4;
            paramInfo = new ParameterInfo[paramInfoCount];
            paramInfo[1] = createParameterInfo("path", "System.String", 1, 0);
            paramInfo[2] = createParameterInfo("folderEnd", "System.Int32", 2, 32770);
            paramInfo[3] = createParameterInfo("fileNameStart", "System.Int32", 3, 32770);

            addMethodData("FindFileNameIndex", null, 145, 0, null, null, paramInfo);

            paramInfoCount = 3;
            paramInfo = new ParameterInfo[paramInfoCount];
            paramInfo[0] = createParameterInfo(null, "System.String", 0, 0);
            paramInfo[1] = createParameterInfo("folder", "System.String", 1, 0);
            paramInfo[2] = createParameterInfo("item", "System.String", 2, 0);

            addMethodData("CombineWithParentPaths", null, 150, 0, null, null, paramInfo);

            paramInfoCount = 3;
            paramInfo = new ParameterInfo[paramInfoCount];
            paramInfo[1] = createParameterInfo("path", "System.String", 1, 0);
            paramInfo[2] = createParameterInfo("isFolder", "System.Boolean", 2, 0);

            addMethodData("RenameIfExists", null, 150, 0, null, null, paramInfo);
        }

        public void createConstructorData()
        {
            ParameterInfo[] paramInfo;
            int paramInfoCount = 1;

            addConstructorData(".ctor", 6278, 0, null, null, paramInfo = new ParameterInfo[paramInfoCount]);
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
        }

        public void createTypeData()
        {
            addTypeData("BrataZa.FilePathUtil", "BrataZa", 1048577, null);
        }
    }

    /**
     * Thrown when a path cannot be related to, or combined with, another path.
     */
    public static class FilePathUtilException extends ApplicationException implements Cloneable, ITypeableImplementable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        private static Class cachedClass;

        public FilePathUtilException(ITypeable o)
        {
            super(o);
        }

        public FilePathUtilException(String message)
        {
            super(message);
        }

        public Type _GetType() throws ClassNotFoundException
        {
            if (cachedClass == null)
                cachedClass = Class.forName("BrataZa.FilePathUtil$FilePathUtilException");

            // Type data is returned only for this exact class; subclasses get null.
            return cachedClass == getClass() ? FilePathUtilExceptionAttrib._INSTANCE : null;
        }

        public static class FilePathUtilExceptionAttrib extends TypeInfo implements Cloneable
        {
            public static final long serialVersionUID = 13303790L;
            public static final long versionSignature = 1355918497L;
            public static final FilePathUtilExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

            public FilePathUtilExceptionAttrib()
            {
            }

            public FilePathUtilExceptionAttrib(ITypeable o)
            {
                super(o);
            }

            public static FilePathUtilExceptionAttrib __CreateClass__0x00000000()
            {
                return new FilePathUtilExceptionAttrib();
            }

            public void createMethodData()
            {
            }

            public void createConstructorData()
            {
                ParameterInfo[] paramInfo;
                int paramInfoCount = 0;

                paramInfoCount = 2;
                paramInfo = new ParameterInfo[paramInfoCount];
                paramInfo[1] = createParameterInfo("message", "System.String", 1, 0);

                addConstructorData(".ctor", 6278, 0, null, null, paramInfo);
            }

            public void createPropertyData()
            {
            }

            public void createEventData()
            {
            }

            public void createFieldData()
            {
            }

            public void createTypeData()
            {
                addTypeData("BrataZa.FilePathUtil+FilePathUtilException", "BrataZa", 1048578, null);
            }
        }
    }
}
