/*
 * Loads a text file into an array of Line objects and can write the lines back out with a chosen
 * line ending. The constructor opens the file, retrying once after a second, and reads it line by
 * line through a StreamReader that starts from the system default encoding and may detect another.
 * It keeps whichever encoding the reader ended up with. SaveToFile writes every line plus the
 * selected terminator in that stored encoding, which set_Encoding can replace between load and
 * save. The static create helpers build readers and writers, going through a remoting proxy when
 * the runtime enables proxy activation for the type.
 */
package BrataZa;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.ArrayList;
import system.Environment;
import system.IO.File;
import system.IO.FileStream;
import system.IO.Stream;
import system.IO.StreamReader;
import system.IO.StreamWriter;
import system.IO.TextWriter;
import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Text.Encoding;
import system.Type;

public class FileOfLines extends system.Object implements Cloneable, ITypeableImplementable
{
    /**
     * Returns the path exactly as it was passed to the constructor.
     */
    public String GetFileName()
    {
        return m_fileName;
    }

    /**
     * These codes select the terminator in SaveToFile; an unlisted value still works and falls
     * through to the native newline.
     */
    public static final int EOL_NONE = 1;
    public static final int EOL_NATIVE = 2;
    public static final int EOL_CR = 3;
    public static final int EOL_LF = 4;
    public static final int EOL_CRLF = 5;
    public void SaveToFile(String filename, int whichEol)
    {
        String eol;
        // Subtracting 1 maps the codes onto the cases: EOL_CR (3) becomes case 2, EOL_LF case 3
        // and EOL_CRLF case 4, while EOL_NONE and EOL_NATIVE land in default and both get
        // Environment.NewLine.
        switch ((whichEol - 1))
        {
            case 2:
                eol = "\r";
                break;

            case 3:
                eol = "\n";
                break;

            case 4:
                eol = "\r\n";
                break;

            default:
                eol = Environment.get_NewLine();
                break;
        }

        if (File.Exists(filename))
        {
            // Reset the attributes (e.g. read-only) so the file can be overwritten
            File.SetAttributes(filename, 128);
        }

        TextWriter writer;
        try
        {
            // With append false, an existing file is overwritten from the start; the writer uses
            // the encoding found on load unless set_Encoding has changed it.
            writer = BrataZa.FileOfLines.createStreamWriter(filename, false, m_Encoding);
        }

        catch (Throwable e)
        {
            // Retry once after a short pause, e.g. when the file is briefly locked
            system.Threading.Thread.Sleep(1000);
            // A second failure is not caught and leaves SaveToFile as an exception.
            writer = BrataZa.FileOfLines.createStreamWriter(filename, false, m_Encoding);
        }

        int i = 0;
        // Every line, including the last, gets the terminator because ReadLine dropped the
        // original ones; an object loaded from an empty file writes an empty file.
        while (i < m_lines.length)
        {
            writer.Write("{0}{1}", m_lines[i].m_text, eol);
            i++;
        }

        writer.Flush();
        writer.Close();
    }

    public FileOfLines(String sName)
    {
        super();
        // The default encoding is only a starting value and is replaced after reading.
        m_Encoding = Encoding.get_Default();
        m_fileName = sName;
        int lineCount = 0;
        FileStream stream;
        try
        {
            stream = File.OpenRead(m_fileName);
        }

        catch (Throwable e)
        {
            // Retry once after a short pause, e.g. when the file is briefly locked
            system.Threading.Thread.Sleep(1000);
            // As in SaveToFile, a second failure here is not caught and propagates out of the
            // constructor.
            stream = File.OpenRead(m_fileName);
        }

        // Passing true lets the reader detect the encoding from a byte order mark, falling back to
        // the default encoding given here.
        StreamReader reader = BrataZa.FileOfLines.createStreamReader(stream, Encoding.get_Default(), true);
        ArrayList lines = BrataZa.FileOfLines.createArrayList();
        String s = null;
        // ReadLine splits on CR, LF or CRLF and strips the terminator, so the original endings are
        // not kept, and a trailing terminator adds no empty last line.
        while ((s = reader.ReadLine()) != null)
        {
            lines.Add(BrataZa.FileOfLines.createLine(s));
            lineCount++;
        }

        // Read only after the loop, because the reader settles on the detected encoding once it
        // has read data.
        m_Encoding = reader.get_CurrentEncoding();
        // Closing the reader also closes the FileStream it wraps.
        reader.Close();
        // The list is copied into a fixed array so that DiffNode and SaveToFile can index lines
        // directly.
        m_lines = new Line[lines.get_Count()];
        lines.CopyTo(m_lines);
    }

    public Encoding get_Encoding()
    {
        return m_Encoding;
    }

    public void set_Encoding(Encoding encoding)
    {
        m_Encoding = encoding;
    }

    public Type _GetType() throws ClassNotFoundException
    {
        if ((thisClass == null)) thisClass = Class.forName("BrataZa.FileOfLines");
        return (thisClass != getClass()) ? (null) : (BrataZa.FileOfLines.FileOfLinesAttrib._INSTANCE);
    }

    public FileOfLines(ITypeable t)
    {
        super(t);
    }
    private static Class thisClass;
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    public String m_fileName = null;
    public Line[] m_lines = null;
    public Encoding m_Encoding = null;
    /**
     * Type objects used for the proxy check, filled on first use and shared by all instances.
     */
    private static Type streamWriterType = null;
    private static Type streamReaderType = null;

