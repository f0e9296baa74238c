/*
 * Steps a per-pixel effect on an image by a counter and applies it to the image's pixel array. The
 * caller alternates advance, which raises counter up to the mode's limit and reports when it is
 * reached, with draw, which reapplies the effect for the current counter and phase. Modes 1 to 4
 * each have their own limit and drawing. Any other mode finishes at once and draws nothing.
 */
package client.ui;

import ui.Globals;

import java.awt.image.BufferedImage;

class AnimatedImage {
    private int delay;           
    private int mode;                
    private int counter;        
    private BufferedImage image;         
    private boolean done;             
    private int pixels[];          

    private int color;
    /**
     * Tracks which highlight step draw has already applied, so each step runs only once. Mode 1
     * increments it and mode 2 sets it to 1.
     */
    private int phase;
    final ScreenHost owner;

    public AnimatedImage(ScreenHost host, BufferedImage bufferedImage, int mode, int counter, int color) {
    	owner = host;
    	done = false;
    	phase = 0;
    	image = bufferedImage;
    	// Fetched once here and reused by every draw call.
    	pixels = Globals.getPixels(bufferedImage);
    	this.mode = mode;
    	this.counter = counter;
    	this.color = color;
    }

    public void setDelay(int delay) {
    	this.delay = delay;
    }

    public BufferedImage getImage() {
    	return image;
    }

    public boolean isDone() {
    	return done;
    }

    public boolean advance() {
    	switch (mode) {
    	default:
    		break;
    	case 1:
    		return isFlashDone();

    	case 2:
    		return isHintDone();

    	case 3:
    		return isFadeInDone();

    	case 4:
    		return isFadeOutDone();
    	}
    	return true;
    }

    private boolean isFadeOutDone() {
        // Fade-out counts to 70, the same divisor draw uses, so its weight reaches 256 on the last
        // step.
        if (counter >= 70) {
            return true;
          }
          counter++;
          return false;
    }

    private boolean isFadeInDone() {
        // Fade-in counts to 40, matching the divisor of its weight in draw.
        if (counter >= 40) {
            return true;
          }
          counter++;
          return false;
    }

    private boolean isFlashDone() {
        if (counter == 40) {
            return true;
          }
          counter++;
          return false;
    }

    private boolean isHintDone() {
        if (counter == 40) {
            return true;
          }
          counter++;
          return false;
    }

    public void draw() {
    	boolean exiting = AbstractScreen.exitRequested;
      // mode 2 skips the first highlight step and goes straight to the second
      highlight: {
        switch (mode) {
          case 1:
            break;
          case 2:
            break highlight;
          case 3: {
            // Weight falls as counter rises: counter 0 gives 256, 20 gives 128 and 40 gives 0.
            Globals.blend(image, color, 256 - (int)((256D * counter) / 40D), pixels, new int[0]);
            return;
          }
          case 4: {
            // Weight rises with counter: 35 of 70 gives 128 and 70 gives 256.
            Globals.blend(image, color, (int)((256D * counter) / 70D), pixels, new int[0]);
            // With exitRequested set, mode 4 leaves the switch and goes on into the mode 1 step
            // below instead of returning.
            if (exiting) {
              break;
            }
            return;
          }
          default:
            return;
        }
        // The step is applied only when phase is 0, or when phase is 2 and counter is past 30. Any
        // other combination draws nothing this frame.
        if (phase != 0 && (phase != 2 || counter <= 30)) {
          return;
        }
        Globals.blend(image, 0xffffcc, 256, pixels, new int[] {color});
        phase++;
        // Without exitRequested, mode 1 stops here. With it, control goes on into the mode 2 step.
        if (!exiting) {
          return;
        }
      }
      // Mode 2's single step waits until counter passes 20, then runs once because phase becomes
      // 1.
      if (phase != 0 || counter <= 20) {
        return;
      }
      Globals.blend(image, 0xffffaa, 256, pixels, new int[] {color});
      phase = 1;
      if (!exiting) {
        return;
      }
      // Reached only when exitRequested is set, and it applies the mode 3 fade weight on top of
      // the step.
      Globals.blend(image, color, 256 - (int)((256D * counter) / 40D), pixels, new int[0]);
    }
}
