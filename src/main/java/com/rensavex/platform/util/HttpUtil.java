/*
 * Posts form-encoded parameters to the platform server on a new thread per call, and reports the
 * parsed reply to a RequestCallback on that same thread.
 */
package com.rensavex.platform.util;

import com.rensavex.platform.callback.RequestCallback;
import com.rensavex.platform.model.BaseResponse;

import org.json.JSONObject;

import java.net.*;
import java.util.*;

public class HttpUtil {
  /** POSTs params on a new thread; a reply with code 0 is read into type. */
  public static void post(String host, String path, Map<String, String> params,
      Class<? extends BaseResponse> type, RequestCallback callback) {
    new Thread(() -> {
      JSONObject reply;
      BaseResponse data;
      try {
        StringJoiner body = new StringJoiner("&");
        for (Map.Entry<String, String> param : params.entrySet()) {
          // Values are URL-encoded as UTF-8 but keys are not, and the parameters follow the map's
          // iteration order.
          body.add(param.getKey() + "=" + URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        URLConnection connection = new URL("http://" + host + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
        // The "\\A" delimiter makes next() return the whole body as one token.
        reply = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        // The reply type needs a no-argument constructor. Any exception from connecting, reading,
        // JSON or reflection is reported as code -1 with the exception's message.
        data = type.getDeclaredConstructor().newInstance();
        data.parse(reply);
      } catch (Exception e) {
        callback.onFailure(-1, e.getMessage());
        return;
      }
      // A reply with no code counts as 0 and therefore as success; for example,
      // {"code":2,"msg":"unpaid"} gives onFailure(2, "unpaid").
      int code = reply.optInt("code");
      if (code != 0) {
        callback.onFailure(code, reply.optString("msg"));
      } else {
        callback.onSuccess(data);
      }
    }).start();
  }
}
