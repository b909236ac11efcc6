/*
 * Keeps the server-sent app configuration in the shared-preferences file "believe_other_info" and
 * reads it back. getNewConfig fetches the config through UserRequest.getConfig, then saveNewConfig
 * writes each non-empty field under its own key, and only then is the caller's callback given the
 * data. The static getters each read one key from that same file, so the file is the only state
 * shared between saving and reading. Until a save has stored a key, its getter returns either its
 * own default or the library's empty-string default. Four getters base64-decode the stored text
 * before returning it.
 */
package com.sh.believe.util;

import android.content.Context;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sh.believe.module.chat.bean.ConfigBean;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.user.UserRequest;

public class AppConfig {
    /**
     * Log tag used by the failure path of getNewConfig; it is the fully qualified class name.
     */
    private static final String TAG =AppConfig.class.getName();

    /**
     * 保存APP的配置
     */
    public static void saveNewConfig(ConfigBean.DataBean data) {
        // Each field is written only when it is non-empty, so a field that is missing or blank in
        // a response leaves the earlier saved value in place rather than clearing it.
        String data_2_7_updatetime = data.getUpdatetime();
        if (ObjectUtils.isNotEmpty(data_2_7_updatetime)) {
            // AppUpdate empties this same key to "" just before it hands a downloaded package to
            // the installer.
            SPUtils.getInstance("believe_other_info").put("sp_config_update_time_resave", data_2_7_updatetime);
        }
        // This and the other pay-unit keys are stored as raw text; their getters supply fallback
        // values such as "0.1" or "1" for when nothing was ever saved.
        String data_2_7_wordpayunit = data.getWordpayunit();
        if (ObjectUtils.isNotEmpty(data_2_7_wordpayunit)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_wordpayunit", data_2_7_wordpayunit);
        }
        String data_2_7_picpayunit = data.getPicpayunit();
        if (ObjectUtils.isNotEmpty(data_2_7_picpayunit)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_picpayunit", data_2_7_picpayunit);
        }
        String data_2_7_voicepayunit = data.getVoicepayunit();
        if (ObjectUtils.isNotEmpty(data_2_7_voicepayunit)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_voicepayunit", data_2_7_voicepayunit);
        }
        String data_2_7_mappayunit = data.getMappayunit();
        if (ObjectUtils.isNotEmpty(data_2_7_mappayunit)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_mappayunit", data_2_7_mappayunit);
        }
        String data_2_7_synopsis = data.getSynopsis();
        if (ObjectUtils.isNotEmpty(data_2_7_synopsis)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_synopsis", data_2_7_synopsis);
        }
        String data_2_7_regprotocol1 = data.getRegprotocol1();
        if (ObjectUtils.isNotEmpty(data_2_7_regprotocol1)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_regprotocol1", data_2_7_regprotocol1);
        }
        String data_2_7_androidurl = data.getAndroidurl();
        if (ObjectUtils.isNotEmpty(data_2_7_androidurl)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_androidurl", data_2_7_androidurl);
        }
        // The version, its download address and its notes are saved as three separate keys and
        // read back by getConfigAndroidversion, getConfigAndroidurl and getConfigAndroidcontent.
        String data_2_7_androidversion = data.getAndroidversion();
        if (ObjectUtils.isNotEmpty(data_2_7_androidversion)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_androidversion", data_2_7_androidversion);
        }
        String data_2_7_androidcontent = data.getAndroidcontent();
        if (ObjectUtils.isNotEmpty(data_2_7_androidcontent)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_androidcontent", data_2_7_androidcontent);
        }
        String data_2_7_receiveratetip = data.getReceiveratetip();
        if (ObjectUtils.isNotEmpty(data_2_7_receiveratetip)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_receiveratetip", data_2_7_receiveratetip);
        }
        String data_2_7_chargerate = data.getChargerate();
        if (ObjectUtils.isNotEmpty(data_2_7_chargerate)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_chargerate", data_2_7_chargerate);
        }
        String data_2_7_my_menu = data.getMy_menu();
        if (ObjectUtils.isNotEmpty(data_2_7_my_menu)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_my_menu", data_2_7_my_menu);
        }
        String data_2_7_home_menu = data.getHome_menu();
        if (ObjectUtils.isNotEmpty(data_2_7_home_menu)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_home_menu", data_2_7_home_menu);
        }
        String data_2_7_mypurse_menu = data.getMypurse_menu();
        if (ObjectUtils.isNotEmpty(data_2_7_mypurse_menu)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_mypurse_menu", data_2_7_mypurse_menu);
        }
        String data_2_7_pursehis_logo = data.getPursehis_logo();
        if (ObjectUtils.isNotEmpty(data_2_7_pursehis_logo)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_pursehis_logo", data_2_7_pursehis_logo);
        }
        String data_2_7_bindueurl = data.getBindueurl();
        if (ObjectUtils.isNotEmpty(data_2_7_bindueurl)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_bindueurl", data_2_7_bindueurl);
        }
        String data_2_7_publiccode = data.getPubliccode();
        if (ObjectUtils.isNotEmpty(data_2_7_publiccode)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_publiccode", data_2_7_publiccode);
        }
        String data_2_7_receiveratetip1 = data.getReceiveratetip1();
        if (ObjectUtils.isNotEmpty(data_2_7_receiveratetip1)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_receiveratetip1", data_2_7_receiveratetip1);
        }
        String data_2_7_receiveratetip2 = data.getReceiveratetip2();
        if (ObjectUtils.isNotEmpty(data_2_7_receiveratetip2)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_receiveratetip2", data_2_7_receiveratetip2);
        }
        // The local name differs from the pattern around it, but the key "sp_config_vcallpayunit"
        // matches the one getConfigVcallpayunit reads.
        String vcall_pay_unit = data.getVcallpayunit();
        if (ObjectUtils.isNotEmpty(vcall_pay_unit)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_vcallpayunit", vcall_pay_unit);
        }
        String data_3_1_svideopayunit = data.getSvideopayunit();
        if (ObjectUtils.isNotEmpty(data_3_1_svideopayunit)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_svideopayunit", data_3_1_svideopayunit);
        }
        String data_3_1_videopayunit = data.getVideopayunit();
        if (ObjectUtils.isNotEmpty(data_3_1_videopayunit)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_videopayunit", data_3_1_videopayunit);
        }
        String data_3_1_isneedregcode = data.getIsneedregcode();
        if (ObjectUtils.isNotEmpty(data_3_1_isneedregcode)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_isneedregcode", data_3_1_isneedregcode);
        }
        String data_3_1_inviteurl = data.getInviteurl();
        if (ObjectUtils.isNotEmpty(data_3_1_inviteurl)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_inviteurl", data_3_1_inviteurl);
        }
        String data_3_1_auto_recharge_v = data.getAuto_recharge_v();
        if (ObjectUtils.isNotEmpty(data_3_1_auto_recharge_v)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_auto_recharge_v", data_3_1_auto_recharge_v);
        }
        String data_3_1_rechargeable_code = data.getRechargeable_code();
        if (ObjectUtils.isNotEmpty(data_3_1_rechargeable_code)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_rechargeable_code", data_3_1_rechargeable_code);
        }
        String data_3_1_pxinmymenu = data.getPxinmymenu();
        if (ObjectUtils.isNotEmpty(data_3_1_pxinmymenu)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_pxinmymenu", data_3_1_pxinmymenu);
        }
        String data_3_1_emoticonpayunit = data.getEmoticonpayunit();
        if (ObjectUtils.isNotEmpty(data_3_1_emoticonpayunit)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_emoticonpayunit", data_3_1_emoticonpayunit);
        }
        String data_3_1_h5config = data.getH5config();
        if (ObjectUtils.isNotEmpty(data_3_1_h5config)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_h5config", data_3_1_h5config);
        }
        String data_3_1_purseintr = data.getPurseintr();
        if (ObjectUtils.isNotEmpty(data_3_1_purseintr)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_purseintr", data_3_1_purseintr);
        }
        // Unlike every other key here, "startad" has no "sp_config_" prefix, and no getter in this
        // class reads it, so any reader elsewhere must use this exact key.
        String data_3_2_startad = data.getStartad();
        if (ObjectUtils.isNotEmpty(data_3_2_startad)) {
            SPUtils.getInstance("believe_other_info").put("startad", data_3_2_startad);
        }
        // Stored exactly as received; getConfigIsStartLogo base64-decodes it on reading, so the
        // server value has to be base64 text.
        String data_3_4_isstartlogo = data.getIsstartlogo();
        if (ObjectUtils.isNotEmpty(data_3_4_isstartlogo)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_is_start_logo", data_3_4_isstartlogo);
        }
        // The key spelling "sp_config_tcp_max_idle_time" differs from the field name and must
        // match getConfigTcpMaxIdleTime; this value is also decoded only on reading.
        String data_3_4_tcpmaxidletime = data.getTcpmaxidletime();
        if (ObjectUtils.isNotEmpty(data_3_4_tcpmaxidletime)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_tcp_max_idle_time", data_3_4_tcpmaxidletime);
        }
        // Saved still encoded; getConfigPrivacyprotocol decodes it on each read.
        String data_3_4_privacyprotocol = data.getPrivacyprotocol();
        if (ObjectUtils.isNotEmpty(data_3_4_privacyprotocol)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_privacyprotocol", data_3_4_privacyprotocol);
        }
        // Stored raw, like the other encoded fields; getUeHasNoSecret decodes it and passes no
        // default of its own.
        String ue_has_nosecret = data.getUeHasNoSecret();
        if (ObjectUtils.isNotEmpty(ue_has_nosecret)) {
            SPUtils.getInstance("believe_other_info").put("sp_config_ue_has_nosecret", ue_has_nosecret);
        }
    }

