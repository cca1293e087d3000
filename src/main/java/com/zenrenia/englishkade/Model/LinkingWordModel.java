/*
 * Pairs a linking word with its category string and an int id. The no-argument constructor serves
 * field-by-field filling, and the full constructor sets all three at once. Neither constructor nor
 * any setter checks the values it receives.
 */
package com.zenrenia.englishkade.Model;

public class LinkingWordModel {
    private int Id;
    private String category;
    private String word;
    public LinkingWordModel() {}
    public LinkingWordModel(int id, String category, String word) {
        Id = id;
        this.category = category;
        this.word = word;
    }

    public String getCategory() {
        return category;
    }

    public int getId() {
        return Id;
    }

    public String getWord() {
        return word;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
