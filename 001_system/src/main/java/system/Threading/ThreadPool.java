package system.Threading;

import clr.compiler.ITypeable;
import clr.compiler.UnsignedConvert;

import java.util.ArrayList;
import java.util.LinkedList;

import system.AppDomain;
import system.ArgumentOutOfRangeException;
import system.ClrInt32;
import system.NotImplementedException;
import system.NotSupportedException;
import system.TimeSpan;

/**
 * The class ThreadPool is a simple simulation of the CIL thread pool.
 * The pool is bounded to 200 threads. Idle threads wait for a timeout of 
 * DEFAULT_IDLE_TIME + allocatedThreadsCount x IDLE_FACTOR before they end,
 * unless fewer than MIN_IDLE_THREADS threads would remain idle.
 */
public final class ThreadPool extends system.Object implements Cloneable
{

	/**
	 * DEFAULT_MAX_ALLOCATED_THREADS indicates the maximum number of 
	 * allocateted threads.
	 */
	private static final int	DEFAULT_MAX_ALLOCATED_THREADS	= 200;
	
	/**
	 * MIN_IDLE_THREADS indicates the minimum number of threads to remain idle.
	 */
	private static int			MIN_IDLE_THREADS = 0;
	
	/**
	 * DEFAULT_IDLE_TIME indicates the amount of milliseconds a thread should
	 * wait for an idle event
	 */
	private static final double	DEFAULT_IDLE_TIME				= 1000;
	
	/**
	 * IDLE_FACTOR indicates the amount of milliseconds a thread should
	 * wait more for each allocated thread.
	 */
	private static final double	IDLE_FACTOR						= 100;

	static ArrayList			workerThreads					= new ArrayList();

	/** 
	 * idleThreads contains the idle threads
	 */
	static ArrayList			idleThreads						= new ArrayList();

	/**
	 * requestsQueue contains the requests for the threads
	 */
	static LinkedList			requestsQueue					= new LinkedList();

	/**
	 * allocatedThreadsCount contains the number of allocated threads
	 */
	private static int			allocatedThreadsCount			= 0;
	
	/**
	 * openedThreadsCount contains the number of threads started so far
	 */
	private static int			openedThreadsCount				= 0;

	public ThreadPool(ITypeable instance)
	{
	}

