/*
 * Places each control by hand on a null-layout panel and wires it to print its state. A Scheduler
 * drives a TaskQueue every 300 ms that counts the progress bar down from 20, and it also runs a
 * one-shot task after one second. The bar is drawn by a canvas rather than added as a component.
 * The queue is resumed only after the frame is visible.
 */
package example;

import ui.CheckBox;
import ui.GradientButton;
import ui.LimitedTextField;
import ui.ProgressBar;
import ui.RunnableTask;
import ui.Scheduler;
import ui.TaskQueue;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** One of each control of the ui toolkit in a Frame; what they do is printed. */
public class ToolkitExample {
	
	public static void main(String[] args) {
		// With no layout manager, each setBounds below is all that places its control, and the
		// preferred size is what pack uses to size the frame.
		Panel panel = new Panel(null);
		panel.setPreferredSize(new Dimension(300, 180));
		final CheckBox box = new CheckBox("Check me");
		box.setBounds(10, 10, 200, 24);
		box.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				System.out.println("checked: " + box.isChecked());
			}
		});
		final LimitedTextField field = new LimitedTextField(8);
		field.setBounds(10, 50, 200, 26);
		GradientButton button = new GradientButton("Read the field");
		button.setBounds(10, 90, 200, 36);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				System.out.println(event.getActionCommand() + ": \"" + field.getInput() + "\"");
			}
		});
		// The canvas that paints this bar must be repainted after every setValue, or the change
		// never shows.
		final ProgressBar bar = new ProgressBar(0, 0, 30, 160);
		bar.setMax(20);
		final Canvas barCanvas = new Canvas() {
			public void paint(Graphics graphics) {
				bar.paintBar(graphics);
			}
		};
		barCanvas.setBounds(250, 10, 30, 160);
		panel.add(box);
		panel.add(field);
		panel.add(button);
		panel.add(barCanvas);
		
		Scheduler scheduler = new Scheduler();
		final TaskQueue queue = new TaskQueue(scheduler, 300);
		queue.addTask(new Runnable() {
			int value = 20;
			public void run() {
				// After twenty ticks the value is 0, and the twenty-first tick pauses the queue
				// instead of going below zero, so the bar stops at empty.
				if (value == 0) {
					queue.pause();
					return;
				}
				bar.setValue(--value);
				barCanvas.repaint();
				System.out.println("bar: " + value);
			}
		});
		scheduler.schedule(new RunnableTask(new Runnable() {
			public void run() {
				System.out.println("delayed task ran");
			}
		}), 1000);
		
		Frame frame = new Frame("ui example");
		frame.add(panel);
		frame.pack();
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
		queue.resume();
	}

}
