package com.rensavex.platform.model;

/**
 * Holds the uid and balance that UserStore loads and saves; both default to 0.
 */
public class LoginUser {
  private int uid;
  private int balance;

  public int getUid() {
    return uid;
  }

  public void setUid(int uid) {
    this.uid = uid;
  }

  public int getBalance() {
    return balance;
  }

  public void setBalance(int balance) {
    this.balance = balance;
  }
}
