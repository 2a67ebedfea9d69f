// Stands in for the game's server; runs as `java stubs/server/GameServer.java [port]` (8080 by default).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameServer {
	private final Map<String, Integer> installs = new HashMap<>();

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new GameServer()::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath(), query = "" + exchange.getRequestURI().getRawQuery();
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/", data = null;
		Matcher install = Pattern.compile("uid=[^&]+&package=[^&]+|ref=[^&]+").matcher(query);
		Matcher game = Pattern.compile("url=([^&]+)").matcher(query);
		if (path.equals("/login") && install.find())
			data = "" + installs.computeIfAbsent(install.group(), key -> installs.size() + 1);
		else if (path.equals("/session") && install.find())
			data = base + "lobby?" + install.group();
		else if (path.equals("/game") && game.find())
			data = base + URLDecoder.decode(game.group(1), "UTF-8");
		else if (!path.matches("/(login|session|game)")) {
			exchange.getResponseHeaders().add("Set-Cookie", "session=" + query.hashCode());
			send(exchange, "<h1>" + path.replace("<", "&lt;") + "</h1>");
			return;
		}
		send(exchange, "{\"code\":" + (data == null ? "1,\"data\":\"missing parameters for " + path : "0,\"data\":\"" + data) + "\"}");
	}

	private static void send(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
