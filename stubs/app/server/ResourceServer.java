// Stand-in for the resources host that ResourceRepository.ensureResource downloads from: a small
// file server on the JDK's com.sun.net.httpserver, on 127.0.0.1, serving the files of one folder
// by name (404 for any other), whole or by byte range. Runs and tests point the "resources_url" setting at url().
package app.server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class ResourceServer {
    private final HttpServer server;

    private ResourceServer(HttpServer server) {
        this.server = server;
    }

    /** Serves dir's files at http://127.0.0.1:port/resources/NAME, on a free port. */
    public static ResourceServer start(final File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/resources/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/resources/".length());
            File file = new File(dir, name);
            if (name.isEmpty() || name.contains("/") || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                // "Range: bytes=FROM-[TO]" gets that part (206), as the downloader asks for.
                byte[] bytes = Files.readAllBytes(file.toPath());
                int from = 0;
                int to = bytes.length - 1;
                String range = exchange.getRequestHeaders().getFirst("Range");
                boolean part = range != null && range.startsWith("bytes=");
                if (part) {
                    String[] ends = range.substring(6).split("-", -1);
                    from = Integer.parseInt(ends[0].trim());
                    if (!ends[1].trim().isEmpty()) {
                        to = Math.min(to, Integer.parseInt(ends[1].trim()));
                    }
                    exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
                }
                exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(part ? 206 : 200, to - from + 1);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes, from, to - from + 1);
                }
            }
            exchange.close();
        });
        server.start();
        return new ResourceServer(server);
    }

    /** The address ensureResource puts the file name after. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/resources/";
    }

    public void stop() {
        server.stop(0);
    }
}
