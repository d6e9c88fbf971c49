/*
 * Holds a note whose id, title, text and date are all strings, set and read unchecked. It is not
 * Serializable, unlike MSecretNoteDetail, which keeps an int id.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models;

public class ModelNote {
    String id;
    String title;
    String note;
    String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
