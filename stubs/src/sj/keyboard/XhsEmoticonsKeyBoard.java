// Stand-in for the emoticons keyboard's XhsEmoticonsKeyBoard: an input bar (text box, emoticon
// button, send button) over a panel of emoticons. Tapping the emoticon button opens or closes the
// panel; tapping an emoticon or the delete key goes to the adapter's listener (action type 1, text).
package sj.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj.emoji.EmojiBean;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

public class XhsEmoticonsKeyBoard extends LinearLayout {
    public static final int EMOTICON_CLICK_TEXT = 1;
    private static final int PER_ROW = 8;

    protected final LinearLayout inputBar;
    protected final EmoticonsEditText etChat;
    protected final Button btnFace;
    protected final Button btnSend;
    protected final FuncLayout funcLayout;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inputBar = new LinearLayout(context);
        etChat = new EmoticonsEditText(context);
        inputBar.addView(etChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        btnFace = new Button(context);
        btnFace.setText("表情");
        inputBar.addView(btnFace);
        btnSend = new Button(context);
        btnSend.setText("发送");
        inputBar.addView(btnSend);
        addView(inputBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        funcLayout = new FuncLayout(context);
        funcLayout.setOrientation(VERTICAL);
        addView(funcLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        btnFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                funcLayout.toggle();
            }
        });
    }

    /** Lays out the adapter's emoticons in rows, then the delete key. */
    public void setAdapter(final PageSetAdapter adapter) {
        funcLayout.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < adapter.getEmoticons().size(); i++) {
            if (i % PER_ROW == 0) {
                row = new LinearLayout(getContext());
                funcLayout.addView(row);
            }
            final EmojiBean bean = adapter.getEmoticons().get(i);
            TextView key = new TextView(getContext());
            key.setText(bean.emoji);
            key.setPadding(12, 12, 12, 12);
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.getListener().onEmoticonClick(bean, EMOTICON_CLICK_TEXT, false);
                }
            });
            row.addView(key);
        }
        Button del = new Button(getContext());
        del.setText("删除");
        del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.getListener().onEmoticonClick(null, EMOTICON_CLICK_TEXT, true);
            }
        });
        funcLayout.addView(del);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        funcLayout.addOnKeyBoardListener(listener);
    }

    /** Closes the emoticon panel. */
    public void reset() {
        // Only the panel closes here; the library's reset also closes the soft keyboard.
        funcLayout.hide();
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }
}
