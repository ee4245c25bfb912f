/*
 * Turns a raw CommonResponse into a typed CgiResponse and reports exactly one outcome to a
 * subclass, either onSuccess or onError. When the object is built, the response class is found
 * once from the generic argument the concrete subclass passes to CgiRequestCallback. onResult then
 * applies its checks in a fixed order: null response, HTTP status, transport error code, missing
 * body, Gson parsing, validate(), business code, and required data. The onRawData hook sees the
 * bytes before parsing. onError's second argument is non-null only after parsing has succeeded.
 */
package com.tencent.qqmusicplayerprocess.network;

import android.os.RemoteException;

import com.app.cyclone.Cyclone;
import com.app.cyclone.CycloneLog;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.tencent.qqmusiccommon.util.parser.GsonHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Locale;

public abstract class CgiRequestCallback<T extends CgiResponse> extends OnResultListener.Stub {

  /**
   * Resolved in a field initializer, so it runs during construction; getClass() already returns
   * the concrete subclass at that point.
   */
  private Class<T> mClass = findResponseClass();
  private String TAG;

  /**
   * Walks up from the runtime class to the class that directly extends CgiRequestCallback and
   * reads its first type argument. For example, Foo extends CgiRequestCallback<SongResp> gives
   * SongResp.class, and an argument ListResp<X> gives the raw ListResp.class. It returns null when
   * no such parameterized superclass exists or when the argument is a type variable rather than a
   * class.
   */
  @SuppressWarnings("unchecked")
  private Class<T> findResponseClass() {
    Class<?> c = getClass();
    while (c != null && c.getSuperclass() != CgiRequestCallback.class) {
      c = c.getSuperclass();
    }
    if (c == null || !(c.getGenericSuperclass() instanceof ParameterizedType)) {
      return null;
    }
    Type arg = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
    if (arg instanceof ParameterizedType) {
      arg = ((ParameterizedType) arg).getRawType();
    }
    return arg instanceof Class ? (Class<T>) arg : null;
  }

  @Override
  public void onResult(CommonResponse commonResponse) throws RemoteException {
    CycloneLog.logger.i(TAG, "[onResult] " + commonResponse);

    // A null response has no status code to check, so it goes straight to onError with both
    // arguments null.
    if (commonResponse == null) {
      CycloneLog.logger.e(TAG, "[onResult] http error! null respMsg!");
      onError(null, null);
      return;
    }

    // Only 2xx statuses are examined further; for example, status 404, or the -1 used by
    // RequestSender's error helpers, falls through to the status-error branch at the end.
    if (commonResponse.statusCode >= 200 && commonResponse.statusCode < 300) {

      if (commonResponse.errorCode != 0) {
        CycloneLog.logger.e(TAG, String.format(Locale.US, "[onResult] network error! code: %d, message: %s",
                commonResponse.errorCode, commonResponse.errorMessage));
        onError(commonResponse, null);
        return;
      }

      byte[] data = commonResponse.getData();
      if (data == null) {
        CycloneLog.logger.e(TAG, "[onResult] empty data!");
        onError(commonResponse, null);
        return;
      }

      // Subclasses get the raw bytes before parsing, so the hook still runs even if parsing fails
      // afterwards.
      onRawData(data);

      if (Cyclone.env.isDebug) {
        CycloneLog.logger.d(TAG, "[onResult] data: " + GsonHelper.bytesToString(data));
      }

      T data2 = GsonHelper.safeFromBytes(data, mClass);
      if (data2 == null) {
        CycloneLog.logger.e(TAG, "[onResult] parse data error!");
        onError(commonResponse, null);
        return;
      }

      // Extras are copied from the request's Bundle before validate(), so validation can read
      // them.
      data2.extras = commonResponse.getExtra();
      try {
        data2.validate();
      } catch (InvalidResponseException e) {
        CycloneLog.logger.e(TAG, "[onResult] response is invalid!", e);
        // A response that fails validation but carries code 0 is given a nonzero code, so onError
        // never receives a data object that looks successful.
        if (data2.code == 0) {
          data2.code = 1200002;
        }
        onError(commonResponse, data2);
        return;
      }

      CycloneLog.logger.i(TAG, "[onResult] code:" + data2.code);
      if (data2.code != 0) {
        CycloneLog.logger.e(TAG, "[onResult] msg: " + data2.getMessage());
        onError(commonResponse, data2);
        return;
      }

      // Subclasses that return true from isDataNeeded turn a missing data payload into an error
      // even when code is 0.
      if (data2.isDataNeeded() && data2.data == null) {
        CycloneLog.logger.e(TAG, "[onResult] data is null!");
        onError(commonResponse, data2);
        return;
      }

      onSuccess(data2);
      return;
    }

    CycloneLog.logger.e(TAG, String.format(Locale.US, "[onResult] http status error! code: %d", commonResponse.statusCode));
    onError(commonResponse, null);
  }

  /**
   * Empty by default; override it to see the unparsed body of any 2xx response with errorCode 0
   * and a non-null body.
   */
  protected void onRawData(byte[] data) {
  }

  protected abstract void onSuccess(T response);

  protected abstract void onError(CommonResponse response, T data);

  private static class BooleanTypeAdapter implements JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
      return parseBoolean(json, type, context);
    }

    public Boolean parseBoolean(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
      final int value = json.getAsInt();
      if (value == 0) {
        return false;
      } else if (value == 1) {
        return true;
      } else {
        return null;
      }
    }
  }
}
