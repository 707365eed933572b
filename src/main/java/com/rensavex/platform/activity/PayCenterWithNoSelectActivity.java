/*
 * Runs a two-step payment for the "amount" intent extra. onCreate builds a pay type list, card
 * number and password inputs shown only for jcard, and a pay button. pay() fills the shared
 * request maps and hosts, then posts the uid and amount to /ecoin. EcoinPayCallback saves the
 * returned balance and posts OrderSender to the UI thread, which sends the primary or card order
 * with OrderCallback. A card order reply is routed by its channel code to payCard, which posts the
 * order id to that channel's path. Replies arrive on HttpUtil's worker thread, so the dialog and
 * toasts are touched only through runOnUiThread.
 */
package com.rensavex.platform.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.*;

import com.rensavex.platform.adapter.PayTypeAdapter;
import com.rensavex.platform.app.ActivityStack;
import com.rensavex.platform.callback.RequestCallback;
import com.rensavex.platform.model.BaseResponse;
import com.rensavex.platform.model.CardOrderResponse;
import com.rensavex.platform.model.EcoinPayResponse;
import com.rensavex.platform.model.LoginUser;
import com.rensavex.platform.model.PayChannel;
import com.rensavex.platform.model.PayType;
import com.rensavex.platform.storage.UserStore;
import com.rensavex.platform.util.HttpUtil;
import com.rensavex.platform.util.PlatformContext;

import java.util.*;

