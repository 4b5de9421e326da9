/*
 * Event data holding an exception object and whether the process is terminating, with custom Java
 * serialization of both fields.
 */
package system;

import clr.compiler.ITypeable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class UnhandledExceptionEventArgs extends EventArgs implements Serializable
{	

	private java.lang.Object _Exception;
	private boolean _IsTerminating;

	public UnhandledExceptionEventArgs(java.lang.Object exception, boolean isTerminating)
	{	_Exception = exception; _IsTerminating = isTerminating; }

	public UnhandledExceptionEventArgs(ITypeable iTypeable)	{super(iTypeable);}

	public java.lang.Object get_ExceptionObject()	{return _Exception;}

	public boolean get_IsTerminating()	{return _IsTerminating;	}

   /**
    * Reads in the order writeObject writes: the flag first, then the object.
    */
   private void readObject(ObjectInputStream ois)  throws IOException, ClassNotFoundException 
	{
		_IsTerminating = ois.readBoolean();
		_Exception = ois.readObject();
	}

   private void writeObject(ObjectOutputStream oos) throws IOException
   { 
		oos.writeBoolean(_IsTerminating);
		// A non-serializable exception is written as null, so after a round trip
		// get_ExceptionObject returns null while the flag survives.
		if (_Exception instanceof Serializable)
      { oos.writeObject(_Exception);} 
      else
      { oos.writeObject(null); }
   }
}
