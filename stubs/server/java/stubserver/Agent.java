/*
 * Agent endpoints of the stub server, answered from its Store. The update files for appVersions
 * entries on the app host are built at registration and kept in the server's files map.
 */
package stubserver;

// Stand-in server: agent dashboard counts, team members, sub-agents, brokerage records
// and the update APK file named by the seed's appVersions.

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class Agent {
    static void register(StubServer server) {
        Store s = server.store;
        server.on("customer_qryAddCount.do", c -> {
            if (s.customer(c.str("customerId")) == null) {
                return Store.reply(1, "用户不存在");
            }
            JsonObject r = Store.reply(0, "查询成功");
            r.addProperty("toDayNewCount", team(s, c.str("customerId"), true).size());
            r.addProperty("toTotalCount", team(s, c.str("customerId"), false).size());
            return r;
        });
        server.on("customer_qryUserList.do", c -> {
            if (s.customer(c.str("customerId")) == null) {
                return Store.reply(1, "用户不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : team(s, c.str("customerId"), c.num("type", 2) == 1)) {
                JsonObject row = Store.copy(m, new JsonObject(), "customerId", "recommemdPhone", "clientType", "createTime");
                row.addProperty("status", 0); // no account is ever frozen here
                rows.add(row);
            }
            return Store.list("customerList", Store.page(rows, c.num("currentPage", 1), c.num("pageSize", 30)));
        });
        server.on("customer_getAgentUsers.do", c -> {
            String line = c.str("agentRelationNo");
            if (line == null || line.isEmpty() || s.find("customers", "agentRelationNo", line) == null) {
                return Store.reply(1, "不是代理商");
            }
            List<JsonObject> agents = new ArrayList<>();
            for (JsonObject m : s.where("customers", null, null)) {
                if (m.get("agentRelationNo").getAsString().startsWith(line + "-")) {
                    agents.add(Store.copy(m, new JsonObject(), "customerId", "name", "weiXinNo", "clientType", "createTime"));
                }
            }
            return Store.list("agentUsers", agents);
        });
        server.on("admin_qryBrokerageAcct.do", c -> {
            JsonObject agent = s.customer(c.str("customerId"));
            if (agent == null || agent.get("clientType").getAsInt() == 0) {
                return Store.reply(1, "不是代理商");
            }
            int type = c.num("type", 0);
            if (type < 1 || type > 5) {
                return Store.reply(2, "提成类型有误");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : s.where("brokerage", "agentId", c.str("customerId"))) {
                if (b.get("type").getAsInt() == type) {
                    rows.add(b);
                }
            }
            return Store.list("acctList", Store.page(Store.newestFirst(rows, "createTime"),
                    c.num("currentPage", 1), c.num("pageSize", 30)));
        });
        for (JsonObject v : s.where("appVersions", null, null)) {
            URI url = URI.create(v.get("versionURL").getAsString());
            if (StubServer.APP_HOST.equals(url.getHost())) {
                server.files.put(url.getPath(), apk(v.get("versionNumber").getAsString()));
            }
        }
    }

    /**
     * Credits the agent who invited the member with a brokerage entry of the type (2 referral, 3 auction,
     * 4 taking goods): a share of the amount. Nothing when the inviter is no agent.
     */
    static void credit(Store s, JsonObject member, int type, BigDecimal amount, String rate) {
        JsonObject agent = s.customer(member.get("recommemdPhone").getAsString());
        if (agent == null || agent.get("clientType").getAsInt() == 0) {
            return;
        }
        JsonObject b = new JsonObject();
        b.add("agentId", agent.get("customerId"));
        b.addProperty("type", type);
        b.add(type == 3 ? "relateAccount" : "customerId", member.get("customerId"));
        b.addProperty("tranAmt", amount);
        b.addProperty("adjAmt", amount.multiply(new BigDecimal(rate)).setScale(2, RoundingMode.HALF_UP));
        b.addProperty("isDirect", "Y");
        b.addProperty("createTime", Store.now("yyyy-MM-dd HH:mm:ss"));
        s.insert("brokerage", b);
    }

    /** The customers who registered with this customer's invite code (only today's when today is set). */
    static List<JsonObject> team(Store s, String customerId, boolean today) {
        List<JsonObject> members = new ArrayList<>();
        String date = Store.now("yyyy-MM-dd");
        for (JsonObject m : s.where("customers", "recommemdPhone", customerId)) {
            if (!today || m.get("createTime").getAsString().startsWith(date)) {
                members.add(m);
            }
        }
        return members;
    }

    /** A package file (zip) standing in for the release build of that version. */
    private static byte[] apk(String versionNumber) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(versionNumber.getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("assets/padding.bin"));
            // The package holds only a version text and 256 KiB of zeros, stored uncompressed at
            // level 0, so it has a download size but is no installable app, unlike a real release
            // build.
            zip.write(new byte[256 * 1024]);
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
