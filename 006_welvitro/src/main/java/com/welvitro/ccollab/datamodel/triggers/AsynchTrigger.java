/*
 * Runs a wrapped trigger on a background thread. The inherited trigger field is set to a
 * TriggerStreamWriter that writes calls through an ObjectOutputStream into a pipe, and a reader
 * thread reads them back and replays them on the target trigger. The reader drains the pipe and
 * then sleeps one second, for as long as the thread field is set. close clears that field and
 * interrupts the thread until it ends.
 */
package com.welvitro.ccollab.datamodel.triggers;

import com.welvitro.ccollab.datamodel.Engine;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

public final class AsynchTrigger extends TriggerWrapper {

  public AsynchTrigger(final Engine targetEngine, final ITriggers targetTrigger) {
    try {
      // the pipe must stay open for the lifetime of the reader thread
      final PipedInputStream input = new PipedInputStream();
      final PipedOutputStream output = new PipedOutputStream(input);

      // The ObjectOutputStream is built here, before the reader starts, because its constructor
      // writes the stream header that the reader's ObjectInputStream constructor waits to read.
      trigger = new TriggerStreamWriter(new ObjectOutputStream(output));

      thread = new Thread() {
        @Override
        public void run() {
          TriggerStreamReader reader = null;
          try {
            reader = new TriggerStreamReader(targetEngine, targetTrigger, new ObjectInputStream(input));
            // The field is re-read on each pass, which is how close ends this loop once it sets
            // the field to null.
            while (thread != null) {
              while (reader.isReady()) {
                reader.processOne();
              }
              Thread.sleep(1000L);
            }
          } catch (IOException e) {
            targetEngine.getLog().error("error in asynchronous trigger", e);
          } catch (InterruptedException e) {
            targetEngine.getLog().info("asynchronous trigger interrupted", e);
            try {
              while (reader != null && reader.isReady()) {
                reader.processOne();
              }
            } catch (Exception ex) {
              targetEngine.getLog().error("error in asynchronous trigger", ex);
            }
          }
        }
      };
      thread.start();
    } catch (IOException e) {
      targetEngine.getLog().error("error in asynchronous trigger", e);
    }
  }

  @Override
  public synchronized void close() {
    // close interrupts the thread every 100 ms until it has exited, so it returns only after the
    // reader has finished draining.
    Thread t = thread;
    thread = null;
    try {
      while (t.isAlive()) {
        t.interrupt();
        Thread.sleep(100L);
      }
    } catch (InterruptedException e) {

    }
  }

  private Thread thread;

}
