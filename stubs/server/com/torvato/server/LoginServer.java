// Stand-in for the game's login server (a sign-in service): POST /login with {token, uid, channel_code}.
package com.torvato.server;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LoginServer {

    /** Answers {"code":0,"data":{user_id, token}} when token and uid are given, else code 1 and msg. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/login", exchange -> {
            JSONObject reply = new JSONObject();
            try {
                JSONObject in = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                String token = in.optString("token"), uid = in.optString("uid");
                if (token.isEmpty() || uid.isEmpty()) {
                    reply.put("code", 1).put("msg", "token and uid required");
                } else {
                    reply.put("code", 0).put("data", new JSONObject()
                            .put("user_id", in.optString("channel_code") + "_" + uid).put("token", token));
                }
            } catch (JSONException e) {
                throw new IOException(e);
            }
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
