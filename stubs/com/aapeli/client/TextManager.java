package com.aapeli.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Stand-in for the host framework's text manager: the texts come from texts.properties beside it. */
public class TextManager {
  private final Properties texts = new Properties();

  public TextManager() {
    try (InputStream in = TextManager.class.getResourceAsStream("texts.properties")) {
      texts.load(in);
    } catch (IOException exception) {
      throw new IllegalStateException(exception);
    }
  }

  public String getText(String key) {
    return texts.getProperty(key, key);
  }
}
