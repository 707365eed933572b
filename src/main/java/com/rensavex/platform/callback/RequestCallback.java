/*
 * Receives the outcome of HttpUtil.post, as either an error code and message or a parsed reply.
 */
package com.rensavex.platform.callback;

import com.rensavex.platform.model.BaseResponse;

/** Called on the request's own thread. */
public interface RequestCallback {
  void onFailure(int errorCode, String errorMessage);

  void onSuccess(BaseResponse data);
}
