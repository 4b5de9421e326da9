/*
 * Computes a line diff between two files and holds the result as a list of hunk nodes. The
 * filename constructor passes both paths to the native svn_diff_file call and reads both files
 * into FileOfLines objects. It then walks the returned chunk chain and adds a DiffNode for each
 * chunk whose type is 1, with every node sharing the same two FileOfLines. Write prints the nodes
 * in list order, and the nested DiffListAttrib supplies the member metadata that _GetType returns.
 */
package BrataZa;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.ArrayList;
import system.Collections.IEnumerator;
import system.IDisposable;
import system.IO.TextWriter;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;

public class DiffList extends ArrayList implements Cloneable, ITypeableImplementable
{
    public DiffList(String leftFilename, String rightFilename)
    {
        super();
        Object diff = null;
        // By-reference slot that receives the head of the native diff chain
        ObjectRefWrapper diffRef = Boxer.Box(diff);
        // The slot is cleared before the call, so a chain that svn_diff_file leaves unset reads
        // back as null and the loop below adds nothing.
        diffRef.setValue(null);
        libsgdcore_lite.svn_diff_file(diffRef, leftFilename, rightFilename, false);
        // Both files are read here, after the diff; each node indexes their m_lines with the chunk
        // offsets, so these must hold the same lines the diff saw or Write can index past the
        // array.
        m_left_file = BrataZa.DiffList.createFileOfLines(leftFilename);
        m_right_file = BrataZa.DiffList.createFileOfLines(rightFilename);
        // Index 0 of m_start and m_length belongs to the left file and index 1 to the right,
        // matching the argument order of createDiffNode.
        for (svn_diff_t chunk = (svn_diff_t)diffRef.getValue(); chunk != null; chunk = chunk.next)
        {
            // Only chunks of type 1 are turned into diff nodes
            if (chunk.type == 1) Add(BrataZa.DiffList.createDiffNode(m_left_file, m_right_file, chunk.m_start[0], chunk.m_start[1], chunk.m_length[0], chunk.m_length[1]));
        }
    }

    /**
     * Leaves the list empty and both file fields null; Write on such an instance writes nothing.
     */
    public DiffList()
    {}

    public void Write(TextWriter tw)
    {
        IEnumerator enumerator = GetEnumerator();
        try
        {
            while (enumerator.MoveNext())
            {
                DiffNode node = (DiffNode)enumerator.get_Current();
                node.Write(tw);
            }
        }

        finally
        {
            // The enumerator is disposed only when it implements IDisposable, and the finally
            // block does this even if a node's Write throws.
            IDisposable disposable = !(enumerator instanceof IDisposable) ? null : (IDisposable)enumerator;
            if (disposable != null) disposable.Dispose();
        }

    }

    /**
     * The Class is looked up once and cached in a static field; an instance of a subclass gets
     * null instead of this class's metadata, because getClass then differs.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if ((thisClass == null)) thisClass = Class.forName("BrataZa.DiffList");
        return (thisClass != getClass()) ? (null) : (BrataZa.DiffList.DiffListAttrib._INSTANCE);
    }

    public DiffList(ITypeable t)
    {
        super(t);
    }
    private static Class thisClass;
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    public FileOfLines m_left_file = null;
    public FileOfLines m_right_file = null;

    public static FileOfLines createFileOfLines(String fileName)
    {
        return new FileOfLines(fileName);
    }

    public static DiffNode createDiffNode(FileOfLines leftFile, FileOfLines rightFile, int leftFirstLine, int rightFirstLine, int leftCountLines, int rightCountLines)
    {
        return new DiffNode(leftFile, rightFile, leftFirstLine, rightFirstLine, leftCountLines, rightCountLines);
    }

    public static class DiffListAttrib extends TypeInfo implements Cloneable
    {
        public void createMethodData()
        {
            ParameterInfo[] writeParams = new ParameterInfo[2];
            writeParams[1] = TypeInfo.createParameterInfo("tw", "System.IO.TextWriter", 1, 0);
            // Slot 0 of the array stays null and the TextWriter parameter sits at slot 1 with
            // position 1, the same layout the constructor entries use.
            this.addMethodData("Write", null, 0x86, 0, null, null, writeParams);
        }

        public void createConstructorData()
        {
            ParameterInfo[] ctorParams = new ParameterInfo[3];
            ctorParams[1] = TypeInfo.createParameterInfo("left_filename", "System.String", 1, 0);
            ctorParams[2] = TypeInfo.createParameterInfo("right_filename", "System.String", 2, 0);
            // Two constructors are described, the two-string one and the no-argument one; the
            // ITypeable constructor has no entry.
            this.addConstructorData(".ctor", 0x1886, 0, null, null, ctorParams);
            this.addConstructorData(".ctor", 0x1883, 0, null, null, new ParameterInfo[1]);
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            this.addFieldData("m_left_file", "BrataZa.FileOfLines", 6, null);
            this.addFieldData("m_right_file", "BrataZa.FileOfLines", 6, null);
        }

        public void createTypeData()
        {
            addTypeData("BrataZa.DiffList", "BrataZa", 0x100001, null);
        }

        public DiffListAttrib(ITypeable t)
        {
            super(t);
        }
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;
        /**
         * Built once when the class loads; every _GetType call on a DiffList returns this same
         * object.
         */
        public static final DiffListAttrib _INSTANCE = createInstance();

        public DiffListAttrib()
        {}

        public static DiffListAttrib createInstance()
        {
            return new DiffListAttrib();
        }

    }

}
