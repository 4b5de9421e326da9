/*
 * Adapts a system.IO.Stream to java.io.InputStream for the formatter's Java object input stream;
 * with no stream set, every read reports end of stream.
 */
package system.Runtime.Serialization.Formatters.Binary;

import clr.compiler.ITypeable;

import java.io.InputStream;

import system.ClrUInt8Array;
import system.IO.Stream;

class InputStreamBridge extends InputStream
{
  private Stream _stream;

  public InputStreamBridge(ITypeable iTypeable)
  {
  }

  public InputStreamBridge(Stream stream)
  {
    _stream = stream;
  }

  public int read() 
  {
    if (_stream == null) {
      return -1;
    }
    return _stream.ReadByte();
  }
  
  public int read(byte[] b, int off, int len) 
  {
    if (_stream == null) {
      return -1;
    }
    // Java signals end of stream with -1, so a zero count from Read is mapped to -1.
    int count = _stream.Read(new ClrUInt8Array(b), off, len);
    if (count == 0) {
      return -1;
    } else {
      return count;
    }
  }

  public void close() 
  {
    if (_stream != null) {
      _stream.Close();
    }
  }
  
}
