package com.rensavex.platform.activity;

class PayCenterWithNoSelectActivity$10$1
  implements Runnable
{
  final PayCenterWithNoSelectActivity$10 callback;

  PayCenterWithNoSelectActivity$10$1(PayCenterWithNoSelectActivity$10 paramPayCenterWithNoSelectActivity$10)
  {
    this.callback = paramPayCenterWithNoSelectActivity$10;
  }
  
  @Override
  public void run()
  {
    // Runs on the UI thread once the new balance is saved. Every pay type except jcard passes the
    // primary request fields to access$4700. jcard passes the card fields instead. Any other type
    // does nothing.
    switch (this.callback.activity.payType)
    {
    default: 
      break;
    case alipay: 
    case tenpay: 
    case unionpay: 
    case mycardPayCard: 
    case savecard: 
    case creditcard: 
    case weixin: 
    case weixin_web: 
    case wftwx: 
    case alipaySDK: 
      PayCenterWithNoSelectActivity.access$4700(this.callback.activity, this.callback.activity.primaryParams, this.callback.activity.primaryHost, this.callback.activity.primaryPath, this.callback.activity.primaryExtra);
      break;
    case jcard: 
      PayCenterWithNoSelectActivity.access$4700(this.callback.activity, this.callback.activity.cardParams, this.callback.activity.cardHost, this.callback.activity.cardPath, this.callback.activity.cardExtra);
      break;
    }
  }
}
