/*
 * Gson envelope for a JavaScript call: the action name, the callback id to answer, and a payload
 * whose type T the caller chooses.
 */
package app.model2;

public class JsData<T> {
    @com.google.gson.annotations.SerializedName("action")
    private String action;
    @com.google.gson.annotations.SerializedName("callback_id")
    private String callbackId;
    @com.google.gson.annotations.SerializedName("message")
    private T message;

    public String getAction() {
        return this.action;
    }

    public String getCallbackId() {
        return this.callbackId;
    }

    public T getMessage() {
        return this.message;
    }
}
