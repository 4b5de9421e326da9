/*
 * Serializable event-data base that carries no fields; Empty is one shared instance for events
 * with no data.
 */
package system;

import clr.compiler.ITypeable;

import java.io.Serializable;

public class EventArgs extends Object implements Serializable{

	
	public EventArgs()
    {
        
    }

	public EventArgs(ITypeable itypeable)
    {
        
    }
	
	public static EventArgs Empty =new  EventArgs();

}
