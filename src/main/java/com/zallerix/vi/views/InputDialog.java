/*
 * Builds an AlertDialog holding an EditText with a row of unit radio buttons below it; the row
 * stays hidden unless setShowUnitGroup(true) is called. Builder creates both views in its
 * constructor, and the setters change either those views or the wrapped AlertDialog.Builder. Each
 * button listener reads the input text at the moment the button is pressed, and the unit overload
 * also reads the checked radio id. Call the setters before show, which builds and shows the
 * dialog.
 */
package com.zallerix.vi.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A dialog with one line of input, optionally a choice of unit (3 distance, 4 sets, 5 count), and
 * two buttons that hand the text (and unit) to their listeners.
 */
public class InputDialog {

    public interface ButtonActionListener {
        void onClick(CharSequence inputText);
    }

    public interface UnitActionListener {
        void onClick(CharSequence inputText, int unit);
    }

    public interface OnCancelListener {
        void onCancel(CharSequence inputText);
    }

    public static class Builder {
        /**
         * Each unit doubles as its radio button's id, so the checked id read in the unit button
         * handler is the unit itself (3, 4 or 5), with no lookup needed.
         */
        private static final int[] UNITS = {3, 4, 5};
        private static final String[] UNIT_NAMES = {"距离(m)", "组(set)", "次(count)"};
        private final EditText input;
        private final RadioGroup unitGroup;
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            input = new EditText(context);
            layout.addView(input);
            unitGroup = new RadioGroup(context);
            unitGroup.setOrientation(RadioGroup.HORIZONTAL);
            for (int i = 0; i < UNITS.length; i++) {
                RadioButton rb = new RadioButton(context);
                // The id is set before the button joins the group, so check() below can find it.
                rb.setId(UNITS[i]);
                rb.setText(UNIT_NAMES[i]);
                unitGroup.addView(rb);
            }
            // The first unit is checked by default, so the unit listener gets 3 unless setUint
            // chose another.
            unitGroup.check(UNITS[0]);
            unitGroup.setVisibility(android.view.View.GONE);
            layout.addView(unitGroup);
            builder.setView(layout);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setInputMaxWords(int max) {
            // Replaces any earlier filters. LengthFilter limits characters, not words, so a max of
            // 10 allows ten characters.
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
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

        public Builder setShowUnitGroup(boolean show) {
            unitGroup.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
            return this;
        }

        /**
         * Selects the radio button whose id equals unit; pass 3, 4 or 5 to match a button.
         */
        public Builder setUint(int unit) {
            unitGroup.check(unit);
            return this;
        }

        public Builder setPositiveButton(String text, final ButtonActionListener listener) {
            builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Passes the input's Editable as it is at press time; a listener that keeps it
                    // past the dialog should copy it with toString.
                    listener.onClick(input.getText());
                }
            });
            return this;
        }

        /**
         * AlertDialog.Builder keeps one positive button, so whichever setPositiveButton overload
         * is called last wins.
         */
        public Builder setPositiveButton(String text, final UnitActionListener listener) {
            builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onClick(input.getText(), unitGroup.getCheckedRadioButtonId());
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
            // Runs when the dialog is cancelled, such as by the back key, not when either button
            // is pressed.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    listener.onCancel(input.getText());
                }
            });
            return this;
        }

        /**
         * Builds the dialog from everything set so far and shows it.
         */
        public AlertDialog show() {
            return builder.show();
        }
    }
}
