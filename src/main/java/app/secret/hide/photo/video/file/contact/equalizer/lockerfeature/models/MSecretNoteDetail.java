/*
 * Holds a note's int id, title, body text and date string, with getters and setters that do no
 * checking. Because it is Serializable without a declared serialVersionUID, field changes break
 * reading older copies.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models;

import java.io.Serializable;

public class MSecretNoteDetail implements Serializable {
    int secretNoteId;
    String title;
    String data;
    String date;

    public int getSecretNoteId() {
        return secretNoteId;
    }

    public void setSecretNoteId(int secretNoteId) {
        this.secretNoteId = secretNoteId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
