/*
 * Static helpers shared by the app's screens: sizing a ListView or another view from measured or
 * dp values, posting JSON requests, loading images into ImageViews, setting up share handlers,
 * checking for installed packages, serializing a User and showing an icon dialog. The two rounding
 * image loaders look for an image in a fixed order: first the soft-reference map in
 * AppConfig.imageCache, then a file in AppConfig.imageDirectory named by the URL's last path
 * segment, and only then a background download task. postJsonRequest is the network call that the
 * AsyncTask classes in this package make from their background threads. It stamps each request
 * with device and version fields that are read once, when the class loads.
 */
package com.vellafen.cloudsay.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.roundimage.RoundImageUtil;
import com.umeng.socialize.controller.UMSocialService;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.model.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtil
{

	// dialog标签
	private static String dialogTag = "dialog";

	/**
	 * The device model and OS release are read once at class load and sent in the sys field of
	 * every request, in the form A|<model>|<release>.
	 */
	static String model = Build.MODEL;

	static String systemVersion = Build.VERSION.RELEASE;

	/**
	 * This is read from BaseApplication when CommonUtil is first loaded, so the application must
	 * be able to give its version name by then. It is sent as the v field of every request.
	 */
	static String appVersion = BaseApplication.getVersionName();

	/**
	 * 动态设置listview的高度
	 * 
	 * @param listView
	 */
	public static void setListViewHeight(ListView listView)
	{
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		// With no adapter there is nothing to measure, and the list's layout params are left
		// unchanged.
		if (listAdapter == null)
		{
			return;
		}

		int totalHeight = 0;
		// Each row is built fresh through getView with no recycled view. It is measured with spec
		// 0, which is UNSPECIFIED, so each row reports its natural height whatever the list's
		// width.
		for (int i = 0, len = listAdapter.getCount(); i < len; i++)
		{ // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// One divider is counted between each pair of rows. For example, three rows of 100px with
		// a 2px divider give 300 + 2*2 = 304.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/**
	 * 按宽度动态设置listview的高度
	 * 
	 * @param listView
	 */
	public static void setListViewHeightByWidth(ListView listView)
	{
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
		{
			return;
		}

		// AT_MOST the list's current width lets rows that wrap text grow taller at the real width.
		// Before the first layout getWidth returns 0, so the list needs to be laid out already for
		// this to measure properly.
		int wid = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),View.MeasureSpec.AT_MOST);// 先得到listview的宽度
		
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++)
		{ // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(wid, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// The same sum as in setListViewHeight: the row heights plus (count - 1) dividers.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/**
	 * Writes uuid, sys and v into the caller's JSONObject, replacing any values already under
	 * those keys. The whole object is passed through ParamsEncoder and sent as the single form
	 * field params in a UTF-8 form POST. Returns the response body as text, or the empty string if
	 * anything throws. Callers therefore see a failure only as an empty or unparsable result. The
	 * network call runs on the calling thread.
	 */
	public static String postJsonRequest(String url, JSONObject obj) {
		String result = "";
		HttpPost httpPost = new HttpPost(url);

		try {
			HttpClient httpClient = new DefaultHttpClient();
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			// A new random UUID on each call, so two requests with the same content still differ.
			obj.put("uuid", UUID.randomUUID().toString());
			Log.d("debug", "sys=A|"+model+"|"+systemVersion);
			Log.d("debug", appVersion);
			// put replaces an existing key, so a v value set by the caller is overwritten with
			// appVersion on the next line.
			obj.put("sys", "A|"+model+"|"+systemVersion);
			obj.put("v", appVersion);
			// 请求参数编码后放入params字段
			parameters.add(new BasicNameValuePair("params",ParamsEncoder.getInstance().encode(obj.toString())));
			httpPost.setEntity(new UrlEncodedFormEntity(parameters,"UTF-8"));
			
			HttpResponse response = httpClient.execute(httpPost);
			result = EntityUtils.toString(response.getEntity());
			response.getStatusLine().getStatusCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 下载图片
	 * 
	 * @param urlStr
	 * @param imageView
	 * @param context
	 */
	@SuppressLint("NewApi")
	public static void loadImage(String urlStr, ImageView imageView, Context context)
	{
		// urlStr must not be null. An empty URL skips the cache and file lookup and goes straight
		// to the rounded default icon at the end of the method.
		if (!urlStr.equals(""))
		{
			// 给每次下载都打上唯一标记
			imageView.setTag(urlStr);

			// 若该项目在软引用中存在
			if (AppConfig.imageCache.containsKey(urlStr))
			{
				// A cleared SoftReference returns null, and compress then throws. That lands in
				// the catch, which shows the default icon instead.
				SoftReference<Bitmap> reference = AppConfig.imageCache
						.get(urlStr);
				Bitmap btp = reference.get();

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				Log.d("zztxtxtx", "bitmap----------" + btp);
				Log.d("zztxtxtx", "baos----------" + baos);

				try
				{
					// The cached bitmap is re-encoded as lossless PNG and decoded again.
					// toRoundCorner therefore receives a newly decoded bitmap built with these
					// options, not the cached instance.
					btp.compress(Bitmap.CompressFormat.PNG, 100, baos);
					InputStream in = new ByteArrayInputStream(baos.toByteArray());
					RoundImageUtil roundImageUtil = new RoundImageUtil(
							context.getResources(), context);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inMutable = false;
					Drawable drawable = roundImageUtil.toRoundCorner(BitmapFactory
							.decodeStream(in, null, options));
					// 显示
					imageView.setImageDrawable(drawable);
				} catch (Exception e)
				{
					// The fallback for any failure in the cached path: the default icon, rounded
					// the same way.
					RoundImageUtil roundImageUtil = new RoundImageUtil(
							context.getResources(), context);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inMutable = false;
					Drawable drawable = roundImageUtil.toRoundCorner(BitmapFactory
							.decodeResource(context.getResources(), R.drawable.icon_default,
									options));
					// 显示图片
					imageView.setImageDrawable(drawable);

				}
			} else
			{
				// The file name is everything after the last slash, so a URL ending in
				// /a/b/pic.jpg maps to pic.jpg. Two URLs that end in the same name share one file.
				String imgName = urlStr.substring(urlStr.lastIndexOf("/") + 1);
				String path = AppConfig.imageDirectory + "/" + imgName;
				// ImageDownloadTask gets the URL, view, file name and context only when neither
				// the cache nor this file has the image. Until then the view keeps whatever it was
				// showing.
				File file = new File(path);
				// 若该文件存在
				if (file.exists())
				{
					RoundImageUtil roundImageUtil = new RoundImageUtil(
							context.getResources(), context);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inMutable = false;
					// decodeFile returns null for a file it cannot decode. That case shows the
					// default icon instead of leaving the view unchanged.
					Bitmap btp = BitmapFactory.decodeFile(path, options);
					if (btp == null)
					{
						RoundImageUtil roundImageUtil1 = new RoundImageUtil(
								context.getResources(), context);
						BitmapFactory.Options options1 = new BitmapFactory.Options();
						options.inMutable = false;
						Drawable drawable = roundImageUtil1.toRoundCorner(BitmapFactory
								.decodeResource(context.getResources(), R.drawable.icon_default,
										options1));
						// 显示图片
						imageView.setImageDrawable(drawable);
					} else
					{
						Drawable drawable = roundImageUtil.toRoundCorner(btp);
						// 显示图片
						imageView.setImageDrawable(drawable);
					}
				}
				// 若该文件不存在
				else
				{
					// 开启一个线程下载图片
					new ImageDownloadTask().execute(urlStr, imageView, imgName,
							context);
				}
			}
		} else
		{
			// Empty URL: the default icon with rounded corners.
			RoundImageUtil roundImageUtil = new RoundImageUtil(
					context.getResources(), context);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inMutable = false;
			Drawable drawable = roundImageUtil.toRoundCorner(BitmapFactory
					.decodeResource(context.getResources(), R.drawable.icon_default,
							options));
			// 显示图片
			imageView.setImageDrawable(drawable);
		}
	}

	/**
	 * 下载图片--圆图
	 * 
	 * @param urlStr
	 * @param imageView
	 * @param context
	 */
	@SuppressLint("NewApi")
	public static void loadRoundImage(String urlStr, ImageView imageView, Context context)
	{
		// Same lookup order as loadImage (cache, then file, then download), but images are cropped
		// with toCircle instead of toRoundCorner.
		if (!urlStr.equals(""))
		{
			// 给每次下载都打上唯一标记
			imageView.setTag(urlStr);

			// 若该项目在软引用中存在
			if (AppConfig.imageCache.containsKey(urlStr))
			{
				SoftReference<Bitmap> reference = AppConfig.imageCache
						.get(urlStr);
				Bitmap btp = reference.get();

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				try
				{
					btp.compress(Bitmap.CompressFormat.PNG, 100, baos);
					InputStream in = new ByteArrayInputStream(baos.toByteArray());
					RoundImageUtil roundImageUtil = new RoundImageUtil(
							context.getResources(), context);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inMutable = false;
					Drawable drawable = roundImageUtil.toCircle(BitmapFactory
							.decodeStream(in, null, options));
					// 显示
					imageView.setImageDrawable(drawable);
				} catch (Exception e)
				{
					RoundImageUtil roundImageUtil = new RoundImageUtil(
							context.getResources(), context);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inMutable = false;
					Drawable drawable = roundImageUtil.toCircle(BitmapFactory
							.decodeResource(context.getResources(), R.drawable.icon_default,
									options));
					// 显示图片
					imageView.setImageDrawable(drawable);

				}
			} else
			{
				// Same file name rule as loadImage, so both loaders look for the same file for a
				// given URL.
				String imgName = urlStr.substring(urlStr.lastIndexOf("/") + 1);
				String path = AppConfig.imageDirectory + "/" + imgName;
				File file = new File(path);
				// 若该文件存在
				if (file.exists())
				{
					RoundImageUtil roundImageUtil = new RoundImageUtil(
							context.getResources(), context);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inMutable = false;
					// A file that cannot be decoded falls back to the default icon cropped to a
					// circle.
					Bitmap btp = BitmapFactory.decodeFile(path, options);
					if (btp == null)
					{
						new RoundImageUtil(context.getResources(), context);
						BitmapFactory.Options options1 = new BitmapFactory.Options();
						options.inMutable = false;
						Drawable drawable = roundImageUtil.toCircle(BitmapFactory
								.decodeResource(context.getResources(), R.drawable.icon_default,
										options1));
						// 显示图片
						imageView.setImageDrawable(drawable);
					} else
					{
						Drawable drawable = roundImageUtil.toCircle(btp);
						// 显示图片
						imageView.setImageDrawable(drawable);
					}
				}
				// 若该文件不存在
				else
				{
					// 开启一个线程下载图片--圆图
					new ImageDownloadTask().execute(urlStr, imageView, imgName, context);
				}
			}
		} else
		{
			// An empty URL shows the default icon with rounded corners, not as a circle, the same
			// as loadImage.
			RoundImageUtil roundImageUtil = new RoundImageUtil(
					context.getResources(), context);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inMutable = false;
			Drawable drawable = roundImageUtil.toRoundCorner(BitmapFactory
					.decodeResource(context.getResources(), R.drawable.icon_default,
							options));
			// 显示图片
			imageView.setImageDrawable(drawable);
		}
	}

	/**
	 * 下载并直接显示图片
	 * 
	 * @param urlStr
	 * @param imageView
	 * @param context
	 */
	@SuppressLint("NewApi")
	public static void loadPicture(String urlStr, ImageView imageView, Context context)
	{
		Log.d("picname", urlStr);
		// Shows the image without rounding. An empty URL leaves the view unchanged, unlike the two
		// loaders above.
		if (!urlStr.equals(""))
		{
			// 给每次下载都打上唯一标记
			imageView.setTag(urlStr);
			if (AppConfig.imageCache.containsKey(urlStr))
			{
				Log.d("picname", urlStr + "3");
				SoftReference<Bitmap> reference = AppConfig.imageCache
						.get(urlStr);
				// The referent is set directly. If the soft reference has been cleared, this sets
				// a null bitmap.
				Bitmap bm = reference.get();
				imageView.setImageBitmap(bm);
			} else
			{
				// A URL ending in a slash gives an empty name. That case shows bg_mo and neither
				// reads a file nor starts a download.
				String fileName = urlStr.substring(urlStr.lastIndexOf("/") + 1,
						urlStr.length());
				if (fileName.equals(""))
				{
					imageView.setImageResource(R.drawable.bg_mo);
				} else
				{
					File imageFile = new File(AppConfig.imageDirectory
							+ "/" + fileName);
					if (imageFile.exists())
					{
						try
						{
							Log.d("picname", fileName + "1");
							// The stream is closed right after decoding. If opening or closing the
							// file throws, the trace is printed and the view keeps its current
							// image.
							FileInputStream in = new FileInputStream(imageFile);
							Bitmap bm = BitmapFactory.decodeStream(in);
							in.close();
							imageView.setImageBitmap(bm);
						} catch (IOException e)
						{
							e.printStackTrace();
						}
					} else
					{
						Log.d("picname", fileName + "2");
						// For a missing file, BitmapDownloadTask gets URL, view, file name and
						// context, in the same argument order as ImageDownloadTask.
						new BitmapDownloadTask().execute(urlStr, imageView, fileName,
								context);
					}
				}
			}
		}
	}

	/**
	 * 配置分享平台的基本环境
	 * 
	 * @param controller
	 * @param activity
	 */
	public static void initShareSdk(UMSocialService controller, Activity activity)
	{
		// Registers single-sign-on handlers with the share SDK: Sina on the controller's config,
		// and QQ, QZone and two UMWXHandler instances through addToSocialSDK. The QQ and QZone
		// handlers share one ID and key pair, and both UMWXHandlers share one ID and secret.
		controller.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());
		String appID = "YOUR_QQ_APP_ID";
		String appKey = "YOUR_QQ_APP_KEY";
		String appID1 = "YOUR_WECHAT_APP_ID";
		String appSecret = "YOUR_WECHAT_APP_SECRET";
		com.umeng.socialize.sso.UMQQSsoHandler qqSsoHandler = new com.umeng.socialize.sso.UMQQSsoHandler(activity, appID, appKey);
		qqSsoHandler.setTargetUrl("http://www.umeng.com/social");
		qqSsoHandler.addToSocialSDK();
		com.umeng.socialize.sso.QZoneSsoHandler qZoneSsoHandler = new com.umeng.socialize.sso.QZoneSsoHandler(activity, appID, appKey);
		qZoneSsoHandler.addToSocialSDK();
		// 添加微信平台
		com.umeng.socialize.weixin.controller.UMWXHandler wxHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(activity, appID1, appSecret);
		wxHandler.addToSocialSDK();
		// 支持微信朋友圈
		com.umeng.socialize.weixin.controller.UMWXHandler wxCircleHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(activity, appID1, appSecret);
		// The second UMWXHandler differs from the first only by setToCircle(true). This gives the
		// SDK one handler for each of the two targets.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	public static void shareToAll(UMSocialService controller, Activity activity, String url,
			String imgUrl, String title)
	{
		// Sets share content on the controller for each platform. Each setShareMedia call passes a
		// different content class, all with the same title and the icon_tb image. Apart from the
		// WeiXinShareContent, whose text is fixed, the share text is the imgUrl argument, and most
		// targets use url.
		controller.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());

		com.umeng.socialize.sso.QZoneSsoHandler qZoneSsoHandler = new com.umeng.socialize.sso.QZoneSsoHandler(activity, "YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();
		
		// Sets the controller's general share text to the URL itself.
		controller.setShareContent(url);

		com.umeng.socialize.weixin.media.WeiXinShareContent content = new com.umeng.socialize.weixin.media.WeiXinShareContent();
		content.setTargetUrl(url);
		content.setShareContent("友盟社会化分享组件-微信");
		content.setTitle(title);
		content.setShareImage(new com.umeng.socialize.media.UMImage(activity, R.drawable.icon_tb));
		controller.setShareMedia(content);

		com.umeng.socialize.weixin.media.CircleShareContent circleShareContent = new com.umeng.socialize.weixin.media.CircleShareContent();
		circleShareContent.setTargetUrl(url);
		circleShareContent.setShareContent(imgUrl);
		circleShareContent.setTitle(title);
		circleShareContent.setShareImage(new com.umeng.socialize.media.UMImage(activity, R.drawable.icon_tb));
		controller.setShareMedia(circleShareContent);

		com.umeng.socialize.media.QZoneShareContent qzone = new com.umeng.socialize.media.QZoneShareContent();
		qzone.setTargetUrl("share test");
		qzone.setTitle(title);
		qzone.setShareContent(imgUrl);
		qzone.setShareImage(new com.umeng.socialize.media.UMImage(activity, R.drawable.icon_tb));
		controller.setShareMedia(qzone);

		com.umeng.socialize.media.QQShareContent qqShareContent = new com.umeng.socialize.media.QQShareContent();
		qqShareContent.setTargetUrl(url);
		qqShareContent.setShareContent(imgUrl);
		qqShareContent.setShareImage(new com.umeng.socialize.media.UMImage(activity, R.drawable.icon_tb));
		qqShareContent.setTitle(title);
		controller.setShareMedia(qqShareContent);

		com.umeng.socialize.media.SinaShareContent otherShareContent = new com.umeng.socialize.media.SinaShareContent();
		otherShareContent.setTargetUrl(url);
		otherShareContent.setShareContent(imgUrl);
		otherShareContent.setShareImage(new com.umeng.socialize.media.UMImage(activity, R.drawable.icon_tb));
		otherShareContent.setTitle(title);
		controller.setShareMedia(otherShareContent);
	}
	
	/**
	 * Walks every installed package and returns true on the first exact match of com.tencent.mm.
	 * Returns false if the list is null or nothing matches.
	 */
	public static boolean isWeixinInstalled(Context context){
		boolean flag = false;
		PackageManager pManager = context.getPackageManager();
		// 获取所有已安装程序的包信息
		List<PackageInfo> pinfo = pManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if(pn.equals("com.tencent.mm")){
					flag = true;
					break;
				}
			}
		}
		return flag;
	}
	
	/**
	 * The same scan as isWeixinInstalled, for the package com.tencent.mobileqq.
	 */
	public static boolean isQqInstalled(Context context){
		boolean flag = false;
		PackageManager pManager = context.getPackageManager();
		// 获取所有已安装程序的包信息
		List<PackageInfo> pinfo = pManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if(pn.equals("com.tencent.mobileqq")){
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	/**
	 * Builds the member JSON string. Two keys differ from the getters: notReadTalk holds
	 * getPushEnabled and memberTitle holds getTitle. A null field leaves its key out, because put
	 * with a null value removes the name. If a put throws, the keys added before it are still
	 * returned.
	 */
	public static String toMemberJson(User user) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("memberId", user.getMemberId());
			obj.put("nickname", user.getNickname());
			obj.put("type", user.getType());
			obj.put("headPic", user.getHeadPic());
			obj.put("notReadTalk", user.getPushEnabled());
			obj.put("memberTitle", user.getTitle());
			obj.put("sex", user.getSex());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	/**
	 * 按屏幕密度换算：数值乘以density后四舍五入
	 * @param context
	 * @param dipValue
	 * @return
	 */
	public static int dipToPx(Context context, float dipValue) 
	{
       // Multiplies by density and adds 0.5 before truncating, e.g. 30 at density 2.0 gives 60, and
       // at 1.5 gives 45.
       final float scale = context.getResources().getDisplayMetrics().density;
       return (int)(dipValue * scale + 0.5f);
	}
	
	/**
	 * 重新定义view的高度
	 * @param view  待定义高度的view
	 * @param dp    高度
	 * @param context 上下文目标
	 */
	public static void setViewHeightDp(View view,int dp,Context context){  
        // The cast requires the view's layout params to be LinearLayout params. Width, margins and
        // weight are kept and only the height changes; for example, 48dp at density 2.0 becomes
        // 96px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();  
        layoutParams.height = CommonUtil.dipToPx(context, dp);  
        
        view.setLayoutParams(layoutParams);  
    }
	
	public static void setRelativeHeightDp(View view,int dp,Context context){  
		// Builds new params instead of editing the existing ones. Width becomes MATCH_PARENT, and
		// any margins or relative rules the view had are dropped.
		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams
				(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.height = CommonUtil.dipToPx(context, dp);  
        view.setLayoutParams(layoutParams);  
    }
	
	/**
	 * view离顶部的间距
	 * @param view
	 * @param dp
	 * @param context
	 */
	public static void setTopMarginDp(View view,int dp,Context context){
		// New MATCH_PARENT params again, so only the top margin is set. Any earlier height,
		// margins or rules on the view are replaced.
		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams
				(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(0, CommonUtil.dipToPx(context, dp), 0, 0);
		view.setLayoutParams(layoutParams);
	}
	
	/**
	 * view离右边的间距
	 * @param view
	 * @param rightMargin
	 */
	public static void setRightMarginDp(View view,int rightMargin,Context context)
	{
		// The value is stored in rightMargin as given, in pixels, without going through dipToPx.
		// The cast requires LinearLayout params, and all other layout values are kept.
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) view.getLayoutParams();
		params.rightMargin=rightMargin;
		view.setLayoutParams(params);
	}
	
	@SuppressLint("NewApi")
	public static IconDialogFragment showTitleDialog(Context context , int icon, String confirmText)  
    {  
  
         // context must be a support FragmentActivity or this cast throws. The dialog itself is
         // shown through the framework fragment manager, not the support one.
         android.support.v4.app.FragmentActivity activity = (android.support.v4.app.FragmentActivity) context;  
  
         // No title bar and the Holo light dialog theme. The icon and message are set on the
         // fragment before show is called.
         IconDialogFragment dialog = IconDialogFragment  
                .newInstance(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);  
        dialog.setIconRes(icon);  
        dialog.setMessage(confirmText);  
  
        FragmentTransaction ft = activity.getFragmentManager()  
                .beginTransaction();  
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);  
        // Every call adds the dialog under the same tag. The fragment is returned so the caller
        // can dismiss it later.
        dialog.show(ft, dialogTag);  
        return dialog;  
    }  
}
