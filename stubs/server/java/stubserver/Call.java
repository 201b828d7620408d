package stubserver;

// One request to the stand-in server: the adJson object and the JSESSIONID cookie.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Call {
    public final JsonObject json;
    public final String session;

    Call(JsonObject json, String session) {
        this.json = json;
        this.session = session;
    }

    /** The value as a string, or null when absent or JSON null. */
    public String str(String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public int num(String key, int orElse) {
        String s = str(key);
        return s == null || s.isEmpty() ? orElse : (int) Double.parseDouble(s);
    }

    public double dbl(String key, double orElse) {
        String s = str(key);
        return s == null || s.isEmpty() ? orElse : Double.parseDouble(s);
    }
}
