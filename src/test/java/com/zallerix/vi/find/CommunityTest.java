/*
 * Walks the community flow: the first article in CommunityActivity's list opens ArticleActivity.
 * There, an empty reply is refused with a toast, a typed reply appears as a row, a like raises the
 * count by one and selects the button, and a long press confirmed in the dialog deletes the reply.
 */
package com.zallerix.vi.find;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class CommunityTest {

    @Test
    public void articleTakesReplyAndLikeAndReplyIsDeleted() throws Exception {
        AppRunner.signIn("13080000006");
        CommunityActivity community = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        // The list fragment's root view is itself the ListView, and it can be clicked only once
        // its adapter is set.
        AppRunner.waitFor(() -> community.getSupportFragmentManager().getFragments().size() > 0
                && ((ListView) community.getSupportFragmentManager().getFragments().get(0).getView()).getAdapter() != null);
        ListView articles = (ListView) community.getSupportFragmentManager().getFragments().get(0).getView();
        articles.performItemClick(null, 0, 0);
        Intent opened = shadowOf(community).getNextStartedActivity();
        // The article's title travels to the next screen as the title extra; ArticleActivity is
        // built from that same intent.
        assertEquals("深蹲入门", opened.getStringExtra("title"));

        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, opened).setup().get();
        TextView like = (TextView) article.findViewById(R.id.article_like);
        ListView replies = (ListView) article.findViewById(R.id.reply_list);
        AppRunner.waitFor(() -> replies.getAdapter() != null);
        // The starting like count comes from the server, so only the change of one is asserted.
        int before = Integer.parseInt(like.getText().toString());

        article.findViewById(R.id.reply_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) article.findViewById(R.id.reply_input)).setText("学到了");
        article.findViewById(R.id.reply_send).performClick();
        AppRunner.waitFor(() -> replies.getAdapter().getCount() == 1);
        TextView reply = (TextView) replies.getAdapter().getView(0, null, replies).findViewById(R.id.user_reply);
        assertEquals("学到了", reply.getText().toString());

        like.performClick();
        // Waits for the server's answer to update the count text, then checks the button was
        // marked selected.
        AppRunner.waitFor(() -> like.getText().toString().equals("" + (before + 1)));
        assertEquals(true, like.isSelected());

        // Calls the long-click listener directly for position 0, the reply added above; the
        // dialog's positive button confirms the deletion.
        replies.getOnItemLongClickListener().onItemLongClick(replies, null, 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.waitFor(() -> replies.getAdapter().getCount() == 0);
    }
}
