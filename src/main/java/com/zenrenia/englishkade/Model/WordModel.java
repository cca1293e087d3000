/*
 * Holds a word with two rank strings, speakingRank and writingRank, three type strings, and an int
 * Id. The ranks are stored as text, so any numeric ordering needs parsing by the caller. Compared
 * as strings, "10" sorts before "9" because the character '1' comes before '9'.
 */
package com.zenrenia.englishkade.Model;

public class WordModel {
    private int Id;
    private String word;
    private String speakingRank;
    private String writingRank;
    private String typeOne;
    private String typeTwo;
    private String typeThree;
    public WordModel() {}
    /**
     * Sets every field except Id, which stays 0 until setId is called. Objects built this way
     * therefore need their id assigned separately.
     */
    public WordModel(String word, String speakingRank, String writingRank, String typeOne, String typeTwo, String typeThree) {
        this.word = word;
        this.speakingRank = speakingRank;
        this.writingRank = writingRank;
        this.typeOne = typeOne;
        this.typeTwo = typeTwo;
        this.typeThree = typeThree;
    }

    public int getId() {
        return Id;
    }

    public String getSpeakingRank() {
        return speakingRank;
    }

    public String getTypeOne() {
        return typeOne;
    }

    public String getTypeThree() {
        return typeThree;
    }

    public String getTypeTwo() {
        return typeTwo;
    }

    public String getWord() {
        return word;
    }

    public String getWritingRank() {
        return writingRank;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setSpeakingRank(String speakingRank) {
        this.speakingRank = speakingRank;
    }

    public void setTypeOne(String typeOne) {
        this.typeOne = typeOne;
    }

    public void setTypeThree(String typeThree) {
        this.typeThree = typeThree;
    }

    public void setTypeTwo(String typeTwo) {
        this.typeTwo = typeTwo;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWritingRank(String writingRank) {
        this.writingRank = writingRank;
    }
}
