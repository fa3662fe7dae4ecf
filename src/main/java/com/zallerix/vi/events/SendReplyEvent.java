package com.zallerix.vi.events;

import com.zallerix.vi.bean.FindShowBean;

/** A reply was added to or deleted from a moment: the updated moment and its row in the opening list. */
public class SendReplyEvent {
    private final FindShowBean.DataBean dataBean;
    private final int position;

    public SendReplyEvent(FindShowBean.DataBean dataBean, int position) {
        this.dataBean = dataBean;
        this.position = position;
    }

    public FindShowBean.DataBean getDataBean() {
        return dataBean;
    }

    public int getPosition() {
        return position;
    }
}
