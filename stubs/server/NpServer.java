import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the account and payment server, in memory. Billing answers unpaid unless a test sets paid. */
public class NpServer implements HttpHandler {
  public static boolean paid;
  private final Map<String, Object> store = new HashMap<>();

  public String start() throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", this);
    server.start();
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/fs/service";
  }

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    try {
      byte[] answer = answer(new JSONObject(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next())).toString().getBytes("UTF-8");
      exchange.sendResponseHeaders(200, answer.length);
      exchange.getResponseBody().write(answer);
    } catch (JSONException e) {
      exchange.sendResponseHeaders(400, -1);
    }
    exchange.close();
  }

  private static JSONObject fail(int code, String msg) throws JSONException {
    return new JSONObject().put("code", code).put("msg", msg);
  }

  private synchronized JSONObject answer(JSONObject request) throws JSONException {
    String method = request.optString("method");
    String account = request.optString("account");
    String password = request.optString("password");
    JSONObject answer = new JSONObject().put("code", 0);
    if (method.equals("init")) {
      return answer.put("login_type", "email");
    } else if (method.equals("login")) {
      answer.put("new", store.putIfAbsent("password/" + account, password) == null);
      if (!store.get("password/" + account).equals(password)) {
        return fail(1, "wrong password");
      }
      String token = UUID.randomUUID().toString();
      store.put(token, account);
      return answer.put("uid", account).put("token", token).put("verified", store.containsKey("idcard/" + account) ? 1 : 0);
    }
    account = (String) store.get(request.optString("token"));
    String idCard = request.optString("idcard");
    String code = request.optString("code");
    if (account == null) {
      return fail(20100, "no session");
    } else if (method.equals("role")) {
      if (!request.has("role_id")) {
        return fail(10000, "missing role_id");
      }
      store.put("role/" + account + "/" + request.get("role_id"), request);
    } else if (method.equals("realname")) {
      if (!request.optString("mobile").matches("\\d{11}") || idCard.length() != 18) {
        return fail(10001, "invalid");
      }
      store.put("idcard/" + account, idCard);
    } else if (method.equals("anti_addiction")) {
      idCard = (String) store.get("idcard/" + account);
      if (idCard == null) {
        return answer.put("verified", 0);
      }
      int age = Integer.parseInt(LocalDate.now().toString().replace("-", "")) - Integer.parseInt(idCard.substring(6, 14));
      answer.put("verified", 1).put("adult", age >= 180000 ? 1 : 0);
    } else if (method.equals("gift")) {
      if (!code.equals("FISH2026")) {
        return fail(10001, "unknown");
      } else if (store.put("gift/" + account + "/" + code, code) != null) {
        return fail(1, "used");
      }
      answer.put("gift", "100 gold");
    } else if (method.equals("pay")) {
      if (!paid) {
        return fail(1, "unpaid");
      }
      JSONObject order = request.has("order") ? new JSONObject(request.getString("order")) : request;
      double amount = request.has("price") ? request.getInt("price") / 100.0 : order.optDouble("amount", 0);
      answer.put("orderid", order.optString("orderid")).put("amount", amount).put("currency", order.optString("currency", "CNY")).put("pay_type", "stub");
    }
    return answer;
  }
}
