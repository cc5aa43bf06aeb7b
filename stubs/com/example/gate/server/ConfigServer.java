// Stand-in for the channel-config server the gate asks: a small HTTP server on 127.0.0.1 that
// answers every request with one ChannelConfig JSON file. point() sets the app's "Gate_Url"
// preference to it. Run: java ConfigServer channel_config.json [port]
package com.example.gate.server;

import com.blankj.utilcode.util.SPUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class ConfigServer {
    private final HttpServer server;

    private ConfigServer(HttpServer server) {
        this.server = server;
    }

    /** Serves json on 127.0.0.1:port (0 picks a free port). */
    public static ConfigServer serve(String json, int port) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new ConfigServer(server);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/channel_config";
    }

    /** Points the gate at this server, as the "Gate_Url" preference. */
    public ConfigServer point() {
        SPUtils.getInstance().put("Gate_Url", url());
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
        ConfigServer server = serve(json, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.url());
    }
}
