/*
 * Helpers over the stub store for the auction tests: the seeded buyer and agent numbers, sessions
 * by pattedPlays id, a session's newest raise, and a customer's balance.
 */
package com.solbeto.wanjia.auction;

import com.google.gson.JsonObject;
import com.solbeto.wanjia.StubServerRule;

import java.math.BigDecimal;
import java.util.List;

/** The seeded customers and the server state the auction tests check. */
class AuctionSteps {
    static final String BUYER = "13800000003";
    static final String AGENT = "13800000002";

    static JsonObject play(StubServerRule stub, int id) {
        return stub.store.find("pattedPlays", "id", id);
    }

    static String number(StubServerRule stub, int id) {
        return play(stub, id).get("pattedNumber").getAsString();
    }

    static JsonObject lastRaise(StubServerRule stub, int playId) {
        // Takes the last raise in store order; a session with no raises throws on index -1.
        List<JsonObject> raises = stub.store.where("raises", "pattedNumber", number(stub, playId));
        return raises.get(raises.size() - 1);
    }

    static BigDecimal balance(StubServerRule stub, String customerId) {
        return stub.store.customer(customerId).get("acctAmt").getAsBigDecimal();
    }
}
