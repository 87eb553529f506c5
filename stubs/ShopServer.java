// Stand-in for the shop's PHP server, which can't be had here: a small working server on plain
// JDK (com.sun.net.httpserver) that answers the app's calls from the text files in its data
// folder (produk.txt, user.txt, gambar.png) and keeps likes in memory.
// Run from the project's root: java stubs/ShopServer.java <port> [data folder, default stubs]
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class ShopServer {
    private final File data;
    /** Liked product ids per user (idus). */
    private final Map<String, Set<String>> likes = new ConcurrentHashMap<>();

    ShopServer(File data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 1 ? args[1] : "stubs");
        HttpServer server = start(Integer.parseInt(args[0]), data);
        System.out.println("Shop stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/ with data from " + data);
    }

    /** Serves the shop on 127.0.0.1:port (0 picks a free port) from the files in data. */
    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ShopServer shop = new ShopServer(data);
        server.createContext("/", shop::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            Map<String, String> form = form(ex.getRequestBody());
            switch (path) {
                case "androx/data_barang_store.php":
                    json(ex, list(produk(ShopServer::adaStok), "Tidak ada barang"));
                    break;
                case "androx/data_case_kosong.php":
                    json(ex, list(produk(p -> !adaStok(p)), "Tidak ada case kosong"));
                    break;
                case "androx/data_barang_jenis.php":
                    Map<String, Object> semua = reply("1", "");
                    semua.put("resultjenis", jenis(produk(p -> true)));
                    json(ex, semua);
                    break;
                case "androx/data_barang_store_jenis.php":
                    String j = form.getOrDefault("jenis", "");
                    json(ex, list(produk(p -> p.get("jenis").equalsIgnoreCase(j) || p.get("kode_jenis").equals(j)),
                            "Tidak ada barang jenis " + j));
                    break;
                case "androx/data_barang_store_like.php":
                    Set<String> suka = liked(form);
                    json(ex, list(produk(p -> suka.contains(p.get("id"))), "Belum ada barang yang disukai"));
                    break;
                case "androx/set_like.php":
                    json(ex, liked(form).add(form.getOrDefault("idbrg", "")) ? reply("1", "Disukai") : reply("0", "Sudah disukai"));
                    break;
                case "androx/set_unlike.php":
                    json(ex, liked(form).remove(form.getOrDefault("idbrg", "")) ? reply("1", "Batal disukai") : reply("0", "Belum disukai"));
                    break;
                case "androx/get_like.php":
                    json(ex, liked(form).contains(form.getOrDefault("idbrg", "")) ? reply("1", "Disukai") : reply("0", "Belum disukai"));
                    break;
                case "androx/login.php":
                    json(ex, login(form.getOrDefault("us", ""), form.getOrDefault("pass", "")));
                    break;
                case "stok/download_case_stok.php":
                    send(ex, 200, "text/csv", csv(produk(ShopServer::adaStok)));
                    break;
                case "stok/download.php":
                    send(ex, 200, "text/csv", csv(produk(p -> !adaStok(p))));
                    break;
                default:
                    // A product's image path (its gambar with '/' for '*') gets the placeholder.
                    boolean gambar = !produk(p -> !p.get("gambar").isEmpty()
                            && p.get("gambar").replace('*', '/').equals(path)).isEmpty();
                    if (gambar) {
                        send(ex, 200, "image/png", Files.readAllBytes(new File(data, "gambar.png").toPath()));
                    } else {
                        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    }
            }
        } catch (IOException e) {
            send(ex, 500, "text/plain", ("data file unreadable: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** In stock: stok is anything but "0". */
    private static boolean adaStok(Map<String, String> p) {
        return !p.get("stok").equals("0");
    }

    private Set<String> liked(Map<String, String> form) {
        return likes.computeIfAbsent(form.getOrDefault("idus", ""), k -> ConcurrentHashMap.newKeySet());
    }

    private Map<String, Object> login(String us, String pass) throws IOException {
        for (Map<String, String> u : rows("user.txt")) {
            if (u.get("us").equals(us) && u.get("pass").equals(pass)) {
                Map<String, Object> ok = reply("1", "Login berhasil");
                ok.put("us", us);
                ok.put("nama", u.get("nama"));
                return ok;
            }
        }
        return reply("0", "Username atau password salah");
    }

    /** The products that match, each with every key of produk.txt's header line. */
    private List<Map<String, String>> produk(Predicate<Map<String, String>> match) throws IOException {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> p : rows("produk.txt")) {
            if (match.test(p)) {
                out.add(p);
            }
        }
        return out;
    }

    /** A '|'-separated file whose first line names the columns; a short row gets "" for the rest. */
    private List<Map<String, String>> rows(String file) throws IOException {
        List<String> lines = Files.readAllLines(new File(data, file).toPath(), StandardCharsets.UTF_8);
        String[] keys = lines.get(0).split("\\|");
        List<Map<String, String>> out = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] v = line.split("\\|", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < keys.length; i++) {
                row.put(keys[i], i < v.length ? v[i] : "");
            }
            out.add(row);
        }
        return out;
    }

    private static Map<String, Object> list(List<Map<String, String>> produk, String kosong) {
        Map<String, Object> out = produk.isEmpty() ? reply("0", kosong) : reply("1", "");
        out.put("result", produk);
        out.put("resultjenis", jenis(produk));
        return out;
    }

    /** The types of the given products, once each, in the order they first appear. */
    private static List<Map<String, String>> jenis(List<Map<String, String>> produk) {
        Map<String, Map<String, String>> out = new LinkedHashMap<>();
        for (Map<String, String> p : produk) {
            Map<String, String> j = new LinkedHashMap<>();
            j.put("kode_jenis", p.get("kode_jenis"));
            j.put("jenis", p.get("jenis"));
            out.putIfAbsent(p.get("kode_jenis"), j);
        }
        return new ArrayList<>(out.values());
    }

    private static Map<String, Object> reply(String kode, String pesan) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("kode", kode);
        out.put("pesan", pesan);
        return out;
    }

    private static byte[] csv(List<Map<String, String>> produk) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, String> p : produk) {
            if (sb.length() == 0) {
                sb.append(String.join(",", p.keySet())).append('\n');
            }
            List<String> cells = new ArrayList<>();
            for (String v : p.values()) {
                cells.add('"' + v.replace("\"", "\"\"") + '"');
            }
            sb.append(String.join(",", cells)).append('\n');
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String toJson(Object o) {
        StringBuilder sb = new StringBuilder();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                sb.append(sb.length() == 0 ? "{" : ",").append(toJson(e.getKey())).append(':').append(toJson(e.getValue()));
            }
            return sb.length() == 0 ? "{}" : sb.append('}').toString();
        }
        if (o instanceof List) {
            for (Object e : (List<?>) o) {
                sb.append(sb.length() == 0 ? "[" : ",").append(toJson(e));
            }
            return sb.length() == 0 ? "[]" : sb.append(']').toString();
        }
        for (char c : o.toString().toCharArray()) {
            sb.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return '"' + sb.toString() + '"';
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : buf.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return out;
    }

    private static void json(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json", toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
