package system.Resources;

import system.IDisposable;
import system.Collections.IDictionaryEnumerator;
import system.Collections.IEnumerable;

/**
 * Reads the name/value pairs of a resource file.
 */
public interface IResourceReader extends IEnumerable, IDisposable {
    void Close();

    /**
     * Each entry gives a resource name as key and its value.
     */
    IDictionaryEnumerator GetEnumerator();
}
