/*
 * Filters directory entries by a wildcard pattern and attribute bits read from the static
 * FileSystem._pattern and FileSystem._fileAttrs. Those values must be set before a listing uses
 * this filter, and every instance sees the same values. accept first matches the name
 * case-insensitively with isPatternMatching and then applies the attribute bits. The matcher
 * splits the pattern into literal runs and single * or ? tokens, and consumes the name from the
 * left as it walks them.
 */
package Microsoft.VisualBasic;

import clr.compiler.ITypeable;

import java.io.File;
import java.io.FileFilter;
import java.util.StringTokenizer;

class MyFileFilter
    implements FileFilter
{

    public MyFileFilter(ITypeable iTypeable)
    {
    }

    public MyFileFilter()
    {
    }

    /**
     * Bit 0x10 switches between accepting only non-directories and only directories. Bit 1 rejects
     * entries that can't be written, and bit 2 keeps only hidden entries. For example, attrs 0
     * accepts any matching entry that is not a directory.
     */
    public boolean accept(File arg)
    {
        String name = arg.getName();
        boolean retVal = false;
        if(isPatternMatching(FileSystem._pattern, name, false))
        {
            if((FileSystem._fileAttrs & 0x10) != 16 && arg.isDirectory())
                return false;
            if((FileSystem._fileAttrs & 0x10) == 16 && !arg.isDirectory())
                return false;
            if((FileSystem._fileAttrs & 1) == 1 && !arg.canWrite())
                return false;
            return (FileSystem._fileAttrs & 2) != 2 || arg.isHidden();
        } else
        {
            return false;
        }
    }

    private boolean isPatternMatching(String patternStr, String toMatchWith, boolean isCaseSensitive)
    {
        String pattern;
        String matchString;
        if(isCaseSensitive)
        {
            pattern = patternStr;
            matchString = toMatchWith;
        } else
        {
            pattern = patternStr.toLowerCase();
            matchString = toMatchWith.toLowerCase();
        }
        StringTokenizer strToknz = new StringTokenizer(pattern, "*?", true);
        int pos = 0;
        String lastWildcard = "";
        boolean firstToken = true;
        // An empty pattern or an exact match is accepted at once.
        if(pattern.equals("") || pattern.equals(matchString))
            return true;
        do
        {
            if(!strToknz.hasMoreTokens())
                break;
            String tmpStr = strToknz.nextToken();
            // A leading literal must be a prefix of the name, and if it is the last token the name
            // must end right there. A leading ? consumes exactly one character.
            if(firstToken)
            {
                firstToken = false;
                if(tmpStr.equals("*"))
                {
                    if(!strToknz.hasMoreTokens())
                        return true;
                    lastWildcard = "*";
                    continue;
                }
                if(tmpStr.equals("?"))
                {
                    matchString = matchString.substring(1);
                    lastWildcard = "?";
                    continue;
                }
                if((pos = matchString.indexOf(tmpStr)) != 0)
                    return false;
                lastWildcard = "";
                matchString = matchString.substring(tmpStr.length());
                if(!matchString.equals("") && !strToknz.hasMoreTokens())
                    return false;
                continue;
            }
            if(tmpStr.equals("*"))
            {
                if(strToknz.hasMoreTokens())
                    lastWildcard = "*";
                else
                    return true;
                continue;
            }
            // A ? right after * adds nothing, so *? acts like *. After ? or a literal, a ?
            // consumes one character and rejects if none is left.
            if(tmpStr.equals("?"))
            {
                if(lastWildcard.equals("*"))
                {
                    lastWildcard = "*";
                    if(!strToknz.hasMoreTokens())
                        return true;
                    continue;
                }
                if(lastWildcard.equals("?") || lastWildcard.equals(""))
                {
                    try
                    {
                        matchString = matchString.substring(1);
                    }
                    catch(StringIndexOutOfBoundsException _ex)
                    {
                        return false;
                    }
                    if(!matchString.equals("") || strToknz.hasMoreTokens())
                        lastWildcard = "?";
                    else
                        return true;
                }
                continue;
            }
            // After ?, the literal must come next in the name.
            if(lastWildcard.equals("?"))
            {
                if(!matchString.startsWith(tmpStr))
                    return false;
                matchString = matchString.substring(tmpStr.length());
                if(matchString.equals("") && !strToknz.hasMoreTokens())
                    return true;
            } else
            if(lastWildcard.equals("*"))
            {
                pos = matchString.lastIndexOf(tmpStr);
                if(pos == -1)
                {
                    return false;
                } else
                {
                    matchString = matchString.substring(pos + tmpStr.length());
                    if(matchString.equals(""))
                        return true;
                }
            }
            lastWildcard = "";
        } while(true);
        // Running out of tokens without an earlier accept rejects. For example, "a?" on "abc"
        // leaves "c".
        return false;
    }
}