	/**
	 * WorkerThread objects can only be instantiated privately in 
	 * the ThreadPool class.
	 */
	private static class WorkerThread
		extends java.lang.Thread
	{

		/**
		 * lock contains the lock object on which thread creation is 
		 * synchronized.
		 */
		private Object		lock;
		
		/**
		 * userRequest contains the current request to handle.
		 */
		private Object[]	userRequest;

		public WorkerThread(ITypeable instance)
		{
		}

		/**
		 * constructor for a WorkerThread
		 */
		WorkerThread(Object lock)
		{
			this.lock = lock;
			userRequest = null;
		}

		/**
		 * stores a thread request for this thread.
		 */
		public void setRequest(Object[] request)
		{
			synchronized (this)
			{
				userRequest = request;
			}
		}

		/**
		 * thread algorithm
		 */
		public void run()
		{
			do
			{
				// The labelled block lets break dequeued skip the idle wait and fall through to
				// run the request just taken from the queue.
				dequeued:
				if (userRequest == null)
				{
					synchronized (lock)
					{
						// test if there are more request in the queue
						if (!requestsQueue.isEmpty())
						{
							userRequest =
								(Object[]) requestsQueue.removeFirst();
							// continue in the method
							break dequeued;
						}
					}
					// else, wait the idle time
					try
					{
						// The thread registers as idle before waiting so that putRequest can hand
						// it a request directly instead of starting a new thread.
						synchronized( lock)
						{
							idleThreads.add(this);
						}
						synchronized( this)
						{
							// The wait grows with pool size. With 5 allocated threads it is 1000 +
							// 100 × 5 = 1500 ms.
							this.wait(
									(long) (DEFAULT_IDLE_TIME +
									IDLE_FACTOR* allocatedThreadsCount ));
						}
					}
					catch (InterruptedException e)
					{
						// An interrupt ends the thread and gives its slot in allocatedThreadsCount
						// back.
						synchronized (lock)
						{
							allocatedThreadsCount--;
							idleThreads.remove(this);
						}
						return; 
					}
					// This runs after either a notify or a timeout. putRequest may already have
					// removed this thread; removing an absent element leaves the list unchanged.
					synchronized (lock)
					{
						idleThreads.remove(this);
						// test again if there are more request in the queue
						if ((userRequest != null) ||
							(!requestsQueue.isEmpty()) ||
							(idleThreads.size() < MIN_IDLE_THREADS) )
						{
							// skip the decrementation
							continue;
						}

						// The thread ends only when no work is pending and at least
						// MIN_IDLE_THREADS other threads stay idle. The continue above restarts
						// the loop without this decrement.
						allocatedThreadsCount--;
						// end the thread
						return;
					}
				}

				// Request layout, built in putRequest: [0] callback, [1] state, [2] AppDomain of
				// the queuing thread.
				WaitCallback method = (WaitCallback) userRequest[0];
				if (method != null)
				{
					// The callback runs under the AppDomain of the thread that queued it, which is
					// cleared again afterwards.
					Thread.setAppDomain((AppDomain)userRequest[2]);
					boolean completed = false;
					try
					{
						method.Invoke(userRequest[1]);
						completed = true;
					}
					finally
					{
						Thread.cleanAppDomain();
						if (!completed)
						{
							synchronized (lock)
							{
								allocatedThreadsCount--;
							}
						}
					}
				}
				// With the request cleared, the next pass looks for queued work or goes idle.
				setRequest(null);
			}
			while (true);
		}

	}

	/** dummy constructor */
	private ThreadPool()
	{
	}

	/** 
	 * Not supported; always throws NotImplementedException.
	 */
	public static boolean BindHandle (int osHandle)
	{
		throw new NotImplementedException(
			"The method BindHandle in class ThreadPool is not supported");
	}
	
	/** 
	 * Queues a method for execution. The method executes when a thread pool 
	 * thread becomes available.
	 * The state information (param) for the method to be executed.
	 */
	public static boolean QueueUserWorkItem (WaitCallback callBack, Object state)
	{
		return putRequest(callBack, state);
	}
	
	public static boolean QueueUserWorkItem (WaitCallback callBack)
	{
		return QueueUserWorkItem(callBack, (Object)null);
	}
	
	public static boolean UnsafeQueueUserWorkItem(
		WaitCallback callBack, Object state)
	{
		throw new NotImplementedException(
			"The method UnsafeQueueUserWorkItem in class ThreadPool is not supported");
	}
	
	public static RegisteredWaitHandle RegisterWaitForSingleObject(
		WaitHandle waitObject,
		WaitOrTimerCallback callBack,
		Object state,
		long millisecondsTimeOutInterval,
		boolean executeOnlyOnce)
	{
		// Accepted range is -1 (Timeout.Infinite) through Int32.MaxValue. Below -1 throws
		// ArgumentOutOfRangeException; above the maximum throws NotSupportedException.
		if( millisecondsTimeOutInterval < -1)
			throw new ArgumentOutOfRangeException("timeout", "timeout < -1");
		if( millisecondsTimeOutInterval > 2147483647L )
			throw new NotSupportedException(
				"Timeout is too big. Maximum is Int32.MaxValue" );
		RegisteredWaitHandle waiter = new RegisteredWaitHandle( waitObject, callBack,
											state, millisecondsTimeOutInterval, executeOnlyOnce );
		// The wait runs on a pool thread through the handle's "Wait" method, so it occupies one
		// worker while Wait runs.
		QueueUserWorkItem( new WaitCallback( waiter, "Wait" ), null );

		return waiter;
	}