/** Pays the game's "amount" extra by the pay type that the user picks. */
public class PayCenterWithNoSelectActivity
    extends Activity {
  /**
   * payType and position start as alipay and 0, which matches row 0 of the adapter because
   * PayType.values() begins with alipay and the adapter's selection also starts at 0.
   */
  PayType payType = PayType.alipay;
  int position;
  PayTypeAdapter payTypeAdapter;
  ListView payTypeList;
  EditText cardNoInput, cardPwdInput;
  Button payButton;
  ProgressDialog loadingDialog;
  /**
   * Rebuilt by every pay() before any request is sent, and read afterwards by OrderSender and
   * payCard.
   */
  Map<String, String> primaryParams, cardParams;
  /**
   * The hosts stay null until the first pay() sets both to settings.host, while the paths are
   * fixed.
   */
  String primaryHost, primaryPath = "/order", cardHost, cardPath = "/card";
  /**
   * A primary order reply is parsed as a plain BaseResponse, which OrderCallback's instanceof test
   * passes over, so only the card order yields a CardOrderResponse.
   */
  Class<? extends BaseResponse> primaryResponseType = BaseResponse.class,
      cardResponseType = CardOrderResponse.class;

  /**
   * Every order, primary or card, reports through a new OrderCallback on the same activity.
   */
  static void sendOrder(PayCenterWithNoSelectActivity activity, Map<String, String> params, String host,
      String path, Class<? extends BaseResponse> responseType) {
    HttpUtil.post(host, path, params, responseType, new OrderCallback(activity));
  }

  static void payByYeepay(PayCenterWithNoSelectActivity activity, CardOrderResponse order) {
    activity.payCard("/yeepay", order);
  }

  static void payByShenzhoufu(PayCenterWithNoSelectActivity activity, CardOrderResponse order) {
    activity.payCard("/shenzhoufu", order);
  }

  /**
   * Copies cardParams so that adding orderId leaves the shared map untouched; for example {uid=7,
   * amount=10, payType=jcard, cardNo=123, cardPwd=456} plus orderId=O3 is posted to cardHost +
   * "/yeepay".
   */
  private void payCard(String path, CardOrderResponse order) {
    Map<String, String> params = new HashMap<>(cardParams);
    params.put("orderId", order.getOrderId());
    // Only onSuccess is overridden, so a failure still dismisses the dialog and shows the server's
    // message through OrderCallback.
    HttpUtil.post(cardHost, path, params, BaseResponse.class, new OrderCallback(this) {
      @Override
      public void onSuccess(BaseResponse data) {
        dismissLoading();
        showMessage("支付成功");
      }
    });
  }

  /**
   * Each map is copied from the one before it. With uid 7 and amount 10, the /ecoin body has uid
   * and amount, the primary order adds payType, and the card order adds cardNo and cardPwd as
   * typed when pay is tapped. A missing uid or extra is sent as 0.
   */
  private void pay() {
    Map<String, String> ecoinParams = new HashMap<>();
    ecoinParams.put("uid", "" + UserStore.getUser(this).getUid());
    ecoinParams.put("amount", "" + getIntent().getIntExtra("amount", 0));
    primaryParams = new HashMap<>(ecoinParams);
    primaryParams.put("payType", payType.name());
    cardParams = new HashMap<>(primaryParams);
    cardParams.put("cardNo", cardNoInput.getText().toString());
    cardParams.put("cardPwd", cardPwdInput.getText().toString());
    // settings.host is read on every tap, so a change to it applies from the next payment.
    primaryHost = cardHost = PlatformContext.settings.host;
    // The dialog is shown here on the UI thread, and the callbacks close it through
    // dismissLoading.
    loadingDialog = ProgressDialog.show(this, null, "...");
    HttpUtil.post(primaryHost, "/ecoin", ecoinParams, EcoinPayResponse.class, new EcoinPayCallback(this));
  }

  /**
   * GONE hides the card inputs and also frees their space in the layout.
   */
  void onPayTypeChanged() {
    int visibility = payType == PayType.jcard ? View.VISIBLE : View.GONE;
    cardNoInput.setVisibility(visibility);
    cardPwdInput.setVisibility(visibility);
  }

  /**
   * Callbacks run on the request thread, so the dismissal is posted to the UI thread.
   */
  void dismissLoading() {
    runOnUiThread(() -> loadingDialog.dismiss());
  }

  void showMessage(String message) {
    runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
  }

  /**
   * Views are appended in call order, so the inputs sit below the list and above the pay button
   * added later.
   */
  private EditText addInput(LinearLayout layout, String hint) {
    EditText input = new EditText(this);
    input.setHint(hint);
    layout.addView(input);
    return input;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // init is tried only while initState is still 0. If initState stays at 0 or below, the
    // activity finishes.
    if (PlatformContext.settings.initState == 0) {
      PlatformContext.init(this);
    }
    if (PlatformContext.settings.initState <= 0) {
      finish();
    }
    ActivityStack.add(this);
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    // Rows follow PayType.values() order, so a row's position equals its type's ordinal.
    payTypeAdapter = new PayTypeAdapter(this, PayType.values());
    payTypeList = new ListView(this);
    payTypeList.setAdapter(payTypeAdapter);
    payTypeList.setOnItemClickListener(new PayTypeClickListener(this));
    // A height of 0 with weight 1 gives the list whatever height the inputs and button leave.
    layout.addView(payTypeList, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    cardNoInput = addInput(layout, "卡号");
    cardPwdInput = addInput(layout, "密码");
    payButton = new Button(this);
    payButton.setText("支付");
    payButton.setOnClickListener(v -> pay());
    layout.addView(payButton);
    setContentView(layout);
    // Called once the inputs exist, so they start hidden for the default alipay.
    onPayTypeChanged();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ActivityStack.remove(this);
  }

  /**
   * First-stage callback for the /ecoin request, which runs on the request thread.
   */
  static class EcoinPayCallback
    implements RequestCallback
  {
    final PayCenterWithNoSelectActivity activity;

    EcoinPayCallback(PayCenterWithNoSelectActivity activity)
    {
      this.activity = activity;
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
    
      // The user is reloaded from storage and only its balance is replaced, so the saved uid is
      // kept; for example, a reply balance of 30 is stored as 30.
      LoginUser user = UserStore.getUser(this.activity);
      user.setBalance(ecoinpay.getBalance());
      UserStore.saveUser(this.activity, user);
      // The follow-up is posted to the UI thread only after the returned balance has been written to
      // the stored user.
      this.activity.runOnUiThread(new OrderSender(this));
    }
  }

  /**
   * The second stage reads the payType, maps, hosts and paths that the activity holds when it
   * runs.
   */
  static class OrderSender
    implements Runnable
  {
    final EcoinPayCallback callback;

    OrderSender(EcoinPayCallback callback)
    {
      this.callback = callback;
    }
  
    @Override
    public void run()
    {
      // Runs on the UI thread once the new balance is saved. Every pay type except jcard passes the
      // primary request fields to sendOrder. jcard passes the card fields instead. Any other type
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
        sendOrder(this.callback.activity, this.callback.activity.primaryParams, this.callback.activity.primaryHost, this.callback.activity.primaryPath, this.callback.activity.primaryResponseType);
        break;
      case jcard: 
        sendOrder(this.callback.activity, this.callback.activity.cardParams, this.callback.activity.cardHost, this.callback.activity.cardPath, this.callback.activity.cardResponseType);
        break;
      }
    }
  }

  static class PayTypeClickListener
    implements AdapterView.OnItemClickListener
  {
    final PayCenterWithNoSelectActivity activity;

    PayTypeClickListener(PayCenterWithNoSelectActivity activity)
    {
      this.activity = activity;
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
          this.activity.payTypeList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        } else {
          this.activity.payTypeList.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        }
        this.activity.position = position;
        // Each adapter type is copied to the same PayType constant.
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
        // Re-applies the card input visibility for the new type.
        this.activity.onPayTypeChanged();
      }
    }
  }

  /**
   * Handles the replies to orders and, through payCard's subclass, failures from channel payments.
   */
  static class OrderCallback
    implements RequestCallback
  {
    final PayCenterWithNoSelectActivity activity;

    OrderCallback(PayCenterWithNoSelectActivity activity)
    {
      this.activity = activity;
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
      // payByShenzhoufu, yeepay and whyeepay both go to payByYeepay, and any other channel does nothing.
      if (data instanceof CardOrderResponse)
      {
        CardOrderResponse cardOrderData = (CardOrderResponse)data;
        // fromCode gives other for an unknown or absent code, which falls to default and sends
        // nothing further.
        switch (PayChannel.fromCode(cardOrderData.getChannelCode()))
        {
        default: 
          break;
        case shenzhoufu: 
          payByShenzhoufu(this.activity, cardOrderData);
          break;
        case yeepay: 
        case whyeepay: 
          payByYeepay(this.activity, cardOrderData);
          break;
        }
      }
    }
  }
}
