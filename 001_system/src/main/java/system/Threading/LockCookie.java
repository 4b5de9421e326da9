/*
 * Holds four integer fields as a value type, with helpers that zero them or copy them from another
 * instance.
 */
package system.Threading;

import java.io.Serializable;

import system.ValueType;

public class LockCookie extends ValueType implements Serializable {
	public int _dwFlags;
	public int _dwWriterSeqNum;
	public int _wReaderAndWriterLevel;
	public int _dwThreadID;

	public Object __Clone__() {
		return new LockCookie();
	}

	public void __ZeroInit__() {
		_dwFlags = 0;
		_dwWriterSeqNum = 0;
		_wReaderAndWriterLevel = 0;
		_dwThreadID = 0;
	}

	public void __Copy__(Object obj) {
		// Throws ClassCastException if obj is not a LockCookie.
		LockCookie original = (LockCookie)obj;
		_dwFlags = original._dwFlags;
		_dwWriterSeqNum = original._dwWriterSeqNum;
		_wReaderAndWriterLevel = original._wReaderAndWriterLevel;
		_dwThreadID = original._dwThreadID;
	}

}
