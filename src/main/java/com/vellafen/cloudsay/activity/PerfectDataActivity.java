/*
 * Lets a user complete a profile: choose a gender, enter a nickname and description, and set an
 * avatar from the gallery or camera. onActivityResult chains the picked or shot image into a
 * square 160-pixel crop, saves the cropped bitmap as a timestamped JPEG under
 * AppConfig.imageDirectory and shows it rounded. AvatarUploadTask sends that file to UpYun
 * storage, while UploadProfileTask and SexUpdateTask post JSON to the server and report back
 * through the handler with numbered messages. fileName, picturePath, timestamp and updatedUser
 * carry state between these steps: the profile post relies on timestamp from the upload, and the
 * sex post relies on updatedUser from the profile post.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.common.AppConfig;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.common.ImageFileHelper;
import com.vellafen.cloudsay.model.User;
import com.vellafen.cloudsay.view.Dialogs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ShowToast")
public class PerfectDataActivity extends com.ab.activity.AbActivity {	
	/**
	 * Name of the chosen image file; it stays empty until an image is saved, and the profile post
	 * sends headPic only when it is set.
	 */
	String fileName = "";
	static  int  defaultGender = 1;
	/**
	 * Set when the upload starts and reused by UploadProfileTask, so both build the same remote
	 * file name.
	 */
	long timestamp;
	String picturePath = "";
	RadioGroup sexGroup;
	RadioButton maleButton;
	RadioButton femaleButton;
	ImageView avatarView;
	ImageView updateButton;
	EditText nicknameEdit;
	EditText descEdit;
	/**
	 * In this file, updatedUser is assigned only by UploadProfileTask, from the server's reply.
	 */
	User user,updatedUser;
	/**
	 * update() refuses to submit while this is empty.
	 */
	String sex = "";
	com.ab.fragment.AbLoadDialogFragment progressDialog = null;
	@SuppressLint("HandlerLeak")
	Handler handler = new PerfectDataHandler(this);
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_perfect_data);
		user = (User) getIntent().getSerializableExtra("user");
		sexGroup = (RadioGroup)findViewById(R.id.radioGroup1);
		avatarView = (ImageView)findViewById(R.id.img_perfect_tx);
		updateButton = (ImageView)findViewById(R.id.img_perfect_update);
		nicknameEdit = (EditText)findViewById(R.id.ed_perfect_nickname);
		descEdit = (EditText)findViewById(R.id.ed_perfect_desc);
		com.roundimage.RoundImageUtil imageConverter = new com.roundimage.RoundImageUtil(getResources(), this);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inMutable = false;
		// Default avatar until one is chosen, rounded the same way as a chosen photo.
		Bitmap bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.sz_y,opts);//要显示的图片
		com.roundimage.RoundImageDrawable image = imageConverter.toRoundCorner(bitmap);
		avatarView.setImageDrawable(image);
		sexGroup.setOnCheckedChangeListener(new PerfectDataSexListener(this));
		avatarView.setOnClickListener(new AvatarClickListener(this));
		updateButton.setOnClickListener(new PerfectDataPhotoClickListener(this));
	}
	
	@SuppressLint({ "SimpleDateFormat", "NewApi" })
	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		FileOutputStream stream = null;
		super.onActivityResult(requestCode, resultCode, data);
		Intent intent = new Intent("com.android.camera.action.CROP");  
		Bitmap photo = null;
		Uri photoUri = null;
		// Computed before the request code is checked: a null intent falls back to
		// ImageFileHelper's photo URI, otherwise the returned URI is used.
		photoUri = data == null ? ImageFileHelper.getPhotoUri() : data.getData();
		// 如果是直接从相册获取  
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			String[] proj = {MediaStore.Images.Media.DATA};  
			//好像是android多媒体数据库的封装接口，具体的看Android文档  
			Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null); 
			if(cursor != null)  
			{  
				cursor.moveToFirst();  
				//将光标移至开头 ，这个很重要，不小心很容易引起越界
				
				int column_index = cursor.getColumnIndex(proj[0]); 
				//最后根据索引值获取图片路径  
				
				picturePath = cursor.getString(column_index);  
			}else{
				picturePath = data.getData().toString();
				Log.d("picpic", "savePath------------"+picturePath);
			}
			// Keeps the text after the last slash, e.g. a path ending in /DCIM/a.jpg gives a.jpg.
			fileName = picturePath.substring(picturePath.lastIndexOf("/")+1,picturePath.length());
			Log.d("path1", "savePath------------"+fileName);
			Log.d("path1", "picturePath------------"+picturePath);
			if(cursor != null)  
				cursor.close(); 
			// Hands the picked image to the system crop activity for a square 160 by 160 result,
			// returned as bitmap data and also written to ImageFileHelper's crop URI; the answer
			// comes back as request 3.
			intent.setDataAndType(photoUri, "image/*");  
			intent.putExtra("crop", true);  
			intent.putExtra("aspectX", 1);  
			intent.putExtra("aspectY", 1);  
			intent.putExtra("outputX", 160);  
			intent.putExtra("outputY", 160);  
			intent.putExtra("return-data", true);  
			intent.putExtra("output", ImageFileHelper.getCropOutputUri()); // 专入目标文件  
			startActivityForResult(intent, 3);
		}
		// 如果是调用相机拍照时  
		else if (requestCode == 2 && resultCode == RESULT_OK) {
			// A camera result is saved only when external storage is mounted; otherwise it is
			// dropped.
			String sdStatus = Environment.getExternalStorageState();
			if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
				File file = null;
				// The camera returns a bitmap in the data extra, and it is written out at JPEG
				// quality 100 so the crop activity has a file to read.
				photo = (Bitmap) data.getExtras().get("data");
				file = new File(AppConfig.imageDirectory+ "/");
				file.mkdirs();// 创建文件夹  
				String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());// 图片名字 这里以时间为名字     
				fileName = timeStamp+".jpg";
				picturePath = AppConfig.imageDirectory + "/" + timeStamp + ".jpg";
				String savePath = AppConfig.imageDirectory + "/"
						+ timeStamp + ".jpg";// 保存上传的头像图片的地址     
				try {
					stream = new FileOutputStream(savePath);
					photo.compress(Bitmap.CompressFormat.JPEG,  
							100, stream);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}finally {  
					try {  
						if (stream != null) {
							stream.flush();  
							stream.close();  
						}
						// This runs inside finally, so the crop starts even when opening the file
						// failed; the crop output overwrites that same file.
						intent.setDataAndType(Uri.fromFile(new File(savePath)), "image/*");  
						intent.putExtra("crop", true);  
						intent.putExtra("aspectX", 1);  
						intent.putExtra("aspectY", 1);  
						intent.putExtra("outputX", 160);  
						intent.putExtra("outputY", 160);  
						intent.putExtra("return-data", true);  
						intent.putExtra("output", Uri.fromFile(new File(savePath)));  
						startActivityForResult(intent, 3);  
					} catch (IOException e) {  
						e.printStackTrace();  
					}  
				}  
			} 
		}else if(requestCode == 3 && resultCode == RESULT_OK && data != null){
				File file = null;
				// The cropped bitmap comes back in the data extra and is saved under a fresh
				// timestamp, replacing fileName and picturePath from the pick step, so the upload
				// sends the cropped file.
				photo = (Bitmap) data.getExtras().get("data");
				file = new File(AppConfig.imageDirectory + "/");
				file.mkdirs();// 创建文件夹  
				String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());// 图片名字 这里以时间为名字     
				fileName = timeStamp+".jpg";
				picturePath = AppConfig.imageDirectory + "/" + timeStamp + ".jpg";
				String savePath = AppConfig.imageDirectory + "/"
						+ timeStamp + ".jpg";// 保存上传的头像图片的地址     
				try {
					stream = new FileOutputStream(savePath);
					photo.compress(Bitmap.CompressFormat.JPEG,  
							100, stream);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}finally {  
					try {  
						if (stream != null) {
							stream.flush();  
							stream.close();
						}
					} catch (IOException e) {  
						e.printStackTrace();  
					}  
				}  
			if (data != null) {
				if(!fileName.equals("")){
					com.roundimage.RoundImageUtil imageConverter = new com.roundimage.RoundImageUtil(getResources(), this);
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inMutable = false;
					// Decodes the file just written, not the in-memory bitmap, so the avatar shown
					// matches what will be uploaded.
					Bitmap bitmap=BitmapFactory.decodeFile(picturePath, opts);//要显示的图片
					com.roundimage.RoundImageDrawable image = imageConverter.toRoundCorner(bitmap);
					avatarView.setImageDrawable(image);
				}else{
					Message msg = new Message();
					msg.what = 0;
					msg.obj = "请选择照片";
					handler.sendMessage(msg);
				}
			}
		}
		
	}
	
	/**
	 * Raw AsyncTask: doInBackground runs the upload, and onPostExecute casts the result to String
	 * for showResult.
	 */
	public class AvatarUploadTask extends AsyncTask{
		final PerfectDataActivity activity = PerfectDataActivity.this;
		// 上传结果，失败时为null
		String uploadResult;
		@Override
		protected Object doInBackground(Object... params) {
			return uploadImage();
		}

		@Override
		protected void onPostExecute(Object result) {
			showResult((String)result);
		}
		protected String uploadImage(Void... params) {
			File file = new File(picturePath);
			try{
				// Both helpers receive this task; uploadResult is not assigned in this class and
				// is returned as it stands once upload returns.
				UploadProgressListener uploadProgress = new UploadProgressListener(this);
				PerfectDataUploadCallback uploadCallback = new PerfectDataUploadCallback(this);
				com.upyun.block.api.main.UploaderManager uploader = com.upyun.block.api.main.UploaderManager.getInstance(AppConfig.bucketName);
				uploader.setConnectTimeout(60);
				uploader.setResponseTimeout(60);
				timestamp = System.currentTimeMillis();
				// The remote name is m_, the member id, _, the timestamp and the extension from
				// the first dot in fileName, e.g. member 42, timestamp 1700 and a.jpg give
				// m_42_1700.jpg. A fileName with no dot makes substring throw, and the catch below
				// absorbs it.
				Map<String, Object> policyParams = uploader.fetchFileInfoDictionaryWith(file, "m_"+user.getMemberId()+"_"+timestamp+fileName.substring(fileName.indexOf("."),fileName.length()));
				policyParams.put("return_url", "http://httpbin.org/get");
				String policy = com.upyun.block.api.utils.UpYunUtils.getPolicy(policyParams);
				// The policy is signed with AppConfig.storageKey, and both strings travel with the
				// file in the upload call.
				String signature = com.upyun.block.api.utils.UpYunUtils.getSignature(policyParams, AppConfig.storageKey);
				uploader.upload(policy, signature, file, uploadProgress, uploadCallback);
			}catch (Exception e){
				e.printStackTrace();
			}

			return uploadResult;
		}

		protected void showResult(String result) {
			super.onPostExecute(result);
			// Null means failure, and only the failure path closes the load dialog here.
			if (result != null) {
				Log.d("result", result);
				Toast.makeText(PerfectDataActivity.this.getApplicationContext(), "成功", Toast.LENGTH_LONG).show();
			} else {
				if (progressDialog != null) {
					progressDialog.loadFinish();
				}
				Toast.makeText(PerfectDataActivity.this.getApplicationContext(), "失败", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	@SuppressLint("NewApi")
	public void update(View v){
		// Three outcomes: with no gender, a toast; with no network, an alert; otherwise a
		// non-cancelable load dialog whose load listener carries the submission on.
		if(!sex.equals("")){
			if(BaseApplication.isNetworkAvailable()){
				progressDialog = com.ab.util.AbDialogUtil.showLoadDialog(this, R.drawable.ic_load, "正在上传中");
				progressDialog.setCancelable(false);
				progressDialog.setAbDialogOnLoadListener(new PerfectDataSubmitCallback(this));
			}
			else{
				Dialogs.AlertDialogBuilder builder = new Dialogs.AlertDialogBuilder(this);
				builder.setMessage("请检查网络");
				builder.setPositiveButton("确定", new PerfectDataDismissListener(this));
				builder.create().show();
			}
		}else{
			Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
		}
	} 
	class SexUpdateTask extends AsyncTask<Object, Object, Object>{
		SexParams params;
		@SuppressLint("ShowToast")
		@Override
		protected Object doInBackground(Object... args) {
			params = new SexParams();
			// args must be url, sex and memberId in that order, all Strings; any other type throws
			// ClassCastException.
			params.url = (String) args[0];
			params.sex = (String) args[1];
			Log.d("wd", "reg----\tdata.sex-----------"+params.sex);
			params.memberId = (String) args[2];
			JSONObject data=new JSONObject();
			try {
				data.put("sex", params.sex);
				data.put("memberId", params.memberId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String jsonString = CommonUtil.postJsonRequest(params.url,data);
			try{
				JSONObject json = new JSONObject(jsonString);
				// On error "0", the sex is written into updatedUser, which is non-null only after
				// UploadProfileTask has succeeded, and code 1 goes to the handler; other error
				// values send nothing.
				if(json.getString("error").equals("0")){
					updatedUser.setSex(params.sex);
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d("wd", "reg----sex-----------"+jsonString);
			return params;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);		
		}
		class SexParams{
			String url;
			String sex;
			String memberId;
		}
	}
	
	class UploadProfileTask extends AsyncTask<Object, Object, Object>{
		ProfileParams params;
		@SuppressLint("ShowToast")
		@Override
		protected Object doInBackground(Object... args) {
			params = new ProfileParams();
			// args must be url, sex, nickname, memberId and desc in that order, all Strings.
			params.url = (String) args[0];
			params.sex = (String) args[1];
			params.nickname = (String) args[2];
			params.memberId = (String) args[3];
			params.desc = (String) args[4];
			JSONObject data=new JSONObject();
			try {
				// headPic is sent only when an image was chosen, under the same name
				// AvatarUploadTask built from fileName and timestamp.
				if(!fileName.equals("")){
					data.put("headPic", "m_"+user.getMemberId()+"_"+timestamp+fileName.substring(fileName.indexOf("."),fileName.length()));
				}
				data.put("nickname", params.nickname);
				data.put("memberId", params.memberId);
				data.put("desc", params.desc);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String jsonString = CommonUtil.postJsonRequest(params.url,data);
			try{
				JSONObject json = new JSONObject(jsonString);
				if(json.getString("error").equals("0")){
					JSONObject result = json.getJSONObject("result");
					// The server's result becomes updatedUser, and the token is copied from the
					// original user because the reply is not read for one.
					updatedUser = new User(result.getString("memberId"),result.getString("nickname"),result.getString("type"),result.getString("headPic"),
											result.getString("isPushMsg"),"",result.getString("sex"));
					updatedUser.setToken(user.getToken());
					// Success sends code 1 when sex is empty and code 0 otherwise; a server error
					// sends code 4 with errMsg as its text.
					if(sex.equals("")){
						Message msg = new Message();
						msg.what=1;
						handler.sendMessage(msg);
					}else{
						Message msg = new Message();
						msg.what=0;
						handler.sendMessage(msg);
					}
				}else{
					Message msg = new Message();
					msg.what=4;
					msg.obj = json.getString("errMsg");
					handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d("wd", "reg----sexdd-----------"+jsonString);
			return params;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);		
		}
		class ProfileParams{
			String url;
			String sex;
			String nickname;
			String memberId;
			String desc;
		}	
	}
	
	public void perfectDataBack(View v){
		// Leaving goes through the handler with code 2 instead of calling finish here.
		Message msg = new Message();
		msg.what = 2;
		handler.sendMessage(msg);
	}
	@Override
	public void onResume() {
	    super.onResume();
	    com.umeng.analytics.MobclickAgent.onResume(this);
	}
	
	
	@Override
	public void onPause() {
	    super.onPause();
	    com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
