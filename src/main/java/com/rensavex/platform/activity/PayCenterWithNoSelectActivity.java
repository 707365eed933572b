package com.rensavex.platform.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import com.rensavex.platform.adapter.PayTypeAdapter;
import com.rensavex.platform.app.ActivityStack;
import com.rensavex.platform.model.*;
import com.rensavex.platform.storage.UserStore;
import com.rensavex.platform.util.HttpUtil;
import com.rensavex.platform.util.PlatformContext;

import java.util.*;

/** Pays the game's "amount" extra by the pay type that the user picks. */
public class PayCenterWithNoSelectActivity
    extends Activity {
  PayType payType = PayType.alipay;
  int position;
  PayTypeAdapter payTypeAdapter;
  ListView payTypeList;
  EditText cardNoInput, cardPwdInput;
  Button payButton;
  ProgressDialog loadingDialog;
  Map<String, String> primaryParams, cardParams;
  String primaryHost, primaryPath = "/order", cardHost, cardPath = "/card";
  Class<? extends BaseResponse> primaryExtra = BaseResponse.class, cardExtra = CardOrderResponse.class;

  static void access$4700(PayCenterWithNoSelectActivity activity, Map<String, String> params, String host,
      String path, Class<? extends BaseResponse> extra) {
    HttpUtil.post(host, path, params, extra, new PayCenterWithNoSelectActivity$22(activity));
  }

  static void access$4900(PayCenterWithNoSelectActivity activity, CardOrderResponse order) {
    activity.payCard("/yeepay", order);
  }

  static void access$5000(PayCenterWithNoSelectActivity activity, CardOrderResponse order) {
    activity.payCard("/shenzhoufu", order);
  }

  private void payCard(String path, CardOrderResponse order) {
    Map<String, String> params = new HashMap<>(cardParams);
    params.put("orderId", order.getOrderId());
    HttpUtil.post(cardHost, path, params, BaseResponse.class, new PayCenterWithNoSelectActivity$22(this) {
      @Override
      public void onSuccess(BaseResponse data) {
        dismissLoading();
        showMessage("支付成功");
      }
    });
  }

  private void pay() {
    Map<String, String> ecoinParams = new HashMap<>();
    ecoinParams.put("uid", "" + UserStore.getUser(this).getUid());
    ecoinParams.put("amount", "" + getIntent().getIntExtra("amount", 0));
    primaryParams = new HashMap<>(ecoinParams);
    primaryParams.put("payType", payType.name());
    cardParams = new HashMap<>(primaryParams);
    cardParams.put("cardNo", cardNoInput.getText().toString());
    cardParams.put("cardPwd", cardPwdInput.getText().toString());
    primaryHost = cardHost = PlatformContext.settings.host;
    loadingDialog = ProgressDialog.show(this, null, "...");
    HttpUtil.post(primaryHost, "/ecoin", ecoinParams, EcoinPayResponse.class, new PayCenterWithNoSelectActivity$10(this));
  }

  void onPayTypeChanged() {
    int visibility = payType == PayType.jcard ? View.VISIBLE : View.GONE;
    cardNoInput.setVisibility(visibility);
    cardPwdInput.setVisibility(visibility);
  }

  void dismissLoading() {
    runOnUiThread(() -> loadingDialog.dismiss());
  }

  void showMessage(String message) {
    runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
  }

  private EditText addInput(LinearLayout layout, String hint) {
    EditText input = new EditText(this);
    input.setHint(hint);
    layout.addView(input);
    return input;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(1);
    getWindow().setFlags(1024, 1024);
    if (PlatformContext.settings.initState == 0) {
      PlatformContext.init(this);
    }
    if (PlatformContext.settings.initState <= 0) {
      finish();
    }
    ActivityStack.add(this);
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    payTypeAdapter = new PayTypeAdapter(this, PayType.values());
    payTypeList = new ListView(this);
    payTypeList.setAdapter(payTypeAdapter);
    payTypeList.setOnItemClickListener(new PayCenterWithNoSelectActivity$18(this));
    layout.addView(payTypeList, new LinearLayout.LayoutParams(-1, 0, 1));
    cardNoInput = addInput(layout, "卡号");
    cardPwdInput = addInput(layout, "密码");
    payButton = new Button(this);
    payButton.setText("支付");
    payButton.setOnClickListener(v -> pay());
    layout.addView(payButton);
    setContentView(layout);
    onPayTypeChanged();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ActivityStack.remove(this);
  }
}
