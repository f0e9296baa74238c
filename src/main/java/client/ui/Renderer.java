/*
 * Contract for objects that draw onto a Graphics, step, and reset.
 */
package client.ui;

import java.awt.Graphics;

public interface Renderer {
  public abstract void draw(Graphics gfx);

  public abstract void step();

  public abstract void reset();
}
