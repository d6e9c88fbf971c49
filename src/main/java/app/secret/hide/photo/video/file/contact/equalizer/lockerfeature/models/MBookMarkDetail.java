/*
 * Holds one bookmark as an int id plus name, URL and image strings, through plain getters and
 * setters that check nothing, so any string may be null. As Serializable with no declared
 * serialVersionUID, it gets one computed from its shape, so changing its fields breaks reading
 * older serialized copies.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models;

import java.io.Serializable;

public class MBookMarkDetail implements Serializable {
    int bookmarkId;
    String bookMarkName;
    String bookMarkUrl;
    String bookMarkImage;

    public int getBookmarkId() {
        return bookmarkId;
    }

    public void setBookmarkId(int bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public String getBookMarkName() {
        return bookMarkName;
    }

    public void setBookMarkName(String bookMarkName) {
        this.bookMarkName = bookMarkName;
    }

    public String getBookMarkUrl() {
        return bookMarkUrl;
    }

    public void setBookMarkUrl(String bookMarkUrl) {
        this.bookMarkUrl = bookMarkUrl;
    }

    public String getBookMarkImage() {
        return bookMarkImage;
    }

    public void setBookMarkImage(String bookMarkImage) {
        this.bookMarkImage = bookMarkImage;
    }
}
