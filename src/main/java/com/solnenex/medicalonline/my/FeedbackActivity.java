/*
 * Collects a feedback title, a description and images, then posts them as a multipart form to the
 * feedback endpoint on a background thread. Images come from the camera or a picker through
 * onActivityResult. buildFile scales each image, saves a copy and appends to three parallel lists:
 * bitmaps for the grid, files for upload, and names for deletion. A grid click at the position
 * equal to the image count opens the add menu, and any other position offers deletion. The upload
 * thread reports back through handler, and onDestroy calls PublishFileUtil.deleteDir.
 */
package com.solnenex.medicalonline.my;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.assur.multiphotopicker.model.ImageItem;
import com.assur.multiphotopicker.view.ImageChooseActivity;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ChineseUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.DeviceUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicle.online.publish.PublishedImageAdapter;
import com.solnenex.medicle.online.publish.PublishFileUtil;
import com.solnenex.medicle.online.publish.ImageUtil;
import com.solnenex.view.gridview.GrapeGridView;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	private EditText titleEdit, contentEdit;
	private GrapeGridView gridView;
	private PublishedImageAdapter adapter;
	private UserInfo userInfo;
	/**
	 * bitmaps, imagePaths and imageFiles are parallel: one index names the same image in all
	 * three. buildFile appends to each and deletion removes the same index from each, so they must
	 * change together.
	 */
	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private List<String> imagePaths = new ArrayList<String>();
	private List<File> imageFiles = new ArrayList<File>();

	private void bindview() {
		findViewById(R.id.backIV).setOnClickListener(this);
		findViewById(R.id.do_submit_btn).setOnClickListener(this);
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Any position other than this one is an existing image and goes to the delete
				// dialog in the else branch.
				if (position == getBitmapCount()) {
					showAlertDialog(true, "提示", new String[] { "拍照", "从图库选择", "取消" },
							new OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// which is the zero-based item index, so adding 1 maps camera,
									// gallery and cancel to cases 1, 2 and 3. Those cases dismiss
									// the dialog, while default returns without dismissing.
									switch (which + 1) {
									case 1:
										// The camera starts only after CAMERA is granted. A denial
										// shows a toast and adds nothing.
										PermissionsUtil.requestPermission(activity, new PermissionListener() {

											@Override
											public void permissionGranted(
													@NonNull String[] permissions) {
												captureImage(PublishFileUtil.photoDir);
											}

											@Override
											public void permissionDenied(
													@NonNull String[] permissions) {
												Toast.makeText(activity, "拍照权限被拒绝,请到手机设置中打开!", Toast.LENGTH_LONG).show();
											}
										}, Manifest.permission.CAMERA);
										break;
									case 2:
										// The gallery path asks for storage read and camera
										// together, and selectImage runs only when the grant
										// succeeds.
										PermissionsUtil.requestPermission(activity, new PermissionListener() {

											@Override
											public void permissionGranted(
													@NonNull String[] permissions) {
												selectImage();
											}

											@Override
											public void permissionDenied(
													@NonNull String[] permissions) {
												Toast.makeText(activity, "读写权限被拒绝,请到手机设置中打开!", Toast.LENGTH_LONG).show();
											}
										}, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA);
										break;
									case 3:
										break;
									default:
										return;
									}
									dialog.dismiss();
								}
							});
				} else {
					showAlertDialog("提示", "是否删除此图片？", "确定", "取消",
							new OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The position was captured at click time. The path is read
									// for delFile before its entry is removed, and all three lists
									// drop the same index.
									bitmaps.remove(position);
									PublishFileUtil.delFile(imagePaths.get(position));
									imageFiles.remove(position);
									imagePaths.remove(position);
									adapter.setList(bitmaps);
									dialog.dismiss();
								}
							}, new OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
				}
			}
		});
	}

	private int getBitmapCount() {
		return bitmaps == null ? 0 : bitmaps.size();
	}

	private void initViews() {
		((TextView) findViewById(R.id.action_bar_text)).setText("意见反馈");
		titleEdit=((EditText) findViewById(R.id.title_et));
		contentEdit=((EditText) findViewById(R.id.write_et));
		gridView = (GrapeGridView) findViewById(R.id.gridview);
		// The adapter gets the same bitmaps list that buildFile and the delete dialog change, and
		// setList is called after each change.
		adapter = new PublishedImageAdapter(this, bitmaps);
		gridView.setAdapter(adapter);
		adapter.setList(bitmaps);
	}

	/**
	 * 场景启动绑定
	 * 
	 * @param context
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context, FeedbackActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 根据图片文件生成图片并填充于GridView视图中
	 * 
	 * @param selectImagePath
	 */
	public void buildFile(String selectImagePath) {
		// Each side is scaled to a third, so 3000x2250 becomes 1000x750. The decoded original is
		// recycled once the smaller copy exists, because only the copy is kept and shown.
		Bitmap bm = BitmapFactory.decodeFile(selectImagePath);
		Bitmap scalebmp = ImageUtil.zoomBitmap(bm, bm.getWidth() / 3,
				bm.getHeight() / 3);
		bm.recycle();
		String imageName = "" + System.currentTimeMillis();
		File bitmapFile = ImageUtil.savePhotoToSDCard(scalebmp,
				PublishFileUtil.photoDir, imageName);
		imageFiles.add(bitmapFile);
		bitmaps.add(scalebmp);
		// The stored name is the timestamp plus ".jpg", and the delete dialog passes it to
		// PublishFileUtil.delFile.
		imagePaths.add(imageName + ".jpg");
		for (int i = 0; i < imagePaths.size(); i++) {
		}
		adapter.setList(bitmaps);
	}

	/**
	 * 拍照
	 * 
	 * @param selectImagePath
	 */
	public void captureImage(String selectImagePath) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes to a fixed image.jpg in the external storage root. onActivityResult
		// reads the same path for request code 1, so the two must agree.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                        "image.jpg")));
		startActivityForResult(intent, 1);
	}

	public void doSendTread() {
		final String title = titleEdit.getText().toString().trim();
		final String content = contentEdit.getText().toString().trim();
		// Both fields are trimmed first, so an all-space title or description is rejected with a
		// toast before any dialog or thread starts.
		if (title == null || title.equals("")) {
			Toast.makeText(activity, "请填写标题!", Toast.LENGTH_SHORT).show();
			return;
		}
		if (content == null || content.equals("")) {
			Toast.makeText(activity, "请填写问题描述!", Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog is shown on the UI thread. The worker cancels it on each path that ends the
		// upload.
		final Dialog loadingDialog = LoadingDialog.showDialog(this);
		new Thread(new Runnable() {
			@SuppressLint("ShowToast")
			public void run() {
				HttpClient httpClient = new DefaultHttpClient();
				try {
					HttpPost httpPost = new HttpPost(ApiUrls.feedbackSubmitUrl);
					httpPost.addHeader("charset","UTF-8");
					MultipartEntity multipartEntity = new MultipartEntity();
					// Every saved file is sent as a repeated "images[]" part, in list order.
					for (int i = 0; i < imageFiles.size(); i++) {
						multipartEntity.addPart("images[]", 
								new FileBody(imageFiles.get(i)));
					}
					// These params are only used to compute _token with the timestamp. The
					// multipart text fields below repeat the same values and send the same timestamp as
					// _timestamp, so the two sets must be kept in step.
					RequestParams params = new RequestParams();
					params.put("mobile", userInfo.getMobile());
					params.put("title", ChineseUtil.toURLEncoded(title));
					params.put("summary",
							ChineseUtil.toURLEncoded(content));
					params.put("device_manufacturer",
							DeviceUtil.getDeviceManufacturer());
					params.put("device_spec", DeviceUtil.getDeviceModel());
					params.put("device_version",
							DeviceUtil.getDeviceSystemVersion());
					params.put("versions", getCurrentVersion());
					params.put("source", 1);
					long timestamp = System.currentTimeMillis();
					String _token = ManGoHttpClient.encode(params, timestamp);
					multipartEntity.addPart("mobile", new StringBody(userInfo
							.getMobile()));
					multipartEntity.addPart("title", new StringBody(ChineseUtil.toURLEncoded(title)));
					multipartEntity.addPart("summary", new StringBody(ChineseUtil.toURLEncoded(content)));
					multipartEntity.addPart("device_manufacturer", new StringBody(
							DeviceUtil.getDeviceManufacturer()));
					multipartEntity.addPart("device_spec", new StringBody(
							DeviceUtil.getDeviceModel()));
					multipartEntity.addPart("device_version", new StringBody(
							DeviceUtil.getDeviceSystemVersion()));
					multipartEntity.addPart("versions", new StringBody(
							getCurrentVersion()));
					multipartEntity.addPart("source", new StringBody("1"));
					
					multipartEntity.addPart("_token", new StringBody(_token));
					multipartEntity.addPart("_timestamp", new StringBody("" + timestamp));

					httpPost.setEntity(multipartEntity);
					HttpResponse response = httpClient.execute(httpPost);
					int code = response.getStatusLine().getStatusCode();
					Message msg = new Message();
					// A 413 response sends what 0, which the handler turns into the failure toast.
					if (code == 413) {
						msg.what = 0;
						loadingDialog.cancel();
						handler.sendMessage(msg);
						return;
					}
					// A new Message starts with what 0. When the 200 body carries a nonzero
					// errCode, what stays 0 and the failure toast appears. errCode 0 sets what 1,
					// which shows the success toast and closes the screen.
					String content = code + "";
					if (code == 200) {
						StringBuilder builder = new StringBuilder();
						// The body is read line by line into one string, then unwrapped by
						// UrlUtil.getObjectData before errCode is read.
						BufferedReader bufferedReader = new BufferedReader(
								new InputStreamReader(response.getEntity()
										.getContent()));
						for (String s = bufferedReader.readLine(); s != null; s = bufferedReader
								.readLine()) {
							builder.append(s);
						}
						JSONObject jo = JSON.parseObject(UrlUtil
								.getObjectData(new org.json.JSONObject(
										builder.toString())));
						jo.toString();
						if (jo.getIntValue("errCode") == 0) {
							msg.what = 1;
						}
						loadingDialog.cancel();
						handler.sendMessage(msg);
					} else {
						// Other status codes shut down the connection manager and cancel the
						// dialog but post no message, so no toast is shown.
						httpClient.getConnectionManager().shutdown();
						loadingDialog.cancel();
					}
				} catch (Exception e) {
					// Any exception, including a JSON parse failure, only cancels the dialog and
					// shows no toast.
					e.printStackTrace();
					loadingDialog.cancel();
				}
			}
		}).start();

	}

	/**
	 * Sent as "versions". If the package lookup throws, an empty string is returned instead.
	 */
	public String getCurrentVersion() {
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			return pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * The handler is created with the activity, so its toasts and finish() run on the UI thread
	 * even when the worker posts the message.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
				break;

			case 1:
				Toast.makeText(activity, "提交成功", Toast.LENGTH_LONG).show();
				finish();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (resultCode != 0) {
				switch (requestCode) {
				// Request code 1 is the camera, which reads the fixed file. Request code 2 is the
				// picker, which returns ImageItem objects under "image_list". Both go through
				// buildFile.
				case 1:
					buildFile(Environment.getExternalStorageDirectory() + "/image.jpg");
					break;
				case 2:
					List<ImageItem> imageItems = (List<ImageItem>) data
							.getSerializableExtra("image_list");
					if (imageItems != null) {
						for (ImageItem imageItem : imageItems) {
							buildFile(imageItem.sourcePath);
						}
					}
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backIV:

			finish();
			break;
		case R.id.do_submit_btn:
			doSendTread();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		// Pans the window instead of resizing it when the soft keyboard opens over the text
		// fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		userInfo = MyApplication.getInstance().readLoginUser();
		initViews();
		bindview();
	}

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy().
		PublishFileUtil.deleteDir();
		super.onDestroy();
	}

	public void selectImage() {
		Intent intent = new Intent(this, ImageChooseActivity.class);
		// Lets the picker choose only what is left under the 9-image cap of the grid.
		intent.putExtra("can_add_image_size", 9 - getBitmapCount());
		startActivityForResult(intent, 2);
	}

	public void showAlertDialog(String title, String message, String txtOk,
			String txtNo, DialogInterface.OnClickListener ok,
			DialogInterface.OnClickListener no) {
		// Two-button confirm dialog, used for deletion. Tapping outside it cancels without calling
		// either listener.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(true).setTitle(title).setMessage(message)
				.setPositiveButton(txtOk, ok).setNegativeButton(txtNo, no)
				.show();
	}
	

	public void showAlertDialog(boolean cancelable,final String title,
			final String[] items,final OnClickListener dismiss) {
			// List chooser, used for the add-image menu. The given listener receives the
			// zero-based index of the tapped item.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setCancelable(cancelable).setTitle(title)
					.setItems(items, dismiss).show();
	}
}
