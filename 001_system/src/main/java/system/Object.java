/*
 * Root base class whose two constructors only call the Java Object constructor.
 */
package system;

import clr.compiler.ITypeable;

public class Object{

		public Object(ITypeable executorArgumentHolder) {
			super();
		}

		public Object() {
			super();
		}

}
