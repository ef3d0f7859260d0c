/*
 * Turns raw HTTP callbacks into one typed callback. EventCallBack learns its answer class from the
 * subclass's type argument when it is constructed. It parses successful bodies into that class
 * while reading data.totalPage, and turns failures into an instance of the same class that carries
 * a message, so subscribers handle every outcome in onEvent and check isSuccess there.
 */
package com.torridex.projectx.http;

import com.torridex.commonlibrary.utils.dataprocess.GsonUtil;
import com.torridex.projectx.R;
import com.torridex.projectx.utils.ResourceUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口应答的观察者
 */
public class ObserverManager {

    /**
     * An HttpListener that turns every answer into one onEvent call. The answer is parsed into the
     * type given as T by the anonymous subclass, e.g. new EventCallBack&lt;BaseRespond&gt;() {...}.
     * A failed request or an unreadable answer still calls onEvent, with a respond whose code is
     * empty (so isSuccess() is false) and whose description says what went wrong.
     */
    public abstract static class EventCallBack<T extends BaseRespond> implements HttpListener {

        private final Class<T> respondClass;

        @SuppressWarnings("unchecked")
        protected EventCallBack() {
            // Reads T from the direct superclass as the subclass wrote it; when that is not a
            // plain class (a generic subclass in between, or a T that is itself parameterized),
            // the answer class falls back to BaseRespond.
            Type type = getClass().getGenericSuperclass();
            Class<T> clazz = (Class<T>) BaseRespond.class;
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    clazz = (Class<T>) arg;
                }
            }
            this.respondClass = clazz;
        }

        /**
         * @param totalPage data.totalPage of a paged answer, 0 when the answer has none
         */
        protected abstract void onEvent(int totalPage, T t);

        @Override
        public void onSuccess(String tag, String responseString, int statusCode) {
            T respond = null;
            int totalPage = 0;
            try {
                // A body that is not JSON throws here before Gson is tried, which leaves respond
                // null and totalPage 0.
                JSONObject jsonObject = new JSONObject(responseString);
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    // optInt gives 0 when the key is missing or not a number, e.g.
                    // {"data":{"list":[]}} yields 0.
                    totalPage = data.optInt("totalPage");
                }
                respond = GsonUtil.fromJson(responseString, respondClass);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Also covers GsonUtil returning null; the server's code is not checked here, so a
            // well-formed error answer reaches onEvent as parsed.
            if (respond == null) {
                respond = failed(ResourceUtil.getString2(R.string.parse_error));
            }
            onEvent(totalPage, respond);
        }

        @Override
        public void onFailure(String tag, String errorString, int statusCode) {
            // errorString and statusCode are not passed on, so every transport failure reads as
            // the same network message.
            onEvent(0, failed(ResourceUtil.getString2(R.string.please_check_net)));
        }

        private T failed(String message) {
            T respond;
            try {
                // Only errorMessage is set afterwards; code and every other field keep whatever
                // the no-arg constructor leaves.
                respond = respondClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(respondClass.getName() + " needs a public no-arg constructor", e);
            }
            respond.errorMessage = message;
            return respond;
        }
    }
}
