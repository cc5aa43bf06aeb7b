package app.model2;

/**
 * Message from the page. callbackId names the reply target, and the caller picks the message type
 * T.
 */
public class JsData<T> {
    @e.g.b.y.c_2("action")
    private String action;
    @e.g.b.y.c_2("callback_id")
    private String callbackId;
    @e.g.b.y.c_2("message")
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
