package com.welvitro.scm.impl.vault;

import BrataZa.VaultDateTime;

import com.welvitro.scm.ScmUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

import system.Collections.IEnumerator;
import system.DateTime;

public class VaultUtils {

    /**
     * The converted value is in milliseconds since the Java epoch.
     */
    public static Date convertVaultDateTime(VaultDateTime dotNetTime) {
        return new Date(convertDotNetTicksToJava(dotNetTime.get_Ticks()));
    }

    /**
     * Elapsed time between java epoch (Jan 1 1970) and .NET epoch (Jan 1 0001),
     * in .NET ticks.
     */
    public static final long DOTNET_UNIX_EPOCH_INTERVAL = 621355968000000000L;

    /**
     * Number of .NET ticks in a millisecond
     */
    public static final long DOTNET_TICKS_PER_MILLISEC = 10000L;
    
    /**
     * Shifts from the .NET epoch to the Java epoch, then divides by 10000 ticks per millisecond.
     * For example, 621355968000000000 + 10000 ticks gives 1 ms. Division truncates toward zero, so
     * dates before 1970 round toward the epoch.
     */
    public static long convertDotNetTicksToJava(long ticks) {
        return (ticks - DOTNET_UNIX_EPOCH_INTERVAL) / DOTNET_TICKS_PER_MILLISEC;
    }

    /**
     * Parse a date string, formatted in the format used by .NET.
     * @param dateTimeString .NET DateTime string.
     * @return Date, or null if the string can't be parsed
     */
    public static Date parseDotNetDateString(String dateTimeString) {
        DateTime dt;
        try {
            dt = DateTime.Parse(dateTimeString);
        } catch (system.Exception e) {
              return null;
        }
        
        return new Date(convertDotNetTicksToJava(dt.get_Ticks()));
    }

    /**
     * Hunts down the Vault ping threads and interrupts them.
     * 
     * @param monitor enclosing progress monitor.
     */
    public static void shutdownPITAThreads(IProgressMonitor monitor) {
        monitor.beginTask("Enumerate system thread count", 2);

        //Find the root thread group
        ThreadGroup root, parent;
        // Climbs parent groups until none is left, so the enumeration covers every thread in the
        // JVM.
        for (root = Thread.currentThread().getThreadGroup(); (parent = root.getParent()) != null; root = parent);

        Thread[] threads = null;
        // The extra slot lets a full array be told apart from an exact fit: enumerate silently
        // drops threads past the array length.
        int numThreads = root.activeCount() + 1;
        // Does the array have room for all the threads?
        // Sadly we are racing with others.
        // Give it a few chances.
        for (int retry = 0; retry < 3; retry++) {
            threads = new Thread[numThreads];
            // From here on, numThreads holds the count actually stored, not the array size.
            numThreads = root.enumerate(threads, true);
            if (numThreads < threads.length) {
                // Success
                break;
            }
            // After three full attempts the loop gives up, and only the threads that fit are
            // processed.
            numThreads *= 2;
        }
        monitor.worked(1);

        if (threads != null) {
        	IProgressMonitor loopMonitor = new SubProgressMonitor(monitor, 1);
        	loopMonitor.beginTask("Shut down Vault ping threads", numThreads);
            for (int i = 0; i < numThreads; i++) {
                Thread thread = threads[i];
                ScmUtils.getLog().debug("found thread " + thread);
                // Threads are matched by exact name only; these names come from the set below.
                if (VAULT_PING_THREAD_NAME_SET.contains(thread.getName())) {
                    ScmUtils.getLog().debug("interrupting Vault worker thread");
                    try {
                        // An interrupt is only a request; whether a thread stops depends on how it
                        // handles interruption.
                        thread.interrupt();
                    } catch (SecurityException secEx) {
                        // Too bad
                    }
                }
                loopMonitor.worked(1);
            }
            loopMonitor.done();
        }
        monitor.done();
    }
    
    /**
     * Exact names of the Vault background ping threads that are interrupted on shutdown.
     */
    public static final Set<String> VAULT_PING_THREAD_NAME_SET = Collections.unmodifiableSet(
            new HashSet<String>(Arrays.asList(
                "EndTxPing",
                "HistoryFavoriteBeginPing",
                "HistoryBeginPing",
                "BeginLabelQueryPing",
                "GetRepositoryPropertiesPing",
                "DeleteRepositoryPing",
                "BeginLabelQueryForFolderExportPing"
            ))
        );

    /**
     * Wrap a .NET enumerator for the convenience of Java
     * generics.
     */
    public static class DotNeterator<T> implements Iterator<T> {
        private final IEnumerator enumerator;

        public DotNeterator(IEnumerator enumerator) {
            this.enumerator = enumerator;
        }

        /**
         * MoveNext advances the enumerator, so hasNext must be called exactly once before each
         * next(). Calling it twice skips an element, and next() without it returns a stale or
         * undefined element.
         */
        public boolean hasNext() {
            return enumerator.MoveNext();
        }

        @SuppressWarnings("unchecked")
        public T next() {
            return (T)enumerator.get_Current();
        }

        public void remove() {
            throw new UnsupportedOperationException("remove() not supported");
        }
    }

    /**
     * Falls back to the raw string when it is not a valid URL, so a plain host name is returned
     * unchanged.
     */
    public static String getServerPrettyName(String configA) {
        try {
            URL url = new URL(configA);
            return url.getHost();
        } catch (MalformedURLException mue) {
            return configA;
        }
    }

}
