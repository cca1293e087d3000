package com.zenrenia.englishkade.Model;

/**
 * One row of the Story table. A new model's title and story read as "", so callers can test a
 * field of a model that found no row.
 */
public class StoryModel {
    private int Id;
    private String title = "";
    private String story = "";
    public StoryModel() {}

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return title;
    }

    public String getStory() {
        return story;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStory(String story) {
        this.story = story;
    }
}