    /**
     * Getters without a second argument use the preferences library's default, so an unsaved key
     * comes back as an empty string, never null.
     */
    public static String getConfigRechargeable_code() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_rechargeable_code");
    }

    public static String getConfigReceiveratetip() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_receiveratetip");
    }

    public static String getConfigReceiveratetip1() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_receiveratetip1");
    }

    public static String getConfigReceiveratetip2() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_receiveratetip2");
    }

    public static String getConfigPursehis_logo() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_pursehis_logo");
    }

    public static String getConfigBindueurl() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_bindueurl");
    }

    public static String getConfigIsneedregcode() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_isneedregcode");
    }

    public static String getConfigAndroidversion() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_androidversion");
    }

    public static String getConfigAndroidurl() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_androidurl");
    }

    public static String getConfigAndroidcontent() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_androidcontent");
    }

    public static String getConfigChargerate() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_chargerate");
    }

    public static String getConfigPurseintr() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_purseintr");
    }

    public static String getConfigMypurse_menu() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_mypurse_menu");
    }

    public static String getConfigPubliccode() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_publiccode");
    }

    public static String getConfigEmoticonpayunit() {
        // When nothing was saved, the fallback is "0.5"; the stored value and the fallback are
        // both returned as text, and callers do any number parsing.
        return SPUtils.getInstance("believe_other_info").getString("sp_config_emoticonpayunit", "0.5");
    }

    public static String getConfigPxinmymenu() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_pxinmymenu");
    }

    public static String getConfigRegprotocol1() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_regprotocol1");
    }

    public static String getConfigAuto_recharge_v() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_auto_recharge_v");
    }

    public static String getConfigInviteurl() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_inviteurl");
    }

    public static String getConfigH5Config() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_h5config");
    }

    public static String getConfigWordpayunit() {
        // Fallback "0.1" applies only when the key is absent; an empty value never reaches
        // storage, because saveNewConfig skips empty fields.
        return SPUtils.getInstance("believe_other_info").getString("sp_config_wordpayunit", "0.1");
    }

    public static String getConfigPicpayunit() {
        // Fallback "1" when the key has never been saved.
        return SPUtils.getInstance("believe_other_info").getString("sp_config_picpayunit", "1");
    }

    public static String getConfigVoicepayunit() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_voicepayunit", "0.1");
    }

    public static String getConfigMappayunit() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_mappayunit", "1");
    }

    public static String getConfigSvideoPayUnit() {
        // The short-video and video units share the fallback "0.2" but are kept under separate
        // keys.
        return SPUtils.getInstance("believe_other_info").getString("sp_config_svideopayunit", "0.2");
    }

    public static String getConfigVcallpayunit() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_vcallpayunit", "0.1");
    }

    public static String getConfigVideopayunit() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_videopayunit", "0.2");
    }

    public static String getConfigSynopsis() {
        return SPUtils.getInstance("believe_other_info").getString("sp_config_synopsis");
    }

    public static String getConfigIsStartLogo() {
        // The fallback is itself base64 text, so the decode below works the same on a fresh
        // install as on a saved value.
        String isStartLogo = SPUtils.getInstance("believe_other_info").getString("sp_config_is_start_logo", "MQ==");
        // The decoded bytes become a String using the platform's default charset.
        return new String(EncodeUtils.base64Decode(isStartLogo));
    }

    public static String getConfigTcpMaxIdleTime() {
        // As with the start-logo flag, the fallback is stored already encoded and only becomes
        // plain text after decoding.
        String tcpMaxIdleTime = SPUtils.getInstance("believe_other_info").getString("sp_config_tcp_max_idle_time", "MzAw");
        return new String(EncodeUtils.base64Decode(tcpMaxIdleTime));
    }

    public static String getUeHasNoSecret() {
        String ueHasNoSecret = SPUtils.getInstance("believe_other_info").getString("sp_config_ue_has_nosecret");
        return new String(EncodeUtils.base64Decode(ueHasNoSecret));
    }

    public static String getConfigPrivacyprotocol() {
        // The explicit "" default means an unsaved key is decoded from an empty string.
        String configPrivacyprotocol = SPUtils.getInstance("believe_other_info").getString("sp_config_privacyprotocol", "");
        return new String(EncodeUtils.base64Decode(configPrivacyprotocol));
    }

    /**
     * 获取APP各种信息，成功后保存并回调
     */
    public static void getNewConfig(Context context, HttpRequestCallback callback) {
        // The request result reaches this anonymous callback, which checks the server's result
        // code before saving anything or forwarding to the caller's callback.
        UserRequest.getConfig(context, "", new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object obj) throws Exception {
                // The request layer is expected to deliver a ConfigBean here; any other object
                // type would throw ClassCastException inside requestSuccess.
                ConfigBean configBean = (ConfigBean) obj;
                // A result code above zero means success; zero or below sends the server's message
                // to requestFail.
                if (configBean.getResult() > 0) {
                    ConfigBean.DataBean data = configBean.getData();
                    if (ObjectUtils.isNotEmpty(data)) {
                        // Saving comes before the caller's callback, so any getter the callback
                        // calls already sees the new values.
                        saveNewConfig(data);
                        callback.requestSuccess(data);
                    }
                } else {
                    callback.requestFail(configBean.getMessage());
                }
            }

            @Override
            public void requestFail(String msg) throws Exception {
                // Transport failures are logged and passed to the caller's callback.
                LogUtils.eTag(TAG, msg);
                callback.requestFail(msg);
            }
        });
    }
}
