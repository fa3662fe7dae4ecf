/*
 * Turns taps on the four discover rows into activity starts. The fragment is itself the click
 * listener for every row. onClick chooses the screen by the tapped view's id.
 */
package com.zallerix.vi.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallerix.vi.R;
import com.zallerix.vi.mine.activitys.StoreListActivity;

/** The discover tab: one row each for gyms and coaches, the community, games and discount stores. */
public class DiscoverFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        view.findViewById(R.id.discover_gym_coach).setOnClickListener(this);
        view.findViewById(R.id.discover_community).setOnClickListener(this);
        view.findViewById(R.id.discover_games).setOnClickListener(this);
        view.findViewById(R.id.discover_stores).setOnClickListener(this);
        return view;
    }

    /**
     * Each id registered in onCreateView maps to exactly one activity; any other id falls through
     * the switch and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discover_gym_coach:
                startActivity(new Intent(getContext(), GYMAndCoachActivity.class));
                break;
            case R.id.discover_community:
                startActivity(new Intent(getContext(), CommunityActivity.class));
                break;
            case R.id.discover_games:
                startActivity(new Intent(getContext(), GameListActivity.class));
                break;
            case R.id.discover_stores:
                startActivity(new Intent(getContext(), StoreListActivity.class));
                break;
        }
    }
}
