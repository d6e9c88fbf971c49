/*
 * Holds a contact's int id, name and number, with unchecked getters and setters. It is
 * Serializable without a declared serialVersionUID, so field changes break reading copies stored
 * earlier.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models;

import java.io.Serializable;

public class MContactDetail implements Serializable {
    int contactId;
    String contactName;
    String contactNumber;

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }
}
