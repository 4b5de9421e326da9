package BrataZa;

import clr.System.ArgumentNullExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ApplicationException;
import system.Reflection.ParameterInfo;
import system.Type;

/**
The RepositoryPath type encapsulates a set of functions that
work with repository paths.
*/
public class RepositoryPath extends system.Object implements Cloneable, ITypeableImplementable
{

    public static final char DirectorySeparatorChar = '/';

    public static String NormalizeFolder(String folder)
    {
        String rel = folder;

        // Only one trailing separator is removed. With "$//" the result still ends in "/". The
        // root "$/" becomes "$".
        if (rel.endsWith("/"))
        {
            rel = rel.substring(0, (rel.length() - 1));
        }

        return rel;
    }

    public static String Combine(String folder, String rel)
    {
        // A blank relative part returns the folder unchanged, which may still end with its
        // trailing slash.
        if (Misc.stringIsBlank(rel)) return folder;

        return ((NormalizeFolder(folder) + "/") + rel);
    }

    /**
    Combines a folder path with a relative path, including
    any parent directory references - "..".

    Leading ".." items of the relative path remove the same number
    of trailing items from the folder path; a ".." anywhere else
    in the relative path is rejected.
    */
    public static String CombineWithParentPaths(String folder, String item)
    {
        // The folder must be non-blank and pass IsValid, so it starts with '$'. A relative path
        // that starts with a separator is rejected because it would not be relative.
        if (Misc.stringIsBlank(folder) || (IsValid(folder) == false))
        {
            throw createRepositoryPathException(("Invalid repository path: " + folder));
        }

        if (Misc.stringIsBlank(item) || (item.charAt(0) == DirectorySeparatorChar))
        {
            throw createRepositoryPathException(("Invalid relative repository path: " + item));
        }

        // A limit of -1 keeps empty trailing items. The folder's trailing slash has already been
        // removed by NormalizeFolder, so it adds no empty item here.
        String[] folderItems = NormalizeFolder(folder).split("/", -1);
        String[] itemItems = NormalizeFolder(item).split("/", -1);

        // The number of items in the folder path that will be replaced
        // by the relative path.
        int applicableFolderParts = 0;

        // Counts only the leading ".." items of the relative path; each one drops one trailing
        // item of the folder. For example "$/a/b" with "../c" gives 1, so the result is "$/a/c".
        for (int i = 0; (i < itemItems.length) && ("..".equals(itemItems[i]) == true); i++)
        {
            applicableFolderParts += 1;
        }

        system.Text.StringBuilder newPath = createStringBuilder();

        // Write all of the folder items, apart from the ones which will be replaced
        for (int f = 0; f < (folderItems.length - applicableFolderParts); f++)
        {
            if (f > 0) newPath.Append(DirectorySeparatorChar);
            newPath.Append(folderItems[f]);
        }

        // Add the relative items
        for (int i = applicableFolderParts; i < itemItems.length; i++)
        {
            if ("..".equals(itemItems[i]) == true)
            {
                throw createRepositoryPathException(("Invalid relative repository path: " + item));
            }

            newPath.Append(DirectorySeparatorChar);
            newPath.Append(itemItems[i]);
        }

        return newPath.toString();
    }

    /**
     Returns the file name component of a repository path.

     @return If there is no path separator in the repository path, this
             function returns the path.
    */
    public static String GetFile(String path)
    {
        // A trailing slash gives an empty file name. For example "$/a/" gives "".
        int lastSlash = path.lastIndexOf("/");

        if (lastSlash == -1)
        {
            // No path separator found; this must be a direct file name 
            return path;
        }
        else
        {
            // Return the part after the slash 
            return path.substring(lastSlash + 1);
        }
    }

    /**
     Returns the folder name component of a repository path. For paths
     that do not contains any directory separators, this function
     returns the path.      
    */
    public static String GetFolder(String path)
    {
        int lastSlash = path.lastIndexOf("/");

        // With no separator, the whole path is returned as its own folder, not an empty string.
        if (lastSlash == -1)
        {
            return path;
        }
        else
        {
            // Return the part before the slash 
            return path.substring(0, lastSlash);
        }

    }

