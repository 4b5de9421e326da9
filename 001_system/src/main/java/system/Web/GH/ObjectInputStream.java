/*
 * Adapts a java.io.ObjectInput to the Stream API as a read-only stream that can only move forward.
 * Each public member first checks __isTransparentProxy__; when it is set, arguments are packed
 * into an Object array, primitives are boxed, and the call is forwarded through
 * RemotingHelper.InvokeMethod using a signature string and _GetType(), with results unwrapped
 * through IClrInt or IClrLong. Otherwise reads, skipping and closing go to the wrapped
 * ObjectInput, while length, position, flush, write and SetLength throw NotSupportedException.
 * Every caught throwable leaves through rethrow unchanged, and the nested ObjectInputStreamAttrib
 * supplies the member descriptions that _GetType returns.
 */
package system.Web.GH;

import clr.System.NotSupportedExceptionStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.ObjectInput;

import system.ClrUInt8Array;
import system.IClrInt;
import system.IClrLong;
import system.IO.SeekOrigin;
import system.IO.Stream;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Runtime.Remoting.Proxies.RealProxy;
import system.Type;

import vmw.common.TypeUtils;

public class ObjectInputStream extends Stream implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Lazily cached Class for this exact type, filled on the first _GetType call and compared with
	 * getClass() afterwards.
	 */
	private static Class thisClass;
	/**
	 * Wrapped input used by Read, ReadByte, Seek and Close; only the ObjectInput constructor sets
	 * it, and get_NativeStream hands it back out.
	 */
	private ObjectInput _javaObjectInput;

	public ObjectInputStream(final ObjectInput stream)
	{
		_javaObjectInput = stream;
	}

	public boolean get_CanRead()
	{
		try
		{
			if (__isTransparentProxy__)
			{
				Object[] params = new Object[0];
				// The remote result comes back as a boxed CLR int, so any nonzero value maps to
				// true and zero to false.
				return (((IClrInt) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_CanRead()", _GetType()), params)).getValue() != 0);
			}

			// Reading is always reported as possible, because Read and ReadByte delegate directly
			// to the wrapped input.
			return true;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	public boolean get_CanWrite()
	{
		try
		{
			if (__isTransparentProxy__)
			{
				Object[] params = new Object[0];
				return (((IClrInt) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_CanWrite()", _GetType()), params)).getValue() != 0);
			}

			// Writing is never offered locally, which matches Write throwing
			// NotSupportedException.
			return false;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	public boolean get_CanSeek()
	{
		try
		{
			if (__isTransparentProxy__)
			{
				Object[] params = new Object[0];
				return (((IClrInt) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_CanSeek()", _GetType()), params)).getValue() != 0);
			}

			return true;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	public long get_Length()
	{
		try
		{
			if (__isTransparentProxy__)
			{
				Object[] params = new Object[0];
				return (((IClrLong) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_Length()", _GetType()), params)).getValue());
			}

			// An ObjectInput exposes no total length, so the local path fails instead of guessing
			// one.
			throw NotSupportedExceptionStaticWrapper.NotSupportedExceptionCtor();
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	public long get_Position()
	{
		try
		{
			if (__isTransparentProxy__)
			{
				Object[] params = new Object[0];
				return (((IClrLong) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_Position()", _GetType()), params)).getValue());
			}

			// The wrapped input keeps no position that could be reported, so there is nothing to
			// return here.
			throw NotSupportedExceptionStaticWrapper.NotSupportedExceptionCtor();
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	public void set_Position(long value)
	{
		try
		{
			if (__isTransparentProxy__)
			{
				Object[] params = new Object[1];
				params[0] = Boxer.Box(value);
				RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("set_Position(System.Int64;)", _GetType()), params);
				return;
			}

			throw NotSupportedExceptionStaticWrapper.NotSupportedExceptionCtor();
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	public void Flush()
	{
		try
		{
			if (__isTransparentProxy__)
			{
				Object[] params = new Object[0];
				RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("Flush()", _GetType()), params);
				return;
			}

			throw NotSupportedExceptionStaticWrapper.NotSupportedExceptionCtor();
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	public long Seek(long offset, int origin)
	{
		try
		{
			if (__isTransparentProxy__)
			{
				Object[] params = new Object[2];
				params[0] = Boxer.Box(offset);
				int originValue = origin;
				// The remote signature expects a System.IO.SeekOrigin, so the raw int is wrapped
				// in one through its value__ field rather than boxed like offset.
				SeekOrigin boxedOrigin = new SeekOrigin();
				boxedOrigin.value__ = originValue;
				params[1] = boxedOrigin;
				return (((IClrLong) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("Seek(System.Int64;System.IO.SeekOrigin;)", _GetType()), params)).getValue());
			}

			// SeekOrigin.Current
			if (origin == 1)
				return _javaObjectInput.skip(offset);

			// Seeking from the beginning or the end needs a position or a length, and neither is
			// available from an ObjectInput.
			throw NotSupportedExceptionStaticWrapper.NotSupportedExceptionCtor();
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	public void SetLength(long value)
	{
		try
		{
			if (__isTransparentProxy__)
			{
				Object[] params = new Object[1];
				params[0] = Boxer.Box(value);
				RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("SetLength(System.Int64;)", _GetType()), params);
				return;
			}

			throw NotSupportedExceptionStaticWrapper.NotSupportedExceptionCtor();
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	public int Read(final ClrUInt8Array buffer, int offset, int count)
	{
		try
		{
			if (__isTransparentProxy__)
			{
				Object[] params = new Object[3];
				params[0] = buffer;
				params[1] = Boxer.Box(offset);
				params[2] = Boxer.Box(count);
				return (((IClrInt) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("Read(System.Byte[];System.Int32;System.Int32;)", _GetType()), params)).getValue());
			}

			// The buffer is converted to the signed byte form that ObjectInput.read takes, and the
			// count it returns is passed back unchanged, including -1 when the input has ended.
			return _javaObjectInput.read(TypeUtils.ToSByteArray(buffer), offset, count);
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	public void Write(final ClrUInt8Array buffer, int offset, int count)
	{
		try
		{
			if (__isTransparentProxy__)
			{
				Object[] params = new Object[3];
				params[0] = buffer;
				params[1] = Boxer.Box(offset);
				params[2] = Boxer.Box(count);
				RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("Write(System.Byte[];System.Int32;System.Int32;)", _GetType()), params);
				return;
			}

			throw NotSupportedExceptionStaticWrapper.NotSupportedExceptionCtor();
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	public int ReadByte()
	{
		try
		{
			if (__isTransparentProxy__)
			{
				Object[] params = new Object[0];
				return (((IClrInt) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("ReadByte()", _GetType()), params)).getValue());
			}

			// Returns a byte value in 0 to 255, or -1 at end of input, straight from
			// ObjectInput.read().
			return _javaObjectInput.read();
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	public void Close()
	{
		try
		{
			if (__isTransparentProxy__)
			{
				Object[] params = new Object[0];
				RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("Close()", _GetType()), params);
				return;
			}

			// Closes the wrapped ObjectInput, so further Read or ReadByte calls go to a closed
			// input.
			_javaObjectInput.close();
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	public ObjectInput get_NativeStream()
	{
		try
		{
			if (__isTransparentProxy__)
			{
				Object[] params = new Object[0];
				return (ObjectInput) (RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_NativeStream()", _GetType()), params));
			}

			return _javaObjectInput;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Hands out the single ObjectInputStreamAttrib instance, but only when the runtime class is
	 * exactly this one; a subclass gets null, and that null is then passed to every
	 * MethodInfo.CreateMethodInfo call made on the proxy path.
	 */
	public Type _GetType()
			throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("system.Web.GH.ObjectInputStream");
		// Type info is only provided for this exact class, not for subclasses
		return (thisClass == getClass())
				? ObjectInputStreamAttrib._INSTANCE
				: null;
	}

	/**
	 * Proxy constructor that only initialises Stream; _javaObjectInput stays unset here, so this
	 * form relies on the proxy branches.
	 */
	public ObjectInputStream(RealProxy realProxy, boolean flag)
	{
		super(realProxy, flag);
	}

	public ObjectInputStream(ITypeable typeable)
	{
		super(typeable);
	}

	// Rethrows any throwable, checked ones included, without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The cast to T is erased, so no check happens at run time and the original throwable
		// keeps its type and stack trace; the RuntimeException return type is never produced and
		// exists so callers can write throw rethrow(thrown), which lets the compiler see each
		// catch block end.
		throw (T) thrown;
	}

	/**
	 * Reflection description of the outer class, built from the create*Data methods and shared
	 * through _INSTANCE.
	 */
	public static class ObjectInputStreamAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Built once at class initialisation through the static factory and returned by the outer
		 * _GetType.
		 */
		public static final ObjectInputStreamAttrib _INSTANCE = __CreateClass__0x00000000();

		public ObjectInputStreamAttrib()
		{
		}

		public void createMethodData()
		{
			// In each ParameterInfo array, slot 0 holds the return type and later slots hold the
			// parameters in declaration order, with indexes 1, 2 and so on matching their
			// positions.
			addMethodData("get_CanRead", null, 2246, 0, null, null, new ParameterInfo[]
			{
                    TypeInfo.createParameterInfo(
                    null, "System.Boolean", 0, 0) });
			addMethodData("get_CanWrite", null, 2246, 0, null, null, new ParameterInfo[]
			{
                    TypeInfo.createParameterInfo(
                    null, "System.Boolean", 0, 0) });
			addMethodData("get_CanSeek", null, 2246, 0, null, null, new ParameterInfo[]
			{
                    TypeInfo.createParameterInfo(
                    null, "System.Boolean", 0, 0) });
			addMethodData("get_Length", null, 2246, 0, null, null, new ParameterInfo[]
			{
                    TypeInfo.createParameterInfo(
                    null, "System.Int64", 0, 0) });
			addMethodData("get_Position", null, 2246, 0, null, null, new ParameterInfo[]
			{
                    TypeInfo.createParameterInfo(
                    null, "System.Int64", 0, 0) });
			// A void method keeps slot 0 as null because there is no return type, while value
			// takes slot 1.
			addMethodData("set_Position", null, 2246, 0, null, null, new ParameterInfo[]
			{
                    null, TypeInfo.createParameterInfo(
                    "value", "System.Int64", 1, 0) });
			// A void method with no parameters is described by a one-slot array whose only entry,
			// the return slot, is null.
			addMethodData("Flush", null, 198, 0, null, null, new ParameterInfo[1]);
			// Slot 0 gives the Int64 result, and offset and origin follow at indexes 1 and 2,
			// matching the signature string used by the proxy path of Seek.
			addMethodData("Seek", null, 198, 0, null, null, new ParameterInfo[]
			{
                    TypeInfo.createParameterInfo(
                    null, "System.Int64", 0, 0), TypeInfo.createParameterInfo(
                    "offset", "System.Int64", 1, 0), TypeInfo.createParameterInfo(
                    "origin", "System.IO.SeekOrigin", 2, 0) });
			addMethodData("SetLength", null, 198, 0, null, null, new ParameterInfo[]
			{
                    null, TypeInfo.createParameterInfo(
                    "value", "System.Int64", 1, 0) });
			addMethodData("Read", null, 198, 0, null, null, new ParameterInfo[]
			{
                    TypeInfo.createParameterInfo(
                    null, "System.Int32", 0, 0), TypeInfo.createParameterInfo(
                    "buffer", "System.Byte[]", 1, 0), TypeInfo.createParameterInfo(
                    "offset", "System.Int32", 2, 0), TypeInfo.createParameterInfo(
                    "count", "System.Int32", 3, 0) });
			addMethodData("Write", null, 198, 0, null, null, new ParameterInfo[]
			{
                    null, TypeInfo.createParameterInfo(
                    "buffer", "System.Byte[]", 1, 0), TypeInfo.createParameterInfo(
                    "offset", "System.Int32", 2, 0), TypeInfo.createParameterInfo(
                    "count", "System.Int32", 3, 0) });
			addMethodData("ReadByte", null, 198, 0, null, null, new ParameterInfo[]
			{
                    TypeInfo.createParameterInfo(
                    null, "System.Int32", 0, 0) });
			addMethodData("Close", null, 198, 0, null, null, new ParameterInfo[1]);
			// Declares java.io.ObjectInput as the return type, matching the cast applied to the
			// remote result in get_NativeStream.
			addMethodData("get_NativeStream", null, 2182, 0, null, null, new ParameterInfo[]
			{
                    TypeInfo.createParameterInfo(
                    null, "java.io.ObjectInput", 0, 0) });
		}

		public void createConstructorData()
		{
			// Describes the single ObjectInput constructor, with the null slot 0 standing for a
			// constructor's missing return type.
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[]
			{
                    null, TypeInfo.createParameterInfo(
                    "stream", "java.io.ObjectInput", 1, 0) });
		}

		/**
		 * Each property links its name and type to the accessor method names registered in
		 * createMethodData.
		 */
		public void createPropertyData()
		{
			addPropertyData("CanRead", "System.Boolean", 0, "get_CanRead", null, null, null);
			addPropertyData("CanWrite", "System.Boolean", 0, "get_CanWrite", null, null, null);
			addPropertyData("CanSeek", "System.Boolean", 0, "get_CanSeek", null, null, null);
			addPropertyData("Length", "System.Int64", 0, "get_Length", null, null, null);
			// Position is the only property given both a getter and a setter name, because
			// set_Position is the only setter declared.
			addPropertyData("Position", "System.Int64", 0, "get_Position", "set_Position", null, null);
			addPropertyData("NativeStream", "java.io.ObjectInput", 0, "get_NativeStream", null, null, null);
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			// Registers the wrapped-input field by name and Java type, which must stay in step
			// with the actual field declaration.
			addFieldData("_javaObjectInput", "java.io.ObjectInput", 33, null);
		}

		public void createTypeData()
		{
			// Registers the type under its System.Web.GH name inside the System.Web assembly.
			addTypeData("System.Web.GH.ObjectInputStream", "System.Web", 1048576, null);
		}

		public ObjectInputStreamAttrib(ITypeable typeable)
		{
			super(typeable);
		}

		/**
		 * Factory used by the _INSTANCE initialiser; it uses the no-argument constructor rather
		 * than the ITypeable one.
		 */
		public static ObjectInputStreamAttrib __CreateClass__0x00000000()
		{
			return new ObjectInputStreamAttrib();
		}

	}

}
