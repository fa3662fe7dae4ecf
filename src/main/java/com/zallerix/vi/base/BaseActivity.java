package com.zallerix.vi.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zallerix.vi.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Base of the app's screens: the title bar's back arrow (R.id.goback) acts as the back key, other
 * clicks go to onClickEvent; and gives a Gson, toasts and a progress dialog.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Gson gs = new Gson();
    private SweetAlertDialog progressDialog;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.goback) {
            onBackPressed();
        } else {
            onClickEvent(view);
        }
    }

    public abstract void onClickEvent(View view);

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("加载中");
            progressDialog.setCancelable(true);
        }
        progressDialog.show();
    }

    public void showProgressDialog(String text) {
        showProgressDialog();
        progressDialog.setTitleText(text);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
