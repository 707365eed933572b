/*
 * The adapter lists these in declaration order, so a row's index equals the type's ordinal.
 */
package com.rensavex.platform.model;

public enum PayType {
  alipay, tenpay, unionpay, mycardPayCard, savecard, creditcard, weixin, weixin_web, wftwx, alipaySDK, jcard
}
