// Stand-in for the app host (app-host.example) that the app fetches from: it serves the board's
// widget list as XML from stubs/posts.tsv and the files in stubs/ (the posts' images).
// Run from the project root: java stubs/AppHost.java PORT (0 takes a free port). The app reaches
// it as an HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort=PORT); it prints the port it took.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class AppHost {
    static final Path DIR = Path.of("stubs");
    static final String[] FIELDS = {"com_seq", "write_no", "writer", "subject", "contents", "reg_dt", "menu_nm", "reply_cnt", "img_url"};

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", AppHost::handle);
        server.start();
        System.out.println("AppHost listening on " + server.getAddress().getPort());
    }

    static void handle(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = null;
        String contentType = "application/octet-stream";
        if (path.equals("/nuri/cafe/xml_result.jsp")) {
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            if ("widget_list".equals(query.get("type"))) {
                body = widgetList(query.get("com_seq"), Integer.parseInt(query.getOrDefault("nowpage", "1")));
                contentType = "text/xml; charset=UTF-8";
            }
        } else {
            Path name = Path.of(path).getFileName();
            Path file = DIR.resolve(name == null ? "" : name.toString());
            if (Files.isRegularFile(file)) body = Files.readAllBytes(file);
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", contentType);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        }
        ex.close();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    /** Posts of com_seq, newest write_no first, page nowpage of 10, one Item each. */
    static byte[] widgetList(String comSeq, int nowpage) throws java.io.IOException {
        List<String[]> posts = Files.readAllLines(DIR.resolve("posts.tsv"), StandardCharsets.UTF_8).stream()
                .filter(line -> !line.isBlank())
                .map(line -> line.split("\t", -1))
                .filter(post -> post[0].equals(comSeq))
                .sorted(Comparator.comparingLong((String[] post) -> Long.parseLong(post[1])).reversed())
                .skip((nowpage - 1) * 10L).limit(10)
                .collect(Collectors.toList());
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Items>");
        for (String[] post : posts) {
            xml.append("<Item>");
            for (int i = 1; i < FIELDS.length; i++) {
                xml.append('<').append(FIELDS[i]).append('>').append(escape(post[i])).append("</").append(FIELDS[i]).append('>');
            }
            xml.append("</Item>");
        }
        return xml.append("</Items>").toString().getBytes(StandardCharsets.UTF_8);
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
