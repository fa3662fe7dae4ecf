package com.zallerix.vi.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Discount cards: the stores and cards an operator made (seed/cards.json), applying for a card,
 * my cards, and using one at a store with the store's code.
 */
class CardApi {
    /** useCard answers, in "data", as the app reads them */
    static final String WRONG_CODE = "2003";
    static final String CARD_USED = "2004";
    static final String STORE_ALREADY_VERIFIED = "2005";

    static class Seed {
        List<Gym> stores;
        List<Card> cards;
        int recommend;
    }

    static class Gym {
        int id;
        String name;
        String address;
        String icon;
        /** the code the store's front desk shows; never sent to the app */
        String code;
    }

    static class Card {
        int id;
        String name;
        String description;
        String advertisement;
        String advertisement2;
        String advertisement3;
        long expriedTime;
        List<Integer> gymIds;
    }

    /** A card a user applied for. */
    static class MyCard {
        int id;
        long userId;
        Card card;
        String deviceCode;
        boolean used;
        /** the store where it was used */
        int usedAt;
    }

    private final StubServer server;
    private final Seed seed;
    final List<MyCard> myCards = new ArrayList<>();

    CardApi(StubServer server) {
        this.server = server;
        seed = server.seed("cards.json", Seed.class);
    }

    static CardApi register(StubServer server) {
        CardApi api = new CardApi(server);
        server.on("card/getGymsExperienceApplied.do", api::stores);
        server.on("card/recommend.do", api::recommend);
        server.on("card/checkGymCard.do", api::checkGymCard);
        server.on("card/getCard.do", api::getCard);
        server.on("card/applyCardByGym.do", api::applyCardByGym);
        server.on("card/applyCard.do", api::applyCard);
        server.on("card/getMyCards.do", api::getMyCards);
        server.on("card/useCard.do", api::useCard);
        return api;
    }

    /** {appliedGyms: stores one of my cards is good at, unappliedGyms: the others} */
    private Object stores(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        List<Map<String, Object>> applied = new ArrayList<>();
        List<Map<String, Object>> unapplied = new ArrayList<>();
        for (Gym g : seed.stores) {
            boolean mine = false;
            for (MyCard c : myCards) {
                mine |= c.userId == userId && c.card.gymIds.contains(g.id);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", g.id);
            m.put("name", g.name);
            m.put("address", g.address);
            m.put("icon", g.icon);
            (mine ? applied : unapplied).add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appliedGyms", applied);
        data.put("unappliedGyms", unapplied);
        return data;
    }

    private Object recommend(StubServer.Req req) throws StubServer.ApiError {
        server.userId(req);
        return view(card(seed.recommend), seed.recommend, false);
    }

    /** A gym's cards: {unapplied: the ones I can still get, applied: the ones I have}. */
    private Object checkGymCard(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        int gymId = (int) req.needLong("gymId");
        List<Object> applied = new ArrayList<>();
        List<Object> unapplied = new ArrayList<>();
        for (Card c : seed.cards) {
            if (c.gymIds.contains(gymId)) {
                (has(userId, c) ? applied : unapplied).add(view(c, c.id, false));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("unapplied", unapplied);
        data.put("applied", applied);
        return data;
    }

    private Object getCard(StubServer.Req req) throws StubServer.ApiError {
        MyCard c = mine(req);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("card", view(c.card, c.id, c.used));
        return data;
    }

    /** Gives me the first card of the gym that I do not have yet. */
    private Object applyCardByGym(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        int gymId = (int) req.needLong("gymId");
        for (Card c : seed.cards) {
            if (c.gymIds.contains(gymId) && !has(userId, c)) {
                return apply(userId, c, req.get("deviceCode"));
            }
        }
        throw new StubServer.ApiError(2001, "您已领取过该门店的优惠卡");
    }

    private Object applyCard(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        Card c = card((int) req.needLong("cardId"));
        if (has(userId, c)) {
            throw new StubServer.ApiError(2001, "您已领取过该优惠卡");
        }
        return apply(userId, c, req.get("deviceCode"));
    }

    private Object getMyCards(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        List<Object> list = new ArrayList<>();
        for (MyCard c : myCards) {
            if (c.userId == userId) {
                list.add(view(c.card, c.id, c.used));
            }
        }
        return list;
    }

    /**
     * Uses my card at the store whose code is given: a used card, a code of no store the card is
     * good at, and a store that already verified my first trial answer their codes.
     */
    private Object useCard(StubServer.Req req) throws StubServer.ApiError {
        MyCard c = mine(req);
        String code = req.need("code");
        if (c.used) {
            return CARD_USED;
        }
        Gym store = null;
        for (Gym g : seed.stores) {
            if (g.code.equals(code) && c.card.gymIds.contains(g.id)) {
                store = g;
            }
        }
        if (store == null) {
            return WRONG_CODE;
        }
        for (MyCard other : myCards) {
            if (other.userId == c.userId && other.used && other.usedAt == store.id) {
                return STORE_ALREADY_VERIFIED;
            }
        }
        c.used = true;
        c.usedAt = store.id;
        return store.name;
    }

    private Map<String, Object> apply(long userId, Card card, String deviceCode) {
        MyCard c = new MyCard();
        c.id = (int) server.store.nextId();
        c.userId = userId;
        c.card = card;
        c.deviceCode = deviceCode;
        myCards.add(c);
        server.shows.notice(userId, 1, "你已领取优惠卡「" + card.name + "」", c.id);
        return view(card, c.id, false);
    }

    private boolean has(long userId, Card card) {
        for (MyCard c : myCards) {
            if (c.userId == userId && c.card == card) {
                return true;
            }
        }
        return false;
    }

    /** The signed-in user's card named by "cardId". */
    private MyCard mine(StubServer.Req req) throws StubServer.ApiError {
        long userId = server.userId(req);
        long id = req.needLong("cardId");
        for (MyCard c : myCards) {
            if (c.id == id && c.userId == userId) {
                return c;
            }
        }
        throw new StubServer.ApiError(StubServer.BAD_REQUEST, "没有这张优惠卡");
    }

    private Card card(int id) throws StubServer.ApiError {
        for (Card c : seed.cards) {
            if (c.id == id) {
                return c;
            }
        }
        throw new StubServer.ApiError(StubServer.BAD_REQUEST, "没有这张优惠卡");
    }

    /** A card as the app's beans read it, under the given id. */
    private static Map<String, Object> view(Card card, int id, boolean used) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", card.name);
        m.put("description", card.description);
        m.put("advertisement", card.advertisement);
        m.put("advertisement2", card.advertisement2);
        m.put("advertisement3", card.advertisement3);
        m.put("expriedTime", card.expriedTime);
        m.put("used", used);
        return m;
    }
}
