/*
 * Performs HTTP GET requests against a host read from system properties, optionally prefixed by a
 * proxy label. The synchronized core tries a direct connection first. On IOException it retries
 * through a gateway that forwards to the real host named in the X-Online-Host header. The body is
 * read in full, decoded as UTF-8 and trimmed; replies that look like markup become empty strings,
 * and failures return null. The public overloads differ only in whether a progress notice is
 * shown.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Displayable;

import game.lab.CLTMIDlet;

/**
 * HTTP客户端
 */
public final class HttpClient {

    /**
     * Both values are read once when the class loads; either is null if its property is unset.
     */
    private static String basePath = System.getProperty("clt.host");
    private static String gateway = System.getProperty("clt.gateway");
    private static String[] backupPath = new String[] {
        "",
        "",
        ""
    };

    private static String[] headers = new String[] {
            "Accept", "*/*"
    };

    /**
     * An optional label that request() places in front of basePath.
     */
    public static String proxy = null;

    /**
     * Becomes true once a request passes the empty-body check and reads its body; nothing in this
     * class sets it back to false.
     */
    public static boolean connected = false;

    private static HttpConnection open(String uri, String host) throws IOException {
        HttpConnection conn = null;
        try {
            conn = (HttpConnection) Connector.open("http://" + host + uri);
        }
        catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return conn;
    }

    /**
     * Connects to the gateway address and names the real host in X-Online-Host. On IOException it
     * prints the error and returns whatever connection it has, possibly null.
     */
    private static HttpConnection openViaGateway(String uri, String host) {
        HttpConnection conn = null;
        try {

            String url = "http://" + gateway + uri;
            conn = (HttpConnection) Connector.open(url);
            conn.setRequestProperty("X-Online-Host", host);
            conn.setRequestProperty(headers[0], headers[1]);

            // Reading a header sends the request, so the retry below opens a fresh connection and
            // sets the headers again before it is used.
            String s = conn.getHeaderField("Content-Type");
            if ("".equals(s)) {
                conn.close();
                conn = (HttpConnection) Connector.open(url);
                conn.setRequestProperty("X-Online-Host", host);
                conn.setRequestProperty(headers[0], headers[1]);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return conn;
    }

    /**
     * Closes the stream first and then the connection, logging failures instead of throwing them;
     * either argument may be null.
     */
    private static void closeConn(HttpConnection connection, InputStream is) {
        if (is != null) {
            try {
                is.close();
            }
            catch (IOException e) {
                System.err.println("closeConn0" + e);
            }
        }
        if (connection != null) {
            try {
                connection.close();
            }
            catch (IOException e) {
                System.err.println("closeConn1" + e);
            }
        }
    }

    /**
     * 执行HTTP GET请求
     */
    private synchronized static String get(String host, String uri, boolean showProgress, boolean showException, Displayable disp) {
        HttpConnection connection = null;
        InputStream is = null;

        if (showProgress) {
            CLTMIDlet.showInfo("", disp);
        }
        String result = "";
        try {
            try {
                // The direct attempt comes first; an IOException from opening the connection or
                // its stream falls through to the gateway path.
                connection = open(uri, host);
                is = connection.openInputStream();
                System.out.println("cmnet");
            }
            catch (IOException e) {
                System.err.println("get:" + e);
                closeConn(connection, is);
                // If the gateway returns null, the next openInputStream throws, and the outer
                // catch turns that into a null result.
                connection = openViaGateway(uri, host);
                is = connection.openInputStream();

                System.out.println("");
            }

            // getLength returns -1 when the length is unknown, which sizes the buffer at 1024
            // bytes. A declared length of 0 returns an empty string, and the finally block still
            // closes the connection.
            int len = (int) connection.getLength();

            if (len == 0) {
                return "";
            }
            else {
                byte[] raw = new byte[len > 0 ? len : 1024];
                int offset = 0;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                // 从输入流读取字节并存入raw数组
                while ((offset = is.read(raw)) > 0) {
                    bytes.write(raw, 0, offset);
                }
                result = new String(bytes.toByteArray(), "UTF-8").trim();
                if (result.length() > 0) {
                    // A reply that starts with '<' is treated as markup rather than data and
                    // replaced by an empty string.
                    if (result.charAt(0) == '<') {
                        result = "";
                    }
                }
            }
            connected = true;
        }
        catch (Exception e) {
            System.err.println("get1:" + e);
            if (showException) {
                // Only a SecurityException produces a visible warning; other errors just return
                // null.
                if (e instanceof SecurityException) {
                    CLTMIDlet.showWarning("您没有同意连接网络，请退出重试！", disp);
                }
            }
            return null;
        }
        finally {
            closeConn(connection, is);
        }
        return result;
    }

    /**
     * 通过默认的basePath访问
     */
    public static String request(String uri, boolean showProgress, boolean showException, Displayable disp) {
        String host = basePath;
        // With proxy p and basePath h, the host becomes p.h.
        if (StringUtil.isNotEmpty(proxy))
            host = proxy + '.' + basePath;

        System.out.println("connect ----> " + host + uri);
        String result = get(host, uri, showProgress, showException, disp);
        System.out.println("result    <---- " + result);
        return result;
    }

    /**
     * 执行HTTP GET请求
     */
    public static String get(String uri, Displayable disp) {
        // Shows no progress notice but still reports errors.
        return request(uri, false, true, disp);
    }

    /**
     * 执行HTTP GET请求
     */
    public static String get(String uri, boolean progress, Displayable disp) {
        return request(uri, progress, true, disp);
    }

    /**
     * 发送请求, 不取回复
     */
    public static void send(String uri, Displayable disp) {
        get(uri, disp);
    }
}
