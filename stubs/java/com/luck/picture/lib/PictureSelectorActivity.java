/*
 * Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), written from the app's callers.
 * mode "pick": opens the system picker (ACTION_GET_CONTENT), copies each chosen item into the app's
 * cache, then crops / compresses images as configured and returns the LocalMedia list as the result.
 * mode "preview": shows the given images full screen in a ViewPager (tap to close).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Limits are kept differently from the library's gallery. That grid refuses extra picks, while
 * here onActivityResult drops items past maxSelectNum, counting an earlier selection in multiple
 * mode. Unwanted GIFs are dropped only after they are picked, and no result is returned at all
 * when fewer than max(1, minSelectNum) items remain.
 */
public class PictureSelectorActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent in = getIntent();
        if (in.getIntExtra("theme", 0) != 0) {
            setTheme(in.getIntExtra("theme", 0));
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(in.getIntExtra("orientation", -1));
        if ("preview".equals(in.getStringExtra("mode"))) {
            showPreview(selection(), in.getIntExtra("position", 0));
        } else if (savedInstanceState == null) {
            int type = in.getIntExtra("mimeType", 0);
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
            if (type == PictureMimeType.ofImage()) {
                pick.setType("image/*");
            } else if (type == PictureMimeType.ofVideo()) {
                pick.setType("video/*");
            } else if (type == PictureMimeType.ofAudio()) {
                pick.setType("audio/*");
            } else {
                pick.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            // The system picker has no maximum, so with multiple selection allowed the user can
            // choose more than maxSelectNum; the surplus is cut in onActivityResult.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiple() && in.getIntExtra("maxSelectNum", 9) > 1);
            try {
                startActivityForResult(pick, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                finish();
            }
        }
    }

    private boolean isMultiple() {
        return getIntent().getIntExtra("selectionMode", PictureConfig.MULTIPLE) == PictureConfig.MULTIPLE;
    }

    @SuppressWarnings("unchecked")
    private ArrayList<LocalMedia> selection() {
        Object list = getIntent().getSerializableExtra("selection");
        return list instanceof ArrayList ? (ArrayList<LocalMedia>) list : new ArrayList<>();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty()) {
            finish();
            return;
        }
        // 复制、裁剪、压缩都在主线程做（同 synOrAsy(true) 的同步方式）
        ArrayList<LocalMedia> result = isMultiple() ? selection() : new ArrayList<>();
        int max = isMultiple() ? getIntent().getIntExtra("maxSelectNum", 9) : 1;
        for (int i = 0; i < uris.size() && result.size() < max; i++) {
            LocalMedia media = toMedia(uris.get(i), i);
            if (media != null) {
                result.add(media);
            }
        }
        // With minSelectNum 2 and only one readable item, no result is set, so the caller gets
        // RESULT_CANCELED and obtainMultipleResult yields an empty list. The library would instead
        // keep the user on its gallery.
        if (result.size() >= Math.max(1, getIntent().getIntExtra("minSelectNum", 0))) {
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, result));
        }
        finish();
    }

    /** 复制到缓存目录，再按设置裁剪、压缩；读不了或不要的（GIF）返回 null */
    private LocalMedia toMedia(Uri uri, int index) {
        Intent in = getIntent();
        String mime = getContentResolver().getType(uri);
        if (mime == null) {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }
        if (mime == null) {
            mime = "image/jpeg";
        }
        if ("image/gif".equals(mime) && !in.getBooleanExtra("isGif", true)) {
            return null;
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        String name = System.currentTimeMillis() + "_" + index;
        File copy = new File(dir(), name + "." + (ext == null ? "bin" : ext));
        try (InputStream is = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        int kind = PictureMimeType.getMimeType(mime);
        long duration = 0;
        if (kind != PictureMimeType.ofImage()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(copy.getAbsolutePath());
                String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = d == null ? 0 : Long.parseLong(d);
            } catch (Exception ignored) {
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        boolean q = Build.VERSION.SDK_INT >= 29;
        LocalMedia media = new LocalMedia(q ? uri.toString() : copy.getAbsolutePath(), duration, kind, mime);
        if (q) {
            media.setAndroidQToPath(copy.getAbsolutePath());
        }
        if (kind == PictureMimeType.ofImage() && !"image/gif".equals(mime)) {
            String source = copy.getAbsolutePath();
            if (in.getBooleanExtra("enableCrop", false)) {
                File cut = new File(dir(), name + "_cut.jpg");
                if (crop(source, cut, in.getIntExtra("aspectRatioX", 0), in.getIntExtra("aspectRatioY", 0),
                        in.getIntExtra("cutOutQuality", 90))) {
                    media.setCutPath(cut.getAbsolutePath());
                    source = cut.getAbsolutePath();
                }
            }
            if (in.getBooleanExtra("compress", false)) {
                File out = new File(dir(), name + "_compress.jpg");
                // For an image at or under minimumCompressSize KB, the file itself, cropped or
                // not, becomes compressPath without re-encoding. A larger one is decoded with a
                // long side under 2560 pixels and saved as JPEG quality 80. For example, 4000 wide
                // gives inSampleSize 2 and 2000 pixels.
                if (new File(source).length() <= in.getIntExtra("minimumCompressSize", 100) * 1024L) {
                    media.setCompressPath(source);
                } else if (save(decode(source, 1280), out, 80)) {
                    media.setCompressPath(out.getAbsolutePath());
                }
            }
        }
        return media;
    }

    private File dir() {
        File dir = new File(getCacheDir(), "PictureSelector");
        dir.mkdirs();
        return dir;
    }

    /** 解码，长边缩到不超过约 maxSide 像素 */
    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / (o.inSampleSize * 2) >= maxSide) {
            o.inSampleSize *= 2;
        }
        o.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, o);
    }

    private static boolean save(Bitmap bitmap, File out, int quality) {
        if (bitmap == null) {
            return false;
        }
        try (OutputStream os = new FileOutputStream(out)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(1, Math.min(100, quality)), os);
        } catch (Exception e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    /** 按 x:y 居中裁剪（比例为 0 时不改比例）；比例已相符时无可裁，原图照样保留（连同其中的文字信息） */
    private static boolean crop(String source, File out, int x, int y, int quality) {
        Bitmap bitmap = decode(source, 2048);
        if (bitmap == null) {
            return false;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (x > 0 && y > 0) {
            // The crop is done without asking the user. A 4000 by 3000 image at 1:1 keeps a
            // centred 3000 by 3000 square. If decoding fails, crop returns false and the media
            // keeps no cutPath.
            if ((long) w * y > (long) h * x) {
                w = h * x / y;
            } else {
                h = w * y / x;
            }
        }
        if (w == bitmap.getWidth() && h == bitmap.getHeight()) {
            bitmap.recycle();
            try {
                java.nio.file.Files.copy(new File(source).toPath(), out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                return true;
            } catch (java.io.IOException e) {
                return false;
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        if (cropped != bitmap) {
            bitmap.recycle();
        }
        return save(cropped, out, quality);
    }

    private void showPreview(List<LocalMedia> medias, int position) {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setPadding(0, 40, 0, 0);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                ImageView image = new ImageView(PictureSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The library's external preview lets the user zoom; here each page is a plain
                // FIT_CENTER ImageView.
                image.setOnClickListener(v -> finish());
                LocalMedia m = medias.get(i);
                String path = m.isCompressed() ? m.getCompressPath() : m.isCut() ? m.getCutPath() : m.getPath();
                if (PictureSelectionModel.imageEngine != null) {
                    PictureSelectionModel.imageEngine.loadImage(PictureSelectorActivity.this, path, image);
                } else {
                    image.setImageURI(path.startsWith("content:") ? Uri.parse(path) : Uri.fromFile(new File(path)));
                }
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                indicator.setText((i + 1) + "/" + medias.size());
            }
        });
        root.addView(pager);
        root.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        pager.setCurrentItem(position);
        indicator.setText((Math.min(position, medias.size() - 1) + 1) + "/" + medias.size());
    }
}
