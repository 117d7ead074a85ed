/*
 * Stand-in for the weather service's city search, for machines that cannot reach the service.
 * It answers GET /data/2.5/find?q=CITY&type=like&units=metric... with the cities of weather.csv
 * (beside this file) whose names hold CITY, in the service's JSON shape; other parameters are not read.
 * Start it from the project folder: java stubs/WeatherStub.java PORT
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class WeatherStub {

    public static void main(String[] args) throws IOException {
        // name,temp,humidity,wind speed,description,icon
        List<String> cities = Files.readAllLines(Path.of("stubs", "weather.csv"), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/data/2.5/find", exchange -> answer(exchange, cities));
        server.start();
        System.out.println("Weather stand-in on port " + args[0]);
    }

    private static void answer(HttpExchange exchange, List<String> cities) throws IOException {
        String city = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("q=")) {
                city = URLDecoder.decode(parameter.substring(2), StandardCharsets.UTF_8).toLowerCase();
            }
        }

        StringBuilder list = new StringBuilder();
        int count = 0;
        for (int i = 0; i < cities.size(); i++) {
            String[] f = cities.get(i).split(",");
            if (city.isEmpty() || !f[0].toLowerCase().contains(city)) {
                continue;
            }
            list.append(count++ == 0 ? "" : ",").append("{\"id\":").append(i + 1)
                    .append(",\"name\":\"").append(f[0])
                    .append("\",\"main\":{\"temp\":").append(f[1]).append(",\"humidity\":").append(f[2])
                    .append("},\"wind\":{\"speed\":").append(f[3])
                    .append("},\"weather\":[{\"description\":\"").append(f[4]).append("\",\"icon\":\"").append(f[5])
                    .append("\"}]}");
        }
        // Each city here has only the fields built above, with values read from the file; the real
        // service also returns fields such as coordinates and country for each city.
        byte[] body = ("{\"message\":\"like\",\"cod\":\"200\",\"count\":" + count + ",\"list\":[" + list + "]}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
