package com.zallerix.vi.bean;

import java.util.List;

/** My cards: {data: [card, ...]}, each card as in CardDesBean. */
public class MyCardsBean {
    private List<CardDesBean.DataBean.CardBean> data;

    public List<CardDesBean.DataBean.CardBean> getData() {
        return data;
    }
}
