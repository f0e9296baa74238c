/*
 * Wraps an AWT TextField so that text longer than maxLength is rejected while it is typed. Each
 * key event checks the length: text that fits is stored as lastValidText, and text that is too
 * long is replaced by it. The field starts pristine, and its first focus or first getInput call
 * empties it. getInput returns the trimmed text and clears the field.
 */
package ui;

import java.awt.Color;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class LimitedTextField extends TextField implements FocusListener, KeyListener {
	
	private static final Color WHITE_COLOR = Color.white;
	private static final Color BLACK_COLOR = Color.black;
	
	private int maxLength;
	private String lastValidText;
	private boolean pristine;
	
	public LimitedTextField(int maxLength) {
		this.maxLength = maxLength;
		lastValidText = "";
		setText(lastValidText);
		pristine = true;
		setBackground(WHITE_COLOR);
		setForeground(BLACK_COLOR);
		setEditable(true);
		addFocusListener(this);
		addKeyListener(this);
	}
	
	public void focusGained(FocusEvent event) {
		if (pristine) markEdited();
		// The listener removes itself, so this clearing happens only on the first focus.
		removeFocusListener(this);
	}
	
	public void focusLost(FocusEvent event) {}
	
	public void keyPressed(KeyEvent event) {
		enforceLimit();
	}
	
	public void keyReleased(KeyEvent event) {
		enforceLimit();
	}

	public void keyTyped(KeyEvent event) {
		enforceLimit();
	}
	
	public String getInput() {
		synchronized(this) {
			if (pristine) {
				markEdited();
				return "";
			}
			String text = getText().trim();
			// If the trimmed text is still too long, the last text that fitted is returned
			// instead.
			if (text.length() > maxLength) {
				text = lastValidText;
			}
			clearText();
			return text;
		}
	}

	private void markEdited() {
		pristine = false;
		clearText();
	}
	
	private synchronized void clearText() {
		setText("");
		lastValidText = "";
	}
	
	private synchronized void enforceLimit() {
int counter=Globals.counter;
		String text = getText();
		if (text.length() <= maxLength) {
			lastValidText = text;
if(counter==0)return;
		}
		// The caret moves one place left and is clamped to the length of the restored text.
		int pos = getCaretPosition() - 1;
		int len = lastValidText.length();
		if (pos < 0) pos = 0;
		if (pos > len) pos = len;
		setText(lastValidText);
		setCaretPosition(pos);
	}

}
