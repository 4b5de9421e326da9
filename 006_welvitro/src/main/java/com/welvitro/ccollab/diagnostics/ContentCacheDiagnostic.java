/*
 * Two diagnostic tests for the large object store. The first only reports whether the store
 * exists, with its info. The second reads every entry, recomputes its MD5 and collects mismatches
 * without changing the store. Problems gather in a list during the scan and are reported as one
 * completion at the end, with how many entries were visited. A clean scan reports only that count.
 * The second test splits its progress into 10 units for the estimate and 90 for a sub-monitor that
 * covers the scan.
 */
package com.welvitro.ccollab.diagnostics;

import com.welvitro.ccollab.datamodel.ILargeObjectStore;
import com.welvitro.utils.Hashing;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class ContentCacheDiagnostic extends AbstractTestDiagnostic {
    @Override
    public String getTitle() {
        return "Content Cache Integrity Check";
    }

    @Override
    public String getDescription() {
        return "Ensures the on-disk file content cache is present, readable, and that all content therein is properly indexed.";
    }

    public ContentCacheDiagnostic() {
        getTests().add(
                new IDiagnosticTest() {

                    @Override
                    public String getTitle() {
                        return "Found data store";
                    }

                    @Override
                    public void run(final IDiagnosticRunner runner, final IProgressMonitor progress) throws Throwable {
                        final ILargeObjectStore store = runner.getEngine().getLargeObjectStore();
                        // A null store is reported as a failure with a generic message; otherwise
                        // the store's own description text is shown.
                        if (store == null)
                            runner.registerDiagnosticCompletion(getTitle(), IDiagnosticRunner.Result.FAILURE,
                                    "internal error");
                        else
                            runner.registerDiagnosticCompletion(getTitle(), IDiagnosticRunner.Result.SUCCESS,
                                    store.getStoreInfo());
                    }

                });

        getTests().add(
                new IDiagnosticTest() {

                    @Override
                    public String getTitle() {
                        return "File content matches expected MD5 sums";
                    }

                    @Override
                    public void run(final IDiagnosticRunner runner, final IProgressMonitor progress) throws Throwable {
                        progress.beginTask(getTitle(), 100);
                        final ILargeObjectStore store = runner.getEngine().getLargeObjectStore();

                        final ILargeObjectStore.IObjectSummary estimate = store.getObjectSummaryEstimate();
                        progress.worked(10);
                        // An empty estimate counts as failure, so an empty store never reports
                        // success.
                        if (estimate.getNumObjects() == 0) {
                            runner.registerDiagnosticCompletion(getTitle(), IDiagnosticRunner.Result.FAILURE,
                                    "0 files found in content cache");
                            return;
                        }

                        // The anonymous visitor needs the failure list and counter as final
                        // locals. AtomicInteger gives it a counter it can update.
                        final ArrayList<String> failures = new ArrayList<String>();

                        final IProgressMonitor listProgress = new SubProgressMonitor(progress, 90);
                        final AtomicInteger numVisited = new AtomicInteger(0);

                        // Five units are budgeted per estimated object while each visit reports
                        // four, so done() closes the rest of the bar.
                        listProgress.beginTask("Scanning content", estimate.getNumObjects() * 5);

                        store.accept(new ILargeObjectStore.ILargeObjectVisitor() {

                            @Override
                            public boolean visit(String md5) throws IOException {
                                // Keys that are not valid MD5 names are recorded as failures
                                // without any load.
                                if (Hashing.isValidMd5(md5)) {
                                    InputStream stream = null;
                                    String computedMd5;
                                    try {
                                        stream = store.load(md5);
                                        // Missing content, possibly archived, counts as both
                                        // visited and failed, and the visit returns before
                                        // hashing.
                                        if (stream == null) {
                                            failures.add("File listed as " + md5 + " is not present, file may have been archived");
                                            numVisited.incrementAndGet();
                                            listProgress.worked(4);
                                            Thread.yield();
                                            return true;
                                        }

                                        // The whole entry is read into a byte array before
                                        // hashing, so memory use grows with the largest entry.
                                        computedMd5 = Hashing.getMD5(IOUtils.toByteArray(stream));
                                    }
                                    finally {
                                        // Closing in finally releases the stream even if reading
                                        // or hashing throws.
                                        if (stream != null) {
                                            stream.close();
                                        }
                                    }

                                    // A mismatch is only recorded, unlike the cleanup diagnostic,
                                    // which deletes the entry.
                                    if (!md5.equals(computedMd5))
                                        failures.add("File listed as " + md5 + " actually computes to " + computedMd5);
                                }
                                else {
                                    failures.add("'" + md5 + "' is not a valid cache file name.");
                                }

                                // Each visit that reaches this point adds one, so the total counts
                                // invalid names and mismatches as well as good entries.
                                numVisited.incrementAndGet();
                                listProgress.worked(4);
                                // Yielding between entries gives other threads processor time
                                // during a long scan.
                                Thread.yield();
                                return true;
                            }
                        });

                        listProgress.done();
                        // For example, 3 failures among 200 visited entries gives "3 files out of
                        // 200 didn't match:", a blank line, then the three messages on separate
                        // lines.
                        if (failures.size() > 0) {
                            runner.registerDiagnosticCompletion(getTitle(), IDiagnosticRunner.Result.FAILURE,
                                    failures.size() + " files out of " + numVisited.get() + " didn't match:\n\n"
                                            + StringUtils.join(failures.iterator(), "\n"));
                        }
                        else {
                            runner.registerDiagnosticCompletion(getTitle(), IDiagnosticRunner.Result.SUCCESS,
                                    numVisited.get() + " files scanned");
                        }

                        progress.done();
                    }

                });
    }

}
