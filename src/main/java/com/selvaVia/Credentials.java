/*
 * Holds one username and password pair in mutable fields with plain getters and setters. The login
 * screen builds one from saved preferences and checks typed input against it.
 */
package com.selvaVia;

public class Credentials {
    private String Password;
    private String Username;

    Credentials(String Username, String Password) {
        this.Username = Username;
        this.Password = Password;
    }

    public String getUsername() {
        return this.Username;
    }

    public void setUsername(String emailId) {
        this.Username = emailId;
    }

    public String getPassword() {
        return this.Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }
}
