/*
 * Blends a green pixel and a blue pixel toward red to check the colour filter and the amount scale
 * of Globals.blend.
 */
package ui;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import org.junit.Test;

public class GlobalsTest {
	
	private static int[] blend(int amount, int[] colors) {
		BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, 0x00FF00);
		image.setRGB(1, 0, 0x0000FF);
		Globals.blend(image, 0xFF0000, amount, Globals.getPixels(image), colors);
		return new int[] {image.getRGB(0, 0) & 0xFFFFFF, image.getRGB(1, 0) & 0xFFFFFF};
	}
	
	@Test
	public void blendMixesOnlyTheListedColoursOrAllWhenNoneAreListed() {
		// Only the listed green pixel turns red, and the blue one is kept.
		assertEquals(0xFF0000, blend(256, new int[] {0x00FF00})[0]);
		assertEquals(0x0000FF, blend(256, new int[] {0x00FF00})[1]);
		assertEquals(0xFF0000, blend(256, new int[0])[1]);
		// 128 of 256 moves green 255 and red 0 each to 127, giving 0x7F7F00.
		assertEquals(0x7F7F00, blend(128, new int[0])[0]);
		assertEquals(0x00FF00, blend(0, new int[0])[0]);
		assertEquals(0x0000FF, blend(0, new int[0])[1]);
	}

}
