// Stand-in for the emoticons keyboard's EmoticonClickListener: an emoticon or the delete key tapped.
package sj.keyboard.interfaces;

public interface EmoticonClickListener {
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
