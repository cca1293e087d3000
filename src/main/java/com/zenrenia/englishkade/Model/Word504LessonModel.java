/*
 * Describes a lesson by its id together with a min and a max integer, with a getter and setter for
 * each. Neither the constructor nor the setters check how min and max relate to each other.
 */
package com.zenrenia.englishkade.Model;

public class Word504LessonModel {
    private int Id;
    private int min;
    private int max;

    public Word504LessonModel() {
    }

    public Word504LessonModel(int id, int min, int max) {
        Id = id;
        this.min = min;
        this.max = max;
    }

    public int getId() {
        return Id;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
