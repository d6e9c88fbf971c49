/*
 * Carries one card's details: an int id, a long card number and strings for name, type, holder,
 * expiry, PIN and CVV. The getters and setters store values as given, without validation. It is
 * Serializable with no declared serialVersionUID, so editing the fields changes the computed one,
 * and copies serialized before the change can no longer be read back.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models;

import java.io.Serializable;

public class MCardDetail implements Serializable {
    int cardId;
    String cardName;
    String cardType;
    /**
     * As a long, the number keeps only its digits, with no spaces or leading zeros, and it cannot
     * exceed 9223372036854775807, which has 19 digits.
     */
    long cardNumber;
    String cardHolderName;
    String cardExpiryDate;
    String cardPin;
    String cardCvv;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public long getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(long cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardExpiryDate() {
        return cardExpiryDate;
    }

    public void setCardExpiryDate(String cardExpiryDate) {
        this.cardExpiryDate = cardExpiryDate;
    }

    public String getCardPin() {
        return cardPin;
    }

    public void setCardPin(String cardPin) {
        this.cardPin = cardPin;
    }

    public String getCardCvv() {
        return cardCvv;
    }

    public void setCardCvv(String cardCvv) {
        this.cardCvv = cardCvv;
    }
}
