/*
 * Drives the coach search from typed name to result screen and checks both outcomes. `search`
 * types a name and fires the search editor action. It then builds the result activity from the
 * intent the search screen started. One query must give a one-row list; another must raise a toast
 * and leave the list without an adapter.
 */
package com.zallerix.vi.find;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.R;
import com.zallerix.vi.show.activitys.SearchCoachActivity;
import com.zallerix.vi.show.activitys.SearchCoachResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class SearchCoachTest {

    /** Types a name in the coach search and opens the result screen the search starts. */
    static SearchCoachResultActivity search(String name) {
        // The result screen is built from whatever intent this search screen starts, so each call
        // needs a fresh search activity here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchCoachActivity.class).putExtra("type", "1");
        SearchCoachActivity search = Robolectric.buildActivity(SearchCoachActivity.class, intent).setup().get();
        EditText input = (EditText) search.findViewById(R.id.input_text);
        input.setText(name);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Each call reads the started intent from its own search activity, so one search's intent
        // never reaches the next call.
        return Robolectric.buildActivity(SearchCoachResultActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
    }

    @Test
    public void coachSearchFindsByNameOrSaysNothingFound() throws Exception {
        AppRunner.signIn("13080000004");
        RecyclerView list = (RecyclerView) search("李").findViewById(R.id.list);
        // The adapter is set only once results arrive, so the row count is read after the wait.
        AppRunner.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());

        // Clearing old toasts means the wait below can only be ended by a toast raised by the
        // second search.
        ShadowToast.reset();
        RecyclerView none = (RecyclerView) search("钱").findViewById(R.id.list);
        AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("搜索不到相关数据", ShadowToast.getTextOfLatestToast());
        assertEquals(null, none.getAdapter());
    }
}
