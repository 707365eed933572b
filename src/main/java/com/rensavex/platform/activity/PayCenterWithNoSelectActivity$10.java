package com.rensavex.platform.activity;

import com.rensavex.platform.callback.RequestCallback;
import com.rensavex.platform.model.BaseResponse;
import com.rensavex.platform.model.EcoinPayResponse;
import com.rensavex.platform.model.LoginUser;
import com.rensavex.platform.storage.UserStore;

class PayCenterWithNoSelectActivity$10
  implements RequestCallback
{
  final PayCenterWithNoSelectActivity activity;

  PayCenterWithNoSelectActivity$10(PayCenterWithNoSelectActivity paramPayCenterWithNoSelectActivity)
  {
    this.activity = paramPayCenterWithNoSelectActivity;
  }
  
  @Override
  public void onFailure(int errorCode, String errorMessage)
  {
    this.activity.dismissLoading();
    this.activity.showMessage(errorMessage);
  }
  
  @Override
  public void onSuccess(BaseResponse data)
  {
    // The cast throws ClassCastException if the response is not an EcoinPayResponse.
    EcoinPayResponse ecoinpay = (EcoinPayResponse)data;
    
    LoginUser user = UserStore.getUser(this.activity);
    user.setBalance(ecoinpay.getBalance());
    UserStore.saveUser(this.activity, user);
    // The follow-up is posted to the UI thread only after the returned balance has been written to
    // the stored user.
    this.activity.runOnUiThread(new PayCenterWithNoSelectActivity$10$1(this));
  }
}
