/*
 * One word entry, made of an id, the word, its meaning, type, definition, synonym and
 * pronunciation strings, and the lessonId of the lesson it belongs to. Word504RecyclerAdapter
 * reads getWord and getSynonym from these objects to fill its list rows.
 */
package com.zenrenia.englishkade.Model;

public class Word504Model {
    private int Id;
    private String word;
    private String meaning;
    private String type;
    private String definition;
    private String synonym;
    private String pronunciation;
    /**
     * Because this is an int, an entry built with the no-argument constructor has lessonId 0 until
     * setLessonId is called.
     */
    private int lessonId;

    public Word504Model() {
    }

    /**
     * Takes all eight values in declaration order. Six of them are Strings, so swapping two
     * neighbours, such as meaning and type, still compiles and silently stores the wrong text.
     */
    public Word504Model(int id, String word, String meaning, String type, String definition, String synonym, String pronunciation, int lessonId) {
        Id = id;
        this.word = word;
        this.meaning = meaning;
        this.type = type;
        this.definition = definition;
        this.synonym = synonym;
        this.pronunciation = pronunciation;
        this.lessonId = lessonId;
    }

    public String getDefinition() {
        return definition;
    }

    public int getId() {
        return Id;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public String getSynonym() {
        return synonym;
    }

    public String getType() {
        return type;
    }

    public String getWord() {
        return word;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public void setSynonym(String synonym) {
        this.synonym = synonym;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
