/*
 * Adapts a system.IO.Stream to java.io.OutputStream for the formatter's Java object output stream;
 * with no stream set, writes, flush and close do nothing.
 */
package system.Runtime.Serialization.Formatters.Binary;

import clr.compiler.ITypeable;

import java.io.OutputStream;

import system.ClrUInt8Array;
import system.IO.Stream;

class OutputStreamBridge extends OutputStream
{
  private Stream _stream;

  public OutputStreamBridge(ITypeable iTypeable)
  {
  }

  public OutputStreamBridge(Stream stream)
  {
    _stream = stream;
  }
  
  public void write(int b) 
  {
    if (_stream != null) {
      // Only the low 8 bits are kept, as OutputStream.write(int) requires; 0x1FF is written as
      // 0xFF.
      _stream.WriteByte((byte)b);
    }
  }
  
  public void write(byte[] b, int off, int len) 
  {
    if (_stream != null) {
      _stream.Write(new ClrUInt8Array(b), off, len);
    }
  }

  public void close() 
  {
    if (_stream != null) {
      _stream.Close();
    }
  }

  public void flush()
  {
    if (_stream != null) {
      _stream.Flush();
    }
  }
}
