/*
 * Holds a contact's id, name and number as unchecked strings. It is not Serializable, unlike
 * MContactDetail with its int id.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models;

public class Model_Contact {
    String id;
    String name;
    String number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
