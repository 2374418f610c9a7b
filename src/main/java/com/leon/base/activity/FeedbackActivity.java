/*
 * Collects user feedback: a message capped at 200 characters with a live counter, an optional
 * contact, one of four type buttons and up to five images. The image grid is backed by mImageList,
 * which keeps an "add" placeholder at index 0 while it holds fewer than five real paths. Below
 * Android 13 images come from ImagePicker and return through onActivityResult; otherwise they come
 * from the system GetContent picker, whose single Uri is re-encoded as a JPEG in the cache.
 * Submitting strips the placeholder, uploads the images one at a time with each UploadResultEvent
 * starting the next, then sends message, type, contact and the comma-joined URLs through AppUtils.
 * A FeedbackResultEvent ends the flow and closes the page on success.
 */
package com.leon.base.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcw.library.imagepicker.ImagePicker;
import com.leon.base.R;
import com.leon.base.adapter.FeedbackImgAdapter;
import com.leon.base.base.BaseActivity;
import com.leon.base.base.BaseApp;
import com.leon.base.dialog.LoadingDialog;
import com.leon.base.dialog.YesNoDialog;
import com.leon.base.event.AddImageEvent;
import com.leon.base.event.FeedbackResultEvent;
import com.leon.base.event.RemoveImageEvent;
import com.leon.base.event.UploadResultEvent;
import com.leon.base.listener.OnHeaderViewListener;
import com.leon.base.listener.OnYesNoListener;
import com.leon.base.utils.AppUtils;
import com.leon.base.utils.GlideLoader;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.UploadUtils;
import com.leon.base.utils.Utils;
import com.leon.base.widget.HeaderView;
import com.garvivo.szbyima.ui.widget.MyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener, OnHeaderViewListener {
    private HeaderView header_view;
    private TextView tvMessageNumber;
    private EditText edtContact, edtMessage;
    /**
     * Stays null until a submit happens with a type chosen; from then on it holds the chosen
     * button's label.
     */
    private String feedbackType = null;
    private YesNoDialog yesNoDialog;

    private RecyclerView img_rv;
    private TextView email_tv;
    private FeedbackImgAdapter imgAdapter;
    private List<String> imageList;
    /**
     * Working list handed to the adapter; after the placeholder is stripped at submit, the upload
     * chain indexes straight into it.
     */
    private ArrayList<String> mImageList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Index in mImageList of the image being uploaded; reset to 0 on each submit.
     */
    private int uplodIndex = 0;

    /**
     * GetContent hands back one content Uri, or null when the user backs out without choosing.
     */
    private ActivityResultLauncher<String> mGalleryLauncher;

    private void handleGalleryResult(Uri result) {
        if (result != null) {
            try {
                // The whole image is decoded into memory; any exception reaching this block is
                // printed and the pick is dropped.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), result);
                String path = getImagePath(bitmap);

                Log.d("feed_back", "-------------> " + path);
                if (!TextUtils.isEmpty(path)) {
                    mImageList.remove("add");
                    mImageList.add(path);
                    // "add" is removed first, so the size counts real paths
                    // only. With 4 paths the add cell comes back; with 5 it stays hidden.
                    if (mImageList.size() < 5) {
                        mImageList.add(0, "add");
                    }
                    imgAdapter.setList(mImageList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the feed_back folder, with a trailing separator, under the external cache when
     * storage is mounted or built in, else under the internal cache. It creates the folder when
     * missing, and callers append a file name.
     */
    private String getImagePath(Context context) {
        String filePath;
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        filePath = cachePath + File.separator + "feed_back" + File.separator;

        File path = new File(filePath);
        if (!path.exists()) {//如果文件夹不存在则创建
            path.mkdirs();
        }
        return filePath;
    }

    private String getImagePath(Bitmap bitmap) {
        // The file name is the current time in milliseconds plus .jpg, so picks made in different
        // milliseconds get distinct files.
        String filePath = getImagePath(FeedbackActivity.this) + new Date().getTime() + ".jpg";
        File file = new File(filePath);

        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 keeps the re-encoded JPEG as close to the decoded bitmap as the format
            // allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return filePath;
    }

    /**
     * Resets all four type buttons to the plain style, then highlights the one feedbackTypeSelect
     * names; with -1 all stay plain.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void feedbackTypeChange() {
        type0Tv.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_eeeeee));
        type0Tv.setTextColor(getResources().getColor(R.color.color_101010));
        type1Tv.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_eeeeee));
        type1Tv.setTextColor(getResources().getColor(R.color.color_101010));
        type2Tv.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_eeeeee));
        type2Tv.setTextColor(getResources().getColor(R.color.color_101010));
        type3Tv.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_eeeeee));
        type3Tv.setTextColor(getResources().getColor(R.color.color_101010));
        switch (feedbackTypeSelect) {
            case 0:
                type0Tv.setBackground(getResources().getDrawable(R.drawable.bg_btn_classify_add));
                type0Tv.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                type1Tv.setBackground(getResources().getDrawable(R.drawable.bg_btn_classify_add));
                type1Tv.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                type2Tv.setBackground(getResources().getDrawable(R.drawable.bg_btn_classify_add));
                type2Tv.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                type3Tv.setBackground(getResources().getDrawable(R.drawable.bg_btn_classify_add));
                type3Tv.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData2() {
        // Stays set while this page lives; onDestroy clears it.
        BaseApp.app.setUnShowBackAd(true);
        // The Activity Result API requires registering before the activity is started, so it is
        // done here, ahead of initView, whose dialog launches it.
        mGalleryLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                FeedbackActivity.this::handleGalleryResult);

        initView();
    }

    private int releaseMajor;

    private void initView() {
        // Takes the major part of the release string: "12.1" gives 12 and "13" gives 13. This
        // number picks the image source.
        String sdk = android.os.Build.VERSION.RELEASE;
        if (sdk.contains(".")) {
            sdk = sdk.substring(0, sdk.indexOf("."));
        }
        releaseMajor = Integer.parseInt(sdk);
        loadingDialog = new LoadingDialog(this);
        yesNoDialog = new YesNoDialog(this, new OnYesNoListener() {
            @Override
            public void onConfirm() {
                // Storing consent means later picks on Android 13 and up launch the picker without
                // showing the dialog.
                mGalleryLauncher.launch("image/*");
                SPUtils.getInstance(FeedbackActivity.this).setFeedbackImagePermission(true);
            }
        });

        header_view = findViewById(R.id.header_view);
        header_view.setTitle("意见反馈");
        header_view.setOnHeaderViewListener(this);
        tvMessageNumber = findViewById(R.id.tv_message_number);
        edtContact = findViewById(R.id.edt_contact);
        edtContact.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        edtMessage = findViewById(R.id.edt_message);

        //当输入框输入时实时更新输入的文字个数
        edtMessage.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Over-length text is cut back, which fires this method again. Pasting up to 205
                // characters first shows 205/200; the delete then re-enters with 200 and shows
                // 200/200.
                int number = s.length();
                tvMessageNumber.setText("" + number + "/200");
                if (number > 200) {
                    s.delete(200, number);
                    return;
                }
            }
        });
        type0Tv = findViewById(R.id.type_0_tv);
        type0Tv.setOnClickListener(this);
        type1Tv = findViewById(R.id.type_1_tv);
        type1Tv.setOnClickListener(this);
        type2Tv = findViewById(R.id.type_2_tv);
        type2Tv.setOnClickListener(this);
        type3Tv = findViewById(R.id.type_3_tv);
        type3Tv.setOnClickListener(this);
        img_rv = findViewById(R.id.img_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        img_rv.setLayoutManager(gridLayoutManager);
        imgAdapter = new FeedbackImgAdapter(this);
        img_rv.setAdapter(imgAdapter);
        imageList = new ArrayList<>();
        // Starts with only the placeholder, so the grid first shows just the add cell; later
        // changes go to mImageList.
        imageList.add("add");
        imgAdapter.setList(imageList);

        email_tv = findViewById(R.id.email_tv);
        String email = SPUtils.getInstance(this).getEmail();
        // The stored address is shown bold and underlined through Html.fromHtml, and tapping the
        // text calls Utils.email.
        String content = "如您还有其他问题，可联系我们(<b><u>" + email + "</u></b>)";
        email_tv.setText(Html.fromHtml(content));
        email_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().email(FeedbackActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the ImagePicker path below Android 13 uses request 1121. Its selectItems list is
        // the whole selection, since the picker was seeded with the current paths, so it replaces
        // mImageList; five selections leave no add cell.
        if (releaseMajor < 13) {
            if (resultCode == RESULT_OK && requestCode == 1121) {
                mImageList = data.getStringArrayListExtra("selectItems");
                if (mImageList.size() < 5) {
                    mImageList.add(0, "add");
                }
                imgAdapter.setList(mImageList);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addImageEvent(AddImageEvent event) {
        Log.e("feed_back", "sdkVersion " + releaseMajor);
        if (releaseMajor < 13) {
            // The picker gets the real paths only; the shown list keeps its placeholder, so a
            // cancelled pick leaves it as it is.
            ArrayList<String> paths = new ArrayList<>(mImageList);
            paths.remove("add");
            ImagePicker.getInstance()
                    .setTitle("图片选择")
                    .showCamera(false)
                    .showImage(true)
                    .showVideo(false)
                    .setSingleType(true)
                    .setMaxCount(5)
                    .setImagePaths(paths)
                    .setImageLoader(new GlideLoader())
                    .start(FeedbackActivity.this, 1121);
        } else {
            // From Android 13 the first pick asks for confirmation; the dialog's confirm launches
            // the picker and stores consent.
            boolean hasPermission = SPUtils.getInstance(this).getFeedbackImagePermission();
            if (!hasPermission) {
                yesNoDialog.show();
                yesNoDialog.setTitle("当前操作会访问手机图片资源，是否确定？");
            } else {
                mGalleryLauncher.launch("image/*");
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeImageEvent(RemoveImageEvent event) {
        // Drops the image the event points at; showAddCell then brings back the add cell, since
        // there is room again.
        mImageList.remove(event.getPosition());
        showAddCell();
    }

    /**
     * Puts the "add" placeholder back at index 0 while there is room for more images, and shows
     * the list: after a removal, and when the form stays open after a failed submit, which strips
     * the placeholder.
     */
    private void showAddCell() {
        if (mImageList.size() < 5 && !mImageList.contains("add")) {
            mImageList.add(0, "add");
        }
        imgAdapter.setList(mImageList);
    }

    /**
     * -1 means no type chosen; 0 to 3 map to type0Tv to type3Tv in order.
     */
    private int feedbackTypeSelect = -1;
    TextView type0Tv, type1Tv, type2Tv, type3Tv;

    @Override
    public void onClick(View view) {
        // The type is read from the selected button's text at submit time; with none selected,
        // feedbackType keeps its earlier value.
        if (view.getId() == R.id.btn_commit) {
            if (feedbackTypeSelect > -1) {
                switch (feedbackTypeSelect) {
                    case 0:
                        feedbackType = type0Tv.getText().toString();
                        break;
                    case 1:
                        feedbackType = type1Tv.getText().toString();
                        break;
                    case 2:
                        feedbackType = type2Tv.getText().toString();
                        break;
                    case 3:
                        feedbackType = type3Tv.getText().toString();
                        break;
                }
            }
            uploadFeedbackImages();
        }

        // The submit button matches no type id, so after a submit this reaches the final return
        // and the type styles are left alone.
        int id = view.getId();
        if (id == R.id.type_0_tv) {
            feedbackTypeSelect = 0;
        } else if (id == R.id.type_1_tv) {
            feedbackTypeSelect = 1;
        } else if (id == R.id.type_2_tv) {
            feedbackTypeSelect = 2;
        } else if (id == R.id.type_3_tv) {
            feedbackTypeSelect = 3;
        } else {
            return;
        }
        feedbackTypeChange();
    }

    //====================================================================================================================上传图片
    private String urls;

    private void uploadFeedbackImages() {
        String message = edtMessage.getText().toString();
        if (TextUtils.isEmpty(message)) {
            MyToast.show(FeedbackActivity.this, "请编辑意见与建议");
            return;
        }
        loadingDialog.show();
        // Resetting the index and URLs lets a retry after a failed upload start again from the
        // first image.
        uplodIndex = 0;
        urls = "";
        // The placeholder is only ever kept at index 0, so checking that slot is enough to strip
        // it before the uploads index into the list.
        if (mImageList != null && mImageList.size() > 0
                && mImageList.get(0).equals("add")) {
            mImageList.remove("add");
        }
        if (mImageList.size() > 0) {
            String path = mImageList.get(uplodIndex);
            upload(path);
        } else {
            // With no images the feedback goes out at once with an empty URL string.
            String contact = edtContact.getText().toString();
            AppUtils.getInstance().feedback(this, message, feedbackType, contact, urls);
        }
    }

    private void upload(String path) {
        Log.d("feed_back", "path " + path);
        // Nothing is returned here; uploadResultEvent advances uplodIndex and calls this again for
        // the next path.
        UploadUtils.getInstance().upload(path);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadResultEvent(UploadResultEvent event) {
        // A non-empty URL counts as success. With three images, results a, b, c build "a,", then
        // "a,b,", then "a,b,c". The comma is added only while uplodIndex is below the last index,
        // and the last result sends the feedback.
        if (event != null) {
            if (!TextUtils.isEmpty(event.getUrl())) {
                urls += event.getUrl();
                if (uplodIndex < mImageList.size() - 1) {
                    urls += ",";
                }
                Log.d("upload_feedback", "url " + event.getUrl() + " , index " + uplodIndex);
                if (uplodIndex < mImageList.size() - 1) {
                    uplodIndex++;
                    upload(mImageList.get(uplodIndex));
                } else {
                    loadingDialog.dismiss();
                    Log.d("upload_feedback", "上传完成");
                    String message = edtMessage.getText().toString();
                    // The message is checked again because it may have been cleared while the
                    // uploads ran.
                    if (TextUtils.isEmpty(message)) {
                        MyToast.show(FeedbackActivity.this, "请编辑意见与建议");
                        return;
                    }
                    String contact = edtContact.getText().toString();
                    AppUtils.getInstance().feedback(FeedbackActivity.this, message, feedbackType, contact, urls);
                }
            } else {
                // On failure the chain stops and the form stays open, so the stripped placeholder
                // is put back.
                loadingDialog.dismiss();
                MyToast.show(this, event.getMessage());
                showAddCell();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, marking it handled even when it is not home.
        return true;
    }

    //====================================================================================================================反馈结果返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void feedbackResultEvent(FeedbackResultEvent event) {
        // Success closes the page; failure keeps the form and restores the add cell stripped at
        // submit.
        loadingDialog.dismiss();
        MyToast.show(this, event.getMessage());
        if (event.isSuccess()) {
            finish();
        } else {
            showAddCell();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag set in initData2.
        BaseApp.app.setUnShowBackAd(false);
    }

}