	public static RegisteredWaitHandle RegisterWaitForSingleObject$LSystem_Threading_RegisteredWaitHandle$$$ThreadPool$LSystem_Threading_WaitHandle$$LSystem_Threading_WaitOrTimerCallback$$LSystem_Object$$IZ$(
		WaitHandle waitObject,
		WaitOrTimerCallback callBack,
		Object state,
		int millisecondsTimeOutInterval,
		boolean executeOnlyOnce)
	{
		// The int is widened to long, so -1 stays -1 and still means infinite.
		return RegisterWaitForSingleObject(
				waitObject,
				callBack,
				state,
				(long) millisecondsTimeOutInterval,
				executeOnlyOnce);
	}

	public static RegisteredWaitHandle RegisterWaitForSingleObject(
		WaitHandle waitObject,
		WaitOrTimerCallback callBack,
		Object state,
		TimeSpan timeout,
		boolean executeOnlyOnce)
	{
		return RegisterWaitForSingleObject(
				waitObject,
				callBack,
				state, 
				UnsignedConvert.toLong(timeout.get_TotalMilliseconds()),
				executeOnlyOnce);
	}

	// the timeout is an unsigned 32 bit value
	public static RegisteredWaitHandle RegisterWaitForSingleObject$LSystem_Threading_RegisteredWaitHandle$$$ThreadPool$LSystem_Threading_WaitHandle$$LSystem_Threading_WaitOrTimerCallback$$LSystem_Object$$UIZ$(
		WaitHandle waitObject,
		WaitOrTimerCallback callBack,
		Object state,
		int millisecondsTimeOutInterval,
		boolean executeOnlyOnce)
	{
		return RegisterWaitForSingleObject(
				waitObject,
				callBack,
				state,
				UnsignedConvert.toULong(millisecondsTimeOutInterval),
				executeOnlyOnce);
	}
	
	public static RegisteredWaitHandle UnsafeRegisterWaitForSingleObject$LSystem_Threading_RegisteredWaitHandle$$$Class1$LSystem_Threading_WaitHandle$$LSystem_Threading_WaitOrTimerCallback$$LSystem_Object$$UIZ$(
		WaitHandle waitObject,
		WaitOrTimerCallback callBack,
		Object state,
		int millisecondsTimeOutInterval,
		boolean executeOnlyOnce)
	{
		throw new NotImplementedException(
			"The method UnsafeRegisterWaitForSingleObject in class ThreadPool is not supported");
	}

	public static RegisteredWaitHandle UnsafeRegisterWaitForSingleObject$LSystem_Threading_RegisteredWaitHandle$$$Class1$LSystem_Threading_WaitHandle$$LSystem_Threading_WaitOrTimerCallback$$LSystem_Object$$IZ$(
		WaitHandle waitObject,
		WaitOrTimerCallback callBack,
		Object state,
		int millisecondsTimeOutInterval,
		boolean executeOnlyOnce)
	{
		throw new NotImplementedException(
			"The method UnsafeRegisterWaitForSingleObject in class ThreadPool is not supported");
	}
	
	public static RegisteredWaitHandle UnsafeRegisterWaitForSingleObject(
		WaitHandle waitObject,
		WaitOrTimerCallback callBack,
		Object state,
		long millisecondsTimeOutInterval,
		boolean executeOnlyOnce)
	{
		throw new NotImplementedException(
			"The method UnsafeRegisterWaitForSingleObject in class ThreadPool is not supported");
	}

	public static RegisteredWaitHandle UnsafeRegisterWaitForSingleObject(
		WaitHandle waitObject,
		WaitOrTimerCallback callBack,
		Object state,
		TimeSpan millisecondsTimeOutInterval,
		boolean executeOnlyOnce)
	{
		throw new NotImplementedException(
			"The method UnsafeRegisterWaitForSingleObject in class ThreadPool is not supported");
	}
	
