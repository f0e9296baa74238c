/*
 * Times a real Scheduler thread with sleeps, counting runs in a shared AtomicInteger, to check a
 * repeating TaskQueue, a one-shot delayed RunnableTask and cancelling. The bounds are loose
 * because sleep timing varies.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class SchedulerTest {
	
	private final Scheduler scheduler = new Scheduler();
	private final AtomicInteger runs = new AtomicInteger();
	private final Runnable counting = new Runnable() {
		public void run() {
			runs.incrementAndGet();
		}
	};
	
	@Test
	public void queueRepeatsAtItsIntervalUntilPausedAndAgainOnResume() throws Exception {
		TaskQueue queue = new TaskQueue(scheduler, 20);
		queue.addTask(counting);
		queue.resume();
		Thread.sleep(400);
		queue.pause();
		int ran = runs.get();
		// 400 ms at a 20 ms interval allows about 20 runs, and the range tolerates slow
		// scheduling.
		assertTrue("ran " + ran, ran >= 5 && ran <= 22);
		// The 60 ms wait lets a run already under way finish before the paused count is taken.
		Thread.sleep(60);
		int paused = runs.get();
		Thread.sleep(200);
		assertEquals(paused, runs.get());
		queue.resume();
		Thread.sleep(200);
		assertTrue(runs.get() > paused);
	}
	
	@Test
	public void runnableTaskRunsOnceAfterItsDelay() throws Exception {
		scheduler.schedule(new RunnableTask(counting), 150);
		Thread.sleep(50);
		assertEquals(0, runs.get());
		Thread.sleep(400);
		assertEquals(1, runs.get());
	}
	
	@Test
	public void cancelledTaskNeverRuns() throws Exception {
		RunnableTask task = new RunnableTask(counting);
		scheduler.schedule(task, 50);
		assertTrue(task.tryCancel());
		Thread.sleep(200);
		assertEquals(0, runs.get());
	}

}
