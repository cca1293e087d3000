/*
 * Plain data record of an id, a front and a back text, a cell number and two integer dates, with a
 * getter and setter for each. It holds no logic, so callers decide what the values mean and keep
 * them consistent.
 */
package com.zenrenia.englishkade.Model;

public class G5Model {
    private int id;
    private String front;
    private String back;
    private int cell;
    private int createDate;
    private int changeDate;
    /**
     * Leaves every int at 0 and both strings null, for callers that fill the fields through
     * setters afterwards.
     */
    public G5Model() {}
    /**
     * Stores each value exactly as given, with no range checks, so any cell or date number is
     * accepted.
     */
    public G5Model(int id, String front, String back, int cell, int createDate, int changeDate) {
        this.id = id;
        this.front = front;
        this.back = back;
        this.cell = cell;
        this.createDate = createDate;
        this.changeDate = changeDate;
    }

    public String getBack() {
        return back;
    }

    public int getCell() {
        return cell;
    }

    public int getChangeDate() {
        return changeDate;
    }

    public int getCreateDate() {
        return createDate;
    }

    public String getFront() {
        return front;
    }

    public int getId() {
        return id;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public void setCell(int cell) {
        this.cell = cell;
    }

    public void setChangeDate(int changeDate) {
        this.changeDate = changeDate;
    }

    public void setCreateDate(int createDate) {
        this.createDate = createDate;
    }

    public void setFront(String front) {
        this.front = front;
    }

    public void setId(int id) {
        this.id = id;
    }
}
