/*
 * Account endpoints of the stub server, keeping codes and customers in its Store for as long as
 * the stub runs.
 */
package stubserver;

// Stand-in server: SMS codes, login, register, password reset, personal data and promotion.

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.UUID;

class Account {
    static void register(StubServer server) {
        Store s = server.store;
        server.on("smsSend_sendCheckCode.do", c -> {
            String phone = c.str("phoneNumber");
            String code = String.format("%06d", s.random.nextInt(1000000));
            String session = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            s.sms.put(phone, new String[]{code, session});
            // No text message is sent: the code is only printed to standard output, so a test or
            // developer reads it from the log, unlike a live SMS service.
            System.out.println("SMS to " + phone + ": " + code);
            JsonObject r = Store.reply("0", "验证码已发送");
            r.addProperty("sessionid", session);
            return r;
        });
        server.on("customer_login.do", c -> {
            JsonObject customer = s.customer(c.str("customerId"));
            if (customer == null) {
                return Store.reply(1, "用户不存在");
            }
            if (!customer.get("password").getAsString().equals(c.str("password"))) {
                return Store.reply(2, "密码错误");
            }
            boolean smsLogin = customer.has("smsLogin") && customer.get("smsLogin").getAsBoolean();
            if (smsLogin && !smsMatches(s, c, customer.get("customerId").getAsString())) {
                return Store.reply(3, "请进行短信验证");
            }
            JsonObject r = Store.reply(0, "登录成功");
            r.add("customer", Store.copy(customer, new JsonObject(), "customerId", "inviteCode", "clientType", "agentRelationNo"));
            r.add("minCharge", s.find("settings", null, null).get("minCharge"));
            return r;
        });
        server.on("customer_regist.do", c -> {
            String phone = c.str("customerId");
            if (!smsMatches(s, c, phone)) {
                return Store.reply(1, "验证码错误");
            }
            if (s.customer(phone) != null) {
                return Store.reply(2, "该手机号已注册");
            }
            String invite = c.str("inviteCode");
            JsonObject inviter = invite == null || invite.isEmpty() ? null : s.find("customers", "inviteCode", invite);
            if (inviter == null && invite != null && !invite.isEmpty()) {
                return Store.reply(4, "邀请码不存在");
            }
            JsonObject customer = new JsonObject();
            customer.addProperty("customerId", phone);
            customer.addProperty("password", c.str("password"));
            String code;
            do {
                code = String.valueOf(100000 + s.random.nextInt(900000));
            } while (s.find("customers", "inviteCode", code) != null);
            customer.addProperty("inviteCode", code);
            customer.addProperty("clientType", 0);
            customer.addProperty("agentRelationNo", "");
            customer.addProperty("recommemdPhone", inviter == null ? "" : inviter.get("customerId").getAsString());
            customer.addProperty("acctAmt", 0);
            customer.addProperty("point", 0);
            customer.addProperty("gender", c.str("gender"));
            customer.addProperty("createTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            s.insert("customers", customer);
            Agent.credit(s, customer, 2, BigDecimal.TEN, "1");
            s.sms.remove(phone);
            return Store.reply(0, "注册成功");
        });
        server.on("customer_editPassword.do", c -> {
            JsonObject customer = s.customer(c.str("customerId"));
            if (customer == null) {
                return Store.reply(1, "用户不存在");
            }
            if (!smsMatches(s, c, c.str("customerId"))) {
                return Store.reply(2, "验证码错误");
            }
            customer.addProperty("password", c.str("password"));
            s.sms.remove(c.str("customerId"));
            return Store.reply(0, "密码修改成功");
        });
        server.on("customer_findByUserId.do", c -> {
            JsonObject customer = s.customer(c.str("customerId"));
            if (customer == null) {
                return Store.reply(1, "用户不存在");
            }
            return Store.item("user", Store.copy(customer, new JsonObject(), "qq", "weiXinNo", "name", "licenseId", "gender"));
        });
        server.on("customer_edit.do", c -> {
            JsonObject customer = s.customer(c.str("customerId"));
            if (customer == null || !customer.get("password").getAsString().equals(c.str("password"))) {
                return Store.reply(1, "用户名或密码错误");
            }
            for (String key : new String[]{"qq", "weiXinNo", "name", "licenseId", "gender"}) {
                customer.addProperty(key, c.str(key));
            }
            return Store.reply(0, "修改成功");
        });
        server.on("customer_promoteAgent.do", c -> {
            JsonObject oper = s.customer(c.str("operUserId"));
            if (oper == null || !oper.get("password").getAsString().equals(c.str("password"))
                    || oper.get("clientType").getAsInt() != 3) {
                return Store.reply(1, "无升级权限");
            }
            JsonObject target = s.customer(c.str("customerId"));
            if (target == null) {
                return Store.reply(2, "被升级人不存在");
            }
            target.addProperty("clientType", c.num("type", 1));
            if (target.get("agentRelationNo").getAsString().isEmpty()) {
                target.addProperty("agentRelationNo",
                        oper.get("agentRelationNo").getAsString() + "-" + target.get("customerId").getAsString());
            }
            return Store.reply(0, "升级成功");
        });
    }

    /** The call carries the phone's latest SMS code, with the session cookie that came with it. */
    private static boolean smsMatches(Store s, Call c, String phone) {
        String[] sent = s.sms.get(phone);
        return sent != null && sent[0].equals(c.str("smsCode")) && sent[1].equals(c.session);
    }
}
