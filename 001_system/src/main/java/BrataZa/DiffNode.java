/*
 * Represents one hunk of a line diff between two loaded files and prints it in normal diff
 * notation. A node keeps zero-based start lines and line counts for each side, plus references to
 * the two FileOfLines it indexes into; it does not read or copy the text itself. Write picks a
 * change, delete or add header from which counts are positive. It then prints the left lines with
 * "<", a "---" separator when both sides have lines, and the right lines with ">". DiffNodeAttrib
 * lists these members for the metadata that _GetType returns.
 */
package BrataZa;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.IO.TextWriter;
import system.Reflection.ParameterInfo;
import system.Type;

public class DiffNode extends system.Object implements Cloneable, ITypeableImplementable
{
    /**
     * With a count of 0 the result is one before the start: start 7 with count 0 gives 6, and
     * start 7 with count 3 gives 9.
     */
    public int get_m_right_lastLine()
    {
        return m_right_firstLine + m_right_countLines - 1;
    }

    public int get_m_left_lastLine()
    {
        return m_left_firstLine + m_left_countLines - 1;
    }

    /**
     * The values are stored as given, with no range checks; Write later indexes m_lines with them,
     * so on each side firstLine plus count must not exceed that file's line count.
     */
    public DiffNode(FileOfLines leftFile, FileOfLines rightFile, int leftFirstLine, int rightFirstLine, int leftCountLines, int rightCountLines)
    {
        m_left_firstLine = leftFirstLine;
        m_right_firstLine = rightFirstLine;
        m_left_countLines = leftCountLines;
        m_right_countLines = rightCountLines;
        m_left_file = leftFile;
        m_right_file = rightFile;
    }

    // Writes this node as a hunk in the classic "normal" diff format (c / d / a)
    public void Write(TextWriter tw)
    {
        // Headers end in a bare line feed, while the text lines use WriteLine and so get the
        // writer's own newline.
        String eolStr = "\n";
        // When both counts are 0 the node prints nothing at all.
        if ((m_left_countLines > 0 || m_right_countLines > 0))
        {
            if ((m_left_countLines > 0 && m_right_countLines > 0))
            {
                // Zero-based starts become one-based numbers: a left start of 4 with count 3
                // prints 5,7, and a single line prints just its own number.
                if (m_left_countLines > 1) tw.Write("{0},{1}", Boxer.Box(m_left_firstLine + 1), Boxer.Box(m_left_firstLine + m_left_countLines));
                else tw.Write("{0}", Boxer.Box(m_left_firstLine + 1));
                tw.Write("c");
                if (m_right_countLines > 1) tw.Write("{0},{1}", Boxer.Box(m_right_firstLine + 1), Boxer.Box(m_right_firstLine + m_right_countLines));
                else tw.Write("{0}", Boxer.Box(m_right_firstLine + 1));
            }

            else if (m_left_countLines > 0)
            {
                if (m_left_countLines > 1) tw.Write("{0},{1}", Boxer.Box(m_left_firstLine + 1), Boxer.Box(m_left_firstLine + m_left_countLines));
                else tw.Write("{0}", Boxer.Box(m_left_firstLine + 1));
                tw.Write("d");
                // A delete has no right lines, so the right start is printed unshifted as the line
                // after which the text would sit: left start 4 with count 3 and right start 4
                // gives 5,7d4.
                tw.Write("{0}", Boxer.Box(m_right_firstLine));
            }

            else if (m_right_countLines > 0)
            {
                // Likewise, an add prints the left start unshifted, so left start 2 with right
                // start 2 and count 2 gives 2a3,4.
                tw.Write("{0}", Boxer.Box(m_left_firstLine));
                tw.Write("a");
                if (m_right_countLines > 1) tw.Write("{0},{1}", Boxer.Box(m_right_firstLine + 1), Boxer.Box(m_right_firstLine + m_right_countLines));
                else tw.Write("{0}", Boxer.Box(m_right_firstLine + 1));
            }

            tw.Write(eolStr);
            if (m_left_countLines > 0)
            {
                // Lines are read straight from the shared FileOfLines arrays, using zero-based
                // indexes from the first line up to first plus count minus one.
                for (int line = m_left_firstLine; line < m_left_firstLine + m_left_countLines; line++)
                {
                    tw.WriteLine("< {0}", m_left_file.m_lines[line].m_text);
                }

                if (m_right_countLines > 0)
                {
                    // The separator appears only for a change, when both sides have printed lines.
                    tw.Write("---");
                    tw.Write(eolStr);
                }

            }

            if (m_right_countLines > 0)
            {
                for (int line = m_right_firstLine; line < m_right_firstLine + m_right_countLines; line++)
                {
                    tw.WriteLine("> {0}", m_right_file.m_lines[line].m_text);
                }

            }

        }

    }

