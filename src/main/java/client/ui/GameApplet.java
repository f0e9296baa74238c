/*
 * Hosts the board and side panel, links their controls back to itself, and runs a loop thread that
 * redraws the board while the applet is active. init must run first, because it creates the
 * scheduler and both panels that setActive, run and the listeners use. Activation resets the
 * board, starts the loop and loads the top list, and deactivation stops the board. Side-panel
 * toggles are copied into static flags any class can read, and a level parameter is parsed into
 * the board.
 */
package client.ui;

import base.BaseApplet;
import com.aapeli.client.Parameters;
import com.aapeli.client.TextManager;
import com.aapeli.singleclient.SingleClient;
import ui.Scheduler;

import java.applet.Applet;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;

public class GameApplet extends BaseApplet
    implements Runnable, MouseListener, ActionListener,
    ItemListener {

  private BoardPanel board;
  private SidePanel sidePanel;
  public static boolean soundEnabled;
  public static boolean musicEnabled;
  public static boolean fastMode;
  public static boolean hintsEnabled;
  private TextManager textManager;
  private Parameters parameters;
  private SingleClient singleClient;
  protected Scheduler scheduler;
  /**
   * Volatile so other threads see each frame's increment.
   */
  protected volatile int frameCounter = 0;
  private RepaintTask repaintTask;
  private Thread thread;
  
  private static final String[] strings = {
    decode(""),
    decode(""),
    decode("")
  };

  // Strings are stored XOR-ed with a repeating five-value key.
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      switch (i % 5) {
        case 0: chars[i] ^= 78; break;
        case 1: chars[i] ^= 11; break;
        case 2: chars[i] ^= 16; break;
        case 3: chars[i] ^= 100; break;
        default: chars[i] ^= 116;
      }
    }
    return new String(chars).intern();
  }

  public GameApplet(TextManager textManager, Parameters parameters, SingleClient singleClient) {
    this.singleClient = singleClient;
    this.parameters = parameters;
    this.textManager = textManager;
  }

  public void init(Applet applet, HashMap params) {
    scheduler = new Scheduler();
    setLayout(null);
    sidePanel = new SidePanel(parameters, params, this, textManager);
    // The side panel sits to the right of the 465-wide board, so the whole layout is 640 by 515.
    sidePanel.setBounds(465, 0, 175, 515);
    sidePanel.setController(this);
    board = new BoardPanel(sidePanel, textManager, singleClient, scheduler);
    board.setBounds(0, 0, 465, 515);
    board.setController(this);
    board.setParameters(params);
    add(board);
    add(sidePanel);
    repaintTask = new RepaintTask(this);
    scheduler.schedule(repaintTask, 2000L);
  }

  @Override
  public void setActive(boolean active) {
    // Acts only on a real change of state, so repeated calls with the same value do nothing.
    if (active && !isActive()) {
      this.active = active;
      resetBoard();
      repaint();
      // Started after the reset and repaint, so the loop's first frame draws the reset board.
      startThread();
      loadTopList();
      if (!AbstractScreen.exitRequested) {
        return;
      }
    }
    if (!active && isActive()) {
      this.active = active;
      board.stop();
    }
  }

  private void loadTopList() {
    // Requests the top list for the board's current game type, passing 5 as the count, and hands
    // the result straight to the side panel.
    String topList[][] = singleClient.getTopList(board.getGameType(), 5);
    sidePanel.setTopList(topList);
  }

  private void resetBoard() {
    board.reset();
  }

  public void run() {
    boolean exiting = AbstractScreen.exitRequested;
    // A later startThread replaces this value, and the check below then ends the older loop, so
    // only the newest thread keeps drawing.
    thread = Thread.currentThread();
    Graphics g = board.getGraphics();
    while (true) {
      if (!active || thread != Thread.currentThread()) {
        break;
      }
      // At Integer.MAX_VALUE - 1 the next value is 0, so the counter wraps before it can overflow
      // to a negative value.
      frameCounter = (frameCounter + 1) % Integer.MAX_VALUE;
      board.update(g);
      try {
        // The short sleep and the yield let other threads run between frames. An interrupt is
        // ignored and the loop carries on.
        Thread.sleep(1L);
      } catch (InterruptedException exception) {
      }
      Thread.yield();
      if (exiting) {
        break;
      }
    }
    // The Graphics came from getGraphics, so the loop disposes it once it ends.
    g.dispose();
  }

  public void mouseClicked(MouseEvent event) {
  }

  public void mouseEntered(MouseEvent event) {
  }

  public void mouseExited(MouseEvent event) {
  }

  public void mousePressed(MouseEvent event) {
  }

  public void mouseReleased(MouseEvent event) {
  }

  public void actionPerformed(ActionEvent event) {
    board.restart();
    // Forwarded after the restart to the inherited actionListener, with this applet as source and
    // id 0.
    actionListener.actionPerformed(new ActionEvent(this, 0, strings[0]));
  }

  @Override
  public void handleParameter(String name, String value) {
    if (name.equals(strings[2])) {
      try {
        // A non-numeric value prints a message and falls back to level 0.
        board.setLevel(Integer.parseInt(value));
      } catch (NumberFormatException exception) {
        System.out.println(strings[1]);
        board.setLevel(0);
      }
    }
  }

  protected void startThread() {
    new Thread(this).start();
  }

  public void itemStateChanged(ItemEvent event) {
    // Only these three flags follow the panel's toggles; fastMode keeps its static default.
    soundEnabled = sidePanel.isSoundEnabled();
    musicEnabled = sidePanel.isMusicEnabled();
    hintsEnabled = sidePanel.isHintsEnabled();
  }
  
  static {
    soundEnabled = true;
    musicEnabled = true;
    fastMode = false;
    hintsEnabled = false;
  }
}
