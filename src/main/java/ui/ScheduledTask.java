/*
 * Base class for runnable tasks that keep a state code and timing fields, guarded by lock.
 */
package ui;

public abstract class ScheduledTask implements Runnable {
	
	public static boolean verbose;
	
	final Object lock = new Object();
	int state = 0;
	long baseTime, delay = 0;
	
	protected ScheduledTask() {}
	
	public abstract void run();
	
	/**
	 * Returns whether state was 1, and always sets it to 3.
	 */
	public boolean tryCancel() {
		synchronized (lock) {
			final boolean isScheduled = (state == 1);
			state = 3;
			return isScheduled;
		}
	}
	
	public long getRemaining() {
		synchronized (lock) {
			// Both branches give baseTime minus |delay|: with baseTime 1000, a delay of 200 or
			// -200 gives 800.
			if (delay < 0) return baseTime + delay;
			return baseTime - delay;
		}
	}

}
