/*
 * Drives the main screen from messages posted to it, sharing state through MainActivity's fields
 * and its static article and topic lists. Message 1 is the heavy path: it builds one banner page
 * per hotspot, loading each image from the memory cache, then the file cache, then the network,
 * and then starts the topic, article and, for signed-in users, followed-article loaders for the
 * first hotspot. It also shows a loading popup only when today's date is not yet stored, and
 * schedules a CountdownRunnable that sends message 2 to close it unless LoadingDialog.finished is
 * set first.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.adapter.ViewListPagerAdapter;
import com.vellafen.cloudsay.common.AppConfig;
import com.vellafen.cloudsay.common.BitmapDownloadTask;
import com.vellafen.cloudsay.view.LoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Main screen UI messages: 0 shows msg.obj as a toast, 1 closes the loading dialog, rebuilds the
 * hotspot banner and starts the list loads, 2 closes the loading popup and stops its countdown.
 */
class HomeMessageHandler extends Handler {

    final MainActivity activity;

    HomeMessageHandler(MainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"ShowToast", "NewApi"})
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // msg.obj must be non-null, since toString() is called on it.
                Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // Clearing the pager and starting a fresh viewList keeps a repeated message 1 from
                // stacking old banner pages.
                activity.bannerPager.removeAllViews();
                activity.viewList = new ArrayList<View>();
                for (int i = 0; i < activity.hotspots.size(); i++) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.home_page_top, null);
                    ImageView hotImg = (ImageView) view.findViewById(R.id.img_hpt_hot);
                    Button hotDate = (Button) view.findViewById(R.id.btn_hpt_hot_date);
                    hotDate.setText(activity.hotspots.get(i).getDate());
                    String hotspotUrl = activity.hotspots.get(i).getImageUrl();
                    Log.d("wzz", hotspotUrl);
                    // The tag records which URL this image view is meant to show.
                    hotImg.setTag(hotspotUrl);
                    SoftReference temp;
                    //判断图片是否在缓存中
                    if (AppConfig.imageCache.containsKey(hotspotUrl)) {
                        temp = AppConfig.imageCache.get(hotspotUrl);
                        hotImg.setImageBitmap((Bitmap) temp.get());
                    } else {//不存在缓存中
                        //截取URL作为缓存文件名
                        String filename = hotspotUrl.substring(hotspotUrl.lastIndexOf("/") + 1, hotspotUrl.length());
                        Log.d("wzz", filename);
                        //文件缓存目录
                        String filepath = AppConfig.imageDirectory + "/" + filename;
                        File image = new File(filepath);
                        if (image.exists()) {//存在文件缓存
                            try {
                                FileInputStream fis = new FileInputStream(image);//读取图片
                                // decodeStream returns null for a file it cannot decode, which
                                // leaves the image view empty.
                                Bitmap mp = BitmapFactory.decodeStream(fis);
                                fis.close();
                                hotImg.setImageBitmap(mp);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            //异步下载图片
                            BitmapDownloadTask downloadTask = new BitmapDownloadTask();
                            downloadTask.execute(hotspotUrl, hotImg, filename);
                        }
                    }
                    activity.viewList.add(view);
                }
                // 热点已加载，关闭启动时的加载框
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.loadFinish();
                }
                // A new adapter wraps the freshly built viewList, so with no hotspots the banner
                // shows no pages and the loaders below are skipped.
                activity.topicAdapter = new ViewListPagerAdapter(activity.viewList);
                activity.bannerPager.setAdapter(activity.topicAdapter);
                if (activity.hotspots.size() != 0) {
                    // currentHotspotId is remembered so later page loads in LoadMoreHomeTask
                    // target the same hotspot.
                    activity.currentHotspotId = activity.hotspots.get(0).getId();
                    // 静态列表可能留有别的首页实例的数据
                    MainActivity.hotTopics = new ArrayList<>();
                    MainActivity.followArticles.clear();
                    //热点话题
                    activity.new TopicLoader().execute(
                            activity.hotspotList,
                            MainActivity.hotTopics,
                            "http://api.app.example/app/getAppRecommendTopicList",
                            activity.hotspots.get(0).getId(), "1");
                    // Each loader call passes its target view, the shared list to fill, the
                    // endpoint, the first hotspot's id and a page; topics and recommendations
                    // start at page "1", while followed articles use choicePage.
                    MainActivity.hotArticles = new ArrayList<>();

                    //热点推荐文章列表
                    activity.new RecommendLoader().execute(
                            activity.choiceList,
                            MainActivity.hotArticles,
                            "http://api.app.example/app/getAppRecommendArticleList",
                            activity.hotspots.get(0).getId(), "1");
                    // Guests get no followed-article load, and the follow list, its load-more row
                    // and its layout are hidden.
                    if (activity.user != null) {
                        activity.new FollowLoader().execute(activity.followList,
                                MainActivity.followArticles,
                                "http://api.app.example/app/getAppCaredArticleList",
                                activity.hotspots.get(0).getId(), activity.choicePage);
                        activity.loadMoreView.setVisibility(View.VISIBLE);
                        activity.followList.setVisibility(View.VISIBLE);
                    } else {
                        activity.followList.setVisibility(View.GONE);
                        activity.loadMoreView.setVisibility(View.GONE);
                        activity.followLayout.setVisibility(View.GONE);
                    }
                }
                // The preference key is today's date in yyyy-MM-dd form; a missing key yields the
                // default, meaning the popup has not been shown today.
                Date date = new Date();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                SharedPreferences share = activity.getSharedPreferences("sentenceInfo", Context.MODE_PRIVATE);
                String result = share.getString(format.format(date), "");
                if (result.equals("")) {
                    // The popup is anchored at the bottom centre of lin_main_all, and its
                    // countdown is posted 1 s later through messageHandler.
                    activity.loadingView = new LoadingDialog(activity);
                    activity.loadingView.showAtLocation((View) activity.findViewById(R.id.lin_main_all),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    activity.runnable = new CountdownRunnable(this);
                    activity.messageHandler.postDelayed(activity.runnable, 1000);
                }
                // Every stored key is cleared and only today's key is written, so the preferences
                // hold at most one date and the first message 1 of a new day shows the popup
                // again.
                SharedPreferences.Editor editor = activity.getSharedPreferences("sentenceInfo", Context.MODE_PRIVATE).edit();
                editor.clear();
                editor.apply();
                editor.putString(format.format(date), "false");
                editor.apply();
                break;
            case 2:
                // loadingView and runnable are assigned only in case 1 when the popup is shown.
                activity.loadingView.dismiss();
                // Removing the callback stops any pending CountdownRunnable run once the popup is
                // dismissed.
                activity.messageHandler.removeCallbacks(activity.runnable);
                break;
        }
    }
}
