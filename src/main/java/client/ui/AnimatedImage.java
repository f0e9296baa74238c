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
    private int phase;
    final ScreenHost owner;

    public AnimatedImage(ScreenHost host, BufferedImage bufferedImage, int mode, int counter, int color) {
    	owner = host;
    	done = false;
    	phase = 0;
    	image = bufferedImage;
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
    		return isMode1Done();

    	case 2:
    		return isMode2Done();

    	case 3:
    		return isMode3Done();

    	case 4:
    		return isMode4Done();
    	}
    	return true;
    }

    private boolean isMode4Done() {
        if (counter >= 70) {
            return true;
          }
          counter++;
          return false;
    }

    private boolean isMode3Done() {
        if (counter >= 40) {
            return true;
          }
          counter++;
          return false;
    }

    private boolean isMode1Done() {
        if (counter == 40) {
            return true;
          }
          counter++;
          return false;
    }

    private boolean isMode2Done() {
        if (counter == 40) {
            return true;
          }
          counter++;
          return false;
    }

    public void draw() {
    	boolean flag = AbstractScreen.exitRequested;
      // mode 2 skips the first highlight step and goes straight to the second
      highlight: {
        switch (mode) {
          case 1:
            break;
          case 2:
            break highlight;
          case 3: {
            int colors[] = new int[0];
            Globals.blend(image, color, 256 - (int)((256D * (double)counter) / 40D), pixels, colors);
            return;
          }
          case 4: {
            int colors2[] = new int[0];
            Globals.blend(image, color, (int)((256D * (double)counter) / 70D), pixels, colors2);
            if (flag) {
              break;
            }
            return;
          }
          default:
            return;
        }
        if (phase != 0 && (phase != 2 || counter <= 30)) {
          return;
        }
        int colors[] = {
          color
        };
        Globals.blend(image, 0xffffcc, 256, pixels, colors);
        phase++;
        if (!flag) {
          return;
        }
      }
      if (phase != 0 || counter <= 20) {
        return;
      }
      int colors[] = {
        color
      };
      Globals.blend(image, 0xffffaa, 256, pixels, colors);
      phase = 1;
      if (!flag) {
        return;
      }
      int colors3[] = new int[0];
      Globals.blend(image, color, 256 - (int)((256D * (double)counter) / 40D), pixels, colors3);
    }
}
