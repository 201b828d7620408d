package stubserver;

// The stand-in server's state: named tables of JSON objects, seeded from every stubs/server/seed/*.json
// (each file's top-level arrays are joined into the tables of the same name), plus the SMS codes it sent.
// Callers hold the Store's lock (StubServer serves one call at a time).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Store {
    public final long startTime = System.currentTimeMillis();
    public final Random random = new Random();
    /** phone -> {code, session} of the latest SMS code sent to it. */
    public final Map<String, String[]> sms = new HashMap<>();
    private final Map<String, JsonArray> tables = new HashMap<>();
    /** The seed folder; it also holds the placeholder pictures (StubServer). */
    public File seedDir;

    public static Store load(File seedDir) throws IOException {
        Store store = new Store();
        store.seedDir = seedDir;
        File[] files = seedDir.listFiles((d, n) -> n.endsWith(".json"));
        Arrays.sort(files);
        for (File f : files) {
            try (Reader r = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
                JsonObject seed = new JsonParser().parse(r).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                    if (e.getValue().isJsonArray()) {
                        store.table(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    }
                }
            }
        }
        return store;
    }

    public JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** Rows of the table whose key equals the value (compared as strings); all rows when key is null. */
    public List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (key == null || (row.has(key) && !row.get(key).isJsonNull()
                    && row.get(key).getAsString().equals(String.valueOf(value)))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public JsonObject find(String table, String key, Object value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Appends the row, giving it the next numeric "id" of its table when it has none. */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", nextId(table, "id"));
        }
        table(table).add(row);
        return row;
    }

    /** One more than the greatest number under the key in the table's rows. */
    public int nextId(String table, String key) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonElement id = e.getAsJsonObject().get(key);
            max = id == null ? max : Math.max(max, id.getAsInt());
        }
        return max + 1;
    }

    public JsonObject customer(String customerId) {
        return customerId == null ? null : find("customers", "customerId", customerId);
    }

    /** Page (1-based) of the rows. */
    public static <T> List<T> page(List<T> rows, int currentPage, int pageSize) {
        int from = Math.max(0, (currentPage - 1) * pageSize);
        return from >= rows.size() ? new ArrayList<T>() : rows.subList(from, Math.min(rows.size(), from + pageSize));
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r);
        }
        return a;
    }

    public static JsonObject reply(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        return r;
    }

    /** A reply whose code is a string, for the callers that compare it with "0". */
    public static JsonObject reply(String code, String message) {
        JsonObject r = reply(0, message);
        r.addProperty("code", code);
        return r;
    }

    /** A successful query's reply with the rows under the key. */
    public static JsonObject list(String key, List<JsonObject> rows) {
        JsonObject r = reply(0, "查询成功");
        r.add(key, array(rows));
        return r;
    }

    /** A successful query's reply with the row under the key. */
    public static JsonObject item(String key, JsonObject row) {
        JsonObject r = reply(0, "查询成功");
        r.add(key, row);
        return r;
    }

    /** Copies the keys the row has into the other row. */
    public static JsonObject copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k)) {
                to.add(k, from.get(k));
            }
        }
        return to;
    }

    /** The rows with the greatest value under the key first (compared as strings); among equals the later row first. */
    public static List<JsonObject> newestFirst(List<JsonObject> rows, String key) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        out.sort((a, b) -> b.get(key).getAsString().compareTo(a.get(key).getAsString()));
        return out;
    }

    public static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** Adds delta (negative to take) to the customer's balance acctAmt and records a statement entry. */
    public JsonObject money(JsonObject customer, BigDecimal delta, String busiCode, String orderId) {
        BigDecimal balance = customer.get("acctAmt").getAsBigDecimal().add(delta);
        customer.addProperty("acctAmt", balance);
        JsonObject entry = new JsonObject();
        entry.addProperty("relateAccount", customer.get("customerId").getAsString());
        entry.addProperty("inOrout", delta.signum() < 0 ? 1 : 0);
        entry.addProperty("adjAmt", delta.abs());
        entry.addProperty("balance", balance);
        entry.addProperty("busiCode", busiCode);
        entry.addProperty("orderId", orderId);
        entry.addProperty("out_trade_no", orderId);
        entry.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
        return insert("acctList", entry);
    }
}
