/*
 * Holds one idiom row: an id and a packageID, the two texts idiomsEn and idiomsFa, integer image,
 * category and video values, a result string, and three counters. Every numeric field is a boxed
 * Integer, so an unset one reads as null rather than 0. The exceptions are viewNumber, favorite
 * and remember, which start at 0.
 */
package com.zenrenia.englishkade.Model;

public class IdiomModel {
    /**
     * Boxed like the other Integer fields, so getID returns null until setID is called, and
     * unboxing that null into an int throws a NullPointerException.
     */
    private Integer iD;
    private Integer packageID;
    private String idiomsEn;
    private String idiomsFa;
    private Integer image;
    private Integer category;
    private String result;
    private Integer video;
    /**
     * These three start at 0, so code that increments or compares them after the no-argument
     * constructor does not meet a null. A setter can still store null back into them.
     */
    private Integer viewNumber =0;
    private Integer favorite =0;
    private Integer remember =0;

    public IdiomModel() {
    }

    public Integer getCategory() {
        return category;
    }

    public Integer getFavorite() {
        return favorite;
    }

    public Integer getID() {
        return iD;
    }

    public String getIdiomsEn() {
        return idiomsEn;
    }

    public String getIdiomsFa() {
        return idiomsFa;
    }

    public Integer getImage() {
        return image;
    }

    public Integer getPackageID() {
        return packageID;
    }

    public Integer getRemember() {
        return remember;
    }

    public String getResult() {
        return result;
    }

    public Integer getVideo() {
        return video;
    }

    public Integer getViewNumber() {
        return viewNumber;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setFavorite(Integer favorite) {
        this.favorite = favorite;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public void setIdiomsEn(String idiomsEn) {
        this.idiomsEn = idiomsEn;
    }

    public void setIdiomsFa(String idiomsFa) {
        this.idiomsFa = idiomsFa;
    }

    public void setImage(Integer image) {
        this.image = image;
    }

    public void setPackageID(Integer packageID) {
        this.packageID = packageID;
    }

    public void setRemember(Integer remember) {
        this.remember = remember;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setVideo(Integer video) {
        this.video = video;
    }

    public void setViewNumber(Integer viewNumber) {
        this.viewNumber = viewNumber;
    }
}
