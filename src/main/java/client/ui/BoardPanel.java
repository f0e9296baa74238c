/*
 * Canvas that hosts the current game screen. reset builds a fresh TileScreen for the stored level,
 * swaps it into a TaskQueue that ticks every 20 ms, and resumes the queue. Painting draws the
 * screen into a fixed 465x515 offscreen image and copies that image in one step. Mouse moves and
 * releases reach the screen only while it is neither disabled nor locked. On game over the score
 * is submitted under the level as game type, and the top five are shown on the side panel.
 */
package client.ui;

import com.aapeli.client.TextManager;
import com.aapeli.singleclient.SingleClient;
import ui.Scheduler;
import ui.TaskQueue;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.util.HashMap;

class BoardPanel extends Canvas implements ScreenHost, MouseListener, MouseMotionListener {
  private final SidePanel sidePanel;
  private final TextManager textManager;
  private final SingleClient singleClient;
  private final TaskQueue taskQueue;
  private final BufferedImage offscreen = new BufferedImage(465, 515, BufferedImage.TYPE_INT_RGB);
  private HashMap parameters;
  private int level;
  volatile AbstractScreen screen;

  BoardPanel(SidePanel sidePanel, TextManager textManager, SingleClient singleClient, Scheduler scheduler) {
    this.sidePanel = sidePanel;
    this.textManager = textManager;
    this.singleClient = singleClient;
    taskQueue = new TaskQueue(scheduler, 20L);
    setSize(465, 515);
    addMouseListener(this);
    addMouseMotionListener(this);
  }

  void setController(GameApplet applet) {
    addMouseListener(applet);
  }

  void setParameters(HashMap parameters) {
    this.parameters = parameters;
  }

  void setLevel(int level) {
    this.level = level;
  }

  int getGameType() {
    return level;
  }

  void reset() {
    // The new screen is built before the old one leaves the queue, so once a first reset has run,
    // screen is never null.
    AbstractScreen next = new TileScreen(this, textManager, level);
    if (screen != null) {
      taskQueue.removeTask(screen);
    }
    screen = next;
    // onStart runs before the screen joins the queue, so its start animations exist before the
    // first tick.
    next.onStart();
    taskQueue.addTask(next);
    taskQueue.resume();
  }

  void restart() {
    reset();
  }

  void stop() {
    taskQueue.pause();
  }

  public void gameOver(int score) {
    singleClient.submitScore(getGameType(), score);
    sidePanel.setTopList(singleClient.getTopList(getGameType(), 5));
  }

  public void paint(Graphics g) {
    // update is overridden to draw without clearing first, and paint delegates to it, so every
    // repaint is a single drawImage of the buffer.
    update(g);
  }

  public synchronized void update(Graphics g) {
    if (screen == null) {
      return;
    }
    Graphics og = offscreen.getGraphics();
    screen.drawFrame(og, 0, 0, offscreen.getWidth(), offscreen.getHeight());
    og.dispose();
    g.drawImage(offscreen, 0, 0, this);
  }

  private boolean accepts() {
    return screen != null && !screen.isDisabled() && !screen.isLocked();
  }

  public void mouseMoved(MouseEvent event) {
    if (accepts()) {
      screen.onHover(event.getX(), event.getY());
    }
  }

  public void mouseReleased(MouseEvent event) {
    if (accepts()) {
      screen.onClick(event.getX(), event.getY());
    }
  }

  public void mouseDragged(MouseEvent event) {
  }

  public void mouseClicked(MouseEvent event) {
  }

  public void mousePressed(MouseEvent event) {
  }

  public void mouseEntered(MouseEvent event) {
  }

  public void mouseExited(MouseEvent event) {
  }
}