    /**
     Compares two repository paths.

     @return True if path1 and path2 are the same, otherwise false.
     */
    public static boolean AreEqual(String path1, String path2)
    {
        // The ordinal check runs first, so two nulls are equal. After that comes a
        // case-insensitive comparison, so "$/A" equals "$/a".
        if (StringStaticWrapper.op_Equality(path1, path2)) return true;

        if (StringStaticWrapper.Compare(path1, path2, true) == 0) return true;

        return false;
    }

    /**
     Returns a path relative to <paramref name="folder"/> which locates <paramref name="item"/>.
    */
    public static String GetRelativePath(String folder, String item)
    {
        return GetRelativePath(folder, item, false);
    }

    /**
     Returns a path relative to <paramref name="folder"/> which locates <paramref name="item"/>.

     @param useParentPaths
     If set to true, and <paramref name="folder"/> is not positioned directly above (a parent of) <paramref name="item"/>, then
     parent directory references ("..") are used to form a path.

     @exception ArgumentNullException
     */
    public static String GetRelativePath(String folder, String item, boolean useParentPaths)
    {
        if (item == null)
        {
            throw (ArgumentNullExceptionStaticWrapper.ArgumentNullExceptionCtor("item"));
        }

        if (folder == null)
        {
            throw (ArgumentNullExceptionStaticWrapper.ArgumentNullExceptionCtor("folder"));
        }

        String _folder = NormalizeFolder(folder);

        String[] folderItems = _folder.split("/", -1);
        String[] targetItems = item.split("/", -1);

        int minCount = system.Math.Min$I$Math$II$(folderItems.length, targetItems.length);

        int commonCount = 0;

        // Find the common path component elements 

        for (int i = 0; i < minCount; i++)
        {
            // Items are compared case-insensitively, from the root down, until the first
            // difference.
            if (StringStaticWrapper.Compare(folderItems[i], targetItems[i], true) == 0)
            {
                commonCount += 1;
            }
            else
            {
                break;
            }
        }

        // There are no elements in common. 

        if (commonCount == 0)
        {
            throw (createRepositoryPathException((item + " cannot be expressed relative to ") + _folder));
        }

        // If the target item folder does not contain all of the same folder items,
        // and the caller has not asked to apply parent path references - "..",
        // we cannot produce a relative path.
        if ((useParentPaths == false) && (commonCount != folderItems.length))
        {
            throw (createRepositoryPathException((item + " cannot be expressed relative to ") + _folder));
        }

        system.Text.StringBuilder relPath = createStringBuilderWithCapacity(item.length());

        if (commonCount != folderItems.length)
        {
            // Adds one ".." for each folder item below the common part. For example folder
            // "$/a/b/c" and item "$/a/x" give "../../x".
            int parentFolders = (folderItems.length - commonCount);

            // Add in the parent folder references 
            for (int f = 0; f < parentFolders; f++)
            {
                relPath.Append("..");
                relPath.Append(RepositoryPath.DirectorySeparatorChar);
            }
        }

        // Add all of the non-common items
        for (int i = commonCount; i < targetItems.length; i++)
        {
            relPath.Append(targetItems[i]);

            if ((i + 1) < targetItems.length)
            {
                relPath.Append(RepositoryPath.DirectorySeparatorChar);
            }
        }

        return relPath.toString();
    }

    /**
     Returns the common root path shared by two repository paths.
    */
    public static String GetCommonRoot(String path1, String path2)
    {
        String[] items1 = path1.split("/", -1);
        String[] items2 = path2.split("/", -1);

        int minCount = system.Math.Min$I$Math$II$(items1.length, items2.length);

        system.Text.StringBuilder commonRoot = createStringBuilder();

        for (int i = 0; i < minCount; i++)
        {
            // Stops at the first item that differs. The text from path1 is kept, so its case wins
            // in the result.
            if (StringStaticWrapper.Compare(items1[i], items2[i], true) == 0)
            {
                if (i > 0) commonRoot.Append(RepositoryPath.DirectorySeparatorChar);

                commonRoot.Append(items1[i]);
            }
            else
            {
                break;
            }
        }

        return commonRoot.toString();
    }

