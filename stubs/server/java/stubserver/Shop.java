package stubserver;

// Stand-in server: mall home, goods, balance, purchases, shopping cards, addresses and mall orders.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class Shop {
    static final int BALANCE = 0, SPECIAL = 1, VOUCHERS = 2, CARD = 3;

    static void register(StubServer server) {
        Store s = server.store;
        server.on("shop_getAdvertFiles.do", c -> Store.list("adverFiles", s.where("adverFiles", null, null)));
        server.on("good_getProductClass.do", c -> Store.list("classList", s.where("productClasses", "storeType", c.num("storeType", 4))));
        server.on("shop_getGoodsAndPattedInfo.do", c -> Store.list("productList",
                Store.page(goodsOf(s, c), c.num("currentPage", 1), c.num("pageSize", 10))));
        server.on("good_getSpeClassProducts.do", c -> Store.list("productList", goodsOf(s, c)));
        server.on("good_findById.do", c -> {
            JsonObject good = s.find("goods", "goodId", c.str("goodId"));
            if (good == null) {
                return Store.reply(1, "商品不存在");
            }
            return Store.item("good", good);
        });
        server.on("shop_qryProduct.do", c -> {
            JsonObject good = s.find("goods", "goodId", c.str("proGoodId"));
            if (good == null) {
                return Store.reply(1, "商品不存在");
            }
            return Store.item("product", Store.copy(good, new JsonObject(), "path0", "fileNames"));
        });
        server.on("customer_getBalance.do", c -> {
            JsonObject customer = s.customer(c.str("relateAccount"));
            if (customer == null) {
                return Store.reply(1, "用户不存在");
            }
            return Store.copy(customer, Store.reply(0, "查询成功"), "acctAmt", "point");
        });
        server.on("customer_buyProduct.do", c -> buy(s, c, c.num("promotionType", 0) == 1 ? SPECIAL : BALANCE));
        server.on("customer_pointToProduct.do", c -> buy(s, c, VOUCHERS));
        server.on("customer_buyGoodByShoppingCard.do", c -> buy(s, c, CARD));
        server.on("customer_qryCards.do", c -> {
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject card : s.where("cards", "customerId", c.str("customerId"))) {
                if (card.get("type").getAsInt() == c.num("type", 1)
                        && (c.str("status") == null || card.get("status").getAsInt() == c.num("status", 0))) {
                    cards.add(card);
                }
            }
            return Store.list("cardList", cards);
        });
        server.on("address_list.do", c -> Store.list("addresses", s.where("addresses", "customerId", c.str("customerId"))));
        server.on("address_add.do", c -> {
            if (s.customer(c.str("customerId")) == null) {
                return Store.reply(1, "用户不存在");
            }
            JsonObject address = new JsonObject();
            address.addProperty("customerId", c.str("customerId"));
            s.insert("addresses", fill(address, c));
            return Store.reply(0, "添加成功");
        });
        server.on("address_edit.do", c -> {
            JsonObject address = own(s, "addresses", c.str("id"), c.str("customerId"));
            if (address == null) {
                return Store.reply(1, "地址不存在");
            }
            fill(address, c);
            return Store.reply(0, "修改成功");
        });
        server.on("address_delete.do", c -> {
            boolean card = c.str("addressId") != null;
            String table = card ? "bankCards" : "addresses";
            JsonObject row = own(s, table, card ? c.str("addressId") : c.str("id"), c.str("customerId"));
            if (row == null) {
                return Store.reply(1, card ? "银行卡不存在" : "地址不存在");
            }
            s.table(table).remove(row);
            return Store.reply(0, "删除成功");
        });
        server.on("customer_qryOrdersOfProduct.do", c -> {
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject o : s.where("orders", "customerId", c.str("customerId"))) {
                if (o.get("storeType").getAsInt() == c.num("storeType", 4)) {
                    orders.add(o);
                }
            }
            Collections.reverse(orders);
            return Store.list("orderList", Store.page(orders, c.num("currentPage", 1), c.num("pageSize", 20)));
        });
        server.on("order_load.do", c -> {
            JsonObject order = s.find("orders", "orderId", c.str("orderId"));
            if (order == null) {
                return Store.reply(1, "订单不存在");
            }
            return Store.item("order", order);
        });
    }

    /** Goods of the class named in the call (and of the store type, when sent). */
    private static List<JsonObject> goodsOf(Store s, Call c) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : s.where("goods", "className", c.str("className"))) {
            if (c.str("storeType") == null || g.get("storeType").getAsInt() == c.num("storeType", 4)) {
                goods.add(g);
            }
        }
        return goods;
    }

    private static JsonObject own(Store s, String table, String id, String customerId) {
        JsonObject row = id == null ? null : s.find(table, "id", id);
        return row != null && row.get("customerId").getAsString().equals(customerId) ? row : null;
    }

    private static JsonObject fill(JsonObject address, Call c) {
        for (String key : new String[]{"name", "telephone", "province", "city", "townAndStreet", "address"}) {
            address.addProperty(key, c.str(key));
        }
        return address;
    }

    /** The address as the buy screens send it: province+city+townAndStreet+address::name::telephone. */
    private static boolean knownAddress(Store s, String customerId, String simpleAdd) {
        for (JsonObject a : s.where("addresses", "customerId", customerId)) {
            String text = a.get("province").getAsString() + a.get("city").getAsString()
                    + a.get("townAndStreet").getAsString() + a.get("address").getAsString()
                    + "::" + a.get("name").getAsString() + "::" + a.get("telephone").getAsString();
            if (text.equals(simpleAdd)) {
                return true;
            }
        }
        return false;
    }

    private static Object buy(Store s, Call c, int mode) {
        JsonObject customer = s.customer(c.str("customerId"));
        if (customer == null) {
            return Store.reply(1, "用户不存在");
        }
        String customerId = customer.get("customerId").getAsString();
        if (!knownAddress(s, customerId, c.str("simpleAdd"))) {
            return Store.reply(3, "请选择收货地址");
        }
        JsonArray items = c.json.has("orderList") ? c.json.getAsJsonArray("orderList") : new JsonArray();
        if (items.size() == 0) {
            return Store.reply(4, "订单为空");
        }
        List<JsonObject> goods = new ArrayList<>();
        JsonArray orderItems = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        int vouchers = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject good = s.find("goods", "goodId", item.get("proGoodId").getAsString());
            if (good == null) {
                return Store.reply(4, "商品不存在");
            }
            int count = item.get("count").getAsInt();
            if (count < 1 || count > good.get("goodAmount").getAsInt()) {
                return Store.reply(5, good.get("goodName").getAsString() + "库存不足");
            }
            BigDecimal sum = good.get("goodPrice").getAsBigDecimal().multiply(BigDecimal.valueOf(count));
            total = total.add(sum);
            if (mode == SPECIAL) {
                BigDecimal price = good.get("price").getAsBigDecimal();
                if (price.signum() <= 0) {
                    return Store.reply(4, "该商品不是特惠商品");
                }
                vouchers += price.multiply(BigDecimal.valueOf(count)).setScale(0, RoundingMode.HALF_UP).intValue();
            }
            goods.add(good);
            JsonObject orderItem = new JsonObject();
            orderItem.add("good", Store.copy(good, new JsonObject(), "goodName"));
            orderItem.addProperty("number", count);
            orderItem.addProperty("smallSum", sum);
            orderItems.add(orderItem);
        }
        BigDecimal cash = mode == SPECIAL ? BigDecimal.ZERO : total;
        JsonObject card = null;
        BigDecimal used = BigDecimal.ZERO;
        if (mode == VOUCHERS) {
            vouchers = c.num("point", 0);
            if (vouchers < 1 || vouchers > cap(total, "0.85")) {
                return Store.reply(6, "代金券使用数量有误");
            }
            cash = total.subtract(BigDecimal.valueOf(vouchers));
        } else if (mode == CARD) {
            card = s.find("cards", "cardNo", c.str("shoppingCardNo"));
            if (card == null || !card.get("customerId").getAsString().equals(customerId)
                    || card.get("type").getAsInt() != 1 || card.get("status").getAsInt() != 0) {
                return Store.reply(7, "购物卡不存在");
            }
            used = new BigDecimal(c.str("usedAmtInCard"));
            if (used.signum() <= 0 || used.compareTo(BigDecimal.valueOf(cap(total, "0.50"))) > 0) {
                return Store.reply(6, "购物卡使用金额有误");
            }
            if (used.compareTo(card.get("cashValue").getAsBigDecimal()) > 0) {
                return Store.reply(8, "购物卡金额不足");
            }
            cash = total.subtract(used);
        }
        int point = customer.get("point").getAsInt();
        if (vouchers > point) {
            return Store.reply(8, "代金券不足");
        }
        if (cash.compareTo(customer.get("acctAmt").getAsBigDecimal()) > 0) {
            return Store.reply(2, "余额不足，请先充值");
        }

        for (int i = 0; i < goods.size(); i++) {
            JsonObject good = goods.get(i);
            good.addProperty("goodAmount", good.get("goodAmount").getAsInt()
                    - orderItems.get(i).getAsJsonObject().get("number").getAsInt());
        }
        JsonObject order = new JsonObject();
        order.addProperty("customerId", customerId);
        order.addProperty("storeType", 4);
        order.add("goodName", goods.get(0).get("goodName"));
        order.add("goodImage", goods.get(0).get("goodImage"));
        order.addProperty("orderAmt", total);
        order.addProperty("tranDate", Store.now("yyyy-MM-dd"));
        order.addProperty("tranTime", Store.now("HH:mm:ss"));
        order.addProperty("bookTime", Store.now("yyyy-MM-dd HH:mm:ss"));
        order.addProperty("simpleAdd", c.str("simpleAdd"));
        order.addProperty("promotionType", mode == SPECIAL ? 1 : 0);
        if (card != null) {
            BigDecimal left = card.get("cashValue").getAsBigDecimal().subtract(used);
            card.addProperty("cashValue", left);
            card.addProperty("status", left.signum() == 0 ? 1 : 0);
        }
        order.add("orderItems", orderItems);
        s.insert("orders", order);
        String orderId = Store.now("yyyyMMddHHmmss") + String.format("%04d", order.get("id").getAsInt());
        order.addProperty("orderId", orderId);
        // 004 (mall, storeType 4) leads BillSingleActivity to the order's detail through order_load.do.
        s.money(customer, cash.negate(), "004000", orderId);
        if (vouchers > 0) {
            customer.addProperty("point", point - vouchers);
            JsonObject entry = new JsonObject();
            entry.addProperty("customerId", customerId);
            entry.addProperty("inc_decPoint", -vouchers);
            entry.addProperty("curPoint", point - vouchers);
            entry.addProperty("tranSummary", "代金券兑换商品");
            entry.addProperty("orderId", orderId);
            entry.addProperty("credate", Store.now("yyyy-MM-dd"));
            entry.addProperty("creTime", Store.now("HH:mm:ss"));
            s.insert("pointList", entry);
        }
        return Store.reply(0, "购买成功");
    }

    /** The most of a total that vouchers (0.85) or a card (0.50) may pay, rounded up as the buy screens do. */
    private static long cap(BigDecimal total, String share) {
        return total.multiply(new BigDecimal(share)).setScale(0, RoundingMode.CEILING).longValue();
    }
}
