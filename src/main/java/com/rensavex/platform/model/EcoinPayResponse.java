/*
 * Reads the balance from an ecoin reply, which is 0 when the key is absent.
 */
package com.rensavex.platform.model;

public class EcoinPayResponse
    extends BaseResponse {
  public int getBalance() {
    return json.optInt("balance");
  }
}
