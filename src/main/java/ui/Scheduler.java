/*
 * Runs ScheduledTasks at wall-clock times on one daemon thread that the constructor starts.
 * scheduleAt marks a task pending (state 1) under its lock and wakes the thread. The thread sleeps
 * until the earliest time, takes that task out, and runs it only if it is still pending.
 */
package ui;

import java.util.ArrayList;

public class Scheduler implements Runnable {
	
	private ArrayList queue = new ArrayList();
	
	public Scheduler() {
		Thread thread = new Thread(this);
		thread.setDaemon(true);
		thread.start();
	}
	
	public void schedule(ScheduledTask task, long delay) {
		scheduleAt(task, System.currentTimeMillis() + delay);
	}
	
	public void scheduleAt(ScheduledTask task, long time) {
		synchronized (queue) {
			synchronized (task.lock) {
				task.state = 1;
				task.baseTime = time;
			}
			// Removing first means that rescheduling a queued task changes its time instead of
			// queuing it twice.
			queue.remove(task);
			queue.add(task);
			queue.notifyAll();
		}
	}
	
	public void run() {
		while (true) {
			ScheduledTask next = null;
			synchronized (queue) {
				for (int i = 0; i < queue.size(); i++) {
					ScheduledTask task = (ScheduledTask) queue.get(i);
					if (next == null || task.baseTime < next.baseTime) next = task;
				}
				// With no task, wait(0) sleeps until scheduleAt notifies.
				long wait = next == null ? 0 : next.baseTime - System.currentTimeMillis();
				if (next == null || wait > 0) {
					try {
						queue.wait(wait);
					} catch (InterruptedException exception) {
					}
					continue;
				}
				queue.remove(next);
			}
			// The state is rechecked under the task's own lock, so a task whose state changed
			// after it was queued is skipped.
			synchronized (next.lock) {
				if (next.state != 1) continue;
				next.state = 2;
			}
			next.run();
		}
	}

}