    /**
     Returns the leaf name of the repository path.

     For example the leaf name of the path "$/SolutionInfo.cs" is
     "SolutionInfo.cs".

     A folder path is also accepted by this function; for a path
     that ends with '/', the trailing slash is ignored and the name
     of the folder itself is returned.
    */
    public static String GetLeafName(String reposPath)
    {
        if (reposPath == null)
        {
            throw (ArgumentNullExceptionStaticWrapper.ArgumentNullExceptionCtor("reposPath"));
        }

        int lastSlashPos = reposPath.lastIndexOf(RepositoryPath.DirectorySeparatorChar);

        if (lastSlashPos < 0)
        {
            // Only the bare root "$" is accepted without a slash. Any other path with no separator
            // throws.
            if (reposPath.equals("$"))
            {
                // Return the repository root
                return reposPath;
            }
            else
            {
                throw (createRepositoryPathException(("Bad repository path: " + reposPath)));
            }
        }

        // Return everything after the slash
        if (lastSlashPos == 1)
        {
            if (reposPath.length() > 2)
            {
                return reposPath.substring(2);
            }
            else
            {
                return "$";
            }
        }
        else if (lastSlashPos == (reposPath.length() - 1))
        {
            // This is a folder path; remove the parent folders
            // and the trailing slash
            lastSlashPos = reposPath.substring(0, lastSlashPos).lastIndexOf(RepositoryPath.DirectorySeparatorChar);

            return reposPath.substring((lastSlashPos + 1), reposPath.lastIndexOf(RepositoryPath.DirectorySeparatorChar));
        }
        else
        {
            return reposPath.substring(lastSlashPos + 1);
        }
    }

    /**
     Returns the folder name of a repository folder path.

     If <paramref name="reposPath"/> is "$/Projects", this function returns "$/".
     */
    public static String GetFolderName(String reposPath)
    {
        if (reposPath == null)
        {
            throw (ArgumentNullExceptionStaticWrapper.ArgumentNullExceptionCtor("reposPath"));
        }

        int lastSlashPos = reposPath.lastIndexOf(RepositoryPath.DirectorySeparatorChar);

        if (lastSlashPos < 0)
        {
            throw (createRepositoryPathException(("Bad repository path: " + reposPath)));
        }

        // A last slash at index 1 means the parent is the root, so "$/" is returned.
        if (lastSlashPos == 1)
        {
            // Return the folder
            return "$/";
        }
        else
        {
            // This is a folder path; find the previous slash position
            int prevSlashPos = 0;

            String initialPart = reposPath.substring(0, lastSlashPos);

            prevSlashPos = initialPart.lastIndexOf(RepositoryPath.DirectorySeparatorChar);

            return reposPath.substring((prevSlashPos + 1), lastSlashPos);
        }
    }

    /**
     Determines whether the specified path p1 is a parent path of p2.
     */
    public static boolean IsAncestorOf(String p1, String p2)
    {
        // Normalise the paths by removing any trailing slash
        String testPath = NormalizeFolder(p1);

        // The trailing slash is removed from p1 only. A path counts as its own ancestor, and the
        // equality check is case-insensitive.
        if (p2.length() < testPath.length()) return false;

        if (AreEqual(testPath, p2)) return true;

        String beg = p2.substring(0, testPath.length());

        // The boundary check stops "$/ab" from counting as below "$/a". The next character after
        // the shared prefix must be a separator.
        if (AreEqual(beg, testPath) &&
            (p2.length() > testPath.length()) &&
            (p2.charAt(testPath.length()) == '/'))
        {
            return true;
        }

        return false;
    }

