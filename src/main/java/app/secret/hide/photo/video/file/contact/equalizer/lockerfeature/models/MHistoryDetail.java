/*
 * Records one history entry: an int id plus name, URL, image and date strings, all through
 * unchecked getters and setters. It is Serializable with no declared serialVersionUID, so adding
 * or removing fields stops older serialized entries from being read back.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models;

import java.io.Serializable;

public class MHistoryDetail implements Serializable {
    int historyId;
    String historyName;
    String historyUrl;
    String historyImage;
    /**
     * The date is free text; nothing here enforces a format, so sorting by it follows string
     * order.
     */
    String historyDate;

    public int getHistoryId() {
        return historyId;
    }

    public void setHistoryId(int historyId) {
        this.historyId = historyId;
    }

    public String getHistoryName() {
        return historyName;
    }

    public void setHistoryName(String historyName) {
        this.historyName = historyName;
    }

    public String getHistoryUrl() {
        return historyUrl;
    }

    public void setHistoryUrl(String historyUrl) {
        this.historyUrl = historyUrl;
    }

    public String getHistoryImage() {
        return historyImage;
    }

    public void setHistoryImage(String historyImage) {
        this.historyImage = historyImage;
    }

    public String getHistoryDate() {
        return historyDate;
    }

    public void setHistoryDate(String historyDate) {
        this.historyDate = historyDate;
    }
}
