// Stand-in for the emoticons keyboard's EmoticonEntity: an emoticon with its text content.
package sj.keyboard.data;

public class EmoticonEntity {
    private String content;

    public String getContent() {
        return content;
    }
}
