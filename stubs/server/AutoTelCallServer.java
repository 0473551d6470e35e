/*
 * Stand-in for the service's server /jk/autotelcall.php, which can't be had:
 * a small HTTP server on loopback with its accounts in memory. The SMS gateway
 * and the telephone switch are devices: what they would send or ring is printed
 * on the console. Card payment is a billing service: every recharge order stays
 * unpaid and no balance changes.
 * Start: java -cp target/classes server.AutoTelCallServer [port]
 */
package server;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class AutoTelCallServer {

    /** An account: the password sent by SMS and the balance in fen. */
    public static final class Account {
        public String password;
        public long balance;
    }

    /** A recharge order as the app sent it. */
    public static final class Order {
        public String action;
        public Map<String, String> params;
        public boolean paid;
    }

    public final Map<String, Account> accounts = new HashMap<String, Account>();
    public final List<Order> orders = new ArrayList<Order>();
    /** Each call-back rung: {account, number called}. */
    public final List<String[]> calls = new ArrayList<String[]>();
    /** The query of every request received, in order. */
    public final List<String> requests = new ArrayList<String>();
    /** While set, replies go chunked, with no Content-Length, as a server that streams its output sends them. */
    public boolean chunked;

    private final HttpServer http;
    private final Random random = new Random();

    private AutoTelCallServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/jk/autotelcall.php", exchange -> handle(exchange));
        http.start();
    }

    public static AutoTelCallServer start(int port) throws IOException {
        return new AutoTelCallServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        AutoTelCallServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("autotelcall stand-in on 127.0.0.1:" + server.getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String reply;
        synchronized (this) {
            requests.add(query);
            reply = answer(parse(query));
        }
        byte[] body = reply.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, chunked ? 0 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : (query == null ? "" : query).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private String answer(Map<String, String> p) {
        String action = String.valueOf(p.get("action"));
        String number = p.get("Bindhao");
        Account account = number == null ? null : accounts.get(number);
        if (action.equals("getamount")) {
            return "100,20,300,50,200";
        }
        if (action.equals("help")) {
            return "畅乐通使用帮助\n1. 新用户注册: 输入本机号码, 密码以短信发送到手机。\n"
                + "2. 拨打电话: 输入号码后选择使用畅乐通拨打, 服务器将先回拨本机, 接听后自动接通对方。\n"
                + "3. 通讯录: 选择联系人后按左软键回拨。\n4. 充值: 选择卡类型, 输入卡号和密码。";
        }
        if (action.equals("about")) {
            return "畅乐通 V2.2\n网络电话专家\n客服电话: 0755-12345678\n按左软键致电客服。";
        }
        if (action.equals("bulletin")) {
            return "畅乐通公告: 新用户注册即可使用回拨电话, 欢迎推荐好友。";
        }
        if (action.equals("reg")) {
            if (number == null || !number.equals(decodeSin(p.get("SIN")))) {
                return "注册失败: 校验码错误";
            }
            if (account != null) {
                return "注册失败: 该号码已注册";
            }
            account = new Account();
            account.password = String.valueOf(100000 + random.nextInt(900000));
            accounts.put(number, account);
            System.out.println("SMS to " + number + ": 您的畅乐通密码是 " + account.password);
            return "ok 注册成功";
        }
        if (account == null) {
            return "账号不存在";
        }
        if (action.equals("login")) {
            return account.password.equals(p.get("pass")) ? "ok 登录成功" : "密码错误";
        }
        if (action.equals("balance")) {
            return "账户余额:" + account.balance / 100 + "." + (account.balance % 100 < 10 ? "0" : "")
                + account.balance % 100 + "元";
        }
        if (action.equals("bindhao")) {
            String newNumber = p.get("Bindhao2");
            if (newNumber == null || newNumber.length() == 0 || accounts.containsKey(newNumber)) {
                return "修改失败: 新号码不可用";
            }
            accounts.put(newNumber, accounts.remove(number));
            return "ok 号码已修改";
        }
        if (action.equals("Pass")) {
            String newPass = p.get("NewPass");
            if (newPass == null || newPass.length() == 0) {
                return "修改失败: 新密码为空";
            }
            account.password = newPass;
            return "ok 密码已修改";
        }
        if (action.equals("recharge") || action.equals("rechargeyb")) {
            String card = p.get(action.equals("recharge") ? "acctid" : "cardid");
            String pass = p.get(action.equals("recharge") ? "passwd" : "cardps");
            if (card == null || card.length() == 0 || pass == null || pass.length() == 0) {
                return "充值失败: 卡号和密码不能为空";
            }
            Order order = new Order();
            order.action = action;
            order.params = p;
            orders.add(order);
            return "ok 充值订单已提交, 等待支付";
        }
        if (action.equals("callback")) {
            if (!number.equals(decodeSin(p.get("SIN")))) {
                return "呼叫失败: 校验码错误";
            }
            calls.add(new String[] { number, p.get("phone") });
            System.out.println("switch: ring " + number + ", then connect " + p.get("phone"));
            return "ok 正在回拨";
        }
        return "未知操作";
    }

    /** The reverse of app.util.RequestCipher.encrypt; null where SIN doesn't decode. */
    static String decodeSin(String sin) {
        try {
            byte[] data = Base64.getMimeDecoder().decode(sin);
            String key = hexMd5("");
            StringBuilder plain = new StringBuilder();
            for (int i = 0; i + 1 < data.length; i += 2) {
                char k = (char) (data[i] ^ key.charAt(i % key.length()));
                char c = (char) (data[i + 1] ^ key.charAt((i + 1) % key.length()));
                plain.append((char) (c ^ k));
            }
            return data.length % 2 == 0 ? plain.toString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String hexMd5(String s) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
