/*
 * Follows the game flow from GameListActivity to a game's player list, then to one player's
 * detail, where the first like is accepted and a second is refused. tap is shared with other
 * tests. It waits for a list's adapter, clicks a row and returns the intent that click started,
 * and the next screen is built from that intent.
 */
package com.zallerix.vi.find;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.R;
import com.zallerix.vi.show.activitys.BigGameCoachDesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class GameTest {

    /** Waits for a list's rows and taps one; answers the screen the tap starts. */
    static Intent tap(android.app.Activity activity, int listId, int row) {
        ListView list = (ListView) activity.findViewById(listId);
        AppRunner.waitFor(() -> list.getAdapter() != null);
        // The row's view comes from the adapter, so the click listener gets a real view for that
        // row; the row index also serves as the id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gamePlayersListAndOneIsLiked() throws Exception {
        AppRunner.signIn("13080000005");
        GameListActivity games = Robolectric.buildActivity(GameListActivity.class).setup().get();
        Intent players = tap(games, R.id.game_list, 0);
        // The game's name travels in the gameName extra and becomes the player list's title.
        assertEquals("春季健美大赛", players.getStringExtra("gameName"));

        GamePlayerListActivity list = Robolectric.buildActivity(GamePlayerListActivity.class, players).setup().get();
        assertEquals("春季健美大赛", ((TextView) list.findViewById(R.id.title)).getText().toString());
        Intent player = tap(list, R.id.show_dszq, 0);
        // Asserted after the tap, when the adapter is known to be loaded: this game has two
        // players.
        assertEquals(2, ((ListView) list.findViewById(R.id.show_dszq)).getAdapter().getCount());

        BigGameCoachDesActivity des = Robolectric.buildActivity(BigGameCoachDesActivity.class, player).setup().get();
        TextView count = (TextView) des.findViewById(R.id.like_count);
        AppRunner.waitFor(() -> count.getText().length() > 0);
        int before = Integer.parseInt(count.getText().toString());
        // like is taken from GymCoachDetailTest; the count rises by exactly one on success.
        assertEquals("点赞成功", GymCoachDetailTest.like(des, R.id.addlike));
        assertEquals("" + (before + 1), count.getText().toString());
        // A repeated like on a player is refused with its own wording, which differs from the gym
        // and coach screens' text.
        assertEquals("您已经点过赞啦", GymCoachDetailTest.like(des, R.id.addlike));
    }
}
