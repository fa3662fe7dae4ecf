/*
 * Shows one user's profile as a header above a photo grid. onCreate inflates the header, binds its
 * child views into a ViewHolder and puts the header with the photos into a RecyclerView laid out
 * in three columns. It then posts the "userId" intent extra and the cached token to the
 * user-message endpoint. When a response passes ErrorCodeUtil.checkCode, the JSON is parsed into
 * ucb, the photo list goes to the adapter and initHead fills the header from the same bean, so
 * initHead needs ucb set first. A failed request fills nothing.
 */
package com.zallerix.vi.show.activitys;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.UserCenterAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.UserCenterBean;
import com.zallerix.vi.emoji.EmojiUtility;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import java.util.List;

import okhttp3.Call;

public class UserCenterActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Inflated once in initRecycleView and shared by the adapter, which shows it, and by vh, which
     * holds its child views.
     */
    private View Header;

    private String userId = "";
    UserCenterAdapter ucAdapter = null;
    /**
     * Null until initRecycleView runs; initHead checks it together with ucb.
     */
    private ViewHolder vh = null;
    /**
     * Set only by a response that passes the code check; initHead reads every header value from
     * here.
     */
    UserCenterBean ucb = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        // Binds recyclerView, which initRecycleView uses next.
        ButterKnife.bind(this);
        initRecycleView();
        getData();
    }

    private void initRecycleView() {
        Header = LayoutInflater.from(this).inflate(R.layout.user_center_layout, null);
        vh = new ViewHolder(Header);
        ucAdapter = new UserCenterAdapter(this, Header);
        final GridLayoutManager lm = new GridLayoutManager(this, 3);
        // The header spans the whole row, photos take one cell each
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 3 spans, a header position returns 3 and takes the whole row, while each
                // photo returns 1, so photos sit three to a row.
                return ((ucAdapter.isHeader(position)) ? lm.getSpanCount() : 1);
            }
        });
        recyclerView.setLayoutManager(lm);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The adapter position comes from the view's layout params; isHeader then picks
                // which offsets apply.
                int postion = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
                if (ucAdapter.isHeader(postion)) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    // Each photo gets 10 px left, 5 px top, 5 px right and 10 px bottom, while the
                    // header gets none and stays edge to edge.
                    outRect.set(10, 5, 5, 10);
                }
            }
        });
        recyclerView.setAdapter(ucAdapter);
    }

    private void getData() {
        // getStringExtra gives null when the starting intent carries no "userId" extra.
        userId = getIntent().getStringExtra("userId");
        OkHttpUtils.post().url(AppConstants.GET_ONE_USER_MESSAGE)
                .addParams("token", ACache.getToken(this))
                .addParams("userId", userId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (ErrorCodeUtil.checkCode(response)) {
                    // gs is not declared in this class and comes from BaseActivity.
                    ucb = gs.fromJson(response, UserCenterBean.class);
                    List<String> photos = ucb.getData().getPhotos();
                    // Photos go to the adapter before initHead fills the header from the same ucb.
                    ucAdapter.addAll(photos);
                    initHead();
                }
            }
        });
    }

    private void initHead() {
        // Both the holder and the parsed bean must exist before any view is filled.
        if (vh != null && ucb != null) {
            UserCenterBean.DataBean.UserBean user = ucb.getData().getUser();
            vh.cancel.setOnClickListener(this);
            vh.goback.setOnClickListener(this);

            // A null, empty or whitespace-only address hides the location view; otherwise the
            // address is shown.
            if(user.getAddress() == null || user.getAddress().trim().equals("")) {
                vh.userLocation.setVisibility(View.GONE);
                vh.userLocation.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            }else{
                vh.userLocation.setText(user.getAddress());
            }

            if (user.getNickname() != null && !user.getNickname().isEmpty()) {
                // Shortcodes in the nickname become emoji before display; a null or empty nickname
                // leaves the layout's text in place.
                vh.userName.setText(EmojiUtility.transferShortCodeToEmoji(this, user.getNickname()));
            }
            // Units are appended to the raw numbers, e.g. height 175 shows "175cm" and fat rate 18
            // shows "18%".
            vh.userHigh.setText(user.getHeight() + "cm");
            vh.userWeight.setText(user.getWeight() + "kg");
            vh.userTzl.setText(user.getRateFat() + "%");
            vh.tvAge.setText(user.getAge()+"");

            vh.userId.setText("ID:" + user.getUserId());

            // Only the first coach is shown; a null or empty list shows the placeholder text
            // instead.
            if(ucb.getData().getCoaches()==null||ucb.getData().getCoaches().size()==0) {
                vh.userSrjl.setText("暂无");
            }else {
                vh.userSrjl.setText(ucb.getData().getCoaches().get(0).getName());
            }


            // Same rule for gyms: the first gym's name, or the placeholder when there is none.
            if(ucb.getData().getGyms()==null||ucb.getData().getGyms().size()==0) {
                vh.userJszx.setText("暂无");
            }else {
                vh.userJszx.setText(ucb.getData().getGyms().get(0).getName());
            }

            // Any gender value other than 1 gets the female icon on pink; only 1 gets the male
            // icon on blue.
            if(user.getGender() !=1){
                vh.userSex.setImageDrawable(getResources().getDrawable(R.mipmap.social_show_female));
                vh.userSex.setBackgroundColor(getResources().getColor(R.color.appPink));
            }else{
                vh.userSex.setImageDrawable(getResources().getDrawable(R.mipmap.social_show_male));
                vh.userSex.setBackgroundColor(getResources().getColor(R.color.appBule));
            }

            // An avatar containing imgKey is split on imgKeyReplace and its second piece is
            // loaded; any other non-empty avatar loads as is, and a null or empty one falls back
            // to the bundled head image, each resized to 140x140.
            if (user.getAvatar() != null && user.getAvatar().contains(AppConstants.imgKey)) {
                String avatar = user.getAvatar();
                String[] split = avatar.split(AppConstants.imgKeyReplace);
                Picasso.with(this).load(split[1]).resize(140, 140).into(vh.userHead);
            } else if (user.getAvatar() != null && !user.getAvatar().isEmpty()) {
                Picasso.with(this).load(user.getAvatar()).resize(140, 140).into(vh.userHead);
            } else {
                Picasso.with(this).load(R.mipmap.head).resize(140, 140).into(vh.userHead);
            }
        }
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * Spaces grid cells by column so that the gaps between cells are even.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Number of columns, used to find a cell's column and row.
         */
        private int spanCount;
        /**
         * Gap size in pixels.
         */
        private int spacing;
        /**
         * Whether the outer edges of the grid get spacing as well.
         */
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // For example, position 4 with 3 columns is column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spacing 30 and 3 columns, column 0 gets left 30 and right 10, column 1 gets
                // 20 and 20, and column 2 gets 10 and 30, so inner gaps and both outer edges are
                // all 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing, while every cell gets bottom spacing, so
                // each row boundary has a single gap.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // With spacing 30 and 3 columns, column 0 gets left 0 and right 20, column 1 gets
                // 10 and 10, and column 2 gets 20 and 0, so inner gaps are 30 and the outer edges
                // 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Rows after the first get top spacing, so the first row stays flush with the top.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Holds the header's child views; the view passed to the constructor must contain every listed
     * id.
     */
    static class ViewHolder {
        @BindView(R.id.goback)
        RelativeLayout goback;
        @BindView(R.id.cancel)
        RelativeLayout cancel;
        @BindView(R.id.title_layout)
        RelativeLayout titleLayout;
        @BindView(R.id.user_head)
        ImageView userHead;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_sex)
        ImageView userSex;
        @BindView(R.id.user_location)
        TextView userLocation;
        @BindView(R.id.user_messagelayout)
        LinearLayout userMessagelayout;
        @BindView(R.id.user_id)
        TextView userId;
        @BindView(R.id.user_high)
        TextView userHigh;
        @BindView(R.id.user_weight)
        TextView userWeight;
        @BindView(R.id.user_tzl)
        TextView userTzl;
        @BindView(R.id.body_messagelayout)
        LinearLayout bodyMessagelayout;
        @BindView(R.id.underline)
        View underline;
        @BindView(R.id.js_center_hint_layout)
        RelativeLayout jsCenterHintLayout;
        @BindView(R.id.js_center_message_layout)
        RelativeLayout jsCenterMessageLayout;
        @BindView(R.id.underline2)
        View underline2;
        @BindView(R.id.user_age)
        TextView tvAge;
        @BindView(R.id.jszx)
        TextView userJszx;
        @BindView(R.id.srjl)
        TextView userSrjl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
