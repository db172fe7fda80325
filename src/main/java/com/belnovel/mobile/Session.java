package com.belnovel.mobile;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.belnovel.mobile.auth.AuthManager;
import com.belnovel.mobile.record.Record;

import java.util.List;

/**
 * The signed-in user's session: it starts with startSessionWithUser and ends when the user logs
 * out (AuthManager.logout). Submitted records are kept for the signed-in account and uploaded by
 * SessionV2, and the session listener is told on the main thread, record by record, whether each
 * was taken. Without a signed-in account (or with the default user) nothing is taken.
 */
public final class Session {
    private static volatile Session instance;

    private final AuthManager authManager;
    private final SessionV2 sessionV2;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile SessionListener sessionListener;

    Session(AuthManager authManager, SessionV2 sessionV2) {
        this.authManager = authManager;
        this.sessionV2 = sessionV2;
    }

    public static Session getInstance(Context context) {
        Session session = instance;
        if (session == null) {
            synchronized (Session.class) {
                session = instance;
                if (session == null) {
                    BelnovelMobile mobile = BelnovelMobile.getInstance(context);
                    session = new Session(mobile.getAuthManager(), SessionV2.getInstance(context));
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
        submitRecord(record, null);
    }

    /**
     * The photo the reading was taken from, when there is one, is uploaded with the record.
     */
    public void submitRecord(Record record, Bitmap image) {
        User user = getUser();
        if (user == null || user.equals(User.DEFAULT_USER)) {
            notifyFailure(record, new Error("No signed-in user to submit the record for"));
            return;
        }
        try {
            sessionV2.submitRecord(record, image);
        } catch (Exception e) {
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
