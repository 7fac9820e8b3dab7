/*
 * Collects a scale user's profile (nickname, weight, height, birthday, gender and an optional
 * avatar photo) and posts it to the server as a multipart form. With no FatUserInfo in the intent
 * it creates a user; with one, it pre-fills the form and updates that user. onCreate reads the
 * logged-in user, the optional FatUserInfo and the redirect code, fills the form through
 * initViews, then wires clicks through bindview. Taps change the gender or date fields or open the
 * camera or gallery, and onActivityResult turns the result into imageFile. Submitting validates
 * the fields, sends the request on a worker thread, and reports back through handler, which shows
 * a toast and may open another screen before finishing.
 */
package com.solnenex.medicalonline.fatScale;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.FatUserInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.hardware.HardwareManageActivity;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.sphygmomanometer.SphygmomanometerActivity;
import com.solnenex.medicalonline.util.ChineseUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.ImageUtil2;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 填写基础信息
 */
public class AddUserActivity extends BaseActivity implements View.OnClickListener {
	private EditText nicknameEt, weightEt, heightEt;// 昵称、体重、身高
	private ImageView manIV, womanIV;// 性别男、女
	/**
	 * Shows the birthday as yyyy-MM-dd once picked, or the stored birthday when editing; its
	 * trimmed text is what gets submitted.
	 */
	private TextView dateTv;
	/**
	 * Null until the date field is first tapped; each tap creates a fresh instance that
	 * dateSetListener then fills with the picked date.
	 */
	private Calendar calendar;
	private CircleImageView userIconIV;// 用户头像
	/**
	 * Set only in onActivityResult. When non-null it is uploaded as the avatar file part; when
	 * null, create sends no avatar and update resends the stored avatar path.
	 */
	private File imageFile;// 用户头像文件
	/**
	 * Camera target, created just before the camera intent starts so onActivityResult can adopt it
	 * as imageFile.
	 */
	private File captureFile;
	/**
	 * Logged-in account read in onCreate; its mobile goes into the create request.
	 */
	private UserInfo userInfo;
	/**
	 * Non-null only when started through launghUpdate; its presence pre-fills the form and
	 * switches submit from create to update.
	 */
	private FatUserInfo fatUserInfo;
	// 值为1性别为男 2为女
	private int gender = 1;
	private int toActivity;// 提交成功后：1跳转体重秤，2跳转血压，3跳转硬件管理，其他值不跳转
	
	/**
	 * Registers this activity as the listener for every clickable view; onClick dispatches on the
	 * view IDs.
	 */
	private void bindview() {
		findViewById(R.id.backIV).setOnClickListener(this);// 返回
		findViewById(R.id.man_ll).setOnClickListener(this);
		findViewById(R.id.woman_ll).setOnClickListener(this);
		findViewById(R.id.date_tv).setOnClickListener(this);// 选择出生日期
		findViewById(R.id.userIconImg).setOnClickListener(this);// 相机或相册选择头像
		findViewById(R.id.do_submit_tv).setOnClickListener(this);// 提交
	}

