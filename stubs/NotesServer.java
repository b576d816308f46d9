// Stand-in for the notes server that MainActivity9999 and MainActivity22 call, JDK only, HTTPS on 127.0.0.1:443.
// ASlogin.php is the subscription sign-in, which stays in force: every login is refused with 403.
// store_s_id.php gives a mobile a new random 9-digit s_id and keeps it as that mobile's current one;
// checklogs45.php answers MATCH while the s_id asked about is the mobile's current one; logout.php forgets it.
// Run by stubs/notes-server.sh: java stubs/NotesServer.java KEYSTORE PASSWORD
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class NotesServer {
    private static final Map<String, String> currentSids = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws Exception {
        char[] password = args[1].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        String base = "/FEN/basic/notes/Shotcurt/";
        server.createContext(base + "ASlogin.php", exchange -> answer(exchange, 403, "Subscription required"));
        server.createContext(base + "store_s_id.php", exchange -> {
            String sid = String.valueOf(100000000 + random.nextInt(900000000));
            currentSids.put(params(exchange.getRequestURI().getRawQuery()).get("mobile"), sid);
            answer(exchange, 200, sid);
        });
        server.createContext(base + "checklogs45.php", exchange -> {
            Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
            boolean match = query.get("s_id") != null && query.get("s_id").equals(currentSids.get(query.get("mobile")));
            answer(exchange, 200, match ? "MATCH" : "NO_MATCH");
        });
        server.createContext(base + "logout.php", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            currentSids.remove(String.valueOf(params(body).get("mobile")));
            answer(exchange, 200, "Logged out");
        });
        server.start();
        System.out.println("Notes server stand-in listening on https://127.0.0.1:443");
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
