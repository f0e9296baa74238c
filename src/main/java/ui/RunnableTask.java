/*
 * Adapts a plain Runnable so it can be run as a ScheduledTask.
 */
package ui;

public class RunnableTask extends ScheduledTask {
	
	private Runnable task;
	
	public RunnableTask(Runnable task) {
		this.task = task;
	}

	public void run() {
		task.run();
	}

}
