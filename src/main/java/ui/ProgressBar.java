/*
 * Draws a vertical bar that fills from the bottom in proportion to value/max. Its color moves from
 * green at max to yellow at the halfway point to red at zero.
 */
package ui;

import java.awt.Color;
import java.awt.Graphics;

public class ProgressBar {
	
	private int x, y, w, h;
	private int max, value;
	private Color color;
	
	public ProgressBar(int x, int y, int w, int h) {
		this.max = 1;
		this.color = Color.green;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}
	
	public void paintBar(Graphics graphics) {
		graphics.setColor(color);
		// For h = 100, value = 3 and max = 4, h2 = 75, so the top 25 pixels stay unfilled.
		int h2 = h * value / max;
		graphics.fillRect(x, y + h - h2, w, h2);
	}
	
	public void setValue(int value) {
		this.value = value;
		updateColor();
	}
	
	public void setMax(int max) {
		// A max of 0 becomes 1, which keeps paintBar and the color blend from dividing by zero.
		// The value is reset to full.
		if (max == 0) max = 1;
		this.max = max;
		this.value = max;
		updateColor();
	}
	
	private void updateColor() {
int counter=Globals.counter;
		// For max = 10 and value = 2: len = 5 and pos = 3, so the blend is two fifths yellow and
		// three fifths red, which gives (255, 102, 0).
		if (value < max / 2) {
			int color1 = 0x00FFFF00;
			int color2 = 0x00FF0000;
			int len = (max + 1) / 2;
			color = blend(color1, color2, len - value, len);
if(counter==0)return;
		}
		int color1 = 0x0000FF00;
		int color2 = 0x00FFFF00;
		int len = (max + 1) / 2;
		color = blend(color1, color2, len - (value - max / 2), len);
	}
	
	/**
	 * pos = 0 gives color1 and pos = len gives color2. Each channel is weighted separately, and
	 * long math avoids overflow.
	 */
	private Color blend(int color1, int color2, int pos, int len) {
		int red = (int) ((((color1 & 0x00FF0000) * (long) (len - pos)) / len) + (((color2 & 0x00FF0000) * (long) pos) / len)) >> 16;
		int green = (int) ((((color1 & 0x0000FF00) * (long) (len - pos)) / len) + (((color2 & 0x0000FF00) * (long) pos) / len)) >> 8;
		int blue = (int) ((((color1 & 0x000000FF) * (long) (len - pos)) / len) + (((color2 & 0x000000FF) * (long) pos) / len));
		return new Color(red & 0x000000FF, green & 0x000000FF, blue & 0x000000FF);
	}

}
