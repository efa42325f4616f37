/* Stand-in for the game host (not available here): a tiny local HTTP server for fire ids and ROM files. */
package gamehost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves {@code GET /fireid/<key>} (the fire id as text) and {@code GET /roms/<fireId>} (512 KiB
 * of ROM bytes, with {@code Range: bytes=N-} support). Everything else is 404.
 */
public class GameHostServer {
    /** Size of every ROM file. */
    public static final int ROM_SIZE = 512 * 1024;
    private static final int CHUNK = 16 * 1024;
    /** The pause between chunks: -Dpace=MS, 15 ms unless set. */
    private static final long CHUNK_PAUSE_MS = Long.getLong("pace", 15);

    /** Game key -> fire id, matching the app's catalogue (f9999 is missing on purpose). */
    private static final Map<String, String> FIRE_IDS = new HashMap<>();

    static {
        FIRE_IDS.put("gb-pixel-knight", "f1001");
        FIRE_IDS.put("gb-block-drop", "f1002");
        FIRE_IDS.put("gba-star-racer", "f1003");
        FIRE_IDS.put("gba-dungeon-tales", "f1004");
        FIRE_IDS.put("nes-moon-jumper", "f1005");
        FIRE_IDS.put("nes-castle-quest", "f1006");
        FIRE_IDS.put("snes0042", "f1007");
        FIRE_IDS.put("psx-neon-drift", "f1009");
        FIRE_IDS.put("mame-galaxy-blaster", "f1011");
        FIRE_IDS.put("neogeo-iron-fist", "f1012");
        FIRE_IDS.put("sms-jungle-run", "f1013");
        FIRE_IDS.put("lynx-crystal-mines", "f1014");
        FIRE_IDS.put("gb-word-hunt", "f1015");
    }

    private final HttpServer server;
    private final ExecutorService executor;

    private GameHostServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    /** Starts serving on 127.0.0.1; port 0 picks any free port. */
    public static GameHostServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return new GameHostServer(server, executor);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Base URL without a trailing slash, e.g. {@code http://127.0.0.1:8080}. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The ROM content for a fire id: a first line {@code ROM <fireId>} then bytes from the index and id. */
    public static byte[] romBytes(String fireId) {
        byte[] data = new byte[ROM_SIZE];
        byte[] head = ("ROM " + fireId + "\n").getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(head, 0, data, 0, head.length);
        int seed = fireId.hashCode();
        for (int i = head.length; i < ROM_SIZE; i++) {
            data[i] = (byte) ((i * 31 + seed) ^ (i >>> 8));
        }
        return data;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"GET".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
        } else if (path.startsWith("/fireid/") && FIRE_IDS.containsKey(path.substring(8))) {
            byte[] body = FIRE_IDS.get(path.substring(8)).getBytes(StandardCharsets.US_ASCII);
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
            exchange.getResponseBody().write(body);
        } else if (path.startsWith("/roms/") && FIRE_IDS.containsValue(path.substring(6))) {
            sendRom(exchange, romBytes(path.substring(6)));
        } else {
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
        }
    }

    /** Sends the ROM (or its tail for {@code Range: bytes=N-}) in chunks with short sleeps. */
    private static void sendRom(HttpExchange exchange, byte[] rom) throws IOException {
        int from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
            from = Integer.parseInt(range.substring(6, range.length() - 1).trim());
            if (from >= rom.length) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + rom.length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range",
                    "bytes " + from + "-" + (rom.length - 1) + "/" + rom.length);
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_PARTIAL, rom.length - from);
        } else {
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, rom.length);
        }
        OutputStream out = exchange.getResponseBody();
        for (int pos = from; pos < rom.length; pos += CHUNK) {
            out.write(rom, pos, Math.min(CHUNK, rom.length - pos));
            out.flush();
            try {
                Thread.sleep(CHUNK_PAUSE_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
