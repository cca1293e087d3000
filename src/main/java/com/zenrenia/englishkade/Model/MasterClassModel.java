package com.zenrenia.englishkade.Model;

/**
 * One row of the MasterClass table: a title and the link of its video.
 */
public class MasterClassModel {
    private int Id;
    private String title;
    private String link;
    public MasterClassModel() {}

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
