/*
 * Lets the user compose a post with a title, a body, one category tag and up to nine photos, then
 * uploads it. On create it reads the logged-in user, wires the views and starts an asynchronous
 * category fetch that fills the tag row when it returns. Photos come from the camera or a picker
 * activity through onActivityResult, are scaled down by buildFile, and are kept in three parallel
 * lists that both the grid adapter and the upload read. The submit button runs doSendTread, which
 * checks the fields and the category, posts a signed multipart request on a worker thread and
 * reports the outcome through messageHandler on the main thread.
 */
package com.solnenex.medicle.online.publish;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.assur.multiphotopicker.model.ImageItem;
import com.assur.multiphotopicker.view.ImageChooseActivity;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.CircleCategoryInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ChineseUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.SslUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.gridview.GrapeGridView;
import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class PublishActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Replaced on each successful category load. selectedCategory indexes into it directly, which
	 * works because categoryNames is filled in the same order.
	 */
	private List<CircleCategoryInfo> categories = new ArrayList<>();
	private EditText titleEt,contentEt;
	/**
	 * bitmaps, imagePaths and imageFiles are parallel: index i in each refers to the same photo.
	 * buildFile appends to all three and the delete dialog removes the same index from all three,
	 * so code that changes one list must change the others the same way.
	 */
	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();  
    private List<String> imagePaths = new ArrayList<String>();  
    private List<File> imageFiles = new ArrayList<File>();
    /**
     * Built over the bitmaps list itself, not a copy, so calling setList after changing bitmaps is
     * enough to redraw the grid.
     */
    private PublishedImageAdapter adapter;  
    private GrapeGridView gridView;
    private UserInfo user;
    private TagFlowLayout tagLayout;
    /**
     * -1 means no tag has been clicked, and doSendTread refuses to upload in that state. Otherwise
     * it holds a tag position, and that position is used as an index into categories.
     */
    private int selectedCategory=-1;
    private ArrayList<String> categoryNames = new ArrayList<String>();
    
	/**
	 * Builds an intent for this app's system details screen. On Gingerbread and later it uses
	 * ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI. On Froyo and earlier it targets the
	 * settings app's InstalledAppDetails class and passes the package name as an extra.
	 * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
	 */
	public static Intent getAppDetailSettingIntent(Context context) {  
        Intent intent = new Intent();  
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {  
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);  
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));  
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {  
            intent.setAction(Intent.ACTION_VIEW);  
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");  
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());  
        }  
        return intent;  
    }
	/**
	 * Must run before bindview, because bindview attaches the click listener to the gridView found
	 * here.
	 */
	private void initViews(){
		((TextView)findViewById(R.id.action_bar_text)).setText("发表文章");
		titleEt=(EditText)findViewById(R.id.title_et);
		contentEt=(EditText)findViewById(R.id.write_et);
		tagLayout=(TagFlowLayout)findViewById(R.id.flowlayout_sort);
		gridView=(GrapeGridView)findViewById(R.id.gridview);
		adapter = new PublishedImageAdapter(this, bitmaps);
		gridView.setAdapter(adapter); 
		adapter.setList(bitmaps);
	}
	private void bindview(){
		findViewById(R.id.backIV).setOnClickListener(this);
		findViewById(R.id.do_submit_btn).setOnClickListener(this);
		// With fewer than nine photos, the adapter puts an add cell at index bitmaps.size(). With
		// nine photos it shows no add cell, so every click lands on a photo and offers deletion.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// The cell after the last image is the "add" button
				if(position==getBitmapCount()){
					showAlertDialog(true, "提示", new String[] { "拍照", "从图库选择", "取消" },
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// which is 0-based, so which + 1 maps the three items to cases
									// 1 (camera), 2 (gallery) and 3 (cancel).
									switch (which + 1) {
									case 1:
										// Camera permission must be granted before capturing. On
										// denial the user is only told to enable it in system
										// settings.
										PermissionsUtil.requestPermission(activity, new PermissionListener() {
											@Override
											public void permissionGranted(@NonNull String[] permissions) {
												captureImage(PublishFileUtil.photoDir);
											}

											@Override
											public void permissionDenied(@NonNull String[] permissions) {
												Toast.makeText(activity,"拍照权限被拒绝,请到手机设置中打开!",Toast.LENGTH_LONG).show();

											}
										},Manifest.permission.CAMERA
										);
										break;
									case 2:
										// Asks for both storage read and camera before opening the
										// picker.
										PermissionsUtil.requestPermission(activity, new PermissionListener() {
											@Override
											public void permissionGranted(@NonNull String[] permissions) {
												selectImage();
											}

											@Override
											public void permissionDenied(@NonNull String[] permissions) {
												Toast.makeText(activity,"读写权限被拒绝,请到手机设置中打开!",Toast.LENGTH_LONG).show();
											}
										},Manifest.permission.READ_EXTERNAL_STORAGE,
												Manifest.permission.CAMERA);
										break;
									case 3:
										break;
									default:
										return;
									}
									// Case 3 (cancel) also reaches this line and closes the
									// dialog. Only the default branch returns without dismissing.
									dialog.dismiss();
								}
							});
				}else{
					showAlertDialog("提示", "是否删除此图片？",
							"确定", "取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// position is the clicked cell, captured as final. delFile
									// must run before imagePaths.remove so it still reads this
									// photo's entry. It receives the bare file name that buildFile
									// stored.
									bitmaps.remove(position);  
									PublishFileUtil.delFile(imagePaths.get(position));
									imageFiles.remove(position);
									imagePaths.remove(position); 
									adapter.setList(bitmaps);
									dialog.dismiss();
								}
							}, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
				}
			}
			
		});	
	}
	public static void launch(Context context) {
		context.startActivity(new Intent(context, PublishActivity.class));
	}
	
	/**
	 * Binds categoryNames to the tag row. It is called from loadCategories once a category
	 * response succeeds.
	 */
	private void putData()
	{
		
		tagLayout.setAdapter(new TagAdapter<String>(categoryNames)
		{
			@Override
			public View getView(FlowLayout parent, int position, String name)
			{
				// Inflating against tagLayout with attachToRoot false gives the tag view proper
				// layout params while leaving attachment to the flow layout.
				TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv,
						tagLayout, false);
				tv.setText(name);
				return tv;
			}
			@Override
			public boolean setSelected(int position, String name) {
				// A tag starts out highlighted only when its name equals this literal.
				return name.equals("Android111");
			}
		});
		tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {  
            @Override  
            public boolean onTagClick(View view, int position,  
                                      FlowLayout parent) {  
            	// Clicking another tag overwrites the stored position. No path sets it back to -1.
            	selectedCategory=position;
                return true;  
            }  
        }); 
	}
	/**
	 * errCode 0 means success; the data array becomes categories and its names are appended to
	 * categoryNames. A second call would append duplicate names while categories is replaced.
	 */
	private void loadCategories(){
		RequestParams params=new RequestParams();
		ManGoHttpClient.get(ApiUrls.MOMENT_CATEGORIES, params, new JsonHttpResponseHandler() {
			// The two onFailure overloads cover error bodies that parse as JSON and ones that do
			// not. Both show the same toast.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, responseString, throwable);
			}


			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// The raw JSON goes through UrlUtil.getObjectData and is parsed with fastjson. The
				// code then reads errCode, msg and data from the result.
				com.alibaba.fastjson.JSONObject object=JSON.parseObject(UrlUtil.getObjectData(response));
				if(object.getIntValue("errCode")!=0){
					Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
				}
				else if(object.getIntValue("errCode")==0){
					categories = JSON.parseArray(object.getString("data"), CircleCategoryInfo.class);
					for(CircleCategoryInfo categoryInfo:categories){
						categoryNames.add(categoryInfo.getName());				
					}
					putData();
				}
			}   
		});
	}


	/**
	 * Treats a null list as empty so the click handler can compare positions without a null check.
	 */
	private int getBitmapCount()  
    {  
        if (bitmaps == null)  
        {  
            return 0;  
        }  
        else  
        {  
            return bitmaps.size();  
        }  
    } 
    
    /**
     * path must point to a decodable image. BitmapFactory.decodeFile returns null otherwise, and
     * getWidth on the next line would then throw. The scaled bitmap, its saved file and its name
     * are appended to the three parallel lists together.
     */
    public void buildFile(String path) {  
    	
    	Bitmap original = BitmapFactory.decodeFile(path); 
    	int width = original.getWidth();
    	int height = original.getHeight();
    	// Each side shrinks to a third by integer division. For example, a 3000x4000 photo becomes
    	// 1000x1333.
    	Bitmap pic = ImageUtil.zoomBitmap(original, width/3, height/3);
    	// Only the scaled copy is kept, so the full-size bitmap's memory is released right away.
    	original.recycle();
        // The current time in milliseconds becomes the saved file's name. imagePaths records it
        // with a .jpg suffix.
        String filename = String.valueOf(System.currentTimeMillis()); 
    	File imageFile = ImageUtil.savePhotoToSDCard(pic,PublishFileUtil.photoDir,filename);
    	imageFiles.add(imageFile);
        bitmaps.add(pic); 
        imagePaths.add(filename+".jpg");
        	
        for(int i=0;i<imagePaths.size();i++){
		}
        adapter.setList(bitmaps);  
    } 
    /**
     * The camera writes to a fixed image.jpg at the external storage root, under request code 1.
     * onActivityResult rebuilds that same path and passes it to buildFile, which saves a scaled
     * copy under its own name, so the next capture can overwrite image.jpg.
     */
    public void captureImage(String pathName) {  
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg")));  
        startActivityForResult(intent, 1);
    }  
    
    
    /**
     * Checks the title, then the content, then the category, showing one toast for the first that
     * is missing.
     */
    public void doSendTread() {
    	final String title = titleEt.getText().toString().trim();  
    	final String content = contentEt.getText().toString().trim();  
        if (title == null|| title.equals("")) { 
        	Toast.makeText(activity, "请填写标题!", Toast.LENGTH_SHORT).show();
        }
        else if (content == null|| content.equals("")) { 
        	Toast.makeText(activity, "请填写内容!", Toast.LENGTH_SHORT).show();
        }
        else{
        	if (selectedCategory==-1) {
    			Toast.makeText(activity, "请选择圈子分类!", Toast.LENGTH_SHORT).show();
    			return;
    		}
        	// Every exit of the worker below cancels this dialog: a 413 status, a 200 status, any
        	// other status and any exception.
        	final Dialog dialog=LoadingDialog.showDialog(this);
        	new Thread(new Runnable() {

        		@SuppressLint("ShowToast")
        		@Override
        		public void run()
        		{
        			HttpClient httpclient = new DefaultHttpClient();
        			String path="";
        			int status=0;
        			try {
        				HttpPost request = new HttpPost(
        						ApiUrls.PUBLISH_MOMENT);
        				request.addHeader("charset", HTTP.UTF_8); 
        				MultipartEntity  entity=new MultipartEntity();
        				// Each photo becomes its own part under the shared name images[], in grid
        				// order.
        				for (int i = 0; i < imageFiles.size(); i++) {
        					entity.addPart("images[]", new FileBody(imageFiles.get(i))); 

        				}        				
        				// These params are used only to compute the signature. They hold the same
        				// values as the multipart parts below, URL-encoded title, city and content
        				// included, so _token is derived from the values actually sent.
        				RequestParams params=new RequestParams();
        				params.put("member_id", user.getId());
        				params.put("token", user.getToken());
        				params.put("moment_category_id", categories.get(selectedCategory).getId());
        				params.put("title", ChineseUtil.toURLEncoded(title));
            			params.put("created_city", ChineseUtil.toURLEncoded(MyApplication.getInstance().readCityInfo().getName()));
            			params.put("content", ChineseUtil.toURLEncoded(content));
            			// The timestamp used for signing is also sent as _timestamp.
            			long timestamp=System.currentTimeMillis();
        				String token=ManGoHttpClient.encode(params,timestamp);
        				
        				entity.addPart("member_id", new StringBody(user.getId()+""));
        				entity.addPart("token", new StringBody(user.getToken()));
        				entity.addPart("moment_category_id", new StringBody(categories.get(selectedCategory).getId()+""));
        				entity.addPart("title", new StringBody(ChineseUtil.toURLEncoded(title)));
        				entity.addPart("created_city", new StringBody(ChineseUtil.toURLEncoded(MyApplication.getInstance().readCityInfo().getName())));
        				entity.addPart("content", new StringBody(ChineseUtil.toURLEncoded(content)));
        				entity.addPart("_token", new StringBody(token));
        				entity.addPart("_timestamp", new StringBody(timestamp+""));
        				request.setEntity(entity);

        				HttpResponse response = httpclient.execute(request);  
        				status = response.getStatusLine().getStatusCode();
        				
        				// A new Message has what 0. Any outcome that does not set what to 1 shows
        				// the failure toast in messageHandler.
        				Message m = new Message(); 
        				
        				// 413: the upload is too large
        				if(status == 413){
        					m.what = 0;
        					dialog.cancel();
                			messageHandler.sendMessage(m);
		                	return;
        				}
        				else{
        					path = status + "";
        					
        					
                			// Only a 200 response whose errCode is 0 sets what to 1. A 200 with
                			// any other errCode sends 0 and shows the failure toast.
                			if (status == HttpStatus.SC_OK) {    
		                		StringBuilder builder = new StringBuilder();    
			                    BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));    
			                    for (String s = reader.readLine(); s != null; s = reader.readLine()) {    
			                        builder.append(s);    
			                    }   
			                    
			                    JSONObject jsonObject=new JSONObject(builder.toString());
	                            	com.alibaba.fastjson.JSONObject postObj=JSON.parseObject(UrlUtil.getObjectData(jsonObject));
			                	if(postObj.getIntValue("errCode")==0){
			                		m.what = 1;
			                	}

					                
					            dialog.cancel();
			                	messageHandler.sendMessage(m);   
			                	return;
		                	} else { 		                		
		                		// Any other status shuts down the client and closes the dialog
		                		// without sending a message, so no toast appears.
		                		httpclient.getConnectionManager().shutdown();
		                		dialog.cancel();
		                		return;
		                	}
        				}
        				
        			} catch (Exception e) {
        				e.printStackTrace();
        				dialog.cancel();
        			}
        		}

        	}).start();
        
        }
    }
    
    
    /**
     * Uploads the same post through a NoHttp request queue. The title, content and city go in
     * plain, with the city under the name city, and all photos go as one images field. On success,
     * errCode 0 shows a toast and finishes; any other errCode shows msg. A failure only closes the
     * dialog.
     */
    public void doSubmit(){
    	final String title = titleEt.getText().toString().trim();  
    	final String content = contentEt.getText().toString().trim();  
        if (title == null|| title.equals("")) { 
        	Toast.makeText(activity, "请填写标题!", Toast.LENGTH_SHORT).show();
        }
        else if (content == null|| content.equals("")) { 
        	Toast.makeText(activity, "请填写内容!", Toast.LENGTH_SHORT).show();
        }
        else{
			RequestQueue queue = NoHttp.newRequestQueue();
			Request request = new StringRequest(
				ApiUrls.PUBLISH_MOMENT,
				RequestMethod.POST);
			// The custom SSL socket factory is set only when SslUtil returns a context. Otherwise
			// the request keeps its default.
			SSLContext sslContext = SslUtil.getDefaultSLLContext();
			if(sslContext != null)
				request.setSSLSocketFactory(sslContext.getSocketFactory());
			request.add("member_id", user.getId());
			request.add("token", user.getToken());
			
			List<Binary> fileList = new ArrayList<>();
            for (int i = 0; i < imageFiles.size(); i++) {
            	fileList.add(new FileBinary(imageFiles.get(i)));
            }
            request.add("images", fileList);

			request.add("moment_category_id", categories.get(selectedCategory).getId());
			request.add("title", title);
			request.add("city", MyApplication.getInstance().readCityInfo().getName());
			request.add("content", content);
			// These signing params mirror the request fields one for one, so _token matches the
			// values added above.
			RequestParams params=new RequestParams();
			params.put("member_id", user.getId());
			params.put("token", user.getToken());
			params.put("moment_category_id", categories.get(selectedCategory).getId());
			params.put("title", title);
			params.put("city", MyApplication.getInstance().readCityInfo().getName());
			params.put("content", content);
			long timestamp=System.currentTimeMillis();
			String token=ManGoHttpClient.encode(params,timestamp);
			request.add("_token", token);
			request.add("_timestamp", timestamp);
			String url = request.url();
			
			final Dialog dialog=LoadingDialog.showDialog(activity);
			
			// 0 is the id the callbacks receive as what.
			queue.add(0, request, new OnResponseListener<String>() {

				@Override
				public void onStart(int what) {
					
				}

				@Override
				public void onSucceed(int what, Response<String> response) {
					dialog.cancel();
					String data=response.get();
					com.alibaba.fastjson.JSONObject object=JSON.parseObject(response.get());
					if(object.getIntValue("errCode")!=0){
						Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
					}
					else if(object.getIntValue("errCode")==0){
						Toast.makeText(activity, "发布成功!", Toast.LENGTH_SHORT).show();
						finish();
					}
				}

				@Override
				public void onFailed(int what, String url, Object tag,
						Exception exception, int responseCode, long networkMillis) {
					dialog.cancel();
				}

				@Override
				public void onFinish(int what) {
					
				}
			});
        
        }
    }
    

    /**
     * Only RESULT_OK results are handled. For request 2 the chooser's list may be null, in which
     * case no photo is added. Each picked item goes through buildFile separately.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)  
    {  
        super.onActivityResult(requestCode, resultCode, data);  
        // Request 1 comes from captureImage, request 2 from selectImage.
        if (resultCode == RESULT_OK)  
        {  
            if (resultCode == RESULT_CANCELED)  
                return;  
            switch (requestCode)  
            {  
                case 1:  
                    // The same fixed file that captureImage asked the camera to write.
                    String path = Environment.getExternalStorageDirectory()  
                            + "/image.jpg"; 
                    buildFile(path); 
                    break;  
                case 2:  
                    List<ImageItem> imageItems = (List<ImageItem>) data.getSerializableExtra("image_list");  
                    if (imageItems != null)  
                    {  
                        for (ImageItem imageItem : imageItems)  
                        {  
                            buildFile(imageItem.sourcePath);  
                        }  
                    }  
                    break;  
            }  
        }  
   
    }   
	@Override
	public void onClick(View v) {
		// The submit button calls doSendTread.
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
		// The logged-in user is read once, before any upload can use it. The category fetch is
		// asynchronous, so the tag row fills after onCreate returns.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish);
		// The window pans instead of resizing when the keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		user=MyApplication.getInstance().readLoginUser();
		initViews();
		loadCategories();
		bindview();
	}

	@Override
	protected void onDestroy() {
		// Runs PublishFileUtil.deleteDir before teardown. buildFile saved the scaled copies under
		// PublishFileUtil.photoDir.
		PublishFileUtil.deleteDir();
		super.onDestroy();
	}
	public void selectImage(){
		// ImageChooseActivity's picks come back as the image_list extra under request code 2.
		Intent intent = new Intent(PublishActivity.this, ImageChooseActivity.class);
		// Asks the chooser only for what is left under the 9-image cap the grid uses.
		intent.putExtra("can_add_image_size", 9 - getBitmapCount());  
		startActivityForResult(intent, 2);
	}

	/**
	 * A two-button confirm dialog that can always be dismissed. The delete prompt uses it.
	 */
	public void showAlertDialog(String title, String message, String positiveText, String negativeText,
			DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		new AlertDialog.Builder(activity).setCancelable(true).setTitle(title).setMessage(message)
				.setPositiveButton(positiveText, positiveListener)
				.setNegativeButton(negativeText, negativeListener).show();
	}

	/**
	 * A plain item list whose taps all go to one listener with the item index. The add-photo menu
	 * uses it.
	 */
	public void showAlertDialog(boolean cancelable, String title, String[] items,
			DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(activity).setCancelable(cancelable).setTitle(title).setItems(items, listener).show();
	}

	/**
	 * This is created as a field while the activity is constructed on the main thread, so
	 * handleMessage runs there. That lets the worker thread's result show toasts and call finish.
	 * what 0 means failure; what 1 means success and closes the screen.
	 */
	Handler messageHandler=new Handler(){
    	@Override
    	public void handleMessage(Message m){
    		super.handleMessage(m);
    		switch(m.what){
    		case 0:
    			Toast.makeText(activity, "发表失败", Toast.LENGTH_SHORT).show();
    			break;
    		case 1:
    			Toast.makeText(activity, "发表成功", Toast.LENGTH_LONG).show();
    			finish();
    			break;
    		
    		}
    		
    		
    	}
    };
    
    
}
