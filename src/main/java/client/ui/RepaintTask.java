/*
 * Scheduled task that only asks the GameApplet to repaint.
 */
package client.ui;

import ui.ScheduledTask;

class RepaintTask extends ScheduledTask {
  private final GameApplet applet;

  RepaintTask(GameApplet applet) {
    this.applet = applet;
  }

  public void run() {
    applet.repaint();
  }
}
