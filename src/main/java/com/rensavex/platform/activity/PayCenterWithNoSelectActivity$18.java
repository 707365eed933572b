package com.rensavex.platform.activity;

import android.view.View;
import android.widget.AdapterView;

import com.rensavex.platform.model.PayType;

class PayCenterWithNoSelectActivity$18
  implements AdapterView.OnItemClickListener
{
  final PayCenterWithNoSelectActivity activity;

  PayCenterWithNoSelectActivity$18(PayCenterWithNoSelectActivity paramPayCenterWithNoSelectActivity)
  {
    this.activity = paramPayCenterWithNoSelectActivity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Tapping the row that is already selected is ignored, so onPayTypeChanged runs only when the
    // selection actually moves.
    if (this.activity.position != position)
    {
      this.activity.payTypeAdapter.selectItem(position);
      // Rows after index 4 set transcript mode 2 (always scroll) so the list scrolls to show them.
      // Rows 0 to 4 set mode 0, which disables transcript scrolling.
      if (position > 4) {
        this.activity.payTypeList.setTranscriptMode(2);
      } else {
        this.activity.payTypeList.setTranscriptMode(0);
      }
      this.activity.position = position;
      switch (this.activity.payTypeAdapter.getPayType(position))
      {
      default: 
        break;
      case alipay: 
        this.activity.payType = PayType.alipay;
        break;
      case tenpay: 
        this.activity.payType = PayType.tenpay;
        break;
      case unionpay: 
        this.activity.payType = PayType.unionpay;
        break;
      case mycardPayCard: 
        this.activity.payType = PayType.mycardPayCard;
        break;
      case jcard: 
        this.activity.payType = PayType.jcard;
        break;
      case savecard: 
        this.activity.payType = PayType.savecard;
        break;
      case creditcard: 
        this.activity.payType = PayType.creditcard;
        break;
      case weixin: 
        this.activity.payType = PayType.weixin;
        break;
      case weixin_web: 
        this.activity.payType = PayType.weixin_web;
        break;
      case wftwx: 
        this.activity.payType = PayType.wftwx;
        break;
      case alipaySDK: 
        this.activity.payType = PayType.alipaySDK;
        break;
      }
      this.activity.onPayTypeChanged();
    }
  }
}
