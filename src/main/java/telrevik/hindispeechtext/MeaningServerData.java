/*
 * Plain holder pairing a language string with a mining string, read and replaced through getters
 * and setters. The no-argument constructor starts both as empty strings instead of null.
 */
package telrevik.hindispeechtext;

public class MeaningServerData {
    String lang;
    String mining;

    public MeaningServerData() {
        lang="";
        mining="";
    }

    public MeaningServerData(String lang, String mining) {
        this.lang = lang;
        this.mining = mining;

    }


    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getMining() {
        return mining;
    }

    public void setMining(String mining) {
        this.mining = mining;
    }

}
