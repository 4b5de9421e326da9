package com.welvitro.progress;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Iterates a collection while reporting progress: each element gets an equal share of the monitor,
 * handed out by {@link #getIterationProgressMonitor()}; the monitor is done once the last element
 * has been passed.
 */
public final class IteratorWithProgress<T> implements Iterator<T>, Iterable<T> {

	private static final int WORK_PER_ITEM = 100;

	private final Iterator<? extends T> iterator;
	private final IProgressMonitor monitor;
	private IProgressMonitor iterationMonitor;

	private IteratorWithProgress(Iterator<? extends T> iterator, IProgressMonitor monitor) {
		this.iterator = iterator;
		this.monitor = monitor;
	}

	public static <T> IteratorWithProgress<T> getIterator(Collection<? extends T> items, String taskName, IProgressMonitor monitor) {
		// e.g. 4 items give 400 units, 100 per item.
		monitor.beginTask(taskName, items.size() * WORK_PER_ITEM);
		return new IteratorWithProgress<T>(items.iterator(), monitor);
	}

	@Override
	public boolean hasNext() {
		boolean hasNext = iterator.hasNext();
		if (!hasNext) {
			// Ends the last element's share and the whole task; a for-each loop reaches this
			// through its final hasNext call.
			finishIteration();
			monitor.done();
		}
		return hasNext;
	}

	@Override
	public T next() {
		// The previous element's share is finished first, so it counts fully even if its work
		// stopped early.
		finishIteration();
		T next = iterator.next();
		iterationMonitor = new SubProgressMonitor(monitor, WORK_PER_ITEM);
		return next;
	}

	@Override
	public void remove() {
		iterator.remove();
	}

	/**
	 * The share of the monitor for the element returned last by {@link #next()}.
	 */
	public IProgressMonitor getIterationProgressMonitor() {
		return iterationMonitor;
	}

	@Override
	public Iterator<T> iterator() {
		// Returns itself, so it can be iterated only once.
		return this;
	}

	private void finishIteration() {
		if (iterationMonitor != null) {
			iterationMonitor.done();
			iterationMonitor = null;
		}
	}
}
