/*
 * Stand-in for the event backend (a server this machine lacks), on 127.0.0.1: ws/login checks a
 * name and password, ws/statistics and ws/userdata record and print what is posted (a GET answers
 * the records), res/ serves a folder's files. Run alone: BackendStandIn <port> <resourceFolder>
 */
package com.syrivel.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.simple.JSONValue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class BackendStandIn implements HttpHandler {

    private final HttpServer server;
    private final File resourceFolder;
    private final Map<String, List<Object>> records = new HashMap<String, List<Object>>();

    private BackendStandIn(HttpServer server, File resourceFolder) {
        this.server = server;
        this.resourceFolder = resourceFolder;
        for (String kind : new String[]{"login", "statistics", "userdata"}) {
            records.put(kind, new ArrayList<Object>());
        }
    }

    public static BackendStandIn start(int port, File resourceFolder) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            BackendStandIn standIn = new BackendStandIn(server, resourceFolder);
            server.createContext("/", standIn);
            server.start();
            return standIn;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean get = "GET".equals(exchange.getRequestMethod());
        List<Object> list = path.startsWith("/ws/") ? records.get(path.substring(4)) : null;
        File file = new File(resourceFolder, path.replaceFirst("^/res/", ""));
        if (list != null && get) {
            Map<String, Object> answer = new LinkedHashMap<String, Object>();
            synchronized (list) {
                answer.put("count", list.size());
                answer.put("items", new ArrayList<Object>(list));
            }
            send(exchange, 200, JSONValue.toJSONString(answer).getBytes("UTF-8"));
        } else if (list != null) {
            Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            String body = scanner.hasNext() ? scanner.next() : "";
            boolean success = post(path.substring(4), body);
            send(exchange, 200, ("{\"success\":" + success + "}").getBytes("UTF-8"));
        } else if (get && path.startsWith("/res/") && !path.contains("..") && file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            System.out.println("[backend stand-in] " + path + ": 404");
            send(exchange, 404, new byte[0]);
        }
    }

    private boolean post(String kind, String body) throws IOException {
        if ("login".equals(kind)) {
            Map<String, String> form = new HashMap<String, String>();
            for (String pair : body.split("&")) {
                String[] nameValue = pair.split("=", 2);
                form.put(URLDecoder.decode(nameValue[0], "UTF-8"), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
            }
            String login = form.get("login"), password = form.get("password");
            boolean success = login != null && login.length() > 0 && password != null && password.length() > 0;
            if (success) {
                record(kind, login);
            }
            return success;
        }
        Object json = JSONValue.parse(body);
        if ("statistics".equals(kind) && json instanceof Map) {
            record(kind, json);
            return true;
        }
        if ("userdata".equals(kind) && json instanceof List) {
            for (Object row : (List<?>) json) {
                record(kind, row);
            }
            return true;
        }
        System.out.println("[backend stand-in] " + kind + ": unreadable " + body);
        return false;
    }

    private void record(String kind, Object item) {
        List<Object> list = records.get(kind);
        synchronized (list) {
            list.add(item);
        }
        System.out.println("[backend stand-in] " + kind + ": " + JSONValue.toJSONString(item));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) {
        BackendStandIn standIn = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("[backend stand-in] listening on http://127.0.0.1:" + standIn.getPort() + "/");
    }
}
