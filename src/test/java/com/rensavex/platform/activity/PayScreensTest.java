/*
 * Robolectric tests that drive the pay screen against an in-process PlatformServer. Each test
 * gives uid "7" a balance of 30, points settings.host at the server, saves user 7 and launches the
 * activity with amount 10. pay() reads each payment's result as the latest toast text.
 */
package com.rensavex.platform.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.rensavex.platform.model.*;
import com.rensavex.platform.storage.UserStore;
import com.rensavex.platform.util.PlatformContext;
import com.rensavex.platform.view.WebPageView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import server.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {
  PlatformServer server;
  PayCenterWithNoSelectActivity activity;

  @Before
  public void open() throws Exception {
    server = new PlatformServer();
    server.balances.put("7", 30);
    PlatformContext.settings.host = "127.0.0.1:" + server.getPort();
    LoginUser user = new LoginUser();
    user.setUid(7);
    UserStore.saveUser(RuntimeEnvironment.getApplication(), user);
    activity = Robolectric.buildActivity(PayCenterWithNoSelectActivity.class,
        new Intent().putExtra("amount", 10)).setup().get();
  }

  @After
  public void close() {
    server.stop();
  }

  void choose(PayType payType) {
    // Passes a null view and the ordinal as the position, which works because the adapter lists
    // PayType.values() in order.
    activity.payTypeList.performItemClick(null, payType.ordinal(), 0);
  }

  /** Pays, then runs the UI thread until a message shows or a second passes. */
  String pay() throws Exception {
    ShadowToast.reset();
    activity.payButton.performClick();
    // Runs at most 50 rounds of 20 ms, about one second; idling runs the posted OrderSender,
    // dialog dismissals and toasts.
    for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
      Thread.sleep(20);
      ShadowLooper.idleMainLooper();
    }
    return ShadowToast.getTextOfLatestToast();
  }

  @Test
  public void manualPageLoadsInItsViewAndBackCloses() {
    PayManualActivity manual = Robolectric.buildActivity(PayManualActivity.class,
        new Intent().putExtra("url", "http://localhost/a")).setup().get();
    WebPageView page = (WebPageView) ((ViewGroup) manual.findViewById(android.R.id.content)).getChildAt(0);
    WebView web = page.getWebView();
    assertEquals("人工充值", page.getContentTv().getText().toString());
    assertEquals("http://localhost/a", shadowOf(web).getLastLoadedUrl());
    web.getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/b");
    assertEquals("http://localhost/b", shadowOf(web).getLastLoadedUrl());
    page.getBackBtn().performClick();
    assertTrue(manual.isFinishing());
  }

  @Test
  public void choosingPayTypeMovesSelectionOnce() {
    choose(PayType.jcard);
    assertTrue(activity.payType == PayType.jcard && activity.cardNoInput.isShown());
    // jcard is ordinal 10, which is above 4, so mode 2 is set.
    assertEquals(2, activity.payTypeList.getTranscriptMode());
    activity.payTypeList.setTranscriptMode(1);
    choose(PayType.jcard);
    // Choosing the selected row again is ignored, so the manually set mode 1 survives.
    assertEquals(1, activity.payTypeList.getTranscriptMode());
    choose(PayType.mycardPayCard);
    assertTrue(activity.payType == PayType.mycardPayCard && !activity.cardNoInput.isShown());
    // mycardPayCard is ordinal 3, so mode 0 is set and the card inputs hide again.
    assertEquals(0, activity.payTypeList.getTranscriptMode());
  }

  @Test
  public void ecoinBalanceIsSavedThenOrderSent() throws Exception {
    choose(PayType.weixin);
    // /ecoin succeeds, and the /order request then gets the server's code 2 "unpaid".
    assertEquals("unpaid", pay());
    assertEquals(30, UserStore.getUser(activity).getBalance());
    // requests[0] is /ecoin and requests[1] is the order sent after it.
    assertTrue(server.requests.get(1).matches("/order\\?.*payType=weixin.*"));
    server.balances.clear();
    assertEquals("unknown user", pay());
    // Without a balance, the /ecoin failure stops the flow, so only one request is added to the
    // earlier two.
    assertEquals(3, server.requests.size());
  }

  @Test
  public void cardOrderGoesToItsChannel() throws Exception {
    choose(PayType.jcard);
    // Empty card fields make /card reply "no card", and that failure closes the dialog.
    assertEquals("no card", pay());
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    activity.cardNoInput.setText("123");
    activity.cardPwdInput.setText("456");
    for (String channel : new String[] {"shenzhoufu", "yeepay"}) {
      server.cardChannel = channel;
      assertEquals("unpaid", pay());
      // The /card reply's order id is "O" plus the request count, and payCard then posts it to the
      // channel's path.
      assertTrue(server.requests.get(server.requests.size() - 1).matches("/" + channel + "\\?.*orderId=O.*"));
    }
    // From here the channel post gets code 0, so the card flow ends with the success toast.
    server.paid = true;
    assertEquals("支付成功", pay());
  }
}
