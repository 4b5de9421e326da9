package system;

import clr.compiler.ITypeable;

/**
 * Releases the unmanaged resources an object holds.
 */
public interface IDisposable extends ITypeable {
    /**
     * BinaryReader and BinaryWriter close their stream here.
     */
    void Dispose();
}
