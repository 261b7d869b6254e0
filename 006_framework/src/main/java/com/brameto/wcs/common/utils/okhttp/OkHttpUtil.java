/*
 * Sends one blocking POST with OkHttp and returns the response text. A single client is built per
 * instance, with a 5 s connect timeout and a 10 s read timeout, and it serves every call. The body
 * is either JSON or a form built from params, and each header is set by name. A network failure is
 * logged and turned into null instead of an exception, so callers must check for null.
 */
package com.brameto.wcs.common.utils.okhttp;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Synchronous HTTP POST.
 */
@Component
public class OkHttpUtil {

    private static final Logger log = LoggerFactory.getLogger(OkHttpUtil.class);

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * Posts the JSON text when isJson, else the form params, with the given headers; returns the
     * response body, or null when the call fails.
     */
    public String doPostHandle(String url, String json, Map<String, String> params,
                               Map<String, String> headers, boolean isJson) {
        RequestBody body;
        if (isJson) {
            body = RequestBody.create(json, JSON);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                // A null params map sends an empty form.
                params.forEach(form::add);
            }
            body = form.build();
        }
        Request.Builder request = new Request.Builder().url(url).post(body);
        if (headers != null) {
            // header() replaces any value already set under the same name.
            headers.forEach(request::header);
        }
        // The body is returned whatever the HTTP status, so an error page comes back as text.
        // Try-with-resources closes the response after its body has been read.
        try (Response response = client.newCall(request.build()).execute()) {
            ResponseBody responseBody = response.body();
            return responseBody == null ? null : responseBody.string();
        } catch (IOException e) {
            log.error("[OkHttpUtil] POST {} failed: {}", url, e.getMessage());
            return null;
        }
    }
}
