package com.belnovel.mobile;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnovel.common.BelnovelLog;
import com.belnovel.mobile.record.Record;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps each submitted record, per account, until the upload takes it: one entry
 * "orgId/userId/uuid" in shared preferences holding the Java-serialized record.
 */
final class SubmittedRecordStore {
    private static final String PREFERENCES_NAME = "belnovel_submitted_records";

    private final SharedPreferences preferences;

    SubmittedRecordStore(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    void put(User user, Record record) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(record);
        }
        preferences.edit()
                .putString(keyPrefix(user) + UUID.randomUUID(), Base64.getEncoder().encodeToString(bytes.toByteArray()))
                .commit();
    }

    /**
     * The records kept for the account; an entry that no longer reads is skipped.
     */
    List<Record> getRecords(User user) {
        List<Record> records = new ArrayList<>();
        String prefix = keyPrefix(user);
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (!entry.getKey().startsWith(prefix) || !(entry.getValue() instanceof String)) {
                continue;
            }
            byte[] bytes = Base64.getDecoder().decode((String) entry.getValue());
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
                records.add((Record) in.readObject());
            } catch (IOException | ClassNotFoundException | ClassCastException e) {
                BelnovelLog.e("Unreadable submitted record " + entry.getKey(), e);
            }
        }
        return records;
    }

    private static String keyPrefix(User user) {
        return user.getOrgId() + "/" + user.getUserId() + "/";
    }
}