    /**
     Returns the number of common folder path sections found in the
     array of supplied file paths.
     */
    public static int GetCommonPathCount(String[] filePaths)
    {
        // An empty array gives 0, and a null array throws.
        if (filePaths.length == 0) return 0;

        int commonSectionCount = 0;

        int index = 0;
        // Each pass checks one item index across all paths. The result is the number of leading
        // folder items that every path shares.
        while (true)
        {
            // A null token means the first path for this index has not been read yet. Only the
            // folder part of each path is used, and the match is case-sensitive, unlike the rest
            // of this class.
            String commonToken = null;
            // Null means that it is not initialised yet
            boolean stopComparison = false;

            for (int i = 0; i < filePaths.length; i++)
            {
                String folder = RepositoryPath.GetFolder(filePaths[i]);

                String[] items = folder.split("/", -1);

                // Cannot match more tokens than there actually are
                if (index >= items.length)
                {
                    stopComparison = true;
                    break;
                }

                if (commonToken == null)
                {
                    commonToken = items[index];
                }
                else
                {
                    if (!items[index].equals(commonToken))
                    {
                        // Incorrect match
                        stopComparison = true;
                        break;
                    }
                }
            }

            if (stopComparison) break;
            commonSectionCount += 1;
            index += 1;
        }

        return commonSectionCount;
    }

    public static boolean IsValid(String reposPath)
    {
        // Cannot accept a blank or null path
        if (Misc.stringIsBlank(reposPath))
        {
            return false;
        }

        // Must start with the repository marker as a minimum
        if (reposPath.charAt(0) != '$')
        {
            return false;
        }

        // Separators are skipped, so empty items such as "$//a" still pass. Every other character
        // must pass the AllowedCharacters check. The '$' marker is only required at the start, and
        // the check does not look for a following slash.
        for (char c : reposPath.toCharArray())
        {
            if (c == '/') continue;

            if (AllowedCharacters.IsAllowedFileOrFolderChar(c) == false)
            {
                return false;
            }
        }

        return true;
    }

    public static String CleanPath(String path)
    {
        if (path == null)
        {
            return null;
        }
        else if (path.length() > 0)
        {
            char c = '/';
            String str = (c + "");
            String match = (str + str);
            String oldPath = "";

            // Collapse repeated separators until nothing changes
            while (!oldPath.equals(path))
            {
                oldPath = path;
                path = oldPath.replace(match, str);
            }
        }

        return path;
    }

