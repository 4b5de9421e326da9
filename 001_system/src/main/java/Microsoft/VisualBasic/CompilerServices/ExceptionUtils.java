package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.VBUtils;

/**
 * Builds the exceptions of Visual Basic run-time errors and records them in Err.
 */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    /** The exception of VB error number hr, with the error's message; Err is set to it. */
    public static Throwable VbMakeException(int hr) {
        return ProjectData.CreateProjectError(hr);
    }

    /** ex, recorded in Err under VB error number hr. */
    public static Throwable VbMakeException(Throwable ex, int hr) {
        ProjectData.GetErrorObject().CaptureException(ex);
        ProjectData.GetErrorObject().SetUnmappedError(hr);
        return ex;
    }

    /** Throws the exception of VB error number hr, its message filled with argument. */
    public static void ThrowException1(int hr, String argument) {
        Throwable ex = ProjectData.GetErrorObject().CreateException(hr, VBUtils.GetResourceString(hr, argument));
        // rethrow always throws, so this throw only satisfies the compiler.
        throw ExceptionUtils.<RuntimeException>rethrow(ex);
    }

    /**
     * The unchecked cast lets any Throwable, checked ones included, leave through a caller that
     * declares only RuntimeException.
     */
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
