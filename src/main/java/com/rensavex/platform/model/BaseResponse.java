/*
 * Holds the reply JSON passed to parse, which subclass getters read.
 */
package com.rensavex.platform.model;

import org.json.JSONObject;

/** A server reply, whose fields subclasses read. */
public class BaseResponse {
  protected JSONObject json;

  public void parse(JSONObject json) {
    this.json = json;
  }
}
