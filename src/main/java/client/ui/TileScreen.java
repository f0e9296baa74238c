/*
 * Plays a same-colour group removal game on a 15 by 15 grid of 31-pixel tiles, dealing 3 + level
 * colours, capped at the seven in PALETTE. Hovering flashes a group of two or more tiles, and
 * clicking removes it. When no pair is left, the screen disables itself and reports the score to
 * its host. Each cell can carry one AnimatedImage effect, which is stepped on every run tick and
 * drawn in place of the tile until it is done. The public methods synchronize on the screen
 * because ticks, input and painting may come from different threads.
 */
package client.ui;

import com.aapeli.client.TextManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Random;

class TileScreen extends AbstractScreen {
  static final int COLUMNS = 15;
  static final int ROWS = 15;
  static final int TILE = 31;
  static final int BACKGROUND = 0x202020;
  static final int[] PALETTE = {0xD03030, 0x30A040, 0x3060D0, 0xE0C020, 0x9040C0, 0x20B0B0, 0xE07020};
  private static final Font FONT = new Font("Dialog", Font.BOLD, 18);

  private final ScreenHost host;
  private final TextManager textManager;
  private final int level;
  private final int colours;
  final BufferedImage[] tiles;
  /**
   * A colour index per [column][row], or -1 once removed. Nothing here refills or shifts removed
   * cells.
   */
  final int[][] cells = new int[COLUMNS][ROWS];
  final AnimatedImage[][] effects = new AnimatedImage[COLUMNS][ROWS];
  /**
   * Cell indices (row * COLUMNS + column) of the group last under the mouse, so a group flashes
   * only when the mouse enters it.
   */
  private ArrayList hovered = new ArrayList();
  int score;

  TileScreen(ScreenHost host, TextManager textManager, int level) {
    this.host = host;
    this.textManager = textManager;
    this.level = level;
    colours = Math.min(3 + level, PALETTE.length);
    tiles = new BufferedImage[colours];
    for (int i = 0; i < colours; i++) {
      tiles[i] = new BufferedImage(TILE, TILE, BufferedImage.TYPE_INT_RGB);
      Graphics g = tiles[i].getGraphics();
      // Halving each channel and masking with 0x7F7F7F stops shifted bits from crossing into the
      // next channel. For example, 0xD03030 gives a border of 0x681818.
      g.setColor(new Color((PALETTE[i] >> 1) & 0x7F7F7F));
      g.fillRect(0, 0, TILE, TILE);
      g.setColor(new Color(PALETTE[i]));
      g.fillRect(2, 2, TILE - 4, TILE - 4);
      g.dispose();
    }
    Random random = new Random();
    for (int column = 0; column < COLUMNS; column++) {
      for (int row = 0; row < ROWS; row++) {
        cells[column][row] = random.nextInt(colours);
      }
    }
  }

  public synchronized void onStart() {
    for (int column = 0; column < COLUMNS; column++) {
      for (int row = 0; row < ROWS; row++) {
        animate(column, row, 3);
      }
    }
  }

  public synchronized void run() {
    for (int column = 0; column < COLUMNS; column++) {
      for (int row = 0; row < ROWS; row++) {
        AnimatedImage effect = effects[column][row];
        if (effect != null) {
          effect.draw();
          if (effect.advance()) {
            effects[column][row] = null;
          }
        }
      }
    }
  }

  public synchronized void onHover(int x, int y) {
    ArrayList group = groupAt(x, y);
    // Moving within the same group finds the cell in hovered, so the flash does not restart. A
    // lone tile or an empty cell clears hovered, so re-entering the group flashes it again.
    boolean entered = group.size() >= 2 && !hovered.contains(group.get(0));
    hovered = group;
    if (entered) {
      animate(group, 1);
    }
  }

