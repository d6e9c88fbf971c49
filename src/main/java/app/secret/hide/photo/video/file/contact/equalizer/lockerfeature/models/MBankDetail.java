/*
 * Serializable bean holding one bank account record. It has an integer id plus string fields for
 * name, account number, holder, type, IFSC and SWIFT codes, email, user id, login and transaction
 * passwords, and website. Each field is package-private and has a plain getter and setter with no
 * validation. Strings stay null and the id stays 0 until they are set. Because the class is
 * Serializable, a whole record can be written and restored through Java serialization, field by
 * field as declared.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models;

import java.io.Serializable;

public class MBankDetail implements Serializable {
    /**
     * Stays 0 until setBankId is called; nothing here assigns or checks uniqueness.
     */
    int bankId;
    String bankName;
    String bankAcNumber;
    String bankAcHolderName;
    String bankAcType;
    /**
     * This is the one field whose name starts with an upper-case letter. Its setter assigns it
     * without "this" because the parameter name differs in case.
     */
    String BankAcIFSCCode;
    String bankAcSwiftCode;
    String bankAcEmail;
    String bankAcUserId;
    String bankAcLoginPassword;
    String bankAcTransactionPassword;
    String bankWebsite;

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAcNumber() {
        return bankAcNumber;
    }

    public void setBankAcNumber(String bankAcNumber) {
        this.bankAcNumber = bankAcNumber;
    }

    public String getBankAcHolderName() {
        return bankAcHolderName;
    }

    public void setBankAcHolderName(String bankAcHolderName) {
        this.bankAcHolderName = bankAcHolderName;
    }

    public String getBankAcType() {
        return bankAcType;
    }

    public void setBankAcType(String bankAcType) {
        this.bankAcType = bankAcType;
    }

    public String getBankAcIFSCCode() {
        return BankAcIFSCCode;
    }

    public void setBankAcIFSCCode(String bankAcIFSCCode) {
        BankAcIFSCCode = bankAcIFSCCode;
    }

    public String getBankAcSwiftCode() {
        return bankAcSwiftCode;
    }

    public void setBankAcSwiftCode(String bankAcSwiftCode) {
        this.bankAcSwiftCode = bankAcSwiftCode;
    }

    public String getBankAcEmail() {
        return bankAcEmail;
    }

    public void setBankAcEmail(String bankAcEmail) {
        this.bankAcEmail = bankAcEmail;
    }

    public String getBankAcUserId() {
        return bankAcUserId;
    }

    public void setBankAcUserId(String bankAcUserId) {
        this.bankAcUserId = bankAcUserId;
    }

    public String getBankAcLoginPassword() {
        return bankAcLoginPassword;
    }

    public void setBankAcLoginPassword(String bankAcLoginPassword) {
        this.bankAcLoginPassword = bankAcLoginPassword;
    }

    public String getBankAcTransactionPassword() {
        return bankAcTransactionPassword;
    }

    public void setBankAcTransactionPassword(String bankAcTransactionPassword) {
        this.bankAcTransactionPassword = bankAcTransactionPassword;
    }

    public String getBankWebsite() {
        return bankWebsite;
    }

    public void setBankWebsite(String bankWebsite) {
        this.bankWebsite = bankWebsite;
    }
}
