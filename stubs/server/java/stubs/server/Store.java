// Stands in for the app's server (its state): users, SMS codes, friends, groups, purses and their history, circle
// posts, live rooms, emoticons, experts and the other stores of backend.md section 3, kept in memory. Api (HTTP) and
// TcpSide (socket) read and change it under the store's lock. The public static methods are for tests and for the IM
// stand-in: the SMS code last sent to a phone, the friend/group notices waiting for a user, a back-office credit.
package stubs.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public final class Store {

    /** The store of the server started last; the static accessors read it. */
    static volatile Store current;
    private static volatile BiConsumer<String, Map<String, String>> noticeListener;

    static final class User {
        int nodeid;
        String nodecode, mobileno, pwd = "", paypwd, nickname = "", personalsign = "", pic = "", email = "", token = "",
                gtclientid = "", backpic = "", roomid = "", signDay = "", gradeid = "1", gradename = "";
        int isvalidfriend = 1, issysnotice = 1, isnoticedetail = 1;
        boolean agreed, nosecret;
        BigDecimal autoAmount = BigDecimal.ZERO;
        Double lng, lat;
        long shakeAt;
        Map<String, Object> idAuth, licence;
        long lastHomeView;
    }

    static final class Group {
        int id, creator;
        String name, descript, pic = "", createtime;
        boolean dismissed;
        final Map<Integer, String> members = new LinkedHashMap<>();
    }

    static final class Purse {
        int id, nodeid, type, subid;
        String name, unit;
        BigDecimal balance = BigDecimal.ZERO;
    }

    final String base;
    final SecureRandom rnd = new SecureRandom();
    final Gson gson = new Gson();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, String[]> sms = new HashMap<>();          // phone/btypeid -> {code, expiry millis}
    final Map<String, String> lastSms = new HashMap<>();        // phone -> last code
    final Map<String, Integer> opens = new HashMap<>();         // opentype/openid -> nodeid
    final Map<Integer, Map<Integer, String>> friends = new HashMap<>();   // owner -> friend -> remarks
    final Map<String, String> friendRequests = new LinkedHashMap<>();    // from/to -> remarks
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<Integer, List<Map<String, String>>> notices = new HashMap<>();
    final Map<String, Purse> purses = new LinkedHashMap<>();    // nodeid/type/subid
    final Map<Integer, Purse> purseById = new HashMap<>();
    final List<Map<String, Object>> history = new ArrayList<>();
    final Map<String, Integer> rates = new HashMap<>();         // type/sender/receiver -> rate
    final Map<String, String> rateDays = new HashMap<>();       // same key -> day of the last change
    final Map<Long, Map<String, Object>> billed = new HashMap<>(); // TCP seq/sender -> reply body
    final List<Map<String, Object>> mails = new ArrayList<>();
    final List<Map<String, Object>> addresses = new ArrayList<>();
    final List<Map<String, Object>> posts = new ArrayList<>();
    final List<Map<String, Object>> comments = new ArrayList<>();
    final Map<String, Integer> attitudes = new HashMap<>();     // infoid/nodeid -> 1/-1
    final Set<String> paidPosts = new HashSet<>();              // infoid/nodeid
    final List<Map<String, Object>> reports = new ArrayList<>(), feedback = new ArrayList<>(), charges = new ArrayList<>();
    final List<Map<String, Object>> emoticons = new ArrayList<>();
    final Map<Integer, List<String[]>> emoImages = new HashMap<>();   // id -> [png url, gif url]
    final Map<Integer, byte[]> emoDownloads = new HashMap<>();
    final Set<String> owned = new HashSet<>();                  // emoticonid/nodeid
    final Map<String, Integer> searches = new LinkedHashMap<>();
    final List<Map<String, Object>> classes = new ArrayList<>(); // top classes, each with "list"
    final Map<Integer, Map<String, Object>> darens = new LinkedHashMap<>();
    final List<Map<String, Object>> knowledge = new ArrayList<>(), videos = new ArrayList<>();
    final Set<String> bought = new HashSet<>(), browsed = new HashSet<>(), praised = new HashSet<>();
    final Map<String, Map<String, Object>> rooms = new LinkedHashMap<>();
    final List<Map<String, Object>> visits = new ArrayList<>(), gifts = new ArrayList<>(), giftHis = new ArrayList<>();
    final List<Map<String, Object>> dspecs = new ArrayList<>();
    final Set<String> concerns = new HashSet<>();               // roomid/nodeid
    final Map<String, Map<String, Object>> merchants = new HashMap<>();
    final Map<String, Map<String, Object>> orders = new HashMap<>();
    final List<Map<String, Object>> reasons = new ArrayList<>(), publics = new ArrayList<>();
    final Map<String, String> places = new HashMap<>();         // province/city/region id -> name
    final Map<String, String> config = new LinkedHashMap<>();
    int nextId = 100;
    TcpSide tcp;

    Store(String base) {
        this.base = base;
        seed();
    }

    int id() {
        return ++nextId;
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---------------------------------------------------------------- public static accessors

    /** The SMS code last sent to this phone (as the app sent the number), or null: there is no SMS gateway here. */
    public static String lastSmsCode(String phone) {
        Store s = current;
        if (s == null) return null;
        synchronized (s) {
            return s.lastSms.get(phone);
        }
    }

    /**
     * Takes (and removes) the friend/group notices waiting for a user: each a map of operation, sourceUserId,
     * targetUserId, message, extra (the fields of RongCloud's ContactNotificationMessage).
     */
    public static List<Map<String, String>> takeNotices(String nodeid) {
        Store s = current;
        if (s == null) return new ArrayList<>();
        synchronized (s) {
            List<Map<String, String>> l = s.notices.remove(Integer.valueOf(nodeid));
            return l == null ? new ArrayList<>() : l;
        }
    }

    /** The public service accounts: each a map of id, name, introduction, portrait. */
    public static List<Map<String, Object>> publics() {
        Store s = current;
        return s == null ? new ArrayList<>() : s.publics;
    }

    /** Called with (target nodeid, notice) for each notice as it is made, in addition to the queue. */
    public static void setNoticeListener(BiConsumer<String, Map<String, String>> listener) {
        noticeListener = listener;
    }

    /** Back-office credit (also POST /admin/Credit): adds amount to a user's purse, with a history row. */
    public static String credit(String nodeid, int pursetype, int subid, String amount) {
        Store s = current;
        synchronized (s) {
            return money(s.change(Integer.parseInt(nodeid), pursetype, subid, new BigDecimal(amount), 9, "后台充值"));
        }
    }

    /** Registers a third-party merchant that may take payments (ThridPay); returns its secret key. */
    public static String registerMerchant(String storename, String unit) {
        Store s = current;
        synchronized (s) {
            String key = Long.toHexString(s.rnd.nextLong()) + Long.toHexString(s.rnd.nextLong());
            s.merchants.put(key, row("storename", storename, "logo", "", "unit", unit, "balance", BigDecimal.ZERO));
            return key;
        }
    }

    /** Whether a user is logged in on the TCP side now. */
    public static boolean tcpOnline(String nodeid) {
        Store s = current;
        return s != null && s.tcp.online(Integer.parseInt(nodeid));
    }

    /** Drops a user's TCP connection, as a lost network would. */
    public static void dropTcp(String nodeid) {
        Store s = current;
        if (s != null) s.tcp.drop(Integer.parseInt(nodeid));
    }

    // ---------------------------------------------------------------- users, codes, notices

    User user(String nodeid) {
        try {
            return users.get(Integer.parseInt(nodeid.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A user by nodeid, nodecode or mobile number (with or without the +CC prefix). */
    User find(String key) {
        if (key == null || key.isEmpty()) return null;
        for (User u : users.values())
            if (key.equals(u.nodecode) || key.equals(u.mobileno)) return u;
        for (User u : users.values())
            if (u.mobileno.startsWith("+") && u.mobileno.endsWith(key) && u.mobileno.length() - key.length() <= 4) return u;
        return user(key);
    }

    User newUser(String mobileno, String pwd) {
        User u = new User();
        u.nodeid = 10000 + users.size() + 1;
        u.nodecode = String.valueOf(600000 + u.nodeid);
        u.mobileno = mobileno;
        u.pwd = pwd;
        u.nickname = "用户" + u.nodecode;
        u.gradename = "普通会员";
        users.put(u.nodeid, u);
        purse(u.nodeid, -1, 0);
        purse(u.nodeid, -2, 0);
        purse(u.nodeid, 4, 0);
        purse(u.nodeid, 3, 11);
        return u;
    }

    String newCode(String phone, int btypeid) {
        String code = String.format("%06d", rnd.nextInt(1000000));
        sms.put(phone + "/" + btypeid, new String[]{code, String.valueOf(System.currentTimeMillis() + 600_000L)});
        lastSms.put(phone, code);
        return code;
    }

    /** Whether code is an unexpired code sent to one of the phones for btypeid (0 = any type); a used code is spent. */
    boolean checkCode(String code, int btypeid, String... phones) {
        if (code == null || code.isEmpty()) return false;
        for (String p : phones) {
            if (p == null) continue;
            for (Map.Entry<String, String[]> e : sms.entrySet()) {
                String k = e.getKey();
                if ((btypeid == 0 ? k.startsWith(p + "/") : k.equals(p + "/" + btypeid)) && e.getValue()[0].equals(code)
                        && Long.parseLong(e.getValue()[1]) > System.currentTimeMillis()) {
                    sms.remove(k);
                    return true;
                }
            }
        }
        return false;
    }

    void notice(int to, String operation, int source, String message, String extra) {
        Map<String, String> n = new LinkedHashMap<>();
        n.put("operation", operation);
        n.put("sourceUserId", String.valueOf(source));
        n.put("targetUserId", String.valueOf(to));
        n.put("message", message);
        n.put("extra", extra);
        notices.computeIfAbsent(to, k -> new ArrayList<>()).add(n);
        BiConsumer<String, Map<String, String>> l = noticeListener;
        if (l != null) l.accept(String.valueOf(to), n);
    }

    /** A user as RongPushAddFriendModel (the extra of addfriend / respfriendpass notices), every key a string. */
    String pushModel(User u) {
        return gson.toJson(row("NodeId", String.valueOf(u.nodeid), "NodeCode", u.nodecode, "NodeName", name(u),
                "Nickname", u.nickname, "AppPhoto", u.pic, "GradeId", u.gradeid, "GradeName", u.gradename,
                "Remarks", "", "Mobileno", u.mobileno, "Personalsign", u.personalsign));
    }

    String groupExtra(Group g) {
        return gson.toJson(row("Group", row("Id", String.valueOf(g.id), "Groupname", g.name)));
    }

    static String name(User u) {
        return u.nickname.isEmpty() ? u.nodecode : u.nickname;
    }

    Map<String, Object> userInfo(User u, int viewer) {
        Map<Integer, String> mine = friends.get(viewer);
        String remarks = mine != null && mine.get(u.nodeid) != null ? mine.get(u.nodeid) : "";
        return row("nodeid", String.valueOf(u.nodeid), "nodecode", u.nodecode, "nodename", name(u), "appphoto", u.pic,
                "gradename", u.gradename, "gradeid", u.gradeid, "nickname", u.nickname, "remarks", remarks,
                "mobileno", u.mobileno, "personalsign", u.personalsign);
    }

    Map<String, Object> loginInfo(User u) {
        int unread = 0;
        for (Map<String, Object> m : mails)
            if (m.get("nodeid").equals(u.nodeid) && m.get("status").equals(0) && !Boolean.TRUE.equals(m.get("deleted"))) unread++;
        Map<String, Object> auth = u.idAuth;
        return row("token", u.token, "nodeid", u.nodeid, "nodecode", u.nodecode, "nodename", name(u), "pic", u.pic,
                "nickname", u.nickname, "mobileno", u.mobileno, "email", u.email, "personalsign", u.personalsign,
                "roomid", u.roomid, "isvalidfriend", u.isvalidfriend, "issysnotice", u.issysnotice,
                "isnoticedetail", u.isnoticedetail, "driverlicensestatus", u.licence == null ? 0 : 1,
                "isconfrmed", auth == null ? 0 : auth.get("status"), "maxnotpwd", 0, "ispaypwdnull", u.paypwd == null,
                "newmailnum", unread, "notpwdpaytype", u.nosecret ? "1" : "0");
    }

    boolean isFriend(int a, int b) {
        Map<Integer, String> m = friends.get(a);
        return m != null && m.containsKey(b);
    }

    void befriend(int a, int b) {
        friends.computeIfAbsent(a, k -> new LinkedHashMap<>()).putIfAbsent(b, "");
        friends.computeIfAbsent(b, k -> new LinkedHashMap<>()).putIfAbsent(a, "");
        friendRequests.remove(a + "/" + b);
        friendRequests.remove(b + "/" + a);
    }

    void mail(int nodeid, int typeid, String title, String content) {
        mails.add(row("hisid", id(), "nodeid", nodeid, "typeid", typeid, "title", title, "content", content,
                "createtime", now(), "status", 0, "clickurl", "", "deleted", false));
    }

    // ---------------------------------------------------------------- money

    static final String[][] PURSES = {{"-1/0", "V点", "V"}, {"-2/0", "P点", "P"}, {"4/0", "商家余额", "SV"},
            {"3/11", "UV", "UV"}, {"5/0", "D点", "D"}};

    Purse purse(int nodeid, int type, int subid) {
        String key = nodeid + "/" + type + "/" + subid;
        Purse p = purses.get(key);
        if (p == null) {
            p = new Purse();
            p.id = id();
            p.nodeid = nodeid;
            p.type = type;
            p.subid = subid;
            p.name = type + "/" + subid;
            p.unit = "";
            for (String[] d : PURSES)
                if (d[0].equals(type + "/" + subid)) {
                    p.name = d[1];
                    p.unit = d[2];
                }
            purses.put(key, p);
            purseById.put(p.id, p);
        }
        return p;
    }

    BigDecimal balance(int nodeid, int type, int subid) {
        return purse(nodeid, type, subid).balance;
    }

    /** Adds amount (negative = debit) to a purse and writes a history row; the caller has checked the balance. */
    BigDecimal change(int nodeid, int type, int subid, BigDecimal amount, int typeid, String remark) {
        Purse p = purse(nodeid, type, subid);
        p.balance = p.balance.add(amount);
        history.add(row("id", id(), "purseid", p.id, "nodeid", nodeid, "typeid", typeid, "amount", amount,
                "balanceafter", p.balance, "remark", remark, "createtime", now()));
        return p.balance;
    }

    /** Moves amount from one purse to another's; false (and nothing moved) when the payer's balance is short. */
    boolean pay(int from, int fromType, int to, int toType, BigDecimal amount, int typeid, String remark) {
        if (amount.signum() < 0 || balance(from, fromType, 0).compareTo(amount) < 0) return false;
        change(from, fromType, 0, amount.negate(), typeid, remark);
        if (to > 0) change(to, toType, 0, amount, typeid, remark);
        return true;
    }

    // ---------------------------------------------------------------- rates (TCP)

    int rate(int type, String sender, String receiver) {
        Integer r = rates.get(type + "/" + sender + "/" + receiver);
        if (r == null && type == 1) r = rates.get("3/0/" + receiver);
        return r == null ? 1 : r;
    }

    // ---------------------------------------------------------------- catalogue (the server's own data)

    /** A small one-colour picture (the catalogue's art) as png or gif bytes. */
    static byte[] png(int rgb) {
        return image(rgb, "png");
    }

    static byte[] gif(int rgb) {
        return image(rgb, "gif");
    }

    private static byte[] image(int rgb, String format) {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++)
            for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb & 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    String file(String ext, byte[] bytes) {
        String name = Long.toHexString(rnd.nextLong() & Long.MAX_VALUE) + "." + ext;
        files.put(name, bytes);
        return base + "/files/" + name;
    }

    private void seed() {
        String h5 = base + "/h5/";
        String[][] plain = {{"wordpayunit", "0.1"}, {"picpayunit", "1"}, {"voicepayunit", "0.1"}, {"mappayunit", "1"},
                {"svideopayunit", "0.2"}, {"videopayunit", "0.2"}, {"vcallpayunit", "0.1"}, {"emoticonpayunit", "0.5"},
                {"emojipayunit", "0.1"}, {"updatetime", now()}, {"my_menu", ""}, {"home_menu", ""},
                {"androidclientid", ""}, {"iosclientid", ""}, {"iosversion", ""}, {"iosurl", ""}, {"ioscontent", ""}};
        String[][] coded = {{"androidversion", "1.0.0"}, {"androidurl", base + "/app/believe.apk"},
                {"androidcontent", "当前已是最新版本"}, {"regprotocol1", h5 + "agreement"}, {"privacyprotocol", h5 + "privacy"},
                {"h5config", "[]"}, {"isstartlogo", "1"}, {"tcpmaxidletime", "300"}, {"ue_has_nosecret", "0"},
                {"rechargeable_code", h5 + "recharge"}, {"inviteurl", h5 + "invite"}, {"publiccode", "believe_service"},
                {"chargerate", "1"}, {"isneedregcode", "0"}, {"bindueurl", h5 + "bindue"},
                {"receiveratetip", "对方发给你的每条消息按倍率计费"}, {"receiveratetip1", "倍率每天只能修改一次"},
                {"receiveratetip2", "修改次日生效"}, {"purseintr", h5 + "purseintr"}, {"mypurse_menu", "[]"},
                {"pursehis_logo", "[]"}, {"pxinmymenu", "[{\"menuname\":\"常用功能\",\"funcs\":[" + menu("通用接收倍率", "tyjsbl")
                        + "," + menu("认证资料", "rzzl") + "," + menu("自动兑换V点", "zddhvd") + "," + menu("关于", "gyxx") + "]}]"}, {"synopsis", "Believe 即时通讯"}, {"startad", "[]"},
                {"auto_recharge_v", "V点不足时自动从商家余额充值\\n每次充值设定的数额"}};
        for (String[] c : plain) config.put(c[0], c[1]);
        for (String[] c : coded) config.put(c[0], b64(c[1]));

        publics.add(row("id", "believe_service", "name", "Believe 助手", "introduction", "官方服务号", "portrait", ""));
        String[] rs = {"色情低俗", "广告骚扰", "政治敏感", "欺诈骗钱", "其他"};
        for (int i = 0; i < rs.length; i++) reasons.add(row("id", i + 1, "reasonname", rs[i]));

        // emoticons: packs are zips of flat images (with an image_fengmian cover), singles are one gif
        String[][] emo = {{"pack", "开心果", "0"}, {"pack", "萌宠日常", "1.5"}, {"single", "点赞", "0"},
                {"single", "鼓掌", "0.5"}, {"single", "晚安", "1"}};
        int color = 0x3366CC;
        for (String[] e : emo) {
            int id = id();
            List<String[]> urls = new ArrayList<>();
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            byte[] download;
            try {
                if (e[0].equals("pack")) {
                    try (ZipOutputStream z = new ZipOutputStream(zip)) {
                        for (int i = 0; i < 5; i++) {
                            byte[] png = png(color + i * 0x101010), gif = gif(color + i * 0x101010);
                            urls.add(new String[]{file("png", png), file("gif", gif)});
                            z.putNextEntry(new ZipEntry(i == 0 ? "image_fengmian.png" : "image_" + i + ".gif"));
                            z.write(i == 0 ? png : gif);
                            z.closeEntry();
                        }
                    }
                    download = zip.toByteArray();
                } else {
                    download = gif(color);
                    urls.add(new String[]{file("png", png(color)), file("gif", download)});
                }
            } catch (java.io.IOException x) {
                throw new IllegalStateException(x);
            }
            color += 0x203010;
            emoImages.put(id, urls);
            emoDownloads.put(id, download);
            emoticons.add(row("id", id, "pack", e[0].equals("pack"), "name", e[1], "intr", e[1] + (e[0].equals("pack") ? "表情包" : "表情"),
                    "author", "Believe", "url", urls.get(0)[0], "price", e[2], "filesize", String.valueOf(download.length), "sales", 0));
        }

        // expert directory: categories, two experts with knowledge items and a video
        String[][] cats = {{"心理咨询", "情感,职场"}, {"法律服务", "合同,婚姻"}, {"健康养生", "营养,运动"}};
        for (String[] c : cats) {
            List<Map<String, Object>> sub = new ArrayList<>();
            for (String s : c[1].split(",")) sub.add(row("id", id(), "name", s));
            classes.add(row("id", id(), "name", c[0], "pic", file("png", png(0x44AA88)), "list", sub));
        }
        String[][] ds = {{"李明", "心理咨询师", "明心工作室", "情感", "倾听你的故事"}, {"王芳", "执业律师", "正和律师事务所", "合同", "专业解答法律问题"}};
        for (int i = 0; i < ds.length; i++) {
            User u = newUser("", b64(Long.toHexString(rnd.nextLong())));
            u.nickname = ds[i][0];
            u.personalsign = ds[i][4];
            u.pic = file("png", png(0x8866AA + i * 0x2222));
            @SuppressWarnings("unchecked")
            Map<String, Object> sub = ((List<Map<String, Object>>) classes.get(i).get("list")).get(0);
            darens.put(u.nodeid, row("nodeid", u.nodeid, "name", ds[i][0], "position", ds[i][1], "company", ds[i][2],
                    "majors", new ArrayList<>(Arrays.asList(ds[i][3], (String) classes.get(i).get("name"))),
                    "classid", classes.get(i).get("id"), "subid", sub.get("id"), "autograph", ds[i][4],
                    "greetings", "你好，我是" + ds[i][0], "rate", "1", "selfintroduction", ds[i][0] + "，" + ds[i][1] + "，" + ds[i][4]));
            knowledge.add(row("id", id(), "nodeid", u.nodeid, "title", ds[i][3] + "入门", "price", "0", "paytype", 0, "num", 0,
                    "clickurl", h5 + "knowledge"));
            knowledge.add(row("id", id(), "nodeid", u.nodeid, "title", ds[i][3] + "进阶", "price", "2", "paytype", 1, "num", 0,
                    "clickurl", h5 + "knowledge"));
            videos.add(row("id", id(), "nodeid", u.nodeid, "url", base + "/h5/video.mp4", "imageurl", u.pic, "duration", 30));
        }

        String[][] gs = {{"鲜花", "1"}, {"掌声", "5"}, {"火箭", "100"}};
        for (int i = 0; i < gs.length; i++)
            gifts.add(row("giftid", i + 1, "typeid", 1, "giftname", gs[i][0], "giftintr", gs[i][0], "giftpic",
                    file("png", png(0xEE6644 + i * 0x1111)), "price", Integer.parseInt(gs[i][1]), "hot", i == 2 ? 1 : 0));
        int[][] sp = {{10, 1}, {60, 5}, {130, 10}};
        for (int[] s : sp) dspecs.add(row("specid", String.valueOf(id()), "damount", s[0], "purseamount", String.valueOf(s[1])));
        loadPlaces();
    }

    /** One entry of the me tab's menu (config pxinmymenu): a native screen by its key. */
    private static String menu(String name, String key) {
        return "{\"chName\":\"" + name + "\",\"funName\":\"" + key + "\",\"isDisplay\":\"true\",\"logo\":\"\",\"url\":\"\"}";
    }

    /** Province/city/district names from the app's assets/province.json when it is at hand (ids otherwise). */
    private void loadPlaces() {
        File f = new File(System.getProperty("stubs.server.provinces", "src/main/assets/province.json"));
        if (!f.isFile()) return;
        try {
            JsonArray ps = gson.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), JsonArray.class);
            for (JsonElement p : ps) {
                places.put("p" + p.getAsJsonObject().get("id").getAsString(), p.getAsJsonObject().get("name").getAsString());
                if (!p.getAsJsonObject().has("cityList")) continue;
                for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cityList")) {
                    places.put("c" + c.getAsJsonObject().get("id").getAsString(), c.getAsJsonObject().get("name").getAsString());
                    if (!c.getAsJsonObject().has("cityList")) continue;
                    for (JsonElement d : c.getAsJsonObject().getAsJsonArray("cityList"))
                        places.put("r" + d.getAsJsonObject().get("id").getAsString(), d.getAsJsonObject().get("name").getAsString());
                }
            }
        } catch (Exception ignored) {
            // an unreadable file leaves the names as ids
        }
    }

    String place(String kind, Object id) {
        String n = places.get(kind + id);
        return n != null ? n : (kind.equals("p") ? "省" : kind.equals("c") ? "市" : "区") + id;
    }
}
