/*
 * Holds one irregular verb as an id and three forms, base, past simple and past participle, each
 * with a getter and setter. Only the implicit no-argument constructor exists. Until set, id is 0
 * and all three forms are null.
 */
package com.zenrenia.englishkade.Model;

public class IrregularVerbModel {
    private int id;
    private String BaseForm;
    private String PastSimple;
    private String PastParticiple;

    public String getBaseForm() {
        return BaseForm;
    }

    public int getId() {
        return id;
    }

    public String getPastParticiple() {
        return PastParticiple;
    }

    public String getPastSimple() {
        return PastSimple;
    }

    public void setBaseForm(String baseForm) {
        BaseForm = baseForm;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPastParticiple(String pastParticiple) {
        PastParticiple = pastParticiple;
    }

    public void setPastSimple(String pastSimple) {
        PastSimple = pastSimple;
    }
}
