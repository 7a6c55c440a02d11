/*
 * Holds one word entry, an english form, a pos value and a hindi form, each readable and
 * replaceable.
 */
package telrevik.hindispeechtext;

public class Word{
    private String english;
    private String hindi;
    private String pos;

    /**
     * Arguments come in english, pos, hindi order, unlike the field order.
     */
    public Word(String english, String pos, String hindi) {
        this.english = english;

        this.pos=pos;
        this.hindi = hindi;
    }


    public String getEnglish() {
        return english;
    }

    public String getHindi() {
        return hindi;
    }

    public String getPos() {
        return pos;
    }

    /**
     * Joins english and pos with two spaces: "run" and "verb" give "run  verb".
     */
    public String matchWordSpec() {
        return english + "  " + pos;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public void setHindi(String hindi) {
        this.hindi = hindi;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }
}
