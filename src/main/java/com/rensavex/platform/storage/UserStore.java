/*
 * Keeps the user's uid and balance as ints in the private "user" preferences.
 */
package com.rensavex.platform.storage;

import android.content.*;

import com.rensavex.platform.model.LoginUser;

/** The logged-in user, kept in SharedPreferences. */
public class UserStore {
  public static LoginUser getUser(Context context) {
    SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    // A new LoginUser is built on each call, so changes to it persist only through saveUser, and
    // missing keys give 0.
    LoginUser user = new LoginUser();
    user.setUid(preferences.getInt("uid", 0));
    user.setBalance(preferences.getInt("balance", 0));
    return user;
  }

  public static void saveUser(Context context, LoginUser user) {
    // apply updates the in-memory preferences at once, so an immediate getUser sees the new
    // values.
    context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putInt("uid", user.getUid())
        .putInt("balance", user.getBalance()).apply();
  }
}
