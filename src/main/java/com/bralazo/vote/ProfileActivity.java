/*
 * Lets a newly registered user fill in a profile and set an avatar, sending each to the server.
 * The three action sheets write their chosen labels straight into the sex and age text views, and
 * the submit button posts those labels with the nickname to user/updateUserInfo.do, opening
 * LoginActivity on success. An avatar goes from the gallery or the camera into the single file
 * headPictureFile, through the system crop screen when needed. onActivityResult, keyed by the
 * three request codes, then decodes that file, encodes it as Base64 and uploads it to
 * user/uploadUserAvatar.do. The avatar view shows the server's returned image only after that
 * upload succeeds.
 */
package com.bralazo.vote;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zalvania.thread.HttpAsyncTask;
import com.zalvania.live.config.AppConfig;
import com.zalvania.live.config.ImageLoadCfg;
import com.zalvania.utils.BitmapUtil;
import com.zalvania.utils.StorageUtils;
import com.zalvania.utils.StringUtil;
import com.zalvania.utils.ToastUtil;
import com.selvivel.daolan.view.ActionSheet;

import java.io.File;

import org.nutz.lang.util.NutMap;

public class ProfileActivity extends FragmentActivity {

    private EditText mEditTextNickName;
    private ImageView mImageViewAvatar;
    private TextView mTextViewAge;
    private TextView mTextViewSex;


    /**
     * Request codes given to startActivityForResult; they must differ from each other, since
     * onActivityResult tells the three results apart by them alone.
     */
    private final int PICTURE = 1000;
    private final int CAMERA = 1001;
    private final int PICTURE_CUT = 1002;

