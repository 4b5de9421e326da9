package system.Security.Cryptography;

import clr.compiler.ITypeable;

import system.ClrUInt8Array;
import system.IDisposable;

/**
 * One direction (encryption or decryption) of a block cipher with its key, IV and mode.
 */
public interface ICryptoTransform extends IDisposable, ITypeable {
    /**
     * CryptoStream passes TransformBlock only whole input blocks, and sizes its output one block
     * larger than the input.
     */
    int get_InputBlockSize();

    int get_OutputBlockSize();

    /** Transforms the input bytes into output; returns the number of bytes written. */
    int TransformBlock(ClrUInt8Array inputBuffer, int inputOffset, int inputCount, ClrUInt8Array outputBuffer, int outputOffset);

    /** Transforms the last input bytes, with the padding, into a new array. */
    ClrUInt8Array TransformFinalBlock(ClrUInt8Array inputBuffer, int inputOffset, int inputCount);
}
