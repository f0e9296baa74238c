/*
 * Steps a level-0 TileScreen by calling run directly, with no scheduler. It checks the start
 * fade-in, the hover flash and the click fade-out, and collects game-over scores through the host
 * callback.
 */
package client.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aapeli.client.TextManager;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import org.junit.Test;
import ui.Globals;

public class TileScreenTest {
  private final ArrayList scores = new ArrayList();
  private final TileScreen screen = new TileScreen(new ScreenHost() {
    public void gameOver(int score) {
      scores.add(Integer.valueOf(score));
    }
  }, new TextManager(), 0);

  private void run(int steps) {
    for (int i = 0; i < steps; i++) {
      screen.run();
    }
  }

  @Test
  public void fadeInStartsAtTheBackgroundAndReachesTheTile() {
    screen.onStart();
    AnimatedImage fade = screen.effects[0][0];
    run(1);
    assertEquals(TileScreen.BACKGROUND, fade.getImage().getRGB(15, 15) & 0xFFFFFF);
    // Forty more steps are expected to finish the fade, leaving exactly the tile's pixels.
    run(40);
    assertNull(screen.effects[0][0]);
    assertArrayEquals(Globals.getPixels(screen.tiles[screen.cells[0][0]]), Globals.getPixels(fade.getImage()));
  }

  @Test
  public void hoverFlashesOnlyTheTileColourAndRemovedTilesFadeToTheBackground() {
    for (int column = 0; column < TileScreen.COLUMNS; column++) {
      for (int row = 0; row < TileScreen.ROWS; row++) {
        screen.cells[column][row] = 2;
      }
    }
    // The border pixel is expected to survive the flash, which blends only the tile's inner
    // colour.
    int border = screen.tiles[2].getRGB(0, 0);
    screen.onHover(40, 40);
    AnimatedImage flash = screen.effects[0][0];
    run(1);
    assertEquals(0xFFFFCC, flash.getImage().getRGB(15, 15) & 0xFFFFFF);
    assertEquals(border, flash.getImage().getRGB(0, 0));
    screen.onClick(40, 40);
    // One colour fills all 225 cells, so one click removes everything for 225 * 224 = 50400 points
    // and ends the game at once.
    assertEquals(225 * 224, ((Integer) scores.get(0)).intValue());
    AnimatedImage fade = screen.effects[0][0];
    // After 70 steps the fade-out still locks input, and the 71st step ends it.
    run(70);
    assertTrue(screen.isLocked());
    run(1);
    assertFalse(screen.isLocked());
    BufferedImage image = fade.getImage();
    assertEquals(TileScreen.BACKGROUND, image.getRGB(0, 0) & 0xFFFFFF);
    assertEquals(TileScreen.BACKGROUND, image.getRGB(15, 15) & 0xFFFFFF);
  }
}