	/**
	 * Offers camera, gallery or cancel. The cancel item (index 2) has no case, so choosing it only
	 * dismisses the dialog.
	 */
	private void showImageDialog() {
		final CharSequence[] items = { "拍照上传", "选择图片", "取消" };
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(true).setItems(items,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							// The target file is created before the camera starts, so
							// onActivityResult can read the photo from captureFile. Request code 1
							// is the camera and 2 is the gallery.
							captureFile = ImageUtil2.createImageFile(
									ImageUtil2.imageDir,
									ImageUtil2.createImageName());
							startActivityForResult(ImageUtil2
									.intentImageCapture(captureFile), 1);
							break;
						case 1:
							startActivityForResult(ImageUtil2.intentChooseImg(),
									2);
							break;
						}
					}
				});
		builder.create().show();
	}
	
	/**
	 * 启动
	 * @param context
	 */
	public static void laungh(Context context) {
		// Starts with no extras: the form is empty, submit creates a user, and toActivity falls
		// back to 0, so no further screen opens after success.
		Intent intent = new Intent(context, AddUserActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 启动，提交成功后按toActivity跳转
	 * @param context
	 */
	public static void launghFirst(Context context, int toActivity) {
		Intent intent = new Intent(context, AddUserActivity.class);
		// Read back in onCreate with a default of 0; handler maps it to a follow-up screen after a
		// successful submit.
		intent.putExtra("isToActivity", toActivity);
		context.startActivity(intent);
	}
	
	/**
	 * 启动编辑已有用户
	 * @param context
	 */
	public static void launghUpdate(Context context,FatUserInfo fatUserInfo) {
		Intent intent = new Intent(context, AddUserActivity.class);
		// FatUserInfo travels as a Serializable extra, since onCreate reads it back with
		// getSerializableExtra.
		intent.putExtra("fatUserInfo", fatUserInfo);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_user);
		userInfo=MyApplication.getInstance().readLoginUser();
		fatUserInfo = (FatUserInfo) getIntent().getSerializableExtra(
				"fatUserInfo");
		toActivity  = getIntent().getIntExtra("isToActivity",0);
		// initViews runs after fatUserInfo is read so the edit case can pre-fill the form.
		initViews();
		bindview();
	}
	
	private void initViews() {
		manIV = (ImageView) findViewById(R.id.man_iv);
		womanIV = (ImageView) findViewById(R.id.woman_iv);
		dateTv = (TextView) findViewById(R.id.date_tv);
		userIconIV = (CircleImageView) findViewById(R.id.userIconImg);
		nicknameEt = (EditText) findViewById(R.id.nickname_et);
		weightEt = (EditText) findViewById(R.id.weight_et);
		heightEt = (EditText) findViewById(R.id.height_et);
		if(fatUserInfo!=null){
			// The avatar URL is the server base URL plus the stored relative path, with
			// default_pic used for all three fallback images.
			ImageUtil.initImage(activity,ApiUrls.baseUrl+fatUserInfo.getAvatar(), userIconIV, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
			nicknameEt.setText(fatUserInfo.getNickname());
			weightEt.setText(fatUserInfo.getWeight() );
			heightEt.setText(fatUserInfo.getHeight());
			dateTv.setText(fatUserInfo.getBirthday());
			// Any gender string other than "1" is treated as female (2); gender and both checkmark
			// images are kept in step, just as in onClick.
			if(fatUserInfo.getGender().equals("1")){
				gender = 1;
				manIV.setImageResource(R.drawable.man_checked);
				womanIV.setImageResource(R.drawable.woman_unchecked);
			}else{
				gender = 2;
				manIV.setImageResource(R.drawable.man_unchecked);
				womanIV.setImageResource(R.drawable.woman_checked);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backIV:
			finish();
			break;
		case R.id.date_tv:
			// A new Calendar set to the current date gives the picker's starting date.
			calendar = Calendar.getInstance();
			new DatePickerDialog(activity, dateSetListener,
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH)).show();
			break;
		case R.id.man_ll:// 点男
			gender = 1;
			manIV.setImageResource(R.drawable.man_checked);
			womanIV.setImageResource(R.drawable.woman_unchecked);
			break;
		case R.id.woman_ll:// 点女
			gender = 2;
			manIV.setImageResource(R.drawable.man_unchecked);
			womanIV.setImageResource(R.drawable.woman_checked);
			break;
		case R.id.userIconImg:
			showImageDialog();
			break;
		case R.id.do_submit_tv:
			// The mode is decided only by fatUserInfo: null creates through doSendTread, otherwise
			// updateUser edits the existing record.
			if(fatUserInfo==null){
				doSendTread();
			}else{
				//修改
				updateUser();
			}
			break;
		}
	}
	
	/**
	 * Created in a field initializer, so it is bound to the main thread's looper; the worker
	 * threads post results here to show toasts and start activities. what 1 means the server
	 * returned errCode 0; what 0 means failure.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				Toast.makeText(activity, "提交成功", Toast.LENGTH_LONG).show();
				if(toActivity==1){
					FatscaleMainActivity.laungh(activity);
				}else if(toActivity==2){
					SphygmomanometerActivity.laungh(activity);
				}else if(toActivity==3){
					HardwareManageActivity.laungh(activity);
				}
				// finish runs in every success case, so the form closes whether or not a follow-up
				// screen was opened.
				finish();
				break;
			case 0:
				// On failure the form stays open with its values, so the user can submit again.
				Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// The picker's month is zero-based, so it is stored as-is in the Calendar and
			// incremented only for the displayed text.
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			monthOfYear = monthOfYear + 1;
			// Month and day are zero-padded to two digits; for example year 1990, monthOfYear 2
			// and day 5 become 1990-03-05.
			String monthS = monthOfYear > 9 ? monthOfYear + "" : "0"
					+ monthOfYear;
			String dayS = dayOfMonth > 9 ? dayOfMonth + "" : "0" + dayOfMonth;
			String newDate = "" + year + "-" + monthS + "-"
					+ dayS;
			dateTv.setText(newDate);
		}
	};
	
	/**
	 * 提交信息
	 */
	public void doSendTread() {
		// Values are trimmed, so whitespace-only input counts as empty. The checks run in order
		// and stop at the first missing field with a toast.
		String nickname = nicknameEt.getText().toString().trim();
		String weight = weightEt.getText().toString().trim();
		String height = heightEt.getText().toString().trim();
		String birthday = dateTv.getText().toString().trim();
		
		
		if (TextUtils.isEmpty(nickname)) {
			Toast.makeText(activity, "请填写您的昵称", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(weight)) {
			Toast.makeText(activity, "请填写您的体重", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(height)) {
			Toast.makeText(activity, "请填写您的身高", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (TextUtils.isEmpty(birthday)) {
			Toast.makeText(activity, "请设置您的出生日期", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Every exit path of the worker thread below cancels this loading dialog.
		final Dialog dialog = LoadingDialog.showDialog(this);
		new Thread(new Runnable() {
			@SuppressLint("ShowToast")
			@Override
			public void run() {
				HttpClient client = new DefaultHttpClient();// 拿到一个HTTP客户端
				try {
					HttpPost post = new HttpPost(ApiUrls.addFatUser);
					post.addHeader("charset", "UTF-8");
					MultipartEntity entity = new MultipartEntity();
					// Without a chosen image the avatar part is left out entirely.
					if (imageFile != null) {
						FileBody fb = new FileBody(imageFile);
						entity.addPart("avatar", fb);
					}
					// These params feed only ManGoHttpClient.encode to compute _token. They carry
					// the same values as the text parts added below, but not the avatar file.
					RequestParams params=new RequestParams();
					params.put("nickname",ChineseUtil.wordEncoding(nickname));
					params.put("gender",gender);
					params.put("weight",weight);
					params.put("height",height);
					params.put("birthday",birthday);
					params.put("mobile",userInfo.getMobile());
					// The same timestamp goes into the token and into the _timestamp part.
					long timestamp=System.currentTimeMillis();
					String _token=ManGoHttpClient.encode(
							params, timestamp);
					entity.addPart("nickname", new StringBody(ChineseUtil.wordEncoding(nickname)));
					entity.addPart("gender",new StringBody(gender+""));
					entity.addPart("weight",new StringBody(weight));
					entity.addPart("height",new StringBody(height));
					entity.addPart("birthday",new StringBody(birthday));
					entity.addPart("mobile",new StringBody(userInfo.getMobile()));
					entity.addPart("_token",new StringBody(_token));
					entity.addPart("_timestamp", new StringBody(timestamp+""));
					post.setEntity(entity);// 放进Post里面
					HttpResponse response = client.execute(post);// 执行Post，获得response
					int statusCode = response.getStatusLine().getStatusCode();
					// msg.what starts at 0, so any outcome that does not set it to 1 reaches
					// handler as a failure.
					Message msg = new Message();
					
					// HTTP 413 (payload too large) is reported to the user as a failure without
					// reading the body.
					if (statusCode == 413) {
						msg.what = 0;
						dialog.cancel();
						handler.sendMessage(msg);
						return;
					}
					
					String success = statusCode + "";
					// On 200 the body is read line by line and joined without line breaks, then
					// parsed as JSON.
					if (statusCode == 200) {
						StringBuilder builder = new StringBuilder();
						BufferedReader bufferedReader = new BufferedReader(
								new InputStreamReader(response.getEntity().getContent()));
						for (String s = bufferedReader.readLine(); s != null; s = bufferedReader
								.readLine()) {
							builder.append(s);
						}
						org.json.JSONObject json=new org.json.JSONObject(builder.toString());
						// UrlUtil.getObjectData pulls out a string that fastjson parses again.
						// getIntValue gives 0 when errCode is absent, and 0 is the only value that
						// posts success.
						String dataString=UrlUtil.getObjectData(json);
						JSONObject dataJSON=JSON.parseObject(dataString);
						dataJSON.toString();
						int errCode=dataJSON.getIntValue("errCode");
						
						if(errCode==0){
							msg.what = 1;
						}
						dialog.cancel();
						handler.sendMessage(msg);
					} else {
						// Any other status shuts the client down and closes the dialog without
						// posting a message, so no toast appears.
						client.getConnectionManager().shutdown();
						dialog.cancel();
					}
				} catch (Exception e) {
					// A network or parse exception is only logged and the dialog closed; handler
					// gets no message.
					e.printStackTrace();
					dialog.cancel();
				}
			}
		}).start();
	}
	
	/**
	 * Screen height in pixels. It is passed with getVmWidth to createimagefile when copying a
	 * gallery image.
	 */
	public int getVmHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Screen width in pixels, the counterpart of getVmHeight for the gallery copy.
     */
    public int getVmWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// A cancelled capture leaves the preview unchanged.
			if (resultCode == RESULT_CANCELED)
				return;
			// captureFile is set only by the camera choice in showImageDialog; if it is null,
			// imageFile and the preview stay as they were.
			if (captureFile != null) {
				// From here the next submit uploads the captured photo.
				imageFile = captureFile;
				MyApplication.getInstance().paizhaocreateImagefile(imageFile);
				Bitmap bitmap = MyApplication.getInstance().paizhaocreateBitmap(imageFile);
				userIconIV.setImageBitmap(bitmap);
			}
			break;
		case 2:
			// A result without an intent leaves imageFile and the preview unchanged.
			if (data == null)
				return;
			Uri uri = data.getData();
			// The picked image is copied at screen size under the fixed name test.jpg. If the copy
			// returns null, imageFile becomes null, any earlier choice is dropped, and a toast is
			// shown.
			imageFile = MyApplication.getInstance().createimagefile(uri,this.getVmWidth(), getVmHeight(), "test.jpg");
			if (imageFile != null) {
				Bitmap bitmap = MyApplication.getInstance().paizhaocreateBitmap(imageFile);
				userIconIV.setImageBitmap(bitmap);
			}
			if (imageFile == null) {
				Toast.makeText(activity, "imageFile为空2", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			break;
		}
	}
	
	/**
	 * 用户信息修改
	 */
	public void updateUser() {
		// Same validation as doSendTread. The update differs only in its URL, its avatar fallback,
		// and naming the record by member_id instead of mobile.
		String nickname = nicknameEt.getText().toString().trim();
		String weight = weightEt.getText().toString().trim();
		String height = heightEt.getText().toString().trim();
		String birthday = dateTv.getText().toString().trim();
		
		if (TextUtils.isEmpty(nickname)) {
			Toast.makeText(activity, "请填写您的昵称", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(weight)) {
			Toast.makeText(activity, "请填写您的体重", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(height)) {
			Toast.makeText(activity, "请填写您的身高", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (TextUtils.isEmpty(birthday)) {
			Toast.makeText(activity, "请设置您的出生日期", Toast.LENGTH_SHORT).show();
			return;
		}
		
		final Dialog dialog = LoadingDialog.showDialog(this);
		new Thread(new Runnable() {
			@SuppressLint("ShowToast")
			@Override
			public void run() {
				HttpClient client = new DefaultHttpClient();// 拿到一个HTTP客户端
				try {
					HttpPost post = new HttpPost(ApiUrls.updateFatUser);
					post.addHeader("charset", "UTF-8");
					MultipartEntity entity = new MultipartEntity();
					if (imageFile != null) {
						FileBody fb = new FileBody(imageFile);
						entity.addPart("avatar", fb);
					}else{
						// Without a new image, the stored avatar path is sent as a text part under
						// the same avatar name.
						entity.addPart("avatar",new StringBody(fatUserInfo.getAvatar()));
					}
					RequestParams params=new RequestParams();
					params.put("nickname", ChineseUtil.wordEncoding(nickname));
					params.put("gender", gender);
					params.put("weight", weight);
					params.put("height", height);
					params.put("birthday", birthday);
					// member_id from fatUserInfo names the record being edited; mobile is not sent
					// in updates.
					params.put("member_id",fatUserInfo.getId());
					long timestamp=System.currentTimeMillis();
					String _token=ManGoHttpClient.encode(
							params, timestamp);
					
					entity.addPart("nickname", new StringBody(ChineseUtil.wordEncoding(nickname)));
					entity.addPart("gender",new StringBody(gender+""));
					entity.addPart("weight",new StringBody(weight));
					entity.addPart("height",new StringBody(height));
					entity.addPart("birthday",new StringBody(birthday));
					entity.addPart("member_id",new StringBody(fatUserInfo.getId()+""));
					entity.addPart("_token",new StringBody(_token));
					entity.addPart("_timestamp", new StringBody(timestamp+""));
					
					post.setEntity(entity);// 放进Post里面
					HttpResponse response = client.execute(post);// 执行Post，获得response
					int statusCode = response.getStatusLine().getStatusCode();
					Message msg = new Message();
					
					if (statusCode == 413) {
						msg.what = 0;
						dialog.cancel();
						handler.sendMessage(msg);
						return;
					}
					
					String success = statusCode + "";
					// Handled as in doSendTread: errCode 0 posts success, 413 posts failure, and
					// other statuses or exceptions only close the dialog.
					if (statusCode == 200) {
						StringBuilder builder = new StringBuilder();
						BufferedReader bufferedReader = new BufferedReader(
								new InputStreamReader(response.getEntity().getContent()));
						for (String s = bufferedReader.readLine(); s != null; s = bufferedReader
								.readLine()) {
							builder.append(s);
						}
						org.json.JSONObject json=new org.json.JSONObject(builder.toString());
						String dataString=UrlUtil.getObjectData(json);
						JSONObject dataJSON=JSON.parseObject(dataString);
						dataJSON.toString();
						int errCode=dataJSON.getIntValue("errCode");
						
						if(errCode==0){
							msg.what = 1;
						}
						dialog.cancel();
						handler.sendMessage(msg);
					} else {
						client.getConnectionManager().shutdown();
						dialog.cancel();
					}
				} catch (Exception e) {
					e.printStackTrace();
					dialog.cancel();
				}
				
			}
		}).start();
	}
}
