/*
 * Lists the user's discount cards fetched from the server and opens the store screen for a tapped
 * card. onCreate sets up the list with its empty view and then posts the request. The response
 * callback builds the adapter from the parsed JSON and installs the click handler, so taps only do
 * something once a valid response has arrived. A failed request or a rejected code leaves the list
 * without an adapter, so the empty view stays visible.
 */
package com.zallerix.vi.mine.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.CardDesBean;
import com.zallerix.vi.bean.MyCardsBean;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import okhttp3.Call;

/**
 * My discount cards; a card opens HaveCardStoreActivity, where it is used at a store.
 */
public class MyYHKActivity extends BaseActivity {
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_yhk);
        findViewById(R.id.goback).setOnClickListener(this);
        listView = findViewById(R.id.list);
        // With no adapter set yet, the empty view shows at once. It stays until an adapter with at
        // least one card is set.
        listView.setEmptyView(findViewById(R.id.text_empty));
        getMyCards();
    }

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.goback) {
            finish();
        }
    }

    /**
     * Posts the cached token to the card endpoint. On success the text is parsed into MyCardsBean
     * with gs.
     */
    private void getMyCards() {
        OkHttpUtils.post()
                .url(AppConstants.GET_MY_ALL_CARDS)
                .addParams("token", ACache.getToken(this))
                .build()
                .execute(new StringCallback() {
                    // Failures are dropped without any message, and the screen keeps showing the
                    // empty view.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only a response that passes the code check is parsed. Any other response
                        // changes nothing on screen.
                        if (ErrorCodeUtil.checkCode(response)) {
                            // final so the click listener below can read items from this same
                            // adapter.
                            final CardAdapter adapter = new CardAdapter(gs.fromJson(response, MyCardsBean.class));
                            listView.setAdapter(adapter);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(MyYHKActivity.this, HaveCardStoreActivity.class);
                                    // The id is concatenated with an empty string so it travels as
                                    // text. For example, 42 becomes "42".
                                    intent.putExtra("cardId", "" + adapter.getItem(position).getId());
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Built with layout resource 0 because getView inflates item_my_yhk itself and never uses
     * ArrayAdapter's default row.
     */
    private class CardAdapter extends ArrayAdapter<CardDesBean.DataBean.CardBean> {
        CardAdapter(MyCardsBean cards) {
            super(MyYHKActivity.this, 0, cards.getData());
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            // A recycled row is reused when one is passed in. Only new rows are inflated, with
            // attach false because the ListView adds them itself.
            if (v == null) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.item_my_yhk, parent, false);
            }
            CardDesBean.DataBean.CardBean card = getItem(position);
            // Every field is set on each call so a reused row never keeps the previous card's
            // image or text. A used card shows a fixed label; any other card shows its expiry
            // date, formatted by HaveCardStoreActivity.getNormalYMDTime.
            MyApplication.loadImg((ImageView) v.findViewById(R.id.card_img), card.getAdvertisement2());
            ((TextView) v.findViewById(R.id.card_name)).setText(card.getName());
            ((TextView) v.findViewById(R.id.card_time)).setText(card.isUsed() ? "已使用"
                    : "有效期至 " + HaveCardStoreActivity.getNormalYMDTime(card.getExpriedTime()));
            // The same view passed in or inflated above is returned, so the ListView can keep
            // recycling it.
            return v;
        }
    }
}
