// Stand-in for the lyrics service, a server that can't be had here: a small HTTP server on this
// machine that answers GET <path>?id=N with the lyrics in the text file N.txt of its folder, and
// 404 "not found" for a song that it lacks.
package lyricsservice;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class LyricsService {
    private final HttpServer server;

    /** Serves the songs in folder at address, the app's lyrics_server setting. */
    public LyricsService(String address, File folder) throws IOException {
        URI uri = URI.create(address);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath(), exchange -> {
            String id = "";
            for (String parameter : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
                if (parameter.startsWith("id=")) {
                    id = parameter.substring(3);
                }
            }
            File song = new File(folder, id + ".txt");
            boolean found = !id.isEmpty() && song.isFile();
            byte[] body = found ? Files.readAllBytes(song.toPath())
                    : "not found".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}
