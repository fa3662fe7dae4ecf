/*
 * Shows one article in a WebView and runs its like and reply actions against the server. onCreate
 * reads the extras, routes clicks to onClickEvent and calls getReplies, which loads the like state
 * and the reply list into arlb and rebuilds the list adapter. Likes, new replies and deletions all
 * go through send, which posts the token and sid plus extra key/value pairs. When the server
 * accepts a change, send calls getReplies again, so the screen reloads from the server after each
 * accepted change.
 */
package com.zallerix.vi.find;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zallerix.vi.R;
import com.zallerix.vi.adapters.ArtcleReplyListAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.ArticleReplyListBean;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.builder.PostFormBuilder;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import okhttp3.Call;

/**
 * One community article (extras "title", "url" and its id "sid"): the page, its like count and
 * its replies. The user likes it, replies, and deletes an own reply with a long press.
 */
public class ArticleActivity extends BaseActivity {
    /**
     * Taken from the "sid" extra in onCreate and posted with every request; null if the extra is
     * missing.
     */
    private String sid;
    private TextView likeCount;
    private ListView replyList;
    private EditText replyInput;
    /**
     * Stays null until getReplies parses its first passing response; the list has no rows before
     * then, so the long-press handler only runs once this is set.
     */
    private ArticleReplyListBean arlb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        sid = getIntent().getStringExtra("sid");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.article_web)).loadUrl(getIntent().getStringExtra("url"));
        likeCount = (TextView) findViewById(R.id.article_like);
        replyList = (ListView) findViewById(R.id.reply_list);
        replyInput = (EditText) findViewById(R.id.reply_input);
        findViewById(R.id.goback).setOnClickListener(this);
        likeCount.setOnClickListener(this);
        findViewById(R.id.reply_send).setOnClickListener(this);
        replyList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same subscribeReply list handed to the adapter, so the row
                // pressed and the reply read here match.
                final ArticleReplyListBean.DataBean.SubscribeReplyBean reply = arlb.getData().getSubscribeReply().get(position);
                // The cached user id string is compared with the reply's user id turned into a
                // string; returning false leaves the press unconsumed for other users' replies.
                if (!ACache.getUserId(ArticleActivity.this).equals("" + reply.getUserId())) {
                    return false;
                }
                new AlertDialog.Builder(ArticleActivity.this).setMessage("删除这条评论？")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Passes only replyId; send adds the token and sid itself.
                                send(AppConstants.DELETE_ARTCLE_REPLY, "replyId", "" + reply.getId());
                            }
                        })
                        .setNegativeButton("取消", null).show();
                // True consumes the long press, so the dialog is its only effect.
                return true;
            }
        });
        getReplies();
    }

    /** Loads the like count and the replies. */
    private void getReplies() {
        OkHttpUtils.post().url(AppConstants.GET_REPLY_CONTENT)
                .addParams("token", ACache.getToken(this))
                .addParams("sid", sid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // Failed checks and onError both leave the screen as it was, showing the last
                // loaded state.
                if (ErrorCodeUtil.checkCode(response)) {
                    arlb = gs.fromJson(response, ArticleReplyListBean.class);
                    likeCount.setText("" + arlb.getData().getLikeCnt());
                    // The server sends isLike as a string, so only an exact "true" marks the like
                    // view as selected.
                    likeCount.setSelected(arlb.getData().getIsLike().equals("true"));
                    // A new adapter is built on each load, replacing the previous list instead of
                    // updating it.
                    replyList.setAdapter(new ArtcleReplyListAdapter(ArticleActivity.this, arlb.getData().getSubscribeReply()));
                }
            }
        });
    }

    /** Sends a like, a reply or a deletion for this article, then loads the replies again. */
    private void send(final String url, final String... keyValues) {
        // keyValues alternate key and value and must have an even length; for example
        // send(ARTCLE_ADD_REPLY, "reply", "hi") adds reply=hi after token and sid.
        PostFormBuilder post = OkHttpUtils.post().url(url)
                .addParams("token", ACache.getToken(this))
                .addParams("sid", sid);
        for (int i = 0; i < keyValues.length; i += 2) {
            post.addParams(keyValues[i], keyValues[i + 1]);
        }
        post.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a failed reply is handled: keyValues[1] is the reply text, and it is put
                // back only if the box is still empty, so anything typed since is kept. Failed
                // likes and deletions show nothing.
                if (url.equals(AppConstants.ARTCLE_ADD_REPLY)) {
                    if (replyInput.getText().length() == 0) {
                        replyInput.setText(keyValues[1]);
                    }
                    showToast("评论失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Reloads only when the response passes the code check, so a rejected change
                // leaves the shown list unchanged.
                if (ErrorCodeUtil.checkCode(response)) {
                    getReplies();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.article_like:
                send(AppConstants.ARTICAL_ADDLIKE);
                break;
            case R.id.reply_send:
                // Trimmed first, so input that is only spaces counts as empty and is not sent.
                String reply = replyInput.getText().toString().trim();
                if (reply.isEmpty()) {
                    showToast("请输入评论内容");
                } else {
                    // The box is cleared before the request goes out; onError restores the text if
                    // the send fails.
                    replyInput.setText("");
                    send(AppConstants.ARTCLE_ADD_REPLY, "reply", reply);
                }
                break;
        }
    }
}
