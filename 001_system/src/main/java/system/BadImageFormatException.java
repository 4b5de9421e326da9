/*
 * Signals a bad image format error. It can carry an optional file name and a log string, and its
 * message falls back to resource text when none is supplied. Every message constructor sets the
 * same error code, and serialization stores the file name and log under fixed keys that the
 * serialization constructor reads back. getMessage and toString append a file-name line only when
 * a non-empty name is present.
 */
package system;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class BadImageFormatException extends SystemException {

    private String _fileName;
    /**
     * Set only by the serialization constructor; no other code here assigns it.
     */
    private String _log;


    public BadImageFormatException() {
        // Passes resource text as the message, so the message given to the base class is not null
        // in this path.
        this(Environment.GetResourceString("Arg_BadImageFormatException")); 
    }

    /**
     * This path sets no error code and no file name.
     */
    public BadImageFormatException(ITypeable iTypeable) {
        super(iTypeable);
    }

    public BadImageFormatException(String message) {
        super(message);
        SetErrorCode(-2147024885);
    }

    public BadImageFormatException(String message, Throwable inner) {
        super(message, inner);
        SetErrorCode(-2147024885);
    }

    public BadImageFormatException(String message, String fileName) {
        super(message);
        SetErrorCode(-2147024885);
        this._fileName = fileName;
    }

    public BadImageFormatException(String message, String fileName, Throwable inner) {
        super(message, inner);
        SetErrorCode(-2147024885);
        this._fileName = fileName;
    }

    protected BadImageFormatException(SerializationInfo info, StreamingContext context) {
        super(info, context);
        // These keys must match the ones GetObjectData writes.
        this._fileName        = info.GetString("BadImageFormat_FileName");
        this._log            = info.GetString("BadImageFormat_FusionLog");
    }

    public void GetObjectData(SerializationInfo info, StreamingContext context) {
        if (info == null) {
            throw new ArgumentNullException("info");
        }
        // The base fields are written first, and the two own entries are added after them.
        super.GetObjectData(info, context);
        info.AddValue("BadImageFormat_FileName", this._fileName);
        info.AddValue("BadImageFormat_FusionLog", this._log);
    }

    public String get_Message() {
        return getMessage();
    }

    /**
     * When no message was supplied, the resource text is used. A non-empty file name adds a new
     * line holding the formatted file-name text, while a null or empty name gives the resource
     * text alone.
     */
    public String getMessage() {
        String retValue = super.getMessage();
        if (retValue == null) {
            if (this._fileName != null && this._fileName.length() != 0) {
                retValue = Environment.GetResourceString("Arg_BadImageFormatException") + Environment.get_NewLine() + StringStaticWrapper.Format(Environment.GetResourceString("IO.FileName_Name"), this._fileName);
            }
            else {
                retValue = Environment.GetResourceString("Arg_BadImageFormatException");
            }
        }
        return retValue;
    }

    /**
     * Builds the message first, then the file-name line, then " ---> " followed by the inner
     * exception's text, then the stack trace on a new line. Each part is added only when it is
     * present.
     */
    public String toString() {
        String str = super.get_Message();
        if (this._fileName != null && this._fileName.length() != 0) {
            str = str + Environment.get_NewLine() + StringStaticWrapper.Format(Environment.GetResourceString("IO.FileName_Name"), this._fileName);
        }
        if (get_InnerException() != null) {
            str = str + " ---> " + get_InnerException().toString();
        }
        if (get_StackTrace() != null) {
            str = str + Environment.get_NewLine() + get_StackTrace();
        }
        return str;
    }

    public String get_FileName() {
        return this._fileName;
    }

    public String get_FusionLog() {
        return this._log;
    }
}
