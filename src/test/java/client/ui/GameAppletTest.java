/*
 * Drives a GameApplet inside a real Frame by dispatching synthetic mouse releases at its board and
 * side panel. The tests cover the level parameter, group removal and scoring, game over into the
 * top list, the new-game button and the option boxes. Setup takes the board and side panel as the
 * applet's first two children. Teardown deactivates the applet and restores GameApplet's static
 * flags, which would otherwise carry into later tests.
 */
package client.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.aapeli.client.Parameters;
import com.aapeli.client.TextManager;
import com.aapeli.singleclient.SingleClient;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GameAppletTest {
  private final SingleClient singleClient = new SingleClient("tester");
  private final GameApplet applet = new GameApplet(new TextManager(), new Parameters(), singleClient);
  private final ArrayList told = new ArrayList();
  private final Frame frame = new Frame();
  private BoardPanel board;
  private SidePanel side;

  @Before
  public void start() {
    applet.init(null, new HashMap());
    applet.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        told.add(event);
      }
    });
    board = (BoardPanel) applet.getComponent(0);
    side = (SidePanel) applet.getComponent(1);
    frame.add(applet);
    frame.setSize(640, 540);
    frame.setVisible(true);
  }

  @After
  public void stop() {
    applet.setActive(false);
    frame.dispose();
    GameApplet.soundEnabled = true;
    GameApplet.musicEnabled = true;
    GameApplet.hintsEnabled = false;
  }

  private static void release(Component component, int x, int y) {
    component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false));
  }

  @Test
  public void levelParameterSetsTheGameTypeWhoseTopListIsReadOnStart() {
    // A non-numeric value is expected to leave the game type at 0.
    applet.handleParameter("", "x");
    assertEquals(0, board.getGameType());
    applet.handleParameter("", "2");
    singleClient.submitScore(2, 40);
    singleClient.submitScore(0, 90);
    // Activating is expected to start a level-2 board with 3 + 2 = 5 colours. The top list should
    // show only the type-2 score of 40, not the 90 under type 0.
    applet.setActive(true);
    assertEquals(2, board.screen.getLevel());
    assertEquals(5, board.screen.getMode());
    assertArrayEquals(new String[][] {{"tester", "40"}}, side.topList);
  }

  @Test
  public void clicksRemoveGroupsAndTheLastOneEndsTheGameIntoTheTopList() throws Exception {
    applet.setActive(true);
    TileScreen screen = (TileScreen) board.screen;
    // Editing under the screen's lock keeps a tick or a paint from seeing the board half cleared.
    synchronized (screen) {
      for (int column = 0; column < TileScreen.COLUMNS; column++) {
        for (int row = 0; row < TileScreen.ROWS; row++) {
          screen.cells[column][row] = -1;
          screen.effects[column][row] = null;
        }
      }
      // This leaves a three-tile L of colour 0, a lone tile of colour 1 and a vertical pair of
      // colour 2.
      screen.cells[0][0] = screen.cells[1][0] = screen.cells[1][1] = 0;
      screen.cells[5][5] = 1;
      screen.cells[10][10] = screen.cells[10][11] = 2;
    }
    // A lone tile is below the two-tile minimum, so nothing changes.
    release(board, 5 * 31 + 3, 5 * 31 + 3);
    assertEquals(0, screen.score);
    assertEquals(1, screen.cells[5][5]);
    release(board, 3, 3);
    // This scores 3 * 2 = 6. The pair still remains, so there is no game over and the top list
    // stays empty.
    assertEquals(6, screen.score);
    assertEquals(-1, screen.cells[1][1]);
    assertEquals(0, side.topList.length);
    assertTrue(screen.isLocked());
    // This click arrives while the removed tiles are still fading out, so the board ignores it.
    release(board, 10 * 31 + 3, 11 * 31 + 3);
    assertEquals(6, screen.score);
    // Waits up to five seconds for the fades to end.
    for (int i = 0; i < 100 && screen.isLocked(); i++) {
      Thread.sleep(50);
    }
    release(board, 10 * 31 + 3, 11 * 31 + 3);
    // The pair adds 2 * 1 = 2, making 8. No pair is left, so the game ends and 8 is submitted.
    assertEquals(8, screen.score);
    assertTrue(screen.isDisabled());
    assertArrayEquals(new String[][] {{"tester", "8"}}, side.topList);
  }

  @Test
  public void newGameButtonDealsAFreshBoardAndTellsTheHost() {
    applet.setActive(true);
    AbstractScreen old = board.screen;
    release(side.newGameButton, 5, 5);
    assertNotSame(old, board.screen);
    assertEquals(1, told.size());
  }

  @Test
  public void optionBoxesSetTheFlags() {
    release(side.soundBox, 5, 5);
    release(side.musicBox, 5, 5);
    release(side.hintsBox, 5, 5);
    assertFalse(GameApplet.soundEnabled);
    assertFalse(GameApplet.musicEnabled);
    assertTrue(GameApplet.hintsEnabled);
  }
}
