/*
 * Pairs a name with a date string; both are stored and returned unchanged.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models;

public class Model_Delete {
    String name;
    String date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
