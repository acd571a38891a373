/*
 * Lets the user change their avatar and nickname, and offers rows for about, password change, a
 * toast-only entry and exit. onCreate resolves the shared image file, then initView wires the
 * click handlers and bindUI fills the nickname and avatar from the stored user. An avatar goes
 * from the gallery or camera to onActivityResult, through startPhotoZoom's cropper when needed,
 * then to setHeadImage, which encodes it and calls uploadUserAvatar. The nickname dialog calls
 * updateUserInfo. Both requests re-read the stored user into u, and on success change u and
 * replace it in the local database, so a later bindUI shows the new values.
 */
package com.bralazo.vote;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zalvania.thread.HttpAsyncTask;
import com.zalvania.live.config.AppConfig;
import com.zalvania.live.config.DBUtils;
import com.zalvania.live.config.ImageLoadCfg;
import com.zalvania.utils.BitmapUtil;
import com.zalvania.utils.StorageUtils;
import com.zalvania.utils.StringUtil;
import com.zalvania.utils.ToastUtil;
import com.bralazo.vote.entity.user.User;
import com.lidroid.xutils.exception.DbException;
import com.selvivel.daolan.view.ActionSheet;
import com.selvivel.daolan.view.UIPopNickNameAlertDialog;

import java.io.File;

import org.nutz.lang.util.NutMap;

/**
 * 设置列表
 * 
 */
public class SetActivity extends FragmentActivity{

	/**
	 * Request codes for startActivityForResult. onActivityResult tells the three returns apart
	 * only by these values, so they must stay distinct.
	 */
	private final int PICTURE = 1000;
	private final int CAMERA = 1001;
	private final int PICTURE_CUT = 1002;
	/**
	 * Edge length in pixels asked of the gallery crop and of startPhotoZoom.
	 */
	private int crop = 180;
	/**
	 * Name of the shared image file. It is also passed as pictureName to setHeadImage.
	 */
	private String headPicture = "headPicture.jpg";
	/**
	 * Built in onCreate, once the activity has its context. Gallery, camera and cropper all write
	 * to this one file, and onActivityResult reads it back.
	 */
	private File headPictureFile;
	