    public Type _GetType() throws ClassNotFoundException
    {
        if ((thisClass == null)) thisClass = Class.forName("BrataZa.DiffNode");
        // Returns null for a subclass instance, because the cached Class then differs from
        // getClass.
        return (thisClass != getClass()) ? (null) : (BrataZa.DiffNode.DiffNodeAttrib._INSTANCE);
    }

    public DiffNode(ITypeable t)
    {
        super(t);
    }
    private static Class thisClass;
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    public int m_left_firstLine = 0;
    public int m_right_firstLine = 0;
    public int m_left_countLines = 0;
    public int m_right_countLines = 0;
    public FileOfLines m_left_file = null;
    public FileOfLines m_right_file = null;

    public static class DiffNodeAttrib extends TypeInfo implements Cloneable
    {
        public void createMethodData()
        {
            // For these getters, slot 0 carries an unnamed System.Int32 entry at position 0,
            // matching their int result, and there are no further slots.
            ParameterInfo[] rightLastLineParams = new ParameterInfo[1];
            rightLastLineParams[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            this.addMethodData("get_m_right_lastLine", null, 0x886, 0, null, null, rightLastLineParams);
            ParameterInfo[] leftLastLineParams = new ParameterInfo[1];
            leftLastLineParams[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            this.addMethodData("get_m_left_lastLine", null, 0x886, 0, null, null, leftLastLineParams);
            ParameterInfo[] writeParams = new ParameterInfo[2];
            writeParams[1] = TypeInfo.createParameterInfo("tw", "System.IO.TextWriter", 1, 0);
            this.addMethodData("Write", null, 0x86, 0, null, null, writeParams);
        }

        public void createConstructorData()
        {
            // Slots 1 to 6 follow the Java constructor's argument order; the names here are plain
            // strings that differ from the Java parameter names, so renaming either side leaves
            // the other unchanged.
            ParameterInfo[] ctorParams = new ParameterInfo[7];
            ctorParams[1] = TypeInfo.createParameterInfo("left_file", "BrataZa.FileOfLines", 1, 0);
            ctorParams[2] = TypeInfo.createParameterInfo("right_file", "BrataZa.FileOfLines", 2, 0);
            ctorParams[3] = TypeInfo.createParameterInfo("line0", "System.Int32", 3, 0);
            ctorParams[4] = TypeInfo.createParameterInfo("line1", "System.Int32", 4, 0);
            ctorParams[5] = TypeInfo.createParameterInfo("deleted", "System.Int32", 5, 0);
            ctorParams[6] = TypeInfo.createParameterInfo("inserted", "System.Int32", 6, 0);
            this.addConstructorData(".ctor", 0x1883, 0, null, null, ctorParams);
        }

        public void createPropertyData()
        {
            // The two last-line getters are exposed as read-only properties, since no setter name
            // is given.
            addPropertyData("m_right_lastLine", "System.Int32", 0, "get_m_right_lastLine", null, null, null);
            addPropertyData("m_left_lastLine", "System.Int32", 0, "get_m_left_lastLine", null, null, null);
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            this.addFieldData("m_left_firstLine", "System.Int32", 6, null);
            this.addFieldData("m_right_firstLine", "System.Int32", 6, null);
            this.addFieldData("m_left_countLines", "System.Int32", 6, null);
            this.addFieldData("m_right_countLines", "System.Int32", 6, null);
            this.addFieldData("m_left_file", "BrataZa.FileOfLines", 6, null);
            this.addFieldData("m_right_file", "BrataZa.FileOfLines", 6, null);
        }

        public void createTypeData()
        {
            addTypeData("BrataZa.DiffNode", "BrataZa", 0x100001, null);
        }

        public DiffNodeAttrib(ITypeable t)
        {
            super(t);
        }
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;
        public static final DiffNodeAttrib _INSTANCE = createInstance();

        public DiffNodeAttrib()
        {}

        public static DiffNodeAttrib createInstance()
        {
            return new DiffNodeAttrib();
        }

    }

}
