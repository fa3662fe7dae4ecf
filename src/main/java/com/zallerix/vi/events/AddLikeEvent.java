package com.zallerix.vi.events;

import java.util.List;

/** A moment's like changed: its row, the new isLike, the like count and the "userId@avatar" likers. */
public class AddLikeEvent {
    private final int position;
    private final int isLike;
    private final int number;
    private final List<String> headUrl;

    public AddLikeEvent(int position, int isLike, int number, List<String> headUrl) {
        this.position = position;
        this.isLike = isLike;
        this.number = number;
        this.headUrl = headUrl;
    }

    public int getPosition() {
        return position;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getNumber() {
        return number;
    }

    public List<String> getHeadUrl() {
        return headUrl;
    }
}
