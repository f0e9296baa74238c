/*
 * Base panel for a game, holding a volatile active flag, one action listener and a parameter hook
 * that does nothing unless overridden.
 */
package base;

import java.awt.Panel;
import java.awt.event.ActionListener;

public abstract class BaseApplet extends Panel {
  protected volatile boolean active;
  protected ActionListener actionListener;

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public void handleParameter(String name, String value) {
  }

  /**
   * A second call replaces the first listener.
   */
  public void addActionListener(ActionListener listener) {
    actionListener = listener;
  }
}
