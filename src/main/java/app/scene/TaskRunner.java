package app.scene;

/**
 * Background task executor that waits for tasks and runs them.
 */
class TaskRunner implements Runnable {
	
	final Services owner;
	
	TaskRunner(Services owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		//----------------
		//while not stopped
		//  wait for hasTask
		//  run the task
		//  task = null
		//  signal task is completed
		//----------------
		try {
			// The lock is held throughout except inside await. A task exception is logged and
			// taskDone still signals; an interrupt ends the loop.
			owner.lock.lock();
			while (!owner.stopped.get()) {
				while (owner.task == null && !owner.stopped.get()) {
					owner.hasTask.await();
				}
				if (owner.task == null) {
					continue;
				}
				try {
					owner.task.run();
				} catch (Exception e) { //don't ever break
					e.printStackTrace();
				}
				owner.task = null;
				owner.taskDone.signal();
			}
		} 
		catch (InterruptedException e) {
			//intentionally ignoring
		}
		finally {
			owner.lock.unlock();
		}
	}
}
