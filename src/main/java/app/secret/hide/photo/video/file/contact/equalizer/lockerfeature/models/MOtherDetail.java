/*
 * Serializable bean for a free-form record. It has an integer id, a title, and seven generic
 * string slots, otherCustom1 to otherCustom7, whose meaning comes from the code that fills them.
 * Each field has a plain getter and setter with no checks. Unset strings stay null and the id
 * stays 0.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models;

import java.io.Serializable;

public class MOtherDetail implements Serializable {
    int otherId;
    String otherTitle;
    /**
     * The slots are independent: nothing here requires them to be filled in order, so an earlier
     * slot may be null while a later one holds a value.
     */
    String otherCustom1;
    String otherCustom2;
    String otherCustom3;
    String otherCustom4;
    String otherCustom5;
    String otherCustom6;
    String otherCustom7;

    public int getOtherId() {
        return otherId;
    }

    public void setOtherId(int otherId) {
        this.otherId = otherId;
    }

    public String getOtherTitle() {
        return otherTitle;
    }

    public void setOtherTitle(String otherTitle) {
        this.otherTitle = otherTitle;
    }

    public String getOtherCustom1() {
        return otherCustom1;
    }

    public void setOtherCustom1(String otherCustom1) {
        this.otherCustom1 = otherCustom1;
    }

    public String getOtherCustom2() {
        return otherCustom2;
    }

    public void setOtherCustom2(String otherCustom2) {
        this.otherCustom2 = otherCustom2;
    }

    public String getOtherCustom3() {
        return otherCustom3;
    }

    public void setOtherCustom3(String otherCustom3) {
        this.otherCustom3 = otherCustom3;
    }

    public String getOtherCustom4() {
        return otherCustom4;
    }

    public void setOtherCustom4(String otherCustom4) {
        this.otherCustom4 = otherCustom4;
    }

    public String getOtherCustom5() {
        return otherCustom5;
    }

    public void setOtherCustom5(String otherCustom5) {
        this.otherCustom5 = otherCustom5;
    }

    public String getOtherCustom6() {
        return otherCustom6;
    }

    public void setOtherCustom6(String otherCustom6) {
        this.otherCustom6 = otherCustom6;
    }

    public String getOtherCustom7() {
        return otherCustom7;
    }

    public void setOtherCustom7(String otherCustom7) {
        this.otherCustom7 = otherCustom7;
    }
}
