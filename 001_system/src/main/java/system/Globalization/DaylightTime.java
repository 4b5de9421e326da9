/*
 * Holds one daylight-saving period as a start, an end and a time delta, stored as passed and
 * returned unchanged by the getters.
 */
package system.Globalization;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.DateTime;
import system.TimeSpan;

public class DaylightTime implements Serializable {
    
    DateTime m_start ; // DateTime 
    DateTime m_end ; // DateTime
    TimeSpan m_delta ; // TimeSpan
    
    /**
     * Leaves all three fields null.
     */
    public DaylightTime(ITypeable dummy){}

    public DaylightTime(DateTime start, DateTime end, TimeSpan delta) {
        this.m_start = start;
        this.m_end = end;
        this.m_delta = delta;
    }
    
    public DateTime get_Start() {
        return this.m_start;
    }

    public DateTime get_End() {
        return m_end;
    }

    public TimeSpan get_Delta() {
        return m_delta;
    }
    
}
