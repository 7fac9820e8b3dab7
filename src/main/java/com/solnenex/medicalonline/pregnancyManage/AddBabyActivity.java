/*
 * Collects a baby's birth details (nickname, weight, birth date, gestational age at birth,
 * delivery type, gender) plus a photo, and uploads them as one multipart POST. The photo comes
 * through showAvatarDialog, which launches the camera (request code 1) or an image picker (request
 * code 2). onActivityResult turns the result into avatarFile and shows a downsampled preview.
 * doSendTread validates the fields on the UI thread, sends from a worker thread, and reports back
 * through handler. handler shows the result and, when the screen was launched as a first add,
 * opens ChoiceBabyActivity. Dialog callbacks keep gender, birthType and pregnantCycle in step with
 * the visible labels.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ChineseUtil;
import com.solnenex.medicalonline.util.CommonUtil;
import com.solnenex.medicalonline.util.ImageUtil2;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.timepicker.TimePickerDialog2;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

public class AddBabyActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.userIconImg)
	CircleImageView userIconImg;
	@BindView(R.id.nickname_et)
	EditText nickname_et;
	@BindView(R.id.weight_et)
	EditText weight_et;
	@BindView(R.id.boy_iv)
	ImageView boy_iv;
	@BindView(R.id.girl_iv)
	ImageView girl_iv;
	@BindView(R.id.born_week_tv)
	TextView born_week_tv;
	@BindView(R.id.born_type_tv)
	TextView born_type_tv;
	private int gender = 1;// 1boy,2,girl;
	private int birthType = 1;// 1顺产，2剖腹产
	/**
	 * Holds total days, not weeks: showBirthWeekDialog stores weeks*7+days, so 39 weeks + 2 days
	 * is 275.
	 */
	private int pregnantCycle;// 出生时孕周
	/**
	 * Created only when the date row is clicked. dateSetListener writes into it, and that listener
	 * can only fire from the dialog opened after this is set.
	 */
	private Calendar calendar;
	private TextView dateText;
	private UserInfo userInfo;
	/**
	 * Read from the "isFristAdd" extra. Only the three-argument laungh sets it; otherwise it is
	 * false.
	 */
	private boolean isFirstAdd;
	/**
	 * Required before submitting. It comes from onActivityResult, either as the picked image
	 * converted by MyApplication or as the camera's capture file.
	 */
	private File avatarFile;
	/**
	 * Created just before the camera is launched, so that onActivityResult knows where the photo
	 * was written.
	 */
	private File captureFile;
	private String placeholder = "";

	/**
	 * Created on the UI thread, so messages sent from the upload thread are handled there, where
	 * toasts and finish() may run. A new Message has what 0, so any send that doesn't set 1 counts
	 * as a failure.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Toast.makeText(activity, "添加失败", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(activity, "添加成功", Toast.LENGTH_LONG).show();
				if (isFirstAdd)
					ChoiceBabyActivity.laungh(activity);
				finish();
				break;
			}
		};
	};

	/**
	 * Checks run in on-screen order and stop at the first empty or invalid field with a toast.
	 * Only when all of them pass, including a chosen photo, does the upload start.
	 */
	public void doSendTread() {
		final String nicknameText = nickname_et.getText().toString().trim();
		final String weightText = weight_et.getText().toString().trim();
		final String birthText = dateText.getText().toString().trim();
		final String bornWeekText = born_week_tv.getText().toString().trim();
		final String bornTypeText = born_type_tv.getText().toString().trim();

		if (TextUtils.isEmpty(nicknameText)) {
			Toast.makeText(activity, "请输入宝宝的昵称!", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(weightText)) {
			Toast.makeText(activity, "请输入宝宝的体重!", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!CommonUtil.isNumber(weightText)) {
			Toast.makeText(activity, "体重输入有误!", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(birthText)) {
			Toast.makeText(activity, "请选择宝宝生日!", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(bornWeekText)) {
			Toast.makeText(activity, "请选择出生孕周!", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(bornTypeText)) {
			Toast.makeText(activity, "请选择生育方式!", Toast.LENGTH_SHORT).show();
			return;
		}
		if (avatarFile == null) {
			Toast.makeText(activity, "请上传宝宝的图片!", Toast.LENGTH_SHORT).show();
			return;
		}
		// Every path in the thread below cancels this dialog: status 413, status 200, any other
		// status and any exception.
		final Dialog dialog = LoadingDialog.showDialog(this);
		new Thread(new Runnable() {
			@SuppressLint("ShowToast")
			@Override
			public void run() {
				HttpClient httpClient = new DefaultHttpClient();

				try {
					HttpPost httpPost = new HttpPost(ApiUrls.ADD_BABY_URL);
					httpPost.addHeader("charset", HTTP.UTF_8);
					MultipartEntity multipartEntity = new MultipartEntity();
					// avatarFile was checked for null above, but a file that no longer exists is
					// simply left out of the request.
					if (avatarFile.exists()) {
						multipartEntity.addPart("avatar", new FileBody(avatarFile));
					}
					// params holds the same fields and values as the multipart parts below. It is
					// used only as input to ManGoHttpClient.encode, whose result is sent as
					// _token.
					RequestParams params = new RequestParams();
					params.put("member_id", userInfo.getId());
					params.put("token", userInfo.getToken());
					params.put("nickname", ChineseUtil.toURLEncoded(nicknameText));
					params.put("gender", gender);
					params.put("birthday", birthText);
					params.put("weight", weightText);
					params.put("birth_type", birthType);
					params.put("pregnant_cycle", pregnantCycle);// 七日*周数
					// The same timeStamp is both encoded and sent as _timestamp, so the two agree.
					// It is the device clock plus MyApplication's getLessTime() value.
					long timeStamp = System.currentTimeMillis() + MyApplication.getInstance().getLessTime();
					String ecodeString = ManGoHttpClient.encode(params, timeStamp);

					multipartEntity.addPart("member_id", new StringBody("" + userInfo.getId()));
					multipartEntity.addPart("token", new StringBody(userInfo.getToken()));
					multipartEntity.addPart("nickname",
							new StringBody(ChineseUtil.toURLEncoded(nicknameText)));
					multipartEntity.addPart("gender", new StringBody("" + gender));// gender
					multipartEntity.addPart("birthday", new StringBody(birthText));
					multipartEntity.addPart("weight", new StringBody(weightText));
					multipartEntity.addPart("birth_type", new StringBody("" + birthType));
					multipartEntity.addPart("pregnant_cycle", new StringBody("" + pregnantCycle));
					multipartEntity.addPart("_token", new StringBody(ecodeString));
					multipartEntity.addPart("_timestamp", new StringBody(timeStamp + ""));

					httpPost.setEntity(multipartEntity);
					HttpResponse response = httpClient.execute(httpPost);
					int responseCode = response.getStatusLine().getStatusCode();
					Message msg = new Message();
					// HTTP 413 (request entity too large) is reported to the user as a failed add.
					if (413 == responseCode) {
						msg.what = 0;
						dialog.cancel();
						handler.sendMessage(msg);
					} else {
						String debugString = responseCode + "";
						// Only a 200 response is parsed. The body is read line by line, its data
						// part is extracted with UrlUtil.getObjectData, and errCode 0 turns the
						// message into a success. Any other errCode leaves what at 0, so the
						// failure toast shows.
						if (responseCode == 200) {
							StringBuilder builder = new StringBuilder();
							BufferedReader bufferedReader = new BufferedReader(
									new InputStreamReader(response.getEntity().getContent()));
							for (String s = bufferedReader.readLine(); s != null; s = bufferedReader.readLine()) {
								builder.append(s);
							}
							org.json.JSONObject jsonObject = new org.json.JSONObject(builder.toString());
							String objectData = UrlUtil.getObjectData(jsonObject);
							// 解析jsonObject 判断返回值
							com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON
									.parseObject(objectData);
							debugString = object.toString();// get response string
							int errCode = object.getIntValue("errCode");
							if (0 == errCode) {
								msg.what = 1;
							}
							dialog.cancel();
							handler.sendMessage(msg);
						} else {
							// Statuses other than 200 and 413 close the connection and the dialog
							// but send no message, so the user sees no toast.
							httpClient.getConnectionManager().shutdown();
							dialog.cancel();
						}
					}
				} catch (Exception e) {
					// Network, I/O and JSON errors all end the same way: the dialog closes and no
					// message is sent.
					e.printStackTrace();
					dialog.cancel();
				}
			}
		}).start();

	}

	/**
	 * monthOfYear is zero-based, so 2 becomes "03", and single-digit days are padded, so 5 becomes
	 * "05". The text is year-MM-dd and is sent unchanged as birthday.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			String monthString = (monthOfYear + 1) > 9 ? (monthOfYear + 1) + "" : "0" + (monthOfYear + 1);
			String dayString = dayOfMonth > 9 ? dayOfMonth + "" : "0" + dayOfMonth;
			String dateStr = year + "-" + monthString + "-" + dayString;
			dateText.setText(dateStr);
		}
	};

	/**
	 * Starts the screen without the first-add flag, so a successful add only finishes it.
	 */
	public static void laungh(Context context, boolean isFromMyFragment) {
		Intent intent = new Intent(context, AddBabyActivity.class);
		intent.putExtra("isFromMyFragment", isFromMyFragment);
		context.startActivity(intent);
	}

	/**
	 * The extra key is spelled "isFristAdd" and must match the key read in onCreate.
	 */
	public static void laungh(Context context, boolean isFromMyFragment, boolean isFristAdd) {
		Intent intent = new Intent(context, AddBabyActivity.class);
		intent.putExtra("isFromMyFragment", isFromMyFragment);
		intent.putExtra("isFristAdd", isFristAdd);
		context.startActivity(intent);
	}

	@OnClick(R.id.userIconImg)
	public void userIconImg() {
		showAvatarDialog();
	}

	@OnClick(R.id.born_week_ll)
	public void bornWeek() {
		showBirthWeekDialog();
	}

	@OnClick(R.id.born_type_ll)
	public void bornType() {
		showBirthTypeDialog();
	}

	/**
	 * Each choice updates gender and swaps both icons so that only the chosen one is highlighted.
	 * gender stays at its default of 1 until either option is tapped.
	 */
	@OnClick(R.id.girl_ll)
	public void chooseGirl() {
		gender = 2;
		girl_iv.setImageResource(R.drawable.girl_red);
		boy_iv.setImageResource(R.drawable.boy_gray);
	}

	@OnClick(R.id.boy_iv)
	public void chooseBoy() {
		gender = 1;
		boy_iv.setImageResource(R.drawable.boy_purple);
		girl_iv.setImageResource(R.drawable.gril_gray);
	}

	/**
	 * These three rows go through onClick below rather than ButterKnife handlers. This must run
	 * after setContentView.
	 */
	private void bindview() {
		findViewById(R.id.backIV).setOnClickListener(this);
		findViewById(R.id.do_submit_btn).setOnClickListener(this);
		findViewById(R.id.get_date_ll).setOnClickListener(this);
	}

	/**
	 * Lowers JPEG quality by 10 per pass until the output is at most 100 KB by integer division
	 * (under 103424 bytes) or quality 0 has been tried. Passes run at 100, 100, 90, 80. The pixel
	 * size is unchanged.
	 */
	public static Bitmap compressImage(Bitmap image) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		int options = 100;

		while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10

		}

		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中

		// The result is a fresh decode of the last JPEG bytes. It carries that compression and is
		// a different object from image.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;

	}

	public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
		// Reads the same Uri twice: the first pass decodes only the bounds to choose a sample
		// size, and the second decodes the pixels.
		InputStream input = ac.getContentResolver().openInputStream(uri);
		BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
		onlyBoundsOptions.inJustDecodeBounds = true;
		onlyBoundsOptions.inDither = true;
		onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

		BitmapFactory.decodeStream(input, null, onlyBoundsOptions);// 获取固有高度
		input.close();
		int originalWidth = onlyBoundsOptions.outWidth;
		int originalHeight = onlyBoundsOptions.outHeight;
		// A -1 dimension means the data couldn't be decoded as an image. null is returned, and
		// onActivityResult passes that straight to setImageBitmap.
		if ((originalWidth == -1) || (originalHeight == -1)) {
			return null;
		}

		float targetHeight = 800f;// 设置高度是800f
		float targetWidth = 480f;// 设置宽度是480f
		int sampleSize = 1;

		// Targets 480x800. A 4000x3000 image gives sampleSize = 4000/480 = 8. The decoder rounds
		// inSampleSize down to a power of two, so 6 acts as 4. A square image is scaled by its width.
		if ((originalWidth >= originalHeight) && (originalWidth > targetWidth)) {

			sampleSize = (int) (originalWidth / targetWidth);
		} else if ((originalWidth < originalHeight) && (originalHeight > targetHeight)) {

			sampleSize = (int) (originalHeight / targetHeight);
		}
		if (sampleSize <= 0) {
			sampleSize = 1;

		}
		BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
		bitmapOption.inSampleSize = sampleSize;
		bitmapOption.inDither = true;// optional
		bitmapOption.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		// Reopened because the bounds pass read and closed the first stream.
		input = ac.getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOption);
		input.close();
		return compressImage(bitmap);// 再进行质量压缩
	}

	private void initTitleAndDateView() {
		((TextView) findViewById(R.id.action_bar_text)).setText("宝宝出生信息");
		dateText = (TextView) findViewById(R.id.date_tv);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			Uri uri;
			switch (requestCode) {
			// Request code 2 comes from the image picker in showAvatarDialog. resultCode isn't
			// checked here; a null data ends the case.
			case 2:// 选择图片

				if (data == null)
					return;
				uri = data.getData();
				// The uploaded file is produced by MyApplication from the Uri and the screen size.
				// The preview is decoded separately from the same Uri.
				avatarFile = MyApplication.getInstance().createimagefile(uri, getVmWidth(), getVmHeight(),
						"test.jpg");
				if (null == avatarFile) {
					Toast.makeText(activity, "imageFile为空2", Toast.LENGTH_SHORT).show();
				} else {
					Bitmap bitmap = getBitmapFormUri(activity, uri);
					userIconImg.setImageBitmap(bitmap);

				}
				break;
			case 1:// 拍照上传
				// captureFile was set before the camera was launched, so here it already names the
				// capture target.
				if (resultCode == RESULT_CANCELED) {
					return;
				}
				if (captureFile == null) {
					return;
				}
				// The camera wrote directly to captureFile, which becomes the upload file. It is
				// passed to paizhaocreateImagefile before the preview is decoded from it.
				avatarFile = captureFile;
				MyApplication.getInstance().paizhaocreateImagefile(avatarFile);
				uri = Uri.fromFile(avatarFile);
				Bitmap bitmap = getBitmapFormUri(activity, uri);
				userIconImg.setImageBitmap(bitmap);
				break;
			}
		} catch (IOException e) {
			// Only IOException is caught. If the preview decode fails after avatarFile was set,
			// the file stays selected for upload.
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.do_submit_btn:
			doSendTread();
			break;
		case R.id.get_date_ll:
			// calendar is recreated on each open, so the picker starts at today rather than at the
			// last choice. Capping it at today rules out a future birthday.
			calendar = Calendar.getInstance();
			DatePickerDialog dialog = new DatePickerDialog(activity, dateSetListener, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
			// 设置日期的显示 最大值
			dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
			dialog.show();
			break;
		case R.id.backIV:
			finish();
			break;
		}
	}

	private void showAvatarDialog() {

		// Item positions map to which below: 0 is camera, 1 is picker, 2 is cancel. Request codes
		// 1 and 2 must match the cases in onActivityResult.
		String[] items = new String[] { "拍照上传", "选择图片", "取消" };
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(true).setItems(items, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					// The capture file is created only once CAMERA is granted, so a denial leaves
					// captureFile unchanged. The list dialog is dismissed without waiting for the
					// permission result.
					PermissionsUtil.requestPermission(activity, new PermissionListener() {
						@Override
						public void permissionGranted(@NonNull String[] permissions) {
							// 创建文件
							captureFile = ImageUtil2.createImageFile(ImageUtil2.IMAGE_DIR, ImageUtil2.createImageName());
							// 拍照上传
							startActivityForResult(ImageUtil2.intentImageCapture(captureFile), 1);
						}

						@Override
						public void permissionDenied(@NonNull String[] permissions) {
							Toast.makeText(activity, "拍照权限被拒绝,请到手机设置中打开!", Toast.LENGTH_LONG).show();
						}
					}, Manifest.permission.CAMERA);
					dialog.dismiss();
					break;
				case 1:
					// The picker path asks for storage and camera together, and it only starts the
					// picker when both are granted.
					PermissionsUtil.requestPermission(activity, new PermissionListener() {
						@Override
						public void permissionGranted(@NonNull String[] permissions) {
							// 选择图片
							startActivityForResult(ImageUtil2.intentChooseImg(), 2);
						}

						@Override
						public void permissionDenied(@NonNull String[] permissions) {
							Toast.makeText(activity, "读写权限被拒绝,请到手机设置中打开!", Toast.LENGTH_LONG).show();
						}
					}, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

					break;
				case 2:
					break;
				}
			}
		});
		builder.create().show();
	}

	/**
	 * Screen size in pixels, passed to MyApplication.createimagefile for a picked image.
	 */
	public int getVmWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm); // 得到 VM 参数
		return dm.widthPixels;
	}

	public int getVmHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm); // 得到 VM 参数
		return dm.heightPixels;
	}

	private void showBirthTypeDialog() {
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择孕周");
		final String[] items = { "顺产", "剖腹产" };
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// List position 0 or 1 becomes birthType 1 or 2, matching the codes noted on the
				// field.
				birthType = which + 1;
				born_type_tv.setText(items[which]);
			}
		});
		builder.show();

	}

	// 选择出生孕周
	private void showBirthWeekDialog() {
		TimePickerDialog2 timePickerDialog = new TimePickerDialog2(activity, "请选择出生孕周");
		timePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		timePickerDialog.show();
		timePickerDialog.setTimePickListener(new TimePickerDialog2.TimePickListener() {

			@Override
			public void choseTime(String weeks, String days) {
				born_week_tv.setText(weeks + "+" + days);
				// Only the first two characters of weeks and the first character of days are
				// parsed, so both must begin with digits in that form. For example, weeks starting
				// "40" and days starting "0" give 280, and anything else throws from
				// Integer.valueOf. The label keeps the full strings.
				weeks = weeks.substring(0, 2);
				days = days.substring(0, 1);
				pregnantCycle = Integer.valueOf(weeks) * 7 + Integer.valueOf(days);
			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baby_born);
		// Binding must follow setContentView so that the @BindView fields find their views.
		ButterKnife.bind(activity);
		// The logged-in user supplies member_id and token for the upload.
		userInfo = MyApplication.getInstance().readLoginUser();
		/** 是否从我的页面进入该界面 */
		boolean isFromMyFragment = getIntent().getBooleanExtra("isFromMyFragment", false);
		isFirstAdd = getIntent().getBooleanExtra("isFristAdd", false);
		// dateText must be found here, before the submit button can read it.
		initTitleAndDateView();
		bindview();
	}

}
