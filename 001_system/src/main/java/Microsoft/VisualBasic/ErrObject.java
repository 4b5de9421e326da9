package Microsoft.VisualBasic;

import system.ArgumentException;
import system.DivideByZeroException;
import system.IndexOutOfRangeException;
import system.InvalidCastException;
import system.InvalidOperationException;
import system.MissingFieldException;
import system.MissingMemberException;
import system.NullReferenceException;
import system.OutOfMemoryException;
import system.OverflowException;
import system.StackOverflowException;
import system.TypeLoadException;
import system.IO.DirectoryNotFoundException;
import system.IO.EndOfStreamException;
import system.IO.FileNotFoundException;
import system.IO.IOException;

/**
 * The Err object of Visual Basic: the number, description and line (Erl) of the last error of
 * this thread, and the exception that goes with a VB error number.
 */
public final class ErrObject {
    private int _number;
    private String _description = "";
    private int _erl;
    private Throwable _exception;

    public ErrObject() {
    }

    public String get_Description() {
        return _description;
    }

    public int get_Erl() {
        return _erl;
    }

    public Throwable GetException() {
        return _exception;
    }

    /**
     * Back to the no-error state: number 0, empty description, Erl 0 and no exception.
     */
    public void Clear() {
        _number = 0;
        _description = "";
        _erl = 0;
        _exception = null;
    }

    /** Records ex as the current error. */
    public void CaptureException(Throwable ex) {
        CaptureException(ex, 0);
    }

    public void CaptureException(Throwable ex, int lErl) {
        _exception = ex;
        _erl = lErl;
        // The description is never null. A null exception or a null message gives "".
        _description = ex == null || ex.getMessage() == null ? "" : ex.getMessage();
        _number = numberOf(ex);
    }

    /** Records an HRESULT that has no VB error number as the current error number. */
    public void SetUnmappedError(int hr) {
        // Only the number changes. The description, Erl and exception keep their earlier values.
        _number = hr;
    }

    /** The VB error number of an HRESULT: its low word for VB's own codes, else the HRESULT. */
    public int MapErrorNumber(int hr) {
        // HRESULTs with high word 0x800A return their low word, e.g. 0x800A0035 gives 0x35 = 53.
        if ((hr & 0xFFFF0000) == 0x800A0000) {
            return hr & 0xFFFF;
        }
        // Other HRESULTs go through this table. An unlisted one comes back unchanged, so the
        // result can be a negative int.
        switch (hr) {
            case 0x80070057: return 5;
            case 0x80131516: return 6;
            case 0x80070216: return 6;
            case 0x8007000E: return 7;
            case 0x80131508: return 9;
            case 0x80020012: return 11;
            case 0x80004002: return 13;
            case 0x800703E9: return 28;
            case 0x80070002: return 53;
            case 0x80070003: return 76;
            case 0x80131511: return 422;
            case 0x80131512: return 438;
            case 0x80004003: return 91;
            case 0x80131522: return 48;
            default: return hr;
        }
    }

    /**
     * The first match wins, so any subclass of IOException or ArgumentException must be tested
     * above that base to keep its own number.
     */
    private static int numberOf(Throwable ex) {
        if (ex instanceof OverflowException) return 6;
        if (ex instanceof DivideByZeroException) return 11;
        if (ex instanceof InvalidCastException) return 13;
        if (ex instanceof IndexOutOfRangeException) return 9;
        if (ex instanceof NullReferenceException) return 91;
        if (ex instanceof EndOfStreamException) return 62;
        if (ex instanceof FileNotFoundException) return 53;
        if (ex instanceof DirectoryNotFoundException) return 76;
        if (ex instanceof IOException) return 57;
        if (ex instanceof ArgumentException) return 5;
        // Null means no error (0). Any other unlisted exception is reported as 5.
        return ex == null ? 0 : 5;
    }

    /** The exception .NET raises for VB error number (or HRESULT) number, with description. */
    public Throwable CreateException(int number, String description) {
        Throwable ex;
        // The number is matched as given, with no MapErrorNumber step. A raw HRESULT or any
        // unlisted number gets a plain system.Exception.
        switch (number) {
            case 3: case 20: case 94: case 100: ex = new InvalidOperationException(description); break;
            case 5: case 446: case 448: case 449: ex = new ArgumentException(description); break;
            case 6: ex = new OverflowException(description); break;
            case 7: case 14: ex = new OutOfMemoryException(description); break;
            case 9: ex = new IndexOutOfRangeException(description); break;
            case 11: ex = new DivideByZeroException(description); break;
            case 13: ex = new InvalidCastException(description); break;
            case 28: ex = new StackOverflowException(description); break;
            case 48: ex = new TypeLoadException(description); break;
            case 53: ex = new FileNotFoundException(description); break;
            case 62: ex = new EndOfStreamException(description); break;
            case 76: ex = new DirectoryNotFoundException(description); break;
            case 52: case 54: case 55: case 57: case 58: case 59: case 61: case 63: case 67: case 68:
            case 70: case 71: case 74: case 75: ex = new IOException(description); break;
            case 91: ex = new NullReferenceException(description); break;
            case 422: ex = new MissingFieldException(description); break;
            case 438: ex = new MissingMemberException(description); break;
            default: ex = new system.Exception(description); break;
        }
        // Creating an exception also makes it the current error, like CaptureException. A null
        // description is passed to the exception but stored here as "".
        _number = number;
        _description = description == null ? "" : description;
        _exception = ex;
        return ex;
    }
}
