/*
 * Maps a channel code to a constant by exact name, so an unknown or null code gives other.
 */
package com.rensavex.platform.model;

public enum PayChannel {
  shenzhoufu, yeepay, whyeepay, other;

  public static PayChannel fromCode(String code) {
    for (PayChannel channel : values()) {
      if (channel.name().equals(code)) {
        return channel;
      }
    }
    return other;
  }
}
