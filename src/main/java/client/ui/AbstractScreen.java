/*
 * Base for screens run as Runnables. It keeps an enabled flag (true on construction, with
 * isDisabled as its inverse) and gives empty defaults for run, start, click and hover, and false
 * for busy and locked. Subclasses supply drawing, mode and level.
 */
package client.ui;

import java.awt.Graphics;

public abstract class AbstractScreen implements Runnable {
  protected boolean enabled;
  /**
   * Shared by all instances; AnimatedImage and GameApplet read it to change their control flow.
   */
  public static boolean exitRequested;

  public AbstractScreen() {
    enabled = true;
  }
  
  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void run() {
  }
  public abstract int getMode();
  public boolean isBusy() {
    return false;
  }
  
  public void onStart() {
	}

  public boolean isDisabled() {
    return !enabled;
  }
  
  public void onClick(int screenX, int screenY) {
	}
  
  public void onHover(int screenX, int screenY) {
	}
  
  public boolean isLocked() {
	  return false;
  }
  
  public abstract void drawFrame(Graphics gfx, int x, int y, int width, int height);
  public abstract int getLevel();
}
