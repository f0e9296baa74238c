/*
 * Callback a screen uses to report its final score when the game ends.
 */
package client.ui;

public interface ScreenHost {
  void gameOver(int score);
}
