// Stands in for the app's server (its HTTP side): every POST endpoint the app calls (backend.md section 2), each
// answering {result, message, data} from the Store, plus the GETs: uploaded files, the emoticon download and the
// placeholder H5 pages, each also as an offline package (<name>.zip). Bodies are the JSON the app's
// CommonParamInterceptor sends (string values, caller = nodeid).
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import stubs.server.Store.Group;
import stubs.server.Store.Purse;
import stubs.server.Store.User;

import static stubs.server.Store.money;
import static stubs.server.Store.now;
import static stubs.server.Store.row;

final class Api implements HttpHandler {

    /** A refusal: answered as {result: code, message}. */
    static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object data;

        Fail(int code, String message, Object data) {
            super(message, null, false, false);
            this.code = code;
            this.data = data;
        }
    }

    interface H {
        Object run(Req r) throws Fail;
    }

    /** One request body; the caller is the user named by its nodeid. */
    final class Req {
        final JsonObject b;

        Req(JsonObject b) {
            this.b = b;
        }

        String s(String k) {
            JsonElement e = b.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        int i(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        BigDecimal dec(String k) throws Fail {
            try {
                BigDecimal d = new BigDecimal(s(k));
                if (d.signum() <= 0) throw new NumberFormatException();
                return d;
            } catch (NumberFormatException e) {
                throw fail(0, "金额不正确");
            }
        }

        User me() throws Fail {
            User u = st.user(s("nodeid"));
            if (u == null) throw fail(-1, "请先登录");
            return u;
        }

        List<Object> page(List<?> all, String index, String size) {
            int p = Math.max(1, i(index)), n = i(size) <= 0 ? 20 : i(size);
            List<Object> out = new ArrayList<>();
            for (int k = (p - 1) * n; k < all.size() && k < p * n; k++) out.add(all.get(k));
            return out;
        }
    }

    private final Store st;
    private final Map<String, H> routes = new HashMap<>();

    Api(Store st) {
        this.st = st;
        sys();
        user();
        chat();
        daren();
        emoticon();
        circle();
        purse();
        address();
        auth();
        thirdPay();
        live();
    }

    private void on(String path, H h) {
        routes.put(path, h);
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = row("result", 1, "message", "成功");
        if (data != null) m.put("data", data);
        return m;
    }

    static Fail fail(int code, String message) {
        return new Fail(code, message, null);
    }

    // ---------------------------------------------------------------- transport

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET")) {
                get(ex, path);
                return;
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            String text = buf.toString("UTF-8");
            JsonObject body = text.trim().startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            H h = routes.get(path.replaceFirst("^/+", "/"));
            if (h == null) {
                send(ex, 404, "application/json", st.gson.toJson(row("result", 0, "message", "接口不存在")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object out;
            synchronized (st) {
                try {
                    out = h.run(new Req(body));
                } catch (Fail f) {
                    Map<String, Object> m = row("result", f.code, "message", f.getMessage());
                    if (f.data != null) m.put("data", f.data);
                    out = m;
                }
            }
            send(ex, 200, "application/json; charset=utf-8", st.gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private void get(HttpExchange ex, String path) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null)
            for (String kv : raw.split("&")) {
                int e = kv.indexOf('=');
                if (e > 0) q.put(kv.substring(0, e), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
            }
        byte[] body = null;
        String type = "application/octet-stream";
        synchronized (st) {
            if (path.startsWith("/files/")) {
                String name = path.substring(7);
                body = st.files.get(name);
                String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
                type = ext.equals("mp4") ? "video/mp4" : ext.equals("jpg") ? "image/jpeg" : "image/" + ext;
            } else if (path.equals("/Home/DownloadEmoticon")) {
                Map<String, Object> e = emoticon(q.get("id"));
                if (e != null && (free(e) || st.owned.contains(e.get("id") + "/" + q.get("nodeid")))) {
                    body = st.emoDownloads.get(e.get("id"));
                    type = Boolean.TRUE.equals(e.get("pack")) ? "application/zip" : "image/gif";
                }
            } else if (path.startsWith("/h5/") && !path.endsWith(".mp4")) {
                String name = path.substring(4).replaceFirst("\\.zip$", "");
                body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                        + "</title></head><body><h3>" + name + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
                if (path.endsWith(".zip")) {   // the page's offline package (h5config Downurl): <name>/index.html
                    ByteArrayOutputStream zip = new ByteArrayOutputStream();
                    try (ZipOutputStream z = new ZipOutputStream(zip)) {
                        z.putNextEntry(new ZipEntry(name + "/index.html"));
                        z.write(body);
                    }
                    body = zip.toByteArray();
                    type = "application/zip";
                }
            }
        }
        if (body == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, body);
    }

    // ---------------------------------------------------------------- Sys, back office

    private void sys() {
        on("/api/Sys/GetConfig", r -> ok(st.config));
        on("/api/Sys/SendSms", r -> {
            String phone = r.s("mobileno");
            if (phone.isEmpty()) throw fail(0, "请输入手机号");
            if (r.i("btypeid") == 1 && st.find(phone) == null) throw fail(0, "该手机号未注册");
            st.newCode(phone, r.i("btypeid"));
            return row("result", 1, "message", "验证码已发送");
        });
        on("/api/Sys/CheckVerificationCode", r -> {
            Map<String, String[]> kept = new HashMap<>(st.sms);   // a check leaves the code to the step it guards
            if (!st.checkCode(r.s("code"), 0, r.s("mobileno"))) throw fail(0, "验证码错误或已过期");
            st.sms.putAll(kept);
            return ok(null);
        });
        on("/api/Sys/GetTCPServerConfig", r -> {
            List<String> ips = new ArrayList<>();
            ips.add(st.tcp.host + ":" + st.tcp.port);
            return ok(row("ips", ips, "keepaliveinterval", 20));
        });
        on("/api/Sys/UploadFile", r -> {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(r.s("content"));
            } catch (IllegalArgumentException e) {
                throw fail(0, "文件内容不正确");
            }
            if (bytes.length == 0) throw fail(0, "文件为空");
            String ext = r.s("typeid").replaceAll("[^A-Za-z0-9]", "").toLowerCase();
            String url = st.file(ext.isEmpty() ? "bin" : ext, bytes);
            Map<String, Object> data = row("fullurl", url);
            if (r.i("imageactiontype") == 1) {
                // the stand-in "OCR" reads the name and number from the picture's PNG text chunks, if it carries them
                Map<String, String> t = pngText(bytes);
                data.put("identcard", row("name", t.getOrDefault("name", ""), "id_card_number", t.getOrDefault("id_card_number", "")));
            }
            return ok(data);
        });
        on("/admin/Credit", r -> {
            User u = st.find(r.s("nodecode").isEmpty() ? r.s("nodeid") : r.s("nodecode"));
            if (u == null) throw fail(0, "用户不存在");
            return ok(money(st.change(u.nodeid, r.i("pursetype"), r.i("subid"), r.dec("amount"), 9, "后台充值")));
        });
    }

    /** tEXt chunks of a PNG (keyword -> text); empty for other formats. */
    static Map<String, String> pngText(byte[] b) {
        Map<String, String> out = new HashMap<>();
        if (b.length < 8 || (b[1] != 'P' || b[2] != 'N' || b[3] != 'G')) return out;
        for (int p = 8; p + 8 <= b.length; ) {
            int len = ((b[p] & 0xFF) << 24) | ((b[p + 1] & 0xFF) << 16) | ((b[p + 2] & 0xFF) << 8) | (b[p + 3] & 0xFF);
            String type = new String(b, p + 4, 4, StandardCharsets.ISO_8859_1);
            if (len < 0 || p + 8 + len > b.length) break;
            if (type.equals("tEXt")) {
                String s = new String(b, p + 8, len, StandardCharsets.UTF_8);
                int z = s.indexOf('\0');
                if (z > 0) out.put(s.substring(0, z), s.substring(z + 1));
            }
            p += 12 + len;
        }
        return out;
    }

    // ---------------------------------------------------------------- User, NoSecret, FbAp

    private void checkInvite(String code) throws Fail {
        if (code.isEmpty()) {
            if ("MQ==".equals(st.config.get("isneedregcode"))) throw fail(0, "请输入邀请码");
        } else if (st.find(code) == null) throw fail(0, "邀请码无效");
    }

    private boolean registered(String phone) {
        for (User u : st.users.values()) if (!phone.isEmpty() && phone.equals(u.mobileno)) return true;
        return false;
    }

    private void payPwd(User u, String pwd) throws Fail {
        if (u.paypwd == null) throw fail(0, "请先设置支付密码");
        if (!u.paypwd.equals(pwd)) throw fail(0, "支付密码错误");
    }

    private void user() {
        on("/api/User/UserLogin", r -> {
            String code = r.s("nodecode"), pwd = r.s("pwd");
            User u;
            if (r.i("logintype") == 4) {
                Integer id = st.opens.get("4/" + code);
                if (code.isEmpty() || id == null) throw fail(0, "该账号尚未绑定");
                u = st.users.get(id);
            } else {
                u = st.find(code);
                if (u == null || u.mobileno.isEmpty()) throw fail(0, "用户不存在");
                if (!(pwd.equals(u.pwd) && !pwd.isEmpty()) && !st.checkCode(pwd, 1, code, u.mobileno))
                    throw fail(0, "密码错误");
            }
            u.token = u.nodeid + "|" + Long.toHexString(st.rnd.nextLong()) + Long.toHexString(st.rnd.nextLong());   // the IM user is the node
            u.gtclientid = r.s("gtclientid");
            return ok(st.loginInfo(u));
        });
        on("/api/User/Reg", r -> {
            String phone = r.s("mobileno");
            if (phone.isEmpty()) throw fail(0, "请输入手机号");
            if (registered(phone)) throw fail(0, "该手机号已注册");
            checkInvite(r.s("invitationcode"));
            if (!st.checkCode(r.s("smscode"), 2, phone) && !st.checkCode(r.s("smscode"), 0, phone)) throw fail(0, "验证码错误或已过期");
            if (r.s("pwd").isEmpty()) throw fail(0, "请输入密码");
            User u = st.newUser(phone, r.s("pwd"));
            st.mail(u.nodeid, 1, "欢迎加入", "你的账号是 " + u.nodecode);
            return ok(row("nodeid", u.nodeid, "nodecode", u.nodecode));
        });
        on("/api/User/RegValidateMobile", r -> {
            String phone = r.s("mobileno");
            if (phone.isEmpty()) throw fail(0, "请输入手机号");
            if (registered(phone)) throw fail(0, "该手机号已注册");
            checkInvite(r.s("invitationcode"));
            st.newCode(phone, 2);
            return row("result", 1, "message", "验证码已发送");
        });
        on("/api/User/GetIsAgree", r -> {
            if (!r.me().agreed) throw fail(-2, "用户协议已更新");
            return ok(null);
        });
        on("/api/User/SetAgreeAgreement", r -> {
            r.me().agreed = true;
            return ok(null);
        });
        on("/api/User/GetMy", r -> ok(st.loginInfo(r.me())));
        on("/api/User/Sign", r -> {
            User u = r.me();
            locate(u, r);
            u.signDay = Store.today();
            return ok(st.loginInfo(u));
        });
        on("/api/User/EditMobileno", r -> {
            User u = r.me();
            String np = r.s("newmobileno");
            if (!r.s("oldmobileno").equals(u.mobileno)) throw fail(0, "原手机号不正确");
            if (np.isEmpty() || registered(np)) throw fail(0, "新手机号不可用");
            if (!st.checkCode(r.s("oldsmscode"), 0, u.mobileno) || !st.checkCode(r.s("newsmscode"), 0, np))
                throw fail(0, "验证码错误或已过期");
            u.mobileno = np;
            return ok(null);
        });
        on("/api/User/EditUserInfo", r -> {
            User u = r.me();
            if (r.i("type") != 3 || r.s("info").isEmpty()) throw fail(0, "不支持的修改");
            u.pic = r.s("info");
            return ok(null);
        });
        on("/api/User/CreateUserOpen", r -> {
            User u = r.me();
            String key = r.i("opentype") + "/" + r.s("openid");
            Integer other = st.opens.get(key);
            if (r.s("openid").isEmpty()) throw fail(0, "账号不正确");
            if (other != null && other != u.nodeid) throw fail(0, "该账号已绑定其他用户");
            st.opens.entrySet().removeIf(e -> e.getValue() == u.nodeid && e.getKey().startsWith(r.i("opentype") + "/"));
            st.opens.put(key, u.nodeid);
            return row("result", 1, "message", "绑定成功");
        });
        on("/api/User/DeleteUserOpen", r -> {
            User u = r.me();
            if (!st.opens.entrySet().removeIf(e -> e.getValue() == u.nodeid && e.getKey().startsWith(r.i("opentype") + "/")))
                throw fail(0, "尚未绑定");
            return row("result", 1, "message", "已解除绑定");
        });
        on("/api/User/GetUserOpens", r -> {
            User u = r.me();
            List<Object> l = new ArrayList<>();
            st.opens.forEach((k, v) -> {
                if (v == u.nodeid) l.add(row("opentype", Integer.parseInt(k.split("/")[0]), "openid", k.substring(k.indexOf('/') + 1)));
            });
            return ok(l);
        });
        on("/api/User/GetYGPCNUEUserInfo", r -> {
            User u = r.s("nodecode").isEmpty() ? r.me() : st.find(r.s("nodecode"));
            if (u == null) throw fail(0, "用户不存在");
            for (Map.Entry<String, Integer> e : st.opens.entrySet())
                if (e.getValue() == u.nodeid && e.getKey().startsWith(r.i("typeid") + "/"))
                    return ok(row("nodecode", e.getKey().substring(e.getKey().indexOf('/') + 1)));
            throw fail(-5, "尚未绑定");
        });
        on("/api/User/IsReg", r -> {
            List<Object> l = new ArrayList<>();
            for (String p : r.s("mobilenos").split(",")) {
                if (p.trim().isEmpty()) continue;
                User u = registeredUser(p.trim());
                l.add(row("mobileno", p.trim(), "isreg", u == null ? 0 : 1, "nodeid", u == null ? 0 : u.nodeid, "nodecode", u == null ? "" : u.nodecode));
            }
            return ok(l);
        });
        on("/api/User/InviteReg", r -> {
            r.me();
            int n = 0;
            for (String p : r.s("mobilenos").split(",")) if (!p.trim().isEmpty() && registeredUser(p.trim()) == null) n++;
            if (n == 0) throw fail(0, "没有需要邀请的号码");
            return row("result", 1, "message", "已邀请 " + n + " 人");
        });
        on("/api/User/ChangePwd", r -> {
            User u = r.me();
            if (r.s("newpwd").isEmpty()) throw fail(0, "请输入新密码");
            if (r.i("type") == 2) {
                if (u.paypwd != null && !u.paypwd.equals(r.s("oldpwd"))) throw fail(0, "原密码错误");
                u.paypwd = r.s("newpwd");
            } else {
                if (!u.pwd.equals(r.s("oldpwd"))) throw fail(0, "原密码错误");
                u.pwd = r.s("newpwd");
            }
            return row("result", 1, "message", "修改成功");
        });
        on("/api/User/ForgetPwd", r -> {
            User u = registeredUser(r.s("mobileno"));
            if (u == null) throw fail(0, "用户不存在");
            if (!st.checkCode(r.s("smscode"), 0, r.s("mobileno"), u.mobileno)) throw fail(0, "验证码错误或已过期");
            if (r.s("newpwd").isEmpty()) throw fail(0, "请输入新密码");
            if (r.i("type") == 2) u.paypwd = r.s("newpwd");
            else u.pwd = r.s("newpwd");
            return ok(null);
        });
        on("/api/User/UpdateUserNickAndSign", r -> {
            User u = r.me();
            if (!r.s("nickname").isEmpty()) u.nickname = r.s("nickname");
            u.personalsign = r.s("personalsign");
            return row("result", 1, "message", "修改成功");
        });
        on("/api/User/GetAutoChargeAmountV", r -> ok(row("amount", money(r.me().autoAmount))));
        on("/api/User/SetAutoChargeVPoint", r -> {
            User u = r.me();
            payPwd(u, r.s("paypwd"));
            BigDecimal a = r.s("amount").equals("0") ? BigDecimal.ZERO : r.dec("amount");
            u.autoAmount = a;
            return row("result", 1, "message", "设置成功");
        });
        on("/api/User/AutoChargeVPoint", r -> {
            User u = r.me();
            if (u.autoAmount.signum() <= 0) throw fail(0, "未开启自动充值");
            if (st.balance(u.nodeid, 4, 0).compareTo(u.autoAmount) < 0) throw fail(-100, "商家余额不足");
            chargeV(u, 4, 0, u.autoAmount, "自动充值");
            return row("result", 1, "message", "已自动充值 " + money(u.autoAmount) + " V点");
        });
        on("/api/User/CreateFeedback", r -> {
            User u = r.me();
            if (r.s("message").isEmpty()) throw fail(0, "请输入反馈内容");
            st.feedback.add(row("nodeid", u.nodeid, "title", r.s("title"), "message", r.s("message"), "imageurl", r.s("imageurl"),
                    "mobile", r.s("mobile"), "version", r.s("version"), "createtime", now()));
            return row("result", 1, "message", "感谢你的反馈");
        });
        on("/api/User/GetMails", r -> {
            User u = r.me();
            List<Object> l = new ArrayList<>();
            for (int k = st.mails.size() - 1; k >= 0; k--) {
                Map<String, Object> m = st.mails.get(k);
                if (m.get("nodeid").equals(u.nodeid) && !Boolean.TRUE.equals(m.get("deleted")) && (r.i("typeid") == 0 || m.get("typeid").equals(r.i("typeid"))))
                    l.add(row("hisid", m.get("hisid"), "title", m.get("title"), "content", m.get("content"), "createtime", m.get("createtime"),
                            "status", m.get("status"), "clickurl", m.get("clickurl")));
            }
            return ok(r.page(l, "pagenum", "pagesize"));
        });
        on("/api/User/IsMails", r -> {
            if (((Integer) st.loginInfo(r.me()).get("newmailnum")) == 0) throw fail(0, "没有新消息");
            return ok(null);
        });
        on("/api/User/ReadMail", r -> {
            mailOf(r).put("status", 1);
            return ok(null);
        });
        on("/api/User/DeleteMail", r -> {
            mailOf(r).put("deleted", true);
            return ok(null);
        });
        on("/api/User/SetIsSysNotice", r -> {
            r.me().issysnotice = r.i("isopen") == 1 ? 1 : 0;
            return row("result", 1, "message", "设置成功");
        });
        on("/api/User/SetIsNoticeDetail", r -> {
            r.me().isnoticedetail = r.i("isopen") == 1 ? 1 : 0;
            return row("result", 1, "message", "设置成功");
        });
        on("/api/User/SetIsValidFriend", r -> {
            r.me().isvalidfriend = r.i("isvalid") == 1 ? 1 : 0;
            return row("result", 1, "message", "设置成功");
        });
        on("/api/NoSecret/GetOpenStatus", r -> {
            if (!r.me().nosecret) throw fail(0, "未开启免密支付");
            return ok(null);
        });
        on("/api/NoSecret/Close", r -> {
            r.me().nosecret = false;
            return ok(null);
        });
        on("/api/FbAp/GetFbapIcon", r -> ok(row()));
    }

    private User registeredUser(String phone) {
        User u = st.find(phone);
        return u == null || u.mobileno.isEmpty() || !(phone.equals(u.mobileno) || u.mobileno.endsWith(phone)) ? null : u;
    }

    private Map<String, Object> mailOf(Req r) throws Fail {
        User u = r.me();
        for (Map<String, Object> m : st.mails)
            if (m.get("hisid").equals(r.i("hisid")) && m.get("nodeid").equals(u.nodeid) && !Boolean.TRUE.equals(m.get("deleted"))) return m;
        throw fail(0, "消息不存在");
    }

    /** Business (or UV) balance to V points at the configured charge rate. */
    private void chargeV(User u, int type, int subid, BigDecimal amount, String remark) {
        BigDecimal rate = new BigDecimal(new String(Base64.getDecoder().decode(st.config.get("chargerate")), StandardCharsets.UTF_8));
        st.change(u.nodeid, type, subid, amount.negate(), 2, remark);
        st.change(u.nodeid, -1, 0, amount.multiply(rate), 7, remark);
        st.mail(u.nodeid, 2, remark, "V点增加 " + money(amount.multiply(rate)));
    }

    private static void locate(User u, Req r) {
        try {
            u.lng = Double.parseDouble(r.s("longitude"));
            u.lat = Double.parseDouble(r.s("latitude"));
        } catch (NumberFormatException ignored) {
            // no position given
        }
    }

    // ---------------------------------------------------------------- Chat: friends, groups, nearby

    private User other(Req r, String key) throws Fail {
        User u = st.find(r.s(key));
        if (u == null || u.mobileno.isEmpty() && !st.darens.containsKey(u.nodeid)) throw fail(0, "用户不存在");
        return u;
    }

    private Map<String, Object> groupInfo(Group g) {
        User c = st.users.get(g.creator);
        Map<String, Object> m = new LinkedHashMap<>();
        String[] kv = {"id", "" + g.id, "groupname", g.name, "descript", g.descript, "creater", "" + g.creator,
                "createtime", g.createtime, "groupstate", g.dismissed ? "0" : "1", "personcount", "" + g.members.size(),
                "grouptype", "1", "dismisstime", "", "createnodecode", c.nodecode, "createnodename", Store.name(c),
                "grouppic", g.pic, "groupcode", "" + g.id, "auditstate", "1", "authstate", "0", "grouppicfull", g.pic};
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private Group group(Req r, boolean owner) throws Fail {
        User u = r.me();
        Group g = st.groups.get(r.i("groupid"));
        if (g == null || g.dismissed) throw fail(0, "群不存在");
        if (!g.members.containsKey(u.nodeid)) throw fail(0, "你不是群成员");
        if (owner && g.creator != u.nodeid) throw fail(0, "只有群主可以操作");
        return g;
    }

    private String picture(String pic) throws Fail {
        if (pic.isEmpty() || pic.startsWith("http")) return pic;
        try {
            byte[] b = Base64.getMimeDecoder().decode(pic.replaceFirst("^data:[^,]*,", ""));
            return st.file(b.length > 3 && b[1] == 'P' ? "png" : b.length > 3 && b[0] == 'G' ? "gif" : "jpg", b);
        } catch (IllegalArgumentException e) {
            throw fail(0, "图片格式不正确");
        }
    }

    private void chat() {
        on("/api/Chat/Login", r -> {
            r.me().gtclientid = r.s("gtclientid");
            return ok(null);
        });
        on("/api/Chat/MyFriend", r -> {
            User u = r.me();
            List<Object> l = new ArrayList<>();
            for (Integer f : st.friends.getOrDefault(u.nodeid, new HashMap<>()).keySet()) l.add(st.userInfo(st.users.get(f), u.nodeid));
            return ok(l);
        });
        on("/api/Chat/MyGroup", r -> {
            User u = r.me();
            List<Object> l = new ArrayList<>();
            for (Group g : st.groups.values()) if (!g.dismissed && g.members.containsKey(u.nodeid)) l.add(groupInfo(g));
            return ok(l);
        });
        on("/api/Chat/QueryUserInfo", r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (String id : r.s("userids").split(",")) {
                User u = st.find(id.trim());
                if (u != null) l.add(st.userInfo(u, me.nodeid));
            }
            if (l.isEmpty()) throw new Fail(0, "用户不存在", l);
            return ok(l);
        });
        on("/api/Chat/QueryFriend", r -> {
            User me = r.me();
            String k = r.s("key");
            List<Object> l = new ArrayList<>();
            for (User u : st.users.values())
                if (u != me && !k.isEmpty() && (k.equals(u.nodecode) || k.equals(u.mobileno) || u.nickname.contains(k)))
                    l.add(st.userInfo(u, me.nodeid));
            return ok(r.page(l, "pageindex", "pagesize"));
        });
        on("/api/Chat/QueryGroup", r -> {
            r.me();
            String k = r.s("key");
            List<Object> l = new ArrayList<>();
            for (Group g : st.groups.values())
                if (!g.dismissed && !k.isEmpty() && (g.name.contains(k) || k.equals("" + g.id))) l.add(groupInfo(g));
            return ok(row("item", r.page(l, "pageindex", "pagesize")));
        });
        on("/api/Chat/QueryPublic", r -> {
            String k = r.s("key");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> p : st.publics)
                if (((String) p.get("name")).contains(k) || p.get("id").equals(k)) l.add(p);
            return ok(l);
        });
        on("/api/Chat/QueryGroupUser", r -> {
            User me = r.me();
            Group g = st.groups.get(r.i("groupid"));
            if (g == null || g.dismissed) throw fail(0, "群不存在");
            List<Object> l = new ArrayList<>();
            for (Integer m : g.members.keySet()) l.add(st.userInfo(st.users.get(m), me.nodeid));
            return ok(row("item", r.page(l, "pageindex", "pagesize")));
        });
        on("/api/Chat/AddFriend", r -> {
            User me = r.me(), t = other(r, "usercode");
            if (t == me) throw fail(0, "不能添加自己");
            if (st.isFriend(me.nodeid, t.nodeid)) throw fail(0, "对方已是你的好友");
            if (t.isvalidfriend == 0 || st.friendRequests.containsKey(t.nodeid + "/" + me.nodeid)) {
                st.befriend(me.nodeid, t.nodeid);
                st.notice(me.nodeid, "respfriendpass", t.nodeid, Store.name(t) + "已成为你的好友", st.pushModel(t));
                st.notice(t.nodeid, "respfriendpass", me.nodeid, Store.name(me) + "已成为你的好友", st.pushModel(me));
                return row("result", 2, "message", "已添加为好友", "data", st.userInfo(t, me.nodeid));
            }
            st.friendRequests.put(me.nodeid + "/" + t.nodeid, r.s("remarks"));
            String msg = r.s("remarks").isEmpty() ? Store.name(me) + "请求添加你为好友" : r.s("remarks");
            st.notice(t.nodeid, "addfriend", me.nodeid, msg, st.pushModel(me));
            return row("result", 1, "message", "好友请求已发送");
        });
        on("/api/Chat/AddFriendConfirm", r -> {
            User me = r.me(), t = other(r, "usercode");
            if (st.friendRequests.remove(t.nodeid + "/" + me.nodeid) == null) {
                if (st.isFriend(me.nodeid, t.nodeid)) return ok(st.userInfo(t, me.nodeid));
                throw fail(0, "没有该好友请求");
            }
            if (r.i("status") != 1) {
                st.notice(t.nodeid, "respfriendrefuse", me.nodeid, Store.name(me) + "拒绝了你的好友请求", st.pushModel(me));
                return row("result", 1, "message", "已拒绝");
            }
            st.befriend(me.nodeid, t.nodeid);
            st.notice(t.nodeid, "respfriendpass", me.nodeid, Store.name(me) + "已通过你的好友请求", st.pushModel(me));
            return ok(st.userInfo(t, me.nodeid));
        });
        on("/api/Chat/DeleteFriend", r -> {
            User me = r.me(), t = other(r, "usercode");
            if (!st.isFriend(me.nodeid, t.nodeid)) throw fail(0, "对方不是你的好友");
            st.friends.get(me.nodeid).remove(t.nodeid);
            st.friends.get(t.nodeid).remove(me.nodeid);
            st.notice(t.nodeid, "deletefriend", me.nodeid, Store.name(me) + "已将你删除", st.pushModel(me));
            return row("result", 1, "message", "已删除");
        });
        on("/api/Chat/UpdateMyFriendInfo", r -> {
            User me = r.me(), t = other(r, "usercode");
            if (!st.isFriend(me.nodeid, t.nodeid)) throw fail(0, "对方不是你的好友");
            if (r.i("paramtype") != 1) throw fail(0, "不支持的修改");
            st.friends.get(me.nodeid).put(t.nodeid, r.s("paramvalue"));
            return row("result", 1, "message", "修改成功");
        });
        on("/api/Chat/CreateGroup", r -> {
            User me = r.me();
            if (r.s("groupname").isEmpty()) throw fail(0, "请输入群名称");
            Group g = new Group();
            g.id = st.id();
            g.creator = me.nodeid;
            g.name = r.s("groupname");
            g.descript = r.s("descript");
            g.pic = picture(r.s("grouppic"));
            g.createtime = now();
            g.members.put(me.nodeid, now());
            st.groups.put(g.id, g);
            return ok(groupInfo(g));
        });
        on("/api/Chat/UpdateGroup", r -> {
            Group g = group(r, true);
            if (!r.s("groupname").isEmpty()) g.name = r.s("groupname");
            g.descript = r.s("descript");
            if (!r.s("grouppic").isEmpty()) g.pic = picture(r.s("grouppic"));
            return ok(groupInfo(g));
        });
        on("/api/Chat/DismissGroup", r -> {
            Group g = group(r, true);
            g.dismissed = true;
            for (Integer m : g.members.keySet())
                if (m != g.creator) st.notice(m, "dismissgroup", g.creator, "群" + g.name + "已解散", st.groupExtra(g));
            return row("result", 1, "message", "群已解散");
        });
        on("/api/Chat/QuitGroup", r -> {
            Group g = group(r, false);
            User me = r.me();
            if (g.creator == me.nodeid) throw fail(0, "群主不能退群，请解散该群");
            g.members.remove(me.nodeid);
            st.notice(g.creator, "quitgroup", me.nodeid, Store.name(me) + "退出了群" + g.name, st.groupExtra(g));
            return row("result", 1, "message", "已退出");
        });
        on("/api/Chat/JoinGroupInvitation", r -> {
            Group g = group(r, false);
            User me = r.me();
            int n = 0;
            for (String id : r.s("userids").split(",")) {
                User u = st.find(id.trim());
                if (u == null || g.members.containsKey(u.nodeid)) continue;
                g.members.put(u.nodeid, now());
                st.notice(u.nodeid, "invitationgroup", me.nodeid, Store.name(me) + "邀请你加入群" + g.name, st.groupExtra(g));
                n++;
            }
            if (n == 0) throw fail(0, "没有可邀请的用户");
            return row("result", 1, "message", "已邀请 " + n + " 人入群");
        });
        on("/api/Chat/JoinGroupConfirm", r -> {
            Group g = group(r, true);
            User u = st.find(r.s("usercode"));
            if (u == null) throw fail(0, "用户不存在");
            if (r.i("status") == 1) {
                g.members.put(u.nodeid, now());
                st.notice(u.nodeid, "respgrouppass", g.creator, "你已加入群" + g.name, st.groupExtra(g));
            } else {
                st.notice(u.nodeid, "respgrouprefuse", g.creator, "入群申请被拒绝：" + r.s("remarks"), st.groupExtra(g));
            }
            return ok(null);
        });
        on("/api/Chat/RemoveGroupUser", r -> {
            Group g = group(r, true);
            User u = st.find(r.s("usercode"));
            if (u == null || u.nodeid == g.creator || g.members.remove(u.nodeid) == null) throw fail(0, "该用户不在群中");
            st.notice(u.nodeid, "removegroup", g.creator, "你已被移出群" + g.name, st.groupExtra(g));
            return ok(null);
        });
        on("/api/Chat/BatchRemoveGroupUser", r -> {
            Group g = group(r, true);
            List<Object> l = new ArrayList<>();
            for (String c : r.s("usercodes").split(",")) {
                User u = st.find(c.trim());
                boolean removed = u != null && u.nodeid != g.creator && g.members.remove(u.nodeid) != null;
                if (removed) st.notice(u.nodeid, "removegroup", g.creator, "你已被移出群" + g.name, st.groupExtra(g));
                if (!c.trim().isEmpty()) l.add(row("usercode", c.trim(), "result", removed ? 1 : 0));
            }
            return ok(l);
        });
        on("/api/Chat/GetNearby", r -> {
            User me = r.me();
            locate(me, r);
            if (me.lat == null) throw new Fail(0, "无法获取位置", new ArrayList<>());
            List<Map<String, Object>> l = new ArrayList<>();
            for (User u : st.users.values())
                if (u != me && u.lat != null && distance(me, u) <= 50_000)
                    l.add(row("nodeid", u.nodeid, "nickname", Store.name(u), "photo", u.pic, "distance", distance(me, u)));
            l.sort(Comparator.comparingDouble(m -> (Double) m.get("distance")));
            return ok(l);
        });
        on("/api/Chat/GetYaoyiyao", r -> {
            User me = r.me();
            locate(me, r);
            me.shakeAt = System.currentTimeMillis();
            User best = null;
            for (User u : st.users.values())
                if (u != me && u.lat != null && me.lat != null && me.shakeAt - u.shakeAt < 60_000 && (best == null || distance(me, u) < distance(me, best)))
                    best = u;
            if (best == null) throw fail(0, "暂时没有摇到同时摇一摇的人");
            return ok(row("nodeid", best.nodeid, "nickname", Store.name(best), "photo", best.pic, "distance", distance(me, best)));
        });
    }

    static double distance(User a, User b) {
        double r = Math.toRadians(1), dLat = (b.lat - a.lat) * r, dLng = (b.lng - a.lng) * r;
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(a.lat * r) * Math.cos(b.lat * r) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    // ---------------------------------------------------------------- DaRen (experts)

    private Map<String, Object> darenItem(Map<String, Object> d) {
        User u = st.users.get(d.get("nodeid"));
        return row("nodeid", d.get("nodeid"), "name", d.get("name"), "appphoto", u.pic, "autograph", d.get("autograph"),
                "company", d.get("company"), "greetings", d.get("greetings"), "majors", d.get("majors"), "position", d.get("position"),
                "rate", "" + st.rate(3, "0", "" + u.nodeid));
    }

    private void count(String key) {
        if (!key.isEmpty()) st.searches.merge(key, 1, Integer::sum);
    }

    private List<String> hot(String prefix) {
        List<Map.Entry<String, Integer>> es = new ArrayList<>();
        for (Map.Entry<String, Integer> e : st.searches.entrySet()) if (e.getKey().startsWith(prefix)) es.add(e);
        es.sort((a, b) -> b.getValue() - a.getValue());
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : es) if (out.size() < 10) out.add(e.getKey().substring(prefix.length()));
        return out;
    }

    private Map<String, Object> daren(Req r) throws Fail {
        Map<String, Object> d = st.darens.get(r.i("pnodeid"));
        if (d == null) throw fail(0, "该用户不是达人");
        return d;
    }

    @SuppressWarnings("unchecked")
    private void daren() {
        on("/api/DaRen/GetDefaultDaRens", r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> d : st.darens.values()) l.add(darenItem(d));
            return ok(l);
        });
        on("/api/DaRen/GetDarenHomeInfo", r -> {
            List<Object> cs = new ArrayList<>(), ds = new ArrayList<>();
            for (Map<String, Object> c : st.classes) cs.add(row("id", c.get("id"), "name", c.get("name"), "pic", c.get("pic")));
            for (Map<String, Object> d : st.darens.values()) ds.add(darenItem(d));
            return ok(row("classific", cs, "list", ds));
        });
        on("/api/DaRen/GetHotKeywords", r -> {
            List<String> ks = hot("d:");
            if (ks.isEmpty()) for (Map<String, Object> d : st.darens.values()) ks.addAll((List<String>) d.get("majors"));
            List<Object> l = new ArrayList<>();
            for (String k : ks) l.add(row("keyword", k));
            return ok(l);
        });
        on("/api/DaRen/SearchDaRen", r -> {
            String k = r.s("name");
            if (!k.isEmpty()) count("d:" + k);
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> d : st.darens.values()) {
                boolean inClass = r.i("id") == 0 || d.get("classid").equals(r.i("id")) || d.get("subid").equals(r.i("id"));
                String text = d.get("name") + " " + d.get("majors") + " " + d.get("company") + " " + d.get("position");
                if (inClass && (k.isEmpty() || text.contains(k))) l.add(darenItem(d));
            }
            return ok(r.page(l, "pagenum", "pagesize"));
        });
        on("/api/DaRen/GetClassifications", r -> ok(st.classes));
        on("/api/DaRen/GetClassificas", r -> {
            for (Map<String, Object> c : st.classes) if (c.get("id").equals(r.i("id"))) return ok(c.get("list"));
            return ok(new ArrayList<>());
        });
        on("/api/DaRen/GetDaRenInfoSelf", r -> {
            User me = r.me();
            Map<String, Object> d = daren(r);
            User u = st.users.get(d.get("nodeid"));
            String p = "p/" + u.nodeid + "/";
            List<String> people = new ArrayList<>();
            int praises = 0;
            for (String b : st.browsed) if (b.startsWith(p)) people.add(Store.name(st.users.get(Integer.parseInt(b.substring(p.length())))));
            for (String b : st.praised) if (b.startsWith(p)) praises++;
            List<Object> vs = new ArrayList<>();
            for (Map<String, Object> v : st.videos)
                if (v.get("nodeid").equals(u.nodeid)) vs.add(video(v, me));
            boolean hasKnowledge = false;
            for (Map<String, Object> k : st.knowledge) hasKnowledge |= k.get("nodeid").equals(u.nodeid);
            Map<String, Object> m = darenItem(d);
            m.putAll(row("nodecode", u.nodecode, "phone", u.mobileno, "selfintroduction", d.get("selfintroduction"),
                    "shareurl", st.base + "/h5/daren?id=" + u.nodeid, "voiceaddress", "", "voicebrowsenum", 0, "isvoice", 0,
                    "isknowledge", hasKnowledge ? 1 : 0, "isfriend", st.isFriend(me.nodeid, u.nodeid) ? 1 : 0,
                    "ispraise", st.praised.contains(p + me.nodeid) ? 1 : 0, "isbrowse", st.browsed.contains(p + me.nodeid) ? 1 : 0,
                    "praisenum", praises, "browsenum", people.size(), "browsepeople", people, "pic", new ArrayList<>(),
                    "edu", new ArrayList<>(), "occupation", new ArrayList<>(java.util.Collections.singletonList(
                            row("company", d.get("company"), "position", d.get("position"), "fromtime", "", "endtime", ""))),
                    "videoaddress", vs));
            return ok(m);
        });
        on("/api/DaRen/GetChatDarenInfo", r -> {
            r.me();
            User u = st.user(r.s("pnodeid"));
            if (u == null) throw fail(0, "用户不存在");
            Map<String, Object> d = st.darens.get(u.nodeid);
            return ok(row("isdaren", d == null ? 0 : 1, "nodename", Store.name(u), "appphoto", u.pic,
                    "company", d == null ? "" : d.get("company"), "majors", d == null ? new ArrayList<>() : d.get("majors"),
                    "personalsign", u.personalsign, "position", d == null ? "" : d.get("position"),
                    "protectrate", st.rate(3, "0", "" + u.nodeid), "welcome", d == null ? "" : d.get("greetings")));
        });
        on("/api/DaRen/BrowseOrPraiseSomeOne", r -> {
            User me = r.me();
            daren(r);
            String key = "p/" + r.i("pnodeid") + "/" + me.nodeid;
            if (r.i("typeid") == 2) {
                if (!st.praised.add(key)) throw fail(0, "已经夸赞过了");
            } else st.browsed.add(key);
            return ok(null);
        });
        on("/api/DaRen/BrowseOrPraiseVideo", r -> {
            User me = r.me();
            String key = "v/" + r.i("pinfoid") + "/" + me.nodeid;
            boolean found = false;
            for (Map<String, Object> v : st.videos) found |= v.get("id").equals(r.i("pinfoid"));
            if (!found) throw fail(0, "视频不存在");
            if (r.i("typeid") == 4) {
                if (!st.praised.add(key)) throw fail(0, "已经赞过了");
            } else st.browsed.add(key);
            return ok(null);
        });
        on("/api/DaRen/GetDaRenKnowledgesByOne", r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> k : st.knowledge) if (k.get("nodeid").equals(r.i("pnodeid"))) l.add(knowledge(k, me));
            return ok(r.page(l, "pagenum", "pagesize"));
        });
        on("/api/DaRen/SeeAndBuyDaRenKnowledge", r -> {
            User me = r.me();
            for (Map<String, Object> k : st.knowledge) {
                if (!k.get("id").equals(r.i("id"))) continue;
                if ((Integer) knowledge(k, me).get("isshow") == 0) {
                    if (!st.pay(me.nodeid, -1, (Integer) k.get("nodeid"), -2, new BigDecimal((String) k.get("price")), 5, "知识付费：" + k.get("title")))
                        throw fail(0, "V点余额不足");
                    st.bought.add(k.get("id") + "/" + me.nodeid);
                }
                k.put("num", (Integer) k.get("num") + 1);
                List<Object> l = new ArrayList<>();
                l.add(knowledge(k, me));
                return ok(l);
            }
            throw fail(0, "内容不存在");
        });
    }

    private Map<String, Object> video(Map<String, Object> v, User me) {
        int browse = 0, praise = 0;
        String p = "v/" + v.get("id") + "/";
        for (String b : st.browsed) if (b.startsWith(p)) browse++;
        for (String b : st.praised) if (b.startsWith(p)) praise++;
        return row("id", v.get("id"), "url", v.get("url"), "imageurl", v.get("imageurl"), "duration", v.get("duration"),
                "browsenum", browse, "praisenum", praise, "isbrowse", st.browsed.contains(p + me.nodeid) ? 1 : 0,
                "ispraise", st.praised.contains(p + me.nodeid) ? 1 : 0);
    }

    private Map<String, Object> knowledge(Map<String, Object> k, User me) {
        boolean show = k.get("paytype").equals(0) || k.get("nodeid").equals(me.nodeid) || st.bought.contains(k.get("id") + "/" + me.nodeid);
        return row("id", k.get("id"), "title", k.get("title"), "price", k.get("price"), "paytype", k.get("paytype"),
                "num", k.get("num"), "isshow", show ? 1 : 0, "clickurl", k.get("clickurl"));
    }

    // ---------------------------------------------------------------- Emoticon

    private Map<String, Object> emoticon(String id) {
        for (Map<String, Object> e : st.emoticons) if (String.valueOf(e.get("id")).equals(id)) return e;
        return null;
    }

    private static boolean free(Map<String, Object> e) {
        return new BigDecimal((String) e.get("price")).signum() == 0;
    }

    private List<Object> emoticons(Req r, Predicate<Map<String, Object>> p) throws Fail {
        User me = r.me();
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> e : st.emoticons)
            if (p.test(e))
                l.add(row("id", e.get("id"), "name", e.get("name"), "intr", e.get("intr"), "author", e.get("author"), "url", e.get("url"),
                        "price", e.get("price"), "isdownload", st.owned.contains(e.get("id") + "/" + me.nodeid) ? 1 : 0, "filesize", e.get("filesize")));
        return r.page(l, "pagenum", "pagesize");
    }

    private void emoticon() {
        on("/api/Emoticon/GetEmoticons", r -> ok(emoticons(r, e -> Boolean.TRUE.equals(e.get("pack")))));
        on("/api/Emoticon/GetSingleEmoticons", r -> ok(emoticons(r, e -> !Boolean.TRUE.equals(e.get("pack")))));
        on("/api/Emoticon/SearchEmoticons", r -> {
            String k = r.s("emoticonname");
            if (!k.isEmpty()) count("e:" + k);
            return ok(emoticons(r, e -> Boolean.TRUE.equals(e.get("pack")) == (r.i("typeid") != 2) && ((String) e.get("name") + e.get("intr")).contains(k)));
        });
        on("/api/Emoticon/GetHotEmoticons", r -> {
            List<String> l = hot("e:");
            if (l.isEmpty()) {
                List<Map<String, Object>> es = new ArrayList<>(st.emoticons);
                es.sort((a, b) -> (Integer) b.get("sales") - (Integer) a.get("sales"));
                for (Map<String, Object> e : es) l.add((String) e.get("name"));
            }
            return ok(l);
        });
        on("/api/Emoticon/GetEmoticonMaterialDetail", r -> {
            List<String[]> urls = st.emoImages.get(r.i("id"));
            if (urls == null) throw fail(0, "表情不存在");
            List<Object> l = new ArrayList<>();
            for (String[] u : urls) l.add(row("imagepngurl", u[0], "imagegifurl", u[1]));
            return ok(l);
        });
        on("/api/Emoticon/BuyEmoticon", r -> {
            User me = r.me();
            Map<String, Object> e = emoticon(r.s("id"));
            if (e == null) throw fail(0, "表情不存在");
            if (st.owned.contains(e.get("id") + "/" + me.nodeid)) throw fail(0, "你已拥有该表情");
            if (!free(e) && !st.pay(me.nodeid, -1, 0, 0, new BigDecimal((String) e.get("price")), 6, "购买表情：" + e.get("name")))
                throw fail(0, "V点余额不足");
            st.owned.add(e.get("id") + "/" + me.nodeid);
            e.put("sales", (Integer) e.get("sales") + 1);
            return row("result", 1, "message", "购买成功", "data", row());
        });
    }

    // ---------------------------------------------------------------- Fri (circle)

    private Map<String, Object> post(Req r) throws Fail {
        for (Map<String, Object> p : st.posts) if (p.get("infoid").equals(r.i("infoid"))) return p;
        throw fail(0, "动态不存在");
    }

    private boolean unlocked(Map<String, Object> p, int viewer) {
        return ((Double) p.get("price")) <= 0 || p.get("nodeid").equals(viewer) || st.paidPosts.contains(p.get("infoid") + "/" + viewer);
    }

    private Map<String, Object> msgBean(Map<String, Object> p, int viewer) {
        boolean open = unlocked(p, viewer);
        Integer att = st.attitudes.get(p.get("infoid") + "/" + viewer);
        return row("infoid", p.get("infoid"), "nodeid", p.get("nodeid"), "content", p.get("content"), "createtime", p.get("createtime"),
                "price", p.get("price"), "up", p.get("up"), "down", p.get("down"), "isup", att != null && att == 1 ? 1 : 0,
                "isdown", att != null && att == -1 ? 1 : 0, "ispay", open ? 1 : 0, "picurl", open ? p.get("picurl") : "",
                "video", open ? p.get("video") : "", "sound", open ? p.get("sound") : "");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> circlePage(Req r, Predicate<Map<String, Object>> who, int viewer) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int k = st.posts.size() - 1; k >= 0; k--) if (who.test(st.posts.get(k))) mine.add(st.posts.get(k));
        List<Object> page = r.page(mine, "pageindex", "pagesize"), msgs = new ArrayList<>(), cs = new ArrayList<>();
        for (Object o : page) {
            Map<String, Object> p = (Map<String, Object>) o;
            msgs.add(msgBean(p, viewer));
            for (Map<String, Object> c : st.comments) if (c.get("infoid").equals(p.get("infoid"))) cs.add(c);
        }
        return ok(row("messages", msgs, "comments", cs));
    }

    private List<Object> his(Req r, Purse p) {
        List<Object> l = new ArrayList<>();
        for (int k = st.history.size() - 1; k >= 0; k--) {
            Map<String, Object> h = st.history.get(k);
            if (h.get("purseid").equals(p.id))
                l.add(row("typeid", h.get("typeid"), "amount", money((BigDecimal) h.get("amount")), "price", ((BigDecimal) h.get("amount")).doubleValue(),
                        "balanceafter", ((BigDecimal) h.get("balanceafter")).setScale(2, RoundingMode.HALF_UP), "remark", h.get("remark"), "createtime", h.get("createtime"), "purseunitName", p.unit));
        }
        return r.page(l, "pageindex", "pagesize");
    }

    @SuppressWarnings("unchecked")
    private void circle() {
        on("/api/Fri/GetMsgHome", r -> {
            User me = r.me();
            me.lastHomeView = System.currentTimeMillis();
            return circlePage(r, p -> p.get("nodeid").equals(me.nodeid) || st.isFriend(me.nodeid, (Integer) p.get("nodeid")), me.nodeid);
        });
        on("/api/Fri/GetMsg", r -> {
            User me = r.me();
            int who = r.i("snodeid") == 0 ? me.nodeid : r.i("snodeid");
            return circlePage(r, p -> p.get("nodeid").equals(who), me.nodeid);
        });
        on("/api/Fri/GetUserInfo", r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (String id : (r.s("snodeids").isEmpty() ? "" + me.nodeid : r.s("snodeids")).split(",")) {
                User u = st.user(id);
                if (u == null) continue;
                int up = 0, down = 0;
                for (Map<String, Object> p : st.posts)
                    if (p.get("nodeid").equals(u.nodeid)) {
                        up += (Integer) p.get("up");
                        down += (Integer) p.get("down");
                    }
                boolean self = u == me;
                l.add(row("appphoto", u.pic, "backpic", u.backpic, "nodename", Store.name(u), "personalsign", u.personalsign, "up", up, "down", down,
                        "p", self ? st.balance(u.nodeid, -2, 0).doubleValue() : 0.0, "v", self ? st.balance(u.nodeid, -1, 0).doubleValue() : 0.0));
            }
            if (l.isEmpty()) throw new Fail(0, "用户不存在", l);
            return ok(l);
        });
        on("/api/Fri/CreateMsg", r -> {
            User me = r.me();
            if (r.s("content").isEmpty() && r.s("picurl").isEmpty() && r.s("video").isEmpty()) throw fail(0, "请输入内容");
            if (r.i("price") < 0) throw fail(0, "价格不正确");
            st.posts.add(row("infoid", st.id(), "nodeid", me.nodeid, "content", r.s("content"), "createtime", now(), "price", (double) r.i("price"),
                    "up", 0, "down", 0, "picurl", r.s("picurl"), "video", r.s("video"), "sound", r.s("sound"), "at", System.currentTimeMillis()));
            return row("result", 1, "message", "发布成功");
        });
        on("/api/Fri/DeleteMsg", r -> {
            Map<String, Object> p = post(r);
            if (!p.get("nodeid").equals(r.me().nodeid)) throw fail(0, "只能删除自己的动态");
            st.posts.remove(p);
            st.comments.removeIf(c -> c.get("infoid").equals(p.get("infoid")));
            return ok(null);
        });
        on("/api/Fri/CreateComment", r -> {
            User me = r.me();
            Map<String, Object> p = post(r);
            if (r.s("content").isEmpty()) throw fail(0, "请输入评论内容");
            int pnodeid = 0;
            if (r.i("phisid") != 0) {
                for (Map<String, Object> c : st.comments) if (c.get("hisid").equals(r.i("phisid"))) pnodeid = (Integer) c.get("nodeid");
                if (pnodeid == 0) throw fail(0, "评论不存在");
            }
            int id = st.id();
            st.comments.add(row("hisid", id, "infoid", p.get("infoid"), "nodeid", me.nodeid, "pnodeid", pnodeid, "phisid", r.i("phisid"), "content", r.s("content")));
            return ok(row("keyid", id));
        });
        on("/api/Fri/CreateAttitude", r -> {
            User me = r.me();
            Map<String, Object> p = post(r);
            int v = r.i("isupdown") >= 0 ? 1 : -1;
            if (st.attitudes.putIfAbsent(p.get("infoid") + "/" + me.nodeid, v) != null) throw fail(0, "你已经评价过了");
            String k = v == 1 ? "up" : "down";
            p.put(k, (Integer) p.get(k) + 1);
            return ok(null);
        });
        on("/api/Fri/EditBackgImg", r -> {
            r.me().backpic = r.s("backimg");
            return ok(null);
        });
        on("/api/Fri/GetReasonList", r -> ok(st.reasons));
        on("/api/Fri/CreateReport", r -> {
            User me = r.me();
            Map<String, Object> p = post(r);
            st.reports.add(row("infoid", p.get("infoid"), "nodeid", me.nodeid, "reason", r.i("reason"), "remarks", r.s("remarks"), "createtime", now()));
            return row("result", 1, "message", "举报已提交");
        });
        on("/api/Fri/GetPDianHis", r -> ok(his(r, st.purse(r.me().nodeid, -2, 0))));
        on("/api/Fri/GetVDianHis", r -> ok(his(r, st.purse(r.me().nodeid, -1, 0))));
        on("/api/Fri/GetPxinAmountChangeHis", r -> ok(his(r, st.purse(r.me().nodeid, r.i("typeid") == 2 ? -2 : -1, 0))));
        on("/api/Fri/IsNewMessage", r -> {
            User me = r.me();
            for (int k = st.posts.size() - 1; k >= 0; k--) {
                Map<String, Object> p = st.posts.get(k);
                if ((Long) p.get("at") > me.lastHomeView && st.isFriend(me.nodeid, (Integer) p.get("nodeid"))) return ok(p.get("nodeid"));
            }
            throw new Fail(0, "没有新动态", 0);
        });
        on("/api/Fri/PayVDian", r -> {
            User me = r.me();
            Map<String, Object> p = post(r);
            if (!unlocked(p, me.nodeid)) {
                if (!st.pay(me.nodeid, -1, (Integer) p.get("nodeid"), -2, BigDecimal.valueOf((Double) p.get("price")), 3, "查看付费动态"))
                    throw fail(0, "V点余额不足");
                st.paidPosts.add(p.get("infoid") + "/" + me.nodeid);
            }
            return ok(msgBean(p, me.nodeid));
        });
        on("/api/Fri/CreateReward", r -> {
            User me = r.me();
            Map<String, Object> p = post(r);
            if (p.get("nodeid").equals(me.nodeid)) throw fail(0, "不能打赏自己");
            if (!st.pay(me.nodeid, -1, (Integer) p.get("nodeid"), -2, r.dec("reward"), 4, "打赏动态")) throw fail(0, "V点余额不足");
            return row("result", 1, "message", "打赏成功");
        });
        on("/api/Fri/ChargeVDian", r -> {
            User me = r.me();
            BigDecimal a = r.dec("price");
            payPwd(me, r.s("paypwd"));
            int type = r.i("paytype") == 2 ? 3 : 4, sub = type == 3 ? 11 : 0;
            if (st.balance(me.nodeid, type, sub).compareTo(a) < 0) throw fail(0, "余额不足");
            chargeV(me, type, sub, a, "充值V点");
            return row("result", 1, "message", "充值成功");
        });
    }

    // ---------------------------------------------------------------- Purse

    private void purse() {
        on("/api/Purse/GetPurses", r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (Purse p : st.purses.values())
                if (p.nodeid == me.nodeid)
                    l.add(row("purseid", p.id, "pursetype", p.type, "subid", p.subid, "pursename", p.name, "purseunitname", p.unit,
                            "balance", p.balance.setScale(2, RoundingMode.HALF_UP), "bgpic", "", "detailurl", st.base + "/h5/purse?id=" + p.id));
            return ok(l);
        });
        on("/api/Purse/GetPurses3", r -> {
            User me = r.me();
            int[][][] layout = {{{-1, 0}, {-2, 0}}, {{4, 0}, {3, 11}}};
            List<Object> out = new ArrayList<>();
            for (int[][] part : layout) {
                List<Object> l = new ArrayList<>();
                for (int[] t : part) {
                    Purse p = st.purse(me.nodeid, t[0], t[1]);
                    l.add(row("name", p.name, "balance", money(p.balance), "pursetype", p.type, "subid", p.subid, "clickurl", st.base + "/h5/purse?id=" + p.id));
                }
                out.add(l);
            }
            return ok(out);
        });
        on("/api/Purse/GetPurseHis", r -> {
            Purse p = st.purseById.get(r.i("purseid"));
            if (p == null || p.nodeid != r.me().nodeid) throw fail(0, "钱包不存在");
            return ok(his(r, p));
        });
        on("/api/Purse/Recharge", r -> {
            User me = r.me();
            BigDecimal a = r.dec("amount");
            long t = System.currentTimeMillis() / 1000;
            Map<String, Object> charge = row("id", "ch_" + Long.toHexString(st.rnd.nextLong() & Long.MAX_VALUE), "object", "charge",
                    "created", t, "livemode", false, "paid", false, "refunded", false, "app", "app_believe", "channel", r.s("channel"),
                    "order_no", "R" + st.id() + t, "client_ip", st.tcp.host, "amount", a.movePointRight(2).intValue(), "amount_settle",
                    a.movePointRight(2).intValue(), "currency", "cny", "subject", "UV充值", "body", "UV充值 " + money(a),
                    "time_paid", null, "time_expire", t + 7200, "credential", row("object", "credential", r.s("channel"), row()),
                    "description", null, "nodeid", me.nodeid);
            st.charges.add(charge);
            return ok(charge);
        });
        on("/api/Purse/GetUVChargeHis", r -> {
            Purse p = st.purse(r.me().nodeid, 3, 11);
            List<Object> l = new ArrayList<>();
            for (int k = st.history.size() - 1; k >= 0; k--) {
                Map<String, Object> h = st.history.get(k);
                if (h.get("purseid").equals(p.id) && ((BigDecimal) h.get("amount")).signum() > 0)
                    l.add(row("showname", h.get("remark"), "amount", ((BigDecimal) h.get("amount")).doubleValue(), "balanceafter", h.get("balanceafter"),
                            "createtime", h.get("createtime")));
            }
            return ok(r.page(l, "pageindex", "pagecount"));
        });
    }

    // ---------------------------------------------------------------- ShoppingAddr

    private Map<String, Object> address(Req r) throws Fail {
        User me = r.me();
        for (Map<String, Object> a : st.addresses)
            if (a.get("consigneeid").equals(r.i("consigneeid")) && a.get("nodeid").equals(me.nodeid)) return a;
        throw fail(0, "地址不存在");
    }

    private void fillAddress(Req r, Map<String, Object> a) throws Fail {
        if (r.s("username").isEmpty() || r.s("moblie").isEmpty() || r.s("addrdetail").isEmpty()) throw fail(0, "请填写完整的收货信息");
        a.putAll(row("name", r.s("username"), "phone", r.s("moblie"), "address", r.s("addrdetail"), "provinceid", r.i("provinceid"),
                "cityid", r.i("cityid"), "regionid", r.i("regionid"), "pcraddress", st.place("p", r.i("provinceid")) + " "
                        + st.place("c", r.i("cityid")) + " " + st.place("r", r.i("regionid"))));
        if (r.i("isdefaultaddr") == 1) makeDefault(a);
    }

    private void makeDefault(Map<String, Object> a) {
        for (Map<String, Object> o : st.addresses) if (o.get("nodeid").equals(a.get("nodeid"))) o.put("isdefault", 0);
        a.put("isdefault", 1);
    }

    private void address() {
        on("/api/ShoppingAddr/GetShoppingAddrs", r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> a : st.addresses)
                if (a.get("nodeid").equals(me.nodeid)) {
                    Map<String, Object> c = new LinkedHashMap<>(a);
                    c.remove("nodeid");
                    l.add(c);
                }
            return ok(l);
        });
        on("/api/ShoppingAddr/CreateAddress", r -> {
            User me = r.me();
            Map<String, Object> a = row("consigneeid", st.id(), "nodeid", me.nodeid, "isdefault", 0);
            fillAddress(r, a);
            st.addresses.add(a);
            boolean any = false;
            for (Map<String, Object> o : st.addresses) any |= o.get("nodeid").equals(me.nodeid) && o.get("isdefault").equals(1);
            if (!any) makeDefault(a);
            return row("result", 1, "message", "保存成功");
        });
        on("/api/ShoppingAddr/EditAddress", r -> {
            fillAddress(r, address(r));
            return row("result", 1, "message", "保存成功");
        });
        on("/api/ShoppingAddr/DeleteAddress", r -> {
            Map<String, Object> a = address(r);
            st.addresses.remove(a);
            if (a.get("isdefault").equals(1))
                for (Map<String, Object> o : st.addresses)
                    if (o.get("nodeid").equals(a.get("nodeid"))) {
                        o.put("isdefault", 1);
                        break;
                    }
            return row("result", 1, "message", "已删除");
        });
        on("/api/ShoppingAddr/ChangeDefault", r -> {
            makeDefault(address(r));
            return ok(null);
        });
    }

    // ---------------------------------------------------------------- UserAuth

    private byte[] uploaded(String url) throws Fail {
        String prefix = st.base + "/files/";
        byte[] b = url.startsWith(prefix) ? st.files.get(url.substring(prefix.length())) : null;
        if (b == null) throw fail(0, "请先上传证件照片");
        return b;
    }

    private void auth() {
        on("/api/UserAuth/UserAuthByPurse", r -> {
            User me = r.me();
            Map<String, String> card = pngText(uploaded(r.s("cardfrontpicurl")));
            uploaded(r.s("cardbackpicurl"));
            uploaded(r.s("holdcardpicurl"));
            String name = card.getOrDefault("name", ""), no = card.getOrDefault("id_card_number", "");
            if (name.isEmpty() || no.isEmpty()) throw fail(0, "无法识别身份证信息");
            double score;
            try {
                score = Double.parseDouble(r.s("baiduret"));
            } catch (NumberFormatException e) {
                score = 0;
            }
            me.idAuth = row("username", name, "idcardno", no, "status", score >= 80 ? 1 : -1);
            return ok(me.idAuth);
        });
        on("/api/UserAuth/GetUserAuthInfo", r -> {
            User me = r.me();
            return ok(me.idAuth == null ? row("username", "", "idcardno", "", "status", 0) : me.idAuth);
        });
        on("/api/UserAuth/AuthDriverLicense", r -> {
            User me = r.me();
            uploaded(r.s("frontimgurl"));
            uploaded(r.s("appendiximgurl"));
            if (r.s("fileno").isEmpty()) throw fail(0, "请输入档案编号");
            String name = me.idAuth != null && me.idAuth.get("status").equals(1) ? (String) me.idAuth.get("username") : Store.name(me);
            me.licence = row("name", name, "fileno", r.s("fileno"), "status", "1", "driverlicenseurl", r.s("frontimgurl"), "appendixurl", r.s("appendiximgurl"));
            return row("result", 1, "message", "认证成功", "data", row("username", name, "idcardno", "", "status", 1));
        });
        on("/api/UserAuth/GetDriverLicense", r -> {
            User me = r.me();
            return ok(me.licence == null ? row("name", "", "fileno", "", "status", "0", "driverlicenseurl", "", "appendixurl", "") : me.licence);
        });
        on("/api/UserAuth/GetUserIDCardFrontPicFromPcn", r -> {
            r.me();
            throw fail(0, "PCN 服务不可用");
        });
        on("/api/UserAuth/UserAuthByPCN", r -> {
            r.me();
            throw fail(0, "PCN 服务不可用");
        });
    }

    // ---------------------------------------------------------------- ThridPay (the app pays a merchant)

    private Map<String, Object> merchant(Req r) throws Fail {
        Map<String, Object> m = st.merchants.get(r.s("secretkey"));
        if (m == null) throw fail(0, "商户验证失败");
        return m;
    }

    private void thirdPay() {
        on("/api/ThridPay/ThirdPartyVerify", r -> {
            Map<String, Object> m = merchant(r);
            return ok(row("storename", m.get("storename"), "logo", m.get("logo"), "unit", m.get("unit")));
        });
        on("/api/ThridPay/GetThridPayType", r -> {
            merchant(r);
            List<Object> l = new ArrayList<>();
            l.add(row("typeid", 1, "typename", "V点"));
            l.add(row("typeid", 4, "typename", "商家余额"));
            return ok(l);
        });
        on("/api/ThridPay/ThridPartyPay", r -> {
            User me = r.me();
            Map<String, Object> m = merchant(r);
            BigDecimal a = r.dec("amount");
            if (r.s("orderno").isEmpty() || st.orders.containsKey(r.s("secretkey") + "/" + r.s("orderno"))) throw fail(0, "订单号重复或为空");
            if (me.paypwd == null || !me.paypwd.equals(r.s("pwd"))) throw fail(-5, "支付密码错误");
            int type = r.i("paytype") == 4 ? 4 : -1;
            if (!st.pay(me.nodeid, type, 0, 0, a, 10, "支付：" + m.get("storename") + " " + r.s("subject"))) throw fail(-5, "余额不足");
            m.put("balance", ((BigDecimal) m.get("balance")).add(a));
            Map<String, Object> o = row("orderno", r.s("orderno"), "orderpcn", "P" + st.id() + System.currentTimeMillis());
            st.orders.put(r.s("secretkey") + "/" + r.s("orderno"), o);
            return ok(o);
        });
    }

    // ---------------------------------------------------------------- Live

    private Map<String, Object> room(Req r) throws Fail {
        Map<String, Object> m = st.rooms.get(r.s("roomid"));
        if (m == null) throw fail(0, "直播间不存在");
        return m;
    }

    private Map<String, Object> roomBean(Map<String, Object> m, User viewer) {
        User c = st.users.get(m.get("creater"));
        int fans = 0;
        for (String k : st.concerns) if (k.startsWith(m.get("roomid") + "/")) fans++;
        Map<String, Object> b = new LinkedHashMap<>(m);
        b.putAll(row("createnodecode", c.nodecode, "createnodename", Store.name(c), "createnickname", c.nickname, "introduce", m.get("remarks"),
                "concerncount", fans, "fanscount", fans, "pic", c.pic));
        if (viewer.nodeid != c.nodeid) b.remove("pushurl");
        return b;
    }

    private Map<String, Object> openVisit(Req r) throws Fail {
        User me = r.me();
        for (Map<String, Object> v : st.visits)
            if (v.get("visitid").equals(r.s("visitid")) && v.get("nodeid").equals(me.nodeid) && v.get("roomid").equals(r.s("roomid"))) return v;
        throw fail(0, "请先进入直播间");
    }

    private void live() {
        on("/api/Live/CreateLiveRoom", r -> {
            User me = r.me();
            if (r.s("roomname").isEmpty()) throw fail(0, "请输入直播间名称");
            Map<String, Object> m = st.rooms.get(me.roomid);
            if (m == null) {
                me.roomid = "" + st.id();
                m = row("roomid", me.roomid, "creater", me.nodeid, "createtime", now(), "periodnum", 0, "livewatchcount", 0, "liveadmirecount", 0,
                        "pushurl", "rtmp://" + st.tcp.host + "/live/" + me.roomid, "playurl", "rtmp://" + st.tcp.host + "/live/" + me.roomid);
                st.rooms.put(me.roomid, m);
            }
            m.putAll(row("roomname", r.s("roomname"), "roompic", r.s("roompic"), "roomlocation", r.s("location"), "remarks", r.s("remarks"),
                    "roomstate", 1, "periodnum", (Integer) m.get("periodnum") + 1, "livehbtime", now()));
            return ok(roomBean(m, me));
        });
        on("/api/Live/DestroyLiveRoom", r -> {
            Map<String, Object> m = room(r);
            if (!m.get("creater").equals(r.me().nodeid)) throw fail(0, "只有主播可以关闭直播间");
            m.put("roomstate", 0);
            return ok(null);
        });
        on("/api/Live/JoinLiveRoom", r -> {
            User me = r.me();
            Map<String, Object> m = room(r);
            if (!m.get("roomstate").equals(1)) throw fail(0, "直播已结束");
            String id = "" + st.id();
            st.visits.add(row("visitid", id, "roomid", m.get("roomid"), "nodeid", me.nodeid, "periodnum", m.get("periodnum"), "in", now(), "out", ""));
            m.put("livewatchcount", (Integer) m.get("livewatchcount") + 1);
            return ok(row("visitid", id, "isconcern", st.concerns.contains(m.get("roomid") + "/" + me.nodeid)));
        });
        on("/api/Live/QuitLiveRoom", r -> {
            openVisit(r).put("out", now());
            return ok(null);
        });
        on("/api/Live/LiveRoomDetail", r -> ok(roomBean(room(r), r.me())));
        on("/api/Live/QueryLiveRoom", r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> m : st.rooms.values())
                if (((String) m.get("roomname")).contains(r.s("keyworld")) && (r.s("status").isEmpty() || ("" + m.get("roomstate")).equals(r.s("status"))))
                    l.add(roomBean(m, me));
            return ok(r.page(l, "pageindex", "pagesize"));
        });
        on("/api/Live/ConcernAdd", r -> {
            User me = r.me();
            if (!st.concerns.add(room(r).get("roomid") + "/" + me.nodeid)) throw fail(0, "已关注");
            return row("result", 1, "message", "关注成功");
        });
        on("/api/Live/ConcernCancel", r -> {
            User me = r.me();
            if (!st.concerns.remove(room(r).get("roomid") + "/" + me.nodeid)) throw fail(0, "尚未关注");
            return ok(null);
        });
        on("/api/Live/MyConcerns", r -> {
            User me = r.me();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> m : st.rooms.values()) {
                boolean c = st.concerns.contains(m.get("roomid") + "/" + me.nodeid);
                if (r.s("listtype").equals("1") ? !c && m.get("roomstate").equals(1) && !m.get("creater").equals(me.nodeid) : c) l.add(roomBean(m, me));
            }
            l.sort((a, b) -> (Integer) b.get("livewatchcount") - (Integer) a.get("livewatchcount"));
            return ok(r.page(l, "pageindex", "pagesize"));
        });
        on("/api/Live/Praise", r -> {
            r.me();
            Map<String, Object> m = room(r);
            m.put("liveadmirecount", (Integer) m.get("liveadmirecount") + 1);
            return ok(null);
        });
        on("/api/Live/LivePurses", r -> {
            Purse d = st.purse(r.me().nodeid, 5, 0);
            List<Object> l = new ArrayList<>();
            l.add(row("name", d.name, "giftpurseid", "" + d.id, "balance", money(d.balance), "specs", st.dspecs));
            return ok(l);
        });
        on("/api/Live/DDianRecharge", r -> {
            User me = r.me();
            for (Map<String, Object> s : st.dspecs) {
                if (!s.get("specid").equals(r.s("specid"))) continue;
                if (!s.get("damount").equals(r.i("damount"))) throw fail(0, "充值数额不正确");
                if (!st.pay(me.nodeid, -1, 0, 0, new BigDecimal((String) s.get("purseamount")), 11, "充值D点")) throw fail(0, "V点余额不足");
                return ok(row("balance", money(st.change(me.nodeid, 5, 0, new BigDecimal(r.i("damount")), 11, "充值D点"))));
            }
            throw fail(0, "充值规格不存在");
        });
        on("/api/Live/GetLiveGiftType", r -> ok(st.gifts));
        on("/api/Live/GiveGift", r -> {
            User me = r.me();
            Map<String, Object> m = room(r);
            openVisit(r);
            if (!m.get("roomstate").equals(1)) throw fail(0, "直播已结束");
            if (r.i("giftnum") <= 0) throw fail(0, "礼物数量不正确");
            for (Map<String, Object> g : st.gifts) {
                if (!("" + g.get("giftid")).equals(r.s("giftid"))) continue;
                BigDecimal cost = new BigDecimal((Integer) g.get("price") * r.i("giftnum"));
                if (!st.pay(me.nodeid, 5, (Integer) m.get("creater"), -2, cost, 12, "直播礼物：" + g.get("giftname"))) throw fail(0, "D点余额不足");
                st.giftHis.add(row("id", st.id(), "roomid", m.get("roomid"), "givenodeid", me.nodeid, "nodename", Store.name(me), "receiver", m.get("creater"),
                        "periodnum", m.get("periodnum"), "gifttype", g.get("giftid"), "giftname", g.get("giftname"), "giftprice", g.get("price"),
                        "giftnum", r.i("giftnum"), "createtime", now()));
                return ok(row("balance", money(st.balance(me.nodeid, 5, 0))));
            }
            throw fail(0, "礼物不存在");
        });
        on("/api/Live/GetGiveGiftHis", r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> h : st.giftHis) if (h.get("givenodeid").equals(me.nodeid) && h.get("roomid").equals(r.s("roomid"))) l.add(h);
            return ok(r.page(l, "pageindex", "pagesize"));
        });
        on("/api/Live/GetRecvGiftHis", r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> h : st.giftHis)
                if (h.get("receiver").equals(me.nodeid) && (r.i("givenodeid") == 0 || h.get("givenodeid").equals(r.i("givenodeid")))
                        && (r.i("periodnum") == 0 || h.get("periodnum").equals(r.i("periodnum")))) l.add(h);
            return ok(r.page(l, "pageindex", "pagesize"));
        });
        on("/api/Live/RecommendHotAnchor", r -> {
            r.me();
            List<Map<String, Object>> rs = new ArrayList<>(st.rooms.values());
            rs.sort((a, b) -> (Integer) b.get("livewatchcount") - (Integer) a.get("livewatchcount"));
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> m : rs) {
                User c = st.users.get(m.get("creater"));
                l.add(row("name", Store.name(c), "appphoto", c.pic, "greetings", c.personalsign, "position", m.get("roomlocation"), "roomid", m.get("roomid")));
            }
            return ok(r.page(l, "pageindex", "pagesize"));
        });
    }
}
