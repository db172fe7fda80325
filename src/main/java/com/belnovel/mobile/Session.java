package com.belnovel.mobile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belnovel.mobile.auth.AuthManager;
import com.belnovel.mobile.record.Record;

import java.io.IOException;
import java.util.List;

/**
 * The signed-in user's session: it starts with startSessionWithUser and ends when the user logs
 * out (AuthManager.logout). Submitted records are kept for the signed-in account until they are
 * uploaded, and the session listener is told on the main thread, record by record, whether each
 * was taken. Without a signed-in account (or with the default user) nothing is taken.
 */
public final class Session {
    private static volatile Session instance;

    private final AuthManager authManager;
    private final SubmittedRecordStore store;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile SessionListener sessionListener;

    Session(AuthManager authManager, SubmittedRecordStore store) {
        this.authManager = authManager;
        this.store = store;
    }

    public static Session getInstance(Context context) {
        Session session = instance;
        if (session == null) {
            synchronized (Session.class) {
                session = instance;
                if (session == null) {
                    BelnovelMobile mobile = BelnovelMobile.getInstance(context);
                    session = new Session(mobile.getAuthManager(),
                            new SubmittedRecordStore(BelnovelMobile.getApplicationContext()));
                    instance = session;
                }
            }
        }
        return session;
    }

    /**
     * Null when no session has been started, or after logout.
     */
    public User getUser() {
        return authManager.getCurrentUser();
    }

    /**
     * Starting a session for another account ends the previous one.
     */
    public void startSessionWithUser(User user) {
        authManager.login(user);
    }

    public SessionListener getSessionListener() {
        return sessionListener;
    }

    public void setSessionListener(SessionListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    public void submitRecord(Record record) {
        User user = getUser();
        if (user == null || user.equals(User.DEFAULT_USER)) {
            notifyFailure(record, new Error("No signed-in user to submit the record for"));
            return;
        }
        try {
            store.put(user, record);
        } catch (IOException e) {
            Error error = new Error("The record could not be kept", e);
            notifyFailure(record, error);
            return;
        }
        mainHandler.post(() -> {
            SessionListener listener = sessionListener;
            if (listener != null) {
                listener.didSubmitRecord(record);
            }
        });
    }

    public void submitRecords(List<? extends Record> records) {
        for (Record record : records) {
            submitRecord(record);
        }
    }

    private void notifyFailure(Record record, Error error) {
        mainHandler.post(() -> {
            SessionListener listener = sessionListener;
            if (listener != null) {
                listener.didFailToSubmitRecord(record, error);
            }
        });
    }
}
