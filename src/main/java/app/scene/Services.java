package app.scene;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/** Worker that runs one {@link Request} at a time on its own thread ({@link TaskRunner}).
 *
 * <p>The runner holds {@link #lock} except while it waits on {@link #hasTask}, so a task is handed
 * over by taking the lock, setting {@link #task} and signalling hasTask. The runner clears task and
 * signals {@link #taskDone} when the task has run.</p>
 */
final class Services {

	final ReentrantLock lock = new ReentrantLock();
	final Condition hasTask = lock.newCondition();
	final Condition taskDone = lock.newCondition();
	final AtomicBoolean stopped = new AtomicBoolean(false);
	Runnable task = null;
	Thread worker;

	/** Starts the worker and returns once it waits for tasks. */
	void start() {
		worker = new Thread(new TaskRunner(this));
		worker.start();
		lock.lock();
		try {
			// A signal sent before the runner waits on hasTask would be lost.
			while (!lock.hasWaiters(hasTask)) {
				taskDone.await(1, TimeUnit.MILLISECONDS);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			lock.unlock();
		}
	}

	/** Hands request to the worker, after the task before it has run.
	 *
	 * @param synchronous if true, returns only once the request has run.
	 */
	void send(Request request, boolean synchronous) {
		lock.lock();
		try {
			while (task != null) {
				taskDone.await();
			}
			task = request;
			hasTask.signal();
			if (synchronous) {
				while (task != null) {
					taskDone.await();
				}
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			lock.unlock();
		}
	}

	/** Lets a task already handed over run, then ends the worker and waits for it. */
	void stop() {
		lock.lock();
		try {
			while (task != null) {
				taskDone.await();
			}
			stopped.set(true);
			// The runner waits on hasTask; the interrupt ends its loop.
			worker.interrupt();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			lock.unlock();
		}
		try {
			worker.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
