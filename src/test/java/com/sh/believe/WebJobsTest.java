package com.sh.believe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sh.believe.util.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The in-app browser (the signed page address and the bridge's sign check) and offline H5 packages, reached
 * from the purse rows of the me tab against the replacement server. Robolectric's WebView runs no JavaScript, so the
 * page's calls go straight to the bridge object the app hands the page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-mdpi")
public class WebJobsTest {

    private final StartHost host = new StartHost(null);

    /** The page gets nodeid, sid, tm and their sign; a bridge call signed wrong is ignored, one signed right sets the bar's button. */
    @Test
    public void pageGetsSignedAddressAndBridgeActsOnlyOnAGoodSign() throws Exception {
        Activity web = purse(host.start("13900000061", "secret1"), "商家余额");
        Uri page = Uri.parse(StartHost.loadedUrl(web));
        String nodeid = UserInfoUtils.getMyselfNodeid(), tm = page.getQueryParameter("tm");
        assertEquals("/h5/purse", page.getPath());
        assertEquals(nodeid, page.getQueryParameter("nodeid"));
        assertEquals("81127", page.getQueryParameter("sid"));
        assertEquals(EncryptUtils.encryptMD5ToString(nodeid + "81127" + tm + "YOUR_SIGN_SALT"), page.getQueryParameter("sign"));

        TextView button = web.findViewById(R.id.tv_js_definition);
        host.bridge(web, 1025, "{\"title\":\"分享\"}", false);
        assertFalse(button.isShown());
        assertTrue(web.findViewById(R.id.iv_activity_web_more).isShown());
        host.bridge(web, 1025, "{\"title\":\"分享\"}", true);
        assertTrue(button.isShown());
        assertEquals("分享", button.getText().toString());
        assertFalse(web.findViewById(R.id.iv_activity_web_more).isShown());
    }

    /** The packages a page asks for (bridge 1024) are downloaded and unpacked; the page then opens from its local copy. */
    @Test
    public void offlinePackagesAreUnpackedAndThePageOpensLocally() throws Exception {
        Activity main = host.start("13900000062", "secret1");
        Activity web = purse(main, "V点");
        String online = StartHost.loadedUrl(web), h5 = StartHost.server().baseUrl + "/h5/";
        host.serve(FileDownloadService.SeparateProcessService.class);   // the downloader's service
        host.bridge(web, 1024, "[" + pack(1, h5, "purse", online) + "," + pack(2, h5, "Scripts", h5 + "Scripts") + "]", true);
        File dir = new File(web.getFilesDir(), "h5Config");
        host.until("packages: unpacked", () -> new File(dir, "purse/index.html").isFile() && new File(dir, "Scripts").isDirectory());
        host.click(web.findViewById(R.id.iv_activity_web_close));
        host.until("me tab: back", () -> host.current() == main);
        assertEquals("file://" + new File(dir, "purse/index.html").getPath(), StartHost.loadedUrl(purse(main, "V点")));
    }

    /** A file a page links to is downloaded into the storage folder. */
    @Test
    @SuppressWarnings("unchecked")
    public void fileLinkedFromAPageIsSavedInTheStorageFolder() throws Exception {
        Activity web = purse(host.start("13900000063", "secret1"), "商家余额");
        Object store = StartHost.held(stubs.server.Store.class, "current");
        ((java.util.Map<String, byte[]>) StartHost.held(store, "files")).put("guide.pdf", "guide".getBytes());
        shadowOf(StartHost.page(web)).getDownloadListener().onDownloadStart(StartHost.held(store, "base") + "/files/guide.pdf", "", "", "application/pdf", 5);
        host.until("download: finished", () -> web.getString(R.string.str_dowanload_finish).equals(StartHost.toast()));
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "guide.pdf").isFile());
    }

    /** Taps a purse of the me tab (the last tab start() showed) and goes to its web page. */
    private Activity purse(Activity main, String name) throws Exception {
        host.until("me tab: the purse " + name, () -> StartHost.find(main.getWindow().getDecorView(), name) != null);
        host.click(StartHost.find(main.getWindow().getDecorView(), name));
        host.follow("me tab: the purse's page");
        assertTrue(host.current() instanceof WebActivity);
        return host.current();
    }

    private static String pack(int id, String h5, String name, String online) {
        return "{\"Id\":" + id + ",\"Name\":\"" + name + "\",\"Version\":\"1\",\"Downurl\":\"" + h5 + name + ".zip\",\"Onlineurl\":\"" + online + "\"}";
    }
}
