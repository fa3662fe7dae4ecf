package com.zallerix.vi.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/** A dialog asking for one value: a title, an input with a default text, and two buttons. */
public class InputDimDialog {
    public interface ButtonActionListener {
        void onClick(CharSequence inputText);
    }

    public interface OnCancelListener {
        void onCancel(CharSequence inputText);
    }

    public static class Builder {
        private final AlertDialog.Builder builder;
        private final EditText input;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
            input = new EditText(context);
            builder.setView(input);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setInputDefaultText(String text) {
            input.setText(text);
            return this;
        }

        public Builder setInputHint(String hint) {
            input.setHint(hint);
            return this;
        }

        public Builder setPositiveButton(String text, final ButtonActionListener listener) {
            builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onClick(input.getText());
                }
            });
            return this;
        }

        public Builder setNegativeButton(String text, final ButtonActionListener listener) {
            builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onClick(input.getText());
                }
            });
            return this;
        }

        public Builder setOnCancelListener(final OnCancelListener listener) {
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    listener.onCancel(input.getText());
                }
            });
            return this;
        }

        public AlertDialog show() {
            return builder.show();
        }
    }
}
