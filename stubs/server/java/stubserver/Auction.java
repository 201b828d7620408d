/*
 * Auction endpoints of the stub server, answered from rows in its Store. Each endpoint registered
 * through the local on helper first settles any session whose end time has passed. Settling
 * happens only when such a request arrives, not on a timer. Bids and sign-up fees move money
 * through the Store's money call, and won sessions feed the auction orders that the pickup and
 * shopping-card endpoints then update.
 */
package stubserver;

// Stand-in server: auctions and rooms, and the auction orders their won sessions feed.
// Tables: productPatted (goods on auction), pattedRooms (price step priceScope; type 1 = an agent's own room),
// pattedPlays (sessions), enrolls (sign-ups), raises (bids), pattedProducts (auction orders), cards.
// Seeded sessions carry openIn/minutes relative to the server's start and get their times at register.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

class Auction {
    private static final String TIME = "yyyyMMddHHmmss";

    static void register(StubServer server) {
        Store s = server.store;
        seedTimes(s);
        on(server, "shop_getRoomGoodsInfo.do", c -> {
            JsonObject r = Store.reply(0, "查询成功");
            TreeSet<BigDecimal> tiers = new TreeSet<>();
            JsonArray rooms = new JsonArray();
            for (JsonObject room : s.where("pattedRooms", "type", 0)) {
                JsonObject p = s.find("productPatted", "id", room.get("ppId").getAsInt());
                tiers.add(room.get("priceScope").getAsBigDecimal());
                JsonObject o = Store.copy(p, new JsonObject(), "proGoodId", "goodName", "goodImage", "goodPrice");
                rooms.add(Store.copy(room, o, "stPrice", "roomId", "roomName", "priceScope"));
            }
            JsonArray list = new JsonArray();
            for (BigDecimal t : tiers) {
                JsonObject o = new JsonObject();
                o.addProperty("priceScope", t);
                list.add(o);
            }
            r.add("roomList", list);
            r.add("pattedRooms", rooms);
            return r;
        });
        on(server, "shop_qryProductPattedInfo.do", c -> {
            String today = Store.now("yyyyMMdd");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : s.where("productPatted", null, null)) {
                if (p.get("enddate").getAsString().compareTo(today) >= 0) {
                    list.add(Store.copy(p, new JsonObject(), "id", "description", "stPrice", "goodImage", "openTime", "enddate"));
                }
            }
            return Store.list("productPattedList", list);
        });
        on(server, "shop_qryPattedRoom.do", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject room : s.where("pattedRooms", "ppId", c.num("ppId", 0))) {
                if (room.get("type").getAsInt() == 0 && room.get("status").getAsInt() == c.num("status", 1)) {
                    list.add(Store.copy(room, new JsonObject(), "roomId", "roomName", "priceScope"));
                }
            }
            return Store.list("pattedRoomList", list);
        });
        on(server, "customer_qryPattedRoomPlay.do", c -> {
            if (s.find("pattedRooms", "roomId", c.num("roomId", 0)) == null) {
                return Store.reply(1, "房间不存在");
            }
            String hour = c.str("curHour") == null ? "" : c.str("curHour");
            List<JsonObject> plays = new ArrayList<>();
            for (JsonObject p : s.where("pattedPlays", "roomId", c.num("roomId", 0))) {
                if (hour.length() == 10 && p.get("openTime").getAsString().startsWith(hour)) {
                    plays.add(playRow(s, p));
                }
            }
            plays.sort(Comparator.comparing(o -> o.get("openTime").getAsString()));
            return Store.list("pattedRoomPlayList", plays);
        });
        // Today's special sessions: those of agents' rooms not yet ended that open within the coming day.
        on(server, "customer_getPrivatedRoomPlays.do", c -> {
            String now = Store.now(TIME);
            String day = format(System.currentTimeMillis() + 86400000L, TIME);
            List<JsonObject> plays = new ArrayList<>();
            for (JsonObject room : s.where("pattedRooms", "type", 1)) {
                for (JsonObject p : s.where("pattedPlays", "roomId", room.get("roomId").getAsInt())) {
                    if (p.get("openTime").getAsString().compareTo(day) < 0 && p.get("endTime").getAsString().compareTo(now) > 0) {
                        plays.add(playRow(s, p));
                    }
                }
            }
            plays.sort(Comparator.comparing(o -> o.get("openTime").getAsString()));
            return Store.list("playList", plays);
        });
        on(server, "customer_enroll.do", c -> {
            JsonObject customer = s.customer(c.str("customerId"));
            JsonObject play = s.find("pattedPlays", "pattedNumber", c.str("pattedNumber"));
            if (customer == null || play == null) {
                return Store.reply(1, customer == null ? "用户不存在" : "场次不存在");
            }
            JsonObject room = s.find("pattedRooms", "roomId", play.get("roomId").getAsInt());
            if (play.get("openTime").getAsString().compareTo(Store.now(TIME)) <= 0) {
                return Store.reply(2, "本场已开始，报名已截止");
            }
            if (enroll(s, customer, play) != null) {
                return Store.reply(3, "您已报名本场");
            }
            if (room.get("type").getAsInt() == 1
                    && s.where("enrolls", "pattedNumber", c.str("pattedNumber")).size() >= room.get("maxCount").getAsInt()) {
                return Store.reply(4, "本场报名人数已满");
            }
            BigDecimal fee = room.get("type").getAsInt() == 1 ? BigDecimal.ONE
                    : room.get("priceScope").getAsBigDecimal().multiply(new BigDecimal("0.1"));
            if (customer.get("acctAmt").getAsBigDecimal().compareTo(fee) < 0) {
                return Store.reply(5, "余额不足，请先充值");
            }
            s.money(customer, fee.negate(), "006001", c.str("pattedNumber"));
            JsonObject e = new JsonObject();
            e.addProperty("customerId", customer.get("customerId").getAsString());
            e.add("pattedNumber", play.get("pattedNumber"));
            s.insert("enrolls", e);
            return Store.reply(0, "报名成功，扣除报名费¥" + fee);
        });
        on(server, "customer_qryEnrollDetail.do", c -> {
            JsonObject customer = s.customer(c.str("customerId"));
            if (customer == null) {
                return Store.reply(1, "用户不存在");
            }
            String from = c.str("starTime") == null ? "" : c.str("starTime").replace("-", "");
            String to = c.str("endTime") == null ? "99999999" : c.str("endTime").replace("-", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : s.where("enrolls", "customerId", customer.get("customerId").getAsString())) {
                JsonObject play = s.find("pattedPlays", "pattedNumber", e.get("pattedNumber").getAsString());
                if (play.get("openTime").getAsString().substring(0, 8).compareTo(to) <= 0
                        && play.get("endTime").getAsString().substring(0, 8).compareTo(from) >= 0) {
                    rows.add(playRow(s, play));
                }
            }
            rows.sort(Comparator.comparing(o -> o.get("openTime").getAsString()));
            return Store.list("enrollList", Store.page(rows, c.num("currentPage", 1), c.num("pageSize", 20)));
        });
        on(server, "customer_qryPattingDetail.do", c -> {
            String now = Store.now(TIME);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : s.where("pattedPlays", "status", 1)) {
                if (p.get("openTime").getAsString().compareTo(now) <= 0) {
                    rows.add(playRow(s, p));
                }
            }
            return Store.list("pattingList", rows);
        });
        on(server, "customer_qryPattedPriceDetail.do", c -> {
            if (s.find("pattedPlays", "pattedNumber", c.str("pattedNumber")) == null) {
                return Store.reply(1, "场次不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : s.where("raises", "pattedNumber", c.str("pattedNumber"))) {
                list.add(Store.copy(b, new JsonObject(), "customerId", "myprice", "addPrice"));
            }
            return Store.list("raisePriceList", list);
        });
        on(server, "customer_raisePrice.do", c -> {
            JsonObject customer = s.customer(c.str("customerId"));
            JsonObject play = s.find("pattedPlays", "pattedNumber", c.str("pattedNumber"));
            if (customer == null || play == null) {
                return Store.reply(1, customer == null ? "用户不存在" : "场次不存在");
            }
            String now = Store.now(TIME);
            if (play.get("openTime").getAsString().compareTo(now) > 0) {
                return Store.reply(2, "本场抢购尚未开始");
            }
            if (play.get("status").getAsInt() != 1) {
                return Store.reply(3, "本场抢购已结束");
            }
            if (enroll(s, customer, play) == null) {
                return Store.reply(4, "您未报名本场抢购");
            }
            BigDecimal step = s.find("pattedRooms", "roomId", play.get("roomId").getAsInt()).get("priceScope").getAsBigDecimal();
            JsonObject top = top(s, play);
            BigDecimal last = price(s, play);
            BigDecimal add = BigDecimal.valueOf(c.dbl("addPrice", 0));
            BigDecimal bid = BigDecimal.valueOf(c.dbl("myprice", 0));
            if (add.signum() <= 0 || add.remainder(step).signum() != 0 || bid.compareTo(last.add(add)) != 0) {
                return Store.reply(5, "出价有误，当前价¥" + last + "，每次加价¥" + step);
            }
            String id = customer.get("customerId").getAsString();
            boolean mine = top != null && top.get("customerId").getAsString().equals(id);
            if (customer.get("acctAmt").getAsBigDecimal().add(mine ? last : BigDecimal.ZERO).compareTo(bid) < 0) {
                return Store.reply(6, "余额不足，请先充值");
            }
            if (top != null) {
                s.money(s.customer(top.get("customerId").getAsString()), last, "006005", c.str("pattedNumber"));
            }
            s.money(customer, bid.negate(), "006004", c.str("pattedNumber"));
            JsonObject b = new JsonObject();
            b.add("pattedNumber", play.get("pattedNumber"));
            b.addProperty("customerId", id);
            b.addProperty("myprice", bid);
            b.addProperty("addPrice", add);
            b.addProperty("appFlowNum", c.str("appFlowNum"));
            s.insert("raises", b);
            return Store.reply(0, "出价成功，当前价¥" + bid);
        });
        on(server, "customer_getPersonalRoomPlay.do",
                c -> Store.list("roomList", s.where("pattedRooms", "customerId", c.str("customerId"))));
        on(server, "customer_createPersonalRoom.do", c -> {
            JsonObject customer = s.customer(c.str("customerId"));
            if (customer == null || customer.get("clientType").getAsInt() == 0) {
                return Store.reply(1, "仅代理商可开设专场");
            }
            if (s.find("productPatted", "id", c.num("ppId", 0)) == null) {
                return Store.reply(2, "抢购商品不存在");
            }
            int man = c.num("manCount", 0);
            int max = c.num("maxCount", 0);
            if (c.dbl("stPrice", 0) <= 0 || c.dbl("priceScope", 0) <= 0 || c.num("countHour", 0) <= 0
                    || man <= 0 || max > 200 || max < man) {
                return Store.reply(3, "专场信息有误");
            }
            JsonObject room = new JsonObject();
            room.addProperty("roomId", s.nextId("pattedRooms", "roomId"));
            room.addProperty("ppId", c.num("ppId", 0));
            room.addProperty("customerId", customer.get("customerId").getAsString());
            room.addProperty("roomName", c.str("roomName"));
            room.addProperty("stPrice", new BigDecimal(c.str("stPrice")));
            room.addProperty("priceScope", new BigDecimal(c.str("priceScope")));
            room.addProperty("maxCount", max);
            room.addProperty("countHour", c.num("countHour", 1));
            room.addProperty("startTime", c.str("startTime"));
            room.addProperty("type", 1);
            room.addProperty("status", 0);
            s.insert("pattedRooms", room);
            return Store.reply(0, "专场创建成功");
        });
        on(server, "customer_createPersonalRoomPlay.do", c -> {
            JsonObject room = s.find("pattedRooms", "roomId", c.num("roomId", 0));
            if (room == null || room.get("type").getAsInt() != 1) {
                return Store.reply(1, "专场不存在");
            }
            String open = c.str("openTime") == null ? "" : c.str("openTime");
            long at;
            try {
                at = open.matches("\\d{12}") ? parse(open + "00") : -1;
            } catch (ParseException e) {
                at = -1;
            }
            if (at < 0) {
                return Store.reply(2, "开播时间有误");
            }
            if (at <= System.currentTimeMillis()) {
                return Store.reply(3, "开播时间已过，请重新选择");
            }
            JsonObject play = new JsonObject();
            play.add("roomId", room.get("roomId"));
            addPlay(s, play, at, room.get("countHour").getAsInt() * 60);
            room.addProperty("status", 1);
            return Store.reply(0, "开播成功，场次" + play.get("pattedNumber").getAsString().substring(12));
        });
        on(server, "customer_qryPattedProduct.do", c -> Store.list("pattedProductList",
                Store.newestFirst(s.where("pattedProducts", "customerId", c.str("customerId")), "dateTime")));
        on(server, "customer_qryPattedProductDeail.do", c -> {
            JsonObject play = s.find("pattedPlays", "pattedNumber", c.str("pattedNumber"));
            if (play == null) {
                return Store.reply(1, "场次不存在");
            }
            JsonObject o = new JsonObject();
            o.add("foodName", playRow(s, play).get("goodName"));
            return Store.item("pattedProduct", o);
        });
        on(server, "customer_receivedAddressReg.do", c -> {
            JsonObject order = order(s, c);
            if (order == null || order.get("status").getAsInt() != 1) {
                return Store.reply(1, order == null ? "订单不存在" : "订单已处理");
            }
            String address = c.str("receivedAddress");
            if (address == null || address.split("::").length != 3) {
                return Store.reply(2, "请选择收货地址");
            }
            order.addProperty("receivedAddress", address);
            order.addProperty("status", 2);
            Agent.credit(s, s.customer(order.get("customerId").getAsString()), 4,
                    order.get("myprice").getAsBigDecimal(), "0.1");
            return Store.reply(0, "提货申请成功");
        });
        on(server, "customer_exChangeToShoppingCard.do", c -> {
            JsonObject order = order(s, c);
            if (order == null || order.get("status").getAsInt() != 1) {
                return Store.reply(1, order == null ? "订单不存在" : "订单已处理");
            }
            String cardNo;
            do {
                cardNo = "SC" + Store.now("yyyy") + String.format("%06d", s.random.nextInt(1000000));
            } while (s.find("cards", "cardNo", cardNo) != null);
            JsonObject card = new JsonObject();
            card.add("customerId", order.get("customerId"));
            card.addProperty("type", 1);
            card.addProperty("status", 0);
            card.addProperty("cardNo", cardNo);
            card.add("cashValue", order.get("myprice"));
            card.addProperty("createTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            card.addProperty("tranSource", "抢购兑换");
            s.insert("cards", card);
            order.addProperty("status", 3);
            return Store.reply(0, "已兑换为购物卡，面值¥" + order.get("myprice").getAsString());
        });
    }

    /** Registers the endpoint so that sessions whose end has passed are settled before it answers. */
    private static void on(StubServer server, String name, StubServer.Api api) {
        server.on(name, c -> {
            settle(server.store);
            return api.handle(c);
        });
    }

    /** An ended session goes to its highest bidder as an auction order (status 2); with no bid it just closes (3). */
    private static void settle(Store s) {
        String now = Store.now(TIME);
        for (JsonObject play : s.where("pattedPlays", "status", 1)) {
            if (play.get("endTime").getAsString().compareTo(now) > 0) {
                continue;
            }
            JsonObject top = top(s, play);
            play.addProperty("status", top == null ? 3 : 2);
            if (top != null) {
                JsonObject order = Store.copy(playRow(s, play), new JsonObject(), "pattedNumber", "goodName", "goodImage");
                order.add("customerId", top.get("customerId"));
                order.add("appFlowNum", top.get("appFlowNum"));
                order.add("myprice", top.get("myprice"));
                order.addProperty("dateTime", format(parseQuietly(play.get("endTime").getAsString()), "yyyy-MM-dd HH:mm:ss"));
                order.addProperty("receivedAddress", "");
                order.addProperty("status", 1);
                s.insert("pattedProducts", order);
                Agent.credit(s, s.customer(top.get("customerId").getAsString()), 3,
                        top.get("myprice").getAsBigDecimal(), "0.01");
            }
        }
    }

    /** A session as the lists show it, with its room's step and start price and its good. */
    private static JsonObject playRow(Store s, JsonObject play) {
        JsonObject room = s.find("pattedRooms", "roomId", play.get("roomId").getAsInt());
        JsonObject p = s.find("productPatted", "id", room.get("ppId").getAsInt());
        JsonObject o = Store.copy(p, new JsonObject(), "proGoodId", "goodName", "goodImage", "goodPrice");
        Store.copy(room, o, "roomId", "priceScope", "stPrice");
        Store.copy(play, o, "pattedNumber", "openTime", "endTime", "status");
        o.addProperty("count", s.where("enrolls", "pattedNumber", play.get("pattedNumber").getAsString()).size());
        o.addProperty("curPattedPrice", price(s, play));
        return o;
    }

    private static JsonObject top(Store s, JsonObject play) {
        List<JsonObject> raises = s.where("raises", "pattedNumber", play.get("pattedNumber").getAsString());
        return raises.isEmpty() ? null : raises.get(raises.size() - 1);
    }

    /** The last bid, or the room's start price before any. */
    private static BigDecimal price(Store s, JsonObject play) {
        JsonObject top = top(s, play);
        return top != null ? top.get("myprice").getAsBigDecimal()
                : s.find("pattedRooms", "roomId", play.get("roomId").getAsInt()).get("stPrice").getAsBigDecimal();
    }

    private static JsonObject enroll(Store s, JsonObject customer, JsonObject play) {
        for (JsonObject e : s.where("enrolls", "pattedNumber", play.get("pattedNumber").getAsString())) {
            if (e.get("customerId").getAsString().equals(customer.get("customerId").getAsString())) {
                return e;
            }
        }
        return null;
    }

    private static JsonObject order(Store s, Call c) {
        JsonObject order = s.find("pattedProducts", "id", c.num("id", 0));
        return order != null && order.get("pattedNumber").getAsString().equals(c.str("pattedNumber")) ? order : null;
    }

    /** Gives seeded rows their real times, numbers and prices from the offsets they carry. */
    private static void seedTimes(Store s) {
        for (JsonObject p : s.where("productPatted", null, null)) {
            p.addProperty("openTime", format(s.startTime + p.get("fromDay").getAsLong() * 86400000L, "yyyyMMdd"));
            p.addProperty("enddate", format(s.startTime + p.get("toDay").getAsLong() * 86400000L, "yyyyMMdd"));
        }
        for (JsonObject play : s.where("pattedPlays", null, null)) {
            addPlay(s, play, s.startTime + play.get("openIn").getAsLong() * 60000L, play.get("minutes").getAsInt());
        }
        for (JsonObject e : s.where("enrolls", null, null)) {
            e.add("pattedNumber", s.find("pattedPlays", "id", e.get("play").getAsInt()).get("pattedNumber"));
        }
        for (JsonObject b : s.where("raises", null, null)) {
            JsonObject play = s.find("pattedPlays", "id", b.get("play").getAsInt());
            BigDecimal last = price(s, play);
            b.add("pattedNumber", play.get("pattedNumber"));
            b.addProperty("myprice", last.add(b.get("addPrice").getAsBigDecimal()));
            b.addProperty("appFlowNum", s.customer(b.get("customerId").getAsString()).get("inviteCode").getAsString()
                    + parseQuietly(play.get("openTime").getAsString()) / 1000);
        }
    }

    /** Gives the session its times and a pattedNumber (open time to the minute, then the id), adding it if new. */
    private static void addPlay(Store s, JsonObject play, long open, int minutes) {
        if (!play.has("id")) {
            s.insert("pattedPlays", play);
        }
        play.addProperty("openTime", format(open, TIME));
        play.addProperty("endTime", format(open + minutes * 60000L, TIME));
        play.addProperty("pattedNumber", format(open, "yyyyMMddHHmm") + String.format("%04d", play.get("id").getAsInt()));
        play.addProperty("status", 1);
    }

    private static String format(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    private static long parse(String time) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat(TIME);
        f.setLenient(false);
        return f.parse(time).getTime();
    }

    private static long parseQuietly(String time) {
        try {
            return parse(time);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
