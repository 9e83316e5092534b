// Stand-in for the company's ERP server and its company.txt host: a small working server on
// 127.0.0.1 (JDK HttpServer, org.json) that the app reaches through the system property erp.server.
package erp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in ERP server: answers /company.txt, the WSRest/KCaller.svc and
 * KCallerG.svc methods (Invoke* procedures, named methods, GetMasters/{n}), the video upload
 * Arpt/FrmVideoUpload.aspx, the report pages Arpt/*.aspx, /pincode/{pin} and the files it stores,
 * from an ErpStore. What each procedure does is the table in ErpCatalog.
 * <p>
 * Start it in-process with {@link #start(int)} (0 = a free port) and point the app at
 * {@link #baseUrl()} with System.setProperty("erp.server", ...); or alone:
 * {@code java -cp <classes>:<android-all jar> erp.ErpServer [port [store.json]]}.
 */
public final class ErpServer {
    /** The header key scheme tag the app sends as Xauth-key (AppUtils.getHeaderKey). */
    static final String KEY_SCHEME = "ETK1";
    /** The app package company.txt names. */
    static final String PACKAGE = "com.employee.tracker";

    private final HttpServer http;
    final ErpStore store;
    private final ErpCatalog catalog;
    private ExecutorService executor;

    private ErpServer(HttpServer http, ErpStore store) {
        this.http = http;
        this.store = store;
        this.catalog = new ErpCatalog(this);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port), its store in memory only. */
    public static ErpServer start(int port) throws IOException {
        return start(port, null);
    }

