/*
 * Fixed-size grey side panel with three option boxes, a new-game button and a painted top list.
 * The boxes start from GameApplet's static flags and report changes to the applet as their item
 * listener. The button reaches the applet only after setController. setTopList swaps in a new row
 * array and repaints.
 */
package client.ui;

import com.aapeli.client.Parameters;
import com.aapeli.client.TextManager;
import ui.CheckBox;
import ui.GradientButton;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.util.HashMap;

class SidePanel extends Panel {
  private static final Font TITLE_FONT = new Font("Dialog", Font.BOLD, 16);
  private static final Font ROW_FONT = new Font("Dialog", Font.PLAIN, 13);

  private final TextManager textManager;
  final CheckBox soundBox;
  final CheckBox musicBox;
  final CheckBox hintsBox;
  final GradientButton newGameButton;
  /**
   * Starts empty, so paint draws only the title until a list is set. Each row is {name, score}.
   */
  String[][] topList = new String[0][];

  SidePanel(Parameters parameters, HashMap params, GameApplet applet, TextManager textManager) {
    this.textManager = textManager;
    setLayout(null);
    setSize(175, 515);
    setBackground(new Color(0xC0, 0xC0, 0xC0));
    soundBox = addBox("sound", GameApplet.soundEnabled, 330, applet);
    musicBox = addBox("music", GameApplet.musicEnabled, 360, applet);
    hintsBox = addBox("hints", GameApplet.hintsEnabled, 390, applet);
    newGameButton = new GradientButton(textManager.getText("newgame"));
    newGameButton.setBounds(10, 440, 155, 40);
    add(newGameButton);
  }

  private CheckBox addBox(String key, boolean checked, int y, GameApplet applet) {
    CheckBox box = new CheckBox(textManager.getText(key));
    box.setChecked(checked);
    box.addItemListener(applet);
    box.setBounds(10, y, 155, 24);
    add(box);
    return box;
  }

  void setController(GameApplet applet) {
    newGameButton.addActionListener(applet);
  }

  boolean isSoundEnabled() {
    return soundBox.isChecked();
  }

  boolean isMusicEnabled() {
    return musicBox.isChecked();
  }

  boolean isHintsEnabled() {
    return hintsBox.isChecked();
  }

  void setTopList(String[][] rows) {
    topList = rows;
    repaint();
  }

  public void paint(Graphics g) {
    // Read once into a local so that a list swapped in by setTopList during paint cannot mix rows
    // from two arrays.
    String[][] rows = topList;
    g.setColor(Color.black);
    g.setFont(TITLE_FONT);
    g.drawString(textManager.getText("toplist"), 10, 30);
    g.setFont(ROW_FONT);
    for (int i = 0; i < rows.length; i++) {
      int y = 60 + i * 22;
      g.drawString((i + 1) + ".", 10, y);
      g.drawString(rows[i][0], 32, y);
      // Scores are right-aligned to x = 165, which is the 175-pixel width less a 10-pixel margin.
      // Rows sit 22 pixels apart from y = 60, so the fifth row is at y = 148.
      g.drawString(rows[i][1], 165 - g.getFontMetrics().stringWidth(rows[i][1]), y);
    }
  }
}
