/*
 * Builds parallel arrays from the R.array.address entries, each of the form
 * "province:city,city,...", so that cities[i] lists the cities of provinces[i]. Two NumberPickers
 * display them. Changing the province refills the city picker through showCities and resets it to
 * the first city. The OK button reads both picker values as array indices and passes the two names
 * to the listener if one is set, and both buttons dismiss the dialog.
 */
package com.zallerix.vi.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.zallerix.vi.R;

import java.util.Arrays;

/**
 * Picks a province and one of its cities (the list in res/values/address.xml) and hands both to the
 * listener on 确定.
 */
public class ChangeAddressDialog extends Dialog {

    public interface OnAddressCListener {
        void onClick(String province, String city);
    }

    private final String[] provinces;
    /**
     * Each row is indexed the same as provinces, one slot per resource entry.
     */
    private final String[][] cities;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private OnAddressCListener listener;

    public ChangeAddressDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_change_address);
        String[] entries = context.getResources().getStringArray(R.array.address);
        provinces = new String[entries.length];
        cities = new String[entries.length][];
        for (int i = 0; i < entries.length; i++) {
            // An entry "P:a,b" gives province "P" with cities {"a","b"}; an entry without a colon
            // throws ArrayIndexOutOfBoundsException at index 1.
            provinces[i] = entries[i].split(":")[0];
            cities[i] = entries[i].split(":")[1].split(",");
        }
        provincePicker = (NumberPicker) findViewById(R.id.picker_province);
        cityPicker = (NumberPicker) findViewById(R.id.picker_city);
        provincePicker.setDisplayedValues(provinces);
        // The minimum stays at the picker default of 0, so picker values run 0 to length-1 and
        // index the arrays directly.
        provincePicker.setMaxValue(provinces.length - 1);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities(newVal);
            }
        });
        // The province picker starts at value 0, so the city picker is filled for the first
        // province.
        showCities(0);
        findViewById(R.id.address_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.address_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Both values are always valid indices, because showCities sets the city range
                    // to the current province's city count.
                    listener.onClick(provinces[provincePicker.getValue()],
                            cities[provincePicker.getValue()][cityPicker.getValue()]);
                }
                dismiss();
            }
        });
    }

    private void showCities(int province) {
        // Displayed values are cleared first, so the new max never exceeds the old array.
        cityPicker.setDisplayedValues(null);
        // For a province with three cities, the range becomes 0 to 2.
        cityPicker.setMaxValue(cities[province].length - 1);
        cityPicker.setDisplayedValues(cities[province]);
        // Every province change resets the selection to that province's first city.
        cityPicker.setValue(0);
    }

    /** Shows the given province and city; names not in the list leave the pickers where they are. */
    public void setAddress(String province, String city) {
        // indexOf compares with equals and yields -1 when the name is absent.
        int p = Arrays.asList(provinces).indexOf(province);
        if (p >= 0) {
            provincePicker.setValue(p);
            // NumberPicker.setValue does not notify the value-change listener, so the cities are
            // refilled here by hand before the city is chosen.
            showCities(p);
            int c = Arrays.asList(cities[p]).indexOf(city);
            if (c >= 0) {
                cityPicker.setValue(c);
            }
        }
    }

    /**
     * A later call replaces the earlier listener; with null, OK only dismisses the dialog.
     */
    public void setAddresskListener(OnAddressCListener listener) {
        this.listener = listener;
    }
}
