package com.welvitro.ccollab.database;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.welvitro.ccollab.database.ICollaboratorStoredProcedures.ApplicationStateLogEntry;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/**
 * A row of the application state log whose snapshot date the driver returns as text.
 */
class ApplicationStateLogEntryTest {

    @Test
    void snapshotTakenAtNoonKeepsItsHour() throws Exception {
        // The date arrives as text. The expected value is built in the JVM's default time zone.
        ApplicationStateLogEntry entry = new ApplicationStateLogEntry(new Object[] { "2020-01-31T12:30:00", 3, 7 });

        // Noon is the case where a 12-hour reading would turn 12:30 into 00:30.
        assertEquals(new GregorianCalendar(2020, Calendar.JANUARY, 31, 12, 30, 0).getTime(), entry.getSnapshotDate());
    }
}
