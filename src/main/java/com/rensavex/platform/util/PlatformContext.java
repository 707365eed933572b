/*
 * Shares static settings; init ignores its context and sets initState to 1, which the pay activity
 * checks.
 */
package com.rensavex.platform.util;

import android.content.Context;

public class PlatformContext {
  public static Settings settings = new Settings();

  public static class Settings {
    public int initState;
    /** The platform server's "host:port". */
    public String host = "localhost:8080";
  }

  public static void init(Context context) {
    settings.initState = 1;
  }
}
