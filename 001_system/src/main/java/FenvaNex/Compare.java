/*
 * Maps a block of lines in one file to the matching block in a second file by diffing them and
 * walking the changed regions in order. TranslateLines builds a DiffList from the two paths and
 * clamps the requested range to the left file. It moves the start and end line numbers into the
 * right file's numbering by adding each earlier node's size change. It then copies both blocks'
 * text through CopyLines into a TranslateLinesResponse. The nested CompareAttrib holds the
 * reflection-style metadata that _GetType returns for this exact class.
 */
package FenvaNex;

import BrataZa.DiffList;
import BrataZa.DiffNode;
import BrataZa.Line;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.IEnumerator;
import system.IDisposable;
import system.Reflection.ParameterInfo;
import system.Type;

public class Compare extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Returns the source block actually used, its translated target block, both texts, and whether
     * any diff node touches the block. The diff is rebuilt from the files on every call, and
     * nothing is cached between calls.
     */
    public static TranslateLinesResponse TranslateLines(String sourceFile, int startLine, int countLines, String destFile)
    {
        DiffList dif = null;
        int firstSrcLine = 0;
        int lastSrcLine = 0;
        int firstDestLine = 0;
        int lastDestLine = 0;
        TranslateLinesResponse ret = null;
        dif = createDiffList(sourceFile, destFile);
        if (startLine < 0)
        {
            startLine = 0;
        }
        // A start past the end is pulled back to the last line. With 10 left lines, a startLine of
        // 12 becomes 9.
        if (startLine >= dif.m_left_file.m_lines.length)
        {
            startLine = (int)(dif.m_left_file.m_lines.length - 1);
        }
        // This check is needed a second time because an empty left file makes length - 1 equal -1
        // on the line above.
        if (startLine < 0)
        {
            startLine = 0;
        }
        if (countLines < 0)
        {
            countLines = 0;
        }
        // The count is trimmed so the block ends at the file's end. With 10 lines, start 9 and
        // count 5, the count becomes 10 - 9 = 1.
        if (startLine + countLines > dif.m_left_file.m_lines.length)
        {
            countLines = (int)(dif.m_left_file.m_lines.length - startLine);
        }
        if (countLines < 0)
        {
            countLines = 0;
        }
        firstSrcLine = (int)(startLine);
        // A count of 0 gives lastSrcLine = startLine - 1, so the block is empty and sourceCount
        // comes out 0.
        lastSrcLine = (int)(startLine + countLines - 1);

        // The target block starts with the same numbers as the source block, and the loop then
        // shifts or replaces them node by node.
        firstDestLine = (int)(startLine);
        lastDestLine = (int)(lastSrcLine);
        boolean differ = false;

        IEnumerator enumerator = dif.GetEnumerator();
        try
        {
            while (enumerator.MoveNext())
            {
                DiffNode node = (DiffNode)enumerator.get_Current();
                if (node.get_m_left_lastLine() < firstSrcLine)
                {
                // node is before range of source line.  fix up our line mapping offsets.
                    firstDestLine += node.m_right_countLines - node.m_left_countLines;
                }
                else if (node.m_left_firstLine <= firstSrcLine && node.get_m_left_lastLine() >= firstSrcLine)
                {
                // first line is in the middle...
                    firstDestLine = node.m_right_firstLine;
                    // A change covering the first line means the block's text can differ. The
                    // start is snapped to that change's first right line.
                    differ = true;
                }
                if (node.get_m_left_lastLine() < lastSrcLine)
                {
                // node is before range of source line.  fix up our line mapping offsets.
                    lastDestLine += node.m_right_countLines - node.m_left_countLines;
                    // A node that ends inside the block, at or after its first line, is a change
                    // within the block, so the block differs.
                    if (node.get_m_left_lastLine() >= firstSrcLine)
                    {
                        differ = true;
                    }
                }
                else if (node.m_left_firstLine <= lastSrcLine && node.get_m_left_lastLine() >= lastSrcLine)
                {
                // last line is in the middle...
                    lastDestLine = node.get_m_right_lastLine();
                    differ = true;
                }
                // Nodes are consumed in enumeration order, and the loop stops at the first node
                // starting past the block. This relies on nodes arriving in ascending left-line
                // order.
                if (node.m_left_firstLine > lastSrcLine)
                {
                    break;
                }
            }
        }
        finally
        {
            // The finally block disposes the enumerator even when the loop throws. Disposal
            // happens only if the enumerator implements IDisposable.
            Object ienu = enumerator;
            IDisposable disposable = !(ienu instanceof IDisposable) ? null : (IDisposable)ienu;
            if (disposable != null)
            {
                disposable.Dispose();
            }
        }

        ret = createTranslateLinesResponse();
        ret.sourceStart = (int)(firstSrcLine);
        // For an empty left file this is 0 - (-1) - 1 + 1 = 0, so sourceText is an empty array.
        ret.sourceCount = (int)(lastSrcLine - firstSrcLine + 1);
        ret.sourceText = CopyLines(dif.m_left_file.m_lines, ret.sourceStart, ret.sourceCount);
        ret.targetStart = (int)(firstDestLine);
        // The target text is copied only for a non-negative, non-empty target block. Otherwise
        // targetCount and targetText are not set here.
        if (firstDestLine >= 0 && lastDestLine >= firstDestLine)
        {
            ret.targetCount = (int)(lastDestLine - firstDestLine + 1);
            ret.targetText = CopyLines(dif.m_right_file.m_lines, ret.targetStart, ret.targetCount);
        }

        ret.differ = (boolean)(differ);
        return ret;
    }

    /**
     * Copies the m_text of countLines consecutive Line entries starting at startLine into a new
     * array. A count of 0 yields an empty array, and a negative count throws
     * NegativeArraySizeException.
     */
    public static String[] CopyLines(Line[] lineArray, int startLine, int countLines)
    {
        String[] strings = null;
        int srcLine = 0;
        int i = 0;

        strings = new String[countLines];
        srcLine = (int)(startLine);
        for (i = (int)(0); i < countLines; i++)
        {
            // No bounds check is done, so startLine + countLines must stay within lineArray or an
            // ArrayIndexOutOfBoundsException is thrown.
            strings[ i] = lineArray[ srcLine].m_text;
            srcLine++;
        }
        return strings;
    }

    /**
     * The Class object for Compare is looked up once by name and reused on later _GetType calls.
     */
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
            thisClass = Class.forName("FenvaNex.Compare");
        // The metadata is returned only when the runtime class is exactly Compare. A subclass
        // instance gets null.
        return (((thisClass != this.getClass()) ? 0 : 1) != 0) ? CompareAttrib._INSTANCE : null;
    }

    public Compare()
    {
    }

    public Compare(ITypeable typeable)
    {
        super(typeable);
    }

    public static DiffList createDiffList(String sourceFile, String targetFile)
    {
        return new DiffList(sourceFile, targetFile);
    }

    public static TranslateLinesResponse createTranslateLinesResponse()
    {
        return new TranslateLinesResponse();
    }

    /**
     * Describes Compare's two static methods, its constructor and the type itself through
     * TypeInfo's add calls.
     */
    public static class CompareAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public void createMethodData()
        {
            // Slot 0 holds the return type with no name, and slots 1 onward hold the parameters at
            // their positions.
            ParameterInfo[] _parameters = new ParameterInfo[5];
            _parameters[0] =TypeInfo.createParameterInfo(null, "FenvaNex.TranslateLinesResponse", 0, 0);
            _parameters[1] =TypeInfo.createParameterInfo("sourceFile", "System.String", 1, 0);
            _parameters[2] =TypeInfo.createParameterInfo("startLine", "System.Int32", 2, 0);
            _parameters[3] =TypeInfo.createParameterInfo("countLines", "System.Int32", 3, 0);
            _parameters[4] =TypeInfo.createParameterInfo("targetFile", "System.String", 4, 0);
            this.addMethodData("TranslateLines", (Object [])null, 150, 0, (ITypeable[])null, (ParameterInfo)null, _parameters);
            _parameters = new ParameterInfo[4];
            _parameters[0] = TypeInfo.createParameterInfo(null, "System.String[]", 0, 0);
            _parameters[1] = TypeInfo.createParameterInfo("array", "BrataZa.Line[]", 1, 0);
            _parameters[2] = TypeInfo.createParameterInfo("startLine", "System.Int32", 2, 0);
            _parameters[3] = TypeInfo.createParameterInfo("countLines", "System.Int32", 3, 0);
            this.addMethodData("CopyLines", (Object [])null, 150, 0, (ITypeable[])null, (ParameterInfo)null, _parameters);
        }

        public void createConstructorData()
        {
            ParameterInfo[] _parameters = new ParameterInfo[1];
            // The one slot is left null because a constructor has no return type and this one
            // takes no parameters.
            this.addConstructorData(".ctor", 6278, 0, (ITypeable[])null, (ParameterInfo)null, _parameters);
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
            this.addTypeData("FenvaNex.Compare", "FenvaNex", 1048577, (ITypeable[])null);
        }

        public CompareAttrib()
        {
        }

        public CompareAttrib(ITypeable typeable)
        {
            super(typeable);
        }

        public static CompareAttrib createCompareAttrib()
        {
            return new CompareAttrib();
        }

        /**
         * A single metadata object is created when the nested class is initialised and shared by
         * every _GetType call.
         */
        public static final CompareAttrib _INSTANCE = createCompareAttrib();
    }
}
