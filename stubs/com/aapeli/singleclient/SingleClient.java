package com.aapeli.singleclient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/** Stand-in for the game server's client: the scores are kept in memory, one list a game type. */
public class SingleClient {
  private final String player;
  private final HashMap scores = new HashMap();

  public SingleClient(String player) {
    this.player = player;
  }

  public synchronized void submitScore(int gameType, int score) {
    ArrayList list = (ArrayList) scores.get(Integer.valueOf(gameType));
    if (list == null) {
      list = new ArrayList();
      scores.put(Integer.valueOf(gameType), list);
    }
    list.add(Integer.valueOf(score));
    Collections.sort(list, Collections.reverseOrder());
  }

  public synchronized String[][] getTopList(int gameType, int count) {
    ArrayList list = (ArrayList) scores.get(Integer.valueOf(gameType));
    int rows = list == null ? 0 : Math.min(count, list.size());
    String[][] topList = new String[rows][];
    for (int i = 0; i < rows; i++) {
      topList[i] = new String[] {player, list.get(i).toString()};
    }
    return topList;
  }
}
