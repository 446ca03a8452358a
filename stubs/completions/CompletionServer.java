/*
 * Stand-in for the remote completion service that OpenAiService calls, which can't be reached
 * here: a small HTTP server on the loopback address (any free port) for tests and the start
 * command. POST completions answers a completion computed from the prompt; POST images/generations
 * answers the URL of a plain PNG that this server serves, coloured from the prompt.
 */
package completions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class CompletionServer {
    private final HttpServer server;

    public CompletionServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/completions", exchange -> answer(exchange, completion(request(exchange))));
        server.createContext("/v1/images/generations", exchange -> answer(exchange, generation(request(exchange))));
        server.createContext("/v1/images/files/", this::image);
        server.start();
    }

    /** The base URL to give the app, ending in "/". */
    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/v1/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The completion: the prompt's words counted and given back in reverse order. */
    public static String reply(String prompt) {
        String[] words = prompt.trim().split("\\s+");
        StringBuilder reversed = new StringBuilder();
        for (int i = words.length - 1; i >= 0; i--) {
            reversed.append(words[i]).append(i > 0 ? " " : "");
        }
        return "Your prompt has " + words.length + " words; backwards it reads: " + reversed;
    }

    /** The colour of the image generated for a prompt. */
    public static int color(String prompt) {
        return prompt.hashCode() & 0xffffff;
    }

    private JsonObject request(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        // Here any header starting with "Bearer " passes and a missing one gets 400, whereas the
        // real completions service checks the key and answers 401 when it is missing or wrong.
        if (!"POST".equals(exchange.getRequestMethod()) || authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private JsonObject completion(JsonObject request) {
        if (request == null || !request.has("prompt")) return null;
        JsonObject choice = new JsonObject();
        choice.addProperty("text", "\n" + reply(request.get("prompt").getAsString()));
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject response = new JsonObject();
        // Only choices[].text is returned, whereas the real completions response also carries id,
        // model, created and usage.
        response.add("choices", choices);
        return response;
    }

    private JsonObject generation(JsonObject request) {
        if (request == null || !request.has("prompt")) return null;
        JsonObject image = new JsonObject();
        image.addProperty("url", baseUrl() + "images/files/" + Integer.toHexString(color(request.get("prompt").getAsString())) + ".png");
        JsonArray data = new JsonArray();
        data.add(image);
        JsonObject response = new JsonObject();
        // The real image response also carries a created timestamp beside data.
        response.add("data", data);
        return response;
    }

    private void answer(HttpExchange exchange, JsonObject response) throws IOException {
        if (response == null) {
            send(exchange, 400, "application/json", "{\"error\":{\"message\":\"bad request\"}}".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", response.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceAll(".*/", "").replace(".png", "");
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, Integer.parseInt(name, 16));
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
