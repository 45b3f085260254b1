// Stand-in for the app's media server and YouTube's get_video_info, which can't be reached here: it serves
// its root's files to any host (via http.proxyHost); youtube/<id>/<itag>.<type> are that video's formats.
package mediaserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.StringJoiner;

public class MediaServer {
    private static final Map<String, String> SIZES = Map.of("17", "176x144", "18", "640x360", "22", "1280x720");

    public static HttpServer start(File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            File file = new File(root, uri.getPath());
            byte[] body = uri.getPath().equals("/get_video_info")
                    ? videoInfo(root, "http://" + exchange.getRequestHeaders().getFirst("Host"),
                            uri.getQuery().replaceFirst("^.*?video_id=([^&]*).*$", "$1")).getBytes(StandardCharsets.UTF_8)
                    : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
            if (body != null)
                exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String videoInfo(File root, String base, String id) {
        File[] videos = new File(root, "youtube/" + id).listFiles();
        if (id.isEmpty() || videos == null || videos.length == 0)
            return "status=fail&reason=" + encode("Unknown video: " + id);
        // the largest format first, as YouTube listed them
        Arrays.sort(videos, Comparator.comparingInt((File f) -> Integer.parseInt(itag(f))).reversed());
        StringJoiner formats = new StringJoiner(",");
        StringJoiner streams = new StringJoiner(",");
        for (File video : videos) {
            formats.add(itag(video) + "/" + SIZES.getOrDefault(itag(video), "0x0"));
            streams.add("itag=" + itag(video) + "&url=" + encode(base + "/youtube/" + id + "/" + video.getName() + "?id=" + id + "&itag=" + itag(video)));
        }
        return "status=ok&fmt_list=" + encode(formats.toString()) + "&url_encoded_fmt_stream_map=" + encode(streams.toString());
    }

    private static String itag(File video) {
        return video.getName().replaceFirst("\\..*", "");
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
