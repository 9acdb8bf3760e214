/*
 * Both public methods only build a request entity, JSON or multipart, and hand it to execute,
 * which opens a fresh default client, posts, and reads the whole response body as UTF-8 text. The
 * status code is never checked, so an error page is returned like any other body, and an
 * IOException is rethrown unchecked.
 */
package com.obreno.automation.utils;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * POSTs to the call platform and returns the response body as text.
 */
public final class HttpClientUtils {

    private HttpClientUtils() {
    }

    /**
     * Sends the JSON as a UTF-8 application/json body.
     */
    public static String doPost(String url, JSONObject json) {
        return execute(url, new StringEntity(json.toJSONString(), ContentType.APPLICATION_JSON));
    }

    /**
     * Sends each JSON field as a UTF-8 text part and the file as the part "file".
     */
    public static String doPosts(String url, JSONObject json, File file) {
        MultipartEntityBuilder builder = MultipartEntityBuilder.create().setCharset(StandardCharsets.UTF_8);
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            // String.valueOf turns a null field value into the text null rather than skipping the
            // part.
            builder.addTextBody(entry.getKey(), String.valueOf(entry.getValue()),
                    ContentType.create("text/plain", StandardCharsets.UTF_8));
        }
        builder.addBinaryBody("file", file);
        return execute(url, builder.build());
    }

    private static String execute(String url, HttpEntity entity) {
        HttpPost httpPost = new HttpPost(url);
        httpPost.setEntity(entity);
        // Resources close in reverse order, response then client, and the body is read before
        // either closes; no connection is reused between calls.
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(httpPost)) {
            return EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Wrapped so callers need no throws clause; they see the failure as
            // UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }
}