    /**
     * Starts a server on 127.0.0.1:port (0 = a free port); with storeFile, the store is read from
     * it (seed.json when it does not exist yet) and saved to it after every change.
     */
    public static ErpServer start(int port, File storeFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ErpServer server = new ErpServer(http, new ErpStore(storeFile));
        http.createContext("/", server::handle);
        server.executor = Executors.newFixedThreadPool(4, task -> {
            Thread thread = new Thread(task, "erp-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(server.executor);
        http.start();
        return server;
    }

    /** The address the app is pointed at, with its trailing "/": http://127.0.0.1:PORT/. */
    public final String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public final int port() {
        return http.getAddress().getPort();
    }

    public final void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Starts the server alone: args = [port (default 0)] [store file]; runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ErpServer server = start(port, args.length > 1 ? new File(args[1]) : null);
        System.out.println("ERP stand-in at " + server.baseUrl());
        System.out.println("Set -Derp.server=" + server.baseUrl() + " for the app. Users:");
        for (Map<String, Object> login : server.store.table("Logins")) {
            Map<String, Object> row = server.store.find("Employees", "EmployeeID", login.get("EmployeeID"));
            System.out.println("  " + login.get("UserName") + " / " + login.get("Password") + "  (EmployeeID "
                    + login.get("EmployeeID") + (row == null ? "" : ", " + row.get("EmpName") + ", " + row.get("DESIGNATIONINTEXT")
                    + (ErpStore.toBoolean(row.get("IsHirarchi")) ? ", manager" : "")) + ")");
        }
    }

    // ----- one request -----

    /** One API call as the server reads it. */
    static final class Call {
        String method = "";
        /** The path segments after the method name (GetMasters/21 -> ["21"]). */
        List<String> segments = new ArrayList<>();
        /** Header JSON (Xauth-sec-header) and body parameters together, the body's last. */
        final Map<String, Object> params = new LinkedHashMap<>();
        /** ParamTableObject of an Invoke* body. */
        final Map<String, Object> tableParams = new LinkedHashMap<>();
        JSONArray photos = new JSONArray();
        /** The employee of the token sent, 0 without one. */
        int user;
        String query = "";
    }

    /** An answer: HTTP status, content type, body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, Object json) {
            return new Reply(status, "application/json; charset=utf-8", String.valueOf(json).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = ErpStore.readAll(exchange.getRequestBody());
            synchronized (store) {
                reply = route(exchange, body);
            }
        } catch (RuntimeException | JSONException e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", ("Server error: " + e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(HttpExchange exchange, byte[] body) throws JSONException {
        // A path that starts with "//" (a base URL with "/" joined to "/Arpt/...") reads as an
        // authority; it is put back in front of the path.
        String authority = exchange.getRequestURI().getRawAuthority();
        String path = (authority != null ? "/" + authority : "") + exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(URLDecoder.decode(part, StandardCharsets.UTF_8));
            }
        }
        String first = parts.isEmpty() ? "" : parts.get(0);
        if (first.equalsIgnoreCase("company.txt")) {
            return Reply.json(200, companyList());
        }
        if (first.equalsIgnoreCase("pincode") && parts.size() > 1) {
            return Reply.json(200, pincode(parts.get(1)));
        }
        if (first.equals("files") && parts.size() > 1 && store.files.containsKey(parts.get(1))) {
            return new Reply(200, "application/octet-stream", store.files.get(parts.get(1)));
        }
        Map<String, Object> bill = first.equals("Bills") && parts.size() > 1 ? store.find("Orders", "OrderNo", parts.get(1).replace(".pdf", "")) : null;
        if (bill != null) {
            return new Reply(200, "application/pdf", billPdf(bill));
        }
        if (first.equalsIgnoreCase("Arpt") && parts.size() > 1) {
            return parts.get(1).equalsIgnoreCase("FrmVideoUpload.aspx")
                    ? catalog.videoUpload(exchange.getRequestHeaders().getFirst("Content-Type"), body)
                    : reportPage(parts.get(1), query);
        }
        if (first.equalsIgnoreCase("WSRest") && parts.size() > 2) {
            Call call = new Call();
            call.method = parts.get(2);
            call.segments = parts.subList(3, parts.size());
            call.query = query == null ? "" : query;
            String scheme = exchange.getRequestHeaders().getFirst("Xauth-key");
            if (!KEY_SCHEME.equals(scheme)) {
                return Reply.json(400, envelope(false, "Unknown Xauth-key: " + scheme, "", 0));
            }
            readParams(call, exchange.getRequestHeaders().getFirst("Xauth-sec-header"), body);
            String token = ErpStore.text(call.params.get("AuthKey"));
            Map<String, Object> session = store.find("Tokens", "Token", token);
            if (session != null) {
                call.user = ErpStore.toInt(session.get("EmployeeID"));
            } else if (!token.isEmpty() && !call.method.equals("GToken") && !call.method.equals("AuthenticateEmployee")) {
                return Reply.json(401, envelope(false, "Token expired.", "", 0));
            }
            return catalog.call(call);
        }
        if (first.isEmpty()) {
            return new Reply(200, "text/plain; charset=utf-8", ("ERP stand-in. company.txt: " + baseUrl() + "company.txt\n").getBytes(StandardCharsets.UTF_8));
        }
        return Reply.json(404, envelope(false, "Not found: " + path, "", 0));
    }

    /**
     * Fills call.params from the Xauth-sec-header (Base64 of a JSON object) and the body: an
     * Invoke* body (Base64 of "EncData=" + json + "[_EotX]") gives its ParamObject pairs,
     * ParamTableObject and Photos; another body is a JSON object, plain or Base64.
     */
    private static void readParams(Call call, String header, byte[] body) throws JSONException {
        if (header != null && !header.isEmpty()) {
            Object json = parse(decode(header));
            if (json instanceof JSONObject) {
                call.params.putAll(ErpStore.toMap((JSONObject) json));
            }
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return;
        }
        Object json = parse(text);
        if (json == null) {
            json = parse(decode(text));
        }
        if (json == null) {
            String decoded = decode(text);
            int start = decoded.indexOf("EncData=");
            int end = decoded.lastIndexOf("[_EotX]");
            if (start >= 0) {
                json = parse(decoded.substring(start + 8, end > start ? end : decoded.length()));
            }
        }
        if (!(json instanceof JSONObject)) {
            return;
        }
        JSONObject object = (JSONObject) json;
        if (object.has("InvokeTo")) {
            call.params.put("InvokeTo", object.getString("InvokeTo"));
            pairs(object.optJSONArray("ParamObject"), call.params);
            pairs(object.optJSONArray("ParamTableObject"), call.tableParams);
            call.photos = object.optJSONArray("Photos") == null ? new JSONArray() : object.getJSONArray("Photos");
        } else {
            call.params.putAll(ErpStore.toMap(object));
        }
    }

    private static void pairs(JSONArray pairs, Map<String, Object> into) throws JSONException {
        for (int i = 0; pairs != null && i < pairs.length(); i++) {
            JSONArray pair = pairs.optJSONArray(i);
            if (pair != null && pair.length() > 1) {
                into.put(pair.getString(0), pair.get(1));
            }
        }
    }

    private static String decode(String base64) {
        try {
            return new String(Base64.getDecoder().decode(base64.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** The JSON object or array the text holds, else null. */
    static Object parse(String text) {
        try {
            Object value = new JSONTokener(text).nextValue();
            return value instanceof JSONObject || value instanceof JSONArray ? value : null;
        } catch (JSONException e) {
            return null;
        }
    }

    /** {"IsSuccess","Message","Data","ResultCode"}. */
    static JSONObject envelope(boolean success, String message, String data, int resultCode) throws JSONException {
        JSONObject answer = new JSONObject();
        answer.put("IsSuccess", success);
        answer.put("Message", message);
        answer.put("Data", data);
        answer.put("ResultCode", resultCode);
        return answer;
    }

    /** A stored text value as the app gets it: "{BASE}" is this server's base URL, "{SITE}" the same without its "/". */
    final Object out(Object value) {
        String base = baseUrl();
        return value instanceof String ? ((String) value).replace("{BASE}", base).replace("{SITE}", base.substring(0, base.length() - 1)) : value;
    }

    // ----- company.txt, pincode, report pages -----

    /** company.txt: the CompanyHosts rows, each URL pointing at this server. */
    private JSONArray companyList() throws JSONException {
        JSONArray rows = new JSONArray();
        for (Map<String, Object> row : store.table("CompanyHosts")) {
            JSONObject object = new JSONObject();
            for (Map.Entry<String, Object> entry : row.entrySet()) {
                object.put(entry.getKey(), out(entry.getValue()));
            }
            rows.put(object);
        }
        return rows;
    }

    /** The India Post answer: [{"Message","Status","PostOffice":[{Name, District, Division, State, ...}]}]. */
    private JSONArray pincode(String pin) throws JSONException {
        JSONArray offices = new JSONArray();
        for (Map<String, Object> row : store.table("PostOffices")) {
            if (ErpStore.same(row.get("Pincode"), pin)) {
                offices.put(new JSONObject(row));
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("Message", offices.length() > 0 ? "Number of pincode(s) found:" + offices.length() : "No records found");
        answer.put("Status", offices.length() > 0 ? "Success" : "Error");
        answer.put("PostOffice", offices.length() > 0 ? offices : JSONObject.NULL);
        return new JSONArray().put(answer);
    }

    /** Report page parameters that name a stored record: parameter, table, key column. */
    private static final String[][] REPORT_RECORDS = {{"empid", "Employees", "EmployeeID"}, {"eid", "Employees", "EmployeeID"},
            {"oid", "Orders", "OrderID"}, {"recid", "Payments", "PaymentID"}, {"CompID", "Complaints", "SAPComplaintID"},
            {"QuoteID", "Quotations", "QuotationPIID"}, {"DealerID", "Dealers", "DealerID"}, {"pid", "Products", "ProductID"},
            {"demoid", "ProductDemos", "EmployeeProductDemoID"}};

    /**
     * A report page (Arpt/*.aspx): a plain HTML page naming the report, its parameters and the
     * stored records they name (an order with its lines, a payment, the employee, ...); the
     * tracking page also lists the positions the employee's device sent that day. The dealer
     * ledger is a PDF (ledgerPdf).
     */
    private Reply reportPage(String page, String query) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(page)).append("</title></head><body><h2>")
                .append(escape(page.replace(".aspx", ""))).append("</h2><table border=\"1\">");
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = Arrays.copyOf(pair.split("=", 2), 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv[1] == null ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            html.append("<tr><th>").append(escape(kv[0])).append("</th><td>").append(escape(params.get(URLDecoder.decode(kv[0], StandardCharsets.UTF_8)))).append("</td></tr>");
        }
        html.append("</table>");
        if (page.equalsIgnoreCase("FrmDealerLedger.aspx")) {
            return new Reply(200, "application/pdf", ledgerPdf(params.get("did"), ErpStore.text(params.get("fyr"))));
        }
        for (String[] record : REPORT_RECORDS) {
            Map<String, Object> row = params.containsKey(record[0]) ? store.find(record[1], record[2], params.get(record[0])) : null;
            if (row != null) {
                rows(html, record[1], List.of(row));
            }
            if (row != null && record[1].equals("Orders")) {
                List<Map<String, Object>> lines = new ArrayList<>();
                for (Map<String, Object> line : store.table("OrderLines")) {
                    if (ErpStore.same(line.get("OrderID"), row.get("OrderID"))) {
                        lines.add(line);
                    }
                }
                rows(html, "Order lines", lines);
            }
        }
        if (page.equalsIgnoreCase("FrmEmployeeTrackLiveApp.aspx")) {
            rows(html, "Track", catalog.track(params.get("eid"), ErpStore.day(params.get("date"))));
        }
        html.append("<p>Report of the ERP stand-in.</p></body></html>");
        return new Reply(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A bill's printed copy: a one-page PDF naming the bill, its dealer, date and amount.
     */
    static byte[] billPdf(Map<String, Object> order) {
        return pdf(List.of("Bill " + ErpStore.text(order.get("OrderNo")), ErpStore.text(order.get("DealerName")),
                "Date: " + ErpStore.text(order.get("OrderDate")), ErpStore.text(order.get("OrderInfo"))));
    }

    /**
     * A dealer's ledger for a financial year ("2024-2025": April to March): a one-page PDF with
     * the dealer's opening balance, its orders (debit) and payments (credit) of the year.
     */
    private byte[] ledgerPdf(String dealerId, String year) {
        Map<String, Object> dealer = Objects.requireNonNullElse(store.find("Dealers", "DealerID", dealerId), Map.of());
        List<String> lines = new ArrayList<>(List.of("Ledger " + ErpStore.text(dealer.get("DealerCompanyName")), "Year " + year,
                "Opening balance: " + ErpStore.text(dealer.get("OpeningBalanceWithType"))));
        int from = ErpStore.toInt(year.split("-")[0]) * 10000 + 401;
        for (String[] entry : new String[][] {{"Orders", "OrderDate", "OrderNo", "TotalAmount", " Dr"}, {"Payments", "PaymentOn", "ChequeNo", "Amount", " Cr"}}) {
            for (Map<String, Object> row : store.table(entry[0])) {
                int day = ErpStore.day(row.get(entry[1]));
                if (ErpStore.same(row.get("DealerID"), dealerId) && day >= from && day < from + 10000) {
                    lines.add(String.join("  ", ErpStore.text(row.get(entry[1])), ErpStore.text(row.get(entry[2])), ErpStore.text(row.get(entry[3])) + entry[4]));
                }
            }
        }
        return pdf(lines);
    }

    /**
     * A one-page PDF (A4, Helvetica): each line below the one before, with the objects' offsets in
     * its cross-reference table.
     */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 56 804 Td");
        for (String line : lines) {
            text.append(" 0 -24 Td (").append(line.replace("\\", "").replace("(", "").replace(")", "")).append(") Tj");
        }
        String content = text.append(" ET").toString();
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** An HTML table of rows under a heading. */
    private void rows(StringBuilder html, String title, List<Map<String, Object>> rows) {
        html.append("<h3>").append(escape(title)).append("</h3><table border=\"1\">");
        for (Map<String, Object> row : rows) {
            html.append("<tr>");
            for (Map.Entry<String, Object> cell : row.entrySet()) {
                if (!(cell.getValue() instanceof String) || ((String) cell.getValue()).length() < 200) {
                    html.append("<td><b>").append(escape(cell.getKey())).append("</b> ")
                            .append(escape(ErpStore.text(out(cell.getValue())))).append("</td>");
                }
            }
            html.append("</tr>");
        }
        html.append("</table>");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Sets a company setting (the Settings row of key) as the company does on its server. */
    public final void setting(String key, String value) {
        synchronized (store) {
            store.find("Settings", "SettingKey", key).put("SettingValue", value);
        }
    }

    /** A new sign-in token for the employee, kept in the Tokens table. */
    final String newToken(int employeeId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("Token", token);
        row.put("EmployeeID", employeeId);
        row.put("CreatedOn", ErpStore.now(true));
        store.table("Tokens").add(row);
        return token;
    }
}
