/*
 * Search entry screen for coaches. It shows stored search history as a list and starts
 * SearchCoachResultActivity either for a tapped history entry or for the typed text when the
 * keyboard's search action fires. History is stored in KPreference under "searchCAG" as one
 * comma-joined string; each nonempty search appends to it, and the footer row clears it. The type
 * and competitionId extras of the launching Intent are forwarded to every result screen.
 */
package com.zallerix.vi.show.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.adapters.SearchCAGAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.utils.KPreference;
import com.zallerix.vi.views.ClearEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchCoachActivity extends BaseActivity {

    @BindView(R.id.cancel)
    TextView cancel;
    String competitionId;
    @BindView(R.id.input_text)
    ClearEditText inputText;
    @BindView(R.id.search_list)
    ListView searchList;
    /**
     * Read from the Intent only after the history list is built, but the listeners run later and
     * so see the read value.
     */
    String type = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_coach);
        ButterKnife.bind(this);
        final KPreference k = new KPreference(this);
        // The list is built only when history exists; for example, "a,b" splits into two items,
        // and a search text that itself contains a comma later shows as separate items.
        String searchCAG = k.get("searchCAG", "");
        if (!searchCAG.equals("")) {
            String[] split = searchCAG.split(",");
            List list = Arrays.asList(split);
            final SearchCAGAdapter searchCAGAdapter = new SearchCAGAdapter(list, this);
            TextView tv=new TextView(this);
            tv.setText("搜索历史");
            // The header sits at list position 0, so history items start at position 1.
            searchList.addHeaderView(tv);
            View v = LayoutInflater.from(this).inflate(R.layout.layout_clear, null);
          searchList.addFooterView(v);
            searchList.setAdapter(searchCAGAdapter);
            final ArrayList<String> mlists = searchCAGAdapter.getMlists();
            searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Position 0 is the header, the history items follow and the footer clears them
                    if(position>0&&(position-1)<mlists.size()){
                        Intent intent = new Intent();
                        intent.setClass(SearchCoachActivity.this, SearchCoachResultActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("competitionId",getIntent().getStringExtra("competitionId"));
                        intent.putExtra("code", mlists.get(position-1));
                        startActivity(intent);

                    }else if(position-1==mlists.size()){
                        // Clearing empties both the stored string and the adapter's list; the
                        // header and footer rows remain.
                        k.put("searchCAG","");
                        ArrayList<String> mlists1 = searchCAGAdapter.getMlists();
                        mlists1.clear();
                        searchCAGAdapter.setMlists(mlists1);
                        searchCAGAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        cancel.setOnClickListener(this);
        type = getIntent().getStringExtra("type");

        inputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int arg1, KeyEvent event) {
                final String inputString = inputText.getText().toString();
                if (arg1 == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty input is not saved but still launches the result screen, with an empty
                    // code.
                    if (inputString != null && !inputString.equals("")) {
                        KPreference k = new KPreference(SearchCoachActivity.this);
                        String searchCAG = k.get("searchCAG", "");
                        if (!searchCAG.isEmpty() && !searchCAG.equals("")) {
                            // Repeated searches are appended again; for example, stored "a" plus
                            // search "b" becomes "a,b".
                            k.put("searchCAG", searchCAG + "," + inputString);
                        } else {
                            k.put("searchCAG", inputString);
                        }
                    }
                    Intent intent = new Intent();
                    intent.setClass(SearchCoachActivity.this, SearchCoachResultActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("competitionId",getIntent().getStringExtra("competitionId"));
                    intent.putExtra("code", inputString);
                    startActivity(intent);
                }
                // Returning false lets the editor's default action handling run as well.
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
        }
    }
}
