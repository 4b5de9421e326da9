/*
 * A diagnostic with one test that checks every entry of the large object store by recomputing its
 * MD5 from its content. Entries whose hash differs from their key are deleted. The error key is
 * the one exception and is left in place. Each finding goes to the runner as its own completion:
 * the store info, the approximate entry count, then one line per unreadable or deleted entry. The
 * outer monitor gives 1 unit to finding the store, 9 to the estimate and 90 to a sub-monitor for
 * the scan.
 */
package com.welvitro.ccollab.diagnostics;

import com.welvitro.ccollab.contentstore.DocumentErrorUtil;
import com.welvitro.ccollab.datamodel.ILargeObjectStore;
import com.welvitro.utils.Hashing;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class ContentCacheCleanupDiagnostic extends AbstractTestDiagnostic {
    @Override
    public String getTitle() {
        return "Content Cache Cleanup";
    }

    @Override
    public String getDescription() {
        return "Deletes improperly indexed content from the on-disk content cache";
    }

    public ContentCacheCleanupDiagnostic() {
        getTests().add(
                new IDiagnosticTest() {

                    @Override
                    public String getTitle() {
                        return "Remove invalid content";
                    }

                    @Override
                    public void run(final IDiagnosticRunner runner, final IProgressMonitor progress) throws Throwable {
                        progress.beginTask("Remove invalid content", 100);

                        final ILargeObjectStore store = runner.getEngine().getLargeObjectStore();
                        progress.worked(1);
                        // Without a store nothing can be scanned, so the test reports an internal
                        // failure and stops.
                        if (store == null) {
                            runner.registerDiagnosticCompletion("Internal Error", IDiagnosticRunner.Result.FAILURE, "Failed to find Large Object Store");
                            return;
                        }

                        runner.registerDiagnosticCompletion("Found large content store", IDiagnosticRunner.Result.SUCCESS, store.getStoreInfo());

                        final ILargeObjectStore.IObjectSummary estimate = store.getObjectSummaryEstimate();
                        progress.worked(9);

                        // An empty estimate ends the test as a failure instead of running a scan
                        // that visits nothing.
                        if (estimate.getNumObjects() == 0) {
                            runner.registerDiagnosticCompletion(getTitle(), IDiagnosticRunner.Result.FAILURE, "0 files found in content cache");
                            return;
                        }

                        runner.registerDiagnosticCompletion("Found content", IDiagnosticRunner.Result.SUCCESS, "Found about " + estimate.getNumObjects() + " MD5s");

                        final IProgressMonitor visitorProgress = new SubProgressMonitor(progress, 90);
                        // Five units are budgeted per estimated object. Each visit reports four: 3
                        // + 1 after hashing, or 4 when content is missing. The final done() calls
                        // close the bar.
                        visitorProgress.beginTask("Validating content", estimate.getNumObjects() * 5);

                        store.accept(new ILargeObjectStore.ILargeObjectVisitor() {

                            @Override
                            public boolean visit(String md5) throws IOException {
                                InputStream stream = null;
                                String actualMD5 = null;
                                try {
                                    stream = store.load(md5);
                                    // Missing content, possibly archived, is only reported and
                                    // never deleted; the scan goes on to the next key.
                                    if (stream == null) {
                                        runner.registerDiagnosticCompletion("Failed to find content for " + md5,
                                                IDiagnosticRunner.Result.FAILURE, "No content for " + md5 + ", file possibly archived");
                                        visitorProgress.worked(4);
                                        // Yielding between entries gives other threads processor
                                        // time during a long scan.
                                        Thread.yield();
                                        return true;
                                    }

                                    actualMD5 = Hashing.getMD5(stream);
                                }
                                finally {
                                    if (stream != null) {
                                        stream.close();
                                    }
                                }

                                visitorProgress.worked(3);
                                // Deletion happens only when the recomputed hash differs from the
                                // key the content is stored under.
                                if (!md5.equals(actualMD5)) {
                                    if (!md5.equals(DocumentErrorUtil.ERROR_MD5)) // this key is never deleted
                                    {
                                        // content validation failed, remove this
                                        // file
                                        store.delete(md5);
                                        // Logged as FAILURE even when the delete succeeds, so each
                                        // removed entry is reported as a problem found.
                                        runner.registerDiagnosticCompletion("Deleted invalid content for " + md5, IDiagnosticRunner.Result.FAILURE,
                                                "Actual MD5 was " + actualMD5);
                                    }
                                }

                                // This unit is reported for valid and deleted entries alike.
                                visitorProgress.worked(1);
                                Thread.yield();
                                return true;
                            }
                        });

                        visitorProgress.done();
                        progress.done();
                    }

                });
    }

}