	private ImageView ivAvatar;
	private TextView tvNickName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		headPictureFile = StorageUtils
				.getFilePath(this, 
						StorageUtils.getExternalFileDir(this),
						headPicture);
		// Hands this screen to VoteApplication, whose exit() the exit row calls.
		VoteApplication.getInstance().putActivity(this);
		setContentView(R.layout.activity_set);
		// initView must run before bindUI, because bindUI writes into ivAvatar and tvNickName,
		// which only initView looks up.
		initView();
		bindUI();
	}

	/**
	 * Read when the screen binds and again by each upload and nickname request, so a user who logs
	 * in from this screen's prompt is the one changed. The callbacks change this object and write
	 * it back to the database.
	 */
	User u;
	
	private void bindUI() {
		// With no stored user nothing is bound, and the layout's own texts and image stay.
		u = AppConfig.getUser(this);
		if (u != null) {
			if (u.getNickName() != null) {
				tvNickName.setText(u.getNickName());
			}
			// filePath holds the avatar address last shown. A successful upload overwrites it with
			// the server's value.
			filePath = u.getUserAvatar();
			if (!TextUtils.isEmpty(filePath)) {
				if (filePath.startsWith("http://")) {
					ImageLoadCfg.getInstance().displayAll(this, ivAvatar, filePath);
				} else {
					ImageLoadCfg.getInstance().display(this, ivAvatar, filePath);
				}
			}
		}
	}

	private void initView() {
		ivAvatar = (ImageView) findViewById(R.id.edit_profile_iv_avatar);
		tvNickName = (TextView) findViewById(R.id.edit_profile_tv_nickname);
		findViewById(R.id.titlebar_tv_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.set_layout_avatar).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stored user is checked on each click rather than kept, so a login made after
				// onCreate counts without reopening this screen.
				if (AppConfig.getUser(SetActivity.this) == null) {
					Intent intent = new Intent(SetActivity.this, LoginActivity.class);
					intent.putExtra("LOGIN", true);
					startActivity(intent);
				} else {
					ActionSheet.createBuilder(
							SetActivity.this,getSupportFragmentManager())
							.setCancelButtonTitle("取消")
							.setOtherButtonTitles("相册", "拍照")
							.setCancelableOnTouchOutside(true)
							.setListener(new ActionSheet.ActionSheetListener() {
		
								@Override
								public void onDismiss(ActionSheet actionSheet,
										boolean isCancel) {
		
								}
		
								@Override
								public void onOtherButtonClick(ActionSheet actionSheet,
										int index) {
									// Index 0 and 1 follow the order given to
									// setOtherButtonTitles: 0 is the gallery, 1 the camera. Any
									// other index does nothing.
									switch (index) {
									// 相册
									case 0:
										// The last photo is deleted first, so a picker that ignores the
										// extras below leaves no file.
										headPictureFile.delete();
										// Asks the picker for a 1:1 crop of crop by crop pixels
										// (180 by 180) written into headPictureFile.
										// onActivityResult later checks whether that file
										// appeared.
										Intent picture = new Intent(Intent.ACTION_PICK,
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
										picture.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(headPictureFile));
										picture.putExtra("crop", "true");
										picture.putExtra("aspectX", 1);
										picture.putExtra("aspectY", 1);
										picture.putExtra("outputX", crop);
										picture.putExtra("outputY", crop);
										startActivityForResult(picture, PICTURE);
										break;
		
									// 拍照
									case 1:
										// The camera writes the full photo to headPictureFile.
										// Unlike the gallery path, the crop is asked for
										// afterwards, by startPhotoZoom.
										Intent camera = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
										camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri
										.fromFile(headPictureFile));
										startActivityForResult(camera, CAMERA);
										break;
									}
								}
							}).show();
				}
			}
		});
		findViewById(R.id.edit_profile_layout_nickname).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (AppConfig.getUser(SetActivity.this) == null) {
							Intent intent = new Intent(SetActivity.this, LoginActivity.class);
							intent.putExtra("LOGIN", true);
							startActivity(intent);
						} else {
							// The dialog opens filled with the nickname currently shown.
							final UIPopNickNameAlertDialog alertDialog = new UIPopNickNameAlertDialog(SetActivity.this);
							alertDialog.etInput.setText(tvNickName.getText());
							alertDialog.show();
		
							alertDialog.tvCancel.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									alertDialog.cancel();
								}
							});
							alertDialog.tvOk.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The dialog closes on OK whatever was typed. Only an empty
									// field sends nothing, so a single space is still sent as a
									// nickname.
									alertDialog.cancel();
									if (alertDialog.etInput.getText().length() > 0) {
										String nickName = alertDialog.etInput.getText().toString();
										// The label is updated before the request returns. The
										// stored user changes only in onSuccess.
										tvNickName.setText(nickName);
										updateUserInfo(nickName);
									}
								}
							});
						}
					}
				});
		findViewById(R.id.edit_profile_layout_city).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(SetActivity.this, AboutActivity.class));
					}
				});
		findViewById(R.id.edit_profile_layout_exit).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// Every stored User row is removed. A DbException is only printed, and
							// the exit goes on anyway.
							new DBUtils(SetActivity.this).getDbUtils().deleteAll(User.class);
						} catch (DbException e) {
							e.printStackTrace();
						}
						VoteApplication.getInstance().exit();
						startActivity(new Intent(SetActivity.this, LoginActivity.class));
					}
				});
		findViewById(R.id.edit_profile_layout_intro).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (AppConfig.getUser(SetActivity.this) == null) {
							Intent intent = new Intent(SetActivity.this, LoginActivity.class);
							intent.putExtra("LOGIN", true);
							startActivity(intent);
						} else {
							startActivity(new Intent(SetActivity.this, UpdatePwdActivity.class));
						}
					}
				});
		findViewById(R.id.edit_profile_layout_sex).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only shows a toast; nothing is cleared in this handler.
						ToastUtil.show(SetActivity.this, "清理缓存成功");
					}
				});
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed returns are ignored, so the avatar stays as it was.
		if (resultCode == RESULT_OK) {
			if (requestCode == CAMERA) {
				// Camera output goes to the cropper, which writes back over the same file and
				// returns under PICTURE_CUT.
				startPhotoZoom(Uri.fromFile(headPictureFile));
			} else if (requestCode == PICTURE && !headPictureFile.exists()
					&& data != null && data.getData() != null) {
				// The picker ignored the crop and output extras and only names the picked image,
				// so it goes to the cropper as camera output does.
				startPhotoZoom(data.getData());
			} else if (requestCode == PICTURE) {
				// In this branch the picker has already cropped into headPictureFile, so the file
				// is decoded directly, the same way as the cropper's output below.
				setHeadImage(BitmapUtil.convertToBitmap(headPictureFile
						.getAbsolutePath(), 100, 100), headPicture);
			} else if (requestCode == PICTURE_CUT) {
				setHeadImage(BitmapUtil.convertToBitmap(headPictureFile
						.getAbsolutePath(), 100, 100), headPicture);
			}
		}
	}
	
	/**
	 * The bitmap becomes a Base64 string, which is sent as the userAvatar request parameter.
	 */
	private void setHeadImage(Bitmap bitmap, String pictureName) {
		uploadUserAvatar(StringUtil.bitmapToBase64(bitmap));
	}

	private void startPhotoZoom(Uri uri) {
		// With EXTRA_OUTPUT the crop lands in headPictureFile. On the camera path that is also the
		// input uri, so the crop overwrites the photo.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headPictureFile));
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", crop);
		intent.putExtra("outputY", crop);
		// The result Intent is not read for PICTURE_CUT; onActivityResult decodes only the file.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PICTURE_CUT);
	}
	
	/**
	 * 上传头像
	 */
	private void uploadUserAvatar(String uploadUserAvatar) {
		NutMap params = new NutMap();
		u = AppConfig.getUser(this);
		// Every click that leads here checks for a stored user first, so getUser is expected to
		// return one.
		params.put("userId", u.getUserId());
		params.put("userAvatar", uploadUserAvatar);
		new HttpAsyncTask(this, "user/uploadUserAvatar.do", params, 
				new HttpAsyncTask.HttpCallBack() {
			@Override
			public void onSuccess(NutMap result) {
				// The server's userAvatar replaces the local file as the avatar source. It is
				// shown with display whatever its scheme.
				filePath = result.getString("userAvatar");
				ImageLoadCfg.getInstance().display(SetActivity.this, ivAvatar, filePath);
				u.setUserAvatar(filePath);
				try {
					// replace writes all of u back as one row, so other fields of u are saved as
					// they were read.
					new DBUtils(SetActivity.this).getDbUtils().replace(u);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onError(int code, String error) {
				ToastUtil.show(SetActivity.this, error);
			}
		}).execute();
	}
	
	/**
	 * Shared by bindUI and the upload callback; null until either one sets it.
	 */
	String filePath = null;

	/**
	 * 更新昵称
	 */
	private void updateUserInfo(final String nickName) {
		NutMap params = new NutMap();
		u = AppConfig.getUser(this);
		params.put("userId", u.getUserId());
		params.put("nickName", nickName);
		new HttpAsyncTask(this, "user/updateUserInfo.do", params, 
				new HttpAsyncTask.HttpCallBack() {
			@Override
			public void onSuccess(NutMap result) {
				ToastUtil.show(SetActivity.this, "更新昵称成功");
				// The nickname is written into u only after the server accepts it, then saved
				// together with the rest of the user.
				u.setNickName(nickName);
				try {
					new DBUtils(SetActivity.this).getDbUtils().replace(u);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onError(int code, String error) {
				ToastUtil.show(SetActivity.this, error);
			}
		}).execute();
	}
	
}
