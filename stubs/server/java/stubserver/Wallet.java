package stubserver;

// Stand-in server: statement, WeChat prepay orders, withdrawals, stored bank cards and voucher history.

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

class Wallet {
    static final BigDecimal FEE_RATE = new BigDecimal("0.04");
    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    static final String WX_PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
    static final String WX_API_KEY = "YOUR_WECHAT_API_KEY";

    static void register(StubServer server) {
        Store s = server.store;
        server.on("customer_getAcctDetail.do", c -> {
            if (s.customer(c.str("relateAccount")) == null) {
                return Store.reply(1, "用户不存在");
            }
            return Store.list("acctList", Store.page(Store.newestFirst(s.where("acctList", "relateAccount",
                    c.str("relateAccount")), "createTime"), c.num("currentPage", 1), c.num("pageSize", 10)));
        });
        server.on("weixin/payWeixin_pay.do", c -> {
            JsonObject customer = s.customer(c.str("userId"));
            if (customer == null) {
                return Store.reply("1", "用户不存在");
            }
            BigDecimal amount = new BigDecimal(c.str("tranAmt") == null ? "0" : c.str("tranAmt"));
            if (amount.compareTo(s.find("settings", null, null).get("minCharge").getAsBigDecimal()) < 0) {
                return Store.reply("2", "充值金额低于最低充值金额");
            }
            JsonObject order = new JsonObject();
            order.addProperty("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
            order.addProperty("userId", c.str("userId"));
            order.addProperty("tranAmt", amount);
            order.addProperty("status", "NOTPAY");
            s.insert("wxOrders", order);
            JsonObject r = Store.reply("0", "获取支付订单成功");
            r.addProperty("appId", WX_APP_ID);
            r.addProperty("partnerId", WX_PARTNER_ID);
            r.add("prepayId", order.get("prepayId"));
            r.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            r.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            r.addProperty("package", "Sign=WXPay");
            r.addProperty("sign", md5("appid=" + WX_APP_ID + "&noncestr=" + r.get("nonceStr").getAsString()
                    + "&package=Sign=WXPay&partnerid=" + WX_PARTNER_ID + "&prepayid="
                    + order.get("prepayId").getAsString() + "&timestamp=" + r.get("timeStamp").getAsString()
                    + "&key=" + WX_API_KEY));
            return r;
        });
        server.on("customer_applyCash.do", c -> {
            JsonObject customer = s.customer(c.str("customerId"));
            if (customer == null) {
                return Store.reply(1, "用户不存在");
            }
            JsonObject bank = s.find("banks", "bank_code", c.str("bank_code"));
            if (bank == null || !bank.get("bankName").getAsString().equals(c.str("bankName"))) {
                return Store.reply(2, "不支持该银行");
            }
            String cardNo = c.str("bankCardno");
            if (cardNo == null || cardNo.isEmpty() || c.str("cardOwnerName") == null) {
                return Store.reply(3, "银行卡信息不完整");
            }
            BigDecimal amount = new BigDecimal(c.str("tranAmt") == null ? "0" : c.str("tranAmt"));
            if (amount.signum() <= 0) {
                return Store.reply(4, "提现金额必须大于0");
            }
            BigDecimal fee = amount.multiply(FEE_RATE).setScale(2, RoundingMode.HALF_UP);
            if (customer.get("acctAmt").getAsBigDecimal().compareTo(amount.add(fee)) < 0) {
                return Store.reply(5, "余额不足");
            }
            String flow = c.str("flowNum");
            s.money(customer, amount.negate(), "000011", flow);
            s.money(customer, fee.negate(), "000012", flow);
            JsonObject card = null;
            for (JsonObject row : s.where("bankCards", "customerId", customer.get("customerId").getAsString())) {
                card = row.get("bankCardno").getAsString().equals(cardNo) ? row : card;
            }
            if (card == null) {
                card = new JsonObject();
                card.add("customerId", customer.get("customerId"));
                card.addProperty("bankCardno", cardNo);
                s.insert("bankCards", card);
            }
            card.addProperty("owerName", c.str("cardOwnerName"));
            card.addProperty("bankName", c.str("bankName"));
            card.addProperty("bank_code", c.num("bank_code", 0));
            return Store.reply(0, "提现申请已提交");
        });
        server.on("customer_qryBankCardInfo.do", c -> {
            if (s.customer(c.str("customerId")) == null) {
                return Store.reply(1, "用户不存在");
            }
            List<JsonObject> cards = s.where("bankCards", "customerId", c.str("customerId"));
            Collections.reverse(cards);
            List<JsonObject> addresses = new ArrayList<>();
            for (JsonObject card : cards) {
                JsonObject a = new JsonObject();
                a.add("id", card.get("id"));
                a.add("name", card.get("owerName"));
                a.add("telephone", card.get("bankCardno"));
                a.add("address", card.get("bankName"));
                addresses.add(a);
            }
            JsonObject r = Store.reply(0, "查询成功");
            r.add("bankCardList", Store.array(cards));
            r.add("addresses", Store.array(addresses));
            return r;
        });
        server.on("customer_qryPointDetail.do", c -> {
            if (s.customer(c.str("customerId")) == null) {
                return Store.reply(1, "用户不存在");
            }
            List<JsonObject> entries = s.where("pointList", "customerId", c.str("customerId"));
            Collections.reverse(entries);
            return Store.list("cardList", entries);
        });
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
