package system.Diagnostics;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The listener every Trace starts with: output goes, line by line, to the debug level of the
 * program's log, the counterpart of a debugger's output window.
 */
public class DefaultTraceListener extends TraceListener {
    private static final Log LOG = LogFactory.getLog(DefaultTraceListener.class);

    private final StringBuilder _line = new StringBuilder();

    public DefaultTraceListener() {
        super();
    }

    /**
     * Holds a partial line until a separator arrives; each complete line is logged without its
     * separator.
     */
    protected synchronized void WriteText(String text) {
        _line.append(text);
        int end;
        while ((end = _line.indexOf(System.lineSeparator())) >= 0) {
            LOG.debug(_line.substring(0, end));
            _line.delete(0, end + System.lineSeparator().length());
        }
    }

    /**
     * Logs any partial line still held, so unfinished text reaches the log.
     */
    public synchronized void Flush() {
        if (_line.length() > 0) {
            LOG.debug(_line.toString());
            _line.setLength(0);
        }
    }
}