    /**
     * Used by gallery pick, camera capture and crop as both input and output; it is set in
     * onCreate, so it is null before then.
     */
    private File headPictureFile;
    private String headPicture ="headPicture.jpg";
    /**
     * Side in pixels of the square crop output, sent as outputX and outputY in both crop requests.
     */
    private int crop = 180;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The file is built once the activity has its context, and every pick, capture and crop
        // writes to and reads back from this one path, so each new photo overwrites the last.
        headPictureFile = StorageUtils.getFilePath(this, StorageUtils.getExternalFileDir(this), headPicture);
        setContentView(R.layout.activity_profile);
        initView();

    }
    private void initView(){
        mImageViewAvatar = (ImageView) findViewById(R.id.profile_iv_avatar);
        mEditTextNickName = (EditText) findViewById(R.id.login_et_acount);
        mTextViewAge = (TextView) findViewById(R.id.login_tv_age_desc);
        mTextViewSex = (TextView) findViewById(R.id.login_tv_sex_desc);

        // The title bar's left view closes the screen without sending anything.
        findViewById(R.id.titlebar_tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This view opens the sex sheet; the chosen label, 男 or 女, is the text later sent as sex.
        findViewById(R.id.login_et_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionSheet.createBuilder(ProfileActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("男", "女")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }
                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // index counts only the other buttons in title order, so 0 sets 男
                                // and 1 sets 女; any other index leaves the text as it was.
                                switch (index) {
                                    case 0:
                                        mTextViewSex.setText("男");

                                        break;
                                    case 1:
                                        mTextViewSex.setText("女");
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }).show();
            }
        });
        // This view opens the age sheet with four labels; the label shown is the exact value later
        // sent as age.
        findViewById(R.id.login_et_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionSheet.createBuilder(ProfileActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("70后", "80后", "90后","00后")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }
                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // index follows the title order, so index 2 sets 90后; any other
                                // index leaves the text unchanged.
                                switch (index) {
                                    case 0:
                                        mTextViewAge.setText("70后");

                                        break;
                                    case 1:
                                        mTextViewAge.setText("80后");
                                        break;
                                    case 2:
                                        mTextViewAge.setText("90后");
                                        break;
                                    case 3:
                                        mTextViewAge.setText("00后");
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }).show();
            }
        });
        findViewById(R.id.login_btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All three must be non-empty. In this code the sex and age views are set only by
                // the sheets above, so a user who picks from neither gets the toast instead of a
                // request.
                if(mEditTextNickName.getText().toString().length()>0&&
                        mTextViewAge.getText().toString().length()>0&&
                        mTextViewSex.getText().toString().length()>0){

                    updateUserInfo(mEditTextNickName.getText().toString(),
                            mTextViewSex.getText().toString(),
                            mTextViewAge.getText().toString());
                }else {

                    ToastUtil.show(ProfileActivity.this,"请输入完整信息");
                }
            }
        });

        // Choosing 相册 (index 0) starts the gallery pick and choosing 拍照 (index 1) starts the
        // camera; both aim their output at headPictureFile.
        mImageViewAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionSheet.createBuilder(ProfileActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("相册", "拍照")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }
                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                switch (index) {
                                    case 0:
                                        // Picking from the gallery asks for a square crop of crop
                                        // by crop pixels, 180 by 180, written into
                                        // headPictureFile; onActivityResult then reads that file
                                        // under PICTURE. The last photo is deleted first, so a
                                        // picker that ignores these extras leaves no file.
                                        headPictureFile.delete();
                                        Intent intent = new Intent(Intent.ACTION_PICK,
                                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                                                .fromFile(headPictureFile));
                                        intent.putExtra("crop", "true");
                                        intent.putExtra("aspectX", 1);// 裁剪框比例
                                        intent.putExtra("aspectY", 1);
                                        intent.putExtra("outputX", crop);// 输出图片大小
                                        intent.putExtra("outputY", crop);
                                        startActivityForResult(intent, PICTURE);


                                        break;
                                    case 1:
                                         // The camera writes its full photo into headPictureFile,
                                         // and the CAMERA result then sends that file on to the
                                         // crop screen.
                                         Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                                                .fromFile(headPictureFile));
                                        startActivityForResult(camera, CAMERA);
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }).show();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick, capture or crop falls through with no change to the avatar.
        if (resultCode == RESULT_OK) {
            // A camera photo is never used uncropped: the file it wrote is handed to
            // startPhotoZoom, which writes the crop back over the same file.
            if (requestCode == CAMERA) {
                startPhotoZoom(Uri.fromFile(headPictureFile));

            } else if (requestCode == PICTURE && !headPictureFile.exists()
                    && data != null && data.getData() != null) {
                // The picker ignored the crop and output extras and only names the picked image,
                // so it goes to the crop screen as a camera photo does.
                startPhotoZoom(data.getData());
            } else if (requestCode == PICTURE) {
                // Reached for PICTURE when the file exists, as when the picker honoured the crop
                // extras, or when no image URI came back; the file is decoded and uploaded without
                // another crop.
                Bitmap photo = BitmapUtil.convertToBitmap(headPictureFile.getAbsolutePath(), 100, 100);
                setHeadImage(photo ,headPicture);
            }else if (requestCode == PICTURE_CUT) {

                // The crop screen wrote its output over headPictureFile, so the image is read back
                // from that file.
                Bitmap photo = BitmapUtil.convertToBitmap(headPictureFile.getAbsolutePath(), 100, 100);
                setHeadImage(photo ,headPicture);
            }
        }
    }
    /**
     * The bitmap becomes a Base64 string for the upload; the avatar view is updated later by the
     * upload's reply, not here.
     */
    private void setHeadImage(Bitmap bitmap, String fileName){

        uploadUserAvatar(StringUtil.bitmapToBase64(bitmap));
    }

    /**
     * 裁剪拍照的图片
     *
     * @param uri
     *            图片uri
     */
    private void startPhotoZoom(Uri uri) {
        // Sends the image at uri to the system crop activity, asking for a 1:1 box scaled to crop
        // by crop pixels, 180 by 180, written to headPictureFile; the answer comes back under
        // PICTURE_CUT. For a camera photo uri is that same file, so the crop reads and overwrites
        // one path.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headPictureFile));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", crop);// 输出图片大小
        intent.putExtra("outputY", crop);
        // return-data asks the crop activity to put the bitmap in the result intent as well;
        // onActivityResult reads the file instead.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PICTURE_CUT);
    }

    /**
     * Holds the userAvatar string last returned by the server; it is set only in the upload
     * success callback.
     */
    String filePath = null;
    private void uploadUserAvatar(String uploadUserAvatar){
        NutMap params = new NutMap();
        // The current user must be available from AppConfig.getUser here, since getUserId is
        // called on it directly.
        params.put("userId", AppConfig.getUser(this).getUserId());
        params.put("userAvatar", uploadUserAvatar);
        HttpAsyncTask asyncTask = new HttpAsyncTask(this, "user/uploadUserAvatar.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                // The avatar view changes only here, after the server accepts the upload, by
                // loading the userAvatar value it returns through ImageLoadCfg.
                filePath =result.getString("userAvatar");
                ImageLoadCfg.getInstance().display(ProfileActivity.this,mImageViewAvatar, filePath);
            }
            @Override
            public void onError(int code, String error) {
                ToastUtil.show(ProfileActivity.this,error);
            }
        });
        asyncTask.execute();
    }

    private void updateUserInfo(String nickName ,String sex ,String age){

        // The sex and age labels go out exactly as shown, such as 男 and 80后.
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(this).getUserId());
        params.put("nickName", nickName);
        params.put("sex", sex);
        params.put("age", age);

        HttpAsyncTask asyncTask = new HttpAsyncTask(this, "user/updateUserInfo.do", params,new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                // Success opens the login screen and finishes this one, so Back does not return to
                // the profile step.
                startActivity(new Intent(ProfileActivity.this, LoginActivity.class));
                finish();
            }
            @Override
            public void onError(int code, String error) {
                ToastUtil.show(ProfileActivity.this,error);
            }
        });
        asyncTask.execute();
    }

}
