package com.example.browser.bridge;

import org.json.JSONException;

import app.model2.JsData;

/**
 * The base of every handler of the web page's messages: the web shell hands each message to the
 * handler of its action through handle.
 */
public abstract class JsHandler {
    public abstract void handle(JsData<?> jsData) throws JSONException;
}
