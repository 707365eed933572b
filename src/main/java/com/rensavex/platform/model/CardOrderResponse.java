/*
 * Reads the channel code and order id from a card order reply.
 */
package com.rensavex.platform.model;

public class CardOrderResponse
    extends BaseResponse {
  public String getChannelCode() {
    return json.optString("channelCode");
  }

  public String getOrderId() {
    return json.optString("orderId");
  }
}
