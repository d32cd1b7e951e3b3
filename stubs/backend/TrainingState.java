// Part of the backend stand-in (see BackendServer): the state of staff unbinding, food-safety training and training-order invoices.
package backend;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Store accounts, the staff bound to shops besides data.json's users (added to BackendState's users), the
 * region tree (backend/training.json), plus what requests add: unbind auth codes, unbind records, training
 * registrations and saved invoices.
 */
public final class TrainingState {

    static class StoreAccount {
        String userName;
        String password;
        String hotelId;
    }

    static class Staff {
        String phoneNum;
        String nickname;
        List<String> hotelIds = new ArrayList<>();
    }

    static class Region {
        int id;
        int pid;
        String name;
    }

    static class AuthCode {
        final BackendState.User user;
        final String hotelId;
        final long expiresAt;

        AuthCode(BackendState.User user, String hotelId, long expiresAt) {
            this.user = user;
            this.hotelId = hotelId;
            this.expiresAt = expiresAt;
        }
    }

    static class UnbindRecord {
        final String hotelId;
        final String nickname;
        final String picture;
        final String unbindPhoneNum;
        final String unbindTime;

        UnbindRecord(String hotelId, String nickname, String picture, String unbindPhoneNum, String unbindTime) {
            this.hotelId = hotelId;
            this.nickname = nickname;
            this.picture = picture;
            this.unbindPhoneNum = unbindPhoneNum;
            this.unbindTime = unbindTime;
        }
    }

    /** The file's shape. */
    static class Data {
        List<StoreAccount> storeAccounts = new ArrayList<>();
        List<Staff> staff = new ArrayList<>();
        int authCodeMinutes;
        List<Region> regions = new ArrayList<>();
    }

    private static final Map<BackendState, TrainingState> STATES = new WeakHashMap<>();

    final Data data;
    /** authCode -> who got it for which shop */
    final Map<String, AuthCode> authCodes = new HashMap<>();
    final List<UnbindRecord> unbindRecords = new ArrayList<>();
    /** user id -> the registration form as sent */
    final Map<String, Map<String, String>> trainees = new HashMap<>();
    /** order id -> the invoice saved for it */
    final Map<String, Map<String, Object>> invoices = new LinkedHashMap<>();
    int lastInvoiceId;

    private TrainingState(Data data) {
        this.data = data;
    }

    /** The training state of this backend; made on first use, when the staff join the shops' users. */
    public static TrainingState of(BackendState state) {
        synchronized (STATES) {
            TrainingState t = STATES.get(state);
            if (t == null) {
                t = new TrainingState(load());
                synchronized (state) {
                    for (Staff s : t.data.staff) {
                        BackendState.User u = state.userByPhone(s.phoneNum);
                        if (u == null) {
                            u = state.addUser(s.phoneNum);
                            u.nickname = s.nickname;
                        }
                        for (String hotelId : s.hotelIds) {
                            if (!u.hotelIds.contains(hotelId)) {
                                u.hotelIds.add(hotelId);
                            }
                        }
                    }
                }
                STATES.put(state, t);
            }
            return t;
        }
    }

    private static Data load() {
        try (InputStream in = TrainingState.class.getResourceAsStream("/backend/training.json")) {
            if (in == null) {
                throw new IllegalStateException("backend/training.json is not on the class path");
            }
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized StoreAccount storeAccount(String userName) {
        for (StoreAccount a : data.storeAccounts) {
            if (a.userName.equals(userName)) {
                return a;
            }
        }
        return null;
    }

    synchronized Region region(int id) {
        for (Region r : data.regions) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    synchronized List<Region> regionsOf(int pid) {
        List<Region> list = new ArrayList<>();
        for (Region r : data.regions) {
            if (r.pid == pid) {
                list.add(r);
            }
        }
        return list;
    }

    /** The invoice saved for a training order, or null (for the order screens). */
    public synchronized Map<String, Object> invoiceOf(String orderId) {
        return invoices.get(orderId);
    }
}
