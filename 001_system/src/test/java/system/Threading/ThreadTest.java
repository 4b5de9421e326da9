package system.Threading;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import system.AsyncCallback;
import system.IAsyncResult;

class ThreadTest {
    public static class Worker {
        public void Work() {
        }
    }

    public static class FailingWorker {
        public final CountDownLatch done = new CountDownLatch(1);

        public void Work() {
            throw new IllegalStateException("fails");
        }

        public void Done(IAsyncResult result) {
            done.countDown();
        }
    }

    @Test
    void aTimedJoinTellsThatTheThreadEnded() {
        Thread t = new Thread(new ThreadStart(new Worker(), "Work"));
        t.Start();
        assertTrue(t.Join(10000));
    }

    @Test
    void anAsyncCallWhoseTargetThrowsStillCompletes() throws InterruptedException {
        FailingWorker worker = new FailingWorker();
        IAsyncResult result = new ThreadStart(worker, "Work").BeginInvoke(new AsyncCallback(worker, "Done"), null);
        assertTrue(result.get_AsyncWaitHandle().WaitOne(10000));
        assertTrue(result.get_IsCompleted());
        assertTrue(worker.done.await(10, TimeUnit.SECONDS));
    }
}
