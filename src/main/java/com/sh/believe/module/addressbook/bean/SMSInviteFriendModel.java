package com.sh.believe.module.addressbook.bean;

/**
 * A device contact of the SMS invite list: a PhoneContactModel that also knows whether the number
 * already has an account.
 */
public class SMSInviteFriendModel extends PhoneContactModel {
    private boolean register;

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }
}
