/*
 * Checks the ui controls by dispatching mouse releases at (5, 5), and checks a ProgressBar by
 * painting it into a 4 by 100 image and reading column 0.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import org.junit.Test;

public class ControlsTest {
	
	private final ArrayList events = new ArrayList();
	
	private static void release(Component component) {
		component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
	}
	
	@Test
	public void checkBoxTogglesOnReleaseAndTellsItsListener() {
		CheckBox box = new CheckBox("box");
		box.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				events.add(event.getSource());
			}
		});
		// Each release is expected to toggle the box and report the change, so two releases give
		// two events.
		release(box);
		assertTrue(box.isChecked());
		release(box);
		assertFalse(box.isChecked());
		assertEquals(2, events.size());
		assertEquals(box, events.get(0));
	}
	
	@Test
	public void gradientButtonFiresItsText() {
		GradientButton button = new GradientButton("Go");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				events.add(event.getActionCommand());
			}
		});
		// The action command is expected to be the button's label.
		release(button);
		assertEquals("Go", events.get(0));
	}
	
	@Test
	public void textFieldHoldsItsLengthAndGetInputTrimsAndClears() {
		LimitedTextField field = new LimitedTextField(5);
		assertEquals("", field.getInput());
		// keyReleased is called with null to run the length check without a real key event. Text
		// longer than 5 is expected to revert to the last accepted value, ab.
		field.setText("ab");
		field.keyReleased(null);
		field.setText("abcdefg");
		field.keyReleased(null);
		assertEquals("ab", field.getText());
		field.setText(" abc ");
		field.keyReleased(null);
		// getInput is expected to trim the text and then empty the field.
		assertEquals("abc", field.getInput());
		assertEquals("", field.getText());
	}
	
	@Test
	public void progressBarPaintsItsShareAndTurnsFromGreenToRed() {
		ProgressBar bar = new ProgressBar(0, 0, 4, 100);
		bar.setMax(10);
		// With no value set, the bottom row is expected to be green.
		assertEquals(0x00FF00, paint(bar)[99]);
		bar.setValue(5);
		assertEquals(0xFFFF00, paint(bar)[99]);
		bar.setValue(4);
		int[] column = paint(bar);
		// At 4 of 10 the fill is expected to cover the bottom 40 rows, 60 to 99, with row 59 still
		// black.
		assertEquals(0, column[59]);
		assertEquals(0xFFCC00, column[60]);
		bar.setValue(1);
		assertEquals(0xFF3300, paint(bar)[99]);
		bar.setValue(0);
		assertEquals(0, paint(bar)[99]);
		// A larger max checks that the share is a ratio: 250 of 1000, a quarter, should give an
		// orange between the half and tenth colours.
		bar.setMax(1000);
		bar.setValue(250);
		assertEquals(0xFF7F00, paint(bar)[99]);
	}
	
	private static int[] paint(ProgressBar bar) {
		BufferedImage image = new BufferedImage(4, 100, BufferedImage.TYPE_INT_RGB);
		bar.paintBar(image.getGraphics());
		int[] column = new int[100];
		for (int y = 0; y < 100; y++) column[y] = image.getRGB(0, y) & 0xFFFFFF;
		return column;
	}

}
