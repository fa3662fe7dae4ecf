package com.zallerix.vi.views;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The birthday picker of the profile screen: a date picker dialog. The screen keeps a field of
 * this type but never opens it; the age is typed in instead.
 */
public class ChangeDateDialog extends DatePickerDialog {

    public ChangeDateDialog(Context context) {
        super(context);
    }
}