  public synchronized void onClick(int x, int y) {
    ArrayList group = groupAt(x, y);
    int n = group.size();
    if (n < 2) {
      return;
    }
    // The fade-out must be set up before the cells are cleared, because animate reads each cell's
    // colour to pick its tile.
    animate(group, 4);
    for (int i = 0; i < n; i++) {
      int index = ((Integer) group.get(i)).intValue();
      cells[index % COLUMNS][index / COLUMNS] = -1;
    }
    // For example, removing 3 tiles scores 3 * 2 = 6, so larger groups are worth more per tile.
    score += n * (n - 1);
    hovered = new ArrayList();
    ArrayList move = findMove();
    if (move.isEmpty()) {
      enabled = false;
      host.gameOver(score);
    } else if (GameApplet.hintsEnabled) {
      animate(move, 2);
    }
  }

  public synchronized boolean isLocked() {
    for (int column = 0; column < COLUMNS; column++) {
      for (int row = 0; row < ROWS; row++) {
        // Locked only while a removed cell is still fading out. Flashes on live tiles do not lock.
        if (effects[column][row] != null && cells[column][row] < 0) {
          return true;
        }
      }
    }
    return false;
  }

  public synchronized void drawFrame(Graphics gfx, int x, int y, int width, int height) {
    gfx.setColor(new Color(BACKGROUND));
    gfx.fillRect(x, y, width, height);
    for (int column = 0; column < COLUMNS; column++) {
      for (int row = 0; row < ROWS; row++) {
        int tileX = x + column * TILE, tileY = y + row * TILE;
        if (effects[column][row] != null) {
          gfx.drawImage(effects[column][row].getImage(), tileX, tileY, null);
        } else if (cells[column][row] >= 0) {
          gfx.drawImage(tiles[cells[column][row]], tileX, tileY, null);
        }
      }
    }
    int baseline = y + ROWS * TILE + 32;
    gfx.setColor(Color.white);
    gfx.setFont(FONT);
    gfx.drawString(textManager.getText("score") + " " + score, x + 10, baseline);
    if (isDisabled()) {
      String text = textManager.getText("gameover");
      gfx.drawString(text, x + width - 10 - gfx.getFontMetrics().stringWidth(text), baseline);
    }
  }

  public int getMode() {
    return colours;
  }

  public int getLevel() {
    return level;
  }

  private void animate(ArrayList group, int mode) {
    for (int i = 0; i < group.size(); i++) {
      int index = ((Integer) group.get(i)).intValue();
      animate(index % COLUMNS, index / COLUMNS, mode);
    }
  }

  // modes 1 and 2 flash the tile's own colour; 3 fades in from, and 4 out to, the background
  private void animate(int column, int row, int mode) {
    // The cell must still hold a colour, since -1 would index tiles out of bounds. The effect gets
    // its own copy of the raster, so the shared tile image is untouched.
    BufferedImage tile = tiles[cells[column][row]];
    BufferedImage copy = new BufferedImage(tile.getColorModel(), tile.copyData(null), false, null);
    int color = mode < 3 ? PALETTE[cells[column][row]] : BACKGROUND;
    effects[column][row] = new AnimatedImage(host, copy, mode, 0, color);
  }

  private ArrayList findMove() {
    for (int row = 0; row < ROWS; row++) {
      for (int column = 0; column < COLUMNS; column++) {
        // groupAt takes pixels, so each cell is probed at its top-left corner, scanning row by row
        // from the top left.
        ArrayList group = groupAt(column * TILE, row * TILE);
        if (group.size() >= 2) {
          return group;
        }
      }
    }
    return new ArrayList();
  }

  private ArrayList groupAt(int x, int y) {
    ArrayList group = new ArrayList();
    int column = x / TILE, row = y / TILE;
    if (x >= 0 && y >= 0 && column < COLUMNS && row < ROWS && cells[column][row] >= 0) {
      collect(column, row, cells[column][row], group);
    }
    return group;
  }

  private void collect(int column, int row, int colour, ArrayList group) {
    // A recursive flood fill over the four neighbours. The contains check stops revisits, and
    // recursion can go 225 calls deep when one colour fills the board.
    Integer index = Integer.valueOf(row * COLUMNS + column);
    if (column < 0 || row < 0 || column >= COLUMNS || row >= ROWS
        || cells[column][row] != colour || group.contains(index)) {
      return;
    }
    group.add(index);
    collect(column + 1, row, colour, group);
    collect(column - 1, row, colour, group);
    collect(column, row + 1, colour, group);
    collect(column, row - 1, colour, group);
  }
}
