/*
 * Holds a card's id, bank name, type, number, holder, expiry, PIN and CVV, all as strings set and
 * read without checks. It is not Serializable.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models;

public class Model_Card {
    String id;
    String card_bname;
    String card_type;
    /**
     * Kept as a String, unlike MCardDetail's long, so spaces and leading zeros survive and there
     * is no 19-digit limit.
     */
    String card_number;
    String card_holder;
    String card_expire;
    String card_pin;
    String card_cvv;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCard_bname() {
        return card_bname;
    }

    public void setCard_bname(String card_bname) {
        this.card_bname = card_bname;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getCard_holder() {
        return card_holder;
    }

    public void setCard_holder(String card_holder) {
        this.card_holder = card_holder;
    }

    public String getCard_expire() {
        return card_expire;
    }

    public void setCard_expire(String card_expire) {
        this.card_expire = card_expire;
    }

    public String getCard_pin() {
        return card_pin;
    }

    public void setCard_pin(String card_pin) {
        this.card_pin = card_pin;
    }

    public String getCard_cvv() {
        return card_cvv;
    }

    public void setCard_cvv(String card_cvv) {
        this.card_cvv = card_cvv;
    }
}