	/**
	 * puts a request in the thread pool
	 */
	private static boolean putRequest(WaitCallback workItem, Object state)
	{
		// The caller's AppDomain is captured now, while still on the caller's thread.
		Object[] userRequest = { workItem, state, Thread.getAppDomain() };
		// This is the same monitor every worker uses as its lock, so the lists and counters change
		// only under it.
		synchronized (requestsQueue)
		{
			if (!idleThreads.isEmpty())
			{
				// The most recently idled thread is taken. Removing it from idleThreads stops a
				// second request being handed to the same thread.
				WorkerThread t =
					(WorkerThread) idleThreads.remove(idleThreads.size() - 1);
				// notify requires t's monitor, which is the monitor the worker waits on.
				synchronized( t)
				{
					t.setRequest(userRequest);
					t.notify();
				}
			}
			else
			{
				// At most 200 threads are started. After that, requests queue until a worker
				// finishes its current one.
				if (allocatedThreadsCount < DEFAULT_MAX_ALLOCATED_THREADS)
				{
					WorkerThread t = new WorkerThread(requestsQueue);
					t.setRequest(userRequest);
					t.setDaemon(true);
					t.start();
					allocatedThreadsCount++;
					// Never decremented, so this counts every thread ever started.
					openedThreadsCount++;
				}
				else
				{
					// add the request at the end of the queue
					requestsQueue.addLast(userRequest);
					// and return
				}
			}
		}
		// Always true: a full pool queues the request instead of rejecting it.
		return true;
	}

	/**
	 * Retrieves the number of requests to the thread pool that can be
	 * active concurrently.
	 *
	 * @param workerThreads receives the number of worker threads not busy
	 * @param completionPortThreads receives the number of threads started so far
	 */
	public static void GetAvailableThreads(
		ClrInt32 workerThreads,
		ClrInt32 completionPortThreads)
	{
		// Busy threads are allocated minus idle. Example: 10 allocated, 3 idle gives 200 - 7 =
		// 193.
		workerThreads.setValue(
			DEFAULT_MAX_ALLOCATED_THREADS
				 - (allocatedThreadsCount - idleThreads.size()) );
		completionPortThreads.setValue(0);
		// Reports the cumulative number of started threads, not completion-port threads.
		completionPortThreads.setValue(openedThreadsCount);
	}

	/**
	 * Retrieves the number of requests to the thread pool that can be
	 * active concurrently. All requests above that number remain queued
	 * until thread pool threads become available.
	 *
	 * @param workerThreads receives the maximum worker threads in the pool
	 * @param completionPortThreads will always be set to zero
	 */
	public static void GetMaxThreads(ClrInt32 workerThreads,
			ClrInt32 completionPortThreads)
	{
		workerThreads.setValue(DEFAULT_MAX_ALLOCATED_THREADS);
		completionPortThreads.setValue(0);
	}

	/**
	 * Sets the minimum number of threads to remain idle.
	 *
	 * @param workerThreads the minimum number of idle worker threads
	 * @param completionPortThreads ignored
	 *
	 * @return  
	 *  <p>
	 *  This method returns <code>true</code> if workerThreads lies between 0 and
	 *  DEFAULT_MAX_ALLOCATED_THREADS and was set; otherwise, <code>false</code>.
	 *  </p>
	 */
	public static boolean SetMinThreads(int workerThreads, int completionPortThreads)
	{
		// Valid range is 0 to 200 inclusive; completionPortThreads is ignored. Raising the value
		// only keeps idle threads from exiting and does not start new ones.
		if( !(0 <= workerThreads && workerThreads <= DEFAULT_MAX_ALLOCATED_THREADS) )
			return false;
		MIN_IDLE_THREADS = workerThreads;
		return true;
	}

	/**
	 * Retrieves the minimum number of threads to remain idle.
	 *
	 * @param workerThreads receives the minimum number of idle worker threads
	 * @param completionPortThreads will always be set to zero
	 */
	public static void GetMinThreads(ClrInt32 workerThreads,
			ClrInt32 completionPortThreads)
	{
		workerThreads.setValue(MIN_IDLE_THREADS);
		completionPortThreads.setValue(0);
	}

}
