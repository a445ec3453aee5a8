// Stand-in for the game's score server, which is not rebuilt here: it keeps the scores it is sent
// in memory and answers in the plain-text form that ScoreScreen reads.
// Run on its own: java stubs/scoreserver/scoreserver/ScoreServer.java [port]
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ScoreServer {
	/** Kept ranked by score, highest first: name, score, platform, date. */
	private final ArrayList<String[]> scores = new ArrayList<String[]>();

	public static HttpServer start(int port) throws Exception {
		final ScoreServer scoreServer = new ScoreServer();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> scoreServer.handle(exchange));
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Score server on http://127.0.0.1:" + server.getAddress().getPort() + "/dotter/scores.php");
	}

	private synchronized void handle(HttpExchange exchange) throws java.io.IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		int rank = -1;
		if (!query.isEmpty()) {
			String score = query.get("score");
			if (score == null || !md5(query.get("device") + "dotter" + score).equals(query.get("confirm"))) {
				exchange.sendResponseHeaders(403, -1);
				exchange.close();
				return;
			}
			int value = Integer.parseInt(score);
			rank = 1;
			while (rank <= scores.size() && Integer.parseInt(scores.get(rank - 1)[1]) >= value) rank++;
			scores.add(rank - 1, new String[] { query.get("name"), score, query.get("platform"), LocalDate.now().toString() });
		}
		StringBuilder body = new StringBuilder(rank + "\n");
		for (int i = 0; i < Math.min(10, scores.size()); i++) {
			body.append(i + 1).append(',').append(String.join(",", scores.get(i))).append('\n');
		}
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String md5(String in) throws java.io.IOException {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(in.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new java.io.IOException(e);
		}
	}
}
