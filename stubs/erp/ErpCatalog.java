// Stand-in for the company's ERP procedures: part of the small working ERP server (see ErpServer).
package erp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the stand-in ERP server does for each procedure (Invoke*) and service method: one line per
 * name in {@link #define()}, read by a small engine over the ErpStore tables.
 * <p>
 * A line is {@code op("KIND NAME TABLE[:KEY[=PARAM]]", rules...)}. KIND: R read rows, M read several
 * tables ("Table=#A Table1=#B" names other lines, '#' ones being internal), W insert or update,
 * U update an existing row, D delete. Parameters are the Xauth-sec-header JSON and the body's
 * parameters together.
 * <ul>
 * <li>Read rules, parameter on the left, column on the right: {@code P=C} equal (unless P is
 * absent, "", 0, -1 or "all"), {@code P==C} equal as exact text always, {@code P~C1,C2} contains
 * (any column), {@code P>C} / {@code P<C} date from / to, {@code P?C} same day, {@code P%C} C is
 * one of P's comma-separated values (or P one of C's), {@code P^C} C at most P (numbers, flags), {@code P@C} C is the
 * employee P (or EmployeeIDToGetMyDealers when given) or, with ISDOWNLINE, one of those reporting
 * to them, {@code P@@C} the same always with the downline; {@code +T.K=C} adds the columns of the
 * row of table T whose K equals C; {@code C:=S} column C shows column S; {@code -C} leaves column C
 * out; {@code *hook} a computed step.
 * Paged reads (PageIndex, PageSize) answer one page, each row carrying TotalCount.</li>
 * <li>Write rules, column on the left: {@code C=P} C takes parameter P, {@code C:=v} always v,
 * {@code C?=v} the same on insert only; a source is a parameter (else a column of the row), a number,
 * true, false, {@code 'text}, or {@code $now}, {@code $today}, {@code $stamp}, {@code $user},
 * {@code $username}: the time, the day, the time as an ISO date-time, the calling employee and their name;
 * {@code C=T.F/K=S} the column F of table T's row whose K equals this row's S;
 * {@code C=P{a:x,b:y}} x when P is a, y when b (else C is left); {@code C=P[0].F} the column F of the
 * first row of the JSON array parameter P; {@code &C1,C2} with no key given,
 * an existing row with the same C1, C2 is updated; {@code >T:ID/FK=P} the rows of parameter P
 * (a JSON array) are stored in table T under this row's id. Every parameter is kept in the row as
 * sent; long Base64 values (photos, files) are stored as files and kept as their address.</li>
 * </ul>
 * Reads answer Data = the JSON text of the rows (M: of an object of tables); writes answer
 * Data = [{"ID": id}] and ResultCode = id, a write hook's "#Message" added to
 * the Message. A name not listed is answered with
 * HTTP 400.
 */
final class ErpCatalog {
    private final ErpServer server;
    private final ErpStore store;
    /** Procedures and methods by upper-case name. */
    private final Map<String, Op> ops = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /** One procedure or method. */
    private static final class Op {
        char kind;
        String name;
        String table;
        String key = "";
        String keyParam = "";
        String[] rules;
    }

    private static final Pattern READ_RULE = Pattern.compile("([A-Za-z0-9_]+)(==|=|~|>|<|\\?|%|\\^|@@|@)(.+)");
    private static final Pattern WRITE_RULE = Pattern.compile("([A-Za-z0-9_]+)(:=|\\?=|=)(.*)");

    ErpCatalog(ErpServer server) {
        this.server = server;
        this.store = server.store;
        define();
        for (Op op : ops.values()) {
            for (String part : op.kind == 'M' ? op.table.split(" ") : new String[0]) {
                if (!ops.containsKey(part.split("=", 2)[1])) {
                    throw new IllegalStateException(op.name + " names no line " + part);
                }
            }
        }
    }

    private void op(String head, String... rules) {
        String[] parts = head.split(" ", 3);
        Op op = new Op();
        op.kind = parts[0].charAt(0);
        op.name = parts[1];
        String target = parts.length > 2 ? parts[2] : "";
        int colon = target.indexOf(':');
        op.table = colon < 0 ? target : target.substring(0, colon);
        if (colon >= 0) {
            String[] key = target.substring(colon + 1).split("=", 2);
            op.key = key[0];
            op.keyParam = key.length > 1 ? key[1] : key[0];
        }
        op.rules = rules;
        ops.put(op.name, op);
    }

    // ----- entry -----

    ErpServer.Reply call(ErpServer.Call call) throws JSONException {
        String method = call.method;
        if (method.equals("AuthenticateEmployee") || method.equals("GToken")) {
            return signIn(call);
        }
        if (method.equals("GetMasters")) {
            String list = "Master" + (call.segments.isEmpty() ? "" : call.segments.get(0));
            if (!store.tables.containsKey(list)) {
                return unknown("master list: " + list);
            }
            return ErpServer.Reply.json(200, readAnswer(outRows(store.table(list), Collections.emptySet())));
        }
        boolean invoke = method.startsWith("Invoke");
        String name = invoke ? ErpStore.text(call.params.get("InvokeTo")) : method;
        Op op = ops.get(name);
        if (op == null || op.name.startsWith("#")) {
            return unknown((invoke ? "procedure: " : "method: ") + name);
        }
        for (int i = 0; i < call.segments.size(); i++) {
            call.params.put("Segment" + (i + 1), call.segments.get(i));
        }
        switch (op.kind) {
            case 'R': {
                List<Map<String, Object>> rows = read(op, call);
                if (hasRule(op, "*distance")) {
                    // CalculateDistance: Data is the distance itself (ProductOrderDialog shows it as sent).
                    return ErpServer.Reply.json(200, ErpServer.envelope(true, "", ErpStore.text(rows.get(0).get("Distance")), 1));
                }
                if (hasRule(op, "*row")) {
                    // Advp_GetItemPrice: Data is the one row itself (the line dialog reads Price from an object).
                    return ErpServer.Reply.json(200, ErpServer.envelope(true, "", rows.isEmpty() ? "{}" : new JSONObject(rows.get(0)).toString(), rows.size()));
                }
                if (method.equals("InvokeSelMulti")) {
                    JSONObject tables = new JSONObject();
                    tables.put("Table", new JSONArray(rows));
                    return ErpServer.Reply.json(200, ErpServer.envelope(true, "", tables.toString(), rows.size()));
                }
                JSONObject answer = readAnswer(rows);
                if (call.params.containsKey("#Message")) {
                    answer.put("Message", call.params.get("#Message"));
                }
                return ErpServer.Reply.json(200, answer);
            }
            case 'M': {
                JSONObject tables = new JSONObject();
                int count = 0;
                String first = null;
                for (String part : op.table.split(" ")) {
                    String[] named = part.split("=", 2);
                    List<Map<String, Object>> rows = read(ops.get(named[1]), call);
                    tables.put(named[0], new JSONArray(rows));
                    first = first == null ? new JSONArray(rows).toString() : first;
                    count += rows.size();
                }
                String data = method.equals("InvokeSelSingle") ? first : tables.toString();
                if (hasRule(op, "*main")) {
                    data = "{\"\":" + tables + "}";
                }
                return ErpServer.Reply.json(200, ErpServer.envelope(true, "", data, count));
            }
            case 'D':
                return delete(op, call);
            default:
                return write(op, call);
        }
    }

    private static ErpServer.Reply unknown(String what) throws JSONException {
        return ErpServer.Reply.json(400, ErpServer.envelope(false, "Unknown " + what, "", 0));
    }

    private static JSONObject readAnswer(List<Map<String, Object>> rows) throws JSONException {
        return ErpServer.envelope(true, rows.isEmpty() ? "No record found." : "", new JSONArray(rows).toString(), rows.size());
    }

    private static boolean hasRule(Op op, String rule) {
        for (String r : op.rules) {
            if (r.equals(rule)) {
                return true;
            }
        }
        return false;
    }

    // ----- sign-in -----

    /**
     * AuthenticateEmployee and GToken: Username and Password (in the Xauth-sec-header JSON) against
     * the Logins table; success gives a new token as Message and the employee as CurrentUserID.
     */
    private ErpServer.Reply signIn(ErpServer.Call call) throws JSONException {
        String user = ErpStore.text(call.params.get("Username")).trim();
        String password = ErpStore.text(call.params.get("Password"));
        Map<String, Object> login = null;
        for (Map<String, Object> row : store.table("Logins")) {
            if (ErpStore.text(row.get("UserName")).equalsIgnoreCase(user) && ErpStore.text(row.get("Password")).equals(password)) {
                login = row;
            }
        }
        Map<String, Object> employee = login == null ? null : store.find("Employees", "EmployeeID", login.get("EmployeeID"));
        JSONObject answer;
        if (employee == null || !ErpStore.toBoolean(employee.getOrDefault("IsActive", true))) {
            answer = ErpServer.envelope(false, "Invalid username and password.", "", 0);
            answer.put("CurrentUserID", 0);
        } else {
            int id = ErpStore.toInt(employee.get("EmployeeID"));
            if (call.method.equals("AuthenticateEmployee")) {
                login.put("DeviceID", ErpStore.text(call.params.get("DeviceID")));
                login.put("SimUniqueNumber", ErpStore.text(call.params.get("SimUniqueNumber")));
                login.put("FullDeviceInfo", ErpStore.text(call.params.get("FullDeviceInfo")));
                login.put("LastLoginOn", ErpStore.now(true));
            }
            answer = ErpServer.envelope(true, server.newToken(id), "", id);
            answer.put("CurrentUserID", id);
            store.save();
        }
        return ErpServer.Reply.json(200, answer);
    }

    // ----- reads -----

    private List<Map<String, Object>> read(Op op, ErpServer.Call call) {
        Map<String, Object> p = call.params;
        Set<String> hidden = new HashSet<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.table(op.table)) {
            Map<String, Object> copy = new LinkedHashMap<>(row);
            for (String rule : op.rules) {
                if (rule.startsWith("+")) {
                    String[] sides = rule.substring(1).split("=", 2);
                    int dot = sides[0].indexOf('.');
                    Map<String, Object> other = store.find(sides[0].substring(0, dot), sides[0].substring(dot + 1), row.get(sides[1]));
                    if (other != null) {
                        other.forEach(copy::putIfAbsent);
                    }
                } else if (rule.matches("[A-Za-z0-9_]+:=[A-Za-z0-9_]+")) {
                    String[] sides = rule.split(":=", 2);
                    if (copy.containsKey(sides[1])) {
                        copy.put(sides[0], copy.get(sides[1]));
                    }
                }
            }
            rows.add(copy);
        }
        for (String rule : op.rules) {
            if (rule.startsWith("-")) {
                hidden.add(rule.substring(1));
                continue;
            }
            if (rule.startsWith("+") || rule.startsWith("*") || rule.contains(":=")) {
                continue;
            }
            Matcher m = READ_RULE.matcher(rule);
            if (!m.matches()) {
                throw new IllegalStateException("Bad rule " + rule + " in " + op.name);
            }
            String param = m.group(1);
            String how = m.group(2);
            String[] columns = m.group(3).split(",");
            Object value = p.get(param);
            if (how.equals("==")) {
                rows.removeIf(row -> !ErpStore.text(row.get(columns[0])).equals(ErpStore.text(value)));
                continue;
            }
            if (how.startsWith("@")) {
                Object chosen = p.get("EmployeeIDToGetMyDealers");
                Object base = ErpStore.isAny(chosen) ? value : chosen;
                if (ErpStore.isAny(base)) {
                    continue;
                }
                boolean downline = how.equals("@@") || ErpStore.toBoolean(p.get("ISDOWNLINE")) || ErpStore.toBoolean(p.get("IsDownline"));
                Set<Integer> team = team(ErpStore.toInt(base), downline);
                rows.removeIf(row -> !team.contains(ErpStore.toInt(row.get(columns[0]))));
                continue;
            }
            if (ErpStore.isAny(value) && !(how.equals("^") && value != null)) {
                continue;
            }
            String text = ErpStore.text(value).trim();
            int day = ErpStore.day(value);
            rows.removeIf(row -> {
                for (String column : columns) {
                    Object cell = row.get(column);
                    switch (how) {
                        case "=":
                            if (ErpStore.same(cell, value)) {
                                return false;
                            }
                            break;
                        case "~":
                            if (ErpStore.text(cell).toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                                return false;
                            }
                            break;
                        case "%":
                            for (String one : text.split(",")) {
                                if (ErpStore.same(cell, one.trim())) {
                                    return false;
                                }
                            }
                            for (String one : ErpStore.text(cell).split(",")) {
                                if (ErpStore.same(one.trim(), text)) {
                                    return false;
                                }
                            }
                            break;
                        case "^":
                            if (ErpStore.toDouble(ErpStore.toBoolean(cell) ? 1 : cell) <= ErpStore.toDouble(ErpStore.toBoolean(value) ? 1 : value)) {
                                return false;
                            }
                            break;
                        default: {
                            int rowDay = ErpStore.day(cell);
                            if (day < 0 || rowDay < 0 || how.equals(">") && rowDay >= day
                                    || how.equals("<") && rowDay <= day || how.equals("?") && rowDay == day) {
                                return false;
                            }
                        }
                    }
                }
                return true;
            });
        }
        for (String rule : op.rules) {
            if (rule.startsWith("*")) {
                rows = hook(rule.substring(1), rows, call);
            }
        }
        int size = ErpStore.toInt(p.get("PageSize"));
        int index = ErpStore.toInt(p.get("PageIndex"));
        if (size > 0 && index > 0) {
            int total = rows.size();
            rows = new ArrayList<>(rows.subList(Math.min(total, (index - 1) * size), Math.min(total, index * size)));
            for (Map<String, Object> row : rows) {
                row.put("TotalCount", total);
            }
        }
        return outRows(rows, hidden);
    }

    /** The rows as the app gets them: hidden columns left out, "{BASE}" replaced. */
    private List<Map<String, Object>> outRows(List<Map<String, Object>> rows, Set<String> hidden) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : row.entrySet()) {
                if (!hidden.contains(entry.getKey())) {
                    copy.put(entry.getKey(), server.out(entry.getValue()));
                }
            }
            out.add(copy);
        }
        return out;
    }

    /** The employee and, with downline, everyone reporting to them at any depth (FReportingToID). */
    private Set<Integer> team(int employee, boolean downline) {
        Set<Integer> team = new HashSet<>();
        team.add(employee);
        for (boolean grew = downline; grew; ) {
            grew = false;
            for (Map<String, Object> row : store.table("Employees")) {
                if (team.contains(ErpStore.toInt(row.get("FReportingToID"))) && team.add(ErpStore.toInt(row.get("EmployeeID")))) {
                    grew = true;
                }
            }
        }
        return team;
    }

    // ----- writes -----

    private ErpServer.Reply write(Op op, ErpServer.Call call) throws JSONException {
        Map<String, Object> p = new LinkedHashMap<>(call.params);
        p.remove("AuthKey");
        p.remove("InvokeTo");
        List<Map<String, Object>> table = store.table(op.table);
        Map<String, Object> target = null;
        Object keyValue = p.get(op.keyParam);
        if (!op.key.isEmpty() && !ErpStore.isAny(keyValue)) {
            target = store.find(op.table, op.key, keyValue);
        }
        for (String rule : op.rules) {
            if (target == null && rule.startsWith("&")) {
                Map<String, Object> probe = new LinkedHashMap<>(p);
                apply(op, probe, p, call, true);
                for (Map<String, Object> candidate : table) {
                    boolean all = true;
                    for (String column : rule.substring(1).split(",")) {
                        all &= ErpStore.same(candidate.get(column), probe.get(column));
                    }
                    target = all ? candidate : target;
                }
            }
        }
        boolean insert = target == null;
        if (insert && (op.kind == 'U' || op.key.isEmpty())) {
            return ErpServer.Reply.json(200, ErpServer.envelope(false, "Record not found.", "", 0));
        }
        Map<String, Object> row = insert ? new LinkedHashMap<>() : new LinkedHashMap<>(target);
        if (insert) {
            row.put(op.key, ErpStore.isAny(keyValue) ? (Object) store.nextId(op.table, op.key) : keyValue);
        }
        for (Map.Entry<String, Object> entry : p.entrySet()) {
            if (!entry.getKey().equals(op.keyParam) && !entry.getKey().equals(op.key)) {
                row.put(entry.getKey(), keep(entry.getValue()));
            }
        }
        apply(op, row, p, call, insert);
        for (int i = 0; i < call.photos.length(); i++) {
            JSONObject photo = call.photos.optJSONObject(i);
            if (photo != null) {
                String suffix = i == 0 ? "" : String.valueOf(i + 1);
                row.put("PhotoPath" + suffix, keep(photo.opt("Photo")));
                row.put("PhotoType" + suffix, photo.opt("PhotoType"));
            }
        }
        int id = ErpStore.toInt(row.get(op.key));
        for (String rule : op.rules) {
            if (rule.startsWith(">")) {
                lines(rule.substring(1), id, row, p, call);
            }
        }
        for (String rule : op.rules) {
            if (rule.startsWith("*")) {
                String failure = writeHook(rule.substring(1), row, p, call);
                if (failure != null) {
                    return ErpServer.Reply.json(200, ErpServer.envelope(false, failure, "", 0));
                }
            }
        }
        if (insert) {
            table.add(row);
        } else {
            target.clear();
            target.putAll(row);
        }
        store.save();
        JSONArray data = new JSONArray().put(new JSONObject().put("ID", id));
        String message = insert ? "Record saved successfully." : "Record updated successfully.";
        return ErpServer.Reply.json(200, ErpServer.envelope(true, p.containsKey("#Message") ? message + p.get("#Message") : message, data.toString(), id));
    }

    /** Applies the column rules of a write to row (insert: the "?=" ones too). */
    private void apply(Op op, Map<String, Object> row, Map<String, Object> p, ErpServer.Call call, boolean insert) {
        for (String rule : op.rules) {
            Matcher m = WRITE_RULE.matcher(rule);
            if (rule.startsWith("&") || rule.startsWith(">") || rule.startsWith("*") || !m.matches()) {
                continue;
            }
            String how = m.group(2);
            if (how.equals("?=") && !insert) {
                continue;
            }
            Object value = how.equals(":=") ? special(m.group(3), call) : source(m.group(3), row, p, call);
            if (value != null) {
                row.put(m.group(1), value);
            }
        }
    }

    /**
     * The value of a write rule's source, null for none: $now, $today, $stamp, $user, $username; 'text;
     * T.F/K=S (a lookup); P{a:x,b:y} (a value map); P[0].F (column F of the array parameter P's first
     * row); a parameter; else a column of the row.
     */
    private Object source(String source, Map<String, Object> row, Map<String, Object> p, ErpServer.Call call) {
        if (source.startsWith("$") || source.startsWith("'") || source.matches("-?\\d+|true|false")) {
            return special(source, call);
        }
        if (source.contains("{")) {
            String param = source.substring(0, source.indexOf('{'));
            Object value = p.containsKey(param) ? p.get(param) : row.get(param);
            for (String pair : source.substring(source.indexOf('{') + 1, source.length() - 1).split(",")) {
                String[] kv = pair.split(":", 2);
                if (value != null && ErpStore.same(value, kv[0])) {
                    return special(kv[1], call);
                }
            }
            return null;
        }
        if (source.contains("[0].")) {
            String[] pf = source.split("\\[0\\]\\.", 2);
            JSONArray array = arrayParam(pf[0], p, call);
            JSONObject first = array == null ? null : array.optJSONObject(0);
            return first == null ? null : first.opt(pf[1]);
        }
        if (source.contains(".") && source.contains("/")) {
            String[] sides = source.split("/", 2);
            String[] tf = sides[0].split("\\.", 2);
            String[] ks = sides[1].split("=", 2);
            Map<String, Object> other = store.find(tf[0], ks[0], row.get(ks[1]));
            return other == null ? null : other.get(tf[1]);
        }
        return p.containsKey(source) ? keep(p.get(source)) : row.get(source);
    }

    /** A constant ('text or a number) or $now, $today, $stamp, $user, $username. */
    private Object special(String source, ErpServer.Call call) {
        switch (source) {
            case "$now":
                return ErpStore.now(true);
            case "$today":
                return ErpStore.now(false);
            case "$stamp":
                return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new java.util.Date());
            case "$user":
                return employee(call);
            case "$username": {
                Map<String, Object> employee = store.find("Employees", "EmployeeID", employee(call));
                return employee == null ? "" : employee.get("EmpName");
            }
            default: {
                String text = source.startsWith("'") ? source.substring(1) : source;
                return text.matches("-?\\d+") ? (Object) Integer.valueOf(text)
                        : text.equals("true") || text.equals("false") ? (Object) Boolean.valueOf(text) : text;
            }
        }
    }

    /** The JSON array parameter name (a table parameter, else a parameter, as sent or as its text), null for none. */
    private JSONArray arrayParam(String name, Map<String, Object> p, ErpServer.Call call) {
        Object value = call.tableParams.containsKey(name) ? call.tableParams.get(name) : p.get(name);
        Object json = value instanceof String ? ErpServer.parse((String) value) : value;
        return json instanceof JSONArray ? (JSONArray) json : null;
    }

    /** Detail rows: "T:ID/FK=P" stores the rows of parameter P in table T under the parent id. */
    private void lines(String rule, int parent, Map<String, Object> owner, Map<String, Object> p, ErpServer.Call call) {
        String[] sides = rule.split("=", 2);
        String[] target = sides[0].split("[:/]");
        String table = target[0];
        String idColumn = target[1];
        String parentColumn = target[2];
        JSONArray array = arrayParam(sides[1], p, call);
        if (array == null) {
            return;
        }
        List<Map<String, Object>> rows = store.table(table);
        rows.removeIf(row -> ErpStore.toInt(row.get(parentColumn)) == parent);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            try {
                Map<String, Object> row = ErpStore.toMap(object);
                row.replaceAll((k, v) -> keep(v));
                if (ErpStore.toInt(row.get(idColumn)) <= 0) {
                    row.put(idColumn, store.nextId(table, idColumn));
                }
                row.put(parentColumn, parent);
                rows.add(row);
            } catch (JSONException e) {
                // a row that is not an object is skipped
            }
        }
        owner.remove(sides[1]);
    }

    /** A value to store: a long Base64 text (photo, document) becomes a stored file's address. */
    private Object keep(Object value) {
        if (!(value instanceof String) || ((String) value).length() < 300 || !((String) value).matches("[A-Za-z0-9+/=\\s]+")) {
            return value;
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode((String) value);
        } catch (IllegalArgumentException e) {
            return value;
        }
        String extension = bytes.length > 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8 ? "jpg"
                : bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' ? "png"
                : bytes.length > 3 && bytes[0] == '%' && bytes[1] == 'P' ? "pdf" : "bin";
        return "{BASE}files/" + store.putFile(extension, bytes);
    }

    private ErpServer.Reply delete(Op op, ErpServer.Call call) throws JSONException {
        Object keyValue = call.params.get(op.keyParam);
        boolean removed = !ErpStore.isAny(keyValue) && store.table(op.table).removeIf(row -> ErpStore.same(row.get(op.key), keyValue));
        if (!removed) {
            return ErpServer.Reply.json(200, ErpServer.envelope(false, "Record not found.", "", 0));
        }
        store.save();
        return ErpServer.Reply.json(200, ErpServer.envelope(true, "Record deleted successfully.", "[{\"ID\":" + ErpStore.toInt(keyValue) + "}]", 1));
    }

    // ----- video upload -----

    /**
     * Arpt/FrmVideoUpload.aspx: multipart fields RecID (the product demo), Tp, EmpID and the file
     * part vfile; the file is stored and its address kept on the demo as VideoPath. Answer:
     * {"Reponse":{"IsSuccess","Message","Data": address}}.
     */
    ErpServer.Reply videoUpload(String contentType, byte[] body) throws JSONException {
        Map<String, String> fields = new LinkedHashMap<>();
        byte[] file = null;
        String boundary = contentType == null || !contentType.contains("boundary=") ? "" : contentType.substring(contentType.indexOf("boundary=") + 9).trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : boundary.isEmpty() ? new String[0] : text.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find()) {
                continue;
            }
            String value = part.substring(head + 4);
            value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
            if (part.substring(0, head).contains("filename=")) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                fields.put(name.group(1), value.trim());
            }
        }
        JSONObject reply = new JSONObject();
        Map<String, Object> demo = store.find("ProductDemos", "EmployeeProductDemoID", fields.get("RecID"));
        if (file == null || demo == null) {
            reply.put("IsSuccess", false).put("Message", file == null ? "No video file." : "Product demo not found.").put("Data", "");
        } else {
            String path = "{BASE}files/" + store.putFile("mp4", file);
            demo.put("VideoPath", path);
            demo.put("IsVideoAvailable", 1);
            demo.put("VideoUploadedOn", ErpStore.now(true));
            store.save();
            reply.put("IsSuccess", true).put("Message", "Video uploaded successfully.").put("Data", server.out(path));
        }
        return ErpServer.Reply.json(200, new JSONObject().put("Reponse", reply));
    }

    // ----- computed steps -----

    /**
     * An order line's amount: the NetAmt sent with it (the screens that price each line), else its
     * Qty times the unit Price; the company whose order screen is OrderScreen "1" takes Qty in
     * cases (that screen's cart counts cases times the packing's units per case), the others in
     * units.
     */
    private double lineAmount(Map<String, Object> line, Object unitsPerCase) {
        if (line.containsKey("NetAmt")) {
            return ErpStore.toDouble(line.get("NetAmt"));
        }
        double perCase = ErpStore.same(store.find("Settings", "SettingKey", "OrderScreen").get("SettingValue"), "1") ? ErpStore.toDouble(unitsPerCase) : 0;
        return ErpStore.toDouble(line.get("Qty")) * (perCase > 0 ? perCase : 1) * ErpStore.toDouble(line.get("Price"));
    }

    /** Read hooks: rows in, rows out. */
    private List<Map<String, Object>> hook(String name, List<Map<String, Object>> rows, ErpServer.Call call) {
        Map<String, Object> p = call.params;
        switch (name) {
            case "visitState": {
                // GetDealerCheckInOut: today's check-in and check-out of the caller at the dealer.
                for (Map<String, Object> row : rows) {
                    Map<String, Object> visit = null;
                    for (Map<String, Object> v : store.table("CheckInOut")) {
                        if (ErpStore.same(v.get("FDEALERID"), row.get("DealerID")) && ErpStore.same(v.get("FEMPLOYEEID"), employee(call))
                                && ErpStore.day(v.get("VisitDate")) == ErpStore.day(ErpStore.now(false))) {
                            visit = v;
                        }
                    }
                    boolean in = visit != null && !ErpStore.text(visit.get("CheckInOn")).isEmpty();
                    boolean out = visit != null && !ErpStore.text(visit.get("CheckOutOn")).isEmpty();
                    row.put("IscheckedIn", in);
                    row.put("IsCheckedOut", out);
                    row.put("TodayVisitSummery", out ? "Visited" : "Visit Pending");
                    dealerHistory(row);
                }
                return rows;
            }
            case "balance": {
                // MyDealersAccountDetailsAll: the current balance's amount, its side in CurrentBalanceWithType
                // and, of the credit limit, what the balance owed (Dr) uses and what is left; the
                // total business is the dealer's orders that were not rejected or cancelled.
                for (Map<String, Object> row : rows) {
                    row.put("Balance", ErpStore.text(row.get("CurrentBalanceWithType")).replaceAll("[^0-9.]", ""));
                    double used = Math.max(0, owed(row));
                    double business = 0;
                    for (Map<String, Object> order : store.table("Orders")) {
                        if (ErpStore.same(order.get("FDealerID"), row.get("DealerID")) && ErpStore.toInt(order.get("Status")) != 3 && ErpStore.toInt(order.get("Status")) != 5) {
                            business += ErpStore.toDouble(order.get("TotalAmount"));
                        }
                    }
                    row.put("UsedCreditLimit", String.format(Locale.US, "%.2f", used));
                    row.put("PendingCreditLimit", String.format(Locale.US, "%.2f", ErpStore.toDouble(row.get("CreditLimit")) - used));
                    row.put("TotalBusiness", String.format(Locale.US, "%.2f", business));
                }
                return rows;
            }
            case "summary":
            case "summaryDetails":
                return summary(name.equals("summary"), call);
            case "surveyLines": {
                // GETSURVEYMASTER: each answered survey, then its answer lines under the same
                // SurveyMasterID (the app groups the rows by it), each with the comment typed (Narration).
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> row : rows) {
                    out.add(row);
                    for (Map<String, Object> line : store.table("SurveyAnswerLines")) {
                        if (ErpStore.same(line.get("SurveyMasterID"), row.get("SurveyMasterID"))) {
                            Map<String, Object> copy = new LinkedHashMap<>(line);
                            copy.put("Comment", line.get("Narration"));
                            out.add(copy);
                        }
                    }
                }
                return out;
            }
            case "atDealer":
                // GETCOMPETITORS: a competitor reported at one dealer (DealerID) only for that dealer (DEALERID)
                rows.removeIf(row -> row.containsKey("DealerID") && !ErpStore.same(row.get("DealerID"), p.get("DEALERID")));
                return rows;
            case "visitTab": {
                // GETEMPLOYEEVISITEDPARTIESLIST_FORAPP_WITHPAGING: the tab Tp 0 (Pending) keeps the
                // visits still planned, 2 (Done) those visited, 1 (All) every one; the order picked
                // (Status, master list 7) sorts by name, by city or by balance owed, largest first.
                int tab = ErpStore.toInt(p.getOrDefault("Tp", 1));
                rows.removeIf(row -> tab != 1 && ErpStore.toInt(row.get("VisitStatus")) != (tab == 0 ? 1 : 2));
                String[] columns = {"", "DealerCompanyName", "CityName"};
                int order = ErpStore.toInt(p.get("Status"));
                if (order == 1 || order == 2) {
                    rows.sort(java.util.Comparator.comparing(row -> ErpStore.text(row.get(columns[order])).toLowerCase(Locale.ROOT)));
                } else if (order == 3) {
                    rows.sort(java.util.Comparator.comparingDouble(row -> -owed(row)));
                }
                return rows;
            }
            case "newestFirst":
                Collections.reverse(rows);
                return rows;
            case "lrStatus":
                // GETORDERLRDETAIL_APP_WITH_PAGING: an order whose LR is entered is "LR Updated",
                // else "LR Pending"; the LR's invoice, number and bags are empty until it is entered.
                for (Map<String, Object> row : rows) {
                    for (String column : new String[] {"INVOICENO", "DeliveryDestination", "LRNumber", "Bags"}) {
                        row.putIfAbsent(column, "");
                    }
                    row.put("StatusText", ErpStore.text(row.get("LRNumber")).isEmpty() ? "LR Pending" : "LR Updated");
                }
                return rows;
            case "cropVisit":
                // PROD_GETCROPINFORMATION: CheckInStatus 2 while the caller's visit to the crop
                // today is checked in and not yet out, else 1 (check in next); the day of the
                // crop's last visit and who made it.
                for (Map<String, Object> row : rows) {
                    row.put("CheckInStatus", 1);
                    for (Map<String, Object> v : store.table("FarmerVisits")) {
                        if (!ErpStore.same(v.get("FProd_CropInformationID"), row.get("Prod_CropInformationID"))) {
                            continue;
                        }
                        Map<String, Object> by = store.find("Employees", "EmployeeID", v.get("EntryByID"));
                        row.put("LastVisitedOn", v.get("VisitDate"));
                        row.put("VisitedBy", by == null ? "" : by.get("EmpName"));
                        if (ErpStore.same(v.get("EntryByID"), employee(call))
                                && ErpStore.day(v.get("VisitDate")) == ErpStore.day(ErpStore.now(false)) && ErpStore.text(v.get("CheckOutOn")).isEmpty()) {
                            row.put("CheckInStatus", 2);
                        }
                    }
                }
                return rows;
            case "reviews":
                // GETEMPLOYEEPRODUCTDEMO: each demo's number of reviews, its last review and its
                // report page.
                for (Map<String, Object> row : rows) {
                    row.put("ReportURL", server.baseUrl() + "Arpt/FrmProductDemoReport.aspx?demoid=" + ErpStore.text(row.get("EmployeeProductDemoID")));
                    int count = 0;
                    for (Map<String, Object> review : store.table("DemoReviews")) {
                        if (ErpStore.same(review.get("FEmployeeProductDemoID"), row.get("EmployeeProductDemoID"))) {
                            count++;
                            row.put("LastReview", review.get("ReviewDetails"));
                        }
                    }
                    row.put("ReviewCount", count);
                }
                return rows;
            case "statusCounts": {
                // MyOrderList_With_Paging with GETCOUNT: the Message is the count of the orders
                // found per status, [{"Status": 1, "TotalCount": n}, ...] (1 to 3 always given).
                if (ErpStore.toBoolean(p.get("GETCOUNT"))) {
                    Map<Integer, Integer> counts = new TreeMap<>();
                    for (int status = 1; status <= 3; status++) {
                        counts.put(status, 0);
                    }
                    for (Map<String, Object> row : rows) {
                        counts.merge(ErpStore.toInt(row.get("Status")), 1, Integer::sum);
                    }
                    JSONArray message = new JSONArray();
                    counts.forEach((status, count) -> message.put(new JSONObject(Map.of("Status", status, "TotalCount", count))));
                    p.put("#Message", message.toString());
                }
                return rows;
            }
            case "billPdf":
                // MyTallyPendingOrders: each bill's printed copy, a PDF the server makes (ErpServer.billPdf).
                for (Map<String, Object> row : rows) {
                    row.put("ReportUrl", server.baseUrl() + "Bills/" + ErpStore.text(row.get("OrderNo")) + ".pdf");
                }
                return rows;
            case "casePrice":
                // Order lines: QtyPrice is the price of one Quantity (a case's, where the
                // quantity counts cases), so that Quantity times QtyPrice is the line's amount.
                for (Map<String, Object> row : rows) {
                    double qty = ErpStore.toDouble(row.get("Qty"));
                    row.put("QtyPrice", String.format(Locale.US, "%.2f", qty > 0 ? lineAmount(row, row.get("QtyInCaseLtrKg")) / qty : 0));
                }
                return rows;
            case "packings":
                // Product rows carry their packings as parallel comma lists (PackingNames holds the
                // packing ids; Packing, Details, FINAL_PRICE, PACKINGWISE_STOCK the rest). Only the
                // company on OrderScreen "1" orders by packing: the other order screens take a
                // product's one packing and one price (they read PackingNames and FINAL_PRICE whole),
                // so there a product carries its first packing.
                boolean byPacking = ErpStore.same(store.find("Settings", "SettingKey", "OrderScreen").get("SettingValue"), "1");
                for (Map<String, Object> row : rows) {
                    List<String> ids = new ArrayList<>();
                    List<String> names = new ArrayList<>();
                    List<String> cases = new ArrayList<>();
                    List<String> prices = new ArrayList<>();
                    List<String> stocks = new ArrayList<>();
                    for (Map<String, Object> packing : store.table("Packings")) {
                        if (ErpStore.same(packing.get("ProductID"), row.get("ProductID")) && (byPacking || ids.isEmpty())) {
                            ids.add(ErpStore.text(packing.get("PackingID")));
                            names.add(ErpStore.text(packing.get("PackingName")));
                            cases.add(ErpStore.text(packing.get("SizeOfCase")));
                            prices.add(ErpStore.text(packing.get("FINAL_PRICE")));
                            stocks.add("0");
                        }
                    }
                    row.put("PackingNames", String.join(",", ids));
                    row.put("Packing", String.join(",", names));
                    row.put("Details", String.join(",", cases));
                    row.put("QtyInCaseLtrKg", String.join(",", cases));
                    row.put("FINAL_PRICE", String.join(",", prices));
                    row.put("PACKINGWISE_STOCK", String.join(",", stocks));
                    row.put("PID", row.get("ProductID"));
                }
                return rows;
            case "couponCards": {
                // GETCOUPAN_FOR_*: PendingCount is the number of the scheme's coupons the employee
                // (or their team, with ISDOWNLINE) holds and has not yet given to a dealer.
                List<Map<String, Object>> mine = read(ops.get("#COUPONS_MINE"), call);
                for (Map<String, Object> row : rows) {
                    int count = 0;
                    for (Map<String, Object> coupon : mine) {
                        if (ErpStore.same(coupon.get("FCoupanID"), row.get("CoupanID")) && ErpStore.text(coupon.get("Dealername")).isEmpty()) {
                            count++;
                        }
                    }
                    row.put("PendingCount", count);
                }
                return rows;
            }
            case "unbooked":
                rows.removeIf(row -> !ErpStore.text(row.get("Dealername")).isEmpty());
                return rows;
            case "latestFollowup":
            case "followupTexts":
                // SAP_GETSAMPLEORDERFOLLOWUP: the feedback and decision picked (SapFeedBackStatus,
                // SapDecisionStatus) in the words of the lists they are picked from (GetMasters 41
                // and 38). GETSAMPLEORDER_FOLLOWUPLIST: each line's latest follow-up, whether it
                // closed the line (SapIsClosed, its IsClosed) and its feedback and decision.
                for (Map<String, Object> row : rows) {
                    if (name.equals("latestFollowup")) {
                        Map<String, Object> latest = null;
                        for (Map<String, Object> followup : store.table("SampleFollowups")) {
                            if (ErpStore.same(followup.get("FSampleOrderTransID"), row.get("SampleOrderTransID"))) {
                                latest = followup;
                            }
                        }
                        row.put("SapIsClosed", latest != null && ErpStore.toBoolean(latest.get("IsClosed")));
                        if (latest == null) {
                            continue;
                        }
                        row.put("SapFeedBackStatus", latest.get("SapFeedBackStatus"));
                        row.put("SapDecisionStatus", latest.get("SapDecisionStatus"));
                    }
                    Map<String, Object> feedback = store.find("Master41", "ID", row.get("SapFeedBackStatus"));
                    Map<String, Object> decision = store.find("Master38", "ID", row.get("SapDecisionStatus"));
                    row.put("FeedBackStatusText", feedback == null ? "" : feedback.get("Text"));
                    row.put("DecisionStatusText", decision == null ? "" : decision.get("Text"));
                }
                return rows;
            case "planTargets":
                // GETEMPLOYEEWISEDEALERTARGETANDACHIVEMENT_*: a dealer's target for the month
                // (MONTHYER) is the one saved with its weekly collection plan, when there is one.
                for (Map<String, Object> row : rows) {
                    for (Map<String, Object> plan : store.table("CollectionPlans")) {
                        if (ErpStore.same(plan.get("DEALERID"), row.get("DealerID")) && ErpStore.day(plan.get("MonthYear")) == ErpStore.day(p.get("MONTHYER"))) {
                            row.put("PARTYCOLLECTIONTARGET", plan.get("TARGETAMOUNT"));
                        }
                    }
                }
                return rows;
            case "billsPaid":
                // MyTallyPendingOrders: what the payments' bill splits (PaymentBills) have paid of
                // each bill, and what is left.
                for (Map<String, Object> row : rows) {
                    double paid = 0;
                    for (Map<String, Object> split : store.table("PaymentBills")) {
                        if (ErpStore.same(split.get("DealerPaymentLedgerDetailID"), row.get("OrderID"))) {
                            paid += ErpStore.toDouble(split.get("Amount"));
                        }
                    }
                    row.put("TotalPaymentReceived", paid);
                    row.put("TotalPaymentPending", ErpStore.toDouble(row.get("TotalAmount")) - paid);
                }
                return rows;
            case "weekKeys":
                // GetEmployeeWeeklyCollectionPlanV2: each week's saved amount (TARGETWEEK1 ...) also
                // under its week's caption ("Week 1" ...), under which the plan screen reads it.
                for (Map<String, Object> row : rows) {
                    for (int week = 1; row.containsKey("TARGETWEEK" + week); week++) {
                        row.put("Week " + week, row.get("TARGETWEEK" + week));
                    }
                }
                return rows;
            case "productCount":
                // GETPRODUCTTYPE: the active products of each type.
                for (Map<String, Object> row : rows) {
                    row.put("NoOfProducts", store.table("Products").stream().filter(product -> ErpStore.same(product.get("ProductTypeID"), row.get("ProductTypeID"))
                            && ErpStore.toBoolean(product.get("IsActive"))).count());
                }
                return rows;
            case "partyCount":
                // GETCITYLISTWITHPARTYCOUNTER: the caller's team's dealers per city.
                for (Map<String, Object> row : rows) {
                    int count = 0;
                    java.util.StringJoiner ids = new java.util.StringJoiner(",");
                    Set<Integer> team = team(employee(call), true);
                    for (Map<String, Object> dealer : store.table("Dealers")) {
                        if (team.contains(ErpStore.toInt(dealer.get("FEmployeeID")))
                                && (ErpStore.same(dealer.get("FDestinationID"), row.get("DestinationID")) || ErpStore.same(dealer.get("CityName"), row.get("DestinationName")))) {
                            count++;
                            ids.add(String.valueOf(dealer.get("DealerID")));
                        }
                    }
                    row.put("CityID", row.get("DestinationID"));
                    row.put("DealerIDs", ids.toString());
                    row.put("CityName", row.get("DestinationName"));
                    row.put("PartyCounter", count);
                }
                rows.removeIf(row -> ErpStore.toInt(row.get("PartyCounter")) == 0);
                return rows;
            case "qcRows": {
                // GetSapQCList: the QC specification rows (SapQCSpecs) of the invoice lines' products,
                // each product's once.
                List<Map<String, Object>> out = new ArrayList<>();
                Set<String> products = new HashSet<>();
                for (Map<String, Object> line : rows) {
                    for (Map<String, Object> spec : store.table("SapQCSpecs")) {
                        if (!products.contains(ErpStore.text(line.get("ProductID"))) && ErpStore.same(spec.get("ProductID"), line.get("ProductID"))) {
                            out.add(new LinkedHashMap<>(spec));
                        }
                    }
                    products.add(ErpStore.text(line.get("ProductID")));
                }
                return out;
            }
            case "dayAttendance": {
                // GETDAYSUMMERYREPORT_FOR_APP: each employee with their attendance row of DateOn,
                // "Pending" when they have not started the day.
                int day = ErpStore.day(p.get("DateOn"));
                for (Map<String, Object> row : rows) {
                    Map<String, Object> attendance = null;
                    for (Map<String, Object> a : store.table("Attendance")) {
                        if (ErpStore.same(a.get("EmployeeID"), row.get("EmployeeID")) && ErpStore.day(a.get("AttendanceDate")) == day) {
                            attendance = a;
                        }
                    }
                    if (attendance != null) {
                        row.putAll(attendance);
                    } else {
                        row.put("EmployeeAttandenceId", 0);
                        row.put("DayStartStatus", "Pending");
                        row.put("StartTime", "");
                        row.put("EndTime", "");
                    }
                }
                return rows;
            }
            case "unitPrice":
                // GETPRODUCTS_AUTOCOMPLETE: Price, what the line dialogs take for the product: the
                // FINAL_PRICE of its first packing (the one packing the screens other than
                // OrderScreen "1" order).
                for (Map<String, Object> row : rows) {
                    Map<String, Object> packing = store.find("Packings", "ProductID", row.get("ProductID"));
                    if (packing != null) {
                        row.put("Price", packing.get("FINAL_PRICE"));
                    }
                }
                return rows;
            case "inState":
                // GETPRODUCTS_AUTOCOMPLETE, GETPRODUCTSTOCK: the products sold in the state asked for
                // (FSTATEID), those sold in all states (AllStates) and those of that state (FStateID);
                // FSTATEID 0 (no state) keeps every product.
                rows.removeIf(row -> !ErpStore.same(p.get("FSTATEID"), 0) && !ErpStore.toBoolean(row.get("AllStates")) && !ErpStore.same(row.get("FStateID"), p.get("FSTATEID")));
                return rows;
            case "stock": {
                // GETPRODUCTSTOCK: each product packing with the dealer's stock entry.
                for (Map<String, Object> row : rows) {
                    row.put("AvailableStockQty", 0);
                    row.put("OpeningStock", 0);
                    row.put("BookingQty", 0);
                    row.put("DealerStateID", row.get("FStateID"));
                    for (Map<String, Object> stock : store.table("Stock")) {
                        if (ErpStore.same(stock.get("FDEALERID"), p.get("FDEALERID")) && ErpStore.same(stock.get("PRODUCTID"), row.get("ProductID"))
                                && ErpStore.same(stock.get("PACKINGID"), row.get("PackingID"))) {
                            row.put("AvailableStockQty", stock.get("STOCK"));
                            row.put("OpeningStock", stock.get("OpeningStock"));
                            row.put("BookingQty", stock.get("BookingQty"));
                            row.put("SpecialRate", stock.get("SpecialRate"));
                            row.put("Rating", stock.get("Rating"));
                            row.put("Comment", stock.get("Comment"));
                            row.put("LastUpdatedOn", stock.get("StockUpdatedOn"));
                        }
                    }
                }
                return rows;
            }
            case "planned": {
                // Product planning: each packing with the quantity planned for the month (segment 1)
                // and plan type (segment 3) by the employee for the dealer.
                // The packing's product, price and case size under the names the plan rows read.
                for (Map<String, Object> row : rows) {
                    row.put("Qty", 0);
                    row.put("TargetQty", 0);
                    row.put("FProductID", row.get("ProductID"));
                    row.put("Price", row.get("FINAL_PRICE"));
                    row.put("SIZEOFCASE", row.get("SizeOfCase"));
                    for (Map<String, Object> plan : store.table("ProductPlans")) {
                        if (ErpStore.same(plan.get("FEmployeeID"), employee(call)) && ErpStore.same(plan.get("DealerID"), p.getOrDefault("DealerID", 0))
                                && ErpStore.day(plan.get("MonthYear")) == ErpStore.day(p.get("Segment1"))) {
                            for (Map<String, Object> line : store.table("ProductPlanLines")) {
                                if (ErpStore.same(line.get("PlanningID"), plan.get("PlanningID")) && ErpStore.same(line.get("PackingID"), row.get("PackingID"))
                                        && ErpStore.same(line.get("ProductID"), row.get("ProductID"))) {
                                    row.put("Qty", line.get("Qty"));
                                    row.put("TargetQty", line.get("TargetQty"));
                                    row.put("PlanningID", plan.get("PlanningID"));
                                    row.put("PlanningDetailID", line.get("PlanningDetailID"));
                                }
                            }
                        }
                    }
                }
                return rows;
            }
            case "planTotals":
                // The product list of a month's plan (DATE) and plan type: each product's plan id and
                // its packings' target quantity and value (quantity x packing price), for the employee
                // picked (EmployeeIDToGetMyDealers) or else FEMPLOYEEID.
                for (Map<String, Object> row : rows) {
                    double qty = 0;
                    double value = 0;
                    row.put("PLANID", 0);
                    for (Map<String, Object> plan : store.table("ProductPlans")) {
                        if (ErpStore.same(plan.get("ProductID"), row.get("ProductID")) && ErpStore.same(plan.get("PlanType"), p.get("PlanType"))
                                && ErpStore.same(plan.get("FEmployeeID"), ErpStore.isAny(p.get("EmployeeIDToGetMyDealers")) ? p.get("FEMPLOYEEID") : p.get("EmployeeIDToGetMyDealers"))
                                && ErpStore.day(plan.get("MonthYear")) == ErpStore.day(p.get("DATE"))) {
                            row.put("PLANID", plan.get("PlanningID"));
                            for (Map<String, Object> line : store.table("ProductPlanLines")) {
                                if (ErpStore.same(line.get("PlanningID"), plan.get("PlanningID"))) {
                                    qty += ErpStore.toDouble(line.get("TargetQty"));
                                    value += ErpStore.toDouble(line.get("TargetQty")) * ErpStore.toDouble(line.get("PackingPrice"));
                                }
                            }
                        }
                    }
                    row.put("TargetQty", qty);
                    row.put("TargetValue", value);
                }
                return rows;
            case "leaveSummary": {
                // GETEMPLOYEELEAVESUMMERY: leave days per type this year and this month (not rejected).
                int today = ErpStore.day(ErpStore.now(false));
                for (Map<String, Object> row : rows) {
                    int year = 0;
                    int month = 0;
                    for (Map<String, Object> leave : store.table("Leaves")) {
                        if (ErpStore.same(leave.get("FEmployeeID"), p.get("FEMPLOYEEID")) && ErpStore.same(leave.get("FLeaveTypeID"), row.get("LeaveTypeID"))
                                && ErpStore.toInt(leave.get("ApprovedStatus")) != 3) {
                            int from = ErpStore.day(leave.get("FromDate"));
                            int days = Math.max(1, ErpStore.day(leave.get("ToDate")) - from + 1);
                            year += from / 10000 == today / 10000 ? days : 0;
                            month += from / 100 == today / 100 ? days : 0;
                        }
                    }
                    row.put("LEAVECOUNTER", year);
                    row.put("CURRENTMONTHLEAVECOUNTER", month);
                }
                return rows;
            }
            case "partyNames":
                // GETTOURPLANFORWEEK: the names of the dealers a plan line lists.
                for (Map<String, Object> row : rows) {
                    row.put("AdvancedSelectedPartyNames", dealerNames(row.get("DealerIDs"), ", "));
                }
                return rows;
            case "heading":
                // The quotation and sample order lists' first line: the number and who made it, as the
                // quotation's details are titled.
                for (Map<String, Object> row : rows) {
                    boolean quotation = row.containsKey("QuotationPIID");
                    row.put(quotation ? "QuotationNoEmpName" : "OrderNoEmpName",
                            row.get(quotation ? "QuotationPIID" : "SampleOrderID") + " - " + row.get("EmpName"));
                }
                return rows;
            case "pallatize":
                // #QUOTATION_LINES: the stored 1 or 0 as the product step's picker words it.
                for (Map<String, Object> row : rows) {
                    row.put("PALLATTIZE", ErpStore.toBoolean(row.get("PALLATTIZE")) ? "YES" : "No");
                }
                return rows;
            case "visitedPlaces":
                // GETTOURPLANFORWEEK: the places the employee gave at the day end of each tour day.
                for (Map<String, Object> row : rows) {
                    for (Map<String, Object> a : store.table("Attendance")) {
                        if (ErpStore.same(a.get("EmployeeID"), row.get("FEmployeeID")) && ErpStore.day(a.get("AttendanceDate")) == ErpStore.day(row.get("TourDate"))) {
                            row.put("VisitedPlaces", a.get("VisitedPlaces"));
                        }
                    }
                }
                return rows;
            case "weeks":
                return weeks(ErpStore.text(p.get("Segment1")));
            case "timeline":
                return timeline(ErpStore.toInt(p.get("EmployeeID")), ErpStore.day(p.get("OnDate")));
            case "lastPosition":
                // GetLiveFeed: each member with the last position their device sent.
                for (Map<String, Object> row : rows) {
                    List<Map<String, Object>> track = track(row.get("EmployeeID"), -1);
                    Map<String, Object> last = track.isEmpty() ? new LinkedHashMap<>() : track.get(track.size() - 1);
                    row.put("LAT", ErpStore.text(last.get("Lat")));
                    row.put("LNG", ErpStore.text(last.get("Lng")));
                    row.put("BATTERY", ErpStore.text(last.get("Battery")));
                    row.put("GPSFLAG", last.isEmpty() ? "" : ErpStore.toInt(last.get("GpsFlag")) == 1 ? "ON" : "OFF");
                    row.put("ONDATE", ErpStore.text(last.get("OnDate")));
                }
                return rows;
            case "distance": {
                // CalculateDistance/{pin}/{pin}: a road distance estimate from the two pin codes.
                Map<String, Object> row = new LinkedHashMap<>();
                int a = ErpStore.toInt(p.get("Segment1"));
                int b = ErpStore.toInt(p.get("Segment2"));
                row.put("MyDistance", a == b ? 0 : 25 + Math.abs(a - b) % 900);
                row.put("Distance", row.get("MyDistance"));
                List<Map<String, Object>> out = new ArrayList<>();
                out.add(row);
                return out;
            }
            case "row":
                return rows;
            case "qrDetails":
                // GETPRODUCTFROMQR: RawData is the product's details as the details screen shows
                // them (HTML): its name, code, and each packing with its rate.
                for (Map<String, Object> row : rows) {
                    StringBuilder html = new StringBuilder("<b>" + row.get("Name") + "</b><br>Code: " + row.get("Code"));
                    for (Map<String, Object> packing : store.table("Packings")) {
                        if (ErpStore.same(packing.get("ProductID"), row.get("ProductID"))) {
                            html.append(String.format(Locale.US, "<br>%s: Rs. %.2f", packing.get("PackingName"), ErpStore.toDouble(packing.get("FINAL_PRICE"))));
                        }
                    }
                    row.put("RawData", html.toString());
                }
                return rows;
            case "plants": {
                // GetSapInvoiceList: the materials of the dealer whose account is DealerAccountID,
                // one line for each depot (plant) it is served from (its FDepoIDs).
                Map<String, Object> dealer = store.find("Dealers", "DealerAccountID", p.get("DealerAccountID"));
                List<Map<String, Object>> out = new ArrayList<>();
                for (String id : dealer == null ? new String[0] : ErpStore.text(dealer.get("FDepoIDs")).split(",")) {
                    Map<String, Object> depot = store.find("Depos", "DepoID", id);
                    for (Map<String, Object> row : depot == null ? new ArrayList<Map<String, Object>>() : rows) {
                        Map<String, Object> line = new LinkedHashMap<>(row);
                        line.put("Werks", depot.get("DepoCode"));
                        line.put("Plantname", depot.get("DepoName"));
                        line.put("Col1Html", "<b>" + row.get("Code") + "</b>");
                        line.put("Col2Html", row.get("Name") + "<br>" + depot.get("DepoName"));
                        out.add(line);
                    }
                }
                return out;
            }
            case "demoPhotosOnly":
                // #DEMO_PHOTOS: the photos taken with the demo (PhotoType 1), not its reviews' (2)
                rows.removeIf(row -> ErpStore.toInt(row.get("PhotoType")) != 1);
                return rows;
            case "depot": {
                // GETPRODUCT_AND_DEPO_DETAILS_BYCODE: the rows carry the depot whose code is DepoCode.
                Map<String, Object> depot = store.find("Depos", "DepoCode", p.get("DepoCode"));
                for (Map<String, Object> row : depot == null ? new ArrayList<Map<String, Object>>() : rows) {
                    depot.forEach(row::putIfAbsent);
                }
                return rows;
            }
            default:
                throw new IllegalStateException("Unknown hook " + name);
        }
    }

    /**
     * GetDealerCheckInOut: the dealer's last visit, order and payment (day and who), the time of all
     * its checked-out visits (h:mm) and the number of its visits this year.
     */
    private void dealerHistory(Map<String, Object> row) {
        SimpleDateFormat time = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.US);
        long minutes = 0;
        int visits = 0;
        int year = ErpStore.day(ErpStore.now(false)) / 10000;
        for (Map<String, Object> v : store.table("CheckInOut")) {
            if (ErpStore.same(v.get("FDEALERID"), row.get("DealerID")) && !ErpStore.text(v.get("CheckInOn")).isEmpty()) {
                row.put("LASTVISITONDATE", v.get("CheckInOn"));
                row.put("LASTVISITEDBY", v.get("EmpName"));
                visits += ErpStore.day(v.get("VisitDate")) / 10000 == year ? 1 : 0;
                try {
                    minutes += ErpStore.text(v.get("CheckOutOn")).isEmpty() ? 0
                            : (time.parse(ErpStore.text(v.get("CheckOutOn"))).getTime() - time.parse(ErpStore.text(v.get("CheckInOn"))).getTime()) / 60000;
                } catch (ParseException e) {
                    // a visit whose times are not in the stored form adds no time
                }
            }
        }
        for (Map<String, Object> order : store.table("Orders")) {
            if (ErpStore.same(order.get("FDealerID"), row.get("DealerID"))) {
                row.put("LASTORDERONDATE", order.get("OrderOn"));
                row.put("LASTORDERBY", order.get("EmpName"));
            }
        }
        for (Map<String, Object> payment : store.table("Payments")) {
            if (ErpStore.same(payment.get("DealerID"), row.get("DealerID"))) {
                row.put("LASTPAYMENTONDATE", payment.get("PaymentOn"));
                row.put("LASTPAYMENTBY", payment.get("EmpName"));
            }
        }
        row.put("TotalCheckInOutTime", String.format(Locale.US, "%d:%02d", minutes / 60, minutes % 60));
        row.put("PARTYCURENTYEARVISITCOUNTER", visits);
    }

    /** A dealer row's balance owed: its CurrentBalanceWithType's amount, negative on the credit (Cr) side. */
    private static double owed(Map<String, Object> row) {
        String balance = ErpStore.text(row.get("CurrentBalanceWithType"));
        double amount = ErpStore.toDouble(balance.replaceAll("[^0-9.]", ""));
        return balance.endsWith("Cr") ? -amount : amount;
    }

    /** The caller: EMPLOYEEID when sent, else the employee of the token. */
    private int employee(ErpServer.Call call) {
        int id = ErpStore.toInt(call.params.get("EMPLOYEEID"));
        return id > 0 ? id : call.user;
    }

    /**
     * GetBusinessSummaryByType (one row {"Result": total}) and GetBusinessSummaryDetailsByType
     * (per employee: TITLE1 name, VALUE1 count, VALUE2 total) for the summary kind Tp, over the
     * table, date, employee and amount columns its SummaryKinds row names, between FromDate and
     * ToDate, for the employee and their team.
     */
    private List<Map<String, Object>> summary(boolean total, ErpServer.Call call) {
        Map<String, Object> p = call.params;
        Map<String, Object> kind = store.find("SummaryKinds", "Tp", p.get("Tp"));
        List<Map<String, Object>> out = new ArrayList<>();
        if (kind == null) {
            return out;
        }
        Set<Integer> team = team(employee(call), true);
        int from = ErpStore.day(p.get("FromDate"));
        int to = ErpStore.day(p.get("ToDate"));
        Map<Integer, double[]> byEmployee = new TreeMap<>();
        for (Map<String, Object> row : store.table(ErpStore.text(kind.get("Table")))) {
            int day = ErpStore.day(row.get(ErpStore.text(kind.get("DateColumn"))));
            int who = ErpStore.toInt(row.get(ErpStore.text(kind.get("EmployeeColumn"))));
            if (team.contains(who) && (from < 0 || day >= from) && (to < 0 || day <= to)) {
                double[] sums = byEmployee.computeIfAbsent(who, k -> new double[2]);
                sums[0]++;
                sums[1] += kind.get("AmountColumn") == null ? 1 : ErpStore.toDouble(row.get(ErpStore.text(kind.get("AmountColumn"))));
            }
        }
        if (total) {
            double sum = 0;
            for (double[] sums : byEmployee.values()) {
                sum += sums[1];
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Result", String.format(Locale.US, "%.2f", sum));
            out.add(row);
            return out;
        }
        for (Map.Entry<Integer, double[]> entry : byEmployee.entrySet()) {
            Map<String, Object> employee = store.find("Employees", "EmployeeID", entry.getKey());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("EmployeeID", entry.getKey());
            row.put("TITLE1", employee == null ? "" : employee.get("EmpName"));
            row.put("TITLE2", employee == null ? "" : employee.get("HeadQuarte"));
            row.put("VALUE1", (int) entry.getValue()[0]);
            row.put("VALUE2", String.format(Locale.US, "%.2f", entry.getValue()[1]));
            out.add(row);
        }
        return out;
    }

    /** Write hooks: null to go on, else the failure message. */
    private String writeHook(String name, Map<String, Object> row, Map<String, Object> p, ErpServer.Call call) {
        switch (name) {
            case "revised": {
                // ManageQuotationPI: a revision (FRecordID, the quotation revised) marks that quotation revised.
                Map<String, Object> revised = ErpStore.isAny(p.get("FRecordID")) ? null : store.find("Quotations", "QuotationPIID", p.get("FRecordID"));
                if (revised != null) {
                    revised.put("IsRevised", true);
                }
                return null;
            }
            case "dayPhoto":
                // EmployeeAttendance: the photo sent (DayStartEndPhoto) is the day start's or the day end's.
                if (p.containsKey("DayStartEndPhoto")) {
                    row.put(ErpStore.toBoolean(p.get("IsDayStart")) ? "DayStartPhoto" : "DayEndPhoto", row.get("DayStartEndPhoto"));
                }
                return null;
            case "keptPhotos": {
                // ManageFarmerMeetingPhotos: a slot sent with its Is...New flag false keeps its photo.
                Map<String, Object> saved = store.find("MeetingSchedules", "FarmerMeetingScheduleID", row.get("FarmerMeetingScheduleID"));
                for (String slot : new String[] {"BillImage", "MeetingPhoto1", "MeetingPhoto2", "MeetingPhoto3", "MeetingPhoto4", "MeetingPhoto5"}) {
                    if (!ErpStore.toBoolean(p.get("Is" + slot + "New"))) {
                        row.put(slot, saved.getOrDefault(slot, ""));
                    }
                }
                return null;
            }
            case "couponsBooked":
                // PartyPayments from the coupons' Book: the coupons (FCoupanTransactionID, "4,5")
                // are booked to the dealer with this payment, whose receipt the message's "~id" names.
                if (!ErpStore.text(p.get("FCoupanTransactionID")).isEmpty()) {
                    p.put("#Message", "~" + row.get("PaymentID"));
                }
                for (String id : ErpStore.text(p.get("FCoupanTransactionID")).split(",")) {
                    Map<String, Object> coupon = store.find("Coupons", "CoupanTransactionID", id.trim());
                    if (coupon != null) {
                        coupon.put("Dealername", row.get("DealerCompanyName"));
                        coupon.put("FPaymentID", row.get("PaymentID"));
                        coupon.put("AssignDate", ErpStore.now(true));
                        coupon.put("StatusText", "Booked");
                        coupon.put("PaymentStatus", row.get("Status"));
                    }
                }
                return null;
            case "password": {
                // CHANGEEMPLOYEEPASSWORD: the old password must match and the new one be confirmed.
                Map<String, Object> login = store.find("Logins", "EmployeeID", row.get("EmployeeID"));
                if (login == null || !ErpStore.text(login.get("Password")).equals(ErpStore.text(p.get("OldPwd")))) {
                    return "Old password is wrong.";
                }
                if (ErpStore.text(p.get("NewPwd")).isEmpty() || !ErpStore.text(p.get("NewPwd")).equals(ErpStore.text(p.get("ConfirmPwd")))) {
                    return "New password and confirm password do not match.";
                }
                row.put("Password", p.get("NewPwd"));
                for (String key : new String[]{"OldPwd", "NewPwd", "ConfirmPwd"}) {
                    row.remove(key);
                }
                return null;
            }
            case "stockLines": {
                // MANAGEPRODUCTSTOCK: each STOCKTYPE item is the dealer's stock of one product
                // packing, kept once per dealer, product and packing.
                JSONArray items = arrayParam("STOCKTYPE", p, call);
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject object = items.optJSONObject(i);
                    if (object == null) {
                        continue;
                    }
                    Map<String, Object> item;
                    try {
                        item = ErpStore.toMap(object);
                    } catch (JSONException e) {
                        continue;
                    }
                    item.put("FDEALERID", p.get("FDEALERID"));
                    item.put("StockUpdatedOn", row.get("StockUpdatedOn"));
                    Map<String, Object> stock = null;
                    for (Map<String, Object> candidate : store.table("Stock")) {
                        if (ErpStore.same(candidate.get("FDEALERID"), item.get("FDEALERID")) && ErpStore.same(candidate.get("PRODUCTID"), item.get("PRODUCTID"))
                                && ErpStore.same(candidate.get("PACKINGID"), item.get("PACKINGID"))) {
                            stock = candidate;
                        }
                    }
                    if (stock == null) {
                        item.put("StockID", store.nextId("Stock", "StockID"));
                        store.table("Stock").add(item);
                    } else {
                        stock.putAll(item);
                    }
                }
                row.remove("STOCKTYPE");
                return null;
            }
            case "orderTotals": {
                // ManageSalesOrder: order number, total of the lines, share text, receipt page.
                int id = ErpStore.toInt(row.get("OrderID"));
                double total = 0;
                int count = 0;
                for (Map<String, Object> line : store.table("OrderLines")) {
                    if (ErpStore.toInt(line.get("OrderID")) == id && !ErpStore.toBoolean(line.get("IsDelete"))) {
                        Map<String, Object> packing = store.find("Packings", "PackingID", line.get("Packing"));
                        total += lineAmount(line, packing == null ? null : packing.get("QtyInCaseLtrKg"));
                        count++;
                    }
                }
                row.put("OrderNo", String.format(Locale.US, "SO%05d", id));
                row.put("ORDERNO", row.get("OrderNo"));
                row.put("TotalAmount", String.format(Locale.US, "%.2f", total));
                row.put("NoOfProducts", count);
                row.put("OrderInfo", count + " item(s), Rs. " + row.get("TotalAmount"));
                row.put("ShareText", "Order " + row.get("OrderNo") + " for " + ErpStore.text(row.get("DealerName"))
                        + ": " + count + " item(s), total Rs. " + row.get("TotalAmount"));
                return null;
            }
            case "orderLines": {
                // UpdateOrderStatus: OrderProducts [{OrderTransID, Qty, IsDelete}] change or drop
                // lines of this order (an id naming another order's line is ignored).
                Object changes = p.get("OrderProducts");
                if (changes instanceof JSONArray) {
                    for (int i = 0; i < ((JSONArray) changes).length(); i++) {
                        JSONObject change = ((JSONArray) changes).optJSONObject(i);
                        Map<String, Object> line = change == null ? null : store.find("OrderLines", "OrderTransID", change.opt("OrderTransID"));
                        line = line != null && ErpStore.same(line.get("OrderID"), row.get("OrderID")) ? line : null;
                        if (line != null && change.optBoolean("IsDelete")) {
                            store.table("OrderLines").remove(line);
                        } else if (line != null) {
                            line.put("Qty", change.opt("Qty"));
                        }
                    }
                    row.remove("OrderProducts");
                }
                return null;
            }
            case "demoPhotos": {
                // ManageEmployeeProductDemo: the photos sent with the demo are its PhotoType 1
                // photos (the reviews add type 2 ones): a demo saved again keeps only those it sends.
                int id = ErpStore.toInt(row.get("EmployeeProductDemoID"));
                JSONArray sent = arrayParam("EProductdemoPhotos", p, call);
                if (sent != null) {
                    List<Map<String, Object>> photos = store.table("DemoPhotos");
                    photos.removeIf(photo -> ErpStore.same(photo.get("FEmployeeProductDemoID"), id) && ErpStore.toInt(photo.get("PhotoType")) == 1);
                    for (int i = 0; i < sent.length(); i++) {
                        JSONObject object = sent.optJSONObject(i);
                        if (object != null) {
                            Map<String, Object> photo = new LinkedHashMap<>();
                            photo.put("DemoPhotoID", store.nextId("DemoPhotos", "DemoPhotoID"));
                            photo.put("FEmployeeProductDemoID", id);
                            photo.put("PhotoType", 1);
                            photo.put("DemoPhoto", keep(object.opt("DemoPhoto")));
                            photos.add(photo);
                        }
                    }
                }
                row.remove("EProductdemoPhotos");
                return null;
            }
            case "suggestions": {
                // FarmerCheckOut: the visit's problems are those its suggestions name (the app
                // sends ProblemInCrop empty).
                JSONArray suggestions = arrayParam("SuggestionList", p, call);
                List<String> problems = new ArrayList<>();
                for (int i = 0; suggestions != null && i < suggestions.length(); i++) {
                    JSONObject item = suggestions.optJSONObject(i);
                    if (item != null && !item.optString("Suggestion").isEmpty()) {
                        problems.add(item.optString("Suggestion"));
                    }
                }
                row.put("ProblemInCrop", String.join(", ", problems));
                return null;
            }
            case "cropInfo": {
                // PROD_MANAGECROPINFORMATION_STEP2: the crop's More info row the dialog edits (TYPE,
                // its place 1-10 in that list) takes the three values sent (NUMBER1-3, DATE1-3, or
                // STRVAL1 and STRVAL2 for Isolation C and NC) in the columns the crop list answers.
                String[] columns = {"DateOfSowingFemale,DateOfSowingMale,DateOfSowingFieldCrop",
                        "SpacingFtFemale,SpacingFtMale,SpacingFtFieldCrop", "PopulationFinalFemale,PopulationFinalMale,PopulationFinalCropArea",
                        "ActualAreaFemale,ActualAreaMale,ActualAreaFieldArea", "DateOfCrossingFemale,DateOfCrossingMale,DateOfCrossingFieldArea",
                        "DateOfCropStoppedFemale,DateOfCropStoppedMale,DateOfCropStoppedFieldArea",
                        "DateOfCropNippingFemale,DateOfCropNippingMale,DateOfCropNippingFieldArea",
                        "DateOfCropRogingFemale,DateOfCropRogingMale,DateOfCropRogingFieldArea",
                        "DateOfCropHarvestingFemale,DateOfCropHarvestingMale,DateOfCropHarvestingFieldArea", "IsolationC,,IsolationNC"};
                int type = ErpStore.toInt(p.get("TYPE"));
                if (type < 1 || type > columns.length) {
                    return "Unknown crop information type.";
                }
                String[] sent = type == 10 ? new String[]{"STRVAL1", "", "STRVAL2"}
                        : type >= 2 && type <= 4 ? new String[]{"NUMBER1", "NUMBER2", "NUMBER3"} : new String[]{"DATE1", "DATE2", "DATE3"};
                String[] targets = columns[type - 1].split(",", -1);
                for (int i = 0; i < 3; i++) {
                    if (!targets[i].isEmpty()) {
                        row.put(targets[i], p.get(sent[i]));
                    }
                }
                for (String key : new String[]{"TYPE", "NUMBER1", "NUMBER2", "NUMBER3", "DATE1", "DATE2", "DATE3", "STRVAL1", "STRVAL2"}) {
                    row.remove(key);
                }
                return null;
            }
            case "closeMeeting": {
                // MANAGE_MEETINGTRANSACTION: the meeting it closes is marked closed.
                Map<String, Object> meeting = store.find("MeetingSchedules", "FarmerMeetingScheduleID", p.get("SCHEDULEID"));
                if (meeting != null) {
                    meeting.put("MeetingStatus", 5);
                    meeting.put("MEETINGSTATUSTEXT", "Closed");
                }
                // The dealers picked (DEALERIDS, "1,2") by name, as the form joins them.
                row.put("DealerName", dealerNames(p.get("DEALERIDS"), ","));
                return null;
            }
            default:
                throw new IllegalStateException("Unknown hook " + name);
        }
    }

    /** The names of the dealers whose ids ("1,2") are given, joined by the separator. */
    private String dealerNames(Object ids, String separator) {
        StringBuilder names = new StringBuilder();
        for (String id : ErpStore.text(ids).split(",")) {
            Map<String, Object> dealer = id.trim().isEmpty() ? null : store.find("Dealers", "DealerID", id.trim());
            if (dealer != null) {
                names.append(names.length() > 0 ? separator : "").append(dealer.get("DealerCompanyName"));
            }
        }
        return names.toString();
    }

    /** GetMonthWiseWeeksV2/{month}: the weeks (Monday to Sunday) of the month, captioned "Week 1" ... */
    private static List<Map<String, Object>> weeks(String month) {
        List<Map<String, Object>> out = new ArrayList<>();
        int first = ErpStore.day(month.replace("%20", " "));
        if (first < 0) {
            return out;
        }
        java.time.LocalDate day = java.time.LocalDate.of(first / 10000, first / 100 % 100, 1);
        java.time.format.DateTimeFormatter form = java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);
        int monthValue = day.getMonthValue();
        for (int week = 1; day.getMonthValue() == monthValue; week++) {
            java.time.LocalDate end = day;
            while (end.getDayOfWeek() != java.time.DayOfWeek.SUNDAY && end.plusDays(1).getMonthValue() == monthValue) {
                end = end.plusDays(1);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Week", "Week " + week);
            row.put("StartWeekDate", day.format(form));
            row.put("EndWeekDate", end.format(form));
            row.put("MyPlanAmount", 0);
            out.add(row);
            day = end.plusDays(1);
        }
        return out;
    }

    /**
     * GetEmployeeTimeline: the employee's day in order: day start, dealer visits (check-in to
     * check-out), orders, payments, day end. Rows TYPE, NAME, STARTTIME, ENDTIME, MEETINGTIME (the
     * time between them, "00:25"), LAT, LNG.
     */
    private List<Map<String, Object>> timeline(int employee, int day) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : store.table("Attendance")) {
            if (ErpStore.toInt(a.get("EmployeeID")) == employee && ErpStore.day(a.get("AttendanceDate")) == day) {
                out.add(event("START", ErpStore.text(a.get("StartPlace")), a.get("StartTime"), a.get("StartTime"), a.get("Lat"), a.get("Lng")));
                if (!ErpStore.text(a.get("EndTime")).isEmpty()) {
                    out.add(event("END", ErpStore.text(a.get("EndPlace")), a.get("EndTime"), a.get("EndTime"), a.get("Lat"), a.get("Lng")));
                }
            }
        }
        for (Map<String, Object> v : store.table("CheckInOut")) {
            if (ErpStore.toInt(v.get("FEMPLOYEEID")) == employee && ErpStore.day(v.get("VisitDate")) == day) {
                out.add(event("VISIT", ErpStore.text(v.get("DealerCompanyName")), v.get("CheckInOn"), v.get("CheckOutOn"), v.get("Lat"), v.get("Lng")));
            }
        }
        for (Map<String, Object> o : store.table("Orders")) {
            if (ErpStore.toInt(o.get("FEmployeeID")) == employee && ErpStore.day(o.get("OrderDate")) == day) {
                out.add(event("SALES", o.get("DealerName") + " " + o.get("OrderNo"), o.get("OrderOn"), o.get("OrderOn"), o.get("Lat"), o.get("Lng")));
            }
        }
        for (Map<String, Object> pay : store.table("Payments")) {
            if (ErpStore.toInt(pay.get("FEmployeeID")) == employee && ErpStore.day(pay.get("PaymentOn")) == day) {
                out.add(event("COLLECT", pay.get("CompanyName") + " Rs. " + pay.get("Amount"), pay.get("EntryOn"), pay.get("EntryOn"), pay.get("Lat"), pay.get("Lng")));
            }
        }
        out.sort((x, y) -> Long.compare(ErpStore.time(x.get("STARTTIME")), ErpStore.time(y.get("STARTTIME"))));
        return out;
    }

    /**
     * The positions the employee's device sent (MANAGEEMPLOYEETRACKING's TRACKDATE rows), in the
     * order they came, of the day (or of every day for -1).
     */
    List<Map<String, Object>> track(Object employee, int day) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> tracking : store.table("Tracking")) {
            for (Map<String, Object> point : store.table("TrackPoints")) {
                if (ErpStore.same(tracking.get("EmployeeID"), employee) && ErpStore.same(point.get("TrackingID"), tracking.get("TrackingID"))
                        && (day < 0 || ErpStore.day(point.get("OnDate")) == day)) {
                    out.add(point);
                }
            }
        }
        return out;
    }

    private static Map<String, Object> event(String type, String name, Object start, Object end, Object lat, Object lng) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("TYPE", type);
        row.put("NAME", name);
        row.put("STARTTIME", ErpStore.text(start));
        row.put("ENDTIME", ErpStore.text(end));
        long minutes = Math.max(0, ErpStore.time(end) - ErpStore.time(start)) / 60_000;
        row.put("MEETINGTIME", String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60));
        row.put("DIFF", "");
        row.put("LAT", ErpStore.text(lat));
        row.put("LNG", ErpStore.text(lng));
        // the day's figures the timeline row shows after its times (none kept per event here)
        row.put("SALES", "");
        row.put("COLLECT", "");
        row.put("MOREINFO", "");
        row.put("COLOR", type.equals("START") ? "#E8F5E9" : type.equals("END") ? "#FFEBEE" : "#E3F2FD");
        return row;
    }

    // ----- the procedures and methods -----

    private void define() {
        // ---- sign-in, profile, team, settings, menus, company ----
        op("R MYEMPLOYEEPROFILE Logins", "Code=UserName", "Pwd==Password", "+Employees.EmployeeID=EmployeeID",
                "-Password", "-DeviceID", "-SimUniqueNumber", "-FullDeviceInfo", "-LastLoginOn");
        op("U CHANGEEMPLOYEEPASSWORD Logins:EmployeeID=EMPLOYEEID", "*password");
        op("R GetMyDownline Employees", "EMPLOYEEID@@EmployeeID");
        op("R GETEMPLOYEEALERTS EmployeeAlerts", "EMPLOYEEID=EmployeeID");
        op("R GETSETTING Settings");
        op("R GETMOBILEAPPMENU Menus", "PARENTID==ParentID", "IsUpperUserOnly^IsUpperUserOnly");
        op("R GETVISITMENU VisitMenus");
        op("R GETMOBILEAPPVISITLIST VisitList", "LANGUAGEID=LanguageID", "IsActive=IsActive");
        op("R GETCOMPANIES Companies", "CompanyID=CompanyID");
        op("R GETCOMPANYBANKS CompanyBanks", "StateIds%FStateID");
        op("R GETLEDGERURL LedgerUrls", "Title:=Text");
        op("R GETLANGUAGE Languages", "IsUsedInProduct=IsUsedInProduct");
        op("R GETYEAR Years", "Title:=Text");
        op("R GETIMAGEGALLERY ImageGallery", "ImageType=ImageType");
        op("R GETVIDEOTUTORIAL VideoTutorials", "GROUPID=GroupID");
        op("R GETUPLOADEDFILES UploadedFiles", "UploadedFileID=UploadedFileID", "FStateID=FStateID");
        op("R GETBUSINESSSUMMARYMOBILEAPP SummaryKinds", "-Table", "-DateColumn", "-EmployeeColumn", "-AmountColumn");
        op("R GetBusinessSummaryByType SummaryKinds", "*summary");
        op("M GetBusinessSummaryDetailsByType Table=#SUMMARY_HEAD Table1=#SUMMARY_ROWS", "*main");
        op("R #SUMMARY_HEAD SummaryKinds", "Tp=Tp", "-Table", "-DateColumn", "-EmployeeColumn", "-AmountColumn");
        op("R #SUMMARY_ROWS SummaryKinds", "*summaryDetails");

        // ---- places and lists ----
        op("R GetStates States");
        op("R GetDistrict Districts", "StateID=StateID", "DistcrictID=DistcrictID");
        op("R GetTaluka Talukas", "StateID=StateID", "DistcrictID=DistcrictID", "TalukaID=TalukaID");
        op("R GetDestination Destinations", "StateID=StateID", "DistcrictID=DistcrictID", "TalukaID=TalukaID");
        op("R GETDESTINATIONS_AUTOCOMPLETE Destinations", "SEARCHTEXT~DestinationName");
        op("R GETCITYLISTWITHPARTYCOUNTER Destinations", "*partyCount");
        op("R GETCOUNTRY Countries");
        op("R GETCOMPETITORS Competitors", "ProductID=ProductID", "*atDealer");
        op("R GETLEAVETYPES LeaveTypes", "LeaveTypeID=LeaveTypeID", "ACTIVE=IsActive");
        op("R GETORDERTYPES OrderTypes");
        op("R GETPAYMENTTYPES PaymentTypes");
        op("R GETPRODUCTTYPE ProductTypes", "*productCount");
        op("R GETTRAVELMODE TravelModes");
        op("R GETFOLLOWUPTYPE FollowupTypes");
        op("R GETGROUP ProductGroups");
        op("R GETSIZELISTFORORDER Sizes");
        op("R GETDEPOS Depos", "FEMPLOYEEID%EmployeeIDs");
        op("R GETDEPOLISTING Depos", "FDepoIDs%DepoID");
        op("R GETTEMPGROUP TempGroups");
        op("R GETACTIVITYHEADS ActivityHeads");
        op("R GETDOCUMENTTYPE DocumentTypes");
        op("R GETVESSEL Vessels", "IsActive=IsActive");
        op("R PM_GETCUSTOMERTYPE CustomerTypes");
        op("R SAP_GETADDITIONALCUSTOMERGROUP SapAdditionalCustomerGroups");
        op("R SAP_GETCUSTOMERGROUP SapCustomerGroups");
        op("R SAP_GETPROFITCENTER SapProfitCenters");
        op("R SAP_GETINCOTERM SapIncoTerms");
        op("R SAP_GETPORTOFLOADING SapPortsOfLoading", "LoadingType=LoadingType");
        op("R SAP_GETPROBLEMTYPE SapProblemTypes");
        op("R SAP_GETSAPTERMS SapTerms", "TermType=TermType");
        op("R PROD_GETCROPCODES CropCodes");
        op("R PROD_GETCROPMASTER CropMasters", "Prod_CropMasterID=Prod_CropMasterID", "NAME:=CropName");

        // ---- dealers ----
        op("W MANAGEDEALERS_FOR_APP Dealers:DealerID", "DEALERID=DealerID", "DealerCompanyName=CompanyName",
                "COMPANYNAME=CompanyName", "CityName=CITYNAME", "DistcrictName=DISTRICTNAME", "TalukaName=TALUKANAME",
                "StateName=States.StateName/StateID=FStateID", "DestinationName=Destinations.DestinationName/DestinationID=FDestinationID",
                "FEmployeeID?=EMPLOYEEID", "MarkettingPerson?=$username", "DealerAccountID?=DealerID", "DealerType?=1",
                "CountryID?=1", "CountryName?='India", "Currency?='INR",
                "CreditLimit?=0", "OpeningBalanceWithType?='0.00 Dr", "CurrentBalanceWithType?='0.00 Dr", "OverDueAmount?=0",
                "DebitAmount?=0", "CreditAmount?=0", "PARTYCOLLECTIONTARGET?=0", "PARTYCOLLECTIONACHIVEMENT?=0",
                "IsActive?=true", "EntryOn?=$now", "IsCreatePartyInSap?=true");
        op("R MyDealers Dealers", "EMPLOYEEID@@FEmployeeID");
        op("R MyDealers_With_Paging Dealers", "EMPLOYEEID@@FEmployeeID", "SearchText~DealerCompanyName,ContactNo1,CityName,Address",
                "DEALERLAT:=Lat", "DEALERLNG:=Lng", "DEALERLOCATIONADDESS:=Address");
        op("R MyDealersAccountDetailsAll Dealers", "DealerIDs%DealerID", "EMPLOYEEID@@FEmployeeID", "*balance");
        // The ageing brackets as the collection screen reads them (under 30, under 60, 60 to 90 ...): the
        // dealer's 30 to 60 days' dues (Between30To60) are its under-60 bracket.
        op("R MyDealersAccountDetailsWithAeging Dealers", "DealerID=DealerID", "DealerStateID:=FStateID", "LessThen60Cr:=Between30To60");
        op("R GetDealerCheckInOut Dealers", "DealerID=DealerID", "DealerStateID:=FStateID", "+DealerBudgets.DealerID=DealerID",
                "+DealerInfo.FDealerID=DealerID", "SeedsLicenseNo:=SeedsLicNo", "SeedsLicenseExpireOn:=SeedsLicExpireOn",
                "FertilizerLicenseNo:=FertilizerLicNo", "FertilizerLicenseExpireOn:=FertilizerLicExpireOn",
                "PesticideLicenseNo:=PresticideLicNo", "PesticideLicenseExpireOn:=PresticideLicExpireOn", "*visitState");
        op("R GETDEALER_AUTOCOMPLETE Dealers", "DEALERID=DealerID", "STATEID=FStateID", "MARKETINGPERSONID@@FEmployeeID", "ADDRESS_DETAILS:=Address",
                "SEARCHTEXT~DealerCompanyName,ContactNo1,CityName");
        op("R GETALLDEALER_AUTOCOMPLETE Dealers", "STATEID=FStateID", "SEARCHTEXT~DealerCompanyName,ContactNo1,CityName",
                "DEALERCODE:=DealerCode", "ADDRESS_DETAILS:=Address", "FCountryID:=CountryID");
        op("R GETAUTOCOMPLETE ProductGroups", "ID:=GroupID", "SEARCHTEXT~GroupName");
        op("R GETDEALERLOCATIONINFO Dealers", "DEALERID=DealerID");
        op("U UPDATEDEALERLATLNG Dealers:DealerID=DEALERID", "Lat=LAT", "Lng=LNG");
        op("U CreatePartyInErp Dealers:DealerID", "IsCreatedInErp:=true", "ErpCreatedOn=$now", "IsCreatePartyInSap:=false");
        op("W MANAGEDEALERADDITIONALINFO DealerInfo:FDealerID", "UpdatedOn=$now");
        op("R GETDEALERADDITIONALINFO DealerInfo", "FDEALERID=FDealerID");
        op("R GETDEALERSCHEMES DealerSchemes", "SCHEMETYPE=SchemeType");
        op("R Advp_GetSchemeMaster DealerSchemes", "EpicDepoID=DepoID");

        // ---- new (temporary) parties ----
        op("W MANAGETEMPPARTIES TempDealers:TempDealerID", "FEmployeeID?=$user", "EmpName?=$username", "Status?=1",
                "StatusText?='Pending", "Priority=PRIORITY", "CheckInStatus?=1", "TempGroupName=TempGroups.TempGroupName/TempGroupID=FTempGroupID", "EntryOn?=$now");
        op("R GETTEMPDEALERS_APP_WITH_PAGING TempDealers", "StateID=FSTATEID", "EMPLOYEEID@FEmployeeID", "Status=Status",
                "SearchText~Name,Mobile,CITYNAME", "ContactPerson:=CONTACTPERSON");
        op("U UPDATETEMPPARTYSTATUS TempDealers:TempDealerID=PARTYID", "Status=STATUS",
                "StatusText=STATUS{1:Pending,2:Converted,3:Rejected,4:Not Interested}");
        op("W TEMPPARTYCHECKIN TempVisits:TempVisitID", "&TempDealerID,ENTRYBYID,VisitDate", "VisitDate?=$today",
                "CheckInOn=$now", "EmpName?=$username");
        op("W TEMPPARTYCHECKOUT TempVisits:TempVisitID", "&TempDealerID,ENTRYBYID,VisitDate", "VisitDate?=$today",
                "CheckOutOn=$now", "EmpName?=$username", "Comments=COMMENT");
        op("R GETTEMPDEALERSVISITED TempVisits", "PARTYID=TempDealerID", "FROMDATE>VisitDate", "TODATE<VisitDate",
                "EMPLOYEEID@ENTRYBYID", "+TempDealers.TempDealerID=TempDealerID", "VisitedOn:=CheckInOn");

        // ---- visits ----
        op("W MANAGEEMPLOYEECHECKINOUT CheckInOut:CheckInOutID", "&FDEALERID,FEMPLOYEEID,VisitDate", "VisitDate?=$today",
                "CheckInOn=ISCHECKIN{1:$now}", "CheckOutOn=ISCHECKIN{0:$now}", "EmpName?=$username",
                "DealerCompanyName=Dealers.DealerCompanyName/DealerID=FDEALERID");
        op("R GetLiveFeed Employees", "EMPLOYEEID@@EmployeeID", "StateID=FStateID", "EMPLOYEEID:=EmployeeID",
                "HeadQuarter:=HeadQuarte", "*lastPosition");
        op("W UpdateMyPartyVisitDetails PartyVisits:EmployeePartyVisitID", "FEmployeeID?=EMPLOYEEID", "VisitOnDate?=$today",
                "VisitedOn=$now", "VisitStatus:=2", "PartyVisitStatusText:=Visited",
                "DealerCompanyName=Dealers.DealerCompanyName/DealerID=FDealerID", "EmpName?=$username");
        op("U UPDATEEMPLOYEEPARTYVISITSTATUS PartyVisits:EmployeePartyVisitID", "PartyVisitStatusText=VisitStatus{1:Pending,2:Visited,3:Cancelled}");
        op("R GETEMPLOYEEVISITEDPARTIESLIST_FORAPP_WITHPAGING PartyVisits", "FDEALERID=FDealerID", "FROMDATE>VisitOnDate",
                "TODATE<VisitOnDate", "FEMPLOYEEID@FEmployeeID", "SearchText~DealerCompanyName",
                "+Dealers.DealerID=FDealerID", "+Employees.EmployeeID=FEmployeeID", "TodayVisitSummery:=PartyVisitStatusText", "*visitTab");

        // ---- attendance and tracking ----
        op("W EmployeeAttendance Attendance:EmployeeAttandenceId", "&EmployeeID,AttendanceDate", "EmployeeID?=EMPLOYEEID",
                "AttendanceDate?=$today", "StartTime=IsDayStart{true:$now}", "EndTime=IsDayStart{false:$now}",
                "DayStartStatus=IsDayStart{true:Start,false:Day Closed}", "DayStartOn?=$now", "PartyVisitPending?=0",
                "PartyVisited?=0", "PartyVisitCancel?=0", "ApprovedStatus?=0", "AcDataStatus?='", "IsInHeadQuarter?=0",
                "IsInHeadQuarter=IsInsideHeadQuarter", "*dayPhoto");
        op("R GETEMPLOYEEDAYSTARTINFO Attendance", "EMPLOYEEID==EmployeeID", "TODAYDATE?AttendanceDate");
        op("M GETDAYSUMMERYREPORT_FOR_APP Table=#DAY_TEAM Table1=#DAY_ROWS");
        op("R #DAY_TEAM Employees", "FEMPLOYEEID@@EmployeeID", "*dayAttendance", "-FReportingToID");
        op("R #DAY_ROWS Attendance", "DateOn?AttendanceDate", "FEMPLOYEEID@@EmployeeID", "FEmployeeAttandenceId:=EmployeeAttandenceId",
                "EmployeeAttandenceId2:=EmployeeAttandenceId", "+Employees.EmployeeID=EmployeeID");
        op("U UPDATEEMPATTANDANCEAPPROVAL Attendance:EmployeeAttandenceId", "ApprovedStatus=APPROVALSTATUS",
                "EmpName=Employees.EmpName/EmployeeID=EmployeeID");
        op("U UPDATEEMPATTANDANCEAPPROVAL2 Attendance:EmployeeAttandenceId=FEmployeeAttandenceId", "ApprovedStatus=APPROVALSTATUS",
                "EmpName=Employees.EmpName/EmployeeID=EmployeeID");
        op("U EmployeeAttandenceVerify Attendance:EmployeeAttandenceId", "VerifiedOn=$now", "IsVerified:=1",
                "VerifiedByName=Employees.EmpName/EmployeeID=VerifiedBy",
                "EmpName=Employees.EmpName/EmployeeID=EmployeeID");
        op("U EmployeeAttandenceVerify2 Attendance:EmployeeAttandenceId=EmployeeAttandenceId2", "VerifiedOn=$now", "IsVerified:=1",
                "VerifiedByName=Employees.EmpName/EmployeeID=VerifiedBy",
                "EmpName=Employees.EmpName/EmployeeID=EmployeeID");
        op("W MANAGEEMPLOYEETRACKING Tracking:TrackingID", ">TrackPoints:TrackPointID/TrackingID=TRACKDATE");
        op("R GetEmployeeTimeline Attendance", "*timeline");

        // ---- products, stock, prices ----
        // Each product with its group's name (GroupName) and the price of its first packing (Price).
        op("R GETPRODUCTS_AUTOCOMPLETE Products", "ProductID=ProductID", "SearchText~Name,Code,TradeName,SapMaterialCode",
                "+ProductGroups.GroupID=GroupID", "-Text", "*inState", "*unitPrice", "*packings");
        op("R GETPRODUCTLIST1 Products", "ProductType=ProductTypeID", "IsActive=IsActive", "SearchText~Name,Code,TradeName", "*packings");
        op("R GETPRODUCTLIST_FORAPP Packings", "+Products.ProductID=ProductID", "DisplayName:=Code", "ProductType=ProductTypeID", "FGroupID=GroupID",
                "SearchText~Name,Code,TradeName");
        op("R GETPRODUCT_AND_DEPO_DETAILS_BYCODE Packings", "+Products.ProductID=ProductID", "SapMaterialCode=SapMaterialCode",
                "FProductID:=ProductID", "FPackingID:=PackingID", "*depot");
        op("R GETPRODUCT_DETAILS_BYMAPPINGID Packings", "+Products.ProductID=ProductID", "FVesselID=FVesselID",
                "FProductID:=ProductID", "FPackingID:=PackingID");
        op("R GETPRODUCTFROMQR Products", "QRCode=QRCode", "pid=ProductID", "*packings", "*qrDetails");
        op("R Advp_GetItemPrice Products", "+Packings.ProductID=ProductID", "MaterialCode=SapMaterialCode", "Price:=FINAL_PRICE", "*row");
        op("R GetSapPrice Products", "+Packings.ProductID=ProductID", "MaterialCode=SapMaterialCode", "Matnr:=SapMaterialCode", "Soldtoparty:=SapMaterialCode",
                "price:=FINAL_PRICE", "Price:=FINAL_PRICE", "Kbetr:=FINAL_PRICE", "Localfrt:=LocalFreight", "Ocnfrt:=OceanFreight",
                "Insurance:=InsuranceAmount", "Tax:=TaxPercent");
        op("M RecalculateSapPrice results=#SAP_PRICES", "*main");
        op("R #SAP_PRICES Products", "+Packings.ProductID=ProductID", "MaterialCode=SapMaterialCode", "Matnr:=SapMaterialCode", "Price:=FINAL_PRICE",
                "Localfrt:=LocalFreight", "Oceanfrt:=OceanFreight", "Insurance:=InsuranceAmount");
        op("W MANAGEPRODUCTSTOCK StockUpdates:StockUpdateID", "EmpName?=$username", "StockUpdatedOn=$now", "*stockLines");
        op("R GETPRODUCTSTOCK Packings", "+Products.ProductID=ProductID", "PRODUCTID=ProductID", "PACKINGID=PackingID",
                "CATEGORYID=ProductTypeID", "*inState", "*stock");

        // ---- orders, dispatch, returns ----
        op("W ManageSalesOrder Orders:OrderID", "FDealerID=DealerID", "FEmployeeID?=EMPLOYEEID", "EmpName?=$username",
                "OrderNo?='SO", "OrderOn?=$now", "OrderDate?=$today", "Status?=1", "StatusText?='Pending", "TextStatus?='Pending",
                "DealerName=Dealers.DealerCompanyName/DealerID=DealerID", "Sell_To=Dealers.DealerCompanyName/DealerID=DealerID",
                "Ship_To=Dealers.DealerCompanyName/DealerID=DealerID", "Ship_To=Dealers.DealerCompanyName/DealerID=ShipToDealerID",
                "DealerCompanyName=Dealers.DealerCompanyName/DealerID=DealerID", "*orderTotals",
                ">OrderLines:OrderTransID/OrderID=Transactions", ">OrderLines:OrderTransID/OrderID=OrderDetail",
                // an M20 order's ship-to (address, account), final destination, inco term and ports by name
                "SHIP_ADDRESS_DETAILS=Dealers.Address/DealerID=ShipToDealerID", "ShipToDealerAccountID=Dealers.DealerAccountID/DealerID=ShipToDealerID",
                "FinalDestCountry=Countries.CountryName/CountryID=FinalDestCountryID", "IncoTermName=SapIncoTerms.IncoTermName/SAPIncoTermID=IncoTermID",
                "PortOfLoading=SapPortsOfLoading.LoadingName/SAPPortOfLoadingID=PortOfLoadingID",
                "PortOfUnloading=SapPortsOfLoading.LoadingName/SAPPortOfLoadingID=PortOfUnLoadingID");
        op("R MyOrderList_With_Paging Orders", "EMPLOYEEID@@FEmployeeID", "DealerID=DealerID", "FromDate>OrderDate",
                "ToDate<OrderDate", "Status=Status", "SearchText~OrderNo,DealerName", "OrderDetails:=OrderDetail",
                "DeliveryDestination:=DeliverDestination", "*newestFirst", "*statusCounts");
        op("R MyOrders Orders", "OrderID=OrderID", "DealerID=DealerID", "OrderDetails:=OrderDetail",
                "DeliveryDestination:=DeliverDestination", "*newestFirst");
        op("M MyOrderTransactionDetails Table=#ORDER_LINES Table1=#ORDER_LR");
        op("R #ORDER_LINES OrderLines", "OrderID=OrderID", "+Orders.OrderID=OrderID", "+Products.ProductID=ProductID",
                "+Packings.PackingID=Packing", "Packing:=PackingName", "SizeOfCash:=SizeOfCase",
                "Quantity:=Qty", "PendingQty:=Qty", "TransactionID:=OrderTransID", "FProductID:=ProductID",
                "DEAL_PRICE:=Price", "PACKINGID:=PackingID", "Details:=SizeOfCase", "QtyInCase:=QtyInCaseLtrKg", "*casePrice",
                // the M20 screen's: the line's product name, depot, case size and usage as sent, under the names read back
                "Product_Name:=Name", "FPRODUCTDEPOID:=DepoID", "SizeOfCaseValue:=Unit", "FUSAGEID:=USAGEID", "USAGE_TEXT:=USAGE");
        op("R #ORDER_LR OrderLR", "OrderID=ORDERID", "LRPhoto:=PhotoPath");
        op("M SAP_GETORDER Table=#ORDER Table1=#ORDER_LINES");
        op("R #ORDER Orders", "OrderID=OrderID", "+Dealers.DealerID=DealerID", "+Depos.DepoID=DepoID",
                "DispatchRequiredOn:=RequiredDispatchDate", "TODEPONAME:=DepoName", "TODEPOCODE:=DepoCode", "FToDepoID:=DepoID",
                "+DealerSchemes.DealerSchemeID=SchemeID", "FDealerSchemeID:=SchemeID", "DeliveryDestination:=DeliverDestination",
                "REMARKS:=OrderDetail",
                // the M20 screen's: the sell-to's address, the ship-to, final destination, inco term and ports under
                // their F names, their names, and its remarks
                "ADDRESS_DETAILS:=Address", "FShipToDealerID:=ShipToDealerID", "FFinalDestCountryID:=FinalDestCountryID", "FIncoTermID:=IncoTermID",
                "FPortOfLoadingID:=PortOfLoadingID", "FPortOfUnLoadingID:=PortOfUnLoadingID", "REMARKS:=Remarks");
        op("U UpdateOrderStatus Orders:OrderID", "Status=Status", "StatusText=Status{1:Pending,2:Approved,3:Rejected,4:Dispatched,5:Cancelled}",
                "TextStatus=Status{1:Pending,2:Approved,3:Rejected,4:Dispatched,5:Cancelled}",
                "*orderLines", "*orderTotals");
        op("W MANAGEORDERLR OrderLR:LRID", "&ORDERID", "LRNumber=LRNUMBER", "UpdatedOn=$now");
        op("R GETORDERLRDETAIL_APP_WITH_PAGING Orders", "FEMPLOYEEID@@FEmployeeID", "FROMDATE>OrderDate", "TODATE<OrderDate",
                "SearchText~OrderNo,DealerName", "ORDERNO:=OrderNo", "+OrderLR.ORDERID=OrderID",
                "DeliveryDestination:=DeliverDestination", "DeliveryDestination:=DELIVERYDESTINAITON",
                "PreferedTransport:=TRANSPORNAME", "OrderDesc:=OrderInfo", "OrderDetails:=OrderDetail", "LRPhoto:=PhotoPath", "*lrStatus");
        op("R MyTallyPendingOrders Orders", "DealerID=DealerID", "FromDate>OrderDate", "ToDate<OrderDate", "Status=Status",
                "VoucherNo:=OrderNo", "Vch_date:=OrderDate", "Balance:=TotalAmount",
                "VoucherDate:=OrderDate", "Debit:=TotalAmount", "DetailLedgerID:=OrderID", "*billsPaid", "*billPdf");
        op("R GetEcountPO Orders", "DisplayText:=OrderNo");
        op("R GetEcountContactBook ContactBook", "DealerID=DealerID");
        op("R GetSapInvoiceList Products", "+Packings.ProductID=ProductID", "Matnr:=SapMaterialCode", "Kbetr:=FINAL_PRICE", "Lastinvunit:=UnitNameTR",
                "Ocnfrt:=OceanFreight", "Insurance:=InsuranceAmount", "*plants");
        op("R GetSapInvoiceListForComplaint Orders", "+Dealers.DealerID=DealerID", "DealerAccountID=DealerAccountID", "Vbeln:=OrderNo", "Fkdat:=OrderDate");
        // The invoice is the order (InvoiceNo is its Vbeln, the OrderNo): the QC rows of its products.
        op("R GetSapQCList OrderLines", "+Orders.OrderID=OrderID", "InvoiceNo==OrderNo", "+Products.ProductID=ProductID",
                "MaterialCode=SapMaterialCode", "*qcRows");
        op("R CalculateDistance Settings", "*distance");
        op("W OrderReturn Returns:OrderReturnID", "FEmployeeID?=EMPLOYEEID", "EmpName?=$username", "ReturnOn?=$today",
                "Status?=1", "ReturnStatusText?='Pending", "DeliveryDestination=DeliverDestination", ">ReturnLines:ReturnLineID/OrderReturnID=Transactions",
                ">ReturnLines:ReturnLineID/OrderReturnID=ReturnDetail");
        op("R GetMyOrderReturnList Returns", "EMPLOYEEID@@FEmployeeID", "DealerID=DealerID", "Status=Status",
                "FromDate>ReturnOn", "ToDate<ReturnOn", "Search~DealerName,RefNo", "*newestFirst");

        // ---- payments, coupons, collections ----
        op("W PartyPayments Payments:PaymentID", "FEmployeeID?=EMPLOYEEID", "EmpName?=$username", "PaymentOn?=$today",
                "ChqDate=ChkDate", "Bank=BankName", "Branch=BranchName", "Status?=1", "StatusText?='Pending",
                "PaymentStatus?='Pending", "EntryOn?=$now", "CompanyName=Dealers.DealerCompanyName/DealerID=DealerID",
                "DealerCompanyName=Dealers.DealerCompanyName/DealerID=DealerID", ">PaymentBills:PayDetailID/PaymentID=BillWisePayments",
                "*couponsBooked");
        // PAYMENTMODE: the payment mode's text (GetMasters/24) of the mode id stored (PaymentMode), as the list's mode filter compares it.
        op("R GetMyPartyPayments Payments", "EMPLOYEEID@@FEmployeeID", "PaymentID=PaymentID", "DealerID=DealerID",
                "Status=Status", "FromDate>PaymentOn", "ToDate<PaymentOn", "PayDetailID:=PaymentID", "+Master24.ID=PaymentMode",
                "PAYMENTMODE:=Text", "-ID", "-Text", "*newestFirst");
        // 2 and 3 in the words the app shows for them (the row menu's Clear, with the clearing date, and Return).
        op("U UpdatePaymentStatusV2 Payments:PaymentID", "StatusText=Status{1:Pending,2:Clear,3:Return,4:Cheque Cleared}",
                "PaymentStatus=Status{1:Pending,2:Clear,3:Return,4:Cheque Cleared}");
        // Table: the coupon schemes as cards (CardPagerAdapter), each with the caller's pending coupons.
        op("M GETCOUPAN_FOR_ASSIGN Table=#COUPON_CARDS Table1=#COUPONS_HELD");
        // Table: the coupons the employee (or their team, with ISDOWNLINE) holds, with whom they were booked to.
        op("M GETCOUPAN_FOR_EMPLOYEE Table=#COUPONS_MINE");
        op("R #COUPON_CARDS CoupanSchemes", "FStateID=FStateID", "*couponCards");
        op("R #COUPONS_MINE Coupons", "FEmployeeID@AssignedToID", "EMPLOYEEID@AssignedToID", "FROMDATE>AssignDate", "TODATE<AssignDate");
        // Table1 of GETCOUPAN_FOR_ASSIGN: the coupons the employee holds and can still book (none booked to a dealer).
        op("R #COUPONS_HELD Coupons", "FEmployeeID@AssignedToID", "*unbooked");
        op("R GETEMPLOYEEWISEDEALERTARGETANDACHIVEMENT_FORAPP_WITH_PAGING Dealers", "FEMPLOYEEID@@FEmployeeID",
                "SearchText~DealerCompanyName", "IsCallDetailApi:=IsActive", "*planTargets");
        op("R GetMonthWiseWeeksV2 Settings", "*weeks");
        op("W SaveEmployeeWeeklyCollectionPlanV2 CollectionPlans:CollectionPlanID", "&DEALERID,MonthYear", "FEmployeeID?=EMPLOYEEID",
                "UpdatedOn=$now");
        op("R GetEmployeeWeeklyCollectionPlanV2 CollectionPlans", "Segment2=DEALERID", "Segment3?MonthYear", "EMPLOYEEID@@FEmployeeID", "*weekKeys");

        // ---- product planning ----
        op("R GETPRODUCTSWITHPRODUCTPLANNING_FORAPP_WITH_PAGING Products", "ProductType=ProductTypeID", "SearchText~Name,Code", "*packings",
                "*planTotals");
        op("R GetMyProductWithProductPlanningV2_New Packings", "+Products.ProductID=ProductID", "Segment4=ProductID", "*planned");
        op("R GetMyProductPackingsForProductPlanningV2 Packings", "+Products.ProductID=ProductID", "Segment2=ProductID", "*planned");
        op("W SaveEmployeeProductPlanV2 ProductPlans:PlanningID", "&FEmployeeID,DealerID,MonthYear,PlanType,ProductID",
                "FEmployeeID?=EMPLOYEEID", "ProductID=Details[0].ProductID", "UpdatedOn=$now",
                ">ProductPlanLines:PlanningDetailID/PlanningID=Details");

        // ---- expenses ----
        op("W MANAGEEMPLOYEEBILLING Billing:BillingID", "EmpName?=$username", "ActualAmount?=Amount", "BillStatus?=1",
                "StatusText?='Pending", "BillTypeText=Master21.Text/ID=BillType", "EntryOn?=$now");
        op("R GETEMPLOYEEBILLING Billing", "BillingID=BillingID", "BillType=BillType", "STATUS=BillStatus",
                "SEARCHTEXT~Title,Comments,BillTypeText", "FROMDATE>BillDate", "TODATE<BillDate", "FEmployeeID@FEmployeeID",
                "*newestFirst");
        op("U UPDATEEMPLOYEEBILLINGSTATUS Billing:BillingID", "Amount=APPROVEAMT", "ApprovedOn=APPROVEDONDATE",
                "StatusText=BillStatus{1:Pending,2:Approved,3:Rejected}", "VerifiedByName=Employees.EmpName/EmployeeID=ApprovedByEmpID");
        op("D DELETEEMPLOYEEBILLING Billing:BillingID");

        // ---- leave ----
        op("W ManageEmployeeLeave Leaves:EmployeeLeaveID=LeaveID", "FEmployeeID?=EMPLOYEEID", "EmpName?=$username",
                "LeaveTypeName=LeaveTypes.LeaveTypeName/LeaveTypeID=FLeaveTypeID", "ApprovedStatus?=1",
                "ApprovedStatusText?='Pending", "VerifiedStatus?=0", "AppliedOn?=$now");
        op("R GETEMPLOYEELEAVE Leaves", "EmployeeLeaveID=EmployeeLeaveID", "ApprovalStatus=ApprovedStatus",
                "LeaveType=FLeaveTypeID", "FromDate>FromDate", "ToDate<ToDate", "FEmployeeID@FEmployeeID", "*newestFirst");
        op("R GETEMPLOYEELEAVESUMMERY LeaveTypes", "FLeaveTypeID=LeaveTypeID", "*leaveSummary");
        op("U VERIFYEMPLOYEEACTIVIES Leaves:EmployeeLeaveID=ID", "ApprovedStatus=STATUS",
                "ApprovedStatusText=STATUS{1:Pending,2:Approved,3:Rejected}", "VerifiedStatus:=1",
                "VERIFIEDBYNAME=Employees.EmpName/EmployeeID=VERIFIEDBYID", "VerifiedOn=$now",
                "EmpName=Employees.EmpName/EmployeeID=FEmployeeID");

        // ---- tour plans, activities, reminders, documents, surveys ----
        op("W MANAGETOURPLANNING TourPlans:TourID", "EntryOn?=$now", "EmpName?=$username", ">TourPlanLines:ID/TourID=PLANDETAIL");
        op("R GETTOURPLANFORWEEK TourPlanLines", "+TourPlans.TourID=TourID", "TourDate:=TOURDATE", "PlanningToVisit:=PLACETOVISIT",
                "AdvancedSelectedParties:=DealerIDs", "EMPLOYEEID@FEmployeeID", "FROMDATE>TourDate", "TODATE<TourDate", "*partyNames", "*visitedPlaces");
        op("W MANAGEEMPLOYEEACTIVITIES Activities:ActivityID", "EmpName?=$username", "Status?=1", "StatusText?='Pending",
                "ActivityHeadName=ActivityHeads.ActivityHeadName/ActivityHeadID=ACTIVITYHEADID", "EntryOn?=$now",
                "FStateID=Employees.FStateID/EmployeeID=FEmployeeID", "ActivityHeadTitle=ActivityHeads.ActivityHeadName/ActivityHeadID=ACTIVITYHEADID");
        op("R GETEMPLOYEEACTIVITIESDATEWISE Activities", "ActivityID=ActivityID", "StateID=FStateID", "STATUS=Status",
                "SEARCHTEXT~Title,Comments", "FROMDATE>ACTIVITYDATE", "TODATE<ACTIVITYDATE", "FEmployeeID@FEmployeeID",
                "ActivityDate:=ACTIVITYDATE", "ActivityPhoto:=PhotoPath", "*newestFirst");
        op("D DELETEEMPLOYEEACTIVITY Activities:ActivityID");
        op("U UPDATEEMPLOYEEACTIVITYSTATUS Activities:ActivityID", "StatusText=Status{1:Pending,2:Approved,3:Rejected}",
                "ApprovedByName=Employees.EmpName/EmployeeID=ApprovedByID");
        op("W MANAGEREMINDER Reminders:REMINDERID", "ReminderOn=REMINDERON", "Title=TITLE",
                "Type=TYPE", "DealerCompanyName=Dealers.DealerCompanyName/DealerID=FDEALERID", "EntryOn?=$now");
        op("R GETREMINDERS Reminders", "REMINDERID=REMINDERID", "TYPE=TYPE", "FEMPLOYEEID@FEMPLOYEEID", "FDEALERID=FDEALERID",
                "FROMDATE>REMINDERON", "TODATE<REMINDERON");
        op("W ManageDocuments Documents:DocumentID=ID", "FEmployeeID?=EMPLOYEEID", "EmpName?=$username", "DocTitle=Title",
                "DocName=FileData", "FILEFULLPATH=FileData", "EntryOn?=$now");
        op("R GETEMPLOYEEDOCUMENTS Documents", "FEMPLOYEEID@FEmployeeID", "FDEALERID=DealerID", "ISNEWDEALER=IsNewDealer", "ShortDescription:=Details", "*newestFirst");
        op("R GETSURVEYMASTER SurveyAnswers", "SurveyMasterID=SurveyMasterID", "FDealerID=FDealerID", "FROMDATE>OnDate",
                "TODATE<OnDate", "FEmployeeID@FEmployeeID", "+Dealers.DealerID=FDealerID", "CompanyName:=DealerCompanyName", "*surveyLines");
        op("R GETSURVEYQUESTION SurveyQuestions", "SurveyQuestionID=SurveyQuestionID");
        op("W MANAGESURVEY SurveyAnswers:SurveyMasterID", "OnDate?=$today", "EmpName?=$username",
                ">SurveyAnswerLines:SurveyTransactionID/SurveyMasterID=SURVEYTRANSACTION");
        op("W MANAGESURVEYONLYRATING SurveyAnswers:SurveyMasterID", "OnDate?=$today", "EmpName?=$username");

        // ---- product demos ----
        op("W ManageEmployeeProductDemo ProductDemos:EmployeeProductDemoID", "FEmployeeID?=EMPLOYEEID", "EmpName?=$username",
                "FActivityHeadID=ActivityHeadID", "ActivityHeadName=ActivityHeads.ActivityHeadName/ActivityHeadID=ActivityHeadID",
                "DemoOnDate?=$today", "STATUS?=1", "StatusText?='Pending", "IsVideoAvailable?=0", "EntryOn?=$now", "*demoPhotos",
                // the form sends STATUS 0: a demo saved again keeps its status
                "STATUS=ProductDemos.STATUS/EmployeeProductDemoID=EmployeeProductDemoID",
                "FStateID=Districts.StateID/DistcrictID=DistrictID", "StateName=States.StateName/StateID=FStateID",
                "DistcrictName=Districts.DistcrictName/DistcrictID=DistrictID", "FTalukaID=Talukas.TalukaID/TalukaName=TalukaName",
                ">DemoProducts:DemoProductID/EmployeeProductDemoID=ProdDetail");
        op("R GETEMPLOYEEPRODUCTDEMO ProductDemos", "EmployeeProductDemoID=EmployeeProductDemoID", "STATUS=STATUS",
                "FarmerName~FarmerName", "FarmerMobileNo~FarmerMobileNo", "CropName~CropName", "DealerName~DealerName",
                "FromDate>DemoOnDate", "ToDate<DemoOnDate", "FEmployeeID@FEmployeeID", "COMPANYPRODUCTSLIST:=ProductsWithVolume", "*newestFirst", "*reviews");
        op("M GETEMPLOYEEPRODUCTDEMO_SINGLE Table=#DEMO Table1=#DEMO_PRODUCTS Table2=#DEMO_PHOTOS");
        op("R #DEMO ProductDemos", "EmployeeProductDemoID=EmployeeProductDemoID", "WAHREINLTR:=WaterInDemo", "AREA:=DemoArea");
        op("R #DEMO_PRODUCTS DemoProducts", "EmployeeProductDemoID=EmployeeProductDemoID", "+Products.ProductID=FProductID");
        op("R #DEMO_PHOTOS DemoPhotos", "EmployeeProductDemoID=FEmployeeProductDemoID", "+DemoPhotoTypes.PhotoType=PhotoType", "*demoPhotosOnly");
        op("D DeleteEmployeeProductDemo ProductDemos:EmployeeProductDemoID");
        op("U UPDATEEMPLOYEEPRODUCTDEMOSTATUS ProductDemos:EmployeeProductDemoID",
                "StatusText=STATUS{1:Pending,2:Running,3:Completed,4:Cancelled}");
        op("W MANAGEPRODUCTDEMOFOLLOWUP DemoFollowups:EmployeeProductDemoFollowupID", "EmpName?=$username",
                "FollowupTypeName=FollowupTypes.FollowupTypeName/FollowupTypeID=FFollowupTypeID");
        op("R GETPRODUCTDEMOFOLLOWUP DemoFollowups", "FEmployeeProductDemoID=FEmployeeProductDemoID", "PhotoWithPath:=PhotoPath");
        op("W ManageEmployeeProductReview DemoReviews:EmployeeProductDemoReviewID", "EmpName?=$username",
                "LastReview=ReviewDetails", ">DemoPhotos:DemoPhotoID/FEmployeeProductDemoReviewID=EProductdemoPhotos");
        op("R GETEMPLOYEEPRODUCTDEMOREVIEW DemoReviews", "EmployeeProductDemoReviewID=EmployeeProductDemoReviewID",
                "FEmployeeProductDemoID=FEmployeeProductDemoID", "FEmployeeID=FEmployeeID");
        op("R GETEMPLOYEEPRODUCTDEMOPHOTOS DemoPhotos", "DemoPhotoID=DemoPhotoID", "FEmployeeProductDemoID=FEmployeeProductDemoID",
                "+DemoPhotoTypes.PhotoType=PhotoType");

        // ---- farmer meetings ----
        op("W MANAGE_MEETINGSCHEDULE MeetingSchedules:FarmerMeetingScheduleID", "MeetingStatus?=1",
                "MEETINGSTATUSTEXT?='Scheduled", "MEETINGBYEMPLOYEE?=$username", "FEmployeeID?=$user",
                "FarmerMeetingTransactionID?=0");
        op("R GETFARMERMEETINGSCHEDULE MeetingSchedules", "FarmerMeetingScheduleID=FarmerMeetingScheduleID",
                "STATUS=MeetingStatus", "FROMDATE>MeetingOnDate", "TODATE<MeetingOnDate", "FEMPLOYEEID@FEmployeeID", "*newestFirst",
                "BillImageURL:=BillImage", "MeetingPhoto1URL:=MeetingPhoto1", "MeetingPhoto2URL:=MeetingPhoto2",
                "MeetingPhoto3URL:=MeetingPhoto3", "MeetingPhoto4URL:=MeetingPhoto4", "MeetingPhoto5URL:=MeetingPhoto5");
        op("U UPDATEFARMERMEETINGSTATUS MeetingSchedules:FarmerMeetingScheduleID", "MeetingStatus=STATUS",
                "MEETINGSTATUSTEXT=STATUS{1:Scheduled,2:Approved,3:Rejected,4:Started,5:Closed}");
        op("U STARTFARMERMEETING MeetingSchedules:FarmerMeetingScheduleID=SCHEDULEID", "MeetingStatus:=4",
                "MEETINGSTATUSTEXT:=Started", "MeetingStartStatus:=1", "FromTime=FROMTIME");
        op("W MANAGE_MEETINGTRANSACTION MeetingTransactions:TRANSACTIONID", "&SCHEDULEID", "FFarmerMeetingScheduleID=SCHEDULEID",
                "FromTime=FROMTIME", "ToTime=TOTIME", "NumberOfMembers=NUMBEROFMEMBERS", "TotalExpense=TOTALEXPENSE", "*closeMeeting");
        op("R GETFarmerMeetingTransaction MeetingTransactions", "FFarmerMeetingScheduleID=FFarmerMeetingScheduleID", "About:=ABOUT",
                "AboutExpense:=ABOUTEXPENSE", "StaffAvailableInMeeting:=STAFFAVAILABLEINMEETING");
        op("U ManageFarmerMeetingPhotos MeetingSchedules:FarmerMeetingScheduleID", "PhotosUpdatedOn=$now", "*keptPhotos");
        op("W AddFarmerMeetingV2 Farmers:FarmerMeetingFarmerID", "NAME=FarmerName", "ENTRYBYID?=EMPLOYEEID",
                "FFarmerMeetingScheduleID=FarmerMeetingScheduleID", "EntryOn?=$now", "EntryOnDate?=$stamp",
                "IsMeetingFarmer?=true", "IsMeetingFarmer=FarmerMeetingScheduleID{0:false}");
        op("R GET_FARMERMEETINGFARMER Farmers", "FFarmerMeetingScheduleID=FFarmerMeetingScheduleID", "PhotoPath:=Photo");
        op("R GET_FARMERMEETINGFARMER_APP_WITH_PAGING Farmers", "ENTRYBYID@ENTRYBYID", "SearchText~FarmerName,FarmerMobileNo,FarmerVillage",
                "FProd_FarmerID:=FarmerMeetingFarmerID", "PhotoPath:=Photo");

        // ---- crops and agronomy ----
        op("W PROD_ManageCropStep1 Crops:Prod_CropInformationID", "ENTRYBYID?=EMPLOYEEID", "EntryOn?=$now", "FarmPhotoPath1=FarmPhoto1");
        op("R PROD_GETCROPINFORMATION Crops", "FProd_FarmerID=FProd_FarmerID", "*cropVisit");
        op("U PROD_MANAGECROPINFORMATION_STEP2 Crops:Prod_CropInformationID", "UpdatedOn=$now", "*cropInfo");
        op("W FARMERCHECKIN FarmerVisits:FarmerVisitID", "&FProd_CropInformationID,EntryByID,VisitDate", "VisitDate?=$today",
                "CheckInOn=$now");
        op("W FarmerCheckOut FarmerVisits:FarmerVisitID", "&FProd_CropInformationID,EntryByID,VisitDate",
                "FProd_CropInformationID=FProdCropInformationID", "EntryByID=EMPLOYEEID", "VisitDate?=$today", "CheckOutOn=$now", "*suggestions");
        op("R PROD_GetAgronomyPracticeInfo FarmerVisits", "Segment1=FProd_CropInformationID");
        op("W PROD_ManageFieldInspection FieldInspections:Prod_FieldInspectionID", "EntryByID?=EMPLOYEEID", "EntryOn?=$now",
                "FieldObservationByEmployee=Employees.EmpName/EmployeeID=FieldObservationByEmployee");
        op("R PROD_GETFIELDINSPECTION FieldInspections", "Prod_FieldInspectionID=Prod_FieldInspectionID",
                "FProd_CropInformationID=FProd_CropInformationID");
        op("W PROD_MANAGERAWPICKINGDRYING PickingDrying:Prod_RawPickingDryingID", "EntryOn?=$now",
                "EntryByName=Employees.EmpName/EmployeeID=EntryByID");
        op("R PROD_GETRAWPICKINGDRYING PickingDrying", "Prod_RawPickingDryingID=Prod_RawPickingDryingID",
                "FProd_CropInformationID=FProd_CropInformationID");

        // ---- export quotations, sample orders, complaints ----
        op("W ManageQuotationPI Quotations:QuotationPIID", "FEmployeeID?=EMPLOYEEID", "EmpName?=$username", "QuotationOn?=$today",
                "Status?=1", "TextStatus?='Pending", "Sell_To=Dealers.DealerCompanyName/DealerID=DealerID",
                "Ship_To=Dealers.DealerCompanyName/DealerID=ShipToDealerID", ">QuotationLines:QuotationPITransID/QuotationPIID=Transactions",
                "SHIPPING_ADDRESS_DETAILS=Dealers.Address/DealerID=ShipToDealerID", "ShipToDealerAccountID=Dealers.DealerAccountID/DealerID=ShipToDealerID",
                "CountryName=Countries.CountryName/CountryID=CountryID", "IncoTermName=SapIncoTerms.IncoTermName/SAPIncoTermID=IncoTermID",
                "TruckSizeText=Master36.Text/ID=TruckSize", "CommissionTpText=CommissionTp{1:%,2:Ton}",
                "TempGroupName=TempGroups.TempGroupName/TempGroupID=TempGroupID", "IsRevised?=false", "*revised");
        op("R GETQUOTATIONPI_LIST_WITH_PAGING Quotations", "STATUS=Status", "FROMDATE>QuotationOn", "TODATE<QuotationOn",
                "FEMPLOYEEID@FEmployeeID", "QuotationNo:=QuotationPIID", "EntryByName:=EmpName", "*heading", "*newestFirst");
        op("M GETQUOTATIONPI_SINGLE Table=#QUOTATION Table1=#QUOTATION_LINES");
        // The quotation as the edit screen and the detail dialog read it back: the ids under their F names,
        // the customer's account, address and type, the ship-to's name, its number and who made it.
        op("R #QUOTATION Quotations", "QuotationPIID=QuotationPIID", "+Dealers.DealerID=DealerID", "FDealerID:=DealerID",
                "ADDRESS_DETAILS:=Address", "FCountryID:=CountryID", "FShipToDealerID:=ShipToDealerID", "Shipping_CompanyName:=Ship_To",
                "FIncoTermID:=IncoTermID", "FTempGroupID:=TempGroupID", "QuotationNo:=QuotationPIID", "EntryByName:=EmpName");
        // Its lines: usage, product, material code and depot; the packing id and name under the names read
        // back; the discount under the names read back.
        op("R #QUOTATION_LINES QuotationLines", "QuotationPIID=QuotationPIID", "+Master39.ID=USAGEID", "USAGETEXT:=Text",
                "FUSAGEID:=USAGEID", "+Products.ProductID=ProductID", "FProductID:=ProductID", "ProductName:=Name",
                "+Depos.DepoID=DepoID", "FDepoID:=DepoID", "PackingID:=Packing", "Packing:=PackingName",
                "DISCTYPE:=DisType", "DISCPER:=DisPer", "DISCAMOUNT:=DisAmt", "-Text", "*pallatize");
        op("U UpdateQuotationStatus Quotations:QuotationPIID=QuotationID", "Status=Status",
                "TextStatus=Status{1:Pending,2:Confirm,3:Reject,4:Dispatch}");
        op("W ManageSampleOrder SampleOrders:SampleOrderID=OrderID", "FEmployeeID?=EMPLOYEEID", "EmpName?=$username",
                "OrderOn?=$today", "Status?=1", "TextStatus?='Pending", "Sell_To=Dealers.DealerCompanyName/DealerID=DealerID",
                "Ship_To=Dealers.DealerCompanyName/DealerID=ShipToDealerID", ">SampleOrderLines:SampleOrderTransID/SampleOrderID=Transactions",
                ">SampleOrderLines:SampleOrderTransID/SampleOrderID=OrderDetail", "SHIP_ADDRESS_DETAILS=Dealers.Address/DealerID=ShipToDealerID",
                "FinalDestCountryName=Countries.CountryName/CountryID=FinalDestCountryID",
                "ShipToCityName=Destinations.DestinationName/DestinationID=DispatchCityID",
                "OrderMarketingGroupName=ProductGroups.GroupName/GroupID=Sample_MarketingGroupID",
                "TempGroupName=TempGroups.TempGroupName/TempGroupID=TempGroupID");
        op("R GETSAMPLEORDER_LIST_WITH_PAGING SampleOrders", "STATUS=Status", "FROMDATE>OrderOn", "TODATE<OrderOn",
                "FEMPLOYEEID@FEmployeeID", "*heading", "*newestFirst");
        op("M SAP_GESAMPLEORDER_SINGLE Table=#SAMPLE Table1=#SAMPLE_LINES");
        // The order as the edit screen reads it back: the ids under their F names, the sell-to's address, the
        // dispatch city's name as the picked city carries it.
        op("R #SAMPLE SampleOrders", "SampleOrderID=SampleOrderID", "+Dealers.DealerID=DealerID", "FDealerID:=DealerID",
                "FShipToDealerID:=ShipToDealerID", "ADDRESS_DETAILS:=Address", "FFinalDestCountryID:=FinalDestCountryID",
                "FDispatchCityID:=DispatchCityID", "DestinationName:=ShipToCityName", "OrderMarketingGroupID:=Sample_MarketingGroupID",
                "FTempGroupID:=TempGroupID");
        // The lines as the edit screen reads them back (the ids under their F names, product code, usage and group texts).
        op("R #SAMPLE_LINES SampleOrderLines", "SampleOrderID=SampleOrderID", "+Products.ProductID=ProductID", "+Master39.ID=USAGEID",
                "+SapCustomerGroups.SAPCustomerGroupID=SAPCustomerGroupID", "FProductID:=ProductID", "PROD_DEPONAME:=Code",
                "PROD_DEPOCODE:=Code", "USAGE_TEXT:=Text", "FUSAGEID:=USAGEID", "FSAPCustomerGroupID:=SAPCustomerGroupID", "ProductName:=Name",
                "FSubApplicationID:=SubApplicationID", "FPRODUCTDEPOID:=DepoID");
        op("U UpdateSampleOrderStatus SampleOrders:SampleOrderID", "Status=Status",
                "TextStatus=Status{1:Pending,2:Approved,3:Rejected,4:Cancelled}");
        op("W SAP_MANAGESAMPLEORDERFOLLOWUP SampleFollowups:SampleFollowupID", "EntryOn?=$now", "EmpName?=$username");
        // A line's follow-ups, each with who entered it and the feedback and decision picked in words.
        op("R SAP_GETSAMPLEORDERFOLLOWUP SampleFollowups", "FSampleOrderTransID=FSampleOrderTransID", "EntryByEmpName:=EmpName",
                "*followupTexts");
        // The sample order lines with their product's code and the state of their latest follow-up.
        op("R GETSAMPLEORDER_FOLLOWUPLIST SampleOrderLines", "+SampleOrders.SampleOrderID=SampleOrderID",
                "+Products.ProductID=ProductID", "FDealerID=FDealerID", "FROMDATE>OrderOn", "TODATE<OrderOn", "FEmployeeID@FEmployeeID",
                "OrderNo:=SampleOrderID", "EntryByEmpName:=EmpName", "CompanyName:=Sell_To", "*latestFollowup");
        op("W ManageComplaintSAP Complaints:SAPComplaintID", "FEmployeeID?=EMPLOYEEID", "EmpName?=$username",
                "ComplaintOn?=$today", "Status?=1", "StatusText?='Open",
                "DealerName=Dealers.DealerCompanyName/DealerID=DealerID", "File1=File1", "File2=File2", "File3=File3",
                "ProbleTypeName=SapProblemTypes.ProbleTypeName/SAPProblemTypeID=ProblemTypeID");
        // The cards read the number as TicketNo, the day as CompDate and the status (their colour) as FStatusID.
        op("R SAP_GETCUSTOMERCOMPLAINT_LIST Complaints", "FDealerID=DealerID", "STATUS=Status", "FROMDATE>ComplaintOn", "TODATE<ComplaintOn",
                "FEmployeeID@FEmployeeID", "TicketNo:=SAPComplaintID", "CompDate:=ComplaintOn", "FStatusID:=Status", "*newestFirst");
    }
}
