package com.rensavex.platform.activity;

import com.rensavex.platform.callback.RequestCallback;
import com.rensavex.platform.model.BaseResponse;
import com.rensavex.platform.model.CardOrderResponse;
import com.rensavex.platform.model.PayChannel;

class PayCenterWithNoSelectActivity$22
  implements RequestCallback
{
  final PayCenterWithNoSelectActivity activity;

  PayCenterWithNoSelectActivity$22(PayCenterWithNoSelectActivity paramPayCenterWithNoSelectActivity)
  {
    this.activity = paramPayCenterWithNoSelectActivity;
  }
  
  @Override
  public void onFailure(int errorCode, String errorMessage)
  {
    // The loading indicator is hidden before the server's error message is shown.
    this.activity.dismissLoading();
    this.activity.showMessage(errorMessage);
  }
  
  @Override
  public void onSuccess(BaseResponse data)
  {
    // Only CardOrderResponse is handled. The channel code picks the flow: shenzhoufu goes to
    // access$5000, yeepay and whyeepay both go to access$4900, and any other channel does nothing.
    if ((data instanceof CardOrderResponse))
    {
      CardOrderResponse cardOrderData = (CardOrderResponse)data;
      switch (PayChannel.fromCode(cardOrderData.getChannelCode()))
      {
      default: 
        break;
      case shenzhoufu: 
        PayCenterWithNoSelectActivity.access$5000(this.activity, cardOrderData);
        break;
      case yeepay: 
      case whyeepay: 
        PayCenterWithNoSelectActivity.access$4900(this.activity, cardOrderData);
        break;
      }
    }
  }
}
