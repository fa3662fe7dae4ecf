/*
 * Shows the tutor's students in a grid fetched from the server and opens a student's profile
 * screen on tap. The photo button in the title opens the tutor's own QR code screen. The request
 * is sent in onResume, so the grid is fetched again every time the screen comes back to the front.
 * The adapter and the click listener are replaced together from the same list, and a failed
 * request leaves whatever grid was shown before.
 */
package com.zallerix.vi.mine.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zallerix.vi.R;
import com.zallerix.vi.adapters.MyTeacherAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.MyTeacherBean;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import java.util.List;

import okhttp3.Call;

/**
 * The tutor's students; a student opens StudentCenterActivity, the title's button shows the
 * tutor's own code for new students to scan.
 */
public class STShipActivity extends BaseActivity {
    /**
     * Set in onCreate. Its adapter and click listener are only set inside response callbacks.
     */
    GridView students;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stship);
        ((TextView) findViewById(R.id.title)).setText("我的学员");
        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.photo).setOnClickListener(this);
        students = (GridView) findViewById(R.id.show_student);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the token and the current user's id as tutorId.
        OkHttpUtils.post()
                .url(AppConstants.CHECK_MY_STUDENTS)
                .addParams("token", ACache.getToken(this))
                .addParams("tutorId", ACache.getUserId(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ErrorCodeUtil.checkCode(response)) {
                            // final so the click listener reads from the same list the adapter
                            // shows. position indexes that list directly.
                            final List<MyTeacherBean.DataBean> data = gs.fromJson(response, MyTeacherBean.class).getData();
                            students.setAdapter(new MyTeacherAdapter(STShipActivity.this, data));
                            students.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    MyTeacherBean.DataBean item = data.get(position);
                                    Intent intent = new Intent(STShipActivity.this, StudentCenterActivity.class);
                                    // Every value is passed as a string extra built by
                                    // concatenation with an empty string. A null value becomes the
                                    // text "null", and a number such as 170 becomes "170".
                                    intent.putExtra("height", item.getHeigh() + "");
                                    intent.putExtra("weight", item.getWeight() + "");
                                    intent.putExtra("fat", item.getFat() + "");
                                    intent.putExtra("id", item.getId() + "");
                                    intent.putExtra("userhead", item.getIcon() + "");
                                    // A non-empty alias is appended in parentheses; for example,
                                    // nickname abc with alias x gives "abc(x)". Without an alias,
                                    // the bare nickname is passed.
                                    if (item.getAlias() != null && !item.getAlias().equals(""))
                                        intent.putExtra("nickname", item.getNickname() + "(" + item.getAlias() + ")");
                                    else
                                        intent.putExtra("nickname", item.getNickname());
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onClickEvent(View view) {
        // goback closes the screen and photo opens MyQRCodeActivity. Any other id is ignored.
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.photo:
                startActivity(new Intent(this, MyQRCodeActivity.class));
                break;
            default:
                break;
        }
    }
}
