/*
 * Keeps per-uid login client data (open id, account type and a map of integer-keyed byte fields)
 * in memory and in an encrypted file under the app's files directory. The singleton constructor
 * first moves any copy left in shared preferences into the file, then loads the file into the
 * clients map. Mutators change the map while holding its monitor and then call saveClients, which
 * rewrites the whole file. Readers pull tickets, account details or single typed fields out of a
 * client's byte map. Numbers and strings are stored as the bytes of their text, and accessors
 * parse them back with a default for absent or empty entries.
 */
package com.tencent.wns.auth;

import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.base.AppContext;
import com.tencent.base.data.DataConverter;
import com.tencent.wns.log.WnsLogger;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.UserId;
import com.tencent.wns.data.Preferences;
import com.tencent.wns.device.crypt.TeaCryptor;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class AuthManager {
    private static volatile AuthManager instance;

    /**
     * Double-checked locking on a volatile field; the first call also does the file migration and
     * load in the constructor.
     */
    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }

        return instance;
    }

    /**
     * Keyed by uid; every access to it, and to the ClientInfo objects it holds, is meant to happen
     * inside synchronized (clients).
     */
    private Map<String, ClientInfo> clients = new HashMap<String, ClientInfo>();

    private AuthManager() {
        // Migration runs before loading so data still held in preferences is written to the file
        // and then read from it.
        migrateLegacyClients();
        loadClients();
    }

    private void migrateLegacyClients() {
        String clientsStr = null;
        try {
            clientsStr = Preferences.getString("new.AuthManager.CLIENTS", "");
        } catch (Exception e) {
            Log.e("AuthManager", "exception " + e);
        }

        if (TextUtils.isEmpty(clientsStr)) {
            return;
        }

        // The preference entry is removed only after the file write succeeded, so a failed write
        // keeps the old copy for the next start.
        if (writeStorage(clientsStr)) {
            Preferences.remove("new.AuthManager.CLIENTS").commit();
        }
    }

    private String getStoragePath() {
        // Creates the Auth directory on first use so the file stream can open u.dat inside it.
        String dir = AppContext.getFilesDir() + File.separator + "Auth";
        File f = new File(dir);
        if (!f.exists()) {
            f.mkdirs();
        }

        return dir + File.separator + "u.dat";
    }

    private String readStorage() {
        String strpath = getStoragePath();

        InputStream inputStream = null;
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        try {
            inputStream = new FileInputStream(strpath);
            br = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // Lines are joined without separators, and a missing file is swallowed by the catch,
            // giving "" and an early return in loadClients.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {

        }

        try {
            if (br != null) {
                br.close();
            }
        } catch (IOException e) {
        }

        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
        }

        return sb.toString();
    }

    @SuppressWarnings("resource")
    private boolean writeStorage(String data) {
        // An empty string writes nothing and returns false, so an empty preference value never
        // overwrites the file.
        if (TextUtils.isEmpty(data)) {
            return false;
        }

        OutputStream output = null;
        boolean ret = true;
        String path = getStoragePath();
        try {
            // Opens without append, so each save replaces the whole file.
            output = new FileOutputStream(path);
            output.write(data.getBytes());
        } catch (Exception e) {
            ret = false;
        }

        try {
            if (output != null) {
                output.close();
            }
        } catch (Exception e) {
            ret = false;
        }

        return ret;
    }

    private boolean deleteStorage() {
        try {
            String strpath = getStoragePath();
            File file = new File(strpath);
            return file.delete();
        } catch (Exception e) {
            return false;
        }
    }

    private void loadClients() {
        String clientsStr = null;
        try {
            clientsStr = readStorage();
        } catch (Exception e) {
            Log.e("AuthManager", "exception " + e);
        }

        if (TextUtils.isEmpty(clientsStr)) {
            return;
        }

        // The file holds the encrypted bytes in DataConverter's string form; this reverses that
        // before decrypting with the key from getSaveKey.
        byte[] tempbytes = DataConverter.stringToBytes(clientsStr);
        if (tempbytes == null || tempbytes.length == 0) {
            return;
        }
        byte[] encryptKey = getSaveKey();
        TeaCryptor teainstance = new TeaCryptor(encryptKey);
        byte[] bytes = teainstance.decrypt(tempbytes);
        if (bytes == null || bytes.length == 0) {
            return;
        }

        String allInfos = new String(bytes);
        if (allInfos.isEmpty()) {
            return;
        }

        // Records are separated by ';' and their parts by '|', so a uid or openId containing
        // either character would split wrongly.
        String[] items = allInfos.split(";");
        synchronized (clients) {
            for (String item : items) {
                if (item.isEmpty()) {
                    continue;
                }

                String[] itemInfos = item.split("\\|");
                ClientInfo client = parseClient(itemInfos);
                if (client != null) {
                    // A uid that appears twice keeps the later record.
                    clients.put(client.uid, client);
                }
            }
        }
    }

    private ClientInfo parseClient(String[] infos) {
        // Requires uid, openId and accountType; e.g. "123||1|" splits to ["123","","1"] because
        // trailing empty parts are dropped, giving an empty openId and no fields.
        if (infos.length < 3) {
            return null;
        }

        if (TextUtils.isEmpty(infos[0])) {
            return null;
        }

        ClientInfo client = new ClientInfo();
        client.uid = infos[0];
        client.openId = infos[1];

        try {
            // A non-numeric account type drops the whole record.
            client.accountType = Integer.parseInt(infos[2]);
        } catch (NumberFormatException e) {
            return null;
        }

        if (infos.length > 3) {
            byte[] fields = DataConverter.stringToBytes(infos[3]);
            if (fields == null || fields.length == 0) {
                return client;
            }

            ByteArrayInputStream bis = new ByteArrayInputStream(fields);
            try {
                ObjectInputStream ois = new ObjectInputStream(bis);
                // If the fields cannot be deserialized, the client keeps its default empty map
                // instead of being dropped.
                client.fields = (HashMap<Integer, byte[]>) ois.readObject();
            } catch (IOException | ClassNotFoundException e) {
            }
        }

        return client;
    }

    private void saveClients() {
        StringBuilder allInfos = new StringBuilder();

        synchronized (clients) {
            // Each client becomes "uid|openId|accountType|fields;", and the whole text is then
            // encrypted as one block.
            for (ClientInfo client : clients.values()) {
                allInfos.append(serializeClient(client)).append(";");
            }
        }

        // With no clients left, the file is deleted rather than written empty.
        if (allInfos.length() == 0) {
            deleteStorage();
            return;
        }

        byte[] encryptKey = getSaveKey();
        TeaCryptor teainstance = new TeaCryptor(encryptKey);
        byte[] encrypted = teainstance.encrypt(allInfos.toString().getBytes());
        if (encrypted != null) {
            String clientsStr = DataConverter.bytesToString(encrypted);
            writeStorage(clientsStr);
        } else {
            // When encryption fails the old file is deleted too, so it cannot later reload data
            // that differs from memory.
            deleteStorage();
            WnsLogger.w("AuthManager", "saveClients encrypt failed");
        }
    }

    private String serializeClient(ClientInfo client) {
        StringBuilder str = new StringBuilder();
        str.append(client.uid);
        str.append("|");
        // A null openId is written as "", so it reloads as "" rather than null.
        str.append(client.openId == null ? "" : client.openId);
        str.append("|");
        str.append(client.accountType);
        str.append("|");

        // With no field map, the text ends in "|" and the fourth part is dropped on parse.
        if (client.fields == null) {
            return str.toString();
        }

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // The field map is written with Java serialization and then turned into text by
            // DataConverter so it fits inside the '|' format.
            oos.writeObject(client.fields);

            byte[] fields = bos.toByteArray();
            str.append(DataConverter.bytesToString(fields));
        } catch (IOException e) {
        }

        return str.toString();
    }

    /**
     * The key is the bytes of the device's ANDROID_ID, so the file is readable only on the same
     * device; it returns null if the id cannot be read.
     */
    public static byte[] getSaveKey() {
        byte[] keybyte = null;
        try {
            String id = Settings.Secure.getString(AppContext.getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (id != null) {
                keybyte = id.getBytes();
            }
        } catch (Exception e) {
            WnsLogger.w("AuthManager", "getSaveKey failed,do something", e);
        }

        return keybyte;
    }

    /**
     * Only the keys of infos are used, as the list of fields to fetch; absent fields are left out
     * of the result, and a stored accountType of -1 matches any requested type.
     */
    public Map<Integer, byte[]> getClientInfos(String uid, int accountType, Map<Integer, byte[]> infos) {
        if (infos == null || infos.isEmpty() || TextUtils.isEmpty(uid)) {
            return null;
        }

        synchronized (clients) {
            ClientInfo client = clients.get(uid);
            if (client == null || (client.accountType != -1 && client.accountType != accountType)) {
                return null;
            }

            Map<Integer, byte[]> result = new HashMap<Integer, byte[]>();
            for (Entry<Integer, byte[]> entry : infos.entrySet()) {
                // A stored value is returned by reference, not copied.
                byte[] item = client.fields.get(entry.getKey());
                if (item != null) {
                    result.put(entry.getKey(), item);
                }
            }

            return result;
        }
    }

    /**
     * Creates the client with the given type if the uid is new; an existing client of another
     * specific type is left unchanged and nothing is saved.
     */
    public void putClientInfos(String uid, int accountType, Map<Integer, byte[]> infos) {
        if (infos.isEmpty() || TextUtils.isEmpty(uid)) {
            return;
        }

        synchronized (clients) {
            ClientInfo client = clients.get(uid);
            if (client == null) {
                client = new ClientInfo();
                client.uid = uid;
                client.accountType = accountType;

                clients.put(uid, client);
            } else if (client.accountType != -1 && client.accountType != accountType) {
                return;
            }

            for (Entry<Integer, byte[]> entry : infos.entrySet()) {
                Log.e("AuthMgr", "set info " + entry.getKey());
                client.fields.put(entry.getKey(), entry.getValue());
            }

            saveClients();
        }
    }

    /**
     * Looks only at uid, and rewrites the file only if a client was actually removed.
     */
    public void removeClient(String uid, int accountType) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        synchronized (clients) {
            ClientInfo client = clients.remove(uid);
            if (client != null) {
                saveClients();
            }
        }
    }

    /**
     * Overwrites openId and accountType and keeps all stored fields.
     */
    public void updateClient(String uid, String openId, int accountType) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        synchronized (clients) {
            ClientInfo client = clients.get(uid);
            if (client == null) {
                client = new ClientInfo();
                client.uid = uid;
                client.openId = openId;
                client.accountType = accountType;

                clients.put(uid, client);
            } else {
                client.openId = openId;
                client.accountType = accountType;
            }

            saveClients();
        }
    }

    public A2Ticket getA2Ticket(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }

        byte[] ticketBytes = null;
        synchronized (clients) {
            // Looked up under the lock; the ticket is built outside it because toA2Ticket reads
            // only the returned array.
            ticketBytes = getTicketBytes(clients.get(uid));
        }

        return toA2Ticket(ticketBytes);
    }

    private byte[] getTicketBytes(ClientInfo client) {
        if (client == null) {
            return null;
        }

        // Only these account types expose field 15 as an A2 ticket; any other type, including the
        // unset -1, gives null.
        switch (client.accountType) {
            case 13:
            case 1:
            case 3:
            case 11:
            case 10:
            case 9:
                break;
            default:
                return null;
        }

        return client.getField(15);
    }

    public A2Ticket toA2Ticket(byte[] ticketBytes) {
        if (ticketBytes == null) {
            return null;
        }

        A2Ticket ticket = new A2Ticket();
        // The one byte array is passed as signature, key and IV alike.
        ticket.setTicketSig(ticketBytes);
        ticket.setTicketKey(ticketBytes);
        ticket.setTicketIv(ticketBytes);

        return ticket;
    }

    /**
     * Does not lock by itself; callers must hold the clients monitor, as getUidByOpenId does, and
     * the first match in map order wins if open ids repeat.
     */
    private ClientInfo findByOpenId(String openId) {
        if (TextUtils.isEmpty(openId)) {
            return null;
        }

        for (ClientInfo client : clients.values()) {
            if (openId.equals(client.openId)) {
                return client;
            }
        }

        return null;
    }

    public String getUidByOpenId(String openId) {
        synchronized (clients) {
            ClientInfo client = findByOpenId(openId);
            return client != null ? client.uid : null;
        }
    }

    public B2Ticket getB2Ticket(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }

        byte[] b2 = null;
        byte[] key = null;

        synchronized (clients) {
            ClientInfo client = clients.get(uid);
            if (client == null) {
                return null;
            }

            b2 = client.getField(29);
            key = client.getField(30);
        }

        // Both field 29 and field 30 must be present; otherwise no ticket is built.
        if (b2 == null || key == null) {
            return null;
        }

        try {
            // uid must be decimal text, e.g. "10001" gives 10001; "abc" fails to parse and returns
            // null.
            return new B2Ticket(Long.parseLong(uid), b2, key, uid.getBytes());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public AccountInfo getAccountInfo(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }

        synchronized (clients) {
            ClientInfo client = clients.get(uid);
            if (client == null) {
                return null;
            }

            // Missing or empty fields fall back to these defaults, e.g. no stored age gives 0.
            int age = getIntField(client, 501, 0);
            int gender = getIntField(client, 33, 0);
            int faceId = getIntField(client, 502, 0);
            String nick = getStringField(client, 32, "");
            AccountInfo info = new AccountInfo(client.openId, uid, client.accountType, 0L, age, gender, faceId, nick,
                    null, null);

            info.setLocalLoginType(client.accountType);
            info.setRegister(getIntField(client, 18, 0) != 0);
            // Unlike getB2Ticket, a non-numeric uid is not caught here, and NumberFormatException
            // reaches the caller.
            info.setUid(new UserId(uid, Long.parseLong(uid)));

            info.setCountry(getStringField(client, 34, ""));
            info.setProvince(getStringField(client, 35, ""));
            info.setCity(getStringField(client, 36, ""));
            info.setLogo(getStringField(client, 37, ""));
            info.setClosed(getIntField(client, 38, 0) != 0);

            info.setOpenId(client.openId);
            info.setLoginTime(getLongField(client, 503, 0L));
            return info;
        }
    }

    public List<AccountInfo> getAllAccountInfos() {
        List<AccountInfo> result = new ArrayList<AccountInfo>();

        synchronized (clients) {
            for (String uid : clients.keySet()) {
                // Calls getAccountInfo, which locks clients again; the monitor is reentrant, so
                // this does not block.
                AccountInfo info = getAccountInfo(uid);
                if (info != null) {
                    result.add(info);
                }
            }
        }

        return result;
    }

    private int getIntField(ClientInfo client, int key, int def) {
        byte[] bytes = client.getField(key);
        if (bytes == null || bytes.length == 0) {
            return def;
        }

        // Stored as decimal text, e.g. bytes of "25" give 25; text that does not parse gives def.
        return DataConverter.parseInt(new String(bytes), def);
    }

    private long getLongField(ClientInfo client, int key, long def) {
        byte[] bytes = client.getField(key);
        if (bytes == null || bytes.length == 0) {
            return def;
        }

        return DataConverter.parseLong(new String(bytes), def);
    }

    private String getStringField(ClientInfo client, int key, String def) {
        byte[] bytes = client.getField(key);
        if (bytes == null || bytes.length == 0) {
            return def;
        }

        return new String(bytes);
    }

    /**
     * Unlike the typed getters, an empty array is returned as it is, not replaced by def.
     */
    private byte[] getBytesField(ClientInfo client, int key, byte[] def) {
        byte[] bytes = client.getField(key);
        if (bytes == null) {
            return def;
        }

        return bytes;
    }

    public String getStringValue(String uid, int key, String def) {
        if (TextUtils.isEmpty(uid)) {
            return def;
        }

        synchronized (clients) {
            ClientInfo client = clients.get(uid);
            if (client == null) {
                return def;
            }

            return getStringField(client, key, def);
        }
    }

    public byte[] getBytesValue(String uid, int key, byte[] def) {
        if (TextUtils.isEmpty(uid)) {
            return def;
        }

        synchronized (clients) {
            ClientInfo client = clients.get(uid);
            if (client == null) {
                return def;
            }

            return getBytesField(client, key, def);
        }
    }

    public int getIntValue(String uid, int key, int def) {
        if (TextUtils.isEmpty(uid)) {
            return def;
        }

        synchronized (clients) {
            ClientInfo client = clients.get(uid);
            if (client == null) {
                return def;
            }

            return getIntField(client, key, def);
        }
    }

    /**
     * A missing uid or field gives "".
     */
    public String getThirdToken(String uid) {
        return getStringValue(uid, 44, "");
    }

    public int getThirdExpireIn(String uid) {
        return getIntValue(uid, 505, 0);
    }

    public String getOpenId(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return "";
        }

        synchronized (clients) {
            ClientInfo client = clients.get(uid);
            if (client == null) {
                return "";
            }

            // Returns the stored openId, which defaults to "" for a new ClientInfo.
            return client.openId;
        }
    }

    /**
     * saveClients runs while the lock is held; the monitor is reentrant.
     */
    public void updateAccountInfo(String uid, AccountInfo info) {
        if (TextUtils.isEmpty(uid) || info == null) {
            return;
        }

        synchronized (clients) {
            ClientInfo client = clients.get(uid);
            // Only updates clients that already exist; an unknown uid is not created here.
            if (client == null) {
                return;
            }

            putIntField(client, 501, info.getAge());
            putIntField(client, 502, info.getFaceId());
            putIntField(client, 33, info.getGender());
            putLongField(client, 503, info.getLoginTime());
            putStringField(client, 32, info.getNickName());
            putIntField(client, 18, info.isRegister() ? 1 : 0);

            putStringField(client, 34, info.getCountry());
            putStringField(client, 35, info.getProvince());
            putStringField(client, 36, info.getCity());
            putStringField(client, 37, info.getLogo());
            putIntField(client, 38, info.isClosed() ? 1 : 0);

            saveClients();
        }
    }

    public void putStringField(ClientInfo client, int key, String value) {
        // A null string is stored as an empty array, which the typed getters then read as their
        // default.
        value = value == null ? "" : value;
        client.fields.put(key, value.getBytes());
    }

    /**
     * Written as decimal text bytes, e.g. 25 becomes "25", matching what getIntField parses back.
     */
    public void putIntField(ClientInfo client, int key, int value) {
        client.fields.put(key, Integer.toString(value).getBytes());
    }

    public void putLongField(ClientInfo client, int key, long value) {
        client.fields.put(key, Long.toString(value).getBytes());
    }

    /**
     * If the local store is empty, every entry of the given map is copied into it. Otherwise
     * only uids not already present are added, and existing entries win.
     */
    public void mergeClients(HashMap<String, ClientInfo> clients) {
        if (clients == null || clients.isEmpty()) {
            return;
        }

        // The parameter shadows the field, so this.clients is the store and clients is the
        // incoming map.
        synchronized (this.clients) {
            if (this.clients.isEmpty()) {
                this.clients.putAll(clients);
            } else {
                for (Entry<String, ClientInfo> e : clients.entrySet()) {
                    if (!this.clients.containsKey(e.getKey())) {
                        this.clients.put(e.getKey(), e.getValue());
                    }
                }
            }

            // Saves even when no uid was added.
            saveClients();
        }
    }

    /**
     * One stored login: accountType -1 means no type is set and matches any requested type, and
     * fields maps integer keys to raw byte values.
     */
    public static class ClientInfo {
        public String uid;
        public String openId = "";
        public int accountType = -1;
        public HashMap<Integer, byte[]> fields = new HashMap<Integer, byte[]>();

        public byte[] getField(int key) {
            return fields.get(key);
        }
    }
}
