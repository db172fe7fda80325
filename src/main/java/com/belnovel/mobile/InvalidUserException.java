package com.belnovel.mobile;

/**
 * Thrown when the current user (none, or the default user) may not do what was asked.
 */
public class InvalidUserException extends Exception {
    private final User user;

    public InvalidUserException(String message, User user) {
        super(message);
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
