/*
 * Runs a list of Runnables as one repeating task and reschedules itself after every run. The queue
 * starts paused, so nothing runs until resume schedules it. Adding, removing and clearing take
 * effect on the next run.
 */
package ui;

import java.util.ArrayList;
import java.util.Iterator;

public class TaskQueue extends ScheduledTask {
	
	private ArrayList tasks;
	private Scheduler scheduler;
	private boolean clearRequested = false, paused = true;
	private long interval;
	
	public TaskQueue(Scheduler scheduler, long interval) {
		this.scheduler = scheduler;
		this.interval = interval;
		tasks = new ArrayList(200);
	}
	
	public void clearTasks() {
		// The clear happens at the start of the next run.
		clearRequested = true;
	}

	public void addTask(Runnable task) {
		synchronized (tasks) {
			tasks.add(task);
		}
	}
	
	public void removeTask(Runnable task) {
		synchronized (tasks) {
			tasks.remove(task);
		}
	}
	
	public void pause() {
		paused = true;
	}
	
	public void resume() {
		paused = false;
		scheduler.schedule(this, 0);
	}
	
	public void run() {
int counter=Globals.counter;
		if (clearRequested) {
			synchronized (tasks) {
				tasks.clear();
			}
			clearRequested = false;
		}
		// A paused run does not reschedule, so the cycle stops until resume is called.
		if (paused) return;
		ArrayList snapshot;
		synchronized (tasks) {
			// Iterating over a copy lets tasks be added or removed while others run, without
			// holding the lock.
			snapshot = (ArrayList) tasks.clone();
		}
		for (Iterator it = snapshot.iterator(); it.hasNext(); ) {
			((Runnable) it.next()).run();
if(counter!=0)break;
		}
		// The next run is requested interval after the time that getRemaining returns.
		scheduler.scheduleAt(this, getRemaining() + interval);
	}

}
