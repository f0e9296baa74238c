/*
 * Pixel helpers on BufferedImage. getPixels reads every pixel as a packed ARGB int. blend writes
 * back a version in which the chosen pixels move toward one colour by amount out of 256.
 */
package ui;

import java.awt.image.BufferedImage;

public class Globals {
	
	public static int counter;
	
	public static int[] getPixels(BufferedImage image) {
		int w = image.getWidth(), h = image.getHeight();
		return image.getRGB(0, 0, w, h, null, 0, w);
	}
	
	public static void blend(BufferedImage image, int color, int amount, int[] pixels, int[] colors) {
		int[] result = new int[pixels.length];
		for (int i = 0; i < pixels.length; i++) {
			int pixel = pixels[i];
			result[i] = pixel;
			// An empty colors array blends every pixel. Otherwise only pixels whose RGB matches a
			// listed colour are blended, and alpha is ignored in the match.
			if (colors.length == 0 || contains(colors, pixel)) {
				int red = mix((pixel >> 16) & 0xFF, (color >> 16) & 0xFF, amount);
				int green = mix((pixel >> 8) & 0xFF, (color >> 8) & 0xFF, amount);
				int blue = mix(pixel & 0xFF, color & 0xFF, amount);
				result[i] = (pixel & 0xFF000000) | (red << 16) | (green << 8) | blue;
			}
		}
		int w = image.getWidth();
		image.setRGB(0, 0, w, image.getHeight(), result, 0, w);
	}
	
	private static boolean contains(int[] colors, int pixel) {
		for (int i = 0; i < colors.length; i++) {
			if ((colors[i] & 0xFFFFFF) == (pixel & 0xFFFFFF)) return true;
		}
		return false;
	}
	
	private static int mix(int from, int to, int amount) {
		// An amount of 0 keeps from, and 256 gives to. For example, 128 mixes 255 and 0 to 127.
		return (from * (256 - amount) + to * amount) >> 8;
	}

}
