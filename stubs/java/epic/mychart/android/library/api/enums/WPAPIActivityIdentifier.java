// Stands in for the portal SDK's activity identifiers (epic.mychart.android.library.api.enums.WPAPIActivityIdentifier).
package epic.mychart.android.library.api.enums;

import androidx.annotation.NonNull;

/** A portal feature; its deep link is {@code epichttp://<name>[?<key>=<value>&...]}. */
public abstract class WPAPIActivityIdentifier {
    private final String name;
    private final String[] params;

    /** params: key, value, key, value, ... (values as given, not encoded) */
    protected WPAPIActivityIdentifier(String name, String... params) {
        this.name = name;
        this.params = params;
    }

    @NonNull
    public String deepLinkUrl() {
        StringBuilder b = new StringBuilder("epichttp://").append(name);
        for (int i = 0; i + 1 < params.length; i += 2) {
            b.append(i == 0 ? '?' : '&').append(params[i]).append('=').append(params[i + 1]);
        }
        return b.toString();
    }

    public static class Questionnaires extends WPAPIActivityIdentifier {
        public Questionnaires() { super("questionnaires"); }
    }

    public static class TestResults extends WPAPIActivityIdentifier {
        public TestResults() { super("testresults"); }
    }

    public static class BillingSummary extends WPAPIActivityIdentifier {
        public BillingSummary() { super("billingsummary"); }
    }

    public static class Medications extends WPAPIActivityIdentifier {
        public Medications() { super("medications"); }
    }

    public static class AppointmentList extends WPAPIActivityIdentifier {
        public AppointmentList() { super("appointments"); }
    }

    public static class Scheduling extends WPAPIActivityIdentifier {
        public Scheduling() { super("scheduling"); }
    }

    public static class TrackMyHealth extends WPAPIActivityIdentifier {
        public TrackMyHealth() { super("trackmyhealth"); }
    }

    public static class Messages extends WPAPIActivityIdentifier {
        public Messages() { super("messages"); }
    }

    public static class FutureAppointmentDetails extends WPAPIActivityIdentifier {
        public FutureAppointmentDetails(String csn) { super("visitdetails", "csn", csn); }
        public FutureAppointmentDetails(String csn, boolean isCsnEncrypted) {
            super("visitdetails", "csn", csn, "isCsnEncrypted", String.valueOf(isCsnEncrypted));
        }
    }

    public static class AppointmentAVS extends WPAPIActivityIdentifier {
        public AppointmentAVS(String csn) { super("visitsummary", "csn", csn); }
    }

    public static class MessageDetails extends WPAPIActivityIdentifier {
        public MessageDetails(String emid) { super("messagedetail", "emid", emid); }
    }

    public static class TestResultDetails extends WPAPIActivityIdentifier {
        public TestResultDetails(String eorderid, boolean isEorderidEncrypted) {
            super("labdetail", "eorderid", eorderid, "isEorderidEncrypted", String.valueOf(isEorderidEncrypted));
        }
    }

    public static class EcheckIn extends WPAPIActivityIdentifier {
        public EcheckIn(String csn, boolean isCsnEncrypted) {
            super("echeckin", "csn", csn, "isCsnEncrypted", String.valueOf(isCsnEncrypted));
        }
    }
}
