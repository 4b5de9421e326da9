/*
 * A StreamWriter subclass that adds two package-visible int fields, _currentColumn and _width;
 * each constructor only passes its arguments on to StreamWriter.
 */
package Microsoft.VisualBasic;

import clr.compiler.ITypeable;

import system.IO.StreamWriter;

class VBStreamWriter extends StreamWriter {

	int _currentColumn;

	int _width;

        /** @Constructor
         */
        public VBStreamWriter(ITypeable self) {
		super(self);
	}


	/** @Constructor
	 */
	VBStreamWriter(String fileName) {
		super(fileName);
	}


	/** @Constructor
	 */
	VBStreamWriter(String fileName, boolean append) {
		super(fileName, append);
	}
}
