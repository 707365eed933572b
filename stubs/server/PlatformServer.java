/* Stand-in for the platform server and its pay channels (billing), which can't be had. */
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;

public class PlatformServer {
  public final Map<String, Integer> balances = new ConcurrentHashMap<>();
  public volatile String cardChannel = "yeepay";
  public volatile boolean paid;
  public final List<String> requests = new CopyOnWriteArrayList<>();
  private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);

  public PlatformServer() throws IOException {
    server.createContext("/", this::handle);
    server.start();
  }

  public int getPort() {
    return server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
    requests.add(path + "?" + body);
    String reply = paid ? "{\"code\":0}" : "{\"code\":2,\"msg\":\"unpaid\"}";
    if (path.equals("/ecoin")) {
      Integer balance = balances.get(body.replaceAll(".*\\buid=([^&]*).*", "$1"));
      reply = balance == null ? "{\"code\":1,\"msg\":\"unknown user\"}" : "{\"code\":0,\"balance\":" + balance + "}";
    } else if (path.equals("/card")) {
      reply = body.matches(".*\\bcard(No|Pwd)=(&.*)?") ? "{\"code\":1,\"msg\":\"no card\"}"
          : "{\"code\":0,\"channelCode\":\"" + cardChannel + "\",\"orderId\":\"O" + requests.size() + "\"}";
    }
    byte[] bytes = reply.getBytes(UTF_8);
    exchange.sendResponseHeaders(200, bytes.length);
    exchange.getResponseBody().write(bytes);
    exchange.close();
  }
}
