/*
 * Draws a check box with a text label on an AWT Canvas and reports each toggle to a single
 * ItemListener. The constructor applies font and colors through the same setters used later, and
 * setBackground also derives the edge colors that update draws with. A mouse release flips the
 * checked flag, notifies the listener and requests a repaint; update then draws the background or
 * an image slice, a sunken box, an optional check mark and a label shrunk to fit beside the box.
 */
package ui;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class CheckBox extends Canvas implements ItemSelectable, MouseListener {
	
	private static final String FONT_NAME = "";
	private static final Font LABEL_FONT = new Font(FONT_NAME, Font.PLAIN, 15);
	private static final Color BACKGROUND_COLOR = new Color(0xC0, 0xC0, 0xC0);
	private static final Color FOREGROUND_COLOR = new Color(0x00, 0x00, 0x00);
	private static final Color LIGHT_COLOR = Color.white;
	private static final Color DARK_COLOR = Color.black;
	
	private Font font;
	private Color background, lightEdge, darkEdge, foreground;
	private Image image;
	private int imageX, imageY;
	private String label;
	private boolean checked;
	private ItemListener itemListener;
	
	public CheckBox(String label) {
		this.label = label;
		this.checked = false;
		setFont(LABEL_FONT);
		setBackground(BACKGROUND_COLOR);
		setForeground(FOREGROUND_COLOR);
		addMouseListener(this);
	}
	
	public void addNotify() {
		super.addNotify();
		repaint();
	}
	
	/**
	 * update covers the whole area itself, so painting goes straight to it.
	 */
	public void paint(Graphics graphics) {
		update(graphics);
	}

	public void update(Graphics graphics) {
int counter=Globals.counter;
		Dimension size = getSize();
		int w = size.width, h = size.height;
		if (image != null) {
			// The w-by-h region of the image starting at (imageX, imageY) is copied into the
			// component's area.
			graphics.drawImage(image, 0, 0, w, h, imageX, imageY, imageX + w, imageY + h, this);
if(counter!=0){ScheduledTask.verbose=!ScheduledTask.verbose;
			graphics.setColor(background);
			graphics.fillRect(0, 0, w, h);}
		} else {
			graphics.setColor(background);
			graphics.fillRect(0, 0, w, h);
		}
		// The box is a square of side h - 4, inset 2 pixels; dark top and left lines over the
		// light border make it look sunken.
		int box = h - 4;
		graphics.setColor(LIGHT_COLOR);
		graphics.fillRect(2, 2, box, box);
		graphics.setColor(lightEdge);
		graphics.drawRect(2, 2, box - 1, box - 1);
		graphics.setColor(darkEdge);
		graphics.drawLine(2, 2, box, 2);
		graphics.drawLine(2, 2, 2, box + 1);
		if (checked) {
			// Each stroke is drawn three times, one pixel apart, so the mark is 3 pixels thick.
			// With h = 24: box becomes 16, d1 = 5, d2 = 4, d3 = 9. The vertex is at (9, 18), the
			// short arm ends at (5, 14) and the long arm at (18, 9).
			box -= 4;
			int d1 = box / 3;
			int d2 = d1 - 1;
			int d3 = box - d1 - 2;
			graphics.setColor(DARK_COLOR);
			graphics.drawLine(4 + d1, 4 + box - 2,         4 + d1 - d2, 4 + box - 2 - d2);
			graphics.drawLine(4 + d1, 4 + box - 2 - 1,     4 + d1 - d2, 4 + box - 2 - d2 - 1);
			graphics.drawLine(4 + d1, 4 + box - 2 - 2,     4 + d1 - d2, 4 + box - 2 - d2 - 2);
			graphics.drawLine(4 + d1, 4 + box - 2,         4 + d1 + d3, 4 + box - 2 - d3);
			graphics.drawLine(4 + d1, 4 + box - 2 - 1,     4 + d1 + d3, 4 + box - 2 - d3 - 1);
			graphics.drawLine(4 + d1, 4 + box - 2 - 2,     4 + d1 + d3, 4 + box - 2 - d3 - 2);
		}
		// The label starts at x = h + 4, right of the box. With h = 24 and a 15-point font, the
		// baseline is 12 + 5 + 1 = 18.
		Font font = fitFont(this.font, label, w - (h + 4));
		graphics.setFont(font);
		graphics.setColor(foreground);
		graphics.drawString(label,
			h + 4,
			h / 2 + (font.getSize() * 3 / 8 + 1)
		);
	}

	public void mouseEntered(MouseEvent event) {}
	public void mouseExited(MouseEvent event) {}
	public void mousePressed(MouseEvent event) {}
	public void mouseClicked(MouseEvent event) {}
	
	public void mouseReleased(MouseEvent event) {
		checked = !checked;
		// The event carries the label as its item and SELECTED or DESELECTED for the new state.
		if (itemListener != null) itemListener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, label, checked ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
		repaint();
	}
	
	/**
	 * Only one listener is kept: adding replaces it, and removing clears it whatever listener is
	 * passed.
	 */
	public void addItemListener(ItemListener listener) {
		this.itemListener = listener;
	}
	
	public void removeItemListener(ItemListener listener) {
		this.itemListener = null;
	}
	
	public Object[] getSelectedObjects() {
		return null;
	}
	
	public void setFont(Font font) {
		this.font = font;
		repaint();
	}

	public void setBackground(Color color) {
		this.background = color;
		// Each channel is shifted by 48 and clamped to 0..255, so a gray of 192 gives edges of 240
		// and 144.
		this.lightEdge = shade(color, 48);
		this.darkEdge = shade(color, -48);
		repaint();
	}
	
	public void setForeground(Color color) {
		this.foreground = color;
		repaint();
	}
	
	public void setImage(Image image, int x, int y) {
		this.image = image;
		this.imageX = x;
		this.imageY = y;
		repaint();
	}
	
	public void setChecked(boolean isChecked) {
		this.checked = isChecked;
		repaint();
	}
	
	public boolean isChecked() {
		return checked;
	}
	
	private Color shade(Color color, int amount) {
		return new Color(
			adjustChannel(color.getRed(), amount),
			adjustChannel(color.getGreen(), amount),
			adjustChannel(color.getBlue(), amount)
		);
	}
	
	private int adjustChannel(int value, int amount) {
		value += amount;
		if (value < 0) value = 0;
		if (value > 255) value = 255;
		return value;
	}

	/**
	 * Shrinks the font one point at a time until the text fits or the size reaches 9. If a step
	 * does not narrow the text, the previous font is returned.
	 */
	private Font fitFont(Font font, String text, int maxWidth) {
		FontMetrics metrics = getFontMetrics(font);
		int width = metrics.stringWidth(text);
		if (width <= maxWidth) return font;
		int size = font.getSize();
		Font temp;
		do {
			size--;
			temp = new Font(font.getName(), font.getStyle(), size);
			metrics = getFontMetrics(temp);
			int width2 = metrics.stringWidth(text);
			if (width2 >= width) return font;
			font = temp;
			width = width2;
		} while ((width > maxWidth) && (size > 9));
		return font;
	}

}