    public static StreamWriter createStreamWriter(String path, boolean append, Encoding encoding)
    {
        try
        {
            // The Type is resolved once from its CLR name and reused by later calls.
            if ((streamWriterType == null)) streamWriterType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.StreamWriter")));
            // When proxy activation is on for StreamWriter, the writer is created as a transparent
            // proxy through a constructor descriptor whose signature string must match the order
            // of the three entries in args; otherwise it is constructed directly.
            if (RemotingHelper.IsProxyActivationEnabled(streamWriterType))
            {
                Object[] args = new Object[3];
                args[0] = path;
                args[1] = Boxer.Box(append);
                args[2] = encoding;
                if ((streamWriterType == null)) streamWriterType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.StreamWriter")));
                return (StreamWriter)RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor(System.String;System.Boolean;System.Text.Encoding;)", streamWriterType), args);
            }

            return new StreamWriter(path, append, encoding);
        }

        catch (Throwable undeclared)
        {
            // Any failure, checked or not, reaches the caller unchanged through rethrow.
            throw rethrow(undeclared);
        }
    }

    public static StreamReader createStreamReader(Stream stream, Encoding encoding, boolean detectEncoding)
    {
        try
        {
            if ((streamReaderType == null)) streamReaderType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.StreamReader")));
            // Follows the same pattern as createStreamWriter, with args ordered Stream, Encoding,
            // Boolean to match the signature string.
            if (RemotingHelper.IsProxyActivationEnabled(streamReaderType))
            {
                Object[] args = new Object[3];
                args[0] = stream;
                args[1] = encoding;
                args[2] = Boxer.Box(detectEncoding);
                if ((streamReaderType == null)) streamReaderType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.StreamReader")));
                return (StreamReader)RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor(System.IO.Stream;System.Text.Encoding;System.Boolean;)", streamReaderType), args);
            }

            return new StreamReader(stream, encoding, detectEncoding);
        }

        catch (Throwable undeclared)
        {
            throw rethrow(undeclared);
        }
    }

    public static ArrayList createArrayList()
    {
        return new ArrayList();
    }

    public static Line createLine(String text)
    {
        return new Line(text);
    }

    // Rethrows any throwable, including checked ones, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The RuntimeException return type only lets callers write throw rethrow(x); the method
        // never returns normally.
        throw (T) thrown;
    }

    public static class FileOfLinesAttrib extends TypeInfo implements Cloneable
    {
        public void createMethodData()
        {
            // Slot 0 holds an unnamed System.String entry matching the result, and parameter
            // entries start at slot 1.
            ParameterInfo[] getFileNameParams = new ParameterInfo[1];
            getFileNameParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            this.addMethodData("GetFileName", null, 0x86, 0, null, null, getFileNameParams);
            ParameterInfo[] saveToFileParams = new ParameterInfo[3];
            saveToFileParams[1] = TypeInfo.createParameterInfo("filename", "System.String", 1, 0);
            saveToFileParams[2] = TypeInfo.createParameterInfo("whicheol", "System.Int32", 2, 0);
            this.addMethodData("SaveToFile", null, 0x86, 0, null, null, saveToFileParams);
            ParameterInfo[] getEncodingParams = new ParameterInfo[1];
            getEncodingParams[0] = TypeInfo.createParameterInfo(null, "System.Text.Encoding", 0, 0);
            this.addMethodData("get_Encoding", null, 0x886, 0, null, null, getEncodingParams);
            ParameterInfo[] setEncodingParams = new ParameterInfo[2];
            setEncodingParams[1] = TypeInfo.createParameterInfo("value", "System.Text.Encoding", 1, 0);
            this.addMethodData("set_Encoding", null, 0x886, 0, null, null, setEncodingParams);
        }

        public void createConstructorData()
        {
            ParameterInfo[] ctorParams = new ParameterInfo[2];
            ctorParams[1] = TypeInfo.createParameterInfo("sName", "System.String", 1, 0);
            this.addConstructorData(".ctor", 0x1886, 0, null, null, ctorParams);
        }

        public void createPropertyData()
        {
            // Encoding has both a getter and a setter, backed by the get_Encoding and set_Encoding
            // methods above.
            addPropertyData("Encoding", "System.Text.Encoding", 0, "get_Encoding", "set_Encoding", null, null);
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            this.addFieldData("EOL_NONE", "System.Int32", 0x8056, null);
            this.addFieldData("EOL_NATIVE", "System.Int32", 0x8056, null);
            this.addFieldData("EOL_CR", "System.Int32", 0x8056, null);
            this.addFieldData("EOL_LF", "System.Int32", 0x8056, null);
            this.addFieldData("EOL_CRLF", "System.Int32", 0x8056, null);
            this.addFieldData("m_fileName", "System.String", 3, null);
            this.addFieldData("m_lines", "BrataZa.Line[]", 6, null);
            this.addFieldData("m_Encoding", "System.Text.Encoding", 3, null);
        }

        public void createTypeData()
        {
            addTypeData("BrataZa.FileOfLines", "BrataZa", 0x100001, null);
        }

        public FileOfLinesAttrib(ITypeable t)
        {
            super(t);
        }
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;
        /**
         * Created once at class load and returned by every _GetType call on a FileOfLines.
         */
        public static final FileOfLinesAttrib _INSTANCE = createInstance();

        public FileOfLinesAttrib()
        {}

        public static FileOfLinesAttrib createInstance()
        {
            return new FileOfLinesAttrib();
        }

    }

}
