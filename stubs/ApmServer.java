// Stand-in for the APM server that the Elastic APM agent reports to (localhost:8200): answers
// the agent's calls and prints the kind, name and trace_id of each event it receives.
// Run: java stubs/ApmServer.java
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.regex.*;

public class ApmServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8200), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> answer(exchange, 200, "{\"version\":\"8.0.0\"}"));
        server.createContext("/config/v1/agents", exchange -> answer(exchange, 200, "{}"));
        server.createContext("/intake/v2/events", exchange -> {
            // The agent streams ndjson: a line an event, {"kind":{...}}.
            BufferedReader events = new BufferedReader(new InputStreamReader(exchange.getRequestBody()));
            for (String event; (event = events.readLine()) != null; ) {
                System.out.println(field(event, "\\{\"(\\w+)\"") + " " + field(event, "\"name\":\"([^\"]*)") + " " + field(event, "\"trace_id\":\"(\\w*)"));
            }
            answer(exchange, 202, "");
        });
        server.start();
    }

    static String field(String event, String regex) {
        Matcher value = Pattern.compile(regex).matcher(event);
        return value.find() ? value.group(1) : "-";
    }

    static void answer(HttpExchange exchange, int status, String body) throws IOException {
        exchange.sendResponseHeaders(status, body.isEmpty() ? -1 : body.length());
        exchange.getResponseBody().write(body.getBytes());
        exchange.close();
    }
}
