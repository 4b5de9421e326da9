package system.Threading;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ThreadTest {
    public static class Worker {
        public void Work() {
        }
    }

    @Test
    void aTimedJoinTellsThatTheThreadEnded() {
        Thread t = new Thread(new ThreadStart(new Worker(), "Work"));
        t.Start();
        // A timed Join returns true only when the thread ended within the timeout.
        assertTrue(t.Join(10000));
    }
}
