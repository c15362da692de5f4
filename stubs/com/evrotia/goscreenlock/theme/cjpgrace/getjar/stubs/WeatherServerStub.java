/*
 * STAND-IN for the weather server. A small HTTP server on loopback, on a free port, that answers
 * GET /weather?city={id} with the document kept for that city in the folder it is given
 * ({folder}/{id}.json), and 404 for a city it has none of. Point the theme's weather_server
 * setting at url().
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

public final class WeatherServerStub {
	private final HttpServer server;

	public WeatherServerStub(final File folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/weather", (HttpExchange exchange) -> {
			String query = exchange.getRequestURI().getRawQuery();
			String city = query != null && query.startsWith("city=")
					? URLDecoder.decode(query.substring(5), "UTF-8") : "";
			File doc = new File(folder, city + ".json");
			byte[] body = doc.isFile() ? Files.readAllBytes(doc.toPath()) : new byte[0];
			exchange.sendResponseHeaders(doc.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}
}