    /**
    Compares two repository paths to ensure that they represent
    the same folder and file combination.

    @return 0 if identical (or if either path is invalid), otherwise non-zero
    */
    public static int Compare(String path1, String path2)
    {
        // An invalid path on either side returns 0, which is the same result as equal. Callers
        // can't use 0 alone to tell a match from bad input.
        if (IsValid(path1) == false)
        {
            return 0;
        }

        if (IsValid(path2) == false)
        {
            return 0;
        }

        // Are files/folders in the same order?

        String[] items1 = path1.split("/", -1);
        String[] items2 = path2.split("/", -1);

        // If the paths have different lengths, 
        // they cannot be identical

        if (items1.length != items2.length)
        {
            // A differing item count gives the difference in counts, so the result is negative
            // when path1 has fewer items.
            return (items1.length - items2.length);
        }

        // Offset into the second path's items, adjusted for blank items
        int skipItems = 0;

        for (int i = 0; i < items1.length; i += 1)
        {
            // Skip blank items

            if (!items1[i].equals(StringStaticWrapper.Empty))
            {
                // A blank item in the first path moves the offset back by one, and blank items in
                // the second path move it forward. With this, "$//a" and "$/a/" can compare as
                // equal. The index assumes both paths hold the same number of blank items: if the
                // second path runs out of items, this throws an index error.
                while (items2[i + skipItems].equals(StringStaticWrapper.Empty))
                {
                    skipItems += 1;
                }

                // The comparison is case-insensitive, and its sign is passed straight back to the
                // caller.
                int result = StringStaticWrapper.Compare(items1[i], items2[i + skipItems], true);

                if (result != 0) return result;
            }
            else
            {
                skipItems -= 1;
            }
        }

        // No differences...
        return 0;
    }
    public RepositoryPath() {}
    static private Class thisClass;

    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            // The class is looked up once and cached. The check is not synchronized, but a
            // repeated lookup gives the same class.
            thisClass = Class.forName("BrataZa.RepositoryPath");
        }

        // Returns the type info only when called on this exact class. A subclass instance gets
        // null.
        return ((thisClass != this.getClass()) ? null : RepositoryPathAttrib._INSTANCE);
    }
    public RepositoryPath(ITypeable typable)
    {
        super (typable);
    }

    public static final long serialVersionUID = 13303790L;

    public static RepositoryPathException createRepositoryPathException(String message)
    {
        return new RepositoryPathException(message);
    }
    public static system.Text.StringBuilder createStringBuilder()
    {
        return new system.Text.StringBuilder();
    }
    public static system.Text.StringBuilder createStringBuilderWithCapacity(int capacity)
    {
        return new system.Text.StringBuilder(capacity);
    }
    public static class RepositoryPathException extends ApplicationException implements Cloneable, ITypeableImplementable
    {
        public RepositoryPathException(String message)
        {
            super (message);
        }
        static private Class thisClass;

        public Type _GetType() throws ClassNotFoundException
        {
            if (thisClass == null)
            {
                thisClass = Class.forName("BrataZa.RepositoryPath$RepositoryPathException");
            }

            // As in the outer class, a subclass instance gets null.
            return ((thisClass != this.getClass()) ? null : RepositoryPathExceptionAttrib._INSTANCE);
        }
        public RepositoryPathException(ITypeable typable)
        {
            super (typable);
        }

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public static class RepositoryPathExceptionAttrib extends TypeInfo implements Cloneable
        {
            public RepositoryPathExceptionAttrib() {}
            public void createMethodData()
            {
            }
            public void createConstructorData()
            {
                addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[]
                                       {
                                          null, 
                                          createParameterInfo("message", "System.String", 1, 0)
                                       });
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
                addTypeData("BrataZa.RepositoryPath+RepositoryPathException", "BrataZa", 1048578, null);
            }
            public RepositoryPathExceptionAttrib(ITypeable typable) {super(typable);}
        
        
            public static final long serialVersionUID = 13303790L;
            public static final long versionSignature = 1355918497L;
            public final static RepositoryPathExceptionAttrib _INSTANCE = createRepositoryPathExceptionAttrib();
            public static RepositoryPathExceptionAttrib createRepositoryPathExceptionAttrib() {return new RepositoryPathExceptionAttrib();}
        }
    }

    public static class RepositoryPathAttrib extends TypeInfo implements Cloneable
    {
        public RepositoryPathAttrib() {}
        public void createMethodData()
        {
            addMethodData("NormalizeFolder", null, 150, 0, null, null, new ParameterInfo[]
                          {
                             createParameterInfo(null, "System.String", 0, 0), 
                             createParameterInfo("folder", "System.String", 1, 0)
                          });
            addMethodData("Combine", null, 150, 0, null, null, new ParameterInfo[]
                          {
                             createParameterInfo(null, "System.String", 0, 0), 
                             createParameterInfo("folder", "System.String", 1, 0), 
                             createParameterInfo("rel", "System.String", 2, 0)
                          });
            addMethodData("CombineWithParentPaths", null, 150, 0, null, null, new ParameterInfo[]
                          {
                             createParameterInfo(null, "System.String", 0, 0), 
                             createParameterInfo("folder", "System.String", 1, 0), 
                             createParameterInfo("item", "System.String", 2, 0)
                          });
            addMethodData("GetFile", null, 150, 0, null, null, new ParameterInfo[]
                          {
                             createParameterInfo(null, "System.String", 0, 0), 
                             createParameterInfo("path", "System.String", 1, 0)
                          });
            addMethodData("GetFolder", null, 150, 0, null, null, new ParameterInfo[]
                          {
                             createParameterInfo(null, "System.String", 0, 0), 
                             createParameterInfo("path", "System.String", 1, 0)
                          });
            addMethodData("AreEqual", null, 150, 0, null, null, new ParameterInfo[]
                          {
                             createParameterInfo(null, "System.Boolean", 0, 0), 
                             createParameterInfo("path1", "System.String", 1, 0), 
                             createParameterInfo("path2", "System.String", 2, 0)
                          });
            addMethodData("GetRelativePath", null, 150, 0, null, null, new ParameterInfo[]
                          {
                             createParameterInfo(null, "System.String", 0, 0), 
                             createParameterInfo("folder", "System.String", 1, 0), 
                             createParameterInfo("item", "System.String", 2, 0)
                          });
            addMethodData("GetRelativePath", null, 150, 0, null, null, new ParameterInfo[]
                          {
                             createParameterInfo(null, "System.String", 0, 0), 
                             createParameterInfo("folder", "System.String", 1, 0), 
                             createParameterInfo("item", "System.String", 2, 0), 
                             createParameterInfo("useParentPaths", "System.Boolean", 3, 0)
                          });
            addMethodData("GetCommonRoot", null, 150, 0, null, null, new ParameterInfo[]
                          {
                             createParameterInfo(null, "System.String", 0, 0), 
                             createParameterInfo("path1", "System.String", 1, 0), 
                             createParameterInfo("path2", "System.String", 2, 0)
                          });
            addMethodData("GetFolderName", null, 150, 0, null, null, new ParameterInfo[]
                          {
                             createParameterInfo(null, "System.String", 0, 0), 
                             createParameterInfo("reposPath", "System.String", 1, 0)
                          });
            addMethodData("GetLeafName", null, 150, 0, null, null, new ParameterInfo[]
                          {
                             createParameterInfo(null, "System.String", 0, 0), 
                             createParameterInfo("reposPath", "System.String", 1, 0)
                          });
            addMethodData("IsAncestorOf", null, 150, 0, null, null, new ParameterInfo[]
                          {
                             createParameterInfo(null, "System.Boolean", 0, 0), 
                             createParameterInfo("p1", "System.String", 1, 0), 
                             createParameterInfo("p2", "System.String", 2, 0)
                          });
            addMethodData("GetCommonPathCount", null, 150, 0, null, null, new ParameterInfo[]
                          {
                             createParameterInfo(null, "System.Int32", 0, 0), 
                             createParameterInfo("filePaths", "System.String[]", 1, 0)
                          });
            addMethodData("IsValid", null, 150, 0, null, null, new ParameterInfo[]
                          {
                             createParameterInfo(null, "System.Boolean", 0, 0), 
                             createParameterInfo("reposPath", "System.String", 1, 0)
                          });
            addMethodData("CleanPath", null, 150, 0, null, null, new ParameterInfo[]
                          {
                             createParameterInfo(null, "System.String", 0, 0), 
                             createParameterInfo("path", "System.String", 1, 0)
                          });
            addMethodData("Compare", null, 150, 0, null, null, new ParameterInfo[]
                          {
                             createParameterInfo(null, "System.Int32", 0, 0), 
                             createParameterInfo("path1", "System.String", 1, 0), 
                             createParameterInfo("path2", "System.String", 2, 0)
                          });
        }
        public void createConstructorData()
        {
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[]
                               {
                                  null
                               });
        }
        public void createPropertyData()
        {
        }
        public void createEventData()
        {
        }
        public void createFieldData()
        {
            addFieldData("DirectorySeparatorChar", "System.Char", 32854, null);
        }
        public void createTypeData()
        {
            addTypeData("BrataZa.RepositoryPath", "BrataZa", 1048577, null);
        }
        public RepositoryPathAttrib(ITypeable typable) {super(typable);}
    
    
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public final static RepositoryPathAttrib _INSTANCE = createRepositoryPathAttrib();
        public static RepositoryPathAttrib createRepositoryPathAttrib() {return new RepositoryPathAttrib();}
    }
    public static final long versionSignature = 1355918497L;
}
