/*
 * Stand-in for the app's two server scripts, whose hosts do not exist here. It listens on port 443
 * of this machine, where the JVM's hosts file (target/stub-server/hosts, made by build-res.sh)
 * points the app's host names, with the certificate made beside it, and answers from the data
 * files in stubs/server-data:
 * - GET consultar_producto.php?codigo=C: the rows of noticias.json whose codigo is C, as a JSON array;
 * - GET img/NAME: the image file NAME;
 * - POST validar_usuario.php with usuario and password: a sign-in stand-in that answers the row of
 *   usuarios.json with that user and password, or an empty body.
 */
package com.miratra.geomecanica.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    private static final Path DATA = Paths.get("stubs/server-data");
    private static HttpsServer server;

    private StubServer() {
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/stub-server/keystore.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", StubServer::answer);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path image = DATA.resolve(path.substring(path.lastIndexOf('/') + 1));
        byte[] body;
        try {
            if (path.endsWith("/consultar_producto.php")) {
                String codigo = form(exchange.getRequestURI().getRawQuery()).get("codigo");
                JSONArray rows = new JSONArray();
                for (JSONObject row : table("noticias.json")) {
                    if (row.getString("codigo").equals(codigo)) {
                        rows.put(row);
                    }
                }
                body = rows.toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.endsWith("/validar_usuario.php")) {
                Map<String, String> fields = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                String match = "";
                for (JSONObject row : table("usuarios.json")) {
                    if (row.getString("usuario").equals(fields.get("usuario")) && row.getString("password").equals(fields.get("password"))) {
                        match = row.toString();
                    }
                }
                body = match.getBytes(StandardCharsets.UTF_8);
            } else if (path.contains("/img/") && Files.isRegularFile(image)) {
                body = Files.readAllBytes(image);
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject[] table(String file) throws IOException, JSONException {
        JSONArray array = new JSONArray(new String(Files.readAllBytes(DATA.resolve(file)), StandardCharsets.UTF_8));
        JSONObject[] rows = new JSONObject[array.length()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = array.getJSONObject(i);
        }
        return rows;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }
}
